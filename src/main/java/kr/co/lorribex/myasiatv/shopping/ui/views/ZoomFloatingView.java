/*
 * Turns a player container into a small floating picture with its own play, sound, close and zoom
 * controls, kept in static state so that one set of controls is tracked at a time. addView
 * inflates the controls into the parent and, after layout, animates the container down to 35% and
 * shifts it right and down. The zoom button animates it back to full size; when that finishes, it
 * notifies the owner and clears the controls. Playback goes through the ShoppingLiveFragment
 * passed in, while sound and close are reported through FloatingViewListener.
 */
package kr.co.lorribex.myasiatv.shopping.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kr.co.lorribex.myasiatv.databinding.LayoutZoomViewBinding;
import kr.co.lorribex.myasiatv.shopping.ui.ShoppingLiveFragment;

public class ZoomFloatingView {

    /**
     * Held statically so pause() can reach the play icon; it is cleared by removeView and at the
     * end of scaleUpView.
     */
    private static LayoutZoomViewBinding mBinding;

    public static void addView(Fragment fragment, ViewGroup parentView, ViewGroup zoomView, boolean isSoundOn, FloatingViewListener listener) {
        LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
        LayoutZoomViewBinding binding = LayoutZoomViewBinding.inflate(inflater);
        mBinding = binding;

        parentView.addView(binding.getRoot());
        parentView.setVisibility(View.VISIBLE);

        // The cast means the fragment passed in must be a ShoppingLiveFragment.
        ShoppingLiveFragment liveFragment = (ShoppingLiveFragment) fragment;

        /* 컨트롤 설정 */
        binding.playButton.setSelected(liveFragment.getCurrentPlayback());
        binding.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveFragment.getCurrentPlayback()) {
                    liveFragment.pause();
                } else {
                    liveFragment.play();
                }
                // The icon is read back from the fragment after the call rather than flipped, so
                // it follows the fragment's actual playback state.
                binding.playButton.setSelected(liveFragment.getCurrentPlayback());
            }
        });
        binding.zoomClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickCloseButton();
            }
        });
        binding.zoomSound.setSelected(isSoundOn);
        binding.zoomSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the icon is flipped here; changing the sound itself is left to the
                // listener.
                binding.zoomSound.setSelected(!binding.zoomSound.isSelected());
                listener.onClickSoundButton();
            }
        });
        binding.zoomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scaleUpView(parentView, zoomView, listener);
            }
        });

        // Posted so the parent has been measured first. Before layout its measured size would be
        // zero, which would make both target offsets zero.
        parentView.post(new Runnable() {
            @Override
            public void run() {
                scaleDownView(parentView, zoomView);
            }
        });
    }

    /** Drops the view of a screen closed while it is shown, so it is not kept alive. */
    public static void removeView() {
        mBinding = null;
    }

    /**
     * Only updates the icon; it does not pause playback.
     */
    public static void pause() {
        // No-op once the view is dismissed, since mBinding is cleared at the end of scaleUpView
        // or by removeView.
        if (mBinding != null) mBinding.playButton.setSelected(false);
    }

    private static void scaleDownView(ViewGroup parentView, ViewGroup zoomView) {
        // Offsets come from 35% of the parent's size. For 1080 x 1920, a width of 378 and a height
        // of 672 give translationX (int)(378 * 0.8) = 302 and translationY (int)(672 * 0.4) = 268.
        // Scaling uses the view's default center pivot.
        int height = (int) (parentView.getMeasuredHeight() * 0.35f);
        int width = (int) (parentView.getMeasuredWidth() * 0.35f);

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(zoomView, "scaleX", 1f, 0.35f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(zoomView, "scaleY", 1f, 0.35f);

        animatorSet.playTogether(
                ObjectAnimator.ofFloat(zoomView, "translationX", (int) (width * 0.8)),
                ObjectAnimator.ofFloat(zoomView, "translationY", (int) (height * 0.4)),
                scaleX, scaleY);

        // Start the animations
        animatorSet.start();
    }

    private static void scaleUpView(ViewGroup parentView, ViewGroup zoomView, FloatingViewListener listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Reverses scaleDownView, returning to scale 1 and zero translation from wherever the view
        // currently is.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(zoomView, "scaleX", 0.35f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(zoomView, "scaleY", 0.35f, 1f);

        animatorSet.playTogether(
                ObjectAnimator.ofFloat(zoomView, "translationX", 0f),
                ObjectAnimator.ofFloat(zoomView, "translationY", 0f),
                scaleX, scaleY);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The owner is told before the controls are removed and the parent is hidden.
                listener.onDismissView();
                mBinding = null;
                parentView.removeAllViews();
                parentView.setVisibility(View.GONE);
            }
        });

        // Start the animations
        animatorSet.start();
    }

    public interface FloatingViewListener {
        void onClickCloseButton();
        void onClickSoundButton();
        void onDismissView();
    }
}
