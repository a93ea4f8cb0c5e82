/*
 * Tests video-on-demand playback end to end through PlayerRun. Each test opens a clip for a user
 * id, moves the clock with advance, and waits with until for conditions that depend on
 * asynchronous answers. It then reads views by id: the ad counter in text_ad_count, the main
 * clip's title in subtitle_text and its times in start_time and end_time. Server-side logs are
 * read back by user and kind through playLogs. The tests use different user ids, and the bookmark
 * test relies on a second run with the same id finding the first run's resume point.
 */
package kr.co.lorribex.myasiatv.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View.MeasureSpec;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.ui.CustomVideoView;
import kr.co.lorribex.myasiatv.widget.PlayerSeekBar;

/** VOD playback from the page's toapp://playvideo call: ads, bumpers, mid-rolls and the resume point. */
@RunWith(RobolectricTestRunner.class)
public class PlayerVodTest {

    @Test
    public void vodPlaysAdsBumpersVideoAndEndBumperThenOffersReplayAndNext() {
        // Clip 1001 opens with two pre-roll ads, and until returns once the counter reads the
        // first of them.
        PlayerRun run = new PlayerRun().vod("1001", "U10");
        run.until(() -> run.text(R.id.text_ad_count).equals("1 / 2"));
        // Worked timing for clip 1001: 15.5 s moves into the second ad, 10.5 s more ends it, and
        // 5.5 s more ends the opening bumper, 31.5 s in all before the title appears.
        run.advance(15500);
        assertEquals("2 / 2", run.text(R.id.text_ad_count));
        run.advance(10500);
        assertFalse(run.shown(R.id.text_ad_count));
        // With both ads done the counter is hidden but the title is still empty, which is how the
        // bumper is told apart from the main clip.
        assertEquals("", run.text(R.id.subtitle_text));
        run.advance(5500);
        // The title carries the episode number and name on two lines, and end_time gives the
        // clip's full 30 minutes.
        assertEquals("1\nSpring Days", run.text(R.id.subtitle_text));
        assertEquals("00:30:00", run.text(R.id.end_time));
        // Only the prefix is checked, as the position within the first ten seconds depends on how
        // the clock steps fell.
        assertTrue(run.text(R.id.start_time).startsWith("00:00:0"));
        assertTrue(run.shown(R.id.preview_text));

        // Seeking to 99 brings up two more ads near the end; 20.5 s, 18.5 s and 5.5 s cover the
        // two ads and the closing bumper, 44.5 s in all.
        run.seek(99);
        run.until(() -> run.text(R.id.text_ad_count).equals("1 / 2"));
        run.advance(20500 + 18500 + 5500);
        // The end screen offers replay and a next button, and tapping next hands the next
        // episode's id to the page's _nextVideo function.
        assertTrue(run.shown(R.id.view_btn_end));
        assertTrue(run.shown(R.id.btn_next));
        run.tap(R.id.btn_next);
        assertEquals("_nextVideo('E1002')", shadowOf(run.web).getLastEvaluatedJavascript());
    }

    @Test
    public void adShowsCountAndTimeOpensItsLinkAndCanBeSkippedAfterItsSkipTime() {
        PlayerRun run = new PlayerRun().vod("1001", "U11");
        run.until(() -> run.text(R.id.text_ad_count).equals("1 / 2"));
        // One second into the first ad its clock still reads ten-something seconds, and no skip is
        // offered yet.
        run.advance(1000);
        assertTrue(run.text(R.id.text_ad_time).startsWith("00:00:1"));
        assertFalse(run.shown(R.id.skip_text));

        // The link opens in another activity, and the click is logged for this user as an adclick
        // entry carrying adclicktime.
        run.tap(R.id.link_btn);
        Intent link = shadowOf(run.activity).getNextStartedActivity();
        assertEquals("https://web.standin.test/ad/pre", link.getDataString());
        run.until(() -> PlayerRun.playLogs("U11", "adclick").size() == 1);
        assertTrue(PlayerRun.playLogs("U11", "adclick").get(0).has("adclicktime"));

        // At 5.5 s into the ad the skip text is shown, so this ad's skip time lies between 1 s and
        // 5.5 s.
        run.advance(4500);
        assertTrue(run.shown(R.id.skip_text));
        // Skipping writes a second adclick entry, this one with adskiptime, and half a second
        // later the second ad runs without a link button.
        run.tap(R.id.skip_text);
        run.until(() -> PlayerRun.playLogs("U11", "adclick").size() == 2);
        assertTrue(PlayerRun.playLogs("U11", "adclick").get(1).has("adskiptime"));
        run.advance(500);
        assertEquals("2 / 2", run.text(R.id.text_ad_count));
        assertFalse(run.shown(R.id.link_btn));
    }

    @Test
    public void midrollPointsAreMarkedAnnouncedAndPlayTheirAdsThenTheVideoGoesOn() {
        PlayerRun run = new PlayerRun().intoMainVideo("U12");
        // The seek bar's positions list holds the marked mid-roll points, 33 and 66.
        assertEquals(Arrays.asList(33, 66), ((PlayerSeekBar) run.view(R.id.seek_bar)).positions);

        // Seeking to 32, just short of the first point, and playing 15 s brings up the ad
        // announcement in text_ad_display.
        run.seek(32);
        run.advance(15000);
        assertTrue(run.shown(R.id.text_ad_display));
        while (run.shown(R.id.text_ad_display)) run.advance(250); // up to the point, where the ads are asked for
        run.until(() -> run.text(R.id.text_ad_count).equals("1 / 1")); // the clock waits for the answer
        // A single mid-roll ad ends within 15.5 s, after which the counter hides and the main clip
        // goes on at 00:09:50.
        run.advance(15500);
        assertFalse(run.shown(R.id.text_ad_count));
        assertEquals("00:09:50", run.text(R.id.start_time));
    }

    @Test
    public void bookmarksEvery15SecondsAndReopeningResumesThere() {
        PlayerRun run = new PlayerRun().intoMainVideo("U13");
        // The first bookmark arrives after 16 s of the main clip with playtime 15, so bookmarks
        // are written in whole seconds every 15 s; the second, 15 s later, carries 30.
        run.advance(16000);
        run.until(() -> PlayerRun.playLogs("U13", "play").size() == 1);
        assertEquals("15", PlayerRun.playLogs("U13", "play").get(0).get("playtime").getAsString());
        run.advance(15000);
        run.until(() -> PlayerRun.playLogs("U13", "play").size() == 2);
        assertEquals("30", PlayerRun.playLogs("U13", "play").get(1).get("playtime").getAsString());
        // Back closes the player, leaving the last bookmark at 30 s.
        run.activity.onBackPressed();
        assertTrue(run.activity.isFinishing());

        // A new run for the same user plays both ads again (15.5 s + 10.5 s = 26 s). Unlike the
        // first visit, the title shows with no 5.5 s bumper wait, and the clip resumes in the 30 s
        // range of the bookmark.
        PlayerRun again = new PlayerRun().vod("1001", "U13");
        again.until(() -> again.text(R.id.text_ad_count).equals("1 / 2"));
        again.advance(15500 + 10500);
        assertEquals("1\nSpring Days", again.text(R.id.subtitle_text));
        assertTrue(again.text(R.id.start_time).startsWith("00:00:3"));
    }

    @Test
    public void customVideoViewKeepsTheVideosAspectInTheOfferedSpace() {
        CustomVideoView view = new CustomVideoView(RuntimeEnvironment.getApplication());
        ReflectionHelpers.setField(VideoView.class, view, "mVideoWidth", 1920); // as a prepared 1920x1080 video sets them
        ReflectionHelpers.setField(VideoView.class, view, "mVideoHeight", 1080);
        // Both dimensions are offered at most 1000 px. Keeping 1920:1080 gives a width of 1000 and
        // a height of 1000 × 1080 / 1920 = 562.5, cut to 562 by integer division.
        int offered = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST);
        view.measure(offered, offered);
        assertEquals(Arrays.asList(1000, 562), Arrays.asList(view.getMeasuredWidth(), view.getMeasuredHeight()));
    }

    @Test
    public void leavingBeforeAFailedMidrollAnswerArrivesClosesQuietly() {
        PlayerRun run = new PlayerRun().vod("1004", "U15");
        run.untilTheVideoShows();
        run.advance(500);
        SeekBar bar = (SeekBar) run.view(R.id.seek_bar);
        bar.setProgress(60); // past the point at 30 s, for which the server has no ads
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // Back is pressed before the server's answer for the mid-roll point comes back, so the
        // failed answer lands on a closing screen.
        run.activity.onBackPressed();
        // The wait is a full second of wall-clock time while until keeps the looper running, so
        // the late answer is delivered; the test passes if nothing throws and the activity is
        // still finishing.
        long end = System.currentTimeMillis() + 1000;
        run.until(() -> System.currentTimeMillis() > end); // the failed answer arrives
        assertTrue(run.activity.isFinishing());
    }

    @Test
    public void eachNewClipReleasesThePlayerOfTheClipBefore() {
        PlayerRun run = new PlayerRun().vod("1001", "U14");
        run.until(() -> run.text(R.id.text_ad_count).equals("1 / 2"));
        // The player of the first ad, kept so it can be checked after the second ad starts.
        SimpleExoPlayer first = (SimpleExoPlayer) ((PlayerView) run.view(R.id.video_view)).getPlayer();
        // A one-element array so the anonymous listener can count into it.
        int[] heard = {0};
        first.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                heard[0]++;
            }
        });
        run.advance(15500);
        assertEquals("2 / 2", run.text(R.id.text_ad_count));
        // Counts from the clip change itself are dropped, so only the toggle below should be
        // heard.
        heard[0] = 0;
        first.setPlayWhenReady(!first.getPlayWhenReady());
        assertEquals(0, heard[0]); // a released player has dropped its listeners
    }
}
