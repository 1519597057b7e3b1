/*
 * Shows a list of app entries in one of three modes (1 adds, 2 removes, 3 reorders) and writes the
 * result to AppPreferences when OK is pressed. refresh picks the source list for the mode and
 * stored tab, builds the matching adapter and hands the list to the header page. In add mode, a
 * stored tab above 0 swaps in installed shortcuts, and clicking one starts shortcut creation
 * instead of toggling it. DialogLoader can fill pendingSelection before the dialog is first shown,
 * and refresh uses that list once. The tab chosen per mode lives in a static map shared by every
 * instance.
 */
package com.fendatix.homebuttonlauncher.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.fendatix.common.PackageUtil;
import com.fendatix.homebuttonlauncher.AppEntry;
import com.fendatix.homebuttonlauncher.AppList;
import com.fendatix.homebuttonlauncher.DialogHelper;
import com.fendatix.homebuttonlauncher.MainActivityHome;
import com.fendatix.homebuttonlauncher.MenuActions;
import com.fendatix.homebuttonlauncher.R;
import com.fendatix.homebuttonlauncher.adapter.DefaultEntryAdapter;
import com.fendatix.homebuttonlauncher.adapter.EntryAdapter;
import com.fendatix.homebuttonlauncher.adapter.PlainEntryAdapter;
import com.fendatix.homebuttonlauncher.adapter.SortEntryAdapter;
import com.fendatix.homebuttonlauncher.widgets.pages.HeaderPage;
import com.fendatix.homebuttonlauncher.widgets.pages.ResetPage;
import com.fendatix.homebuttonlauncher.widgets.pages.SearchPage;
import com.fendatix.homebuttonlauncher.preferences.AppPreferences;
import com.fendatix.homebuttonlauncher.preferences.TabPreferences;
import com.fendatix.homebuttonlauncher.shortcut.ActivityHelper;
import com.fendatix.homebuttonlauncher.shortcut.HomeRefresher;
import com.fendatix.homebuttonlauncher.shortcut.ShortcutUtil;
import com.fendatix.homebuttonlauncher.tabs.AppsTabController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("UseSparseArrays")
public class AppSelectDialog extends Dialog {

	private final AppPreferences preferences;
	private final int mode;
	private final MainActivityHome home;
	private HeaderPage modeHelper;
	/**
	 * The list that the adapter, the click listeners and save all read; every refresh replaces it.
	 */
	AppList selection;
	/**
	 * Set by DialogLoader before show, then used by the next refresh instead of loading, and
	 * cleared there.
	 */
	AppList pendingSelection;
	protected EntryAdapter adapter;
	/**
	 * A one-element array handed to SortEntryAdapter so it can flag a reordering; save writes the
	 * sort order only when it is true.
	 */
	private final boolean[] changed = new boolean[]{false};
	
	/**
	 * Static, so the tab chosen per mode outlives each dialog. DialogLoader reads it through
	 * getStoredTab(1). Keys are the autoboxed mode values.
	 */
	private static final HashMap storedTabs = new HashMap();
	
	public AppSelectDialog(MainActivityHome activity, TabPreferences prefs, int mode) {
		super(activity);
		this.home = activity;
		this.preferences = prefs.appPrefs;
		this.mode = mode;
		DialogHelper.prepare(this);
	}
	
	private boolean isAddMode() {
		return mode==1;
	}
	private boolean isRemoveMode() {
		return mode==2;
	}
	private boolean isSortMode() {
		return mode==3;
	}
	
	/**
	 * The home screen is refreshed even when the dialog is null or already hidden; an
	 * IllegalArgumentException from dismiss is logged rather than thrown.
	 */
	public static void dismissDialog(MainActivityHome activity, AppSelectDialog dialog) {
		HomeRefresher.refresh(activity);
		if(dialog!=null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			}
			catch(IllegalArgumentException e) {
				PackageUtil.logError(e);
			}
		}
	}

	/**
	 * Add and remove modes pass the keys of the toggled entries, while sort mode passes the whole
	 * list in its current order. The dialog closes in every mode, even when nothing was written.
	 */
	final void save() {
		if(isAddMode()) {
			preferences.addApps(collectSelectedApps());
		}
		else if(isRemoveMode()) {
			preferences.removeApps(collectSelectedApps());
		}
		else if(isSortMode() && changed[0]) {
			preferences.saveSortOrder(selection.getEntries());
		}
		dismissDialog(home,this);
	}

	private int getTitleResId() {
		// Any mode other than 2 or 3 gets the add title.
		return isRemoveMode() ? R.string.menuRemove : (isSortMode() ? R.string.menuSort : R.string.menuAdd);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.configure_apps);

		// Sort mode gets a ResetPage header and the other modes a SearchPage; refresh later binds
		// the list to whichever one was made.
		modeHelper = isSortMode() ? new ResetPage(this) : new SearchPage(this,mode);
		modeHelper.show(getTitleResId());

		/*
		 *  attach on click listener
		 */
		findViewById(R.id.buttonOk).setOnClickListener(new SaveClickListener(this));
		findViewById(R.id.buttonCancel).setOnClickListener(new CancelClickListener(this));
		if(isAddMode()) {
			// Only add mode gets the tab header, built with the stored tab for this mode.
			new AppsTabController(home,this,getStoredTab()).createTabs();
		}
		
		// Builds the first list, or takes the one DialogLoader preloaded.
		refresh();
	}
	

	private int getStoredTab() {
		return getStoredTab(mode);
	}
	static int getStoredTab(int mode) {
		// A mode with no stored tab yields 0, which keeps the plain app list.
		return storedTabs.containsKey(mode) ? (Integer)storedTabs.get(mode) : 0;
	}
	
	private void refresh() {
		
		// Installed shortcuts are listed only in add mode, and only when the stored tab is above
		// 0.
		boolean useNativeShortcuts = isAddMode() && getStoredTab()>0;
		
		// A preloaded list is used only once; setStoredTab and any later refresh load the list
		// again.
		if(pendingSelection!=null) {
			selection = pendingSelection;
			pendingSelection = null;
		}
		else {
			if(useNativeShortcuts) {
				selection = ActivityHelper.installedShortcuts(home);
			}
			else if(isAddMode()) {
				selection = ActivityHelper.unselectedItems(preferences);
			}
			else {
				// Remove and sort modes both start from the apps already selected.
				selection = ActivityHelper.selectedItems(preferences,false);
			}
		}
		
		// list
		if(useNativeShortcuts) {
			setupFastAppList();
		}
		else {
			setupAppList();
		}

		// header stuff
		modeHelper.bindData(selection);
		
	}
	
	private void setupAppList() {
		// Sort mode gets no item click or menu actions, so its entries are never toggled; only add
		// mode turns on fast scroll.
		if(isSortMode()) {
			adapter = new SortEntryAdapter(home,selection,changed);
		}
		else {
			adapter = new DefaultEntryAdapter(home,selection);
		}
		ListView listView = (ListView)findViewById(R.id.applist);
		listView.setAdapter(adapter);
		if(!isSortMode()) {
			listView.setOnItemClickListener(new ItemClickListener(this));
			new MenuActions(home,false).attach(listView,selection);
		}
		if(isAddMode()) {
			listView.setFastScrollEnabled(true);
		}
	}
	
	private void setupFastAppList() {
		// Plain rows for the shortcut list, whose clicks go to launchShortcut rather than toggling
		// a selection.
		adapter = new PlainEntryAdapter(home, selection);
		ListView listView = (ListView)findViewById(R.id.applist);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ShortcutItemClickListener(this));
		new MenuActions(home,false).attach(listView,selection);
	}
	
	/**
	 * Keeps list order: entries a, b, c with b and c toggled on give [b, c]. When nothing is
	 * toggled, an empty list is passed on.
	 */
	private List<String> collectSelectedApps() {
		List<String> selectedEntries = new ArrayList<String>();
		for(AppEntry entry : selection.getEntries()) {
			if(entry.isSelected()) {
				selectedEntries.add(entry.getKey());
			}
		}
		return selectedEntries;
	}

	/**
	 * Clears the stored order and closes without going through save, so changes made in the list
	 * are not written.
	 */
	public void resetSortOrder() {
		preferences.resetSortOrder();
		AppSelectDialog.dismissDialog(this.home,this);
	}

	/**
	 * Swaps the shown entries for a filtered set; save and click positions then work on that set.
	 */
	public void updateList(List<AppEntry> filteredResult) {
		selection.setEntries(filteredResult);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Stores the tab for this mode and rebuilds the list. In add mode, a tab above 0 switches
	 * to installed shortcuts.
	 */
	public void setStoredTab(int tab) {
		// The mode is the autoboxed key, so the choice stays with this mode for later dialogs.
		storedTabs.put(mode,tab);
		refresh();
	}


	void launchShortcut(AppEntry entry) {
		// The entry key must be a flattened component name (package/class) for unflattenFromString
		// to resolve it.
		Intent intent = new Intent("android.intent.action.CREATE_SHORTCUT");
		intent.setComponent(ComponentName.unflattenFromString(entry.getKey()));
		ShortcutUtil.setCachedDialog(this);
		home.startActivityForResult(intent,31);
	}

	public MainActivityHome getHome() {
		return home;
	}

	/**
	 * Builds the add dialog without showing it. DialogLoader shows a progress message ("Add" plus
	 * an ellipsis) while it preloads the list, then shows the dialog.
	 */
	public static void showAddDialog(final MainActivityHome home, final TabPreferences prefs) {
		final AppSelectDialog dialog = new AppSelectDialog(home,prefs,1);
		String message = home.getString(R.string.menuAdd) + " \u2026";
		new DialogLoader(home,message,dialog,home,prefs).start();
	}
}
