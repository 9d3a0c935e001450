package unnamed;

import androidx.fragment.app.Fragment;

import com.qihoo.cleandroid.cleanwx.sdk.i.IClearModule;
import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;
import com.ralrobex.sdk.BaseActivity;
import com.ralrobex.sdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The page hosting a WeChat or QQ clean: it owns the clean module, shows the scan and then the
 * clean fragment, and hears when the clean is done.
 */
public abstract class SpecialCleanHost extends BaseActivity {
    /** Module ids by clean type (ModuleRegistry caches one module per id). */
    public static final String[] MODULE_IDS = {"special_clean_wx", "special_clean_qq"};

    public IClearModule module;
    public final List<CategoryInfo> categories = new ArrayList<>();

    /** 0 WeChat, 1 QQ. */
    public abstract int getCleanType();

    public abstract void onCleanFinished(long size);

    public void switchFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.wx_container, fragment)
                .commitAllowingStateLoss();
    }
}
