package kr.co.lorribex.myasiatv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplicationClassTest {

    @Test
    public void manifestApplicationTracksTheActivityInFront() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationClass);
        ApplicationClass.activityResumed();
        assertTrue(ApplicationClass.isActivityVisible());
        ApplicationClass.activityPaused();
        assertFalse(ApplicationClass.isActivityVisible());
    }
}
