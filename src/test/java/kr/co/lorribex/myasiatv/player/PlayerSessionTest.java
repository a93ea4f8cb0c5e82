package kr.co.lorribex.myasiatv.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.cytarix.analytics.KCPA;
import com.welmelix.widevinelibrary.WelmelixWVMSDK;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.testing.Screen;
import kr.co.lorribex.myasiatv.common.Preference;
import kr.co.lorribex.myasiatv.ui.MainActivity;
import kr.co.lorribex.myasiatv.ui.PlayerActivity;
import kr.co.lorribex.myasiatv.ui.VideoPlayer;
import standin.server.AnalyticsApi;

/** The session check, preview limits, live, DRM, the analytics watch log and the error paths. */
@RunWith(RobolectricTestRunner.class)
public class PlayerSessionTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void whenAnotherDeviceTakesTheSessionPlaybackStopsAndThePlayerCloses() throws Exception {
        PlayerRun run = new PlayerRun().intoMainVideo("U30");
        // Requesting the play-video endpoint again for U30 from outside the player stands in for
        // another device starting the same user's session.
        try (InputStream in = new URL(System.getProperty("myasiatv.api") + "getplayvideo2.0.asp?vod_id=1001&ucn=U30").openStream()) {
            in.readAllBytes();
        }
        // 10500 ms gives the player's periodic session check time to see the newer session.
        run.advance(10500);
        run.until(() -> Screen.alertText() != null);
        // The alert must show the server's session message; playback must be paused, and
        // confirming the alert finishes the player.
        assertEquals("고객님의 계정으로 다른 디바이스에서 사용중입니다.", Screen.alertText());
        assertFalse(run.view(R.id.play_pause_button).isSelected());
        PlayerRun.pressAlert(R.id.button_confirm);
        assertTrue(run.activity.isFinishing());
    }

    @Test
    public void liveFromThePageIsCutAfter60SecondsForAGuest() throws Exception {
        // A live stream opened from the page for a user who is not logged in, with free_yn=N and
        // nothing purchased, so the guest preview limit applies.
        PlayerRun run = new PlayerRun().page("player_type=live&cust_id=http://live.standin.test/live.m3u8&sch_id=S1"
                + "&free_yn=N&purchased=0&player_title=News");
        run.advance(1000);
        assertEquals("News", run.text(R.id.subtitle_text));
        assertTrue(run.shown(R.id.live_text));
        // Live has no seeking, and the seek bar is expected to be invisible but still laid out.
        assertEquals(View.INVISIBLE, run.view(R.id.seek_bar).getVisibility());
        assertEquals(app.getString(R.string.preview_text_not_login), run.text(R.id.preview_text));
        assertTrue(run.view(R.id.play_pause_button).isSelected());
        // A tap shows the controls and a second one hides them; the player's tick, which cuts the preview, runs on.
        run.tapVideo();
        assertTrue(run.shown(R.id.player_control));
        run.tapVideo();
        assertFalse(run.shown(R.id.player_control));

        // The limit is timed with the wall clock, which Robolectric does not move: a minute passes by moving
        // the start and end of the preview back by a minute.
        Field playerField = PlayerActivity.class.getDeclaredField("mVideoPlayer");
        playerField.setAccessible(true);
        Object player = playerField.get(run.activity);
        Field start = VideoPlayer.class.getDeclaredField("mLiveStartTime");
        Field end = VideoPlayer.class.getDeclaredField("mLiveEndTime");
        start.setAccessible(true);
        end.setAccessible(true);
        // The preview window is 60000 ms wide.
        assertEquals(60000, end.getLong(player) - start.getLong(player));
        // After 30000 ms of looper time the stream still plays, because the wall clock that the
        // limit uses has hardly moved.
        run.advance(30000);
        assertTrue(run.view(R.id.play_pause_button).isSelected());
        // Moving both ends back by 60000 ms puts the window's end at its old start, which is
        // already past, so the next tick cuts the preview.
        start.setLong(player, start.getLong(player) - 60000);
        end.setLong(player, end.getLong(player) - 60000);
        run.advance(1000);
        assertFalse(run.view(R.id.play_pause_button).isSelected());
        // When the preview is cut, playback pauses and the seek bar fills to 100; pressing play
        // again only brings up the preview-finished alert.
        assertEquals(100, ((SeekBar) run.view(R.id.seek_bar)).getProgress());
        run.tap(R.id.play_pause_button);
        assertEquals(app.getString(R.string.preview_text_finish), Screen.alertText());
    }

    @Test
    public void drmLicenceIsRefusedSoTheVideoDoesNotPlayAndTheErrorIsLogged() {
        // Logs in a member, so the expected preview text reflects an unpurchased video rather than
        // a missing login.
        Preference.setLogin(app, "member1", "Member", "S1");
        PlayerRun run = new PlayerRun().vod("1002", "U31");
        run.until(() -> run.shown(R.id.preview_text));
        run.advance(500);
        // Waits for exactly one err play log for U31, whose error code must be "1".
        run.until(() -> PlayerRun.playLogs("U31", "err").size() == 1);
        assertEquals("1", PlayerRun.playLogs("U31", "err").get(0).get("errorcode").getAsString());
        assertEquals(app.getString(R.string.preview_text_not_purchased), run.text(R.id.preview_text));
        assertFalse(run.view(R.id.play_pause_button).isSelected());
        run.advance(5000);
        // The clock text stays empty after 5000 ms, which shows the video never started.
        assertEquals("", run.text(R.id.start_time));
    }

    @Test
    public void watchLogGoesFromStartThroughPauseSeekAndBufferToStopAndExit() {
        MainActivity.isKCPSession = false;
        PlayerRun run = new PlayerRun();
        // Initialises the analytics SDK with the app's configured service name and credentials,
        // then waits for an auth token so that watch logs can be sent.
        KCPA.initSDK(app, app.getString(R.string.kcp_service_name), KCPA.PLATFORM.ANDROID_MOBILE,
                app.getString(R.string.kcp_user_id), app.getString(R.string.kcp_user_pw));
        run.until(() -> !KCPA.KcpaData.authToken.isEmpty());
        run.intoMainVideo("U32");
        // Pause, play, a forward jump and then back to exit; each step is expected to add its own
        // action to the analytics server's watch log.
        run.tap(R.id.play_pause_button);
        run.tap(R.id.play_pause_button);
        run.tap(R.id.plus_10_button);
        run.advance(1000);
        run.activity.onBackPressed();
        // Each action is awaited in turn, and the AssertionError is wrapped so that a failure
        // names the missing action.
        for (String action : new String[] {"START", "PLAY", "PAUSE", "SEEK", "BUFFER", "STOP", "EXIT"}) {
            try {
                run.until(() -> AnalyticsApi.last.logs("watch", action).stream()
                        .anyMatch(log -> log.get("user_id").getAsString().equals("U32")));
            } catch (AssertionError e) {
                throw new AssertionError("no watch log " + action, e);
            }
        }
    }

    @Test
    public void unknownOrFilelessVideosShowTheServersAnswerAndClose() {
        PlayerRun run = new PlayerRun().vod("9999", "U33");
        run.until(() -> Screen.alertText() != null);
        assertTrue(Screen.alertText().contains("9999"));
        PlayerRun.pressAlert(R.id.button_confirm);
        assertTrue(run.activity.isFinishing());

        PlayerRun fileless = new PlayerRun().vod("1003", "U33");
        // vod 1003 has no file, so the test waits for the fixed cannot-play message.
        fileless.until(() -> "해당 영상을 재생할 수 없습니다.".equals(Screen.alertText()));
    }

    @Test
    public void unreadableDrmStateIsReportedWhenTheProtectionHelperFailedToStart() throws Exception {
        // A non-numeric last_time is stored so the helper's saved state cannot be read back as
        // expected.
        app.getSharedPreferences("welmelix_protection", 0).edit().putString("last_time", "x").commit();
        int[] opened = {0};
        // The counter lets only the first getSharedPreferences call throw; later calls reach the
        // real storage.
        Context storageLate = new ContextWrapper(app) { // the helper's first look at storage fails
            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                if (opened[0]++ == 0) throw new IllegalStateException("storage not ready");
                return super.getSharedPreferences(name, mode);
            }
        };
        BlockingQueue<Integer> reported = new LinkedBlockingQueue<>();
        // Overriding sendMessageAtTime catches sendMessage and its delayed forms, so each what
        // code is recorded instead of being queued on the looper.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message message, long uptimeMillis) {
                return reported.add(message.what);
            }
        };
        // init gets the failing context, so the helper's first look at storage throws.
        new WelmelixWVMSDK().init(storageLate, handler, "site", "key");
        // poll waits up to five seconds because the report may come from another thread.
        assertEquals(Integer.valueOf(2), reported.poll(5, TimeUnit.SECONDS)); // ProtectionThread.WHAT_DECRYPT_FAILED
    }

    @Test
    public void aVideoWithAnEmptyAnalyticsListPlaysSeeksAndCloses() {
        // vod 1004 is served with an empty analytics list.
        PlayerRun run = new PlayerRun().vod("1004", "U34");
        run.untilTheVideoShows();
        run.advance(500);
        assertEquals("1\nUntracked", run.text(R.id.subtitle_text));
        run.seek(25);
        // 25 percent landing on 00:00:15 means this video is 60 seconds long.
        assertEquals("00:00:15", run.text(R.id.start_time));
        assertTrue(run.view(R.id.play_pause_button).isSelected());
        run.activity.onBackPressed();
        // Back press must still finish the player even though there is no analytics to close.
        assertTrue(run.activity.isFinishing());
    }
}
