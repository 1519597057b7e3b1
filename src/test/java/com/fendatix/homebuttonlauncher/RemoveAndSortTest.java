/*
 * Tests for the Remove (menu item 2) and Sort (menu item 3) modes of AppSelectDialog. Before each
 * test, tab 0 holds three entries in the order Beta, a link entry listed as "Link", then Alpha.
 * The link has a stored preference value under "cu-1" and an empty icon file. Remove and step or
 * jump moves take effect only on OK. The reset from the header menu changes the order after its
 * confirmation alone.
 */
package com.fendatix.homebuttonlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;

import com.fendatix.homebuttonlauncher.dialogs.AppSelectDialog;
import com.fendatix.homebuttonlauncher.preferences.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RemoveAndSortTest extends HomeTestBase {

    /**
     * Kept so the remove test can check that removing the link deletes its icon file.
     */
    private File linkIcon;

    @Before
    public void threeEntries() throws Exception {
        String alpha = installApp("org.example.alpha", "Alpha");
        String beta = installApp("org.example.beta", "Beta");
        new Preferences(app).putString("cu-1", "VIEW#http://example.org");
        linkIcon = new File(new File(app.getFilesDir(), "icons"), "cu-1.png");
        // The icons folder may not exist yet in a fresh test app, so it is created first; an empty
        // file is enough because only its existence is checked.
        linkIcon.getParentFile().mkdirs();
        linkIcon.createNewFile();
        choose(0, beta, "cu-1|#Link", alpha);
        startHome();
    }

    private ListView open(int mode) throws Exception {
        mainMenu(mode);
        return (ListView) awaitDialog(AppSelectDialog.class).findViewById(R.id.applist);
    }

    /**
     * getView with a null convertView builds a fresh row for the position, so the click reaches
     * the listeners the adapter attaches for that row.
     */
    private View rowButton(ListView list, int position, int id) {
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }

    @Test
    public void removesTheCheckedEntriesWithTheLinksIntentAndIcon() throws Exception {
        ListView list = open(2);
        assertEquals(Arrays.asList("Beta", "Link", "Alpha"), listLabels(list));
        // Ticks Beta and Link. After OK only Alpha is left, the "cu-1" preference is gone and the
        // icon file is deleted.
        tapRow(list, 0);
        tapRow(list, 1);
        latestDialog().findViewById(R.id.buttonOk).performClick();
        idle();

        assertEquals(Collections.singletonList("Alpha"), shownLabels());
        assertNull(new Preferences(app).sharedPrefs.getString("cu-1", null));
        assertFalse(linkIcon.exists());
    }

    @Test
    public void sortMovesOneStepOrToTheTop() throws Exception {
        ListView list = open(3);
        // A click moves the row one step: Beta, Link, Alpha becomes Link, Beta, Alpha.
        rowButton(list, 0, R.id.sortDown).performClick();
        assertEquals(Arrays.asList("Link", "Beta", "Alpha"), listLabels(list));
        // A long click on up moves the last row, Alpha, to the top, giving Alpha, Link, Beta.
        rowButton(list, 2, R.id.sortUp).performLongClick();
        latestDialog().findViewById(R.id.buttonOk).performClick();
        idle();

        assertEquals(Arrays.asList("Alpha", "Link", "Beta"), shownLabels());
    }

    @Test
    public void sortCancelKeepsTheOrder() throws Exception {
        ListView list = open(3);
        // A long click on down moves Link, but Cancel is expected to discard the move and keep
        // Beta, Link, Alpha.
        rowButton(list, 1, R.id.sortDown).performLongClick();
        latestDialog().findViewById(R.id.buttonCancel).performClick();
        idle();

        assertEquals(Arrays.asList("Beta", "Link", "Alpha"), shownLabels());
    }

    @Test
    public void resetAfterConfirmationSortsByLabel() throws Exception {
        open(3);
        // The header icon opens a menu whose item 8 resets the order. After the confirmation the
        // home screen is sorted by label without pressing OK.
        latestDialog().findViewById(R.id.headerIcon).performClick();
        clickMenuItem(8);
        confirm();

        assertEquals(Arrays.asList("Alpha", "Beta", "Link"), shownLabels());
    }
}
