/*
 * Catalogue of pages. Each constant carries a numeric id, a label and enabled, visible and
 * reported flags. Ids and labels are not unique: PAGE_CLEAN and PAGE_CLEAN_TUDOU share both, and
 * every JWSQ_ constant shares "page_jwsq". A lookup by id or label therefore cannot tell those
 * constants apart. All fields are public and mutable, so changing one affects every user of that
 * constant.
 */
package unnamed;

public enum PageId {
    ZJBB(0x100, "zjbb",true,true,false,true),
    PAGE_SPLASH(0x201, "page_splash",true,true,false,true),
    @Deprecated
    PAGE_MEMORY(0x301, "memorylist",true,true,false,true),
    @Deprecated
    PAGE_COOL(0x401, "page_cool",true,true,false,true),
    @Deprecated
    PAGE_CLEAN(0x0501, "page_clean", true, true, false, true),
    /**
     * Same id and label as PAGE_CLEAN; it differs only in its second boolean argument.
     */
    @Deprecated
    PAGE_CLEAN_TUDOU(0x0501, "page_clean", true, false, false, true),
    PAGE_VR(0x0601, "vr", false, true, false, true),
    PAGE_UPDATE(0x0701, "zishengji",true,true,false,true),
    PAGE_VERIFY(0x0901, "page_verify",true,true,false,true),
    @Deprecated
    PAGE_NEW_INSTALL_RCMD(0x0A01, "new_install_rcmd", true, true, false, true),
    @Deprecated
    PAGE_NEW_INSTALL_RCMD_NOINSTALL(0x0B01, "new_install_rcmd", false, true, false, true),

    PAGE_LUCKY(0xc01, "lucky",true,true,false,true),
    /**
     * One of three constants, with PAGE_RESULT and JWSQ_PAGE_RESULT, that start with isReported
     * true.
     */
    Dual_Space(0xd01, "dual_space",true,false,true,true),
    CHARGE_ADS(0xe01, "charge_ads", true,true,false,true),
    BOOST_GAME(0xe02, "boost_game", true,false,false,true),

    BENCH_3D(0x7d1, "bench_3d",true,true,false,true),
    PAGE_BATTERY(0x7d2, "page_battery",true,true,false,true),
    PAGE_PUSHCLEANING(0x7d3, "page_pushcleaning",true,true,false,true),
    PAGE_UEM(0x7d4, "page_uem",true,true,false,true),
    PAGE_EVAL(0x7d5, "page_eval",true,true,false,true),//测评
    PAGE_HTML5(0x7d6, "page_html5",true,true,false,true),//html5
    PAGE_RESULT(0xe03, "page_result",true,false,true,true),
    PAGE_TOOLBOX(0xe04, "page_toolbox",true,true,false,true),
    PAGE_WEB(0xe05, "page_web",true,true,false,true),

    JWSQ_PAGE_UPDATE(0xe06, "page_jwsq",true,true,false,true),
    JWSQ_PAGE_BATTERY(0xe07, "page_jwsq",true,true,false,true),
    JWSQ_PAGE_PUSHCLEANING(0xe08, "page_jwsq",true,true,false,true),
    JWSQ_PAGE_UEM(0xe09, "page_jwsq",true,true,false,true),
    JWSQ_PAGE_EVAL(0xe10, "page_jwsq",true,true,false,true),
    JWSQ_PAGE_HTML5(0xe11, "page_jwsq",true,true,false,true),
    JWSQ_PAGE_RESULT(0xe12, "page_jwsq",true,false,true,true),
    JWSQ_PAGE_TOOLBOX(0xe13, "page_jwsq",true,true,false,true),
    JWSQ_PAGE_WEB(0xe14, "page_jwsq",true,true,false,true),

    SILENCE_INSTALL(0x2710, "silence_install", false, true, false, true),
    MOTION_HOME(0xE15, "ldsyd_home", true, true, false, true),
    ;

    public int id;
    public String label;
    public boolean enabled;
    public boolean visible;

    /**
     * The initializer is overwritten by the constructor argument, so each constant's starting
     * value comes from its entry.
     */
    public boolean isReported = false;

    /**
     * The booleans are positional, in the order enabled, reverseSwitches, isReported, visible. For
     * example, Dual_Space gets enabled true, isReported true and visible true.
     */
    PageId(int id, String label, boolean enabled, boolean reverseSwitches, boolean isReported, boolean visible) {
        this.id = id;
        this.label = label;
        this.enabled = enabled;
        this.visible = visible;
        this.isReported = isReported;
    }
}
