/*
 * Shows a looping ad carousel in the shopping layout that moves forward every three seconds.
 * showAdView pads a copy of the ad list with a copy of the last ad in front and a copy of the
 * first ad behind, binds it to the pager and wires the arrows. A page callback jumps from a
 * padding copy to the real ad it mirrors once scrolling stops. The timer and the pager holding the
 * callback are static, so one carousel is driven at a time, and stopAdTimer must be called to halt
 * it.
 */
package kr.co.lorribex.myasiatv.shopping.ui.views;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.lorribex.myasiatv.databinding.LayoutShoppingMainBinding;
import kr.co.lorribex.myasiatv.shopping.model.response.AdItem;
import kr.co.lorribex.myasiatv.shopping.ui.adapter.AdViewPagerAdapter;

public class AdBannerView {

    /**
     * The pager that has the page-change callback, so that it is registered once per pager; each
     * shopping start inflates a new one.
     */
    private static ViewPager2 mCallbackPager;
    /**
     * Single shared timer: startTimer replaces it and stopAdTimer clears it, so at most one
     * auto-advance schedule runs.
     */
    private static Timer mAdTimer = null;

    public static void showAdView(AppCompatActivity activity, LayoutShoppingMainBinding binding, List<AdItem> adList, AdBannerViewCallback callback) {
        // Copying keeps the padding out of the caller's list; an empty list makes get(0) throw, so
        // at least one ad is required.
        List<AdItem> bannerList = new ArrayList<>(adList);
        binding.adLayout.setVisibility(View.VISIBLE);
        AdItem firstAdItem = bannerList.get(0);
        // Example: A, B, C becomes C, A, B, C, A, so stepping left from A reaches a copy of C and
        // stepping right from C reaches a copy of A.
        bannerList.add(0, bannerList.get(bannerList.size()-1));
        bannerList.add(firstAdItem);
        AdViewPagerAdapter adAdapter = new AdViewPagerAdapter(bannerList, new AdViewPagerAdapter.OnClickListener() {
            @Override
            public void didClickAD(AdItem ad) {
                callback.didClickAD(ad);
            }
        });
        binding.adViewPager.setAdapter(adAdapter);
        // Position 1 is the first real ad. With swipes off, only the arrows and the timer move the
        // pager.
        binding.adViewPager.setCurrentItem(1, false);
        binding.adViewPager.setUserInputEnabled(false);
        // The indicator counts only real ads, 3 in the example, and page 1 maps to dot 0.
        binding.pagerIndicator.setCount(bannerList.size() - 2);

        if (mCallbackPager != binding.adViewPager) {
            binding.adViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                boolean forceScroll = false;
                int mPosition = 0;

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // On reaching a padding copy, remember the matching real position; the jump
                    // waits until scrolling is idle so the animation is not cut off. The size is
                    // the pager's current list, which a later call may have replaced.
                    int size = binding.adViewPager.getAdapter().getItemCount();
                    // In the five-page example, page 0 maps to page 3 (the real C) and page 4 maps
                    // to page 1 (the real A).
                    if (position == 0) {
                        forceScroll = true;
                        mPosition = size - 2;
                    } else if (position == size - 1) {
                        forceScroll = true;
                        mPosition = 1;
                    }
                    binding.pagerIndicator.setSelection(position-1);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (state == ViewPager2.SCROLL_STATE_IDLE && forceScroll) {
                        binding.adViewPager.setCurrentItem(mPosition, false);
                    }
                    // Cleared on every state change, so the jump happens only if the first change
                    // after the selection is idle.
                    forceScroll = false;
                }
            });
        }

        binding.adLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.adViewPager.setCurrentItem(binding.adViewPager.getCurrentItem() - 1, true);
                // Restarting the timer gives a full three seconds after a manual move.
                startTimer(activity, binding);
            }
        });

        binding.adRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.adViewPager.setCurrentItem(binding.adViewPager.getCurrentItem() + 1, true);
                startTimer(activity, binding);
            }
        });

        startTimer(activity, binding);

        // Recorded last, so the check above compares against the pager from the previous call.
        mCallbackPager = binding.adViewPager;
    }

    public static void startTimer(AppCompatActivity activity, LayoutShoppingMainBinding binding) {
        stopAdTimer();
        mAdTimer = new Timer();
        // The first tick comes after 3000 ms. Each tick clicks the right arrow, which restarts
        // this timer, so every tick runs on a fresh timer.
        mAdTimer.schedule(new TimerTask() { // 배너 slide animation timer start
            @Override
            public void run() {
                // Timer tasks run on the timer's own thread, so the click is posted to the UI
                // thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.adRightArrow.performClick();
                    }
                });
            }
        }, 3000, 3000);
    }

    public static void stopAdTimer() {
        if (mAdTimer != null) {
            mAdTimer.cancel();
            mAdTimer = null;
        }
    }

    public interface AdBannerViewCallback {
        void didClickAD(AdItem ad);
    }
}
