/*
 * Shows either a static bitmap, drawn by ImageView, or an animated Movie drawn frame by frame.
 * loadImage and setImageUrl store a URL and load settings, and the request waits until the first
 * onLayout. doLoad then passes the view and those settings to the shared ImageLoader. A bitmap
 * given to applyDisplayMode may be cropped to a circle or given rounded corners, then shown with
 * an optional fade-in. For a Movie, setGifSource triggers a measure: onMeasure fixes the scale and
 * size, onLayout centres it, and onDraw picks the frame from elapsed time and reposts itself while
 * the view counts as visible.
 */
package com.lx.sdk.il;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import unnamed.AppUtils;
import unnamed.DisplayMode;
import unnamed.ImageLoader;
import unnamed.LoadSource;
import unnamed.Logger2;

/**
 * 图片控件
 */
public class LXImageView extends ImageView {
    /**
     * When non-null, onMeasure and onDraw take the Movie path instead of ImageView's;
     * applyDisplayMode and onDetachedFromWindow set it back to null.
     */
    public Movie gifSource;             // gif动画
    public DisplayMode displayMode;      // 图片效果
    public int defaultImageResId;                    // 默认显示图片
    public boolean fadeInBitmap = false;             // 加载成功后,是否执行渐入动画
    /**
     * Size of the last Movie or displayed bitmap, not the drawn size; left unchanged when the
     * displayed bitmap is null.
     */
    public int sourceWidth = 0, sourceHeight = 0;   // 图片原始的尺寸

    // 加载相关信息
    public ImageLoader imageLoader;     // 加载器
    public String url;             // 加载URL
    public LoadSource loadSource;       // 加载来源
    /**
     * loadId and loadPolicy are passed unchanged to ImageLoader.load; loadImage resets them to 0
     * and 1 before each new URL.
     */
    public int loadId = 0;       // 加载ID
    public int loadPolicy = 1;                    // 加载策略
    /**
     * Only read back through the getters below; nothing in this class sets them.
     */
    public boolean isLoading = false,
            isLoad = false,
            isLoadFail = false;

    public ImageLoadListener imageLoadListener; // 图片加载监听对象
    public interface ImageLoadListener {}

    /**
     * Movie scale factors set by onMeasure; drawGif scales the canvas by them.
     */
    public float scaleX;
    public float scaleY;
    /**
     * Movie position in view pixels, before scaling; recomputed on measure and again on layout
     * with the final size.
     */
    public float offsetX;
    public float offsetY;

    /**
     * While true, onDraw keeps drawing the frame at frameTime and schedules no further frames;
     * volatile so a write from another thread is seen by the draw loop.
     */
    public volatile boolean paused = false;
    /**
     * Uptime at which playback began; 0 means the next drawn frame sets it.
     */
    public long startTime;
    public int frameTime;

    /**
     * Gate for scheduleFrame, updated by the layout, visibility, window visibility and screen
     * state callbacks, so the frame loop stops while hidden and restarts on the next change to
     * visible.
     */
    public boolean visibleOnScreen = true;

    /**
     * True until the first onLayout; until then non-forced loads are only recorded.
     */
    public boolean needsLayout = true;   // 等待layout后再做load操作

    /**
     * Movie size after scaling, used both as the measured size and to centre the movie.
     */
    public int drawWidth;
    public int drawHeight;

    // 图片处理相关
    public int roundPixels = 5;                      // 圆角图片的圆角大小

    public LXImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLoader(context);
    }

    public LXImageView(Context context) {
        super(context);
        initLoader(context);
    }

    /**
     * Lazily creates the process-wide ImageLoader with double-checked locking, so every
     * LXImageView shares one loader; each new view overwrites the loader's packageName with its
     * own context's.
     */
    public final void initLoader(Context context) {
        if (ImageLoader.instance == null) {
            synchronized (ImageLoader.class) {
                if (ImageLoader.instance == null) {
                    ImageLoader.instance = new ImageLoader();
                }
            }
        }
        imageLoader = ImageLoader.instance;
        imageLoader.config.packageName = context.getPackageName();

        // Draws this view into a software layer, whatever it shows.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (gifSource != null) {
            if (!paused) {
                long now = SystemClock.uptimeMillis();
                if (startTime == 0) {
                    startTime = now;
                }
                final int duration = gifSource.duration();
                // The frame position loops over the movie length: with a duration of 1000 ms and
                // 2500 ms elapsed, relTime is 500. A zero duration is replaced by 1, so the modulo
                // can't divide by zero and every frame uses time 0.
                final int relTime = (int) ((now - startTime) % (duration == 0 ? 1 : duration));
                frameTime = relTime;
                drawGif(canvas);
                // Requests the next frame after drawing; this repost is what keeps the animation
                // running.
                scheduleFrame();
            } else {
                // Paused: the same frame is redrawn and no next frame is requested.
                drawGif(canvas);
            }
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * Draws the frame at frameTime on a scaled canvas. The offset is divided by the scale because
     * canvas.scale applies to it too, so offsetX 20 with scaleX 2 is drawn at 10 scaled units,
     * which is 20 view pixels.
     */
    public final void drawGif(Canvas canvas) {
        gifSource.setTime(frameTime);
        canvas.save();
        canvas.scale(scaleX, scaleY);
        gifSource.draw(canvas, offsetX / scaleX, offsetY / scaleY);
        canvas.restore();
    }

    // 可见时在下一动画帧重绘,以继续播放gif
    @SuppressLint("NewApi")
    public final void scheduleFrame() {
        if (gifSource == null) {
            return;
        }
        if (this.visibleOnScreen) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (gifSource != null) {
            float scaleW = 1, scaleH = 1;
            int width = gifSource.width();
            int height = gifSource.height();
            // An UNSPECIFIED dimension keeps the ratio 1, so the movie's own size is used on that
            // axis.
            if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
                int maxW = View.MeasureSpec.getSize(widthMeasureSpec);
                scaleW = (float) width / (float) maxW;
                Log.d("LX.IMAGE", "on Measure movie width = " + width + " max width===>" + maxW + " scale width==>" + scaleW);
            }
            if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
                int maxH = View.MeasureSpec.getSize(heightMeasureSpec);
                scaleH = (float) height / (float) maxH;
                Log.d("LX.IMAGE", "on Measure movie height = " + height + " max height===>" + maxH + " scale height==>" + scaleH);
            }

            // scaleH2 ends up as maxW / width and scaleW2 as maxH / height, with the names
            // crossed. For a 200x100 movie measured at exactly 400x400, scaleW is 0.5 and scaleH
            // 0.25, so scaleH2 is 2 and scaleW2 is 4.
            float scale = 1;
            scale /= scaleW;
            float scaleH2 = scale;
            scale = 1;
            scale /= scaleH;
            float scaleW2 = scale;
            ScaleType type = getScaleType();
            // FIT_XY scales each axis on its own (2 and 4, giving 400x400 in the example). Every
            // other scale type uses the smaller factor on both axes, keeping the aspect ratio (2,
            // giving 400x200).
            if (type == ScaleType.FIT_XY) {
                scaleX = scaleH2;
                scaleY = scaleW2;
            } else {
                scaleX = Math.min(scaleH2, scaleW2);
                scaleY = Math.min(scaleH2, scaleW2);
            }
            drawWidth = (int) (width * scaleX);
            drawHeight = (int) (height * scaleY);
            // Centres the movie using the size from the previous layout, not the size being
            // measured now. onLayout recomputes these from the new size.
            offsetX = (this.getWidth() - drawWidth) / 2.f;
            offsetY = (this.getHeight() - drawHeight) / 2.f;
            // Reports the scaled movie size as the measured size, even when it is smaller than the
            // spec, as with the 400x200 result above.
            setMeasuredDimension(drawWidth, drawHeight);
            Log.d("LX.IMAGE", "on Measure w = " + width + " h = " + height + " mw = " + drawWidth + " mh = " + drawHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setDefaultImageResId(int defaultImageResId) {
        this.defaultImageResId = defaultImageResId;
    }

    public void setFadeInBitmap(boolean fadeInBitmap) {
        this.fadeInBitmap = fadeInBitmap;
    }

    /**
     * Installs a movie and unpauses it; requestLayout makes onMeasure and onLayout compute the
     * scale and offsets that onDraw needs. A null movie leaves the source size unchanged and
     * returns the view to ImageView drawing.
     */
    public void setGifSource(Movie m) {
        gifSource = m;
        if (gifSource != null) {
            sourceWidth = gifSource.width();
        }
        if (gifSource != null) {
            sourceHeight = gifSource.height();
        }
        paused = false;
        requestLayout();
    }

    public void setImageLoadListener(ImageLoadListener l) {
        imageLoadListener = l;
    }

    /**
     * Corner radius in pixels, used only by the ROUND_CORNER mode of applyDisplayMode; it affects
     * only bitmaps processed after the call.
     */
    public void setRoundPixels(int pixels) {
        roundPixels = pixels;
    }

    /**
     * Shortcut for a network load with no shape processing.
     */
    public void setImageUrl(String url) {
        this.loadImage(url, LoadSource.NET, DisplayMode.NORMAL);
    }

    public void loadImage(String url, LoadSource loadSource, DisplayMode mode) {
        // An empty or null URL is ignored, so the previous URL, image and load settings stay.
        if (!TextUtils.isEmpty(url)) {
            loadPolicy = 1;
            loadId = 0;

            this.url = url;
            this.loadSource = loadSource;
            this.displayMode = mode;
            // Non-forced: before the first layout this only records the request, and onLayout
            // performs it.
            this.doLoad(false);
        }
    }

    /**
     * force is true only when called from onLayout. With a URL, the shared loader gets this view
     * and the stored settings, and any exception is logged rather than thrown. With no URL, only a
     * non-forced call shows the default image.
     */
    public final void doLoad(boolean force) {
        if (!force && needsLayout) {
            Log.d("LX.IMAGE", "loadImageForMe isNeedLayout return");
            return;
        }
        if (TextUtils.isEmpty(this.url)) {
            if (!force) {
                showDefaultImage();
            }
        } else {
            try {
                this.imageLoader.load(this, this.url, this.loadSource, this.displayMode, this.loadPolicy, this.loadId);
            } catch (Exception e) {
                Logger2.error(null, e);
            }
        }
    }

    /**
     * Shows defaultImageResId, or clears the image when that is 0; failures are logged.
     */
    public void showDefaultImage() {
        Log.d("LX.IMAGE", "setDefaultImageOrNull");
        try {
            if (defaultImageResId != 0) {
                this.setImageResource(defaultImageResId);
            } else {
                this.setImageBitmap(null);
            }
        } catch (Exception e) {
            Logger2.error(null, e);
        }
    }

    /**
     * 处理圆图,圆角图片
     */
    public void applyDisplayMode(Bitmap bmp, DisplayMode displayMode) {
        // A static bitmap replaces any movie, so onMeasure and onDraw go back to ImageView's
        // handling.
        gifSource = null;
        if (displayMode == DisplayMode.ROUND) {
            int size;
            int radius;
            Bitmap result = null;
            RectF rectF;
            Rect rect;
            Rect fillRect;

            float cLeft = 0;
            float cRight;
            float cTop;
            float cBottom;

            // Takes the centred square of side min(width, height) as the source: for a 300x500
            // bitmap, the radius is 150, the rows are 100 to 400 and the result is 300x300.
            if (bmp.getWidth() <= bmp.getHeight()) {
                radius = bmp.getWidth() / 2;
                cTop = (bmp.getHeight() - bmp.getWidth()) / 2;
                cBottom = bmp.getHeight() - cTop;
                cRight = bmp.getWidth();
                size = bmp.getWidth();
            } else {
                radius = bmp.getHeight() / 2;
                cLeft = (bmp.getWidth() - bmp.getHeight()) / 2;
                cRight = bmp.getWidth() - cLeft;
                cTop = 0;
                cBottom = bmp.getHeight();
                size = bmp.getHeight();
            }

            try {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                Paint paint = new Paint();
                rect = new Rect((int) cLeft, (int) cTop, (int) cRight, (int) cBottom);
                fillRect = new Rect((int) 0, (int) 0, (int) size, (int) size);
                rectF = new RectF(fillRect);
                paint.setAntiAlias(true);

                canvas.drawARGB(0, 0, 0, 0);
                paint.setColor(Color.BLUE);
                // A rounded rect whose corner radius is half its side is a circle (diameter 300 in
                // the example). Its colour only marks coverage, because SRC_IN then keeps bitmap
                // pixels only where the circle was painted and leaves the rest transparent.
                canvas.drawRoundRect(rectF, radius, radius, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(bmp, rect, fillRect, paint);
            } catch (Throwable e) {
                Logger2.error(null, e);
            }
            bmp = result;
        } else if (displayMode == DisplayMode.ROUND_CORNER) {
            int pixels = roundPixels;
            Bitmap result = null;
            RectF rectF;
            Rect rect;
            try {
                result = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);

                Paint paint = new Paint();
                rect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
                rectF = new RectF(rect);

                paint.setAntiAlias(true);

                canvas.drawARGB(0, 0, 0, 0);
                paint.setColor(0xff424242);
                // Uses the same mask technique at full size, with the corner radius taken from
                // roundPixels (5 by default).
                canvas.drawRoundRect(rectF, pixels, pixels, paint);

                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(bmp, rect, rect, paint);
            } catch (Throwable e) {
                Logger2.error(null, e);
            }

            bmp = result;
        }

        if (this.fadeInBitmap) {
            BitmapDrawable drawableToFade = new BitmapDrawable(this.getContext().getResources(), bmp);
            // Cross-fades from a transparent layer to the bitmap over 400 ms.
            TransitionDrawable transition = new TransitionDrawable(new Drawable[]{new ColorDrawable(0), drawableToFade});
            this.setImageDrawable(transition);
            transition.startTransition(400);
        } else {
            this.setImageBitmap(bmp);
        }
        if (bmp != null)
            sourceWidth = bmp.getWidth();
        if (bmp != null)
            sourceHeight = bmp.getHeight();
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws after a drawable state change so that state-dependent drawables show their new
        // state.
        invalidate();
    }

    public boolean getIsLoad() {
        return isLoad;
    }

    public boolean getIsLoadFail() {
        return isLoadFail;
    }

    public boolean getIsLoading() {
        return isLoading;
    }

    public int getSourceHeight() {
        return sourceHeight;
    }

    public int getSourceWidth() {
        return sourceWidth;
    }

    @Override
    public void onDetachedFromWindow() {
        // Pauses and invalidates a running movie, then drops it. With gifSource null, later draws
        // use ImageView's path, and setGifSource is needed to play again.
        if (gifSource != null && !paused) {
            paused = true;
            invalidate();
        }
        gifSource = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recentres the movie with the final view size, which onMeasure could only estimate from
        // the previous layout, and restarts the frame loop if the view is visible.
        if (gifSource != null) {
            this.visibleOnScreen = getVisibility() == VISIBLE;
            offsetX = (this.getWidth() - drawWidth) / 2.f;
            offsetY = (this.getHeight() - drawHeight) / 2.f;
            scheduleFrame();
        }
        if (needsLayout) {
            this.needsLayout = false;
            // Forced, so the deferred load runs now; a view still without a URL is left as it is
            // rather than switched to the default image.
            doLoad(true);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // Only a screen that is on counts as visible, so the movie stops advancing while the
        // screen is off.
        this.visibleOnScreen = screenState == SCREEN_STATE_ON;
        scheduleFrame();
    }

    @SuppressLint("NewApi")
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        this.visibleOnScreen = visibility == VISIBLE;
        scheduleFrame();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visibleOnScreen = visibility == VISIBLE;
        scheduleFrame();
    }
}
