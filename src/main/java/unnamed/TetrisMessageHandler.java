/*
 * Drives a surface view's block animation as a message loop on the given looper. Message 100
 * advances one block step and redraws; when the last block finishes, it switches to 105. Message
 * 105 slides a wave bitmap left one cell per frame, then sends 100 again. When the view stops
 * running, 102 reports completion to the listening activity on the UI thread and starts 101,
 * which, like 104, calls scheduleScanFrame while the view lives. Message 104 draws a scan bitmap
 * offset by the clock, and 103 draws the finish frame. Each draw locks the canvas under the view's
 * monitor and rechecks destroyed, so a view marked destroyed is not drawn.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;

import com.ralrobex.sdk.deep.BaseDeepClearUIActivity;
import com.ralrobex.sdk.deep.TetrisSurfaceView;

public class TetrisMessageHandler extends Handler {
    public final TetrisSurfaceView surfaceView;

    public TetrisMessageHandler(TetrisSurfaceView tetrisSurfaceView, Looper looper) {
        super(looper);
        surfaceView = tetrisSurfaceView;
    }

    @Override
    public void handleMessage(Message msg) {
        Canvas c = null;
        switch (msg.what) {
            case 100:
                // The block list must be non-empty, because the check after drawing reads the
                // element at size - 1.
                int size = surfaceView.blocks.size();
                // 每次只推进第一个未完成的方块
                for (int i = 0; i < size; i++) {
                    TetrisSurfaceView.Block item = surfaceView.blocks.get(i);
                    // A block at maxStep is marked finished and passed over, so the loop reaches
                    // the first unfinished block, adds one step and stops. For example, steps 5/5,
                    // 2/5, 0/5 become finished, 3/5, 0/5.
                    if (item.step >= item.maxStep) {
                        item.finished = true;
                    }
                    if (!item.finished) {
                        item.step += 1;
                        break;
                    }
                }

                // Checked outside and again inside the lock: the outer test avoids locking a
                // destroyed view, and the inner test catches a destroy that happened while
                // waiting.
                if (!surfaceView.destroyed) {
                    synchronized (surfaceView) {
                        if (!surfaceView.destroyed) {
                            try {
                                // lockCanvas returns null when the surface is not ready. The
                                // following save then throws, the empty catch swallows it, and
                                // nothing is posted.
                                c = surfaceView.holder.lockCanvas();
                                c.save();
                                surfaceView.drawBackground(c);
                                surfaceView.drawBlocks(c);
                                c.restore();
                            } catch (Exception e) {
                            } finally {
                                // Only a canvas that was actually locked is unlocked; a failure
                                // there is logged instead of thrown.
                                if (c != null) {
                                    try {
                                        surfaceView.holder.unlockCanvasAndPost(c);
                                    } catch (Throwable e2) {
                                        Logger2.error("TetrisSurfaceView", e2);
                                    }
                                }

                            }
                        }
                    }
                }

                // 判断下迁移是否完成
                if (surfaceView.blocks.get(size - 1).finished) {
                    // Testing only the last block suffices because blocks finish strictly in list
                    // order. Its completion hands over to the wave after one frame delay.
                    surfaceView.onMoveFinished();
                    sendEmptyMessageDelayed(105, surfaceView.frameDelay);
                } else if (surfaceView.running) {
                    // While still running, the next step follows after frameDelay.
                    sendEmptyMessageDelayed(100, surfaceView.frameDelay);
                } else {
                    // Once stopped, any queued steps are dropped and completion is handled at
                    // once.
                    removeMessages(100);
                    sendEmptyMessage(102);
                }

                break;
            case 105:
                // Stopping mid-wave resets waveStep to 1, so a later wave starts from its first
                // frame.
                if (!surfaceView.running) {
                    removeMessages(105);
                    sendEmptyMessage(102);
                    surfaceView.waveStep = 1;
                } else {
                    int i1 = surfaceView.waveStep;
                    synchronized (surfaceView) {
                        if (!surfaceView.destroyed) {
                            try {
                                c = surfaceView.holder.lockCanvas();
                                c.save();
                                surfaceView.drawBackground(c);
                                // The x offset moves left by one cell plus spacing per step, and y
                                // sits ten rows down. For example, cellWidth 20, spacing 2 and
                                // waveStep 3 give x = -66.
                                c.drawBitmap(surfaceView.waveBitmap, 0 - surfaceView.cellWidth * i1 - surfaceView.cellSpacing * i1,
                                        (surfaceView.cellHeight * 10) + surfaceView.cellSpacing * 10, null);
                                c.restore();
                            } catch (Exception e) {
                            } finally {
                                if (c != null) {
                                    surfaceView.holder.unlockCanvasAndPost(c);
                                }
                            }
                        }
                    }
                    // waveStep runs from 1 to waveSteps with 3 ms between wave frames; after the
                    // last frame it resets to 1 and message 100 follows after frameDelay.
                    if (++surfaceView.waveStep > surfaceView.waveSteps) {
                        surfaceView.waveStep = 1;
                        sendEmptyMessageDelayed(100, surfaceView.frameDelay);
                    } else {
                        sendEmptyMessageDelayed(105, 3);
                    }
                }
                break;
            case 103:
                // Draws a single finish frame and schedules nothing after it.
                if (!surfaceView.destroyed) {
                    synchronized (surfaceView) {
                        if (!surfaceView.destroyed) {
                            try {
                                c = surfaceView.holder.lockCanvas();
                                c.save();
                                surfaceView.drawBackground(c);
                                surfaceView.drawFinish(c);
                                c.restore();
                            } catch (Exception e) {
                            } finally {
                                if (c != null) {
                                    surfaceView.holder.unlockCanvasAndPost(c);
                                }

                            }
                        }
                    }
                }
                break;
            case 104:
                // Drops any other queued 104 before drawing, so repeated scheduling yields one
                // frame instead of a backlog.
                removeMessages(104);
                boolean ck = surfaceView.destroyed;
                synchronized (surfaceView) {
                    if (!surfaceView.destroyed) {
                        try {
                            c = surfaceView.holder.lockCanvas();
                            c.save();
                            surfaceView.drawBackground(c);
                            // The offset cycles every 1500 ms: fraction is the clock modulo 1500
                            // divided by 1500. A remainder of 750 gives 0.5, placing the bitmap at
                            // half of scanRange.
                            float fraction = Math.abs(System.currentTimeMillis() - 0L) % 1500L / 1500F;
                            float mv = surfaceView.scanRange * fraction;
                            c.drawBitmap(surfaceView.scanBitmap, mv, 0, null);
                            c.restore();
                        } catch (Exception e) {
                        } finally {
                            if (c != null) {
                                surfaceView.holder.unlockCanvasAndPost(c);
                            }

                        }
                    }
                }

                if (!surfaceView.destroyed) {
                    TetrisSurfaceView.scheduleScanFrame(surfaceView);
                }

                break;
            case 101:
                if (!surfaceView.destroyed) {
                    TetrisSurfaceView.scheduleScanFrame(surfaceView);
                }
                break;
            case 102:
                // View.post runs the block on the UI thread, so the activity's state switch
                // happens there and not on this handler's looper.
                surfaceView.post(new Runnable() {
                    @Override
                    public void run() {
                        TetrisSurfaceView.OnFinishListener listener = surfaceView.listener;
                        if (listener != null) {
                            // The listener is assumed to be a BaseDeepClearUIActivity; any other
                            // listener type throws ClassCastException.
                            BaseDeepClearUIActivity activity = (BaseDeepClearUIActivity) listener;
                            Logger2.LogLevel level = Logger2.LogLevel.WARN;
                            if (!activity.destroyed) {
                                activity.switchState(BaseDeepClearUIActivity.UiState.OPTIMIZE_DONE);
                                // Only when remindOnFinish is set does completion vibrate, dismiss
                                // the keyguard and briefly wake the screen.
                                if (activity.remindOnFinish) {
                                    if (AppUtils2.isVibrateEnabled(activity.getApplicationContext())) {
                                        ((Vibrator) activity.getApplicationContext().getSystemService("vibrator"))
                                                .vibrate(new long[]{100L, 400L, 100L, 400L}, -1);
                                    }
                                    Context context = activity.getApplicationContext();
                                    try {
                                        ((KeyguardManager) context.getSystemService("keyguard"))
                                                .newKeyguardLock("PowerUtils").disableKeyguard();
                                    } catch (Exception e) {
                                        Logger2.log(level, "PowerUtils", "unlockScreen", e);
                                    }
                                    Context powerContext = activity.getApplicationContext();
                                    try {
                                        PowerManager.WakeLock lock = ((PowerManager) powerContext.getSystemService("power"))
                                                .newWakeLock(268435462, "PowerUtils");
                                        // The wake lock is released right after acquiring; a
                                        // failure is logged at WARN.
                                        lock.acquire();
                                        lock.release();
                                    } catch (Exception e) {
                                        Logger2.log(level, "PowerUtils", "lightScreen", e);
                                    }
                                }
                            }
                        }
                    }
                });
                // The scan loop starts 100 ms after completion is queued, independently of the
                // posted UI work.
                surfaceView.handler.sendEmptyMessageDelayed(101, 100);
                break;
            default:
                break;
        }
    }
}
