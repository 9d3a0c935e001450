/*
 * Fills the inherited counts SparseIntArray with a fixed table from category id to drawable
 * resource id, giving one icon per cleanup category.
 */
package unnamed;

import android.util.SparseIntArray;

import com.ralrobex.sdk.R;

public class CategoryIconMapping extends SparseIntHolder {
    public CategoryIconMapping() {
        // Keys are 0 through 12 plus 25; any other key is absent, so SparseIntArray.get returns
        // its default (0 unless another is passed).
        this.counts = new SparseIntArray();
        this.counts.put(0, R.drawable.vq_ic_cat_trash_file);
        this.counts.put(1, R.drawable.vq_ic_cat_sns_cache);
        this.counts.put(2, R.drawable.vq_ic_cat_favorite_cache);
        this.counts.put(3, R.drawable.vq_ic_cat_avatar_cache);
        this.counts.put(4, R.drawable.vq_ic_cat_bonus_image);
        this.counts.put(5, R.drawable.vq_ic_cat_temp_file);
        this.counts.put(6, R.drawable.vq_ic_cat_chat_image);
        this.counts.put(7, R.drawable.vq_ic_cat_chat_video);
        this.counts.put(8, R.drawable.vq_ic_cat_wx_small_app);
        this.counts.put(9, R.drawable.vq_ic_cat_chat_emoji);
        this.counts.put(10, R.drawable.vq_ic_cat_chat_audio);
        this.counts.put(11, R.drawable.vq_ic_cat_photo);
        this.counts.put(12, R.drawable.vq_ic_cat_download_file);
        this.counts.put(25, R.drawable.vq_ic_cat_wx_game_apk);
    }
}
