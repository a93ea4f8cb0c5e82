/*
 * Shows a product list popup whose body is a web page. The dialog opens only after that page first
 * finishes loading. Two static flags are shared by all calls: isShowing marks a popup in progress
 * and didLoad marks that its page has loaded. show returns early only when both are set.
 * WebViewController loads the product page URL. Its first onPageFinished shows the dialog, and
 * onClickPurchaseURL starts the animated dismiss and passes the URL to the PurchaseUrlCallback.
 * The dismiss listener clears isShowing.
 */
package kr.co.lorribex.myasiatv.shopping.ui.popup;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.shopping.model.response.ProductList;
import kr.co.lorribex.myasiatv.shopping.ui.web.WebViewCallbackAdapter;
import kr.co.lorribex.myasiatv.shopping.ui.web.WebViewController;
import kr.co.lorribex.myasiatv.shopping.utils.SwipeExpandView;
import kr.co.lorribex.myasiatv.util.CommonUtil;

public class ProductPopupView {

    /**
     * Set when a show begins, and cleared on dismiss or on a setup exception.
     */
    private static boolean isShowing = false;
    /**
     * Set by the first page-finished callback after a show begins.
     */
    private static boolean didLoad = false;

    private static int minViewHeight;
    private static int maxViewHeight;

    public static void show(AppCompatActivity activity, ProductList productList, PurchaseUrlCallback callback) {

        CommonUtil.hideKeyboard(activity);

        // The keyboard is still hidden even when the call returns early because a popup is already
        // showing; a popup whose page has not finished loading yet is asked for again.
        if(isShowing && didLoad)
            return;

        // didLoad is shared across calls. If a second show starts while an earlier page is still
        // loading, whichever page finishes first shows its dialog. The other then finds didLoad
        // already true and never shows.
        isShowing = true;
        didLoad = false;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_product_list, null);

        try {
            final AlertDialog dialog = new AlertDialog.Builder(activity).create();

            contentView.findViewById(R.id.background_view).setOnClickListener(v -> {
                dismissDialog(dialog, contentView);
            });

            contentView.findViewById(R.id.popup_close_button).setOnClickListener(v -> {
                dismissDialog(dialog, contentView);
            });

            // An empty title leaves the layout's default text. The count is wrapped in
            // parentheses, so 5 is shown as "(5)".
            if(!CommonUtil.isEmpty(productList.getProductTitle()))
                ((TextView)contentView.findViewById(R.id.product_title)).setText(productList.getProductTitle());
            ((TextView)contentView.findViewById(R.id.product_count)).setText("("+productList.getProductCount() + ")");

            WebView webView = contentView.findViewById(R.id.web_view);
            new WebViewController(activity, webView, new WebViewCallbackAdapter() {
                @Override
                public void onPageFinished(String url) {
                    super.onPageFinished(url);

                    // Page-finished can fire more than once for the same view, for example on
                    // later navigation. This guard opens the dialog only on the first.
                    if(!didLoad) {
                        didLoad = true;
                        showDialog(dialog, contentView);
                    }
                }

                @Override
                public void onClickPurchaseURL(String url) {

                    // The callback runs immediately, while the slide-down is still playing;
                    // isShowing is cleared only when the dismiss happens.
                    dismissDialog(dialog, contentView);
                    Log.d("Product", "url ==> " + url);
                    callback.onClickPurchaseURL(url);
                }
            }).loadUrl(productList.getProductPageUrl());

            // isShowing is reset here, or below when setup fails; a page that never finishes
            // loading leaves it set, but didLoad false lets the next call ask again.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isShowing = false;
                }
            });

            // The swipe detector resizes the web view between the product_cell4 and product_cell6
            // heights, driven from the product scrollbar view.
            minViewHeight = activity.getResources().getDimensionPixelSize(R.dimen.product_cell4_height);
            maxViewHeight = activity.getResources().getDimensionPixelSize(R.dimen.product_cell6_height);
            new SwipeExpandView(contentView.findViewById(R.id.product_scrollbar), webView, minViewHeight, maxViewHeight).startDetector();
        }
        catch(Exception e) {
            // Clearing the flag lets the next call try again after a failed setup.
            isShowing = false;
            e.printStackTrace();
        }
    }

    /**
     * Runs from the page-finished callback. By then the dialog object exists, but it has not been
     * shown yet.
     */
    private static void showDialog(AlertDialog dialog, View contentView) {
        dialog.show();
        dialog.setContentView(contentView);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x0000FF00));

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        View popupLayout = contentView.findViewById(R.id.popup_layout);
        Animation animation = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.slide_up);
        popupLayout.startAnimation(animation);
    }

    /**
     * Dismisses only after the slide-down ends. The dismiss listener set in show then clears
     * isShowing.
     */
    private static void dismissDialog(final AlertDialog dialog, View contentView) {
        View popupLayout = contentView.findViewById(R.id.popup_layout);
        Animation animation = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.slide_down);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialog.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        popupLayout.startAnimation(animation);
    }
}
