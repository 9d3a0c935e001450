/*
 * Shows a non-cancelable dialog whose icon drawable's level is animated in a loop. The animation
 * follows the dialog's visibility: it is created and started in onCreate, restarted in onStart if
 * not running and canceled in onStop. show and dismiss log and swallow any Throwable from the
 * platform call.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.ralrobex.sdk.R;

// 文件删除中弹窗，图标带一个循环的 level 动画
public class DeletingFileDialog extends Dialog {
    public ImageView iconView;
    private ObjectAnimator animator;

    public DeletingFileDialog(Context context) {
        super(context, R.style.dialog_clean_common);
        setContentView(R.layout.vq_dialog_deleting_file);
        // Neither a back press nor a touch outside closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        iconView = (ImageView) findViewById(R.id.iv_icon);
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Throwable e) {
            Log.w(DeletingFileDialog.class.getSimpleName(), "dismiss() ", e);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Drawable drawable = iconView.getDrawable();
        // Level sweeps the full Drawable range 0 to 10000 every 600 ms; a repeat count of -1 is
        // ValueAnimator.INFINITE.
        animator = ObjectAnimator.ofInt(drawable, "level", 0, 10000);
        animator.setDuration(600);
        animator.setRepeatCount(-1);
        animator.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On first show onCreate has already started it, so the isStarted check avoids a second
        // start; after onStop canceled it, this starts it again.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Throwable e) {
            Log.w(DeletingFileDialog.class.getSimpleName(), "show() ", e);
        }

    }
}
