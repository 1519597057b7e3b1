/*
 * Tests what the home screen shows and starts: chosen apps in their stored order, closing after a
 * launch, autoStart with a single entry, and how the window height follows the list depending on
 * tabKeepMinItems.
 */
package com.fendatix.homebuttonlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TabWidget;

import com.fendatix.homebuttonlauncher.preferences.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends HomeTestBase {

    @Test
    public void showsTheChosenAppsAndStartsTheTappedOne() {
        String alpha = installApp("org.example.alpha", "Alpha");
        String beta = installApp("org.example.beta", "Beta");
        installApp("org.example.gamma", "Gamma");
        // Entries show in the order the keys were stored, Beta before Alpha, not by label, and the
        // uninstalled-in-tab Gamma is not shown.
        choose(0, beta, alpha);

        startHome();

        assertEquals(Arrays.asList("Beta", "Alpha"), shownLabels());
        tapEntry(1);
        Intent started = nextStarted();
        // The key from installApp equals the component's flattened name, so it can be compared
        // with the started intent directly.
        assertEquals(alpha, started.getComponent().flattenToString());
        assertTrue(home.isFinishing());
    }

    @Test
    public void autoStartLaunchesASingleEntryAtOnce() {
        String alpha = installApp("org.example.alpha", "Alpha");
        choose(0, alpha);
        new Preferences(app).sharedPrefs.edit().putBoolean("autoStart", true).apply();

        startHome();

        // With autoStart and one entry, the app starts and home closes without any tap.
        assertEquals(alpha, nextStarted().getComponent().flattenToString());
        assertTrue(home.isFinishing());
    }

    @Test
    public void theWindowWrapsTheListAndKeepsTheTallestTabsHeightWhenSet() {
        // Six apps fill tab 0 and one of them also sits on tab 1, so the two tabs need different
        // list heights.
        String[] six = new String[6];
        for (int i = 0; i < six.length; i++) {
            six[i] = installApp("org.example.app" + i, "App " + i);
        }
        choose(0, six);
        choose(1, six[0]);
        Preferences prefs = new Preferences(app);
        prefs.putInt("numTabs", 2);
        prefs.putInt("homeTab", 1);
        int screen = app.getResources().getDisplayMetrics().heightPixels;
        // Runs once without and once with tabKeepMinItems, starting a new home screen each time so
        // the setting applies.
        for (boolean keep : new boolean[] {false, true}) {
            prefs.sharedPrefs.edit().putBoolean("tabKeepMinItems", keep).apply();
            startHome();
            idle();
            View window = home.getWindow().getDecorView();
            int sixHigh = entryView().getHeight();
            // six rows are more than the screen holds: the window stops at its height, the list scrolls
            assertEquals(screen, window.getHeight());

            ((TabWidget) home.findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();
            idle();
            assertEquals(Arrays.asList("App 0"), shownLabels());
            // With the setting, the one-entry tab keeps the six-row list height and the window
            // stays screen high; without it, the list shrinks to its single row and the window
            // gets shorter than the screen.
            assertEquals(keep ? sixHigh : entryView().getChildAt(0).getHeight(), entryView().getHeight());
            assertEquals(keep, window.getHeight() == screen);
        }
    }
}
