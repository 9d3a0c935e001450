package unnamed;

import java.util.Objects;

public final class TypeActionHandler {
    public static final TypeActionHandler INSTANCE;

    public static final uj1 scope;

    static {
        TypeActionHandler typeActionHandler = new TypeActionHandler();
        INSTANCE = typeActionHandler;
        // Built once at class load and bound to the background dispatcher.
        scope = AppUtils.createScope(vf1.a.a_2.d((cl1) AppUtils.createJob(null, 1), CoroutineDispatchers.background));
    }

    public final void report(BaseStatEvent typeAction) {
        AdSwitchConfig config = AdConfigManager2.INSTANCE.settings;
        String desc = typeAction.typeKey;
        // config must already be set, or report throws NullPointerException.
        Objects.requireNonNull(config);
        // Reports only when the switch for typeKey resolves true, with FALSE passed as the
        // fallback.
        if (GeneralAdUtilsKt.optBoolean(config.switches, desc, Boolean.FALSE).booleanValue()) {
            AdSdkInitializer.Holder.instance.reporter.reportTypeAction(typeAction);
        }
    }
}
