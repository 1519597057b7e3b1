/*
 * Base class of the home screen tests. clearStaticState runs before each test and resets, by
 * reflection, the static fields the app keeps between activities (the icon directory, the pending
 * callback of the web link dialog and the map of stored tabs) along with the caches in AppState
 * and DialogHelper, so no test sees another's state. Tests set up preferences and installed apps
 * first and call startHome afterwards; the helpers then drive views by calling their listeners
 * directly and idling the main looper so posted work is done before the asserts.
 */
package com.fendatix.homebuttonlauncher;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;


import com.fendatix.homebuttonlauncher.preferences.AppPreferences;
import com.fendatix.homebuttonlauncher.shortcut.IconStorage;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Installs apps on Robolectric's package manager and starts the home screen; static state of the
 * app is cleared before each test.
 */
public abstract class HomeTestBase {

    protected Application app;
    protected ActivityController<MainActivityHome> controller;
    protected MainActivityHome home;

    @Before
    public void clearStaticState() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // getDeclaredField finds only fields declared in that class, so renaming one of these
        // fields makes every test fail here with NoSuchFieldException.
        setStatic(IconStorage.class, "iconDir", null);
        setStatic(com.fendatix.homebuttonlauncher.shortcut.CustomAddDialog.class, "pendingCallback", null);
        AppState.clearCaches();
        DialogHelper.reset();
        ((java.util.Map<?, ?>) getStatic(com.fendatix.homebuttonlauncher.dialogs.AppSelectDialog.class, "storedTabs")).clear();
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    static Object getStatic(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    /** Installs a launchable app "pkg/pkg.Main" with the label. */
    protected String installApp(String pkg, String label) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        ActivityInfo info = pm.addActivityIfNotPresent(component);
        info.nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, filter);
        // flattenToShortString writes "org.example.alpha/.Main" when the class is in the package;
        // the replace expands it to "org.example.alpha/org.example.alpha.Main", the full form that
        // ComponentName.flattenToString gives.
        return component.flattenToShortString().replace("/.", "/" + pkg + ".");
    }

    protected AppPreferences tab(int index) {
        // Each tab keeps its entries in AppPreferences named "apps" plus its index, so tab 2 uses
        // "apps2".
        return new AppPreferences(app, "apps" + index);
    }

    protected void choose(int tabIndex, String... keys) {
        // The keys are copied into an ArrayList because addApps takes one.
        tab(tabIndex).addApps(new ArrayList<String>(Arrays.asList(keys)));
    }

    protected MainActivityHome startHome() {
        // setup runs the activity through create, start and resume to visible; calling startHome
        // again builds a new activity and replaces both controller and home.
        controller = Robolectric.buildActivity(MainActivityHome.class).setup();
        home = controller.get();
        return home;
    }

    protected GridView entryView() {
        return (GridView) home.findViewById(R.id.homeEntries);
    }

    protected ArrayList<String> shownLabels() {
        return listLabels(entryView());
    }

    protected void tapEntry(int position) {
        GridView grid = entryView();
        // A fresh row is made from the adapter and passed to the click listener, with the position
        // also used as the id, so the tap does not depend on the grid's laid-out children.
        View row = grid.getAdapter().getView(position, null, grid);
        grid.getOnItemClickListener().onItemClick(grid, row, position, position);
        idle();
    }

    protected void longPressEntry(int position) {
        GridView grid = entryView();
        View row = grid.getAdapter().getView(position, null, grid);
        AdapterView.OnItemLongClickListener l = grid.getOnItemLongClickListener();
        l.onItemLongClick(grid, row, position, position);
        idle();
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected static void idle() {
        // Runs the tasks on the main looper that are due now; delayed ones stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a dialog of the type to show, as after the Add dialog's background loading. */
    protected static <T extends Dialog> T awaitDialog(Class<T> type) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds, letting background loading
        // finish; a shown dialog of the wrong type keeps the loop waiting, and the failure message
        // names the latest dialog.
        for (int i = 0; i < 500; i++) {
            idle();
            Dialog dialog = latestDialog();
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown but " + latestDialog());
    }

    /** Opens the main menu from the header icon and picks the item. */
    protected void mainMenu(int itemId) {
        home.findViewById(R.id.headerIcon).performClick();
        clickMenuItem(itemId);
    }

    /** Presses OK in the latest AlertDialog, as a confirmation. */
    protected static void confirm() {
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    protected static void clickMenuItem(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // findItem returns null for an id not in the latest popup, so a wrong id hands null to the
        // listener.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    protected static ArrayList<String> listLabels(AbsListView list) {
        ArrayList<String> labels = new ArrayList<String>();
        // Every adapter item must be an AppEntry, or the cast throws.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            labels.add(((AppEntry) list.getAdapter().getItem(i)).getLabel());
        }
        return labels;
    }

    /** The text field of DialogUtils.showTextInput's dialog. */
    protected static EditText textInput(AlertDialog dialog) {
        ViewGroup custom = (ViewGroup) dialog.findViewById(android.R.id.custom);
        // Relies on the input dialog's custom area holding a layout whose first child is the
        // EditText.
        return (EditText) ((ViewGroup) custom.getChildAt(0)).getChildAt(0);
    }

    protected static void tapRow(ListView list, int position) {
        // Unlike tapEntry, this goes through the list's performItemClick, which calls its item
        // click listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }
}
