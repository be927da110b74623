/*
 * Checks the splash screen. A normal launcher start finishes the launcher and leads to
 * NavigationActivity, which lists the bundled subjects with their record counts. A splash
 * destroyed right after setup starts nothing.
 */
package net.jalrovia.camerasettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        AppLaunch.reset();
    }

    @Test
    public void freshStartEndsOnTheSubjectsOfTheBundledDatabase() {
        Intent next = AppLaunch.startFromLauncher();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppLaunch.launcher.isFinishing());

        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class, next).setup().get();
        // The lambda returns null until the list exists and has cells; idleUntil gives up after
        // 5000 ms.
        RecyclerView list = AppLaunch.idleUntil(() -> {
            RecyclerView view = nav.findViewById(R.id.item_list);
            return view != null && view.getChildCount() > 0 ? view : null;
        }, 5000);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            shown.add(((TextView) cell.findViewById(R.id.name)).getText() + " " + ((TextView) cell.findViewById(R.id.brief)).getText());
        }
        // Each entry is a cell's name followed by its brief text, which holds the subject's record
        // count.
        assertEquals(Arrays.asList("Landscape 3", "Night 2", "Portrait 3", "Sports 2"), shown);
    }

    @Test
    public void aSplashLeftWithinThreeSecondsOpensNothing() {
        // The splash goes through pause, stop and destroy immediately, and even a 5000 ms wait
        // finds no activity started by it.
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().pause().stop().destroy().get();
        assertNull(AppLaunch.idleUntil(() -> shadowOf(splash).getNextStartedActivity(), 5000));
    }
}
