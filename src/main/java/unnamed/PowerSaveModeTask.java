/*
 * Background task that turns stored preferences into four rows of save_mode_db: smart, long, sleep
 * and custom. doInBackground maps the SAVE_MODE_KEY string to a SaveModeType to choose the
 * selected row, and maps the low-power and night-mode ints to per-row flags. Rows are written only
 * while the weakly held activity is still alive, and each insert uses its own helper and database
 * handle. On the main thread, onPostExecute sets KEY_SAVE_MODE_TRANSLATE_DAT and then notifies the
 * listener unless the task was cancelled.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.talrobex.function.R;
import com.talrobex.newbattery.model.SaveMode;
import com.talrobex.newbattery.opt.MainOptActivity;

import java.lang.ref.WeakReference;

public class PowerSaveModeTask extends AsyncTask<Void, Void, Void> {
    /**
     * Held weakly so the running task does not keep the activity alive.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Its context supplies the SaveModeManager for the long, sleep and custom rows.
     */
    public SaveModeStore modeHelper;
    public OnSaveFinishedListener listener;

    public PowerSaveModeTask(Activity activity, OnSaveFinishedListener onSaveFinishedListener) {
        activityRef = new WeakReference<>(activity);
        this.modeHelper = new SaveModeStore(activity);
        this.listener = onSaveFinishedListener;
    }

    @Override
    public Void doInBackground(Void[] voidArr) {
        // Example: "LIMITE" matches LIMITE (ordinal 2), so limitSelected is true. A missing or
        // unknown string leaves NONE. The bound of 5 equals the number of constants.
        SaveModeType savedType = SaveModeType.NONE;
        String string = PrefsUtil.getString("SAVE_MODE_KEY");
        if (string != null) {
            SaveModeType[] values = SaveModeType.values();
            int i = 0;
            while (i < 5) {
                SaveModeType type = values[i];
                if (type.value.equals(string)) {
                    savedType = type;
                    break;
                }
                i++;
            }
        }
        int ordinal = savedType.ordinal();
        // Ordinals follow declaration order (NONE 0, SMART 1, LIMITE 2, DIY 3, SLEEP 4), so
        // reordering the enum changes which row is selected.
        boolean smartSelected = ordinal == 1;
        boolean limitSelected = ordinal == 2;
        boolean customSelected = ordinal == 3;
        boolean sleepSelected = ordinal == 4;
        // A value of 1 flags the smart row and 2 the long row; the default -1 or any other value
        // flags neither.
        int lowMode = PrefsUtil.getInt("sp_key_low_mode", -1);
        boolean smartLowPower = lowMode == 1;
        boolean limitLowPower = lowMode == 2;
        int nightMode = PrefsUtil.getInt("sp_key_night_mode_value", -1);
        boolean smartSchedule = nightMode == 1;
        boolean limitSchedule = nightMode == 2;
        if (this.activityRef != null) {
            Activity activity = this.activityRef.get();
            if (activity != null) {
                // the custom mode is selected when no mode was saved before
                if (!(smartSelected || limitSelected || customSelected || sleepSelected)) {
                    customSelected = true;
                }
                // The smart row is keyed by mode.balance but takes its settings from the current
                // mode. Built-in rows get type "1" and the custom row type "2".
                SaveMode smartMode = SaveModeManager.getInstance(this.activityRef.get()).getMode("mode.balance");
                smartMode.settings = SaveModeManager.getInstance(activity).getCurrentMode().settings;
                String smartName = activity.getString(R.string.power_save_mode_smart);
                String smartDesc = activity.getString(R.string.mode_smart_save_desc);
                SaveModeDbHelper smartHelper = new SaveModeDbHelper(activity);
                ContentValues smartContentValues = new ContentValues();
                smartContentValues.put("name", smartName);
                smartContentValues.put("type", "1");
                smartContentValues.put("desc", smartDesc);
                smartContentValues.put("value", smartMode.serialize());
                smartContentValues.put("selected", Integer.valueOf(smartSelected ? 1 : 0));
                smartContentValues.put("lowpower_save", Integer.valueOf(smartLowPower ? 1 : 0));
                smartContentValues.put("schedule_save", Integer.valueOf(smartSchedule ? 1 : 0));
                SQLiteDatabase smartWritableDatabase = smartHelper.getWritableDatabase();
                smartWritableDatabase.insert("save_mode_db", null, smartContentValues);
                smartWritableDatabase.close();
                smartHelper.close();

                SaveMode longMode = SaveModeManager.getInstance(this.modeHelper.context).getMode("mode.limit");
                String longName = activity.getString(R.string.power_save_mode_long);
                String longDesc = activity.getString(R.string.long_mode_desc);
                SaveModeDbHelper longHelper = new SaveModeDbHelper(activity);
                ContentValues longContentValues = new ContentValues();
                longContentValues.put("name", longName);
                longContentValues.put("type", "1");
                longContentValues.put("desc", longDesc);
                longContentValues.put("value", longMode.serialize());
                longContentValues.put("selected", Integer.valueOf(limitSelected ? 1 : 0));
                longContentValues.put("lowpower_save", Integer.valueOf(limitLowPower ? 1 : 0));
                longContentValues.put("schedule_save", Integer.valueOf(limitSchedule ? 1 : 0));
                SQLiteDatabase longWritableDatabase = longHelper.getWritableDatabase();
                longWritableDatabase.insert("save_mode_db", null, longContentValues);
                longWritableDatabase.close();
                longHelper.close();

                SaveMode sleepMode = SaveModeManager.getInstance(this.modeHelper.context).getMode("mode.sleep");
                String sleepName = activity.getString(R.string.power_save_mode_sleep);
                String sleepDesc = activity.getString(R.string.sleep_mode_desc);
                SaveModeDbHelper sleepHelper = new SaveModeDbHelper(activity);
                ContentValues sleepContentValues = new ContentValues();
                sleepContentValues.put("name", sleepName);
                sleepContentValues.put("type", "1");
                sleepContentValues.put("desc", sleepDesc);
                sleepContentValues.put("value", sleepMode.serialize());
                sleepContentValues.put("selected", Integer.valueOf(sleepSelected ? 1 : 0));
                // The sleep and custom rows never carry low-power or schedule flags.
                sleepContentValues.put("lowpower_save", 0);
                sleepContentValues.put("schedule_save", 0);
                SQLiteDatabase sleepWritableDatabase = sleepHelper.getWritableDatabase();
                sleepWritableDatabase.insert("save_mode_db", null, sleepContentValues);
                sleepWritableDatabase.close();
                sleepHelper.close();

                SaveMode customMode = SaveModeManager.getInstance(this.modeHelper.context).getMode("mode.custom");
                // Without a stored mode.custom, the current mode is renamed and re-keyed as custom
                // before it is serialized.
                if (customMode == null) {
                    customMode = SaveModeManager.getInstance(this.modeHelper.context).getCurrentMode();
                    customMode.name = "custom";
                    customMode.key = "mode.custom";
                }
                String customName = activity.getString(R.string.power_save_mode_custom);
                String customDesc = activity.getString(R.string.my_mode_desc);
                SaveModeDbHelper customHelper = new SaveModeDbHelper(activity);
                ContentValues customContentValues = new ContentValues();
                customContentValues.put("name", customName);
                customContentValues.put("type", "2");
                customContentValues.put("desc", customDesc);
                customContentValues.put("value", customMode.serialize());
                customContentValues.put("selected", Integer.valueOf(customSelected ? 1 : 0));
                customContentValues.put("lowpower_save", 0);
                customContentValues.put("schedule_save", 0);
                SQLiteDatabase customWritableDatabase = customHelper.getWritableDatabase();
                customWritableDatabase.insert("save_mode_db", null, customContentValues);
                customWritableDatabase.close();
                customHelper.close();
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Void voidR) {
        // The flag is set even if the task was cancelled or wrote nothing.
        PrefsUtil.putBoolean("KEY_SAVE_MODE_TRANSLATE_DAT", true, null);
        if (!isCancelled()) {
            OnSaveFinishedListener onSaveFinishedListener = this.listener;
            // The listener is cast to MainOptActivity, so any other implementation throws
            // ClassCastException here.
            if (onSaveFinishedListener != null) {
                ((MainOptActivity) onSaveFinishedListener).onSaveModeReady();
            }
        }
    }

    /**
     * Marker with no methods; onPostExecute relies on the implementor being MainOptActivity.
     */
    public interface OnSaveFinishedListener {
    }

    /**
     * Each value is the string stored under SAVE_MODE_KEY, and toString returns it.
     */
    public enum SaveModeType {
        NONE("NONE"),
        SMART("SMART"),
        LIMITE("LIMITE"),
        DIY("DIY"),
        SLEEP("SLEEP");

        public String value;

        private SaveModeType(String str) {
            this.value = str;
        }

        @Override
        public String toString() {
            return this.value;
        }
    }
}
