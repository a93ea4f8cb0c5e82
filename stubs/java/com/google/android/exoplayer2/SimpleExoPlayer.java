// Stand-in for ExoPlayer 2.10's SimpleExoPlayer: a plain renderer that decodes nothing. prepare goes through
// BUFFERING to READY, the position follows the main looper's clock while playing, seekTo buffers again, and the
// clip ends (ENDED) after the length that MediaSource reads from a setting.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    /** How long the stand-in buffers after prepare and after each seek, in ms. */
    static final long BUFFERING_MS = 200;

    public interface VideoListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onRenderedFirstFrame();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DrmSessionManager<FrameworkMediaCrypto> drmSessionManager;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<VideoListener> videoListeners = new CopyOnWriteArrayList<>();
    private final Runnable readyTask = this::becomeReady;
    private final Runnable endTask = this::reachEnd;
    private MediaSource source;
    private volatile int state = STATE_IDLE;
    private volatile boolean playWhenReady;
    private volatile long duration = C.TIME_UNSET;
    /** Position in ms at anchorTime (SystemClock.uptimeMillis). */
    private volatile long position;
    private volatile long anchorTime;
    private volatile float volume = 1f;

    SimpleExoPlayer(DrmSessionManager<FrameworkMediaCrypto> drmSessionManager) {
        this.drmSessionManager = drmSessionManager;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    /**
     * resetState is ignored here; with that flag set, ExoPlayer also drops the old timeline and
     * manifest.
     */
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        handler.removeCallbacksAndMessages(null);
        source = mediaSource;
        duration = C.TIME_UNSET;
        if (resetPosition) {
            position = 0;
        }
        setState(STATE_BUFFERING);
        handler.postDelayed(readyTask, BUFFERING_MS);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        anchor();
        this.playWhenReady = playWhenReady;
        scheduleEnd();
        notifyState();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return state;
    }

    public long getDuration() {
        return duration;
    }

    public long getCurrentPosition() {
        if (state != STATE_READY || !playWhenReady) return position;
        return Math.min(duration, position + SystemClock.uptimeMillis() - anchorTime);
    }

    public void seekTo(long positionMs) {
        position = Math.max(0, duration == C.TIME_UNSET ? positionMs : Math.min(positionMs, duration));
        anchorTime = SystemClock.uptimeMillis();
        if (state == STATE_READY || state == STATE_ENDED) {
            handler.removeCallbacks(readyTask);
            setState(STATE_BUFFERING);
            handler.postDelayed(readyTask, BUFFERING_MS);
        }
    }

    /** 0 mutes, 1 is full volume. */
    public void setVolume(float volume) {
        // Only stores the value, since nothing is played; ExoPlayer applies it to its audio
        // renderers.
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        if (state != STATE_IDLE) setState(STATE_IDLE);
    }

    public void release() {
        stop();
        listeners.clear();
        videoListeners.clear();
    }

    private void becomeReady() {
        if (duration == C.TIME_UNSET) {
            if (drmSessionManager != null) {
                try {
                    drmSessionManager.acquireSession();
                } catch (Exception e) {
                    ExoPlaybackException error = new ExoPlaybackException(ExoPlaybackException.TYPE_RENDERER, e);
                    for (EventListener listener : listeners) listener.onPlayerError(error);
                    stop();
                    return;
                }
            }
            duration = source.getDurationMs();
            position = Math.min(position, duration);
            // Always reports a 1280×720 size with no rotation, where ExoPlayer reports the decoded
            // stream's size.
            for (VideoListener listener : videoListeners) listener.onVideoSizeChanged(1280, 720, 0, 1f);
        }
        setState(STATE_READY);
    }

    private void reachEnd() {
        anchor();
        if (source instanceof AdsMediaSource) {
            // The ad has played: the content follows, and the ads loader reports the ad's end.
            AdsMediaSource ads = (AdsMediaSource) source;
            source = ads.content;
            duration = source.getDurationMs();
            position = 0;
            scheduleEnd();
            ads.adsLoader.onAdEnded(this);
            return;
        }
        setState(STATE_ENDED);
    }

    private void setState(int newState) {
        anchor();
        state = newState;
        scheduleEnd();
        notifyState();
    }

    private void notifyState() {
        boolean play = playWhenReady;
        int playbackState = state;
        for (EventListener listener : listeners) listener.onPlayerStateChanged(play, playbackState);
    }

    private void anchor() {
        position = getCurrentPosition();
        anchorTime = SystemClock.uptimeMillis();
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endTask);
        if (state == STATE_READY && (playWhenReady || position >= duration)) {
            handler.postDelayed(endTask, Math.max(0, duration - position));
        }
    }
}
