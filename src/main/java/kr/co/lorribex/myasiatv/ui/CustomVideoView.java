package kr.co.lorribex.myasiatv.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Video view that shrinks one side of its measured size so the video's aspect ratio is kept inside
 * the space the parent offers.
 */
public class CustomVideoView extends VideoView {

    private static final String TAG = "CustomVideoView";

    private int mVideoWidth;
    private int mVideoHeight;

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // mVideoWidth and mVideoHeight are never assigned here, so they stay 0 and the aspect step
        // below is skipped unless something else sets them; the size starts from super's, which
        // already keeps the video's aspect ratio.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Keep the video's aspect ratio inside the measured bounds
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            // Cross-multiplying compares the ratios without division; e.g. a 1920x1080 video in
            // 1000x1000 gives 1920000 > 1080000, so height becomes 1000*1080/1920 = 562.
            if ( mVideoWidth * height > width * mVideoHeight ) {
                height = width * mVideoHeight / mVideoWidth;
            } else if ( mVideoWidth * height < width * mVideoHeight ) {
                width = height * mVideoWidth / mVideoHeight;
            }
        }
        // The listener is called after setMeasuredDimension on every measure pass, so it may fire
        // several times per layout.
        setMeasuredDimension(width, height);
        if (listener != null) {
            listener.onMeasuredVideoView(width, height);
        }
    }

    private OnMeasuredListener listener;

    public interface OnMeasuredListener {
        void onMeasuredVideoView(int width, int height);
    }

    public void setOnMeasuredListener(OnMeasuredListener listener) {
        this.listener = listener;
    }


}
