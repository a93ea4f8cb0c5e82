package kr.co.lorribex.myasiatv.shopping.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the activity's visible area: the keyboard counts as shown when it covers more than a
 * quarter of the content's height.
 */
public class KeyboardVisibility {

    public interface OnKeyboardVisibilityListener {
        void onVisibilityChanged(boolean visible, Rect rect);
    }

    private static View sContent;
    private static ViewTreeObserver.OnGlobalLayoutListener sLayoutListener;

    /** Replaces the listener set before, so only the latest one is called. */
    public static void setKeyboardVisibilityListener(Activity activity, OnKeyboardVisibilityListener listener) {
        // Only one listener exists at a time. The previous one is detached from its own content
        // view first, so an earlier activity's listener stops firing.
        if (sContent != null) {
            sContent.getViewTreeObserver().removeOnGlobalLayoutListener(sLayoutListener);
        }
        View content = activity.findViewById(android.R.id.content);
        sContent = content;
        sLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so nothing is reported until the keyboard first counts as shown. After
            // that, only changes are reported.
            private boolean mVisible;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                content.getWindowVisibleDisplayFrame(rect);
                int height = content.getRootView().getHeight();
                // For example, root height 2000 with visible bottom 1400 hides 600, which is more
                // than 500, so the keyboard is shown. A root height of 0 never counts as shown.
                boolean visible = height > 0 && height - rect.bottom > height / 4;
                if (visible != mVisible) {
                    mVisible = visible;
                    listener.onVisibilityChanged(visible, rect);
                }
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(sLayoutListener);
    }
}
