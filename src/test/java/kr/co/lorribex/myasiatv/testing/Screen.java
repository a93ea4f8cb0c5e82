package kr.co.lorribex.myasiatv.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import kr.co.lorribex.myasiatv.R;

/** Test helper: the calls a page makes to the app, and the alert the app shows. */
public final class Screen {

    private Screen() {
    }

    /** A call from the page in the activity's WebView: the page navigates to the URL and the WebViewClient gets it. */
    public static boolean pageCalls(Activity activity, String url) {
        // Robolectric's WebView loads nothing, so a page navigation is delivered to the client by
        // hand. The result is whether the client took the URL.
        WebView webView = activity.findViewById(R.id.web_view);
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    /** The text of the alert in front, or null (no dialog, or another kind such as the loading spinner). */
    public static String alertText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Any other dialog has no R.id.alert_text, so findViewById gives null and so does this
        // method.
        TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.alert_text);
        return text == null ? null : text.getText().toString();
    }
}
