/*
 * Receives a callback when deletion of a trash category starts and when it is deleted with a long
 * result.
 */
package unnamed;

import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;

public interface CleanCallback {

    void onCategoryStart(CategoryInfo category);

    void onCategoryDeleted(CategoryInfo category, long result);
}
