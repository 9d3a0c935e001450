package unnamed;

/**
 * Holds the device's CPU library; its lock and unlock calls run under lock (see CpuUnlockTask).
 */
public class CpuController {
    public static final String TAG = "CpuController";

    public final Object lock = new Object();
    public final CpuLib cpuLib = new CpuLib();
}
