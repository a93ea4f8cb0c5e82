/*
 * Robolectric tests for the analytics SDK's delivery rules: how many times refused or unreachable
 * logs are tried, that repeated auth tries keep the first timestamp, that a session start waits
 * for the auth token, that timestamps are in UTC, and that session ids are 40 characters drawn
 * from 63 symbols. Before each test the server's recorded logs and refusals are cleared, and each
 * test initialises the SDK itself. The tests move the main looper's clock forward by hand so that
 * scheduled tries fall due, then check exact counts.
 */
package com.cytarix.analytics;

import static com.cytarix.analytics.KCPATest.field;
import static com.cytarix.analytics.KCPATest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cytarix.analytics.common.Common;
import com.cytarix.analytics.http.api.APIConstants;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.testing.Wait;
import standin.server.AnalyticsApi;
import standin.server.StandInServer;

/** The rules under the SDK's calls: retries, token checks, timestamps and session ids. */
@RunWith(RobolectricTestRunner.class)
public class KCPARulesTest {
    final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws IOException {
        // Called once for the class, before any test runs, through StandInServer.shared().
        StandInServer.shared();
    }

    @Before
    public void clear() {
        // Counts start at zero in each test; SDK statics such as the token are set again by each
        // test's init call.
        AnalyticsApi.last.logs.values().forEach(List::clear);
        AnalyticsApi.last.refused.clear();
    }

    /**
     * A wrong password makes the server refuse auth, which the first test relies on.
     */
    void init(String password) {
        KCPA.initSDK(app, app.getString(R.string.kcp_service_name), KCPA.PLATFORM.ANDROID_MOBILE,
                app.getString(R.string.kcp_user_id), password);
    }

    /**
     * Filters a copy taken while holding the refused list's own lock, so no one else holding that
     * lock can append while the stream runs.
     */
    static List<JsonObject> refused(Predicate<JsonObject> which) {
        synchronized (AnalyticsApi.last.refused) {
            return AnalyticsApi.last.refused.stream().filter(which).collect(Collectors.toList());
        }
    }

    static Predicate<JsonObject> action(String action) {
        // Logs without an action_type are skipped; the has check keeps field from reading a
        // missing key.
        return log -> log.has("action_type") && action.equals(field(log, "action_type"));
    }

    /** Moves the clock on while retries fall due until done holds, then three retry delays more. */
    static void retryUntil(BooleanSupplier done) throws InterruptedException {
        // Each poll moves the main looper's clock forward one second, for up to 15 seconds of
        // waiting.
        Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return done.getAsBoolean();
        }, 15000);
        // After done holds, three more 3-second steps with short real pauses give any extra try
        // time to fire, so the tests can assert exactly four tries rather than at least four.
        for (int i = 0; i < 3; i++) {
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        Thread.sleep(300);
        // The final idle runs whatever became due during the last pause.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refusedAuthIsTriedFourTimesWithTheFirstTimestamp() throws InterruptedException {
        init("wrong-password");
        // Auth requests are the refused logs that carry admin_id.
        retryUntil(() -> refused(log -> log.has("admin_id")).size() >= 4);
        List<JsonObject> tries = refused(log -> log.has("admin_id"));
        assertEquals(4, tries.size());
        // Every try carries the timestamp of the first one.
        for (JsonObject t : tries) assertEquals(field(tries.get(0), "timestamp"), field(t, "timestamp"));
        // After four refusals the token stays empty.
        assertEquals("", KCPA.KcpaData.authToken);
    }

    @Test
    public void sessionStartWaitsForAuthAndIsSentOnceItArrives() throws InterruptedException {
        init(app.getString(R.string.kcp_user_pw));
        KCPA.Session.startSession(app, "u5", "", "member", "3.1", "", "", "h5");
        Wait.until(() -> !KCPA.KcpaData.authToken.isEmpty(), 5000);
        retryUntil(() -> !AnalyticsApi.last.logs("access", "START").isEmpty());
        assertEquals("u5", field(logged("access", "START", 0), "user_id"));
    }

    @Test
    public void logWithAStaleTokenIsRefusedAndRetriedThreeTimes() throws InterruptedException {
        init(app.getString(R.string.kcp_user_pw));
        Wait.until(() -> !KCPA.KcpaData.authToken.isEmpty(), 5000);
        String token = KCPA.KcpaData.authToken;
        // A stale token makes the server refuse the following logs.
        KCPA.KcpaData.authToken = "stale";
        KCPA.Session.updateSession(app, KCPA.SESSION_TYPE.SIGNOUT, "u6", "", "member", "", "", "h6");
        KCPA.Session.startSession(app, "u6", "", "member", "3.1", "", "", "h6");
        retryUntil(() -> refused(action("SIGNOUT")).size() >= 4 && refused(action("START")).size() >= 4);
        assertEquals(4, refused(action("SIGNOUT")).size());
        assertEquals(4, refused(action("START")).size());
        // Nothing reached the access log while the token was stale.
        assertTrue(AnalyticsApi.last.logs.get("access").isEmpty());

        // With the real token back, a new EXIT is accepted, so earlier refusals do not stop later
        // sends.
        KCPA.KcpaData.authToken = token;
        KCPA.Session.updateSession(app, KCPA.SESSION_TYPE.EXIT, "u6", "", "member", "", "", "h6");
        logged("access", "EXIT", 0);
    }

    @Test
    public void refusedWatchAndDownloadErrorsAreNotResentEndlessly() throws InterruptedException {
        init(app.getString(R.string.kcp_user_pw));
        Wait.until(() -> !KCPA.KcpaData.authToken.isEmpty(), 5000);
        KCPA.WatchLog.setWatchContent(app, "member", "vod1", "cp1", "", "", "", "", 1, "asset-1", "", "vod", null);
        KCPA.KcpaData.authToken = "stale";
        KCPA.WatchLog.errorWatch(app, "W9", "decoder failed");
        KCPA.Download.errorDownload(app, "asset-1", "D9", "disk full");
        retryUntil(() -> !refused(action("ERROR")).isEmpty() && !refused(action("DOWNLOAD")).isEmpty());
        assertEquals(4, refused(action("ERROR")).size());
        assertEquals(4, refused(action("DOWNLOAD")).size());
        // Index 3 is the fourth try, which still carries the original error code.
        assertEquals("W9", field(refused(action("ERROR")).get(3), "error_code"));
    }

    @Test
    public void watchErrorSentWhileOfflineIsTriedFourTimes() throws InterruptedException {
        init(app.getString(R.string.kcp_user_pw));
        Wait.until(() -> !KCPA.KcpaData.authToken.isEmpty(), 5000);
        KCPA.WatchLog.setWatchContent(app, "member", "vod1", "cp1", "", "", "", "", 1, "asset-1", "", "vod", null);
        // Points watch logs at a local port where nothing is expected to listen, so each try fails
        // and is only visible as a debug log line that contains the error text.
        KCPA.KcpaData.urlWatchLog = "http://localhost:1/";
        KCPA.Log.setLevel(KCPA.Log.LEVEL.DEBUG);
        ShadowLog.clear();
        KCPA.WatchLog.errorWatch(app, "W8", "offline");
        Supplier<Long> tries = () -> ShadowLog.getLogs().stream()
                .filter(l -> "KCPAnalytics".equals(l.tag) && l.msg.contains("offline")).count();
        retryUntil(() -> tries.get() >= 4);
        // Logging is switched off again before the assertion so a failure leaves no debug level
        // behind.
        KCPA.Log.setLevel(KCPA.Log.LEVEL.NONE);
        assertEquals(4L, (long) tries.get());
    }

    @Test
    public void refusedSessionErrorIsTriedFourTimes() throws InterruptedException {
        init(app.getString(R.string.kcp_user_pw));
        Wait.until(() -> !KCPA.KcpaData.authToken.isEmpty(), 5000);
        KCPA.KcpaData.authToken = "stale";
        KCPA.Session.errorSession(app, "E9", "page failed");
        retryUntil(() -> refused(action("ERROR")).size() >= 4);
        assertEquals(4, refused(action("ERROR")).size());
    }

    @Test
    public void logsCarryAUtcTimestampAndSessionIdsUseTheWholeAlphabet() throws Exception {
        init(app.getString(R.string.kcp_user_pw));
        Wait.until(() -> !KCPA.KcpaData.authToken.isEmpty(), 5000);
        KCPA.Session.errorSession(app, "E1", "x");
        SimpleDateFormat format = new SimpleDateFormat(APIConstants.FORMAT_TIMESTAMP);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The timestamp is parsed as UTC and must be within one minute of now, so a local-time
        // stamp in any zone off UTC by an hour or more would fail.
        long sent = format.parse(field(logged("access", "ERROR", 0), "timestamp")).getTime();
        assertTrue(Math.abs(System.currentTimeMillis() - sent) < 60_000);

        Set<Character> used = new HashSet<>();
        for (int i = 0; i < 300; i++) {
            // Releasing before each get forces a fresh id every round.
            Common.releaseAccessSession(app);
            String id = Common.getAccessSession(app);
            assertEquals(40, id.length());
            for (char c : id.toCharArray()) used.add(c);
        }
        // 300 ids of 40 characters give 12,000 characters, which must cover all 63 symbols.
        assertEquals(63, used.size());
    }
}
