package unnamed;

/**
 * Writes a recorder's buffered battery temperatures to battery_tem, off the main thread.
 */
public class InsertRecordsTask implements Runnable {
    public final BatteryTempRecorder recorder;

    public InsertRecordsTask(BatteryTempRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        BatteryTempRecorder.flushTemps(recorder);
    }
}
