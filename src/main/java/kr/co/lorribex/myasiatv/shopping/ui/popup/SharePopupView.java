/*
 * Shows a share popup with five destination buttons and reports which one was tapped. Each button
 * calls the OnSelectListener with its ShareButton value and then clicks the close button. The
 * popup therefore closes through the same animated path used by the close button and the
 * background. Only the window width is set to match the parent. dismissDialog dismisses the dialog
 * when the slide-down starts, not when it ends. Setup exceptions are swallowed, and no popup
 * appears.
 */
package kr.co.lorribex.myasiatv.shopping.ui.popup;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.util.CommonUtil;

public class SharePopupView {

    /**
     * One value per share button. Each value is bound to its button in show.
     */
    public enum ShareButton {
        SHARE_BUTTON_KAKAO,
        SHARE_BUTTON_NAVER,
        SHARE_BUTTON_FB,
        SHARE_BUTTON_TWITTER,
        SHARE_BUTTON_URL
    }

    public interface OnSelectListener {
        void onItemSelected(ShareButton which);
    }

    public static void show(AppCompatActivity activity, OnSelectListener listener) {
        CommonUtil.hideKeyboard(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_shopping_share, null);

        try {
            final AlertDialog dialog = new AlertDialog.Builder(activity).create();

            contentView.findViewById(R.id.background_view).setOnClickListener(v -> {
                dismissDialog(dialog, contentView);
            });

            // Kept in a local variable so that each share button can close the popup by clicking
            // it.
            View close = contentView.findViewById(R.id.popup_close_button);
            close.setOnClickListener(v -> {
                dismissDialog(dialog, contentView);
            });

            contentView.findViewById(R.id.button_kakao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs while the popup is still showing. If it throws, the close
                    // click below is skipped.
                    listener.onItemSelected(ShareButton.SHARE_BUTTON_KAKAO);
                    // performClick runs the close listener right away, which starts the slide-down
                    // dismissal.
                    close.performClick();
                }
            });

            contentView.findViewById(R.id.button_naver).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemSelected(ShareButton.SHARE_BUTTON_NAVER);
                    close.performClick();
                }
            });

            contentView.findViewById(R.id.button_fb).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemSelected(ShareButton.SHARE_BUTTON_FB);
                    close.performClick();
                }
            });

            contentView.findViewById(R.id.button_twitter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemSelected(ShareButton.SHARE_BUTTON_TWITTER);
                    close.performClick();
                }
            });

            contentView.findViewById(R.id.button_url).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemSelected(ShareButton.SHARE_BUTTON_URL);
                    close.performClick();
                }
            });

            showDialog(dialog, contentView);
        } catch(Exception exception) {
        }
    }

    private static void showDialog(AlertDialog dialog, View contentView) {
        dialog.show();
        dialog.setContentView(contentView);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Only the width is widened; the height keeps whatever the dialog's window already had.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x0000FF00));

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        View popupLayout = contentView.findViewById(R.id.popup_layout);
        Animation animation = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.slide_up);
        popupLayout.startAnimation(animation);
    }

    /**
     * Used by the background, the close button and every share button.
     */
    private static void dismissDialog(final AlertDialog dialog, View contentView) {
        View popupLayout = contentView.findViewById(R.id.popup_layout);
        Animation animation = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.slide_down);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The dialog is dismissed as soon as the slide-down starts, rather than after it
                // ends as in the other popups.
                dialog.dismiss();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        popupLayout.startAnimation(animation);
    }
}
