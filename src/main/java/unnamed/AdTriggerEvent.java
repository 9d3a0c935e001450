package unnamed;

public final class AdTriggerEvent extends BaseStatEvent {

    public AdTriggerEvent(String type, String action, String adPos, String triggerType) {
        // type and action reach super before the null checks below run.
        super(type, action);
        ParamChecks.checkNotNullParam(type, "type");
        ParamChecks.checkNotNullParam(action, "action");
        ParamChecks.checkNotNullParam(adPos, "adPos");
        ParamChecks.checkNotNullParam(triggerType, "triggerType");
        // Extras go into params under bracketed ex_ary keys.
        this.params.put("ex_ary[ad_site]", adPos);
        this.params.put("ex_ary[trigger_type]", triggerType);
    }
}
