package unnamed

import org.json.JSONObject

/** module_4: which stat events (by type key) are reported; {"cache_add": true, ...}. */
class AdSwitchConfig(json: JSONObject?) {
    @JvmField
    val switches: Map<String, Boolean> = LinkedHashMap<String, Boolean>().also { map ->
        json?.keys()?.forEach { key -> map[key] = json.optBoolean(key) }
    }
}
