package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.power.leidiandianchiyouhua.R;

/**
 * A permission group shown in the consent dialog: icon, title and what the permission is used for.
 */
public class PrivacyGroupItem extends PrivacyPage {
    @DrawableRes
    public final int iconRes;
    @StringRes
    public final int titleRes;
    @StringRes
    public final int descRes;

    public PrivacyGroupItem(@DrawableRes int iconRes, @StringRes int titleRes, @StringRes int descRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.descRes = descRes;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_splash_privacy_group, parent, false);
        ((ImageView) view.findViewById(R.id.iv_privacy_group_icon)).setImageResource(iconRes);
        ((TextView) view.findViewById(R.id.tv_privacy_group_title)).setText(titleRes);
        ((TextView) view.findViewById(R.id.tv_privacy_group_desc)).setText(descRes);
        return view;
    }
}
