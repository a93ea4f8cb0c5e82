/*
 * Drives the live-shopping screen that MainActivity opens into live_shopping_frame when its page
 * calls toshoplive, against the shared test server, and also covers image loading by GlideUtil.
 * Most tests go through start, which stores the app-start state, builds MainActivity and hooks the
 * inflater so the product popup's WebView can be reached. It then has the page make the call and
 * waits for the channel name; text, view, player and chats all read from the frame's first child.
 * Waiting is done by until, which runs the main looper in small clock steps under a wall-clock
 * limit, and close tears the activity down after each test. The stream id picks the case: 1 is
 * live with pre-roll ads, 4 a review after ads, 5 a countdown, and 99 an error.
 */
package kr.co.lorribex.myasiatv.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.databinding.LayoutShoppingMainBinding;
import kr.co.lorribex.myasiatv.shopping.model.response.AdItem;
import kr.co.lorribex.myasiatv.shopping.ui.ShoppingLiveFragment;
import kr.co.lorribex.myasiatv.shopping.ui.views.AdBannerView;
import kr.co.lorribex.myasiatv.testing.AppStart;
import kr.co.lorribex.myasiatv.testing.Screen;
import kr.co.lorribex.myasiatv.testing.Wait;
import kr.co.lorribex.myasiatv.ui.MainActivity;
import kr.co.lorribex.myasiatv.util.GlideUtil;
import standin.server.StandInServer;

/** The shopping jobs, from the page's toshoplive call in MainActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingLiveMainTest {
    @BeforeClass
    public static void server() throws Exception {
        // Starts the shared server once for the class. The two properties give the ad1 and ad2
        // clips 8000 ms each, which the ad timings below are built on.
        StandInServer.shared();
        System.setProperty("exoplayer.clip.ms.ad1.mp4", "8000");
        System.setProperty("exoplayer.clip.ms.ad2.mp4", "8000");
    }

    /**
     * The page call that opens shopping. It ends in an empty stream_id so each test appends the
     * stream it wants, and that id chooses the case the server answers with.
     */
    private static final String SHOP_LIVE = "toapp://toshoplive?return_func=shopDone&return_id=7&cuid=cuid-1&ucn=1001&stream_id=";

    /**
     * Kept so close can run the activity through pause, stop and destroy after each test.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ViewGroup frame;
    /**
     * The first child of live_shopping_frame, the shopping layout, read by text, view, player and
     * chats. start sets it, and a second toshoplive call means it must be read again.
     */
    private View root;
    /**
     * Set by the inflater hook each time a WebView is inflated, so it holds the most recent popup
     * page.
     */
    private WebView popupWebView;

    /** Runs the main looper, moving its clock by at most half a second in all, until the condition holds. */
    static void until(BooleanSupplier condition) {
        // The 8000 ms limit is wall-clock time, since a condition that waits on a background
        // answer can stay false however far the looper clock moves.
        long deadline = System.currentTimeMillis() + 8000;
        for (int step = 0; !condition.getAsBoolean(); step++) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("condition not met");
            // The first 25 steps move the looper clock 20 ms each, 25 × 20 = 500 ms in all. After
            // that each step only runs tasks already due, so a long wait does not push timers
            // forward.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step < 25 ? 20 : 0));
            // The real 5 ms sleep gives other threads time to deliver their answers to the looper.
            try { Thread.sleep(5); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** Closes the screen, so no view of this test is left waiting to be drawn in the next one. */
    @After
    public void close() {
        // Lifecycle steps run in their own order, and idle then runs what the teardown posted
        // before the next test starts.
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens MainActivity as the app's start leaves it, and has its page call toshoplive. */
    private void open(String streamId) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Stores what the app start leaves, with the value shop-device, before MainActivity is
        // built.
        AppStart.stored(app, "shop-device");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The hook must be in place before the page call, as the product popup inflates its
        // WebView after it.
        keepPopupWebView();
        Screen.pageCalls(main, SHOP_LIVE + streamId);
        // The shopping screen is added into this frame, and closing it leaves the frame empty.
        frame = main.findViewById(R.id.live_shopping_frame);
    }

    private void start(String streamId) throws Exception {
        open(streamId);
        root = frame.getChildAt(0);
        // A non-empty channel name shows the stream's answer has been applied to the screen.
        until(() -> text(R.id.channel_name).length() > 0);
    }

    /** Keeps the WebView that the product popup inflates, so the test can play its page. */
    private void keepPopupWebView() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(main);
        // The inflater's Factory2 is private, so it is read and replaced by reflection, with the
        // old one kept for every other tag.
        Field field = LayoutInflater.class.getDeclaredField("mFactory2");
        field.setAccessible(true);
        LayoutInflater.Factory2 factory = (LayoutInflater.Factory2) field.get(inflater);
        field.set(inflater, new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                // Only the plain WebView tag is built here, with the layout's attributes, and
                // kept; every other tag goes to the factory that was in place before.
                return "WebView".equals(name) ? popupWebView = new WebView(context, attrs) : factory.onCreateView(parent, name, context, attrs);
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                // The form without a parent passes on with a null parent, so both forms get the
                // same WebView handling.
                return onCreateView(null, name, context, attrs);
            }
        });
    }

    private String text(int id) {
        // Throws ClassCastException if the view with this id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private View view(int id) {
        return root.findViewById(id);
    }

    private SimpleExoPlayer player() {
        ViewPager2 pager = (ViewPager2) view(R.id.player_viewpager);
        // The pager's first child is its inner RecyclerView. The page at the current item is
        // looked up there, then its PlayerView's player is returned.
        View page = ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(pager.getCurrentItem());
        return (SimpleExoPlayer) ((PlayerView) page.findViewById(R.id.player_view)).getPlayer();
    }

    private RecyclerView chats() {
        return (RecyclerView) view(R.id.chat_recycler_view);
    }

    @Test
    public void aRowReboundBeforeItsImageLoadedKeepsTheNewUrl() throws Exception {
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ImageView row = new ImageView(screen), other = new ImageView(screen);
        screen.addContentView(row, new ViewGroup.LayoutParams(40, 40));
        screen.addContentView(other, new ViewGroup.LayoutParams(40, 40));
        String image = png(), missing = StandInServer.shared().url("shop/image/none.png");
        // row asks for a good image, then is rebound to a missing one before the first answer
        // lands, while other asks for the same good image.
        GlideUtil.loadImage(image, row, GlideUtil.ImageType.ROUNDED_TYPE, null);
        GlideUtil.loadImage(missing, row, GlideUtil.ImageType.ROUNDED_TYPE, null); // the row now shows another ad
        GlideUtil.loadImage(image, other, GlideUtil.ImageType.ROUNDED_TYPE, null);
        // Once other holds the image URL as its tag, the first request for row has had the same
        // time to finish. row's tag must not be that URL, showing the late answer was not put on
        // the rebound row.
        until(() -> image.equals(other.getTag()));
        assertEquals(null, row.getTag());
    }

    @Test
    public void aFailedImageLoadStillAnswers() throws Exception {
        // The answer starts as a real bitmap, so a null can come only from the callback of the
        // failed load.
        Bitmap[] answer = {Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)};
        GlideUtil.loadImage(RuntimeEnvironment.getApplication(), StandInServer.shared().url("shop/image/none.png"), b -> answer[0] = b);
        until(() -> answer[0] == null);
    }

    /** The URL of an image on a server of its own (the stand-in serves none). */
    private static String png() throws Exception {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // An 8 × 8 PNG, written once and served for any path, with its byte count as the content
        // length.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, which is read back from the server's address.
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/ad.png";
    }

    @Test
    public void startShowsEachStreamTypeAsItsCodeDecides() throws Exception {
        // Stream 1 is live and its pager holds five streams; while the pre-roll ad plays, the
        // first 20 chats load and content_view stays hidden.
        start("1");
        assertEquals("LIVE", text(R.id.broadcast_type));
        assertEquals("라이브 채널", text(R.id.channel_name));
        ViewPager2 pager = (ViewPager2) view(R.id.player_viewpager);
        assertEquals(5, pager.getAdapter().getItemCount());
        until(() -> chats().getAdapter().getItemCount() == 20 && view(R.id.content_view).getVisibility() == View.INVISIBLE);

        // Swiped away during the pre-roll ad: the next page has its header and buttons.
        pager.setCurrentItem(1, false);
        // Page 1 is a scheduled stream: the prepare view and its header show, and chat is hidden.
        until(() -> view(R.id.live_prepare_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view(R.id.content_view).getVisibility());
        assertEquals("방송 예정", text(R.id.broadcast_type));
        // The hours may read 23 or 24, so the check holds whichever side of an hour the countdown
        // is read on.
        until(() -> text(R.id.count_down_text).matches("2[34] : \\d\\d : \\d\\d"));
        assertEquals(View.INVISIBLE, view(R.id.chat_layout).getVisibility());

        pager.setCurrentItem(2, false);
        // Page 2 is an ended stream and page 3 a review, and each page hides the view of the page
        // before.
        until(() -> view(R.id.finish_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.live_prepare_view).getVisibility());
        assertEquals("방송 종료", text(R.id.broadcast_type));

        pager.setCurrentItem(3, false);
        until(() -> "다시보기".equals(text(R.id.broadcast_type)));
        assertEquals(View.GONE, view(R.id.finish_view).getVisibility());
    }

    @Test
    public void countdownAtZeroAsksForAStreamStillInPrepareOnlyASecondLater() throws Exception {
        start("5");
        // Stream 5 counts down to zero and is still in prepare when it is asked for again.
        until(() -> "00 : 00 : 00".equals(text(R.id.count_down_text)));
        ViewPager2 pager = (ViewPager2) view(R.id.player_viewpager);
        Object shown = pager.getAdapter();
        // A real second passes but the looper clock does not, so a request set a second later has
        // not fired and the same adapter is still shown.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(shown, pager.getAdapter());
        // Moving the looper clock one second fires that request, and the pager then gets a new
        // adapter from the answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Wait.until(() -> pager.getAdapter() != shown, 5000);
    }

    @Test
    public void videoAdsPlayFirstEachFromItsStartWithClickAndSkipThenTheStream() throws Exception {
        start("1");
        // The skip button exists once the video ad view is inflated, and the controls stay hidden
        // while the ad plays.
        until(() -> view(R.id.ad_skip_button) != null);
        assertEquals(View.INVISIBLE, view(R.id.content_view).getVisibility());
        // The ad button opens the ad's link in another activity.
        view(R.id.ad_button).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("https://ad.example/v1", opened.getDataString());

        // Six seconds into the 8 s ad, the skip button is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        until(() -> view(R.id.ad_skip_button).getVisibility() == View.VISIBLE);
        // Both show as buttons, not as the 1 px line of a shape with no size.
        until(() -> view(R.id.ad_skip_button).getWidth() > 1 && view(R.id.ad_button).getWidth() > 1);
        view(R.id.ad_skip_button).performClick();
        // The second ad starts from its beginning, under 1000 ms in, with skip hidden until 3 s
        // have passed.
        until(() -> player().getPlaybackState() == Player.STATE_READY);
        assertTrue(player().getCurrentPosition() < 1000);
        assertEquals(View.GONE, view(R.id.ad_skip_button).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        until(() -> view(R.id.ad_skip_button).getVisibility() == View.VISIBLE);
        view(R.id.ad_skip_button).performClick();
        // After the second skip the stream plays; a duration over 8000 ms shows the player now
        // holds the stream, not an 8 s ad.
        until(() -> view(R.id.content_view).getVisibility() == View.VISIBLE);
        assertTrue(player().getPlayWhenReady());
        assertTrue(player().getDuration() > 8000);

        // The controls of the live stream open on a tap and close from the centre.
        ((View) view(R.id.player_view).getParent().getParent()).performClick();
        assertEquals(View.INVISIBLE, view(R.id.content_view).getVisibility());
        view(R.id.center_view).performClick();
        assertEquals(View.VISIBLE, view(R.id.content_view).getVisibility());
    }

    @Test
    public void videoAdsPlayedToTheirEndStartTheReviewWhereADoubleTapSeeks() throws Exception {
        start("4");
        until(() -> view(R.id.ad_skip_button) != null);
        // There is no skip here: 17 s covers both 8 s ads played through (16 s), after which the
        // 60 s review plays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17));
        until(() -> view(R.id.content_view).getVisibility() == View.VISIBLE);
        assertTrue(player().getPlayWhenReady());
        assertEquals(60000, player().getDuration());

        // A double tap on the right seeks 10 s on and leaves the controls open.
        ((View) view(R.id.player_view).getParent().getParent()).performClick();
        // Two clicks on next_view make a double tap, and the 500 ms idle lets the tap's wait pass
        // before the seek lands.
        view(R.id.next_view).performClick();
        view(R.id.next_view).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(player().getCurrentPosition() >= 10000);
        // content_view stays hidden, so the controls are still open after the seek.
        assertEquals(View.INVISIBLE, view(R.id.content_view).getVisibility());
    }

    @Test
    public void chatPostsMessagesAndQuestionsAndPagesOlderOnes() throws Exception {
        start("1");
        until(() -> chats().getAdapter().getItemCount() == 20);
        ((TextView) view(R.id.chat_edittext)).setText("hello shop");
        view(R.id.chat_send_button).performClick();
        // The list still holds 20 rows after the send, with the new message last.
        until(() -> chats().getAdapter().getItemCount() == 20 && lastChat().contains("hello shop"));

        // With the ask button selected, the next send goes as a question.
        view(R.id.md_ask_button).setSelected(true);
        ((TextView) view(R.id.chat_edittext)).setText("is it in stock?");
        view(R.id.chat_send_button).performClick();
        until(() -> lastChat().contains("is it in stock?"));

        chats().scrollToPosition(0);
        until(() -> view(R.id.go_last_chat_button).getVisibility() == View.VISIBLE);
        // A scroll made by scrollToPosition does not report an idle state here. RecyclerView's
        // private dispatch is therefore called by reflection to fire the listener that asks for
        // older chats.
        Method dispatch = RecyclerView.class.getDeclaredMethod("dispatchOnScrollStateChanged", int.class);
        dispatch.setAccessible(true);
        dispatch.invoke(chats(), RecyclerView.SCROLL_STATE_IDLE);
        // Older chats are merged in, taking the count past 20.
        until(() -> chats().getAdapter().getItemCount() > 20);
    }

    private String lastChat() {
        RecyclerView list = chats();
        // Returns the last row's text followed by its question marker's visibility number, or an
        // empty string when that row is not laid out.
        View row = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        return row == null ? "" : ((TextView) row.findViewById(R.id.chat_text)).getText().toString()
                + ((TextView) row.findViewById(R.id.chat_question)).getVisibility();
    }

    @Test
    public void productLinkStopsShoppingAndMainLoadsIt() throws Exception {
        start("1");
        until(() -> view(R.id.product_button).getVisibility() == View.VISIBLE);
        assertEquals("상품 1-1", text(R.id.product_title));
        view(R.id.product_button).performClick();
        // The popup loads the stream's product page. The WebView here does not finish pages by
        // itself, so onPageFinished is called by hand.
        String page = shadowOf(popupWebView).getLastLoadedUrl();
        assertTrue(page.endsWith("shop/products?stream_id=1"));
        shadowOf(popupWebView).getWebViewClient().onPageFinished(popupWebView, page);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The popup dialog shows once the page is done, with the product count in brackets.
        assertEquals("(3)", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.product_count)).getText().toString());

        // A tolink call from the popup page closes shopping, emptying the frame, and
        // MainActivity's own web_view loads the link.
        shadowOf(popupWebView).getWebViewClient().shouldOverrideUrlLoading(popupWebView,
                "toapp://tolink?return_func=done&return_id=7&url=https://shop.example/item?id=1");
        assertEquals(0, frame.getChildCount());
        WebView mainPage = main.findViewById(R.id.web_view);
        assertEquals("https://shop.example/item?id=1", shadowOf(mainPage).getLastLoadedUrl());
    }

    @Test
    public void popupsAndButtonsWork() throws Exception {
        start("1");
        until(() -> view(R.id.notice_button).getVisibility() == View.VISIBLE);
        view(R.id.notice_button).performClick();
        // The notice popup shows its title and closes from its own button.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("공지사항", ((TextView) notice.findViewById(R.id.popup_title)).getText().toString());
        notice.findViewById(R.id.popup_close_button).performClick();

        view(R.id.player_share).performClick();
        // The share popup's URL button copies the stream's share link to the clipboard.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("shop/share?stream_id=1"));

        int likes = Integer.parseInt(text(R.id.like_count));
        // A like selects the button and raises the count by exactly one, and subscribing selects
        // its button.
        view(R.id.like_button).performClick();
        until(() -> view(R.id.like_button).isSelected());
        assertEquals(likes + 1, Integer.parseInt(text(R.id.like_count)));
        view(R.id.subscribe_button).performClick();
        until(() -> view(R.id.subscribe_button).isSelected());

        ViewPager2 banner = (ViewPager2) view(R.id.ad_view_pager);
        until(() -> banner.getAdapter() != null);
        // The banner holds four items; the auto-advance timer is stopped so only the arrow moves
        // it, from 1 to 2.
        assertEquals(4, banner.getAdapter().getItemCount());
        AdBannerView.stopAdTimer();
        banner.setCurrentItem(1, false);
        view(R.id.ad_right_arrow).performClick();
        assertEquals(2, banner.getCurrentItem());

        // Floating mode shows zoom_layout in place of content_view, and the zoom button returns to
        // the normal layout.
        view(R.id.player_floating).performClick();
        assertEquals(View.VISIBLE, view(R.id.zoom_layout).getVisibility());
        assertEquals(View.GONE, view(R.id.content_view).getVisibility());
        view(R.id.zoom_button).performClick();
        until(() -> view(R.id.zoom_layout).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, view(R.id.content_view).getVisibility());
    }

    @Test
    public void bannerWrapsOnASecondStartAsOnTheFirst() throws Exception {
        start("1");
        // A second toshoplive call builds the screen again, so root must be read anew.
        Screen.pageCalls(main, SHOP_LIVE + "1");
        root = frame.getChildAt(0);
        ViewPager2 banner = (ViewPager2) view(R.id.ad_view_pager);
        until(() -> banner.getAdapter() != null);
        // From item 2 a right arrow must end at item 1, the same wrap as on a first start. The
        // timer is stopped after the click so only the wrap moves the pager while until waits.
        banner.setCurrentItem(2, false);
        view(R.id.ad_right_arrow).performClick();
        AdBannerView.stopAdTimer();
        until(() -> banner.getCurrentItem() == 1);
    }

    @Test
    public void volumeKeysPauseResumeAndBack() throws Exception {
        start("4");
        until(() -> player().getPlayWhenReady());
        // Stream 4 starts muted; volume up sets volume 1 and selects the sound button, and mute
        // sets it back to 0.
        assertEquals(0f, player().getVolume(), 0f);
        main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(1f, player().getVolume(), 0f);
        assertTrue(view(R.id.player_sound).isSelected());
        main.onKeyDown(KeyEvent.KEYCODE_VOLUME_MUTE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_MUTE));
        assertEquals(0f, player().getVolume(), 0f);

        SimpleExoPlayer player = player();
        // Pausing the activity stops play on the same player object, and resuming starts it again.
        controller.pause();
        assertFalse(player.getPlayWhenReady());
        controller.resume();
        assertTrue(player.getPlayWhenReady());

        // Back closes shopping, so the frame is emptied and hidden.
        main.onBackPressed();
        assertEquals(0, frame.getChildCount());
        assertEquals(View.GONE, frame.getVisibility());
        // With shopping closed, a pause, a resume and a volume key must all pass without an
        // exception.
        controller.pause().resume();
        main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
    }

    @Test
    public void unknownStreamShowsTheServerMessageAndCloses() throws Exception {
        // Uses open rather than start, since the frame empties before a channel name could show.
        open("99");
        until(() -> frame.getChildCount() == 0);
        // The alert shows the message the server sent for stream 99.
        assertEquals("unknown stream: 99", Screen.alertText());
    }

    @Test
    public void productPopupAskedAgainWhileItsPageLoadsLoadsItAgain() throws Exception {
        start("1");
        until(() -> view(R.id.product_button).getVisibility() == View.VISIBLE);
        view(R.id.product_button).performClick();
        WebView first = popupWebView;
        // A second click while the page is still loading inflates a new WebView rather than
        // keeping the first.
        view(R.id.product_button).performClick();
        assertNotSame(first, popupWebView);
        shadowOf(popupWebView).getWebViewClient().onPageFinished(popupWebView, shadowOf(popupWebView).getLastLoadedUrl());
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Dismissed so no dialog is left showing for the next test.
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void bannerShownAgainWithAnotherListWrapsAtItsEnds() throws Exception {
        start("1");
        ViewPager2 banner = (ViewPager2) view(R.id.ad_view_pager);
        until(() -> banner.getAdapter() != null);
        AdItem ad = AdItem.builder().contentType("image").adUrl("").build();
        // The banner is shown again with three ads, which changes its item count. The timer is
        // stopped after each step so it cannot move the pager.
        AdBannerView.showAdView(main, LayoutShoppingMainBinding.bind(root), Arrays.asList(ad, ad, ad), item -> { });
        AdBannerView.stopAdTimer();
        // From item 3, a right arrow must wrap back to item 1 in the new list as well.
        banner.setCurrentItem(3, false);
        view(R.id.ad_right_arrow).performClick();
        AdBannerView.stopAdTimer();
        until(() -> banner.getCurrentItem() == 1);
    }

    @Test
    public void aRotatedScreenIsNotKeptByTheShoppingPages() throws Exception {
        start("1");
        controller.recreate();
        main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // mActivity is a static field, read with a null target; after recreation it must hold no
        // activity.
        Field activity = ShoppingLiveFragment.class.getDeclaredField("mActivity");
        activity.setAccessible(true);
        assertNull(activity.get(null));
    }
}
