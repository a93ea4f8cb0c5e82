/*
 * Inserts an ad image layout into a given container and reports the user's clicks and the time
 * until closing. addView inflates the layout, keeps it hidden until the image loads, and wires its
 * buttons. Once the image shows, a one-shot timer enables the close button after the ad's skip
 * time. State is static, so one ad is handled at a time: a later addView replaces the stored
 * binding and container, and removeView clears the container and cancels the timer.
 */
package kr.co.lorribex.myasiatv.shopping.ui.views;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.databinding.LayoutAdImageViewBinding;
import kr.co.lorribex.myasiatv.shopping.model.response.AdItem;
import kr.co.lorribex.myasiatv.util.GlideUtil;

public class AdImageView {
    /**
     * Created only once the image loads; the tick itself and removeView cancel it.
     */
    static Timer mTimer = null;
    private static ViewGroup mParentView = null;
    private static LayoutAdImageViewBinding binding = null;
    /**
     * Wall-clock milliseconds when the image became visible, used to time how long the ad was
     * shown.
     */
    private static long adDisplayTime = 0;

    public static void addView(AppCompatActivity activity, ViewGroup parentView, AdItem ad, AdImageViewCallback callback) {
        binding = LayoutAdImageViewBinding.inflate(LayoutInflater.from(activity));
        parentView.addView(binding.getRoot());
        parentView.setVisibility(View.VISIBLE);
        // Kept invisible until the image finishes loading, so an empty frame is not shown.
        binding.getRoot().setVisibility(View.INVISIBLE);
        mParentView = parentView;
        setupUiElements(activity, ad, callback);
    }

    public static void removeView() {
        if (mParentView != null) {
            // Removes every child of the container, not only the ad layout.
            mParentView.removeAllViews();
            mParentView.setVisibility(View.GONE);
            mTimer.cancel();
        }
        mParentView = null;
    }

    private static void setupUiElements(AppCompatActivity activity, AdItem adItem, AdImageViewCallback callback) {
        GlideUtil.loadImage(adItem.getAdUrl(), binding.adImage, GlideUtil.ImageType.NORMAL_TYPE, new GlideUtil.OnLoadListener() {
            @Override
            public void onLoadFinish(Bitmap bitmap) {
                binding.getRoot().setVisibility(View.VISIBLE);
                // Counting from here leaves out load time: shown at 10,000 ms and closed at 15,500
                // ms reports 5,500.
                adDisplayTime = System.currentTimeMillis();
                mTimer = new Timer();
                // Runs once after getAdSkipTime() milliseconds. Its work is posted to the UI
                // thread because Timer runs tasks on its own thread.
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.closeButton.setEnabled(true);
                                binding.closeButton.setTextColor(activity.getResources().getColor(R.color.color_black, null));
                                mTimer.cancel();
                            }
                        });
                    }
                }, adItem.getAdSkipTime());

            }
        });

        binding.showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.didClickAD();
            }
        });

        // Disabled until the skip timer fires, so the ad cannot be closed early.
        binding.closeButton.setEnabled(false);
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view is removed before the callback runs, so the callback sees the container
                // already cleared.
                removeView();
                callback.didCloseAD(System.currentTimeMillis() - adDisplayTime);
            }
        });
    }

    public interface AdImageViewCallback {
        void didClickAD();
        void didCloseAD(long timeInterval);
    }
}
