/*
 * Stores a start-screen number in the app's private preferences, builds Start through its whole
 * lifecycle, and, if Start launched another activity, builds that one from the launching intent.
 * It then walks that screen's window view tree depth first and prints the class and text of each
 * visible TextView that has text.
 */
package at.kdv.ptweishken;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The README's start command: Robolectric launches Start as a tap on the launcher icon would,
 * follows the screen it forwards to and prints that screen's visible texts.
 * mvn -q -B test -Dtest=StartScreen -Dstartactivity=4 (and -Dsqlserver=127.0.0.1:1433 ...)
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {
    @Test
    public void show() throws Exception {
        android.content.SharedPreferences.Editor e = RuntimeEnvironment.getApplication()
                .getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE).edit();
        // With no startactivity property the value is 1; a non-numeric value throws
        // NumberFormatException and fails the run.
        e.putInt("KEY_STARTACTIVITY", Integer.parseInt(System.getProperty("startactivity", "1")));
        // commit writes synchronously, so the value is stored before Start is built on the next
        // line.
        e.commit();
        Activity a = Robolectric.buildActivity(Start.class).setup().get();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        // Null when Start launched nothing, as with 4 in StartTest; Start's own screen is printed
        // then.
        if (next != null) {
            // Only one forward is followed; a screen that forwards again is printed as built, not
            // its successor.
            a = Robolectric.buildActivity(Robolectric.class.getClassLoader().loadClass(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        StringBuilder sb = new StringBuilder("Screen: " + a.getClass().getSimpleName() + "\n");
        texts(a.getWindow().getDecorView(), sb);
        System.out.println(sb);
    }

    private static void texts(View v, StringBuilder sb) {
        // Returning here skips the whole subtree, so children of a hidden or gone parent are never
        // printed.
        if (v.getVisibility() != View.VISIBLE) return;
        // Buttons and EditTexts extend TextView, so their labels and contents are printed too.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append("  [").append(v.getClass().getSimpleName()).append("] ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
