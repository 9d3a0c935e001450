package unnamed

/**
 * Reads what a CSJ ad promotes from the SDK's internal material object: the string fields that
 * hold an app name, a landing page or a description. Nothing is filled when the object has none.
 */
object GatherTTAdInformation {

    /** Material object of rewarded, full-screen and splash ads. */
    fun parseWv(interactionType: Int, material: Any, adInfo: AdInfo) {
        readStrings(interactionType, material, adInfo)
    }

    /** Material object of express (feed) ads. */
    fun parseAj(interactionType: Int, material: Any, adInfo: AdInfo) {
        readStrings(interactionType, material, adInfo)
    }

    private fun readStrings(interactionType: Int, material: Any, adInfo: AdInfo) {
        // Interaction type 4 is an app download, 2 and 3 open a page.
        adInfo.operateType = if (interactionType == 4) "direct_download" else "h5"
        var clazz: Class<*>? = material.javaClass
        while (clazz != null && clazz != Any::class.java) {
            for (field in clazz.declaredFields) {
                if (field.type != String::class.java) continue
                field.isAccessible = true
                val value = field.get(material) as? String ?: continue
                when {
                    value.startsWith("http://") || value.startsWith("https://") ->
                        if (adInfo.h5Url.isEmpty()) adInfo.h5Url = value
                    field.name.contains("name", ignoreCase = true) ->
                        if (adInfo.appName.isEmpty()) adInfo.appName = value
                    field.name.contains("desc", ignoreCase = true) ->
                        if (adInfo.h5Desc.isEmpty()) adInfo.h5Desc = value
                }
            }
            clazz = clazz.superclass
        }
    }
}
