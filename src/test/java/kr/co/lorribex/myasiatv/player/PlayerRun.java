package kr.co.lorribex.myasiatv.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.testing.Wait;
import kr.co.lorribex.myasiatv.ui.PlayerActivity;
import standin.server.AppApi;
import standin.server.StandInServer;

/** Test helper: PlayerActivity started as MainActivity starts it, fed the page's toapp:// calls, on the stand-in server. */
final class PlayerRun {
    static final String UCN = "U77";

    static {
        try {
            // Run in a static block so every PlayerRun, from any test class, finds the server up.
            // The checked IOException is rethrown unchecked.
            StandInServer.shared();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Clip lengths for the stand-in player, in ms.
        System.setProperty("exoplayer.clip.ms.ad_pre.mp4", "15000");
        System.setProperty("exoplayer.clip.ms.vast_pre.xml", "10000");
        System.setProperty("exoplayer.clip.ms.bumper_front.mp4", "5000");
        System.setProperty("exoplayer.clip.ms.bumper_end.mp4", "5000");
        // vod 1001's main video runs 1800000 ms, so seek percentages convert as 30% = 00:09:00.
        System.setProperty("exoplayer.clip.ms.1001_720.mp4", "1800000");
        System.setProperty("exoplayer.clip.ms.ad_mid1.mp4", "15000");
        System.setProperty("exoplayer.clip.ms.ad_mid2.mp4", "10000");
        System.setProperty("exoplayer.clip.ms.ad_mid3.mp4", "10000");
        System.setProperty("exoplayer.clip.ms.live.m3u8", "3600000");
    }

    final ActivityController<PlayerActivity> controller;
    final PlayerActivity activity;
    final WebView web;

    PlayerRun() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra(PlayerActivity.PLAY_URL, StandInServer.class.getName());
        // setup() runs create, start and resume, so the WebView and its client exist before page()
        // is called.
        controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        activity = controller.get();
        web = activity.findViewById(R.id.web_view);
    }

    /** The page's toapp://playvideo call with these query parameters. */
    PlayerRun page(String query) {
        // return_func and return_id are fixed; only the query varies between calls.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "toapp://playvideo?return_func=_played&return_id=1&" + query);
        return this;
    }

    PlayerRun vod(String vodId, String ucn) {
        return page("player_type=vod&vod_id=" + vodId + "&ucn=" + ucn + "&cust_id=C1");
    }

    /** Plays vod 1001 for this user through its two pre-roll ads and the front bumper, into the main video. */
    PlayerRun intoMainVideo(String ucn) {
        vod("1001", ucn);
        // "1 / 2" marks the start of the first pre-roll ad, and the clock is counted from there.
        until(() -> text(R.id.text_ad_count).equals("1 / 2"));
        // ad_pre 15000, vast_pre 10000 and bumper_front 5000 ms, each with 500 ms of slack. The
        // sum must follow the clip lengths set above.
        advance(15500 + 10500 + 5500);
        return this;
    }

    /** Drags the seek bar to this percentage of the video, as a finger would. */
    void seek(int percent) {
        SeekBar bar = (SeekBar) view(R.id.seek_bar);
        bar.setProgress(percent);
        // The seek is triggered through onStopTrackingTouch, the end of a drag; setProgress alone
        // only moves the bar.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        advance(500);
    }

    static void pressAlert(int buttonId) {
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
    }

    /** Runs the clock for ms, in player ticks, letting the stand-in server's answers arrive in between. */
    void advance(long ms) {
        // Steps of 250 ms with a shorter last step, so advance(600) idles 250, 250, then 100.
        for (long t = 0; t < ms; t += 250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(250, ms - t)));
        }
    }

    /** Moves the clock in small steps until the video's answer is in and the player shows its spinner or title. */
    void untilTheVideoShows() {
        until(() -> {
            // Each check moves the clock 10 ms, so the clock keeps moving until the condition
            // holds or Wait's limit passes.
            advance(10);
            return shown(R.id.video_progress) || !text(R.id.subtitle_text).isEmpty();
        });
    }

    void until(java.util.function.BooleanSupplier condition) {
        Wait.until(condition, 5000);
    }

    View view(int id) {
        return activity.findViewById(id);
    }

    boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    void tap(int id) {
        view(id).performClick();
    }

    /** A finger's tap on the video, above its centre buttons. */
    void tapVideo() {
        View layout = view(R.id.player_layout);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, layout.getWidth() / 2f, layout.getHeight() / 4f, 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
        advance(250);
    }

    /** The play logs the stand-in server got for this user with this cmd ("play", "adclick", "err"). */
    static List<JsonObject> playLogs(String ucn, String cmd) {
        return AppApi.SHARED.playLogs().stream()
                .filter(l -> l.has("ucn") && ucn.equals(l.get("ucn").getAsString()) && cmd.equals(l.get("cmd").getAsString()))
                .collect(Collectors.toList());
    }
}
