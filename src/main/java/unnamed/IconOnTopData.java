/*
 * Holds an icon entry read from a JSON object: an int type plus icon and jump URLs.
 */
package unnamed;

import org.json.JSONObject;

public class IconOnTopData {

    public int type;

    /**
     * icon url
     */
    public String iconUrl;

    /**
     * 跳转url
     */
    public String jumpUrl;

    public IconOnTopData(JSONObject jsonObject) {
        // A null object leaves the defaults, type 0 and null strings; a present object with
        // missing keys gives type -1 and empty strings.
        if (jsonObject == null) return;
        type = jsonObject.optInt("type", -1);
        iconUrl = jsonObject.optString("icon_url");
        jumpUrl = jsonObject.optString("jump_url");
    }

    @Override
    public String toString() {
        return "IconOnTopOfMainPageData{" +
                "type=" + type +
                ", iconUrl='" + iconUrl + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                '}';
    }
}
