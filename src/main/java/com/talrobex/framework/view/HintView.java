package com.talrobex.framework.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Placeholder over a page's content while it loads or after loading failed: a spinner or the
 * error text, and a retry line that calls the error listener.
 */
public class HintView extends LinearLayout {

    public enum State {
        LOADING, NETWORK_ERROR, HINDDEN
    }

    public final ProgressBar progressBar;
    public final TextView hintText;
    public final TextView actionText;
    public State state = State.HINDDEN;
    public OnClickListener errorListener;

    public HintView(Context context) {
        this(context, null);
    }

    public HintView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        hintText = new TextView(context);
        hintText.setTextColor(Color.GRAY);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(hintText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        actionText = new TextView(context);
        actionText.setTextColor(Color.parseColor("#2E7D32"));
        actionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(actionText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        actionText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == State.NETWORK_ERROR && errorListener != null) {
                    errorListener.onClick(v);
                }
            }
        });
    }

    public void showState(State state, CharSequence hint, CharSequence action) {
        this.state = state;
        setVisibility(state == State.HINDDEN ? GONE : VISIBLE);
        progressBar.setVisibility(state == State.LOADING ? VISIBLE : GONE);
        hintText.setText(hint);
        actionText.setText(action);
        actionText.setVisibility(state == State.NETWORK_ERROR ? VISIBLE : GONE);
    }

    public void setErrorListener(OnClickListener listener) {
        errorListener = listener;
    }

    /** STATE: one of the states above; NO_DATA: an empty list, shown as an image over a line, which a tap does not retry. */
    public enum Model {
        STATE, NO_DATA
    }

    public Model curModel = Model.STATE;

    public Model getCurModel() {
        return curModel;
    }

    /** Shows the view's current state again (posted by HintViewRefresher). */
    public static void refresh(HintView view) {
        view.showState(view.state, view.hintText.getText(), view.actionText.getText());
    }

    /** Hides the hint (posted by HintRunnable). */
    public static void hideHint(HintView view) {
        view.showState(State.HINDDEN, "", "");
    }
}
