/*
 * Robolectric tests for the home screen's main menu and for the Add dialog it opens. The first
 * test opens menu items 1, 2, 3, 5 and 15 and checks which dialog each one shows. The other tests
 * install three apps before the home screen starts. They tick rows in the Add list, press OK or
 * Cancel, and then compare what tab 0 shows and stores. After each button press, idle() has to run
 * before the assertions, so the dialog's work has finished.
 */
package com.fendatix.homebuttonlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.fendatix.homebuttonlauncher.dialogs.AppSelectDialog;
import com.fendatix.homebuttonlauncher.dialogs.PreferencesDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainMenuAndAddTest extends HomeTestBase {

    /**
     * Keys returned by installApp, set by installThree; choose uses them to put apps on a tab
     * before startHome.
     */
    private String alpha, beta, gamma;

    private void installThree() {
        alpha = installApp("org.example.alpha", "Alpha");
        beta = installApp("org.example.beta", "Beta");
        gamma = installApp("org.example.gamma", "Gamma");
    }

    /**
     * Reads the text of the dialog's header title, which is how these tests tell the three
     * AppSelectDialog modes apart.
     */
    private String title(android.app.Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.headerTitle)).getText().toString();
    }

    @Test
    public void menuReachesEachDialog() throws Exception {
        startHome();

        mainMenu(1);
        assertEquals("Add", title(awaitDialog(AppSelectDialog.class)));
        mainMenu(2);
        assertEquals("Remove", title(awaitDialog(AppSelectDialog.class)));
        mainMenu(3);
        assertEquals("Sort", title(awaitDialog(AppSelectDialog.class)));
        mainMenu(5);
        assertEquals("Preferences", title(awaitDialog(PreferencesDialog.class)));
        // Item 15 is only checked to show a plain AlertDialog; its content is not inspected.
        mainMenu(15);
        assertTrue(awaitDialog(AlertDialog.class).isShowing());
    }

    @Test
    public void addsTheCheckedAppsAfterTheOnesThere() throws Exception {
        installThree();
        // Beta is already on tab 0 before the home screen starts, so the Add list offers only
        // Alpha and Gamma.
        choose(0, beta);
        startHome();

        mainMenu(1);
        AppSelectDialog dialog = awaitDialog(AppSelectDialog.class);
        ListView list = (ListView) dialog.findViewById(R.id.applist);
        assertEquals(Arrays.asList("Alpha", "Gamma"), listLabels(list));

        SearchView search = findSearchView((ViewGroup) dialog.findViewById(R.id.headerContainer));
        // An upper-case query still matches "Gamma", so the filter is asserted to ignore case;
        // false sets the text without submitting it.
        search.setQuery("GAM", false);
        assertEquals(Collections.singletonList("Gamma"), listLabels(list));
        // With the filter on, row 0 is Gamma. Once the query is cleared, row 0 is Alpha, so the
        // two taps tick two different apps and the first tick must survive the filter change.
        tapRow(list, 0);
        search.setQuery("", false);
        tapRow(list, 0);
        dialog.findViewById(R.id.buttonOk).performClick();
        idle();

        assertFalse(dialog.isShowing());
        // Gamma was ticked before Alpha, yet the stored order is Alpha then Gamma after Beta. New
        // entries follow the list's order, not the order of the taps.
        assertEquals(Arrays.asList("Beta", "Alpha", "Gamma"), shownLabels());
        mainMenu(1);
        ListView again = (ListView) awaitDialog(AppSelectDialog.class).findViewById(R.id.applist);
        // All three installed apps are now on the tab, so a new Add dialog has nothing to offer.
        assertEquals(0, again.getAdapter().getCount());
    }

    @Test
    public void cancelStoresNothing() throws Exception {
        installThree();
        startHome();

        mainMenu(1);
        AppSelectDialog dialog = awaitDialog(AppSelectDialog.class);
        // Ticks the second row so that Cancel has a selection to discard.
        tapRow((ListView) dialog.findViewById(R.id.applist), 1);
        dialog.findViewById(R.id.buttonCancel).performClick();
        idle();

        assertFalse(dialog.isShowing());
        assertTrue(tab(0).getSelectedKeys().isEmpty());
        assertTrue(shownLabels().isEmpty());
    }

    /**
     * Searches only the header's direct children, so a SearchView nested deeper is not found; the
     * AssertionError fails the test with a message instead of a null pointer.
     */
    private static SearchView findSearchView(ViewGroup header) {
        for (int i = 0; i < header.getChildCount(); i++) {
            if (header.getChildAt(i) instanceof SearchView) {
                return (SearchView) header.getChildAt(i);
            }
        }
        throw new AssertionError("no search field");
    }
}
