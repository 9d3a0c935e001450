package unnamed;

/**
 * How long an ad page stayed open; reported as "<page>_stay" with the seconds when it ends.
 */
public final class AdSession {
    public final String page;
    public final String triggerType;
    public long startTime;

    public AdSession(String page, String triggerType) {
        this.page = page;
        this.triggerType = triggerType;
    }

    public void end() {
        if (startTime <= 0) {
            return;
        }
        long seconds = (System.currentTimeMillis() - startTime) / 1000;
        startTime = 0;
        GeneralAdUtilsKt.reportAdEvent(triggerType, page + "_stay_" + seconds);
    }
}
