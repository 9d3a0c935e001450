package unnamed;

/**
 * Back from a setting shown in the charge pop-up: the page's own content comes back.
 */
public class SettingNaviListener implements com.talrobex.framework.view.NaviBar.OnNaviBarClickListener {
    public final ChargePopViewState viewState;

    public SettingNaviListener(ChargePopViewState viewState) {
        this.viewState = viewState;
    }

    @Override
    public void onLeftClick() {
        viewState.container.removeAllViews();
        viewState.container.addView(viewState.content);
        viewState.switchView = null;
    }

    @Override
    public void onRightClick() {
    }
}
