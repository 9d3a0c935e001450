package zenletra.sdk;

import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;

/**
 * The engine addresses a category as (category, type); the module keys its maps by one int. The
 * engine replacement uses type 0 throughout, so the key is the category id.
 */
public class CategoryKeys {

    public static int keyOf(int category, int type) {
        return category;
    }

    public static int categoryOf(CategoryInfo info) {
        return info.id;
    }

    public static int typeOf(CategoryInfo info) {
        return 0;
    }
}
