package com.talrobex.watchdog.wallpaper;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import androidx.core.content.ContextCompat;

import com.power.leidiandianchiyouhua.R;

import unnamed.ChannelSetter;
import unnamed.WallpaperConfig;

/**
 * The live wallpaper the splash offers to set: the channel's background layer with its front layer
 * drawn over it.
 */
public class CWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new LayerEngine();
    }

    public class LayerEngine extends Engine {
        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            draw(holder, width, height);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                SurfaceHolder holder = getSurfaceHolder();
                draw(holder, holder.getSurfaceFrame().width(), holder.getSurfaceFrame().height());
            }
        }

        public void draw(SurfaceHolder holder, int width, int height) {
            WallpaperConfig config = ChannelSetter.Companion.instance.wallpaperConfig;
            int bg = config != null ? config.backgroundRes : R.drawable.wallpaper_common_bg;
            int front = config != null ? config.foregroundRes : R.drawable.wallpaper_common_front;
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                if (canvas == null) {
                    return;
                }
                for (int res : new int[]{bg, front}) {
                    Drawable drawable = ContextCompat.getDrawable(CWallpaperService.this, res);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, width, height);
                        drawable.draw(canvas);
                    }
                }
            } finally {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }
}
