/*
 * Stores and reads launcher entries that are not plain apps: imported shortcuts, custom entries
 * and separators. Each entry key has the form id|icon-resource#label. The id is a type prefix plus
 * a number from one shared counter, and it serves as the preference key of the stored intent
 * string and as the name IconStorage uses for an icon. importShortcut collects a shortcut intent
 * and shows a label dialog whose confirmation leads to saveShortcut, while saveItem covers custom
 * entries and separators. loadIntent and loadIcon read entries back, and removeEntries deletes
 * preferences and icons together.
 */
package com.fendatix.homebuttonlauncher.shortcut;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputType;

import com.fendatix.common.PackageUtil;
import com.fendatix.homebuttonlauncher.AppEntry;
import com.fendatix.homebuttonlauncher.AppState;
import com.fendatix.homebuttonlauncher.MainActivityHome;
import com.fendatix.homebuttonlauncher.dialogs.AppSelectDialog;
import com.fendatix.homebuttonlauncher.preferences.Preferences;
import com.fendatix.homebuttonlauncher.shortcut.icons.IconProvider;
import com.fendatix.homebuttonlauncher.shortcut.icons.IconSizes;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.URISyntaxException;
import java.util.ArrayList;

public class ShortcutUtil {

	/**
	 * AppSelectDialog to dismiss after saving; may be unset or cleared, in which case cachedDialog()
	 * returns null.
	 */
	private static SoftReference cachedDialog;

	/**
	 * Every prefix is three characters with the dash at index 2, which hasTypePrefix relies on.
	 */
	private static final String PREFIX_SHORTCUT = "sc-"; 
	private static final String PREFIX_CUSTOM = "cu-";
	private static final String PREFIX_FLYOUT = "fl-";

	// ==== begin type : entry type ====
	
	// values as returned by typeOf() 
	public static final int TYPE_LAUNCHABLE = 0;  // real application
	public static final int TYPE_SHORTCUT = 1;  // ex: contact, setting
	public static final int TYPE_CUSTOM = 2;  // custom entry
	public static final int TYPE_FLYOUT = 3;  // fly-out

	/**
	 * Prefixes are checked in turn, and a key matching none counts as TYPE_LAUNCHABLE;
	 * "fl-1000|#separator" gives TYPE_FLYOUT.
	 */
	public static int typeOf(String key) {
		if (key.startsWith(PREFIX_SHORTCUT)) return TYPE_SHORTCUT;
		if (key.startsWith(PREFIX_CUSTOM)) return TYPE_CUSTOM;
		if (key.startsWith(PREFIX_FLYOUT)) return TYPE_FLYOUT;
		return TYPE_LAUNCHABLE;
	}
	

	public static boolean hasTypePrefix(String s) {
		// Checks only the shape, not which prefix: "sc-5" passes (length 4, '-' at index 2), while
		// "sc-" fails on length.
		return s.length() > 3 && s.charAt(2) == '-';
	}

	// ==== end type ====

	// ==== begin key ====
	
	// key: our internal identifier
	// ex shortcut: sc-xxx | [ iconPackage,iconResource ] #label
	// ex custom: cu-xyz|#call
	// ex fly-out: fl-1000|#separator

	public static String baseKey(String key) {
		// Cuts at the first '|', so "sc-3|pkg,res#x" gives "sc-3". The key must contain '|';
		// otherwise indexOf returns -1 and substring throws.
		return key.substring(0,key.indexOf("|"));
	}
	
	public static String keyOf(AppEntry e) {
		// The base key is the preference key for the entry's intent string and its keep-open flag.
		return baseKey(e.getKey()); 
	}

	// ==== end key ====	
	
	
	
	// label to show
	public static String extractHashValue(String key) {
		try {
			// Takes everything after the first '#', so "cu-7|#call" gives "call". Without a '#',
			// indexOf gives -1, the start becomes 0, and the whole key is returned.
			key = key.substring(key.indexOf("#")+1,key.length());
		} catch (IndexOutOfBoundsException ioe) {/**/}
		return key;
	}

	// start import from intent-chooser
	public static void importShortcut(MainActivityHome ctx, Intent intent) {

		if (ctx==null || intent==null) {
			return;
		}

		Bundle extras = intent.getExtras();
		if (extras==null) return;

		// Icon bitmap, icon resource and name may each be absent and then come back as null.
		Intent shortcutIntent = (Intent)extras.getParcelable(Intent.EXTRA_SHORTCUT_INTENT);
		Bitmap iconBitmap = (Bitmap)extras.getParcelable(Intent.EXTRA_SHORTCUT_ICON);
		Intent.ShortcutIconResource iconDrawableResource = (Intent.ShortcutIconResource)extras.getParcelable(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		String suggestedLabel = extras.getString(Intent.EXTRA_SHORTCUT_NAME);

		// Without a shortcut intent nothing is shown or saved.
		if (shortcutIntent != null) {
			// Runs before the options and listener capture the intent, so its effect is part of
			// what saveShortcut stores.
			ActivityHelper.addNewTaskFlag(shortcutIntent);
			ShortcutOptions shortcutOptions = new ShortcutOptions(ctx,shortcutIntent);
			KeyCallback keySelectedCallback = new ShortcutKeyListener(ctx,iconBitmap,iconDrawableResource,shortcutIntent,shortcutOptions);
			// Prefills the suggested name and passes the options checkbox, which is null when no
			// option applies.
			DialogUtils.showTextInput(ctx,suggestedLabel,InputType.TYPE_TEXT_FLAG_CAP_WORDS,keySelectedCallback,shortcutOptions.checkBox);
		}
	}

	// ==== begin save and prepare ====

	protected static int nextShortcutId() {
		// One counter under "sc-max" serves every prefix, so numbers are not shared between
		// shortcut, custom and fly-out ids; a stored 4 returns 5 and stores 5.
		final Preferences p = AppState.prefs;
		int nextId = p.getInt("sc-max") + 1;
		p.putInt("sc-max", nextId);
		return nextId;
	}

	static void saveShortcut(MainActivityHome ctx, Bitmap iconBitmap, Intent.ShortcutIconResource iconDrawableResource, Intent shortcutIntent, String label, ShortcutOptions shortcutOptions) {
		String id = PREFIX_SHORTCUT + nextShortcutId();
		String shortcutIntentStr;
		if (shortcutOptions.isContactChecked()) {
			// With resolve-contact checked, the last path segment of the quick-contact URI is
			// appended to the Contacts content URI. The resulting ACTION_VIEW intent is stored
			// instead of the original.
			String contactId = shortcutIntent.getData().getLastPathSegment();
			Uri contactResolveUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId);
			Intent actionView = new Intent(Intent.ACTION_VIEW, contactResolveUri);
			shortcutIntentStr = actionView.toUri(0);
		} else {
			shortcutIntentStr = shortcutIntent.toUri(0);
		}
		// toUri(0) matches the flags 0 that loadIntent passes to Intent.parseUri.
		AppState.prefs.putString(id, shortcutIntentStr);
		if (shortcutOptions.isKeepOpenChecked()) {
			AppState.prefs.putInt("keepOpen." + id, 1);
		}
		String pkgClassStr = iconDrawableResource==null 
				? "" 
				: iconDrawableResource.packageName + "," + iconDrawableResource.resourceName;
		// For id "sc-5", package "pkg", resource "pkg:drawable/x" and label "Mom" the key is
		// "sc-5|pkg,pkg:drawable/x#Mom". Without a resource reference it is "sc-5|#Mom", which
		// sends loadIcon to the stored bitmap.
		String key = id + "|" + pkgClassStr + "#" + label;
		final int p = ctx.getEntryHandler().getNextOrder();
		ctx.getEntryHandler().addEntry(key, p);
		// Passes the AppSelectDialog remembered by setCachedDialog, or null when none is held.
		AppSelectDialog.dismissDialog(ctx,cachedDialog());
		if (iconBitmap != null) {
			IconStorage.saveIcon(ctx,id,iconBitmap);
		}
	}

	public static String newCustomId() {
		return PREFIX_CUSTOM + nextShortcutId();
	}

	public static void checkIconSize(MainActivityHome ctx, String icKey, Uri icUri) throws IOException {
		if (icUri != null) {
			final File icFile = IconStorage.copyIconFromUri(ctx,icUri,icKey);
			// The size is checked after copying, so an oversized file is written first and deleted
			// before the error. The limit is 50*1024 = 51200 bytes, reported as "50 KB".
			if (icFile.length() > iconMax) {
				icFile.delete();
				throw new IOException("File is too large, "+(iconMax/1024)+" KB max allowed");
			}
		}
	}

	private static final int iconMax = 50*1024;

	/**
	 * The entry key key|#label has no icon resource part, so loadIcon looks for a stored icon.
	 * With a current selection the old entry is replaced and p is unused; otherwise a new entry is
	 * added at order p.
	 */
	public static void saveItem(MainActivityHome ctx, String key, String shortcutIntentStr, AppEntry currentSelection, String label, int p) {
		AppState.prefs.putString(key, shortcutIntentStr);
		final String entryKey = key + "|#" + label;
		if (currentSelection != null) {
			ctx.getEntryHandler().replaceEntry(currentSelection.getKey(), entryKey);
		} else {
			ctx.getEntryHandler().addEntry(entryKey, p);
		}

		AppSelectDialog.dismissDialog(ctx,cachedDialog());
	}

	// ==== end save and prepare ====

	
	public static String loadEntry(AppEntry entry) {
		// Returns null when nothing is stored under the entry's base key.
		return AppState.prefs.sharedPrefs.getString(keyOf(entry),null);
	}
	public static Intent loadIntent(AppEntry entry) throws URISyntaxException {
		return Intent.parseUri(loadEntry(entry), 0);
	}
	public static Drawable loadIcon(Context ctx, AppEntry e, IconProvider p, int iconSize) {
		// icon resource of the shortcut if there is one, else the stored icon

		final String key = e.getKey();
		// Takes the text between '|' and '#': "pkg,res" for a resource icon, empty for a stored
		// icon.
		final String pkgClassStr = key.substring(key.indexOf("|")+1,key.indexOf("#"));

		Drawable draw = null;

		if (pkgClassStr.length() > 0) {
			int s = pkgClassStr.indexOf(",");
			final String pkg = pkgClassStr.substring(0,s);
			final String cls = pkgClassStr.substring(s+1);
			try {
				final PackageManager packageManager = AppState.packageManager;
				final Resources r = packageManager.getResourcesForApplication(pkg);
				// With a null type and package, the name must be fully qualified, as in
				// "pkg:drawable/icon"; an unknown name gives 0, which leaves draw null.
				int resId = r.getIdentifier(cls,null,null);
				// The icon provider is asked first, and the application's own drawable is the
				// fallback.
				draw = (p!=null && resId>0) ? p.getIcon(r,resId) : null;
				if (draw==null && resId>0) {
					draw = r.getDrawable(resId);
				}
			} catch (Throwable t) {
				PackageUtil.logError(t);
			}
		}
		else {
			// stored icon
			final String lookupKey = baseKey(e.getKey());
			draw = IconStorage.loadIconDrawable(ctx,lookupKey);
		}
		
		// A null drawable becomes IconSizes.defaultIcon(), and the result is resized to iconSize.
		return IconSizes.resize(ctx, draw==null ? IconSizes.defaultIcon() : draw, iconSize);
	}

	public static void removeEntries(ArrayList<String> keysToRemove) {
		// Removes each key together with its "keepOpen." flag in one editor; apply() writes
		// asynchronously, and the icon files are deleted right after.
		final SharedPreferences.Editor ed = AppState.prefs.sharedPrefs.edit();
		for (String key : keysToRemove) {
			ed.remove(key);
			ed.remove("keepOpen." + key);
		}
		ed.apply();
		IconStorage.deleteIcons(keysToRemove);
	}

	/**
	 * is this a shortcut-entry in apps-tab?
	 *
	 * @param groupName the preferences group the entry is stored in
	 * @param entryKey the preference key of this entry
	 */
	public static boolean isAppsEntry(String groupName, String entryKey) {
		// Matches keys like "sc-3|#label" in groups starting with "apps"; a key with an icon
		// resource part, like "sc-3|pkg,res#x", does not match.
		return groupName.startsWith("apps") && hasTypePrefix(entryKey) && entryKey.contains("|#");
	}

	public static void setCachedDialog(AppSelectDialog dialog) {
		// Held by a soft reference, so once the dialog is collected, saveShortcut and saveItem
		// pass null.
		cachedDialog = new SoftReference(dialog);
	}
	private static AppSelectDialog cachedDialog() {
		return cachedDialog != null ? (AppSelectDialog)cachedDialog.get() : null;
	}

	// small helper to load the "keep-open" state of this entry
	public static boolean isKeepOpen(Preferences prefs, AppEntry entry) {
		// True only for the value 1 that saveShortcut writes.
		return prefs.getInt("keepOpen." + keyOf(entry)) == 1;
	}

	// adds a separator entry
	public static void addSeparator(MainActivityHome home) {
		// The fly-out id comes from the shared counter, and saveItem stores "separator" as the
		// value under a key such as "fl-1000|#separator".
		final String id = PREFIX_FLYOUT + nextShortcutId();

		// save key/value prefs
		final int p = home.getEntryHandler().getNextOrder();
		saveItem(home, id, "separator", null, "separator", p);

		// save 1px empty icon
		Bitmap b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		// Stored under the id because the entry key has no resource part, so loadIcon finds it in
		// its stored-icon branch.
		IconStorage.saveIcon(home,id,b);
	}

	public static Drawable createBlankIcon(int size) {
		// An ARGB_8888 bitmap starts fully transparent; wrapping it with AppState.resources gives
		// it those resources' density.
		final Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		return new BitmapDrawable(AppState.resources,b);
	}

}
