/*
 * Tests backup and restore started from the header menu of the preferences dialog, the assist info
 * from the main menu, and the error dialog shown when a tapped entry has no handler. backupMenu
 * opens the preferences dialog with main menu item 5 and picks items 51 and 52 from its header
 * popup, and message reads the text of the first view inside an AlertDialog's custom area.
 */
package com.fendatix.homebuttonlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendatix.homebuttonlauncher.backup.BackupRestore;
import com.fendatix.homebuttonlauncher.dialogs.PreferencesDialog;
import com.fendatix.homebuttonlauncher.preferences.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class BackupAssistErrorTest extends HomeTestBase {

    private void backupMenu(int itemId) throws Exception {
        mainMenu(5);
        awaitDialog(PreferencesDialog.class).findViewById(R.id.headerIcon).performClick();
        clickMenuItem(itemId);
    }

    private String message(AlertDialog dialog) {
        return ((TextView) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).getText().toString();
    }

    @Test
    public void restoreBringsBackSettingsEntriesAndIcons() throws Exception {
        Preferences prefs = new Preferences(app);
        prefs.putInt("numTabs", 2);
        prefs.putInt("theme", 1);
        prefs.putString("cu-7", "VIEW#http://example.org");
        // Long, float and string-set values, one of them holding a space, check that these types
        // come back from a backup and not only ints and strings.
        prefs.sharedPrefs.edit().putLong("l", 5L).putFloat("f", 1.5f).putStringSet("s", new HashSet<String>(Arrays.asList("a", "b c"))).apply();
        String alpha = installApp("org.example.alpha", "Alpha");
        String beta = installApp("org.example.beta", "Beta");
        choose(0, alpha, "cu-7|#Link");
        choose(1, beta);
        File icon = new File(new File(app.getFilesDir(), "icons"), "cu-7.png");
        icon.getParentFile().mkdirs();
        // The icon bytes include a zero, so the restore must bring the file back byte for byte.
        Files.write(icon.toPath(), new byte[] {1, 2, 3, 0, 4});
        startHome();

        backupMenu(51);
        confirm();
        assertTrue(BackupRestore.getBackupFile(app).exists());

        // Clearing the preferences and removing the entries also deletes cu-7's icon file, as the
        // next assertion checks, so every value checked later can only come from the backup.
        prefs.sharedPrefs.edit().clear().apply();
        tab(0).removeApps(Arrays.asList(alpha, "cu-7|#Link"));
        tab(1).removeApps(Collections.singletonList(beta));
        assertFalse(icon.exists());

        backupMenu(52);
        confirm();
        // home is read from the controller again before the checks, so the helpers act on the
        // controller's current activity.
        home = controller.get();

        assertEquals(2, prefs.getNumTabs());
        assertEquals(1, prefs.getTheme());
        assertEquals(5L, prefs.sharedPrefs.getLong("l", 0));
        assertEquals(1.5f, prefs.sharedPrefs.getFloat("f", 0), 0);
        assertEquals(new HashSet<String>(Arrays.asList("a", "b c")), prefs.sharedPrefs.getStringSet("s", null));
        assertEquals(Arrays.asList("Alpha", "Link"), shownLabels());
        assertEquals(Collections.singleton(beta), tab(1).getSelectedKeys());
        assertTrue(Arrays.equals(new byte[] {1, 2, 3, 0, 4}, Files.readAllBytes(icon.toPath())));
    }

    @Test
    public void restoreWithoutABackupFileSaysSo() throws Exception {
        startHome();
        backupMenu(52);

        // Restoring with no backup file shows a message instead of changing any state.
        assertTrue(message((AlertDialog) latestDialog()).contains("No backup file"));
    }

    @Test
    public void assistInfoOkOpensTheVoiceInputSettingsAndKeepsHomeOpen() {
        startHome();
        // Main menu item 15 shows an info dialog; its OK starts the voice input settings, and
        // unlike a plain leave the home screen is not finishing after pause and stop.
        mainMenu(15);
        confirm();

        assertEquals(Settings.ACTION_VOICE_INPUT_SETTINGS, nextStarted().getAction());
        controller.pause().stop();
        assertFalse(home.isFinishing());
    }

    @Test
    public void aFailingHandlerShowsAnErrorDialog() {
        // No activity answers the nohandler scheme, and checkActivities(true) makes Robolectric
        // throw ActivityNotFoundException on such a start, so the tap has to show the error dialog
        // with that exception's name.
        new Preferences(app).putString("cu-1", "VIEW#nohandler://x");
        choose(0, "cu-1|#Broken");
        startHome();
        shadowOf(app).checkActivities(true);

        tapEntry(0);

        AlertDialog error = (AlertDialog) latestDialog();
        assertEquals("ERROR", shadowOf(error).getTitle().toString());
        assertTrue(message(error).contains("ActivityNotFoundException"));
    }
}
