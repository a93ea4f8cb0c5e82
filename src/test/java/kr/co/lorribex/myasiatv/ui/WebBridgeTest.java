package kr.co.lorribex.myasiatv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.JsResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.common.Preference;

/** The toapp:// calls that WebViewController.handleUri answers, made as the page makes them. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    @Test
    public void loginLogoutAndPageCallsInTheMainScreen() {
        MainActivity main = MainUi.main(null);
        MainUi.toApp(main, "toapp://current_home?return_func=fnHome&return_id=r1&userid=kim&username=Kim&susrid=s1&ucn=u1");
        assertTrue(Preference.isLogin(main));
        assertEquals("u1", Preference.getUCN(main));
        // The answer joins return_id and the app version with a pipe, so r1 and 3.1 give "r1|3.1".
        assertEquals("window[\"fnHome\"]('true', \"r1|3.1\");", MainUi.script(main));

        // Here return_id carries an address, yet the page loaded after logout is the bare service
        // host.
        MainUi.toApp(main, "toapp://logout_yes?return_func=fnOut&return_id=https://web.standin.test/logout.asp");
        assertFalse(Preference.isLogin(main));
        assertEquals("https://web.standin.test", MainUi.page(main)); // then home

        MainUi.toApp(main, "toapp://open_play_url?return_func=f&return_id=r&url=https://web.standin.test/play.asp?vod_id=1001");
        // A play call starts the player with the URL in its PLAY_URL extra instead of loading the
        // URL in the main WebView.
        assertEquals("https://web.standin.test/play.asp?vod_id=1001", shadowOf(main).getNextStartedActivity().getStringExtra("PLAY_URL"));
        MainUi.toApp(main, "toapp://tolinkapp?return_func=f&return_id=r&url=https://web.standin.test/event/");
        assertEquals("https://web.standin.test/event/", MainUi.page(main));
        MainUi.toApp(main, "toapp://tolayeropen?return_func=f&return_id=r&url=https://web.standin.test/notice.asp");
        // A layer page opens as a separate screen, with the URL in its LOAD_URL extra.
        assertEquals("https://web.standin.test/notice.asp", shadowOf(main).getNextStartedActivity().getStringExtra("LOAD_URL"));
        MainUi.toApp(main, "toapp://tolink?return_func=f&return_id=r&url=https://example.test/out");
        assertEquals("android.intent.action.VIEW https://example.test/out", MainUi.started(main));
        // openurl takes the address straight after the question mark, with no url parameter.
        MainUi.toApp(main, "toapp://openurl?https://example.test/open");
        assertEquals("android.intent.action.VIEW https://example.test/open", MainUi.started(main));
        // A tel: link is handed to the system as a VIEW intent too.
        MainUi.toApp(main, "tel:0212345678");
        assertEquals("android.intent.action.VIEW tel:0212345678", MainUi.started(main));
        MainUi.toApp(main, "toapp://weblink?title=Notice&message=Go&url=https://example.test/w");
        // The dialog text joins the title, the message and the two buttons' labels with spaces;
        // the link opens only after the yes button is clicked.
        assertEquals("Notice Go 닫기 확인", MainUi.dialogText());
        MainUi.clickDialog(R.id.button_yes);
        assertEquals("android.intent.action.VIEW https://example.test/w", MainUi.started(main));
        MainUi.toApp(main, "toapp://setting?return_func=f&return_id=r");
        assertEquals(".ui.SettingActivity", MainUi.started(main));
        MainUi.toApp(main, "toapp://tolinkpayment");
        assertEquals(".ui.payment.PaymentActivity", MainUi.started(main));
        assertFalse(MainUi.toApp(main, "https://web.standin.test/other.asp")); // an ordinary link stays in the page
    }

    @Test
    public void aSecurePageLoadsNoPlainHttpContent() {
        MainActivity main = MainUi.main(null);
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, MainUi.web(main).getSettings().getMixedContentMode());
    }

    @Test
    public void answersThroughTheJsCallbacksAndHidesViews() {
        MainActivity main = MainUi.main(null);
        MainUi.toApp(main, "toapp://appVersion");
        // appVersion answers through the fixed function _return_app_version, not through a
        // return_func.
        assertEquals("_return_app_version('3.1')", MainUi.script(main));
        Preference.setBuyUcn(main, "u9");
        MainUi.toApp(main, "toapp://getbuyinappsubs");
        // Only the start is checked: the stored buy UCN is the first argument, and the remaining
        // arguments are not pinned.
        assertTrue(MainUi.script(main).startsWith("_getbuyinappsubs('u9',"));
        MainUi.toApp(main, "toapp://getbuyinapp");
        assertTrue(MainUi.script(main).startsWith("_getbuyinapp('"));

        // The closeloading call below must hide this same latest dialog.
        main.findViewById(R.id.logo_view).performClick(); // loading shows the progress
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        MainUi.toApp(main, "toapp://closeloading");
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        MainUi.toApp(main, "toapp://current_home?return_func=f&return_id=r&userid=&username=&susrid=");
        MainUi.toApp(main, "toapp://offtopmenu?return_func=fnTop&return_id=t");
        assertEquals(View.GONE, main.findViewById(R.id.main_header_layout).getVisibility());
        // The %20 in return_id is decoded to a space, and the apostrophe is kept inside the
        // double-quoted argument.
        MainUi.toApp(main, "toapp://offvideo?return_func=fnVideo&return_id=Kim's%20pick");
        assertEquals("window[\"fnVideo\"]('true', \"Kim's pick\");", MainUi.script(main)); // the id as written
    }

    @Test
    public void thePagesAlertAndConfirmAreCustomAlerts() {
        MainActivity main = MainUi.main(null);
        // The confirm gets a shadow-made result so that wasCancelled can be read; the alert
        // instead builds a JsResult whose receiver copies getResult into confirmed[0].
        JsResult confirm = org.robolectric.shadow.api.Shadow.newInstanceOf(JsResult.class);
        boolean[] confirmed = {false};
        JsResult alert = new JsResult(r -> confirmed[0] = r.getResult());
        shadowOf(MainUi.web(main)).getWebChromeClient().onJsConfirm(MainUi.web(main), "", "Sure?", confirm);
        // The dialog text joins the title, the message, then the no and yes labels.
        assertEquals("알림 Sure? 아니오 예", MainUi.dialogText());
        MainUi.clickDialog(R.id.button_no);
        assertTrue(shadowOf(confirm).wasCancelled());
        shadowOf(MainUi.web(main)).getWebChromeClient().onJsAlert(MainUi.web(main), "", "Saved", alert);
        assertEquals("알림 Saved 확인", MainUi.dialogText());
        MainUi.clickDialog(R.id.button_confirm);
        assertTrue(confirmed[0]);
        // Confirming also closes the dialog, so no dialog text is left.
        assertNull(MainUi.dialogText());
    }

    @Test
    public void playerHandsItsPageAndHomeBackToTheMainScreen() {
        MainActivity main = MainUi.main(null);
        MainUi.toApp(main, "toapp://open_play_url?return_func=f&return_id=r&url=https://web.standin.test/play.asp?vod_id=1001");
        // Peeked rather than taken, so the intent stays queued for MainUi.start and is kept to
        // pair the player's result with its request.
        Intent started = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity player = MainUi.start(main);
        MainUi.toApp(player, "toapp://tolinkapp?return_func=f&return_id=r&url=https://web.standin.test/event.asp");
        shadowOf(main).receiveResult(started, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        assertEquals("https://web.standin.test/event.asp", MainUi.page(main));

        MainUi.toApp(main, "toapp://open_play_url?return_func=f&return_id=r&url=https://web.standin.test/play.asp?vod_id=1001");
        started = shadowOf(main).peekNextStartedActivityForResult().intent;
        player = MainUi.start(main);
        // The home tab in the player ends with a result that makes the main screen load the bare
        // service host.
        player.findViewById(R.id.bottom_menu1).performClick();
        shadowOf(main).receiveResult(started, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        assertEquals("https://web.standin.test", MainUi.page(main));
    }
}
