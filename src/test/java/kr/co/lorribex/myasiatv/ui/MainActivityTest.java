package kr.co.lorribex.myasiatv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.common.Preference;
import kr.co.lorribex.myasiatv.testing.Wait;
import standin.billing.StoreBilling;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Moves the main looper's fake clock on one second, so tasks posted with delays up to that
     * long run before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Lets the drawer's slide run to its end, as frames would. */
    private static boolean drawerOpen(MainActivity main) {
        // No frames are drawn in the test, so the drawer's slide only moves when computeScroll is
        // called by hand.
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Sixty steps of 16 ms is about 960 ms of simulated frames, which gives an open or close
        // animation time to settle.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    private static void tap(ViewGroup menu, int index) {
        // Runs the click listener of the row's child at that index, then idles so the menu's
        // posted updates apply.
        menu.getChildAt(index).performClick();
        idle();
    }

    @Test
    public void headerAndTopMenus() {
        MainActivity main = MainUi.main(null);
        ViewGroup mainMenu = main.findViewById(R.id.main_menu);
        ViewGroup subMenu = main.findViewById(R.id.sub_menu);
        assertEquals(7, mainMenu.getChildCount()); // Home and the six server menus
        // With no deep link, the first page loaded is the service URL that the splash saved from
        // the initializer response.
        assertEquals("https://web.standin.test", MainUi.page(main));

        tap(mainMenu, 2); // Drama: several modules show the sub-menus
        assertEquals(View.VISIBLE, ((View) subMenu.getParent()).getVisibility());
        // Drama's sub-menu row holds ten entries.
        assertEquals(10, subMenu.getChildCount());
        tap(subMenu, 1);
        // Tapping a sub-menu loads that entry's list page in the main WebView.
        assertEquals("https://web.standin.test/vod/list.asp?scn_seq=105", MainUi.page(main));

        tap(mainMenu, 1); // Live: its sub-menus are of type "B" and open the player
        tap(subMenu, 0);
        // started takes the player intent off the queue, so later checks do not see it.
        assertEquals(".ui.PlayerActivity", MainUi.started(main));

        tap(mainMenu, 3); // Variety: one module loads its link
        // A menu with a single module hides the sub-menu row and loads the module's link directly.
        assertEquals(View.GONE, ((View) subMenu.getParent()).getVisibility());
        assertEquals("https://web.standin.test/vod/list.asp?scn_seq=107", MainUi.page(main));

        // The logo brings the page back to the service URL.
        main.findViewById(R.id.logo_view).performClick();
        assertEquals("https://web.standin.test", MainUi.page(main));
        main.findViewById(R.id.search_button).performClick();
        assertEquals(".ui.SimpleWebActivity", MainUi.started(main));
        main.findViewById(R.id.menu_button).performClick();
        // The menu button opens the drawer on the start side, and drawerOpen runs the slide to its
        // end before the check.
        assertTrue(drawerOpen(main));
    }

    @Test
    public void storedMenusPassAsASerializableExtra() throws Exception {
        MainActivity main = MainUi.main(null);
        // writeObject throws NotSerializableException if any object reachable from the stored
        // menus is not Serializable. The test passes only if the whole graph can be written.
        new java.io.ObjectOutputStream(new java.io.ByteArrayOutputStream()).writeObject(Preference.getTopMenus(main));
    }

    @Test
    public void draggingThePageHidesAndShowsTheHeader() {
        MainActivity main = MainUi.main(null);
        // A home call with empty user fields is what shows the header.
        MainUi.toApp(main, "toapp://current_home?return_func=fn&return_id=home&userid=&username=&susrid=");
        View header = main.findViewById(R.id.main_header_layout);
        assertEquals(View.VISIBLE, header.getVisibility());
        // Idling lets layout pass, so the measured heights below are non-zero.
        idle();
        int title = main.findViewById(R.id.header_layout).getMeasuredHeight();
        assertTrue(title > 0 && main.findViewById(R.id.web_view_frame).getMeasuredHeight() > title); // the page fills the space above the bar
        // The drag is twice the title height, but the header's Y is expected to stop at minus the
        // title height. It should not reach minus twice the height.
        drag(main, 0, -title * 2);
        assertEquals(-title, header.getY(), 0.5);
        drag(main, 0, title * 2);
        assertEquals(0, header.getY(), 0.5);
    }

    /**
     * Sends one DOWN at y = 300 + from and one MOVE shifted by the given distance. No UP follows,
     * so the gesture stays open. For example, by = -2·title moves the finger up by twice the title
     * height.
     */
    private static void drag(MainActivity main, float from, float by) {
        View web = MainUi.web(main);
        long t = SystemClock.uptimeMillis();
        web.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300 + from, 0));
        web.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 300 + from + by, 0));
    }

    @Test
    public void bottomMenu() {
        MainActivity main = MainUi.main(null);
        // Bottom items load fixed site pages, not the service URL, and mark their own view as
        // selected.
        main.findViewById(R.id.bottom_menu2).performClick();
        assertEquals("https://m.myasiatv.net/live/", MainUi.page(main));
        assertTrue(main.findViewById(R.id.bottom_menu2).isSelected());
        main.findViewById(R.id.bottom_menu5).performClick();
        assertEquals("https://m.myasiatv.net/mypage/", MainUi.page(main));
        // The first bottom item goes back to the service URL.
        main.findViewById(R.id.bottom_menu1).performClick();
        assertEquals("https://web.standin.test", MainUi.page(main));
    }

    @Test
    public void drawerLoggedOutThenLoggedIn() {
        MainActivity main = MainUi.main(null);
        // While logged out, the drawer's buttons run page functions through evaluateJavascript
        // rather than loading a URL.
        main.findViewById(R.id.login_button).performClick();
        assertEquals("fnLogin();", MainUi.script(main));
        main.findViewById(R.id.join_button).performClick();
        assertEquals("fnMember_Join();", MainUi.script(main));
        main.findViewById(R.id.find_id_button).performClick();
        assertEquals("fnIdPasswd_Search();", MainUi.script(main));

        // A home call with user fields switches the drawer to the logged-in view, and the greeting
        // is built from the username value.
        MainUi.toApp(main, "toapp://current_home?return_func=fn&return_id=home&userid=kim&username=Kim&susrid=s1&ucn=u1");
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_view).getVisibility());
        assertEquals("Kim 님, 안녕하세요", ((TextView) main.findViewById(R.id.welcome_text)).getText().toString());
        // The buy-status card is filled from a server call on a real thread, so this waits in real
        // time instead of only idling.
        Wait.until(() -> main.findViewById(R.id.view_buy_auth_free).getVisibility() == View.VISIBLE, 15000);
        main.findViewById(R.id.btn_buy_auth_payment).performClick();
        assertEquals(".ui.payment.PaymentActivity", MainUi.started(main));
        main.findViewById(R.id.my_view_button).performClick();
        // The My View URL carries the susrid from the home call, here s1.
        assertEquals("/mypage/watching.list.asp?susrid=s1", shadowOf(main).getNextStartedActivity().getStringExtra("LOAD_URL"));
        main.findViewById(R.id.menu_setting_button).performClick();
        assertEquals(".ui.SettingActivity", MainUi.started(main));
    }

    @Test
    public void drawerMenuGroupsShareFooterAndLanguage() {
        MainActivity main = MainUi.main(null);
        ExpandableListView list = main.findViewById(R.id.list_slidermenu);
        // The list needs a layout pass before getChildAt(0) returns a row.
        idle();
        list.performItemClick(list.getChildAt(0), 0, 0); // a group with children expands
        assertTrue(list.isGroupExpanded(0));
        // Group 0 is now expanded and its children sit before group 3 in the flat list. The flat
        // position is therefore worked out rather than taken as 3.
        int advertising = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(3));
        list.performItemClick(null, advertising, 0); // a group with a link opens it
        assertEquals("/util/partner.asp?susrid=", shadowOf(main).getNextStartedActivity().getStringExtra("LOAD_URL"));
        int footer = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(5));
        // Clicking the footer group must open nothing and must not crash.
        list.performItemClick(null, footer, 0); // the footer row: nothing to open, and no crash
        idle();

        // getGroupView builds a fresh row from the adapter, so the buttons carry the adapter's
        // listeners without needing to be on screen.
        View share = list.getExpandableListAdapter().getGroupView(4, false, null, list);
        share.findViewById(R.id.kakao_button).performClick();
        // Sharing loads a javascript: URL, which is why page() and not script() sees it.
        assertEquals("javascript:fnsnsshare_header('kakao');", MainUi.page(main));

        AdapterView<?> language = list.getExpandableListAdapter().getGroupView(5, false, null, list)
                .findViewById(R.id.language_select_button);
        // Calls the Spinner's listener directly as a selection of item 1.
        language.getOnItemSelectedListener().onItemSelected(language, null, 1, 1); // the user picks English
        // The language change fetches the top menus again. The first title turning English shows
        // that the new menus were stored.
        Wait.until(() -> "Home".equals(Preference.getTopMenus(main).getMenuList().get(0).getTitle()), 15000);
        assertEquals("eng", Preference.getSiteLanguage(main));
        // The main menu bar is rebuilt from the new menus, so its second item now reads in
        // English.
        assertEquals("Live", ((TextView) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.main_menu)).getChildAt(1))
                .findViewById(R.id.menu_title)).getText().toString());
    }

    @Test
    public void buyStatusCardShowsTheProductOnceBought() {
        MainActivity main = MainUi.main(null);
        MainUi.toApp(main, "toapp://current_home?return_func=fn&return_id=home&userid=lee&username=Lee&susrid=s2&ucn=u2");
        // A logged-in user with no purchase sees the free-use card first.
        Wait.until(() -> main.findViewById(R.id.view_buy_auth_free).getVisibility() == View.VISIBLE, 15000);
        assertEquals("무료 이용중", ((TextView) main.findViewById(R.id.text_buy_auth_free_title)).getText().toString());
        StoreBilling.completeNextPurchase(); // the store holds the purchase that is posted
        StoreBilling.Purchase[] bought = {null};
        // The purchase goes through the billing class for user lee, and the callback hands back
        // the completed purchase.
        new StoreBilling().launchPurchase(main, "premium_month_subs", true, "lee", (result, purchase) -> bought[0] = purchase);
        Wait.until(() -> bought[0] != null, 15000);
        boolean[] done = {false};
        // Posts the purchase's order ID, time and token to the server as the app's subscription
        // record for ucn u2.
        kr.co.lorribex.myasiatv.api.ServiceImpl.setBuyInAppSubs(main, "u2", "", "premium_month_subs", "", bought[0].orderId, "", "",
                "" + bought[0].purchaseTime, bought[0].purchaseToken, "premium_month_subs", (data, error) -> done[0] = true);
        Wait.until(() -> done[0], 15000);
        // Sending the home call again makes the card ask the server afresh, and it now finds the
        // paid subscription.
        MainUi.toApp(main, "toapp://current_home?return_func=fn&return_id=home&userid=lee&username=Lee&susrid=s2&ucn=u2");
        Wait.until(() -> main.findViewById(R.id.view_buy_auth).getVisibility() == View.VISIBLE, 15000);
        assertEquals("프리미엄 정기결제", ((TextView) main.findViewById(R.id.text_buy_auth_title)).getText().toString());
        // The card is expected to show an end date 30 days from today, written as year, month and
        // day with Korean units.
        LocalDate end = LocalDate.now().plusDays(30);
        assertEquals(end.getYear() + "년 " + end.getMonthValue() + "월 " + end.getDayOfMonth() + "일까지 유효",
                ((TextView) main.findViewById(R.id.text_buy_auth_description)).getText().toString());
        Preference.setSiteLanguage(main, "eng"); // the English card gives the date in words
        MainUi.toApp(main, "toapp://current_home?return_func=fn&return_id=home&userid=lee&username=Lee&susrid=s2&ucn=u2");
        // The English text is, for example, "Until March 5, 2025.", built from the full English
        // month name.
        String english = "Until " + end.getMonth().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH)
                + " " + end.getDayOfMonth() + ", " + end.getYear() + ".";
        Wait.until(() -> english.equals(((TextView) main.findViewById(R.id.text_buy_auth_description)).getText().toString()), 15000);
        assertEquals("In use", ((TextView) main.findViewById(R.id.icon_buy_auth_use)).getText().toString());
        // After logging out, a home call with empty user fields must hide the paid card at once,
        // with no wait.
        MainUi.toApp(main, "toapp://logout_yes?return_func=fn&return_id=https://web.standin.test");
        MainUi.toApp(main, "toapp://current_home?return_func=fn&return_id=home&userid=&username=&susrid=");
        assertEquals(View.GONE, main.findViewById(R.id.view_buy_auth).getVisibility()); // no paid card after logout
    }

    @Test
    public void deepLinks() {
        // A play deep link opens the player straight from the main screen.
        MainActivity main = MainUi.main(Uri.parse("myasiatv://inappopenplay?url=https://web.standin.test/play.asp?vod_id=1001"));
        assertEquals(".ui.PlayerActivity", MainUi.started(main));

        // A page deep link to an event page opens the separate web screen.
        main = MainUi.main(Uri.parse("myasiatv://inappopenpage?url=https://web.standin.test/event/progress/1"));
        assertEquals(".ui.SimpleWebActivity", MainUi.started(main));

        // A page deep link to a list page loads inside the main screen.
        main = MainUi.main(Uri.parse("myasiatv://inappopenpage?url=https://web.standin.test/vod/list.asp?scn_seq=105"));
        assertEquals("https://web.standin.test/vod/list.asp?scn_seq=105", MainUi.page(main));
        // The list page belongs to Drama (menu 2), whose underline shows and whose sub-menu 1 is
        // drawn in white.
        assertEquals(View.VISIBLE, ((ViewGroup) main.findViewById(R.id.main_menu)).getChildAt(2).findViewById(R.id.menu_line).getVisibility());
        assertEquals(main.getColor(R.color.color_white),
                ((TextView) ((ViewGroup) main.findViewById(R.id.sub_menu)).getChildAt(1).findViewById(R.id.menu_title)).getCurrentTextColor());
    }

    @Test
    public void backClosesTheDrawerThenGoesBackThenExitsOnTheSecondPress() {
        MainActivity main = MainUi.main(null);
        main.findViewById(R.id.menu_button).performClick();
        assertTrue(drawerOpen(main));
        // The first back press only closes the open drawer.
        main.onBackPressed();
        assertFalse(drawerOpen(main));
        shadowOf(MainUi.web(main)).setCanGoBack(true); // the page has a history
        // With page history, back calls goBack on the WebView once and does not leave the screen.
        main.onBackPressed();
        assertEquals(1, shadowOf(MainUi.web(main)).getGoBackInvocations());
        shadowOf(MainUi.web(main)).setCanGoBack(false);
        // With no history, the first press only shows the exit toast. The second press finishes
        // the activity.
        main.onBackPressed();
        assertEquals(main.getString(R.string.end_application_message), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
