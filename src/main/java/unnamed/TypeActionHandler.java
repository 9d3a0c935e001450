/*
 * Singleton that passes a stat event to the ad SDK reporter's setPrivacyConfig only when the
 * module-4 switch map enables that event's type key; it also holds a coroutine scope for IO work.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import java.util.Objects;

public final class TypeActionHandler {
    public static final TypeActionHandler INSTANCE;

    public static final CoroutineScope scope;

    static {
        TypeActionHandler typeActionHandler = new TypeActionHandler();
        INSTANCE = typeActionHandler;
        // SupervisorJob keeps a failing child coroutine from cancelling the others in this scope,
        // and the scope's work runs on the IO dispatcher.
        scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
    }

    public final void report(BaseStatEvent typeAction) {
        AdSwitchConfig config = NewAdConfigs.module4Config;
        String desc = typeAction.typeKey;
        Objects.requireNonNull(config);
        // module4Config must be set or requireNonNull throws; keys missing from the switch map
        // fall back to FALSE, so their events are not reported.
        if (GeneralAdUtilsKt.getOrDefaultValue(config.switches, desc, Boolean.FALSE).booleanValue()) {
            AdSdkInitializer.Holder.instance.reporter.setPrivacyConfig(typeAction);
        }
    }
}
