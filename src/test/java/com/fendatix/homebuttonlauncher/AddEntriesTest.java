/*
 * Robolectric tests for adding home entries through the Add dialog: importing an installed app's
 * shortcut, creating a web link with a picked PNG icon, editing it, refusing a too-large icon,
 * adding a separator, and the header link of the web link dialog. The helpers drive the real UI:
 * plusMenu opens the Add dialog from the main menu and picks from its own header popup, and
 * webPageDialog fills the web link form, answers the image pick with a file URI and presses OK.
 */
package com.fendatix.homebuttonlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.fendatix.homebuttonlauncher.dialogs.AppSelectDialog;
import com.fendatix.homebuttonlauncher.preferences.Preferences;
import com.fendatix.homebuttonlauncher.shortcut.CustomAddDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AddEntriesTest extends HomeTestBase {

    /**
     * Icons are stored as files under filesDir/icons named after the entry id, so "cu-1" maps to
     * icons/cu-1.png.
     */
    private File icon(String name) {
        return new File(new File(app.getFilesDir(), "icons"), name + ".png");
    }

    /**
     * Writes a valid 8x8 PNG and then appends the given number of zero bytes, so the image still
     * decodes while the file grows; the count is in the name, so pngFile(0) called twice
     * overwrites the same file.
     */
    private File pngFile(int bytes) throws Exception {
        File file = new File(app.getCacheDir(), "pick" + bytes + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.write(new byte[bytes]);
        }
        return file;
    }

    /** Opens the Add dialog and picks an item of its "+" header menu. */
    private void plusMenu(int itemId) throws Exception {
        // Main menu item 1 opens the AppSelectDialog; awaitDialog is needed because the dialog
        // only shows after its lists are loaded.
        mainMenu(1);
        awaitDialog(AppSelectDialog.class).findViewById(R.id.headerIcon).performClick();
        clickMenuItem(itemId);
    }

    private CustomAddDialog webPageDialog(String label, String url, File png) {
        // Only works right after plusMenu(2) or the edit menu, when the latest dialog is a
        // CustomAddDialog; otherwise the cast throws.
        CustomAddDialog dialog = (CustomAddDialog) latestDialog();
        ((EditText) dialog.findViewById(R.id.customAddLabel)).setText(label);
        ((EditText) dialog.findViewById(R.id.customAddUri)).setText(url);
        dialog.findViewById(R.id.customAddFileSelector).performClick();
        // The file selector must start its pick with request code 41, the code that home's
        // onActivityResult routes back to the open dialog; receiveResult then hands the file URI
        // back as if the user chose it.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(41, pick.requestCode);
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        dialog.findViewById(R.id.buttonOk).performClick();
        // Lets the work posted by OK run, so the entry and its icon file exist before the caller
        // asserts.
        idle();
        return dialog;
    }

    @Test
    public void installedShortcutIsImportedWithItsLabelAndIcon() throws Exception {
        // The fake app only answers ACTION_CREATE_SHORTCUT and has no launcher filter, and it is
        // registered before startHome so the dialog's list finds it.
        ComponentName provider = new ComponentName("org.example.dial", "org.example.dial.DirectDial");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(provider).nonLocalizedLabel = "Direct dial";
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(provider, new IntentFilter(Intent.ACTION_CREATE_SHORTCUT));
        startHome();

        mainMenu(1);
        AppSelectDialog dialog = awaitDialog(AppSelectDialog.class);
        ((TabHost) dialog.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        ListView list = (ListView) dialog.findViewById(R.id.applist);
        assertEquals(Collections.singletonList("Direct dial"), listLabels(list));
        tapRow(list, 0);

        // Tapping the row starts the provider for result with request code 31; the reply carries
        // the target intent, the name and a 4x4 bitmap as the icon.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(31, request.requestCode);
        assertEquals(provider, request.intent.getComponent());
        Intent target = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:555"));
        Intent result = new Intent()
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, target)
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Mum")
                .putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, result);
        // The returned name prefills a text input, so the label can be changed before saving;
        // "Mum" becomes "Mother".
        AlertDialog input = (AlertDialog) latestDialog();
        EditText label = textInput(input);
        assertEquals("Mum", label.getText().toString());
        label.setText("Mother");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        // Saving closes the Add dialog, and the first imported shortcut gets the id sc-1, whose
        // icon file must now exist.
        assertFalse(dialog.isShowing());
        assertEquals(Collections.singletonList("Mother"), shownLabels());
        assertTrue(icon("sc-1").exists());
        tapEntry(0);
        Intent started = nextStarted();
        assertEquals("tel:555", started.getDataString());
    }

    @Test
    public void webLinkIsSavedWithItsIconAndOpensItsUrl() throws Exception {
        startHome();
        // An image that arrives after the process was recreated finds no dialog and is dropped.
        home.onActivityResult(41, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pngFile(0))));
        // No dialog of any kind is shown for the dropped result.
        assertNull(latestDialog());
        plusMenu(2);

        CustomAddDialog dialog = webPageDialog("News", "example.org/news", pngFile(0));

        assertFalse(dialog.isShowing());
        assertEquals(Collections.singletonList("News"), shownLabels());
        assertTrue(icon("cu-1").exists());
        tapEntry(0);
        Intent started = nextStarted();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://example.org/news", started.getDataString());
    }

    @Test
    public void editingAWebLinkKeepsItsIcon() throws Exception {
        startHome();
        plusMenu(2);
        webPageDialog("News", "example.org/news", pngFile(0));

        // Entry menu item 13 reopens the CustomAddDialog on the saved link, prefilled with the
        // stored URL.
        longPressEntry(0);
        clickMenuItem(13);
        CustomAddDialog dialog = (CustomAddDialog) latestDialog();
        EditText url = (EditText) dialog.findViewById(R.id.customAddUri);
        assertEquals("http://example.org/news", url.getText().toString());
        ((EditText) dialog.findViewById(R.id.customAddLabel)).setText("Sport");
        url.setText("https://example.org/sport");
        dialog.findViewById(R.id.buttonOk).performClick();
        idle();

        assertEquals(Collections.singletonList("Sport"), shownLabels());
        // No new image was picked while editing, and the entry keeps the id cu-1 and its icon
        // file.
        assertTrue(icon("cu-1").exists());
        tapEntry(0);
        // A URL that already has a scheme, here https, is kept as typed.
        assertEquals("https://example.org/sport", nextStarted().getDataString());
    }

    @Test
    public void iconOverFiftyKilobytesIsRefused() throws Exception {
        startHome();
        plusMenu(2);

        // The padding makes the file 61440 bytes plus the PNG itself, over 60 KiB.
        CustomAddDialog dialog = webPageDialog("Big", "http://example.org", pngFile(60 * 1024));

        // The refusal leaves the form open for a retry and saves nothing: tab 0 stays empty, there
        // is no cu-1 preference and no icon file.
        assertTrue(dialog.isShowing());
        assertEquals("Cannot create icon file", shadowOf((AlertDialog) latestDialog()).getTitle().toString());
        assertTrue(tab(0).getSelectedKeys().isEmpty());
        assertNull(new Preferences(app).sharedPrefs.getString("cu-1", null));
        assertFalse(icon("cu-1").exists());
    }

    @Test
    public void separatorIsAdded() throws Exception {
        String alpha = installApp("org.example.alpha", "Alpha");
        choose(0, alpha);
        startHome();

        // Header item 3 appends a placeholder entry labelled "separator" after the existing ones.
        plusMenu(3);

        assertEquals(Arrays.asList("Alpha", "separator"), shownLabels());
        assertTrue(((AppEntry) entryView().getAdapter().getItem(1)).isPlaceholder());
        TextView gap = (TextView) entryView().getAdapter().getView(1, null, entryView());
        // The separator's row shows a single space instead of its label.
        assertEquals(" ", gap.getText().toString());
    }

    @Test
    public void iconMakerLinkOpensTheStorePageWhenNotInstalled() throws Exception {
        startHome();
        plusMenu(2);

        // The web link dialog has its own header menu; item 0 starts a VIEW intent whose data
        // carries an "id" query parameter, since no app answering it is installed here.
        latestDialog().findViewById(R.id.headerIcon).performClick();
        clickMenuItem(0);

        Intent started = nextStarted();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertNotNull(started.getData().getQueryParameter("id"));
    }
}
