package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.framework.adapter.BaseQuickAdapter;

/**
 * Presenter of the result page. Its cards are all known when the page opens, so the list asks for
 * no more rows; it reports how long the user stays on the page (in steps of 5 s, up to 30 s).
 */
public class ResultPresenter extends BasePresenter {
    public final Activity activity;
    public final RecyclerView recyclerView;
    public final int pageType;
    public final Bundle extras;
    public boolean destroyed;
    public CountDownTimer countDownTimer;

    public ResultPresenter(Activity activity, RecyclerView recyclerView, int pageType, Bundle extras) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.pageType = pageType;
        this.extras = extras;
        this.adapterListener = new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Logger2.debug("result_page", "no more cards for type " + ResultPresenter.this.pageType);
            }
        };
        final String key = AppHelper.getFunctionKey(pageType, false);
        countDownTimer = new CountDownTimer(30000L, 5000L) {
            long seconds;

            @Override
            public void onTick(long millisUntilFinished) {
                if (destroyed) {
                    return;
                }
                seconds = (30000L - millisUntilFinished + 500L) / 1000L;
                if (seconds > 0) {
                    Analytics.getInstance().onEvent(key, "result_stay_" + seconds);
                }
            }

            @Override
            public void onFinish() {
                if (!destroyed) {
                    Analytics.getInstance().onEvent(key, "result_stay_30");
                }
            }
        };
        countDownTimer.start();
    }
}
