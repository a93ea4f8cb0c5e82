package kr.co.lorribex.myasiatv.shopping.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Tells a double tap from a single tap: a second tap within DOUBLE_CLICK_TIME calls onDoubleClick,
 * otherwise onSingleClick runs once that time has passed.
 */
public abstract class DoubleClickListener implements View.OnClickListener {
    public static final long DOUBLE_CLICK_TIME = 300L;

    /**
     * Main looper, so onSingleClick runs on the UI thread like the taps.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mSingleClick = () -> {
        mWaiting = false;
        onSingleClick();
    };
    private boolean mWaiting;

    @Override
    public void onClick(View v) {
        if (mWaiting) {
            mWaiting = false;
            // Cancelling the pending single tap makes a double tap call only onDoubleClick; the
            // next tap starts a new wait.
            mHandler.removeCallbacks(mSingleClick);
            onDoubleClick();
        } else {
            mWaiting = true;
            mHandler.postDelayed(mSingleClick, DOUBLE_CLICK_TIME);
        }
    }

    public abstract void onDoubleClick();

    public abstract void onSingleClick();
}
