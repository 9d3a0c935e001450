/*
 * Maps numeric file types to category icon drawables and, on construction, creates an IconLoader
 * that reports back to this object as its IconTarget.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.ralrobex.sdk.R;

import java.util.HashMap;

/**
 * 文件类型图标加载器
 */
public class FileTypeIconHelper implements IconLoader.IconTarget {

    /** ImageView 缓存 Map */
    public static HashMap<ImageView, ImageView> iconCache = new HashMap<>();

    /**
     * 根据文件类型返回对应的分类图标资源ID
     *
     * @param type 文件类型
     * @return 对应的图标 drawable 资源ID
     *
     * 资源映射关系：
     * - 0 -> common_icon_picture
     * - 1 -> common_icon_music
     * - 2 -> common_icon_video
     * - 3 -> common_icon_apk
     * - 6 -> common_icon_zip
     * - 其他 -> common_icon_txt
     */
    public static int getIconResForType(int type) {
        // The text icon is the default, so type 4, the unlisted 5 and any other value such as -1
        // or 7 all yield common_icon_txt.
        int icons_resId = R.drawable.common_icon_txt;

        // Example: type 2 hits the third case and returns common_icon_video.
        switch (type) {
            case 0:
                icons_resId = R.drawable.common_icon_picture;
                break;
            case 1:
                icons_resId = R.drawable.common_icon_music;
                break;
            case 2:
                icons_resId = R.drawable.common_icon_video;
                break;
            case 3:
                icons_resId = R.drawable.common_icon_apk;
                break;
            case 4:
                icons_resId = R.drawable.common_icon_txt;
                break;
            case 6:
                icons_resId = R.drawable.common_icon_zip;
                break;
        }
        return icons_resId;
    }

    /**
     * 构造方法
     *
     * @param context Android 上下文
     */
    public FileTypeIconHelper(Context context) {
        // Passes this object as the loader's target; the final scanner field declared below is
        // assigned only here.
        scanner = new IconLoader(context, this);
    }

    /** 图标加载器 */
    public final IconLoader scanner;
}
