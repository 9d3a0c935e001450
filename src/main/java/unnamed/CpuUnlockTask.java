/*
 * Unlocks the CPU through the controller's library while holding the controller's lock. It logs a
 * warning instead of failing when unlocking is not supported.
 */
package unnamed;

public class CpuUnlockTask implements Runnable {

    public final CpuController cpuController;


    public CpuUnlockTask(CpuController cpuController) {
        this.cpuController = cpuController;
    }

    @Override
    public void run() {
        try {
            synchronized (cpuController.lock) {
                cpuController.cpuLib.unlock();
            }
        } catch (CpuLib.UnsupportedException e) {
            Logger2.warn(CpuController.TAG, " unlockCpu cannot supported ");
        }
    }
}
