/*
 * Holds the local push notification settings: thresholds for temperature, RAM and junk size, an
 * interval, and one display style for each of the three pushes. The threshold defaults depend on
 * the app channel. Each PushStyle fills its four texts from a JSON object through parseJson, and
 * toString lists every field.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class LocalPushConfig {

    /**
     * These defaults are read when the object is built, so AppUtils2.appConfig must be set by then.
     * The "ruirui" channel gets 25, 30, 100 and an interval of 1; every other channel gets 35, 85,
     * 1024 and 30.
     */
    public int criticalTemp = AppUtils2.appConfig.channel.equals("ruirui") ? 25 : 35;

    public double criticalRam = AppUtils2.appConfig.channel.equals("ruirui") ? 30D : 85D;

    public double criticalRubbish =  AppUtils2.appConfig.channel.equals("ruirui") ? 100D : 1024D;

    public int intervalTime = AppUtils2.appConfig.channel.equals("ruirui") ? 1 : 30;

    /**
     * Each style's four strings stay null until parseJson is called with a non-null object.
     */
    public PushStyle tempPushStyle = new PushStyle();

    public PushStyle ramPushStyle = new PushStyle();

    public PushStyle rubbishPushStyle = new PushStyle();

    @Override
    public String toString() {
        final StringBuilder sb = StringUtils2.newStringBuilder("LocalPushConfig{");
        sb.append("criticalTemp=").append(criticalTemp);
        sb.append(", criticalRam=").append(criticalRam);
        sb.append(", criticalRubbish=").append(criticalRubbish);
        sb.append(", intervalTime=").append(intervalTime);
        sb.append(", tempPushStyle=").append(tempPushStyle);
        sb.append(", ramPushStyle=").append(ramPushStyle);
        sb.append(", rubbishPushStyle=").append(rubbishPushStyle);
        sb.append('}');
        return sb.toString();
    }

    public static class PushStyle {
        public String icon;
        public String title;
        public String content;
        public String button;

        /**
         * A null object leaves the fields unchanged; a missing key gives an empty string.
         */
        public void parseJson(JSONObject styleJson) {
            if (styleJson == null) return;
            // 图标
            icon = styleJson.optString("icon", "");
            // 通知标题
            String optString = styleJson.optString("title", "");
            // The Java literal is the regex \\, which matches one backslash, so every backslash is
            // removed: a title of a\b becomes ab, and an empty title stays empty.
            title = TextUtils.isEmpty(optString) ? "" : optString.replaceAll("\\\\", "");
            // 通知内容
            String optString1 = styleJson.optString("content", "");
            // The content is cleaned the same way as the title.
            content = TextUtils.isEmpty(optString1) ? "" : optString1.replaceAll("\\\\", "");
            // 按钮
            button = styleJson.optString("button", "");
        }

        @Override
        public String toString() {
            final StringBuilder sb = StringUtils2.newStringBuilder("PushStyle{");
            sb.append("icon='").append(icon).append('\'');
            sb.append(", title='").append(title).append('\'');
            sb.append(", content='").append(content).append('\'');
            sb.append(", button='").append(button).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
