/*
 * Backs up the launcher's preferences and app icons to a gzip-compressed XML file, and restores
 * them from it. handleAction either asks for confirmation through a BackupConfirmListener or calls
 * the subclass's restore(). backup() writes every preference group through XmlEntryWriter and then
 * hands the file to onFileReady. A restore goes from confirmRestore through RestoreFileListener to
 * restoreFile, where XmlEntryReader parses the file and saves icons as they are read, and
 * importPreferences writes the rest back before the activity is recreated.
 */
package com.fendatix.homebuttonlauncher.backup;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.fendatix.homebuttonlauncher.AppState;
import com.fendatix.homebuttonlauncher.MainActivityHome;
import com.fendatix.homebuttonlauncher.dialogs.PreferencesDialog;
import com.fendatix.homebuttonlauncher.preferences.PreferenceGroups;
import com.fendatix.homebuttonlauncher.shortcut.DialogUtils;
import com.fendatix.homebuttonlauncher.shortcut.IconStorage;
import com.fendatix.homebuttonlauncher.shortcut.ShortcutUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

import org.xmlpull.v1.XmlPullParserException;

public abstract class BackupRestore {

	public final MainActivityHome activity;
	public final Context context;
	public final PreferencesDialog dialog;

	public BackupRestore(MainActivityHome activity, PreferencesDialog dialog) {
		this.activity = activity;
		this.context = activity;
		this.dialog = dialog;
	}
	
	/**
	 * The file name is fixed, so each backup replaces the previous one in the app's external files
	 * directory.
	 */
	public static File getBackupFile(Context context) {
		File ext = context.getExternalFilesDir(null);
		return new File(ext, "homeButtonLauncher.xml.gz");
	}

	public abstract void onFileReady(File file);
	
	public abstract void restore();

	/**
	 * Supplies the message id for the confirmation dialog of an action code; confirmRestore asks
	 * for code 52.
	 */
	public abstract int getMessageId(int action);

	public static void runTask(MainActivityHome activity, PreferencesDialog dialog, int action) {
		ActionHandler handler = new ActionHandler(activity, dialog);
		handler.handleAction(action);
	}

	public final void handleAction(int action) {
		// 51: confirm and write the backup
		if ( action == 51 ) {
			BackupConfirmListener listener = new BackupConfirmListener(this, context);
			DialogUtils.showConfirm(context, getMessageId(action), listener);
		}
		// 52: start the restore
		if ( action == 52 ) {
			restore();
		}
	}

	/**
	 * Writes one entry per stored preference, then one entry per collected icon key holding the
	 * icon as hex. The type is the value's simple class name, so an Integer 5 becomes type
	 * Integer, value 5; importPreferences reads back only Integer, Boolean, String, Long, Float
	 * and HashSet.
	 */
	private void writeBackup(File file) throws IOException {

		final ArrayList<String> iconKeys = new ArrayList<String>();

		final ArrayList<String> groups = PreferenceGroups.getGroupNames(activity);
		final XmlEntryWriter writer = new XmlEntryWriter(file);

    for ( final String groupKey : groups ) {
      final SharedPreferences prefs = context.getSharedPreferences(groupKey, Context.MODE_PRIVATE);
      final Map<String, ?> allValues = prefs.getAll();

      for ( final String key : allValues.keySet() ) {

        Object val = null;
        if ( key != null ) {
        	val = allValues.get(key);
        }
        if ( val != null ) {
        	String type = val.getClass().getSimpleName();
        	String value = val.toString();

        	Map<String,String> map = new TreeMap<String, String>();
            map.put("group", groupKey);
            map.put("key", key);
            map.put("type", type);
            map.put("value", value);
            writer.writeEntry(map);

            // A base key is added once per matching preference key, so two keys sharing a base key
            // write its icon twice.
            if ( ShortcutUtil.isAppsEntry(groupKey, key) ) {
            	String baseKey = ShortcutUtil.baseKey(key);
            	iconKeys.add(baseKey);
            }

        }

      }
    }

	if ( iconKeys.size() > 0 ) {

		IconStorage.ensureIconDir(context);

		for ( String iconKey : iconKeys ) {
			Map<String,String> map = new TreeMap<String, String>();
			map.put("group", "icons");
			map.put("key", iconKey);
			String iconHex = IconStorage.loadIconHex(iconKey);
			map.put("icon", iconHex);
			writer.writeEntry(map);
		}
	}

    // Closes the body element and the gzip stream; the file is incomplete until this runs.
    writer.finish();
    
	}

	/**
	 * onFileReady runs only after the file is fully written; any failure, errors included, is
	 * shown in an error dialog instead.
	 */
	final void backup() {
		try {
		  final File f = getBackupFile(activity);
		  writeBackup(f);
		  onFileReady(f);
		} catch ( Throwable t ) {
			DialogUtils.showError(context, t);
		}
	}

	private static boolean isEmpty ( String txt ) {
		return txt == null || txt.length() == 0;
	}

  /**
   * Each group found in the file is cleared on first sight, so a restore replaces that group's
   * contents rather than merging, and groups absent from the file stay as they were. Editors are
   * applied only after the whole list is processed, so a NumberFormatException from a malformed
   * number stops the import before any group changes.
   */
  protected static void importPreferences (Context ctx, InputStream input) throws IOException, XmlPullParserException {

    final Map<String, Editor> editors = new HashMap<String, Editor>();
    final XmlEntryReader reader = new XmlEntryReader(input);
    final List<Map<String,String>> items = reader.readEntries(ctx);

    if ( items == null || items.size() == 0 ) {
    	return;
    }

    for ( final Map<String,String> map : items ) {

    	String gr = map.get("group");
    	String ky = map.get("key");
    	String ty = map.get("type");
    	String vl = map.get("value");

    	if ( isEmpty(gr) || isEmpty(ky) ) {
    		// invalid entry; skip
    		continue;
    	}

    	if ( !editors.containsKey(gr) ) {
    		Editor ed = ctx.getSharedPreferences(gr, Context.MODE_PRIVATE).edit();
    		ed.clear();
    		editors.put(gr,ed);
    	}

    	Editor ed = editors.get(gr);

    	// An unknown or missing type leaves the key out, though its group has still been cleared.
    	if ( "Integer".equals(ty) ) {
    		ed.putInt(ky, Integer.valueOf(vl));
    	} else if ( "Boolean".equals(ty) ) {
    		ed.putBoolean(ky, Boolean.valueOf(vl));
    	} else if ( "String".equals(ty) ) {
    		ed.putString(ky, vl);
    	} else if ( "Long".equals(ty) ) {
    		ed.putLong(ky, Long.valueOf(vl));
    	} else if ( "Float".equals(ty) ) {
    		ed.putFloat(ky, Float.valueOf(vl));
    	} else if ( "HashSet".equals(ty) ) {
    		// written as "[a, b]" by toString
    		String set = vl.substring(1, vl.length() - 1);
    		// Strips the brackets and splits on comma-space: "[a, b]" gives {a, b}, "[]" gives an
    		// empty set, and limit -1 keeps empty trailing items.
    		ed.putStringSet(ky, new HashSet<String>(set.length() == 0 ? new ArrayList<String>() : Arrays.asList(set.split(", ", -1))));
    	}
    }

    for ( Editor ed : editors.values() ) {
    	ed.apply();
    }

  }

	/**
	 * binary decides whether the file is deleted after a successful import; RestoreFileListener
	 * passes false. If parsing throws, the stream is still closed but the file stays, the dialog
	 * stays open and no restart happens.
	 */
	public static void restoreFile (MainActivityHome activity, Dialog dialog, File file, boolean binary) throws IOException, XmlPullParserException {

		GZIPInputStream input = new GZIPInputStream(new FileInputStream(file));
		try {
			importPreferences(activity, input);
		} finally {
			input.close();
		}

		if ( binary ) {
			file.delete();
		}

		dialog.dismiss();

		restartHome(activity);
		
	}

	public final void confirmRestore (File file) {
		RestoreFileListener listener = new RestoreFileListener(this, context, file);
		DialogUtils.showConfirm(context, getMessageId(52), listener);
	}

	private static void restartHome(MainActivityHome activity) {
		AppState.clearCaches();
		activity.recreate();
	}
	
}
