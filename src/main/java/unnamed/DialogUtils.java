package unnamed;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.ColorRes;

public class DialogUtils {

    /** Gives a dialog's button a rounded background of the given colour. */
    public static void setButtonColor(Dialog dialog, @ColorRes int colorRes, View button) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(dialog.getContext().getResources().getColor(colorRes));
        background.setCornerRadius(AppUtils2.dpToPx(dialog.getContext(), 22f));
        button.setBackground(background);
    }
}
