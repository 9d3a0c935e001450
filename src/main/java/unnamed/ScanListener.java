package unnamed;

/**
 * Options of one WeChat/QQ scan, passed through IClearModule.scanAsync to the engine (MMCleanNativeImpl.scanOptions).
 */
public class ScanListener {
}
