/*
 * A HandlerThread created with the given name whose run just enters HandlerThread's own looper
 * loop.
 */
package unnamed;

import android.os.HandlerThread;

public class BackgroundThread extends HandlerThread {

    public BackgroundThread(ScanManager scanManager, String name, String s) {
        super(name);
    }

    @Override
    public void run() {
        super.run();
    }
}
