package unnamed;

/**
 * Listens to the process monitor the daemon config sets up (AppMonitor); the monitor reports
 * nothing the app acts on, so nothing is done here.
 */
public class DaemonCallback implements AppMonitor.Listener {
}
