package com.lx.sdk.mdi.v;

import android.content.Context;
import android.view.TextureView;

/**
 * Video surface that keeps the video's aspect ratio inside the space it is given.
 */
public class LXTextureView extends TextureView {
    public int videoWidth;
    public int videoHeight;

    public LXTextureView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // Fit inside: shrink the side that would overflow.
            if ((long) videoWidth * height > (long) width * videoHeight) {
                height = (int) ((long) width * videoHeight / videoWidth);
            } else {
                width = (int) ((long) height * videoWidth / videoHeight);
            }
        }
        setMeasuredDimension(width, height);
    }
}
