/*
 * Robolectric tests that call the analytics SDK's public API for sessions, watching, downloads and
 * log level the way the app does, then read back what the test server recorded for each kind and
 * action. Before each test the recorded logs are cleared, the SDK is initialised with the app's
 * account strings, and the test waits up to five seconds for an auth token. The logged and field
 * helpers are shared with KCPARulesTest.
 */
package com.cytarix.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.List;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.testing.Wait;
import standin.server.AnalyticsApi;
import standin.server.StandInServer;

/** The SDK's public calls, made as the app makes them, against the stand-in analytics service. */
@RunWith(RobolectricTestRunner.class)
public class KCPATest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Fixed bitrate, and a position that starts at 500 and grows by one on each read, so every
     * read of the position differs.
     */
    final VideoPlayerHandler player = new VideoPlayerHandler() {
        int position = 500;
        public String getBitrate() { return "2400k"; }
        public int getPlaybackPosition() { return position++; }
    };

    @BeforeClass
    public static void startServer() throws IOException {
        StandInServer.shared();
    }

    @Before
    public void initSdk() {
        AnalyticsApi.last.logs.values().forEach(List::clear);
        KCPA.initSDK(app, app.getString(R.string.kcp_service_name), KCPA.PLATFORM.ANDROID_MOBILE,
                app.getString(R.string.kcp_user_id), app.getString(R.string.kcp_user_pw));
        Wait.until(() -> !KCPA.KcpaData.authToken.isEmpty(), 5000);
    }

    /**
     * The index counts from zero: this waits until more than index logs of that kind and action
     * exist, then returns that one.
     */
    static JsonObject logged(String kind, String action, int index) {
        Wait.until(() -> AnalyticsApi.last.logs(kind, action).size() > index, 5000);
        return AnalyticsApi.last.logs(kind, action).get(index);
    }

    static String field(JsonObject log, String name) {
        // A missing field makes Gson's get return null, so the call fails instead of returning a
        // default.
        return log.get(name).getAsString();
    }

    @Test
    public void initSdkKeepsTheTokenAndLogUrlsOfTheAppsAccount() {
        // All three log URLs share the base taken from the system property plus "log/".
        String base = System.getProperty("cytarix.analytics.api") + "log/";
        assertEquals(base + "access", KCPA.KcpaData.urlAccessLog);
        assertEquals(base + "watch", KCPA.KcpaData.urlWatchLog);
        assertEquals(base + "download", KCPA.KcpaData.urlDownload);
        assertEquals(10, KCPA.KcpaData.checkIntervalSec);
        assertEquals("ANDROID", KCPA.KcpaData.os);
    }

    @Test
    public void sessionCallsAreRecordedWithTheKeptSessionId() {
        // As the page bridge calls them: START and SIGNIN one after the other.
        KCPA.Session.startSession(app, "u1", "u1@mail.test", "member", "3.1", "M", "19900101", "h1");
        KCPA.Session.updateSession(app, KCPA.SESSION_TYPE.SIGNIN, "u2", "u2@mail.test", "member", "F", "", "h1");
        JsonObject start = logged("access", "START", 0);
        JsonObject signin = logged("access", "SIGNIN", 0);
        // START carries the SDK's current access session, and SIGNIN reuses it.
        assertEquals(KCPA.Session.getAccessSession(app), field(start, "access_session"));
        assertEquals(field(start, "access_session"), field(signin, "access_session"));
        assertEquals("Seoul", field(start, "city"));
        assertEquals("127.0.0.1", field(signin, "ip"));
        assertEquals("u2", field(signin, "user_id"));

        KCPA.Session.updateSession(app, KCPA.SESSION_TYPE.SIGNOUT, "u2", "u2@mail.test", "member", "F", "", "h1");
        // SIGNOUT still carries the old session; a new access session replaces it afterwards, and
        // the wait allows up to five seconds for that.
        assertEquals(field(signin, "access_session"), field(logged("access", "SIGNOUT", 0), "access_session"));
        Wait.until(() -> !KCPA.Session.getAccessSession(app).equals(field(signin, "access_session")), 5000);

        String kept = KCPA.Session.getAccessSession(app);
        KCPA.Session.updateSession(app, KCPA.SESSION_TYPE.EXIT, "u2", "u2@mail.test", "member", "F", "", "h1");
        // EXIT carries the session created after sign-out.
        assertEquals(kept, field(logged("access", "EXIT", 0), "access_session"));

        KCPA.Session.errorSession(app, "E17", "page failed");
        JsonObject error = logged("access", "ERROR", 0);
        assertEquals("E17", field(error, "error_code"));
        assertEquals("page failed", field(error, "error_log"));
    }

    @Test
    public void watchCallsAreRecordedWithTheWatchSession() {
        KCPA.WatchLog.setWatchContent(app, "member", "vod1", "cp1", "drama", "Series", "S1", "E3", 3,
                "asset-9", "new", "vod", player);
        KCPA.WatchLog.startWatch(app, 120, "none", "ko");
        JsonObject start = logged("watch", "START", 0);
        String session = field(start, "watch_session");
        assertEquals(KCPA.WatchLog.getWatchSession(app), session);
        assertEquals("asset-9", field(start, "asset_id"));
        // START takes its position from the startWatch argument, 120, not from the player.
        assertEquals(120, start.get("playback_position").getAsInt());

        KCPA.WatchLog.updateWatchPlayerStatus(app, KCPA.ACTION_TYPE.PLAY);
        JsonObject play = logged("watch", "PLAY", 0);
        assertEquals(session, field(play, "watch_session"));
        assertEquals("2400k", field(play, "bitrate"));
        // 500 is the player's first value, so PLAY is the first log that reads the position.
        assertEquals(500, play.get("playback_position").getAsInt());

        KCPA.WatchLog.updateWatchSubtitleLang(app, "en");
        KCPA.WatchLog.updateWatchAudioLang(app, "ja");
        for (KCPA.ACTION_TYPE action : new KCPA.ACTION_TYPE[] {KCPA.ACTION_TYPE.PAUSE, KCPA.ACTION_TYPE.SEEK,
                KCPA.ACTION_TYPE.BUFFER, KCPA.ACTION_TYPE.STOP}) {
            KCPA.WatchLog.updateWatchPlayerStatus(app, action);
            JsonObject log = logged("watch", action.name(), 0);
            assertEquals(session, field(log, "watch_session"));
            // Subtitle and audio languages changed after the start carry into every later watch
            // log.
            assertEquals("en", field(log, "subtitle_lang"));
            assertEquals("ja", field(log, "audio_lang"));
        }

        KCPA.WatchLog.errorWatch(app, "W3", "decoder failed");
        JsonObject error = logged("watch", "ERROR", 0);
        assertEquals("W3", field(error, "error_code"));
        assertEquals("decoder failed", field(error, "error_log"));

        KCPA.WatchLog.updateWatchPlayerStatus(app, KCPA.ACTION_TYPE.EXIT);
        JsonObject exit = logged("watch", "EXIT", 0);
        assertEquals(session, field(exit, "watch_session"));
        assertEquals("asset-9", field(exit, "asset_id"));
        // EXIT ends the watch session, and a different id replaces it.
        assertNotEquals(session, KCPA.WatchLog.getWatchSession(app));
    }

    @Test
    public void statusTimerReportsPlayingEachIntervalWhilePlaying() throws InterruptedException {
        // A one-second interval makes PLAYING come about every second.
        KCPA.KcpaData.checkIntervalSec = 1;
        KCPA.WatchLog.setWatchContent(app, "member", "vod1", "cp1", "drama", "Series", "S1", "E4", 4,
                "asset-10", "new", "vod", player);
        KCPA.WatchLog.startWatch(app, 0, "none", "ko");
        KCPA.WatchLog.updateWatchPlayerStatus(app, KCPA.ACTION_TYPE.PLAY);
        JsonObject second = logged("watch", "PLAYING", 1);
        // The later PLAYING has the larger position because each report reads the incrementing
        // player.
        assertTrue(second.get("playback_position").getAsInt() > logged("watch", "PLAYING", 0).get("playback_position").getAsInt());

        KCPA.WatchLog.updateWatchPlayerStatus(app, KCPA.ACTION_TYPE.PAUSE);
        logged("watch", "PAUSE", 0);
        // Waits half a second for anything already under way, counts, then waits two more
        // intervals; an unchanged count shows PAUSE stopped the timer.
        Thread.sleep(500);
        int playing = AnalyticsApi.last.logs("watch", "PLAYING").size();
        Thread.sleep(2000);
        assertEquals(playing, AnalyticsApi.last.logs("watch", "PLAYING").size());
    }

    @Test
    public void downloadCallsAreRecorded() {
        KCPA.Download.completeDownload(app, "asset-7", "dl1", "2026-12-31");
        JsonObject done = logged("download", "DOWNLOAD", 0);
        assertEquals("asset-7", field(done, "asset_id"));
        assertEquals("dl1", field(done, "server_name"));
        assertEquals("2026-12-31", field(done, "valid_until"));
        // Download logs carry the current access session.
        assertEquals(KCPA.Session.getAccessSession(app), field(done, "access_session"));

        KCPA.Download.errorDownload(app, "asset-8", "D2", "disk full");
        // Completed and failed downloads share the DOWNLOAD action, so the error is the second
        // entry, at index 1.
        JsonObject error = logged("download", "DOWNLOAD", 1);
        assertEquals("asset-8", field(error, "asset_id"));
        assertEquals("D2", field(error, "error_code"));
        assertEquals("disk full", field(error, "error_log"));
    }

    @Test
    public void downloadCallsLeaveTheWatchedContentAndSession() {
        KCPA.WatchLog.setWatchContent(app, "member", "vod1", "cp1", "drama", "Series", "S1", "E5", 5,
                "asset-11", "new", "vod", player);
        KCPA.WatchLog.startWatch(app, 0, "none", "ko");
        String session = field(logged("watch", "START", 0), "watch_session");
        KCPA.Download.completeDownload(app, "asset-12", "dl1", "2026-12-31");
        KCPA.Download.errorDownload(app, "asset-13", "D3", "disk full");
        KCPA.WatchLog.updateWatchPlayerStatus(app, KCPA.ACTION_TYPE.PAUSE);
        JsonObject pause = logged("watch", "PAUSE", 0);
        // Downloads of other assets leave the watched asset, CP and watch session as they were.
        assertEquals("asset-11", field(pause, "asset_id"));
        assertEquals("cp1", field(pause, "cp"));
        assertEquals(session, field(pause, "watch_session"));
    }

    @Test
    public void logLevelSwitchesTheSdksLogging() {
        // Clearing PlayData makes startWatch report that setWatchContent was not called, which
        // shows up only at DEBUG level.
        KCPA.PlayData = null;
        KCPA.Log.setLevel(KCPA.Log.LEVEL.DEBUG);
        ShadowLog.clear();
        KCPA.WatchLog.startWatch(app, 0, "none", "ko");
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("setWatchContent method was not called")));

        KCPA.Log.setLevel(KCPA.Log.LEVEL.NONE);
        ShadowLog.clear();
        KCPA.WatchLog.startWatch(app, 0, "none", "ko");
        // At level NONE the same call logs nothing at all.
        assertTrue(ShadowLog.getLogs().isEmpty());
    }
}
