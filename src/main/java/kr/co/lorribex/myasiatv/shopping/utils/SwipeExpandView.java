/*
 * Lets vertical drags on an indicator view resize a separate target view, keeping the target's
 * layout height between the minimum and maximum given to the constructor. startDetector must run
 * first: it sets the target to the minimum height and installs the touch listener, which records
 * the drag origin on down and sets the height again on every move and up.
 */
package kr.co.lorribex.myasiatv.shopping.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lets a drag on the indicator resize the target between minHeight and maxHeight: dragging up
 * grows it, dragging down shrinks it.
 */
public class SwipeExpandView {
    private final View mIndicator;
    private final View mTarget;
    private final int mMinHeight;
    private final int mMaxHeight;
    private float mStartY;
    private int mStartHeight;

    public SwipeExpandView(View indicator, View target, int minHeight, int maxHeight) {
        mIndicator = indicator;
        mTarget = target;
        mMinHeight = minHeight;
        mMaxHeight = maxHeight;
    }

    public void startDetector() {
        setHeight(mMinHeight);
        mIndicator.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mStartY = event.getRawY();
                    mStartHeight = mTarget.getLayoutParams().height;
                    return true;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    // Raw Y gets smaller as the finger moves up, so start minus current is
                    // positive for an upward drag: a 300 px target touched at Y 800 and dragged to
                    // Y 650 asks for 300 + 150 = 450 px.
                    setHeight(mStartHeight + (int) (mStartY - event.getRawY()));
                    return true;
                default:
                    return false;
            }
        });
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams params = mTarget.getLayoutParams();
        if (params == null) {
            return;
        }
        // Clamps the requested height: with min 200 and max 600, a request of 650 becomes 600 and
        // 150 becomes 200. If min is above max, min always wins.
        params.height = Math.max(mMinHeight, Math.min(mMaxHeight, height));
        mTarget.setLayoutParams(params);
    }
}
