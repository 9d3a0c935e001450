/*
 * Shows an icon for a file path in an ImageView, choosing a type icon from the given category or
 * from the file extension. It then requests a thumbnail for categories 0, 2 and 3. One lazily
 * created instance holds the FileTypeIconHelper, whose scanner keeps pending requests per view.
 * loadIcon falls back to a default icon when the file is missing or binding throws.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;

import com.ralrobex.sdk.R;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

public class FileIconLoader {
    public static volatile FileIconLoader instance;
    public FileTypeIconHelper thumbLoader = new FileTypeIconHelper(AppUtils2.appContext);

    /**
     * Double-checked locking; instance is volatile so other threads see the fully built object
     * once it is published.
     */
    public static FileIconLoader getInstance() {
        if (instance == null) {
            synchronized (FileTypeIconHelper.class) {
                if (instance == null) {
                    instance = new FileIconLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Any exception from bindFile, including one from a null path, ends with the default icon
     * instead of propagating.
     */
    public void loadIcon(String path, ImageView v, int category) {
        try {
            if (!bindFile(path, v, category)) {
                v.setImageDrawable(AppUtils2.appContext.getResources().getDrawable(R.drawable.common_icon_default));
            }
        } catch (Exception e) {
            v.setImageDrawable(AppUtils2.appContext.getResources().getDrawable(R.drawable.common_icon_default));
        }
    }

    /**
     * Returns false only when the file does not exist; otherwise the view has been given an icon
     * and true is returned.
     */
    public final boolean bindFile(String path, ImageView v, int category) {
        String filePath;
        File f;

        f = new File(path);
        if (!f.exists()) {
            return false;
        }
        filePath = f.getPath();

        f.canRead();

        f.canWrite();

        f.isHidden();

        f.getName();

        f.lastModified();

        if (!f.isDirectory()) {
            f.length();
        }

        FileTypeIconHelper helper = getInstance().thumbLoader;
        // A category of -1 means unknown. The text after the last dot is upper-cased and looked
        // up, so "/sdcard/a.jpg" looks up "JPG". No dot or no match keeps -1.
        if (category == -1) {
            HashMap<String, Integer> categoryMap = FileCategoryMap.extensionToCategory;
            // Resolve the category from the file extension
            if (!TextUtils.isEmpty(filePath)) {
                int dot = filePath.lastIndexOf(".");
                if (dot >= 0) {
                    Integer mapped = FileCategoryMap.extensionToCategory.get(filePath.substring(dot + 1).toUpperCase(Locale.US));
                    if (mapped != null) {
                        category = mapped;
                    } else {
                        category = -1;
                    }
                } else {
                    category = -1;
                }
            } else {
                category = -1;
            }
        }
        v.setImageResource(FileTypeIconHelper.getIconResForType(category));
        // The view's pending scanner entry is removed before any new request is made for it.
        helper.scanner.pending.remove(v);
        boolean dis;
        // Categories 0 and 2 get a thumbnail request; if it is refused, the picture or video icon
        // is set. Category 3 is requested with the result ignored. Other categories keep the type
        // icon.
        if (category != 0 && category != 2) {
            if (category == 3) {
                helper.scanner.request(v, filePath, 0L, category);
            }
            dis = true;
        } else {
            dis = helper.scanner.request(v, filePath, 0L, category);
            if (!dis) {
                v.setImageResource(category == 0 ? R.drawable.common_icon_picture : R.drawable.common_icon_video);
                dis = true;
            }
        }
        if (!dis) {
            v.setImageResource(R.drawable.common_icon_txt);
        }
        return true;

    }
}
