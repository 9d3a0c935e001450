package unnamed;

import android.content.Context;

import com.power.leidiandianchiyouhua.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A function card of the result page. type says what a tap opens (CleanResultActivity), key names
 * the card for filtering and stats; download cards carry adItem, link cards url.
 */
public class InfoCardItem extends InfoFlowItem {
    public String type;
    public String key;
    public String name;
    public String statKey;
    public String title;
    public String desc;
    public String behavior;
    public int iconRes;
    public String iconUrl;
    public String url;
    public boolean useSystemBrowser;
    public AdItem adItem;

    public InfoCardItem() {
        super(TYPE_FUNCTION);
    }

    public static InfoCardItem function(Context context, String type, int titleRes, int descRes, int actionRes, int iconRes) {
        InfoCardItem item = new InfoCardItem();
        item.type = type;
        item.key = type;
        item.name = type;
        item.statKey = "card_" + type;
        item.title = context.getString(titleRes);
        item.desc = context.getString(descRes);
        item.behavior = context.getString(actionRes);
        item.iconRes = iconRes;
        return item;
    }

    /** The cards of the other cleaning jobs, for a result page of this type. */
    public static List<InfoFlowItem> createDefaultItems(Context context, int pageType) {
        List<InfoFlowItem> items = new ArrayList<>();
        if (pageType != 1) {
            items.add(function(context, "trash_clean", R.string.tab_monitor_clean_full, R.string.card_trash_desc,
                    R.string.card_action_clean, R.drawable.exit_app_icon_clean));
        }
        if (pageType != 5) {
            items.add(function(context, "phone_speed", R.string.tab_monitor_speed, R.string.card_boost_desc,
                    R.string.card_action_boost, R.drawable.exit_app_icon_boost));
        }
        if (pageType != 6) {
            items.add(function(context, "cooling", R.string.cooling_down, R.string.card_cooling_desc,
                    R.string.card_action_cooling, R.drawable.exit_app_icon_cooling));
        }
        if (pageType != 4) {
            items.add(function(context, "notification_clean", R.string.tab_monitor_push, R.string.card_push_desc,
                    R.string.card_action_clean, R.drawable.exit_app_icon_push));
        }
        if (pageType != 3) {
            items.add(function(context, "wx_clean", R.string.toolbox_wx_clean, R.string.card_wx_desc,
                    R.string.card_action_clean, R.drawable.exit_app_icon_wx));
        }
        return items;
    }
}
