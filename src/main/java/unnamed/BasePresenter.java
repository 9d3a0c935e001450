package unnamed;

import com.talrobex.framework.adapter.BaseQuickAdapter;

/**
 * Base of a list page's presenter: it answers the list adapter's requests.
 */
public abstract class BasePresenter {
    public BaseQuickAdapter.RequestLoadMoreListener adapterListener;
}
