/*
 * Checks the rules the shopping screen rests on, mostly without a screen. These cover AdList's
 * choice of items by ad type, ChatAdapter's merging and fading of chat pages, and ChatView's
 * new-chat test. They also cover ShoppingAPI's error answers from the shared server,
 * WebViewController's callback script and LivePrepareView's countdown when shown twice.
 */
package kr.co.lorribex.myasiatv.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import kr.co.lorribex.myasiatv.R;

import kr.co.lorribex.myasiatv.shopping.api.ShoppingAPI;
import kr.co.lorribex.myasiatv.shopping.model.response.AdItem;
import kr.co.lorribex.myasiatv.shopping.model.response.AdItemList;
import kr.co.lorribex.myasiatv.shopping.model.response.AdList;
import kr.co.lorribex.myasiatv.shopping.model.response.Chat;
import kr.co.lorribex.myasiatv.shopping.model.response.ChatResult;
import kr.co.lorribex.myasiatv.shopping.model.response.Stream;
import kr.co.lorribex.myasiatv.shopping.ui.adapter.ChatAdapter;
import kr.co.lorribex.myasiatv.shopping.ui.views.ChatView;
import kr.co.lorribex.myasiatv.shopping.ui.views.LivePrepareView;
import kr.co.lorribex.myasiatv.shopping.ui.web.WebViewController;
import kr.co.lorribex.myasiatv.testing.Wait;
import standin.server.StandInServer;

/** The rules the shopping jobs rest on: the ad queue, chat paging and new-chat detection, and the error answers. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingRulesTest {
    @BeforeClass
    public static void server() throws Exception {
        // Starts the shared server once, for the error-answer test.
        StandInServer.shared();
    }

    private static Chat chat(String seq, String text) {
        return Chat.builder().chatSeq(seq).chatText(text).chatType("message").build();
    }

    private static AdItem ad(String type, String skip) {
        return AdItem.builder().contentType(type).adSkipMs(skip).build();
    }

    @Test
    public void prerollQueueKeepsVideoAdsAndBannersKeepImages() {
        AdList ads = AdList.builder().adItemList(Arrays.asList(
                AdItemList.builder().adType("preroll").adItems(new ArrayList<>(Arrays.asList(ad("vod", "5,000"), ad("image", "x")))).build(),
                AdItemList.builder().adType("banner").adItems(new ArrayList<>(Arrays.asList(ad("image", ""), ad("image", null)))).build())).build();
        // The pre-roll list keeps only its vod item, and its skip text 5,000 is read as 5000 ms
        // with the comma dropped.
        List<AdItem> preroll = ads.getAdItems("preroll");
        assertEquals(1, preroll.size());
        assertEquals("vod", preroll.get(0).getContentType());
        assertEquals(5000L, preroll.get(0).getAdSkipTime());
        // Banners keep both image items, the first item's skip reads as 0 ms, and an ad type with
        // no list gives null.
        assertEquals(2, ads.getAdItems("banner").size());
        assertEquals(0L, ads.getAdItems("banner").get(0).getAdSkipTime());
        assertNull(ads.getAdItems("midroll"));
    }

    @Test
    public void chatPagesMergeInOrderWithoutDuplicates() {
        ChatAdapter adapter = new ChatAdapter(() -> { });
        adapter.setChatList(new ArrayList<>(Arrays.asList(chat("12", "c"), chat("10", "a"), chat("11", "b"))));
        // The top-most chat is the one with the lowest sequence, 10 here, whatever the list order.
        assertEquals("10", adapter.getTopMostChatSeq());
        // Adding only a chat already held returns false and changes nothing.
        assertFalse(adapter.addChatList(Arrays.asList(chat("11", "b"))));
        // Of 8, 9 and 12 only 8 and 9 are new, so 3 + 2 = 5 chats remain, with 8 on top and 12
        // last.
        assertTrue(adapter.addChatList(Arrays.asList(chat("8", "y"), chat("9", "z"), chat("12", "c"))));
        assertEquals(5, adapter.getItemCount());
        assertEquals("8", adapter.getTopMostChatSeq());
        assertEquals("12", adapter.getLastChatItem().getChatSeq());

        ChatView chatView = new ChatView();
        // ChatView tells chats apart by sequence: 13 after 12 is new, while the same 12 twice is
        // not.
        assertTrue(chatView.isDifferentChat(chat("13", "new"), chat("12", "c")));
        assertFalse(chatView.isDifferentChat(chat("12", "c"), chat("12", "c")));
    }

    @Test
    public void errorAnswersReachTheListener() {
        List<Object[]> answers = new ArrayList<>();
        // Four requests go out: an unknown stream, a non-numeric last sequence, a path the server
        // does not have, and a good request.
        ShoppingAPI.getChatList(RuntimeEnvironment.getApplication(), "99", "", (object, message) -> answers.add(new Object[]{object, message}));
        ShoppingAPI.getChatList(RuntimeEnvironment.getApplication(), "1", "abc", (object, message) -> answers.add(new Object[]{object, message}));
        ShoppingAPI.getSyncList(RuntimeEnvironment.getApplication(), "http://127.0.0.1/shop/NoSuch.asp", "c", "1", (object, message) -> answers.add(new Object[]{object, message}));
        ShoppingAPI.getChatList(RuntimeEnvironment.getApplication(), "1", "3", (object, message) -> answers.add(new Object[]{object, message}));
        // Answers may arrive in any order, so each is sorted by its message.
        Wait.until(() -> answers.size() == 4, 5000);
        java.util.Set<String> kinds = new java.util.HashSet<>();
        for (Object[] answer : answers) {
            String message = (String) answer[1];
            // The first three characters of the message, or ok when there is none, name its kind;
            // four kinds show each request gave a different answer.
            kinds.add(message == null ? "ok" : message.substring(0, 3));
            if (message == null) {
                // The good request gives a ChatResult with two chats and no message.
                assertEquals(2, ((ChatResult) answer[0]).getChatList().size());
            } else if (message.startsWith("unknown stream")) {
                assertEquals("9002", answer[0]);
            } else if (message.startsWith("404")) {
                assertNull(answer[0]);
            } else {
                // The remaining error passes code 9004 as its object.
                assertEquals("9004", answer[0]);
            }
        }
        assertEquals(4, kinds.size());
    }

    @Test
    public void aNewChatRepeatingTheLastOnesTextIsNew() {
        // A repeated text with a new sequence still counts as a new chat.
        assertTrue(new ChatView().isDifferentChat(chat("13", "c"), chat("12", "c")));
    }

    @Test
    public void chatRowsFadeFromTheTopOfTheList() {
        ChatAdapter adapter = new ChatAdapter(() -> { });
        List<Chat> chats = new ArrayList<>();
        for (int i = 10; i < 30; i++) chats.add(chat(String.valueOf(i), "c"));
        adapter.setChatList(chats);
        // Row alpha is set for visible rows 0 to 10 of the 20 chats, and the row at position 8 is
        // checked.
        adapter.updateViewAlpha(0, 10);
        // A holder of view type 0 is made against a bare FrameLayout parent and bound to position
        // 8 by hand.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(row, 8);
        assertEquals(0.85f, row.itemView.findViewById(R.id.chat_user_layout).getAlpha(), 0.001f);
    }

    @Test
    public void thePageGetsItsCallbackIdAsWritten() {
        WebView page = new WebView(RuntimeEnvironment.getApplication());
        // The controller sets the WebViewClient on the page, and that client takes the toapp
        // calls.
        new WebViewController(null, page);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "toapp://tolink?return_func=done&return_id=Kim's%20pick");
        // The return id is decoded, %20 to a space, and put in double quotes so the apostrophe
        // passes as written; the function is looked up by name on window.
        assertEquals("window[\"done\"]('true', \"Kim's pick\");", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void aPrepareViewShownAgainCountsDownOnlyItsOwnStream() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        FrameLayout parent = new FrameLayout(activity);
        SimpleDateFormat format = new SimpleDateFormat(Stream.DATE_FORMAT);
        // Two prepare views share one parent: the first starts 1.5 s from now, the second
        // 36,000,000 ms = 10 h from now.
        LivePrepareView.addView(activity, parent, Stream.builder().startDate(format.format(new Date(System.currentTimeMillis() + 1500))).build(), stream -> { });
        LivePrepareView.addView(activity, parent, Stream.builder().startDate(format.format(new Date(System.currentTimeMillis() + 36_000_000))).build(), stream -> { });
        // 35 × 100 ms = 3.5 s of real time, past the first view's start, with the looper run after
        // each sleep.
        for (int i = 0; i < 35; i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle(); }
        TextView label = parent.getChildAt(parent.getChildCount() - 1).findViewById(R.id.count_down_text);
        // The last view added still counts down its own ten hours, so it reads 09 : 59 and not the
        // first view's zero.
        assertTrue(label.getText().toString(), label.getText().toString().startsWith("09 : 59"));
        // Clears the prepare view before the test ends.
        LivePrepareView.removeView();
    }
}
