package unnamed;

import android.util.SparseIntArray;

import com.ralrobex.sdk.R;

/**
 * Maps trash category ids to drawable icons. Ids 10 to 13 have no entry here.
 */
public class TrashCategoryIconMap extends CategoryIconMap {
    public TrashCategoryIconMap() {
        this.iconMap = new SparseIntArray();
        this.iconMap.put(0, R.drawable.vq_ic_cat_trash_file);
        this.iconMap.put(1, R.drawable.vq_ic_cat_avatar_cache);
        this.iconMap.put(2, R.drawable.vq_ic_cat_zone_cache);
        this.iconMap.put(3, R.drawable.vq_ic_cat_chat_image);
        this.iconMap.put(4, R.drawable.vq_ic_cat_day_paster);
        // Insertion order does not matter: SparseIntArray keeps its keys sorted, so id 14 still
        // sorts after 9.
        this.iconMap.put(14, R.drawable.vq_ic_cat_small_video);
        this.iconMap.put(5, R.drawable.vq_ic_cat_chat_video);
        this.iconMap.put(6, R.drawable.vq_ic_cat_save_image);
        this.iconMap.put(7, R.drawable.vq_ic_cat_download_file);
        this.iconMap.put(8, R.drawable.vq_ic_cat_chat_emoji);
        this.iconMap.put(9, R.drawable.vq_ic_cat_chat_audio);
    }
}
