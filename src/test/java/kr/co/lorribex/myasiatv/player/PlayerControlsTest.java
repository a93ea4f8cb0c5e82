/*
 * Drives PlayerActivity through the PlayerRun helper on Robolectric's paused main looper. Each
 * test opens the player and reaches a state through page calls, taps and clock advances. It then
 * checks views, the requested orientation, the activity result or the next started activity.
 * Expected clock texts follow from the clip lengths PlayerRun sets, where the main video of vod
 * 1001 lasts 1800000 ms.
 */
package kr.co.lorribex.myasiatv.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.testing.Screen;
import kr.co.lorribex.myasiatv.common.Preference;
import kr.co.lorribex.myasiatv.ui.SettingActivity;

/** The player's controls, phone calls, the mobile-data choice and the result handed back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class PlayerControlsTest {

    @Test
    public void controlsPlayPauseJumpSeekLockAndGoFullScreenThenHideThemselves() {
        // Opens vod 1001 past its two pre-roll ads and the front bumper; a selected play button
        // means the video is playing.
        PlayerRun run = new PlayerRun().intoMainVideo("U20");
        assertTrue(run.view(R.id.play_pause_button).isSelected());
        // 30 percent of the 1800000 ms main video is 540000 ms, which shows as 00:09:00.
        run.seek(30);
        assertTrue(run.shown(R.id.player_control));
        assertEquals("00:09:00", run.text(R.id.start_time));
        // 3500 ms without a touch is expected to be long enough for the controls to hide
        // themselves.
        run.advance(3500);
        assertFalse(run.shown(R.id.player_control));

        run.tap(R.id.play_pause_button);
        assertFalse(run.view(R.id.play_pause_button).isSelected());
        assertTrue(run.shown(R.id.player_control));
        run.tap(R.id.plus_10_button);
        run.advance(5000);
        // About 3.5 s more playback before the pause gives roughly 00:09:03, and the ten-second
        // jump made while paused brings it to 00:09:13.
        assertEquals("00:09:13", run.text(R.id.start_time));
        run.tap(R.id.minus_10_button);
        run.advance(500);
        // Ten seconds back returns to 00:09:03; because playback is paused, the clock advance does
        // not move the time.
        assertEquals("00:09:03", run.text(R.id.start_time));
        run.tap(R.id.play_pause_button);
        assertTrue(run.view(R.id.play_pause_button).isSelected());

        // While locked, the orientation is pinned to LOCKED, and the screen button must leave it
        // unchanged.
        run.tap(R.id.lock_button);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, run.activity.getRequestedOrientation());
        run.tap(R.id.screen_button);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, run.activity.getRequestedOrientation());
        run.tap(R.id.lock_button);
        run.tap(R.id.screen_button);
        // Once unlocked, the screen button requests reverse landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, run.activity.getRequestedOrientation());

        Configuration landscape = new Configuration(run.activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The landscape configuration is delivered through the controller; the player is then
        // expected to fill the height, hide the bottom menu and mark the screen button selected.
        run.controller.configurationChange(landscape);
        assertEquals(LinearLayout.LayoutParams.MATCH_PARENT, run.view(R.id.player_layout).getLayoutParams().height);
        assertFalse(run.shown(R.id.bottom_menu));
        assertTrue(run.view(R.id.screen_button).isSelected());
    }

    @Test
    public void aPhoneCallPausesPlayback() {
        PlayerRun run = new PlayerRun().intoMainVideo("U21");
        // A PHONE_STATE broadcast carrying the ringing state, shaped as the telephony system would
        // send it.
        Intent ringing = new Intent("android.intent.action.PHONE_STATE")
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
        RuntimeEnvironment.getApplication().sendBroadcast(ringing);
        run.advance(500);
        assertFalse(run.view(R.id.play_pause_button).isSelected());
        // The clock text is captured and must stay the same over a further 5000 ms, which shows
        // that playback really stopped and not only that the button changed.
        String stopped = run.text(R.id.start_time);
        run.advance(5000);
        assertEquals(stopped, run.text(R.id.start_time));
    }

    @Test
    public void withMobileDataOffAndNoWifiTheChoiceAlertShowsBeforePlaying() {
        // Mobile data is disallowed in preferences, so with no Wi-Fi the player is expected to ask
        // before it plays.
        Preference.setLteData(RuntimeEnvironment.getApplication(), false);
        PlayerRun run = new PlayerRun().vod("1001", "U22");
        assertEquals(run.activity.getString(R.string.not_lte_allowed_text), Screen.alertText());
        assertTrue(run.shown(R.id.back_button));
        assertFalse(run.shown(R.id.center_view));

        // Pressing no is expected to let playback go ahead, up to the first of the two pre-roll
        // ads.
        PlayerRun.pressAlert(R.id.button_no);
        run.until(() -> run.text(R.id.text_ad_count).equals("1 / 2"));

        // A second run reaches the same alert; pressing yes there is expected to open
        // SettingActivity and finish the player.
        PlayerRun other = new PlayerRun().vod("1001", "U22");
        PlayerRun.pressAlert(R.id.button_yes);
        assertEquals(SettingActivity.class.getName(), shadowOf(other.activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.activity.isFinishing());
    }

    @Test
    public void openPageInMainAndHomeAreReturnedToTheCaller() {
        PlayerRun run = new PlayerRun();
        shadowOf(run.web).getWebViewClient().shouldOverrideUrlLoading(run.web,
                "toapp://tolinkapp?return_func=_done&return_id=2&url=http://web.standin.test/event.asp");
        assertEquals(Activity.RESULT_OK, shadowOf(run.activity).getResultCode());
        assertEquals("http://web.standin.test/event.asp", shadowOf(run.activity).getResultIntent().getStringExtra("EXTRA_CALLBACK_URL"));
        assertTrue(run.activity.isFinishing());

        PlayerRun home = new PlayerRun();
        // The first bottom-menu button hands back the string home instead of a url.
        home.tap(R.id.bottom_menu1);
        assertEquals("home", shadowOf(home.activity).getResultIntent().getStringExtra("EXTRA_CALLBACK_URL"));
        assertTrue(home.activity.isFinishing());
        // This only checks that the lte_toast string resource is not empty.
        assertNotEquals(0, home.activity.getString(R.string.lte_toast).length());
    }
}
