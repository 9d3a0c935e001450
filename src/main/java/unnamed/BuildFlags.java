package unnamed;

/**
 * Process-wide state of the Umeng push setup (UmengPushInitTask). Push is only reported to Umeng
 * (AppStatusTracker) once the agent has been configured.
 */
public class BuildFlags {
    /** Set before UMConfigure.init, so the push init runs once per process. */
    public static volatile boolean umengInited;
    /** Set once the push agent has its handlers registered. */
    public static volatile boolean pushConfigured;
    /** The host's push click handler, null when none is registered. */
    public static PushCallback pushCallback;
}
