/*
 * Download button view that inflates a layout holding a progress bar and a label titled "下载", and
 * lets callers stage text, drawable and progress on its Builder before pushing them to the views
 * with apply().
 */
package com.lx.sdk.a.mc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lx.sdk.R;

/**
 * 下载进度按钮布局
 */

public class LXProgressButton extends RelativeLayout {
	public RelativeLayout contentView;
	public ProgressBar progressBar;
	public TextView titleText;
	public Builder builder;
	public LXProgressButton(Context context) {
		super(context);
		init();
	}
	public LXProgressButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public LXProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}
	/**
	 * Every constructor calls this, so a fresh Builder and content view exist before any caller
	 * can use getBuilder.
	 */
	public final void init() {
		builder = new Builder();
		contentView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.lx_download_pro, null);
		addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		progressBar = contentView.findViewById(R.id.view_progress_button_pb);
		titleText = contentView.findViewById(R.id.view_progress_button_tv);
		titleText.setText("下载");
	}
	public Builder getBuilder() {
		return builder;
	}

	/*  设置进度按钮的参建类  */
	public class Builder {
		public String text;
		public int progress, progressDrawableId;
		public void apply() {
			if (null != text) {
				titleText.setText(text);
			}
			// Zero means unset for both the drawable id and the progress, so apply cannot reset
			// progress to 0; any non-zero progress also makes the bar visible.
			if (0 != progressDrawableId) {
				progressBar.setProgressDrawable(getContext().getResources().
						getDrawable(progressDrawableId));
			}
			if (0 != progress) {
				progressBar.setProgress(progress);
				if (progressBar.getVisibility() != View.VISIBLE) {
					progressBar.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
