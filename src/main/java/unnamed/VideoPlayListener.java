/*
 * Callback for video playback events: ready, start, pause, resume, progress, completion, error
 * with a code, retry and clicks on a control view.
 */
package unnamed;

import android.view.View;

public interface VideoPlayListener {
    void onVideoPause();

    void onVideoStart();

    void onVideoError(int what);

    void onVideoResume();

    void onVideoComplete();

    void onVideoRetry();

    void onVideoClick(View controlView);

    void onVideoProgress(int duration, long position, long percent);

    void onVideoReady();
}
