package kr.co.lorribex.myasiatv.fcm;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Vibrator;
import android.provider.Settings;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import kr.co.lorribex.myasiatv.ApplicationClass;
import kr.co.lorribex.myasiatv.api.ServiceImpl;
import kr.co.lorribex.myasiatv.common.BaseActivity;
import kr.co.lorribex.myasiatv.common.Constants;
import kr.co.lorribex.myasiatv.common.Preference;
import kr.co.lorribex.myasiatv.testing.Wait;
import kr.co.lorribex.myasiatv.ui.SplashActivity;
import standin.server.AppApi;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * Robolectric's shared application context; preferences, system services and shadows are all
     * reached through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MyFirebaseMessagingService service;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Before
    public void setUp() {
        // Built anew for each test, so no service object is reused between tests.
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    /**
     * Builds a data-only message with the fixed title "Title" and body "Body"; passing null leaves
     * out the url key, so the message carries no deep link.
     */
    private static RemoteMessage message(String url) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("100000000000@fcm.googleapis.com")
                .addData("title", "Title").addData("body", "Body");
        if (url != null) builder.addData("url", url);
        return builder.build();
    }

    @Test
    public void newTokenIsStoredAndSentWithTheNextInitialize() {
        // The device id is set first because the server-side token lookup at the end of the test
        // is keyed by this id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "fcm-device");
        service.onNewToken("token-1");
        assertEquals("token-1", Preference.getPushToken(app));

        Object[] answer = new Object[1];
        // The callback stores the data or the error, so the wait also ends on failure and the
        // final assertion then shows the mismatch.
        ServiceImpl.setAppInitialize(app, (data, error) -> answer[0] = error == null ? data : error);
        // Waits up to 5000 ms for the asynchronous initialize call to answer.
        Wait.until(() -> answer[0] != null, 5000);
        assertEquals("token-1", AppApi.SHARED.pushToken("fcm-device"));
    }

    @Test
    public void messageInFrontVibratesAndToastsInTheTopActivity() {
        // A set-up activity is expected to count as the app being in front, so the message takes
        // the foreground path.
        Robolectric.buildActivity(BaseActivity.class).setup();
        // Vibrate ringer mode is why the test expects a vibration instead of a sound.
        app.getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);

        service.onMessageReceived(message(null));
        // Idling the main looper runs posted work, such as showing the toast, before the
        // assertions.
        shadowOf(getMainLooper()).idle();

        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(BaseActivity.NOTI_RECEIVE, sent.getAction());
        assertEquals("Title", sent.getStringExtra(Constants.EXTRA_NOTI_MESSAGE_TITLE));
        assertEquals("Body", sent.getStringExtra(Constants.EXTRA_NOTI_MESSAGE));
        // The toast text is expected to be the title and the body joined by a newline.
        assertEquals("Title\nBody", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void tappedNotificationInBackgroundOpensThePushedPage() {
        // Marks the app as backgrounded, so the service is expected to post a notification
        // instead.
        ApplicationClass.activityPaused();
        service.onMessageReceived(message("myasiatv://inappopenpage?url=https://web.standin.test/center/faq/1"));

        Notification notification = shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification(MyFirebaseMessagingService.NOTIFICATION_ID);
        assertEquals("Title", shadowOf(notification).getContentTitle());
        assertEquals("Body", shadowOf(notification).getContentText());

        assertTrue(shadowOf(notification.contentIntent).isImmutable());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // Creating SplashActivity with the saved intent stands in for the user's tap; it is
        // expected to store the link's host and its inner url separately.
        Robolectric.buildActivity(SplashActivity.class, tap).create();
        assertEquals("inappopenpage", Preference.getDeepLinkHost(app));
        assertEquals("https://web.standin.test/center/faq/1", Preference.getDeepLink(app));
    }

    @Test
    public void tapAfterTwoMessagesOpensTheShownMessagesPage() {
        // Both messages use the same notification id, so the second replaces the first, and the
        // tap must carry the second link (faq/2), not faq/1.
        ApplicationClass.activityPaused();
        service.onMessageReceived(message("myasiatv://inappopenpage?url=https://web.standin.test/center/faq/1"));
        service.onMessageReceived(message("myasiatv://inappopenpage?url=https://web.standin.test/center/faq/2"));

        Notification notification = shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification(MyFirebaseMessagingService.NOTIFICATION_ID);
        Robolectric.buildActivity(SplashActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).create();
        assertEquals("https://web.standin.test/center/faq/2", Preference.getDeepLink(app));
    }

    @Test
    public void backgroundNotificationIsPostedOnAChannel() {
        ApplicationClass.activityPaused();
        service.onMessageReceived(message(null));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(MyFirebaseMessagingService.NOTIFICATION_ID);
        // Checks both that the notification names a channel and that this channel exists on the
        // manager.
        assertNotNull(notification.getChannelId());
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
    }
}
