// Stand-in for the vendor CPU-frequency library (not served): no CPU lock is reachable here, so
// unlock() reports the device as unsupported, as the library does on devices without it.
package unnamed;

public class CpuLib {

    public static class UnsupportedException extends Exception {
        public UnsupportedException(String message) {
            super(message);
        }
    }

    public void unlock() throws UnsupportedException {
        throw new UnsupportedException("cpu lock is not supported on this device");
    }
}
