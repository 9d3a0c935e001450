/*
 * Pager adapter whose pages are the activity's fragments list, read on every call. Page i is
 * fragments.get(i) and the count follows the list's size, so a change to the list shows only after
 * the pager is notified.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralrobex.sdk.repeat.BaseRepeatUIActivity;

public class RepeatPagerAdapter extends FragmentPagerAdapter {
    public final BaseRepeatUIActivity activity;

    @Override
    @NonNull
    public Fragment getItem(int i) {
        return activity.fragments.get(i);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    public RepeatPagerAdapter(BaseRepeatUIActivity baseRepeatUIActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = baseRepeatUIActivity;
    }
}
