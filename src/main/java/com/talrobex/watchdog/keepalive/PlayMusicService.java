package com.talrobex.watchdog.keepalive;

import android.app.Service;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.IBinder;

import unnamed.Logger2;

/**
 * Plays silence in a loop while it runs (the daemon config's "silence_music" keep-alive), so the
 * system sees the app as playing audio.
 */
public class PlayMusicService extends Service {
    public static final int SAMPLE_RATE = 8000;
    public AudioTrack track;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (track == null) {
            try {
                short[] silence = new short[SAMPLE_RATE];
                track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, silence.length * 2, AudioTrack.MODE_STATIC);
                track.write(silence, 0, silence.length);
                track.setVolume(0f);
                track.setLoopPoints(0, silence.length, -1);
                track.play();
            } catch (Exception e) {
                Logger2.log("PlayMusicService", "silent track", e);
                if (track != null) {
                    track.release();
                }
                track = null;
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (track != null) {
            try {
                track.stop();
            } catch (Exception ignored) {
                // not playing
            }
            track.release();
            track = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
