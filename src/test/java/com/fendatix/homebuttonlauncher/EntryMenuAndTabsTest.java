/*
 * Tests the entry long-press menu (rename, remove, app info, main menu, move to another tab) and
 * the tabs: switching by tap and by fling with wrap-around, and moving a tab with its entries and
 * title. Every test starts from threeTabs: three tabs with tab 1 titled WORK, tab 0 holding Alpha
 * and a stored shortcut labelled Mail, and tab 1 holding Beta.
 */
package com.fendatix.homebuttonlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.fendatix.homebuttonlauncher.preferences.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class EntryMenuAndTabsTest extends HomeTestBase {

    private String alpha;

    @Before
    public void threeTabs() {
        Preferences prefs = new Preferences(app);
        prefs.putInt("numTabs", 3);
        prefs.putString("tabTitle.1", "WORK");
        // The value is an intent URI; the key "sc-1|#Mail" below refers to this id and gives the
        // label after "|#".
        prefs.putString("sc-1", "#Intent;action=android.intent.action.VIEW;end");
        alpha = installApp("org.example.alpha", "Alpha");
        String beta = installApp("org.example.beta", "Beta");
        choose(0, alpha, "sc-1|#Mail");
        choose(1, beta);
        startHome();
    }

    private TabWidget tabs() {
        return (TabWidget) home.findViewById(android.R.id.tabs);
    }

    private String tabTitle(int i) {
        return ((TextView) tabs().getChildTabViewAt(i).findViewById(android.R.id.title)).getText().toString();
    }

    @Test
    public void renamesAShortcut() {
        // Entry 1 is Mail; menu item 2 opens a text input prefilled with the current label, and OK
        // saves the new one.
        longPressEntry(1);
        clickMenuItem(2);
        AlertDialog input = (AlertDialog) latestDialog();
        assertEquals("Mail", textInput(input).getText().toString());
        textInput(input).setText("Post");
        confirm();

        assertEquals(Arrays.asList("Alpha", "Post"), shownLabels());
    }

    @Test
    public void removesAfterConfirmation() {
        longPressEntry(0);
        // Item 6 only asks first: the list is unchanged until the confirmation is accepted.
        clickMenuItem(6);
        assertEquals(Arrays.asList("Alpha", "Mail"), shownLabels());
        confirm();

        assertEquals(Collections.singletonList("Mail"), shownLabels());
    }

    @Test
    public void opensTheAppsInfo() {
        longPressEntry(0);
        clickMenuItem(7);

        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void withoutHeaderTheEntryMenuOffersTheMainMenu() {
        // The home screen is started again so that noHeader applies; entry menu item 5 then opens
        // the main menu, found by its item 15.
        new Preferences(app).sharedPrefs.edit().putBoolean("noHeader", true).apply();
        startHome();
        longPressEntry(0);
        clickMenuItem(5);

        assertNotNull(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(15));
    }

    @Test
    public void movesAnEntryToAnotherTab() {
        longPressEntry(0);
        clickMenuItem(14);
        AlertDialog dialog = (AlertDialog) latestDialog();
        // The move dialog's custom layout holds the target tab spinner as its third child;
        // selection 2 sends Alpha to the third tab's preferences.
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        ((Spinner) content.getChildAt(2)).setSelection(2);
        confirm();

        assertEquals(Collections.singletonList("Mail"), shownLabels());
        assertEquals(Collections.singleton(alpha), tab(2).getSelectedKeys());
    }

    @Test
    public void switchesTabsByTapAndByFlingWrappingAround() {
        // Tabs without a title show their 1-based number, so the titles read "1", "WORK", "3".
        assertEquals(Arrays.asList("1", "WORK", "3"), Arrays.asList(tabTitle(0), tabTitle(1), tabTitle(2)));
        tabs().getChildTabViewAt(1).performClick();
        idle();
        assertEquals(Collections.singletonList("Beta"), shownLabels());

        // Swiping from x 400 to 100 moves one tab forward: from tab 1 to tab 2, then wrapping to
        // tab 0; the swipe from 100 to 400 goes back, wrapping from tab 0 to tab 2, which is
        // empty.
        fling(400, 100);
        fling(400, 100);
        assertEquals(0, ((TabHost) home.findViewById(android.R.id.tabhost)).getCurrentTab());
        fling(100, 400);
        assertEquals(2, home.getTabPreferences().getCurrentTab());
        assertTrue(shownLabels().isEmpty());
    }

    /** A quick horizontal swipe over the entries from x1 to x2. */
    private void fling(float x1, float x2) {
        // The three events are 10 ms apart across 300 px, fast enough to count as a fling; the
        // one-second idle then runs whatever the gesture posted, delayed tasks included.
        long t = SystemClock.uptimeMillis();
        dispatch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, 100, 0));
        dispatch(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, 100, 0));
        dispatch(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void dispatch(MotionEvent event) {
        // Calls the grid's touch listener directly, without the view's own event dispatch.
        shadowOf(entryView()).getOnTouchListener().onTouch(entryView(), event);
    }

    @Test
    public void movingATabKeepsItsEntriesAndTitle() {
        // A long click on a tab opens its editor with the title; after selection 1 in the position
        // spinner WORK is the first tab, and the other tab, untitled, now shows "2".
        tabs().getChildTabViewAt(1).performLongClick();
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertEquals("WORK", ((TextView) dialog.findViewById(R.id.editTabLabel)).getText().toString());
        ((Spinner) dialog.findViewById(R.id.editTabNewPosition)).setSelection(1);
        confirm();

        assertEquals(Arrays.asList("WORK", "2", "3"), Arrays.asList(tabTitle(0), tabTitle(1), tabTitle(2)));
        // Entries move with their tab: the current first tab shows Beta, and Alpha and Mail are
        // now on tab 1.
        assertEquals(Collections.singletonList("Beta"), shownLabels());
        home.showTab(1);
        assertEquals(Arrays.asList("Alpha", "Mail"), shownLabels());
    }
}
