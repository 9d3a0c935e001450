/*
 * Turns a text field's end icon into a clear button that empties the field when clicked. The icon
 * fades and grows in while there is text, and fades out when the field becomes empty. initEndIcon
 * sets the icon, registers editTextListener with the layout and builds the animators.
 * editTextListener sets the icon's starting visibility and attaches textWatcher, whose
 * afterTextChanged chooses the show or hide animation. The animator fields stay null until
 * initEndIcon runs, but the watcher is only attached through the listener registered there.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.R;
import com.google.android.material.textfield.TextInputLayout;

public class ClearTextEndIconDelegate extends EndIconDelegate {
    public AnimatorSet showAnimator;
    public ValueAnimator hideAnimator;

    public ClearTextEndIconDelegate(@NonNull TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void initEndIcon() {
        textInputLayout.setEndIconDrawable(AppCompatResources.getDrawable(context, R.drawable.mtrl_ic_cancel));
        textInputLayout.setEndIconContentDescription(textInputLayout.getResources().getText(R.string.clear_text_end_icon_content_description));

        textInputLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting null empties the field, which fires afterTextChanged and so starts the
                // hide animation.
                textInputLayout.getEditText().setText(null);
            }
        });
        textInputLayout.a(editTextListener);

        ValueAnimator alphaValueAnimator =
                ValueAnimator.ofFloat(0f, 1f);
        alphaValueAnimator.setInterpolator(AnimInterpolators.FADE_INTERPOLATOR);
        alphaValueAnimator.setDuration(100);
        alphaValueAnimator.addUpdateListener(new AlphaUpdateListener(this));

        ValueAnimator scaleValueAnimator =
                ValueAnimator.ofFloat(0.8f, 1f);
        scaleValueAnimator.setInterpolator(AnimInterpolators.SCALE_INTERPOLATOR);
        scaleValueAnimator.setDuration(150);
        scaleValueAnimator.addUpdateListener(new ScaleAnimatorUpdater(this));

        // The clear icon will fade in and grow
        showAnimator = new AnimatorSet();
        // Both animators run at once, so showing lasts 150 ms: the alpha goes from 0 to 1 in the
        // first 100 ms while the scale grows from 0.8 to full size.
        showAnimator.playTogether(scaleValueAnimator, alphaValueAnimator);
        showAnimator.addListener(new EndIconAnimatorListener(this));

        // Hiding only fades, from 1 to 0 over 100 ms, with no scaling.
        hideAnimator = ValueAnimator.ofFloat(1f, 0f);
        hideAnimator.setInterpolator(AnimInterpolators.FADE_INTERPOLATOR);
        hideAnimator.setDuration(100);
        hideAnimator.addUpdateListener(new AlphaUpdateListener(this));
        hideAnimator.addListener(new EndIconHideListener(this));
    }

    /**
     * Calls getEditText() without a null check, so the layout must already hold an EditText when
     * this runs.
     */
    public final TextInputLayout.e editTextListener =
            new TextInputLayout.e() {
                @Override
                public void a(@NonNull TextInputLayout textInput) {
                    EditText editext = textInput.getEditText();

                    // Set an initial state of the end icon.
                    boolean hasText = editext.getText().length() > 0;
                    textInput.setEndIconVisible(hasText);
                    // We don't want these icons to be checkable so disable that behavior.
                    textInput.setEndIconCheckable(false);

                    // Register the text watcher exactly once.
                    editext.removeTextChangedListener(textWatcher);
                    editext.addTextChangedListener(textWatcher);
                }
            };

    /**
     * Only afterTextChanged does anything; the other two callbacks are empty.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(@NonNull Editable s) {
            boolean hasText = s.length() > 0;
            // Each branch cancels the opposite animator first, so a fade still running does not
            // fight the new one.
            if (hasText) {
                // When j() is true, text changes neither start the show animation nor cancel a
                // running hide.
                if (!textInputLayout.j()) {
                    hideAnimator.cancel();
                    showAnimator.start();
                }
            } else {
                // An empty field always cancels show and restarts hide, even when the icon is
                // already hidden.
                showAnimator.cancel();
                hideAnimator.start();
            }
        }
    };
}
