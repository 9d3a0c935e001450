/*
 * Builds a statistics event that adds an ad position and a trigger type to the inherited params
 * map.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
public final class AdTriggerEvent extends BaseStatEvent {

    public AdTriggerEvent(String type, String action, String adPos, String triggerType) {
        super(type, action);
        // These Kotlin null checks run only after super, so the parent constructor receives a null
        // type or action before any check fails.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(adPos, "adPos");
        Intrinsics.checkNotNullParameter(triggerType, "triggerType");
        this.params.put("ex_ary[ad_site]", adPos);
        this.params.put("ex_ary[trigger_type]", triggerType);
    }
}
