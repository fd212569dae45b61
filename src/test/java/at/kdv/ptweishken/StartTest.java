/*
 * Checks that Start either forwards, by the stored start setting, to a fixed activity and
 * finishes, or, with setting 4, stays open as a menu whose buttons each launch their screen and
 * whose exit button finishes it.
 */
package at.kdv.ptweishken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The setting is committed before the activity is built, so Start sees it when it is set up.
     */
    static ActivityController<Start> start(int startactivity) {
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE)
                .edit().putInt("KEY_STARTACTIVITY", startactivity).commit();
        return Robolectric.buildActivity(Start.class).setup();
    }

    static String next(android.app.Activity a) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next launch;
        // with none started it returns null and this throws NullPointerException.
        return Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void routesByStartSetting() {
        // Indexed by setting value: 0 and 1 both lead to MainActivity, and slot 4 is null because
        // 4 opens the menu tested below.
        Class<?>[] targets = {MainActivity.class, MainActivity.class, MainActivity2.class, MainActivity3.class, null, MainActivity4.class};
        for (int i = 0; i <= 5; i++) {
            if (i == 4) continue;
            Start s = start(i).get();
            assertEquals(targets[i].getName(), next(s));
            assertTrue(s.isFinishing());
        }
    }

    @Test
    public void menuOpensScreens() {
        Start s = start(4).get();
        assertFalse(s.isFinishing());
        int[] ids = {R.id.stbtvaclager, R.id.stbtstandliste, R.id.stbtqm, R.id.stbtlfs, R.id.stbteinstellungen};
        Class<?>[] targets = {MainActivity2.class, MainActivity.class, MainActivity3.class, MainActivity4.class, Einstellungen.class};
        for (int i = 0; i < ids.length; i++) {
            ((Button) s.findViewById(ids[i])).performClick();
            // next() consumes this click's intent, so the following iteration checks only its own
            // launch.
            assertEquals(targets[i].getName(), next(s));
        }
        ((Button) s.findViewById(R.id.stbtprogende)).performClick();
        // The exit button launches nothing; it only finishes Start.
        assertTrue(s.isFinishing());
    }
}
