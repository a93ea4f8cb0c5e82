/*
 * Reports the playback position of the video being watched to the server every 15 seconds. start
 * stores the start time in seconds and posts a self-reposting runnable that adds 15 and sends the
 * position. stop removes that runnable and resets the position to -1, meaning not running.
 * sendLogToServer also maps ad actions onto separate time fields.
 */
package kr.co.lorribex.myasiatv.bookmark;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import kr.co.lorribex.myasiatv.api.ServiceImpl;
import kr.co.lorribex.myasiatv.model.VideoData;

/**
 * 시청 중인 영상에 대하여, 15초 간격으로 북마크를 수행함
 */
public class BookmarkHandler {
    static final int BOOKMARK_PERIOD = 15 * 1000;
    private static BookmarkHandler instance;

    private Runnable mRunnable;
    private Handler mHandler;
    private long mLastPosition = -1;
    private Context mContext;

    synchronized public static BookmarkHandler getInstance(Context context) {
        if(instance == null) {
            instance = new BookmarkHandler();
            // Only the first caller's context is kept; later calls return the same instance
            // unchanged.
            instance.mContext = context;
        }
        return instance;
    }

    public void start(final VideoData vodData, long currentTime) {
        // Milliseconds become whole seconds, e.g. 61500 becomes 61.
        mLastPosition = currentTime/1000L;

        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // The position is advanced by a fixed 15, matching BOOKMARK_PERIOD, rather than
                // being read from the player.
                mLastPosition += 15;
                sendLogToServer(vodData, "", mLastPosition, "", "");
                mHandler.postDelayed(mRunnable, BOOKMARK_PERIOD);
            }
        };
        mHandler.postDelayed(mRunnable, BOOKMARK_PERIOD);
    }

    public void stop() {
        // -1 means not started, in which case mHandler may still be null.
        if(mLastPosition != -1) {
            mHandler.removeCallbacks(mRunnable);
            mHandler = null;
            mRunnable = null;
        }
        mLastPosition = -1;
    }

    public void dispose() {
        stop();
        mHandler = null;
    }

    public void sendLogToServer(VideoData videoData, String action, final long timeInSec, String errorCode, String errorDesc) {
        String playTime;
        String adClickTime;
        String adSkipTime;
        if("adclick".equals(action)) {
            adClickTime = "" + timeInSec;
            adSkipTime = playTime = "";
        }
        else if("adskip".equals(action)) {
            adSkipTime = "" + timeInSec;
            playTime = adClickTime = "";
            action = "adclick";
        }
        else {
            adClickTime = adSkipTime = "";
            playTime = "";
            // An empty action is a plain bookmark and carries playTime; any other action sends all
            // three times empty.
            if("".equals(action)) {
                playTime = "" + timeInSec;
            }
        }

        ServiceImpl.setPlayVideo(mContext, videoData.getVodId(), playTime, videoData.getTransNo(), action, errorCode, errorDesc, adSkipTime, adClickTime, videoData.getUcn(), new ServiceImpl.OnResultListener() {
            @Override
            public void response(Object response, String error) {
                if(error == null)
                    Log.d("TAG", "bookmark success - " + timeInSec);
            }
        });
    }
}
