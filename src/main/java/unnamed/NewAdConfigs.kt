package unnamed

import kotlin.random.Random

/**
 * Config centre of the new ad system. The four modules come from the server and are kept in
 * SharedPreferences file "module_N" under key "module_N_data" (InitialConfigLoader, which the app
 * starts, and the Module*Config tasks fill them): module_1 the ad ids by group and style, module_2 the loading
 * rules (AdModuleConfig), module_3 the ad positions, module_4 the stat switches.
 */
object NewAdConfigs {
    @JvmField
    var module1Config = AdBiddingConfig(null)

    @JvmField
    var module2Config = AdModuleConfig(null)

    @JvmField
    var module3Config = ConfigMap(null)

    @JvmField
    var module4Config = AdSwitchConfig(null)

    /**
     * The module tasks to fetch from the server: all four when update, otherwise those whose
     * stored copy is due (the same check InitialConfigLoader makes on module_N_last_update_time).
     */
    fun getConfigListeners(update: Boolean): List<ModuleConfigTask> {
        val tasks = listOf(Module1ConfigTask(), Module2Config(), Module3ConfigLoader(), Module4ConfigHandler())
        return if (update) tasks else tasks.filter { GeneralAdUtilsKt.isAdConfigEnabled("${it.moduleName}_last_update_time") }
    }

    fun updateConfig(config: AdBiddingConfig) {
        module1Config = config
    }

    /** Draws the id group for one load by the groups' weights; group A when none has weight. */
    fun selectGroup(adTypeName: String, eventId: String): AdLoadResult {
        val config = module2Config
        val groups = listOf(config.groupAConfig, config.groupBConfig, config.groupCConfig).filter { it.weight > 0 }
        var selected: AdLoadResult = config.groupAConfig
        if (groups.isNotEmpty()) {
            var draw = Random.nextInt(groups.sumOf { it.weight })
            for (group in groups) {
                draw -= group.weight
                if (draw < 0) {
                    selected = group
                    break
                }
            }
        }
        GeneralAdUtilsKt.logAdEvent("$adTypeName 使用${selected.groupName()}组", eventId)
        return selected
    }
}
