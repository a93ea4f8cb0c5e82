/*
 * Robolectric tests of the payment screen against the shared StandInServer and the StoreBilling
 * client. Each test logs in a fixed user with a fresh UCN. It then opens the screen the way the
 * main screen's drawer does and waits for the loading view to hide. From there it drives the
 * subscription, one-time, restore and cancel buttons. A store purchase goes through only when
 * StoreBilling.completeNextPurchase is called before the tap. Results go back to MainActivity
 * through receiveResult, and calling open() again shows the status the server now returns.
 */
package kr.co.lorribex.myasiatv.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.api.ServiceImpl;
import kr.co.lorribex.myasiatv.common.Preference;
import kr.co.lorribex.myasiatv.testing.AppStart;
import kr.co.lorribex.myasiatv.testing.Screen;
import kr.co.lorribex.myasiatv.testing.Wait;
import kr.co.lorribex.myasiatv.ui.MainActivity;
import standin.billing.StoreBilling;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    private static final String SERVICE = "https://web.standin.test";

    private Context app;
    private MainActivity main;
    private Intent payIntent;

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class, before setUp first runs.
        StandInServer.shared();
    }

    @Before
    public void setUp() {
        StoreBilling.reset();
        app = RuntimeEnvironment.getApplication();
        Preference.setLogin(app, "tester", "Tester", "susrid1");
        // Each test is its own user on the shared server.
        Preference.setUCN(app, "ucn-" + System.nanoTime());
        AppStart.stored(app, "pay-device");
    }

    /** Taps the drawer's Pay button in MainActivity and opens the screen it starts. */
    private PaymentActivity open() {
        // JUnit builds a new test object per test, so main starts null in each test and is then
        // reused by later open() calls in that test.
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        main.findViewById(R.id.btn_buy_auth_payment).performClick();
        // This call takes the intent off the queue, so it is kept in payIntent for returnToMain to
        // pair the result with this request.
        payIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), payIntent.getComponent().getClassName());
        assertEquals("tester", payIntent.getStringExtra("USER_ID"));
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, payIntent).setup().get();
        // The texts are read right after this, so the first status request must have ended and the
        // loading view be hidden.
        Wait.until(() -> activity.viewLoading.getVisibility() != View.VISIBLE, 10000);
        return activity;
    }

    /** Hands the screen's result to MainActivity, as Android does when it closes. */
    private void returnToMain(PaymentActivity activity) {
        // Uses the intent of the last open(), so call it for the screen that open() returned most
        // recently.
        shadowOf(main).receiveResult(payIntent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
    }

    private static void waitFinished(Activity activity) {
        // A finished screen is the sign of success here: the failure tests show that the screen
        // stays open on an error.
        Wait.until(activity::isFinishing, 10000);
    }

    @Test
    public void opensWithBuyStatusInSiteLanguage() {
        // With the site language set to eng, the screen's texts come in English instead of Korean.
        Preference.setSiteLanguage(app, "eng");
        PaymentActivity activity = open();

        assertEquals("Premium Membership", activity.textTitle.getText().toString());
        assertEquals("You are using the free membership.", activity.textPeriod.getText().toString());

        // The bottom menu's home button returns to the main screen's home page.
        activity.mBottomMenu.findViewById(R.id.bottom_menu1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("home", shadowOf(activity).getResultIntent().getStringExtra("EXTRA_CALLBACK_URL"));
    }

    @Test
    public void unpaidSubscriptionRecordsNothing() {
        PaymentActivity activity = open();
        activity.btnSubs.performClick();
        // Runs the queued main-looper tasks, so the store's answer and the alert arrive before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        // Without completeNextPurchase the store reports no payment, so the screen shows an alert
        // and stores no token.
        assertEquals("결제가 완료되지 않았습니다.", Screen.alertText());
        assertFalse(activity.isFinishing());
        assertNull(Preference.getBuyPurchaseToken(app));
        // A fresh open() asks the server again and still gets the free-membership text.
        assertEquals("현재 무료 이용중입니다.", open().textPeriod.getText().toString());
    }

    @Test
    public void completedSubscriptionIsStoredAndRecorded() {
        PaymentActivity activity = open();
        // Must come before the tap, since it makes the store complete the purchase that the tap
        // starts.
        StoreBilling.completeNextPurchase();
        activity.btnSubs.performClick();
        waitFinished(activity);

        assertEquals("premium_month_subs", Preference.getBuySku(app));
        assertEquals(Preference.getUCN(app), Preference.getBuyUcn(app));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String redirect = shadowOf(activity).getResultIntent().getStringExtra("EXTRA_CALLBACK_URL");
        // The callback URL is the service's completion page, carrying the order id the app stored.
        assertEquals(SERVICE + "/payment/complete.asp?orderid=" + Preference.getBuyOrderId(app), redirect);

        returnToMain(activity);
        WebView webView = main.findViewById(R.id.web_view);
        // After returnToMain, MainActivity loads that callback URL in its WebView.
        assertEquals(redirect, shadowOf(webView).getLastLoadedUrl());
        Screen.pageCalls(main, "toapp://getbuyinappsubs");
        // getbuyinappsubs answers with the stored purchase token as a quoted argument.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("'" + Preference.getBuyPurchaseToken(app) + "'"));
        // The page reports the user home; the drawer's card then shows the product.
        Screen.pageCalls(main, "toapp://current_home?userid=tester&username=Tester&susrid=susrid1&ucn=" + Preference.getUCN(app));
        TextView card = main.findViewById(R.id.text_buy_auth_title);
        // The card changes asynchronously, so its title is polled for up to 10 seconds.
        Wait.until(() -> "프리미엄 정기결제".equals(card.getText().toString()), 10000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_buy_auth).getVisibility());
    }

    @Test
    public void oneTimePurchaseIsRecordedWithBillingDates() {
        PaymentActivity activity = open();
        StoreBilling.completeNextPurchase();
        activity.btnOnetime.performClick();
        waitFinished(activity);

        PaymentInfo info = Preference.getPaymentInfo(app);
        // plusMonths clamps to the month's end, so a start on the 31st ends on the last day of the
        // following month.
        assertEquals(LocalDate.parse(info.billingStartDate).plusMonths(1), LocalDate.parse(info.billingEndDate));
        // The server counts the product's 30 days from the store's purchase time.
        String end = LocalDate.parse(info.billingStartDate).plusDays(30).toString();
        // The status uses 30 days, not a month: a start on the first of a 31-day month shows the
        // 31st, while billingEndDate is the next month's first.
        assertEquals("프리미엄 1개월 이용중 (" + end + "까지)", open().textPeriod.getText().toString());
    }

    @Test
    public void restoreRepostsTheStoresPurchaseAndCancelOpensStoreSubscriptions() {
        PaymentActivity activity = open();
        // Before any purchase, the store holds nothing, so restore only shows an alert.
        activity.btnRestore.performClick();
        assertEquals("복원할 구매 내역이 없습니다.", Screen.alertText());

        activity.btnCancel.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Cancel sends the user to the store's subscriptions page instead of calling the server.
        assertEquals("https://play.google.com/store/account/subscriptions", store.getDataString());

        StoreBilling.completeNextPurchase();
        activity.btnSubs.performClick();
        waitFinished(activity);

        // Restore posts the purchase that the store holds again; the server's answer names its order.
        PaymentActivity again = open();
        // This restore succeeds because the store still holds the purchase made above.
        again.btnRestore.performClick();
        waitFinished(again);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertTrue(shadowOf(again).getResultIntent().getStringExtra("EXTRA_CALLBACK_URL")
                .endsWith("orderid=" + Preference.getBuyOrderId(app)));
    }

    @Test
    public void serverRecordsOnlyTheStoresPurchaseForTheProductsDays() {
        // A purchase the store never made is refused, whatever dates it carries.
        String[] error = new String[1];
        // Calls the service directly with a token the store never issued; String.valueOf turns a
        // null message into "null", so the wait still ends.
        ServiceImpl.setBuyInApp(app, "2026-01-01", "2099-12-31", Preference.getUCN(app), ServiceImpl.TERMINALKEY,
                PaymentActivity.SKU_ONETIME, "tester", "GPA.1", app.getPackageName(), "", "0", "made-up-token",
                PaymentActivity.SKU_ONETIME, (data, message) -> error[0] = String.valueOf(message));
        Wait.until(() -> error[0] != null, 10000);
        assertEquals("the store holds no such purchase of premium_month_onetime", error[0]);

        // The store's purchase counts from its purchase time for the product's 30 days, not to the dates posted with it.
        PaymentActivity activity = open();
        assertEquals("현재 무료 이용중입니다.", activity.textPeriod.getText().toString());
        StoreBilling.completeNextPurchase();
        activity.btnOnetime.performClick();
        waitFinished(activity);
        // The local end date is pushed far ahead; the restore below must not keep it, and the
        // status is still 30 days from the start.
        Preference.setBuyBillingEndDate(app, "2099-12-31");
        PaymentActivity again = open();
        again.btnRestore.performClick();
        waitFinished(again);
        String end = LocalDate.parse(Preference.getBuyBillingStartDate(app)).plusDays(30).toString();
        assertEquals("프리미엄 1개월 이용중 (" + end + "까지)", open().textPeriod.getText().toString());
    }

    @Test
    public void restoreOfAnotherUsersPurchaseIsRefused() {
        PaymentActivity activity = open();
        StoreBilling.completeNextPurchase();
        activity.btnSubs.performClick();
        waitFinished(activity);

        // A second user on the same device restores the store's purchase: the server refuses it and the screen says so.
        Preference.setUCN(app, "ucn-other-" + System.nanoTime());
        // Same device and same store purchase, but a new UCN, so the server sees another user.
        PaymentActivity other = open();
        other.btnRestore.performClick();
        // Waits for both conditions, because the refusal arrives only with the server's answer.
        Wait.until(() -> other.viewLoading.getVisibility() != View.VISIBLE && Screen.alertText() != null, 10000);
        assertEquals("this purchase belongs to another user", Screen.alertText());
        assertFalse(other.isFinishing());
        assertEquals("현재 무료 이용중입니다.", open().textPeriod.getText().toString());
    }

    @Test
    public void serverErrorsAreShownAndTheScreenStays() {
        // With no UCN, the server's status request is refused and the alert shows as soon as the
        // screen opens.
        Preference.setUCN(app, null);
        PaymentActivity activity = open();
        assertEquals("ucn is missing", Screen.alertText());
        // Dismissed so that this first alert is out of the way before the purchase.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        StoreBilling.completeNextPurchase();
        activity.btnSubs.performClick();
        // Even with a completed store purchase, the server's refusal keeps the screen open.
        Wait.until(() -> activity.viewLoading.getVisibility() != View.VISIBLE
                && "ucn is missing".equals(Screen.alertText()), 10000);
        assertFalse(activity.isFinishing());
    }
}
