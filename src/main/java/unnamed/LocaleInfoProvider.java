package unnamed;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class LocaleInfoProvider extends BaseInfoProvider {
    public final Context context;

    public LocaleInfoProvider(Context context) {
        super(true, true);
        this.context = context;
    }

    @Override
    public boolean fillInfo(JSONObject json) throws JSONException {
        JsonUtil.put(json, "language", this.context.getResources().getConfiguration().locale.getLanguage());
        // Whole hours, truncated toward zero: +5:30 gives 5 and −3:30 gives −3. The result is then
        // clamped to −12..12.
        int rawOffset = TimeZone.getDefault().getRawOffset() / 3600000;
        json.put("timezone", rawOffset >= -12 ? rawOffset > 12 ? 12 : rawOffset : -12);
        JsonUtil.put(json, "region", Locale.getDefault().getCountry());
        TimeZone timeZone = Calendar.getInstance().getTimeZone();
        JsonUtil.put(json, "tz_name", timeZone.getID());
        // Unlike the raw offset above, this includes daylight saving and is in seconds, e.g. 3600
        // for UTC+1.
        json.put("tz_offset", timeZone.getOffset(System.currentTimeMillis()) / 1000);
        return true;
    }
}
