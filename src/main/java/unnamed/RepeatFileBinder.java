/*
 * Base binder for duplicate-file tree rows. It resolves four colours once from the application
 * context. bindItem fills the name, the path (relative to a storage root, or hidden when
 * VersionProvider says so) and the modified time. bindSource builds a two-colour line made of a
 * source description and a keep or one-key label.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import clear.sdk.api.i.repeatfileclear.RepeatFileInfo;

import com.ralrobex.sdk.R;
import com.ralrobex.sdk.trash.views.TreeViewBinder;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class RepeatFileBinder<VH extends RecyclerView.ViewHolder> extends TreeViewBinder<VH> {
    public int selectedColor;
    public int allColor;
    public int oneKeyColor;
    public int cautiousColor;

    /**
     * Colours are read once per binder through AppUtils2.application, so the application context
     * must already be available when a binder is created.
     */
    public RepeatFileBinder() {
        selectedColor = ContextCompat.getColor(AppUtils2.application, R.color.rp_from_tab_select);
        allColor = ContextCompat.getColor(AppUtils2.application, R.color.rp_from_tab_all);
        oneKeyColor = ContextCompat.getColor(AppUtils2.application, R.color.rp_from_type_onekey);
        cautiousColor = ContextCompat.getColor(AppUtils2.application, R.color.rp_from_type_cautiouse);
    }

    public void bindItem(RepeatFileInfo data, StorageDeviceList storage, TextView itemTitle, TextView itemPath, TextView itemModifyTime) {
        itemTitle.setText(data.filename);

        if (VersionProvider.getInstance().shouldHidePath()) {
            itemPath.setVisibility(View.GONE);
        } else {
            itemPath.setVisibility(View.VISIBLE);
            String relativePath = null;
            if (storage == null) {
                relativePath = data.path;
            } else if (!TextUtils.isEmpty(data.path) && storage.storagePaths != null) {
                // 取第一个匹配的存储根目录之后的相对路径
                for (String root : storage.storagePaths) {
                    if (data.path.startsWith(root)) {
                        if (data.path.length() > root.length()) {
                            // The +1 drops the separator. For root "/storage/emulated/0" and path
                            // "/storage/emulated/0/DCIM/a.jpg", the result is "DCIM/a.jpg". The
                            // length check keeps a path equal to the root from being cut past its
                            // end.
                            relativePath = data.path.substring(root.length() + 1);
                        }
                        // Stops at the first root that matches, so the order of storagePaths
                        // decides which prefix is removed.
                        break;
                    }
                }
            }
            itemPath.setText(TextUtils.isEmpty(relativePath) ? data.path : relativePath);
        }

        // A new formatter is built on each bind. It uses the default time zone and Locale.CHINA
        // for the fixed pattern.
        itemModifyTime.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA).format(data.modifyTime));
    }

    public void bindSource(boolean isParentSelected, TextView source, RepeatFileInfo item) {
        // This default of the source label plus the "unknown" label is kept only when item.source
        // is empty.
        String sourcePart = AppUtils2.application.getString(R.string.clear_sdk_repeatfile_source) + AppUtils2.application.getString(R.string.clear_sdk_repeatfile_unknown);
        if (!TextUtils.isEmpty(item.source)) {
            sourcePart = AppUtils2.application.getString(R.string.clear_sdk_repeatfile_source) + item.source;
            if (!TextUtils.isEmpty(item.title)) {
                // The title is added in parentheses only when a source exists. For source "X" and
                // title "Y", this gives the source label followed by "X(Y)".
                sourcePart = StringUtils2.concat(sourcePart, "(", item.title, ")");
            }
        }

        Pair<CharSequence, CharSequence> text;
        if (item.clearType == 2) {
            text = new Pair<>(StringUtils2.concat(sourcePart," "), AppUtils2.application.getString(R.string.clear_sdk_repeatfile_onekey));
        } else {
            text = new Pair<>(StringUtils2.concat(sourcePart," "), AppUtils2.application.getString(R.string.clear_sdk_repeatfile_keep));
        }

        // The source part's colour follows the parent row's selection state.
        SpannableStringBuilder part1 = AppUtils2.colored(text.first, isParentSelected ? selectedColor : allColor);
        SpannableStringBuilder part2 = AppUtils2.colored(text.second, item.clearType == 2 ? oneKeyColor : cautiousColor);
        SpannableStringBuilder combined = new SpannableStringBuilder();
        for (SpannableStringBuilder part : new SpannableStringBuilder[]{part1, part2}) {
            // A null result from AppUtils2.colored is left out instead of being appended.
            if (part != null) {
                combined.append(part);
            }
        }
        source.setText(combined);
    }
}
