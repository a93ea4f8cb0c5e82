/*
 * Robolectric tests for two kinds of screen opened from the main screen: a web sub-page started by
 * the search button, and the settings screen. The sub-page tests hand the sub-page's result code
 * and intent to the main screen by hand, then check which URL the main screen shows. Those two
 * values are the only link between the two activities. The settings tests first register a device
 * through the splash helper, then check the stored preferences and the button selection after each
 * tap. The push switch is polled, because its change arrives only after a call returns.
 */
package kr.co.lorribex.myasiatv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.common.Preference;
import kr.co.lorribex.myasiatv.testing.Wait;
import standin.server.AppApi;

@RunWith(RobolectricTestRunner.class)
public class SubPagesTest {

    @Test
    public void simpleWebLoadsItsUrlAndHandsCallsToTheMainScreen() {
        MainActivity main = MainUi.main(null);
        main.findViewById(R.id.search_button).performClick();
        Activity web = MainUi.start(main);
        assertEquals("https://web.standin.test/search?susrid=", MainUi.page(web));
        assertTrue(web.findViewById(R.id.bottom_menu2).isSelected()); // the search page's tab

        // The page sends a link back: the result goes to the main screen, which loads it.
        MainUi.toApp(web, "toapp://tolinkapp?return_func=f&return_id=r&url=https://web.standin.test/event/");
        assertTrue(web.isFinishing());
        // Delivers the sub-page's result code and intent to the main screen by hand, under request
        // code 100.
        main.onActivityResult(100, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        assertEquals("https://web.standin.test/event/", MainUi.page(main));

        // A bottom-menu tap there goes to the main screen.
        main.findViewById(R.id.search_button).performClick();
        web = MainUi.start(main);
        web.findViewById(R.id.bottom_menu5).performClick();
        assertTrue(web.isFinishing());
        // The fifth tab's page is a fixed address on m.myasiatv.net, not on the service host used
        // elsewhere.
        assertEquals("https://m.myasiatv.net/mypage/", MainUi.page(main));
        // A layer-open call from the main page starts another sub-page, which the closelayer call
        // from that sub-page then finishes.
        MainUi.toApp(main, "toapp://tolayeropen?return_func=f&return_id=r&url=https://web.standin.test/n.asp");
        web = MainUi.start(main);
        MainUi.toApp(web, "toapp://closelayer");
        assertTrue(web.isFinishing());
    }

    @Test
    public void settingsStoreLteAndSendThePushSwitch() {
        MainUi.device();
        MainUi.splashWithAds(null); // registers the device; push is on
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A single tap clears both the stored flag and the button's selection.
        setting.findViewById(R.id.lte_button).performClick(); // LTE use starts allowed
        assertFalse(Preference.getLteData(setting));
        assertFalse(setting.findViewById(R.id.lte_button).isSelected());

        assertTrue(setting.findViewById(R.id.push_button).isSelected());
        setting.findViewById(R.id.push_button).performClick();
        // Polls for up to 15 seconds, since the stored push flag changes only once the call
        // answers.
        Wait.until(() -> !Preference.getPushAlarm(setting), 15000);
        assertFalse(setting.findViewById(R.id.push_button).isSelected());
        // The next start gets the stored setting back from the server.
        MainUi.splashWithAds(null);
        assertFalse(Preference.getPushAlarm(setting));
    }

    @Test
    public void aFailedPushCallShowsTheAlertAndKeepsTheSwitch() {
        MainUi.device();
        MainUi.splashWithAds(null);
        // Clearing the secure ANDROID_ID leaves the push call with no device id, which is why the
        // alert awaited below names device_id.
        android.provider.Settings.Secure.putString(splashResolver(), android.provider.Settings.Secure.ANDROID_ID, null);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.push_button).performClick();
        Wait.until(() -> MainUi.dialogText() != null && MainUi.dialogText().contains("device_id"), 15000);
        // After the failed call, the stored flag and the switch both stay on.
        assertTrue(Preference.getPushAlarm(setting));
        assertTrue(setting.findViewById(R.id.push_button).isSelected());
    }

    /**
     * The test application's resolver, where the secure setting above is written.
     */
    private static android.content.ContentResolver splashResolver() {
        return org.robolectric.RuntimeEnvironment.getApplication().getContentResolver();
    }
}
