/*
 * Turns playback status changes into watch-log requests and, while playing, sends periodic updates
 * from a background Timer. changeActionStatus is the entry point: START halts the timer and sends
 * a start request, PLAY starts the timer, and any other action stops it. An update is sent only
 * when the action differs from the last one recorded. Each tick promotes a repeated PLAY to
 * PLAYING, copies bitrate and position from the VideoPlayerHandler into KCPA.PlayData and sends an
 * update. mBeforeActionStatus and the KCPA fields are read and written from both the caller's
 * thread and the timer thread.
 */
package com.cytarix.analytics.timer;

import android.content.Context;

import com.cytarix.analytics.KCPA;
import com.cytarix.analytics.VideoPlayerHandler;
import com.cytarix.analytics.common.CLog;
import com.cytarix.analytics.request.Request_watchLog;

import java.util.Timer;
import java.util.TimerTask;

public class StatusTimerSingleton {
    private static final String TIMER_NAME = "StatusTimer";
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    private boolean mIsRunning = false;
    private VideoPlayerHandler mVideoPlayerHandler;
    /**
     * stop sets this lock and start clears it. A tick already under way when stop runs sees the
     * lock and returns without sending.
     */
    private boolean mIsTimerLock = false;
    private String mBeforeActionStatus = "";

    /**
     * The holder class is initialised on the first getInstance call, which creates the single
     * instance lazily. The context argument is not used.
     */
    private static class LazyHolder {
        private static final StatusTimerSingleton INSTANCE = new StatusTimerSingleton();
    }

    public static StatusTimerSingleton getInstance(Context context) {
        return LazyHolder.INSTANCE;
    }

    public void setVideoPlayerHandler(VideoPlayerHandler videoPlayerHandler) {
        mVideoPlayerHandler = videoPlayerHandler;
    }

    public void changeActionStatus(final Context context) {
        if ("START".equalsIgnoreCase(KCPA.PlayData.actionType)) {
            stop();

            if (!mBeforeActionStatus.equalsIgnoreCase(KCPA.PlayData.actionType)) {
                Request_watchLog request_watchLog = new Request_watchLog();
                request_watchLog.start(context);
            }
            mBeforeActionStatus = KCPA.PlayData.actionType;

        } else {
            // Taken before stop() clears it, so an unchanged status is not sent again.
            String beforeActionStatus = mBeforeActionStatus;
            // start also unlocks ticks. If a timer is already running, it keeps its existing
            // schedule.
            if ("PLAY".equalsIgnoreCase(KCPA.PlayData.actionType)) {
                start(context);

            } else {
                // Any action other than PLAY or START halts the periodic reports.
                stop();
            }

            if (beforeActionStatus.equalsIgnoreCase(KCPA.PlayData.actionType)) {
                return;
            }

            // Sends the new status at once rather than waiting for the next tick.
            Request_watchLog request_watchLog = new Request_watchLog();
            request_watchLog.update(context);
            mBeforeActionStatus = KCPA.PlayData.actionType;
        }

    }

    private void start(final Context context) {
        mIsTimerLock = false;
        if (mIsRunning) {
            return;
        }

        mIsRunning = true;
        mTimer = new Timer(TIMER_NAME);
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (mIsTimerLock) {
                    return;
                }

                // Continued playback is reported as PLAYING
                if ("PLAY".equalsIgnoreCase(KCPA.PlayData.actionType)
                        && ("PLAY".equalsIgnoreCase(mBeforeActionStatus)
                        || "PLAYING".equalsIgnoreCase(mBeforeActionStatus))) {
                    // After PLAY, the first tick sends PLAYING. Later ticks keep sending PLAYING
                    // because this test needs actionType to be PLAY.
                    KCPA.PlayData.actionType = "PLAYING";
                }

                try {
                    // If no handler was set, the call throws a NullPointerException, which is
                    // caught, and the previous bitrate stays in PlayData.
                    KCPA.PlayData.bitrate = mVideoPlayerHandler.getBitrate();
                } catch (Exception e) {
                    CLog.log_debug("VideoPlayerHandler getBitrate() error.");
                }

                try {
                    KCPA.PlayData.playbackPosition = mVideoPlayerHandler.getPlaybackPosition();
                } catch (Exception e) {
                    CLog.log_debug("VideoPlayerHandler getPlaybackPosition() error.");
                }

                mBeforeActionStatus = KCPA.PlayData.actionType;
                Request_watchLog request_watchLog = new Request_watchLog();
                request_watchLog.update(context);
            }
        };
        // The first run comes one interval after scheduling and repeats every interval, in
        // milliseconds. With checkIntervalSec 10, runs come at 10000 ms and every 10000 ms after.
        mTimer.schedule(mTimerTask, KCPA.KcpaData.checkIntervalSec * 1000, KCPA.KcpaData.checkIntervalSec * 1000);
    }

    private void stop() {
        // The lock is set first so that a tick racing with cancellation does not send.
        mIsTimerLock = true;

        if (mTimer != null) {
            // A cancelled Timer cannot be reused, so it is dropped here and start creates a new
            // one.
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        mIsRunning = false;

        // Resetting the previous status makes the next START always send a request.
        mBeforeActionStatus = "";
    }
}
