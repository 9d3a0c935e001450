/*
 * Click handler that finishes the activity held by the given ViewStubHolder; host.activity is read
 * at click time, so it must be set by then.
 */
package unnamed;

import android.view.View;

/**
 * 点击关闭Activity监听器，点击后调用宿主持有的 Activity 的 finish()
 */
public class FinishActivityClickListener implements View.OnClickListener {

    /** 宿主持有者引用 */
    public final ViewStubHolder host;

    public FinishActivityClickListener(ViewStubHolder host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.activity.finish();
    }
}
