package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.R;

/**
 * A small modal "working" dialog: a turning indicator and a message.
 */
public class LoadingDialog extends Dialog {
    public final TextView messageText;
    public final View indicator;

    public LoadingDialog(Activity activity) {
        super(activity, R.style.StartDialog);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
        messageText = findViewById(R.id.tv_loading_message);
        indicator = findViewById(R.id.iv_loading);
    }

    public void startAnimation() {
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(800L);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        indicator.startAnimation(rotate);
    }

    @Override
    public void dismiss() {
        indicator.clearAnimation();
        super.dismiss();
    }
}
