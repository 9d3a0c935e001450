package unnamed;

/**
 * Set on MMCleanNativeImpl by the WeChat/QQ clean code; the engine takes nothing from it.
 */
public interface TrashSelectionListener {
}
