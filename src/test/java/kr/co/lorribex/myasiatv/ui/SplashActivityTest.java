/*
 * Robolectric tests of the splash screen. They cover the permission requests and the server calls
 * that save the initializer and the menus. They also check the ad pager's timing, the deep link
 * read from a push url extra, the server error alert and the refused phone permission. Most tests
 * call MainUi.device first, so the app has an ANDROID_ID and the needed permissions. The error
 * test grants the permissions but sets no ID.
 */
package kr.co.lorribex.myasiatv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.common.Preference;
import kr.co.lorribex.myasiatv.testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void storesSettingsAndMenusThenRunsTheAdsAndGoesToMain() {
        MainUi.device();
        SplashActivity splash = MainUi.splash(null);
        // The version label is checked on the first splash, before any server call has run.
        assertEquals("Ver. 3.1", ((TextView) splash.findViewById(R.id.version_label)).getText().toString());
        // splashWithAds builds a second splash. The Preference reads that follow use storage
        // shared by both.
        splash = MainUi.splashWithAds(null);
        assertEquals("https://web.standin.test", Preference.getAppInitializer(splash).getServiceUrl());
        assertTrue(Preference.getPushAlarm(splash));
        // The Home menu is put first, ahead of the server's menus.
        assertEquals("홈", Preference.getTopMenus(splash).getMenuList().get(0).getTitle());
        assertEquals("실시간", Preference.getTopMenus(splash).getMenuList().get(1).getTitle());

        ViewPager pager = splash.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        // Each ad has its own display time, here 3000, 5000 and 4000 ms, and the pager moves one
        // page when each time runs out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000)); // the first ad's time
        assertEquals(1, pager.getCurrentItem());
        splash.findViewById(R.id.detail_button).performClick();
        // The detail button starts an ACTION_VIEW intent with no component, so started reports the
        // action and the data.
        assertEquals("android.intent.action.VIEW https://web.standin.test/event/progress/2", MainUi.started(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000)); // the second ad's time
        assertEquals(2, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000)); // the third ad's time
        assertEquals(0, pager.getCurrentItem()); // after the last ad the pager goes back to the first
        splash.findViewById(R.id.close_button).performClick();
        // Close starts MainActivity.
        assertEquals(".ui.MainActivity", MainUi.started(splash));
    }

    @Test
    public void startsOnceAfterTheNotificationAnswerEvenARefusal() {
        // Notification permission is refused, so the splash must ask for it.
        shadowOf(MainUi.device()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        SplashActivity splash = MainUi.splash(null);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // The version label still showing means the start has not gone on to the server calls.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.version_label).getVisibility()); // not started before the answer
        // Request code 2000 is the notification request, and even a denial lets the start go on.
        splash.onRequestPermissionsResult(2000, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Wait.until(() -> splash.findViewById(R.id.advertise_view).getVisibility() == View.VISIBLE, 15000);
    }

    @Test
    public void aPushUrlWithoutAPageOrSchemeStartsWithNoDeepLink() {
        MainUi.device();
        // Only create() runs, which is enough for the splash to read the url extra into
        // Preference.
        Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("url", "myasiatv://inappopenpage")).create();
        assertEquals("inappopenpage", Preference.getDeepLinkHost(RuntimeEnvironment.getApplication()));
        // A scheme URL with no url query keeps its host but saves an empty deep link.
        assertEquals("", Preference.getDeepLink(RuntimeEnvironment.getApplication()));
        // A value without a scheme gives an empty host.
        Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("url", "inappopenpage")).create();
        assertEquals("", Preference.getDeepLinkHost(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aServerErrorShowsTheAlertAndCloses() {
        // No ANDROID_ID: the server refuses setappinitialize.asp without a device_id.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS);
        SplashActivity splash = MainUi.splash(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Wait.until(() -> MainUi.dialogText() != null, 15000);
        // dialogText joins the visible texts of the dialog (title, message and button) with
        // spaces.
        assertEquals("알림 device_id is missing 확인", MainUi.dialogText());
        MainUi.clickDialog(R.id.button_confirm);
        // Confirming the error alert finishes the splash.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aRefusedPhonePermissionOpensTheAppSettings() {
        MainUi.device();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = MainUi.splash(null);
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 1000 is the phone-state request.
        splash.onRequestPermissionsResult(1000, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new NoExit()); // the alert ends the process after opening the settings
        try {
            MainUi.clickDialog(R.id.button_confirm);
        } finally {
            System.setSecurityManager(before);
        }
        // The settings intent targets this app's details page, so started shows its action and
        // package URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " package:kr.co.lorribex.myasiatv", MainUi.started(splash));
    }

    /**
     * Lets every permission check pass so the swap does not disturb other code. Only a System.exit
     * call is turned into a SecurityException instead of ending the test JVM.
     */
    private static class NoExit extends SecurityManager {
        @Override
        public void checkPermission(java.security.Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }
    }
}
