/*
 * Shows a full-screen notice popup with a title and text over the given activity. show hides the
 * keyboard, inflates the layout and wires the background and close button to an animated dismiss.
 * It then attaches a SwipeExpandView to the scroll view, bounded by two dimension heights, and
 * opens the dialog. showDialog opens the dialog, installs the view, widens the window and plays a
 * slide-up. dismissDialog plays a slide-down and dismisses the dialog when it ends. Exceptions
 * during setup are swallowed, and no popup appears.
 */
package kr.co.lorribex.myasiatv.shopping.ui.popup;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.shopping.utils.SwipeExpandView;
import kr.co.lorribex.myasiatv.util.CommonUtil;

public class NoticePopupView {

    /**
     * Overwritten on every show. They are only read to build the SwipeExpandView.
     */
    private static int minViewHeight;
    private static int maxViewHeight;

    public static void show(AppCompatActivity activity, String title, String text) {
        CommonUtil.hideKeyboard(activity);

        // Runs before the try, so an exception from inflation or from hiding the keyboard reaches
        // the caller.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_shopping_notice, null);

        try {
            final AlertDialog dialog = new AlertDialog.Builder(activity).create();

            contentView.findViewById(R.id.background_view).setOnClickListener(v -> {
                dismissDialog(dialog, contentView);
            });

            contentView.findViewById(R.id.popup_close_button).setOnClickListener(v -> {
                dismissDialog(dialog, contentView);
            });

            ((TextView)contentView.findViewById(R.id.popup_title)).setText(title);

            ((TextView)contentView.findViewById(R.id.notice_text)).setText(text);

            minViewHeight = activity.getResources().getDimensionPixelSize(R.dimen.product_cell4_height);
            maxViewHeight = activity.getResources().getDimensionPixelSize(R.dimen.product_cell6_height);
            // Gives the swipe detector the collapsed and expanded heights, read from the
            // product_cell4 and product_cell6 dimensions.
            new SwipeExpandView(contentView.findViewById(R.id.expand_indicator), contentView.findViewById(R.id.scroll_view), minViewHeight, maxViewHeight).startDetector();

            showDialog(dialog, contentView);
        }
        catch(Exception ignored) {
        }
    }

    private static void showDialog(AlertDialog dialog, View contentView) {
        // setContentView comes after show() so the inflated view replaces the dialog's own content
        // once the dialog exists.
        dialog.show();
        dialog.setContentView(contentView);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Both dimensions match the parent so that background_view can cover the screen and catch
        // taps outside the popup.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // The color's alpha byte is zero, so the window background is fully transparent.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x0000FF00));

        // Cancelling by the back key or by a touch outside goes through the dialog directly. It
        // does not pass through dismissDialog's slide-down.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        View popupLayout = contentView.findViewById(R.id.popup_layout);
        Animation animation = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.slide_up);
        popupLayout.startAnimation(animation);
    }

    private static void dismissDialog(final AlertDialog dialog, View contentView) {
        View popupLayout = contentView.findViewById(R.id.popup_layout);
        Animation animation = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.slide_down);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissed once the slide-down has played, so the exit animation is seen.
                dialog.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        popupLayout.startAnimation(animation);
    }
}
