package com.fendatix.homebuttonlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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
        choose(0, beta, alpha);

        startHome();

        assertEquals(Arrays.asList("Beta", "Alpha"), shownLabels());
        tapEntry(1);
        Intent started = nextStarted();
        assertEquals(alpha, started.getComponent().flattenToString());
        assertTrue(home.isFinishing());
    }

    @Test
    public void autoStartLaunchesASingleEntryAtOnce() {
        String alpha = installApp("org.example.alpha", "Alpha");
        choose(0, alpha);
        new Preferences(app).sharedPrefs.edit().putBoolean("autoStart", true).apply();

        startHome();

        assertEquals(alpha, nextStarted().getComponent().flattenToString());
        assertTrue(home.isFinishing());
    }
}
