package unnamed;

/**
 * Told by the WeChat/QQ engine (MMCleanNativeImpl.deleteListener) when it starts deleting the selected items
 * of a category and when it is done, with the bytes deleted.
 */
public interface NativeDeleteListener {
    void deleteCategory(int category, int type);

    void onCategoryDeleted(int category, int type, long size);
}
