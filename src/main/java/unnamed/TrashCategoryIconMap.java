/*
 * Fills the inherited counts SparseIntArray, mapping each trash category key to a drawable icon
 * resource.
 */
package unnamed;

import android.util.SparseIntArray;

import com.ralrobex.sdk.R;

public class TrashCategoryIconMap extends SparseIntHolder {
    public TrashCategoryIconMap() {
        this.counts = new SparseIntArray();
        this.counts.put(0, R.drawable.vq_ic_cat_trash_file);
        this.counts.put(1, R.drawable.vq_ic_cat_avatar_cache);
        this.counts.put(2, R.drawable.vq_ic_cat_zone_cache);
        this.counts.put(3, R.drawable.vq_ic_cat_chat_image);
        this.counts.put(4, R.drawable.vq_ic_cat_day_paster);
        // Key 14 is put out of order, but SparseIntArray keeps its keys sorted, so lookups are
        // unaffected. Keys 10 to 13 have no entry, and get on them returns 0.
        this.counts.put(14, R.drawable.vq_ic_cat_small_video);
        this.counts.put(5, R.drawable.vq_ic_cat_chat_video);
        this.counts.put(6, R.drawable.vq_ic_cat_save_image);
        this.counts.put(7, R.drawable.vq_ic_cat_download_file);
        this.counts.put(8, R.drawable.vq_ic_cat_chat_emoji);
        this.counts.put(9, R.drawable.vq_ic_cat_chat_audio);
    }
}
