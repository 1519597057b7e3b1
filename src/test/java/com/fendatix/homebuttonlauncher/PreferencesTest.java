/*
 * Robolectric tests for the preferences dialog opened from main menu item 5. Each test calls
 * open() before any helper, because every helper looks up views in the dialog it stores. The
 * helpers change toggles, sliders, spinners and tab labels the way a user would. ok() or Cancel
 * then ends the dialog. Results are checked twice: through a fresh Preferences over the app's
 * stored values, and through the home screen's grid and tabs. Some tests also compare the TabHost
 * instance before and after OK, to tell a rebuild from a reuse.
 */
package com.fendatix.homebuttonlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.fendatix.homebuttonlauncher.dialogs.PreferencesDialog;
import com.fendatix.homebuttonlauncher.preferences.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest extends HomeTestBase {

    /**
     * Set by open(); null until then.
     */
    private PreferencesDialog dialog;

    private Preferences prefs() {
        return new Preferences(app);
    }

    private void open() throws Exception {
        mainMenu(5);
        dialog = awaitDialog(PreferencesDialog.class);
    }

    /**
     * The button to press is the group's child whose tag is the index as a string, e.g. index 2
     * gives tag "2".
     */
    private void toggle(int group, int index) {
        dialog.findViewById(group).findViewWithTag(Integer.toString(index)).performClick();
    }

    /**
     * setProgress alone is followed by a direct call to the registered listener with fromUser
     * true, as a drag by the user would report it.
     */
    private void slide(int id, int progress) {
        SeekBar bar = (SeekBar) dialog.findViewById(id);
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    /**
     * Idles the main looper so that the spinner's selection callback, which may be posted rather
     * than run at once, has run before the next step.
     */
    private void select(int id, int position) {
        ((Spinner) dialog.findViewById(id)).setSelection(position);
        idle();
    }

    /**
     * Tab labels are the siblings after the marker view in the same parent, so label i sits at the
     * marker's index + 1 + i; label 1 is two places after it.
     */
    private TextView tabLabel(int i) {
        View marker = dialog.findViewById(R.id.prefsTabDivBeforeLabels);
        ViewGroup parent = (ViewGroup) marker.getParent();
        return (TextView) parent.getChildAt(parent.indexOfChild(marker) + 1 + i);
    }

    private void ok() {
        dialog.findViewById(R.id.buttonOk).performClick();
        idle();
        // Fetches the activity again from the controller, so the checks after OK look at the
        // controller's current activity rather than the instance held before.
        home = controller.get();
    }

    @Test
    public void changesShowOnTheHomeScreenAndAreStored() throws Exception {
        String alpha = installApp("org.example.alpha", "Alpha");
        choose(0, alpha);
        startHome();
        open();

        toggle(R.id.prefThemeToggle, 1);
        toggle(R.id.prefLayoutToggle, 2);
        slide(R.id.prefsLabelSize, 0);
        // Slider progress 0 and 6 are asserted below to store a label size of 0 and an icon size
        // of 72.
        slide(R.id.prefsIconSize, 6);
        ((CheckBox) dialog.findViewById(R.id.prefsStatusLine)).setChecked(false);
        ((TabHost) dialog.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        idle();
        // Spinner position 2 is asserted to store 3 tabs, and home-tab position 1 to store home
        // tab 1.
        select(R.id.prefsNumTabs, 2);
        select(R.id.prefsHomeTab, 1);
        dialog.findViewById(R.id.prefsTabPosition).findViewWithTag("1").performClick();
        // Tapping label 1 opens a text input dialog; the typed "news" is asserted to be stored,
        // and shown on tab 1, as "NEWS".
        tabLabel(1).performClick();
        AlertDialog input = (AlertDialog) latestDialog();
        textInput(input).setText("news");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ok();

        Preferences prefs = prefs();
        assertEquals(1, prefs.getTheme());
        assertEquals(2, prefs.getLayout());
        assertEquals(0, prefs.getLabelSize());
        assertEquals(72, prefs.getIconSize());
        assertEquals(3, prefs.getNumTabs());
        assertEquals(1, prefs.getHomeTab());
        assertTrue(prefs.isTabsAtBottom());
        assertFalse(prefs.isStatusLine());
        assertEquals("NEWS", prefs.sharedPrefs.getString("tabTitle.1", null));

        assertFalse(home.isFinishing());
        GridView grid = entryView();
        assertEquals(3, grid.getNumColumns());
        TextView entry = (TextView) grid.getAdapter().getView(0, null, grid);
        // Label size 0 leaves the entry's text empty, while layout 2 gives the grid 3 columns.
        assertEquals("", entry.getText().toString());
        // The top drawable's width is 72 times the display density, truncated to an int; at
        // density 1.5 that is 108.
        assertEquals((int) (72 * AppState.density), entry.getCompoundDrawables()[1].getIntrinsicWidth());
        TabWidget tabs = (TabWidget) home.findViewById(android.R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("NEWS", ((TextView) tabs.getChildTabViewAt(1).findViewById(android.R.id.title)).getText().toString());
        ViewGroup container = (ViewGroup) home.findViewById(R.id.mainContainer);
        // With tabs at the bottom, the TabWidget's grandparent is the last child of the main
        // container.
        assertSame(tabs.getParent().getParent(), container.getChildAt(container.getChildCount() - 1));
    }

    @Test
    public void cancelStoresNothing() throws Exception {
        startHome();
        open();
        toggle(R.id.prefThemeToggle, 2);
        ((CheckBox) dialog.findViewById(R.id.prefsNoHeader)).setChecked(true);
        dialog.findViewById(R.id.buttonCancel).performClick();
        idle();

        assertFalse(dialog.isShowing());
        // Nothing was stored before the test, so after Cancel the shared preferences must hold no
        // key at all.
        assertTrue(prefs().sharedPrefs.getAll().isEmpty());
    }

    @Test
    public void fewerTabsThanTheStoredOneResetsItAndRebuildsTheTabs() throws Exception {
        // Stores 4 tabs and shows tab index 3, the last one. Spinner position 1 then means 2 tabs,
        // so index 3 no longer exists. The test expects the current tab to fall back to 0 and a
        // new TabHost with 2 tabs.
        prefs().putInt("numTabs", 4);
        startHome();
        home.showTab(3);
        Object before = home.getTabHost();
        open();
        select(R.id.prefsNumTabs, 1);
        ok();

        assertEquals(0, home.getTabPreferences().getCurrentTab());
        assertNotSame(before, home.getTabHost());
        assertEquals(2, ((TabWidget) home.findViewById(android.R.id.tabs)).getTabCount());
    }

    @Test
    public void aNewHomeTabBecomesTheCurrentOne() throws Exception {
        prefs().putInt("numTabs", 3);
        startHome();
        open();
        // Home-tab spinner position 3 is asserted to make tab index 2 current, in both the tab
        // preferences and the TabHost.
        select(R.id.prefsHomeTab, 3);
        ok();

        assertEquals(2, home.getTabPreferences().getCurrentTab());
        assertEquals(2, home.getTabHost().getCurrentTab());
    }

    @Test
    public void unchangedTabsKeepTheTabHost() throws Exception {
        prefs().putInt("numTabs", 3);
        startHome();
        home.showTab(1);
        Object before = home.getTabHost();
        open();
        ((CheckBox) dialog.findViewById(R.id.prefsHighResIcon)).setChecked(true);
        ok();

        assertSame(before, home.getTabHost());
        assertEquals(1, home.getTabPreferences().getCurrentTab());
        assertTrue(prefs().isHighRes());
        assertNull(home.findViewById(R.id.headerContainer).getTag());
    }
}
