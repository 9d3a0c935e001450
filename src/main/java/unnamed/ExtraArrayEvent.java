/*
 * Builds a statistics event whose params hold the request time, unique id, ad site and ad style.
 * For each ad source code it also adds a JSON object of that source's integer pairs. All of these
 * use "ex_ary[...]" keys.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class ExtraArrayEvent extends BaseStatEvent {
  public ExtraArrayEvent(String type, String action, long requestTime, String adSite, String adStyle, String uniqueId, Map<Integer, ? extends Map<Integer, Integer>> codeMap) {
    super(type, action);
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(action, "action");
    Intrinsics.checkNotNullParameter(adSite, "adSite");
    Intrinsics.checkNotNullParameter(adStyle, "adStyle");
    Intrinsics.checkNotNullParameter(uniqueId, "uniqueId");
    Intrinsics.checkNotNullParameter(codeMap, "codeMap");
    this.params.put("ex_ary[request_time]", String.valueOf(requestTime));
    this.params.put("ex_ary[try_unique_id]", uniqueId);
    // An empty ad site is left out of the params entirely, while the ad style is always written.
    if (adSite.length() > 0) {
      this.params.put("ex_ary[ad_site]", adSite);
    }

    this.params.put("ex_ary[ad_style]", adStyle);

    for (Map.Entry<Integer, ? extends Map<Integer, Integer>> entry : codeMap.entrySet()) {
      int code = ((Number) entry.getKey()).intValue();
      Map<Integer, Integer> value = entry.getValue();
      JSONObject jsonObject = new JSONObject();

      // A failure while filling the object stops that source's loop; the pairs added so far are
      // still logged and stored.
      try {

        for (Map.Entry<Integer, Integer> item : value.entrySet()) {
          int itemKey = ((Number) item.getKey()).intValue();
          int itemValue = ((Number) item.getValue()).intValue();
          jsonObject.put(String.valueOf(itemKey), itemValue);
        }
      } catch (Exception e) {
      }

      GeneralAdUtilsKt.logAdEvent("ex_ary[" + AdSourceUtils.getSourceName(code) + "] -> " + jsonObject, "fzp");

      // For example, an entry mapping a code to {1: 2} stores {"1":2} under "ex_ary[name]", where
      // name is AdSourceUtils.getSourceName(code).
      String key = "ex_ary[" + AdSourceUtils.getSourceName(code) + ']';
      String json = jsonObject.toString();
      Intrinsics.checkNotNullExpressionValue(json, "json.toString()");
      this.params.put(key, json);
    }
  }
}
