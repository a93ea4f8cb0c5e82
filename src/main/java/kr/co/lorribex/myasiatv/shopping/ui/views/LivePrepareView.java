package kr.co.lorribex.myasiatv.shopping.ui.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.lorribex.myasiatv.databinding.LayoutLivePrepareViewBinding;
import kr.co.lorribex.myasiatv.shopping.model.response.Stream;
import kr.co.lorribex.myasiatv.shopping.utils.DateUtil;

public class LivePrepareView {

    /**
     * Shared by every instance; addView first removes an earlier view and cancels its timer.
     */
    static Timer mTimer;
    private static LayoutLivePrepareViewBinding binding;
    private static ViewGroup mParentView;

    public static void addView(AppCompatActivity activity, ViewGroup parentView, Stream stream, LivePrepareViewCallback callback) {
        removeView();
        LayoutInflater inflater = LayoutInflater.from(activity);
        binding = LayoutLivePrepareViewBinding.inflate(inflater);
        parentView.addView(binding.getRoot());
        parentView.setVisibility(View.VISIBLE);
        mParentView = parentView;

        setupUiElements(activity, stream, callback);
    }

    public static void removeView() {
        if (mParentView != null) {
            mParentView.removeAllViews();
            mParentView.setVisibility(View.GONE);
            // Assumes setupUiElements already created the timer; mParentView is only set together
            // with it in addView.
            mTimer.cancel();
        }
        mParentView = null;
    }

    private static void setupUiElements(AppCompatActivity activity, Stream model, LivePrepareViewCallback callback) {

        /** 방송 시작 시간 설정 */
        Date date = DateUtil.stringToDate(model.getStartDate(), Stream.DATE_FORMAT);
        // The display pattern carries Korean literals and the locale's AM/PM marker, so output
        // depends on the device locale.
        binding.startTimeText.setText(DateUtil.dateToString(date, "M월 d일 a hh:mm"));

        /** 카운트다운 타이머 설정 */
        mTimer = new Timer();
        // Fires at once and then every 1000 ms on a background thread; UI work is posted back to
        // the main thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String timeFormat = model.getWideTimeFormatToStart();
                        // Stops ticking once the countdown text reaches zero and asks the
                        // owner to sync the stream a second later, while this view still shows
                        // (start_date has whole seconds, so the server may still answer prepare
                        // and the next view starts at zero); the zero text is still written below.
                        if ("00 : 00 : 00".equals(timeFormat)) {
                            mTimer.cancel();
                            View root = binding.getRoot();
                            root.postDelayed(() -> {
                                if (root.isAttachedToWindow()) callback.syncStream(model);
                            }, 1000);
                        }
                        binding.countDownText.setText(timeFormat);
                    }
                });
            }
        }, 0 , 1000);
    }

    public interface LivePrepareViewCallback {
        void syncStream(Stream stream);
    }
}
