/*
 * Builds the main screen's tabs from tab preferences, one label per configured tab. createTabs
 * keeps the host for updateTabColors, and recreate first detaches any existing host. A long press
 * goes through TabLongClickListener to showEditDialog, whose OK button reaches applyTabPosition
 * through PositionConfirmListener, which then has the activity refresh the tabs. Label colors
 * follow the current tab and the theme setting.
 */
package com.fendatix.homebuttonlauncher.tabs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.fendatix.homebuttonlauncher.DialogHelper;
import com.fendatix.homebuttonlauncher.MainActivityHome;
import com.fendatix.homebuttonlauncher.R;
import com.fendatix.homebuttonlauncher.dialogs.ItemList;
import com.fendatix.homebuttonlauncher.dialogs.SpinnerHelper;
import com.fendatix.homebuttonlauncher.preferences.TabPreferences;
import com.fendatix.homebuttonlauncher.shortcut.DialogUtils;

@SuppressLint("InflateParams")
public class EditableTabController extends TabController {

	private TabHost tabHost;
	final TabPreferences prefs;

	public EditableTabController(MainActivityHome activity, TabPreferences prefs) {
		// Tab count and placement come from settings; tabs at the bottom means the host is
		// inserted one position further past the header.
		super(activity, prefs.settings.getNumTabs(), activity.findViewById(R.id.headerContainer), prefs.settings.isTabsAtBottom());
		this.prefs = prefs;
	}

	public TabHost createTabs() {
		int currentTab = this.prefs.getCurrentTab();
		TabHost.OnTabChangeListener tabChangeListener = new EditableTabChangeListener(this);
		View.OnLongClickListener longClickHandler = new TabLongClickListener(this);

		String[] tabLabels = new String[this.tabCount];
		for (int i = 0; i < this.tabCount; i++) {
			tabLabels[i] = this.prefs.getTabLabel(i);
		}
		this.tabHost = createTabHost(currentTab, tabLabels, tabChangeListener, longClickHandler);
		// Colors need tabHost, so they are applied only after it is assigned.
		updateTabColors(currentTab);
		return this.tabHost;
	}

	/**
	 * Lists move targets: -1 under a dash comes first and means no move, then every other tab
	 * index. Example: with four tabs, editing tab 1 gives -1, 0, 2, 3.
	 */
	public static final ItemList buildPositionOptions(TabPreferences tabPrefs, int tabIndex) {
		ItemList list = new ItemList();
		list.addItem(-1, "   \u2013   ");
		for (int i = 0; i < tabPrefs.settings.getNumTabs(); i++) {
			if (i != tabIndex) {
				list.addNumberItem(i, i + 1);
			}
		}
		return list;
	}

	protected void showEditDialog(final int tabIndex) {

		// create view
		ViewGroup dialogContent = (ViewGroup) this.activity.getLayoutInflater().inflate(R.layout.tab_position_editor, null);

		// build and init select fields
		SpinnerHelper toPosition = new SpinnerHelper(dialogContent.findViewById(R.id.editTabNewPosition));
		toPosition.setItems(buildPositionOptions(this.prefs, tabIndex), 0);
		((TextView) dialogContent.findViewById(R.id.editTabLabel)).setText(this.prefs.getTabLabelForEdit(tabIndex));

		// build dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		builder.setPositiveButton(R.string.buttonOk, new PositionConfirmListener(this, tabIndex, toPosition));
		builder.setNegativeButton(R.string.buttonCancel, null);
		builder.setView(dialogContent);
		DialogHelper.showTracked(builder);
	}

	void applyTabPosition(int tabIndex, SpinnerHelper toPosition) {
		int newPosition = toPosition.getSelectedValue();
		// The dash entry yields -1, so nothing moves; a failed move is shown as an error dialog,
		// and the activity is told only when the move succeeds.
		if (newPosition >= 0) {
			try {
				this.prefs.moveTab(tabIndex, newPosition);
				this.activity.onTabMoved(newPosition);
			} catch (Throwable e) {
				DialogUtils.showError(this.context, e);
			}
		}
	}

	public TabHost recreate() {
		// Finds the current host by the framework tabhost id and detaches it so the new host
		// doesn't sit beside it; with zero tabs nothing is rebuilt and null is returned.
		View oldTabHost = this.activity.findViewById(android.R.id.tabhost);
		if (oldTabHost != null) {
			ViewGroup oldTabHostParent = (ViewGroup) oldTabHost.getParent();
			oldTabHostParent.removeView(oldTabHost);
		}
		return this.tabCount == 0 ? null : createTabs();
	}

	private int textColorFor(int theme) {
		// Theme 1 gets the light text color; every other theme value gets the dark one.
		return theme == 1 ? R.color.defaultTextColorLight : R.color.defaultTextColorDark;
	}

	private int unfocusedColorFor(int theme) {
		switch (theme) {
		case 0:
			return R.color.unfocusedTabTextColorDark;
		case 1:
			return R.color.unfocusedTabTextColorLight;
		case 2:
			return R.color.unfocusedTabTextColorTransparent;
		// Unknown themes yield 0 rather than a color resource.
		default:
			return 0;
		}
	}

	protected void updateTabColors(int current) {
		// react on theme
		int theme = this.prefs.settings.getTheme();

		// Background decoration happens once per host; later calls return early.
		TabStyler.decorate(this.activity, theme, this.tabHost, this.tabViews);

		try {
			int textColor = DialogUtils.colorValue(this.activity, textColorFor(theme));
			int unfocusedColor = DialogUtils.colorValue(this.activity, unfocusedColorFor(theme));
			for (int i = 0; i < this.tabViews.length; i++) {
				ViewGroup tabViewGroup = (ViewGroup) this.tabViews[i];
				final TextView tvTab = (TextView) tabViewGroup.findViewById(android.R.id.title);
				// Only the tab at index current gets the full text color.
				tvTab.setTextColor(i == current ? textColor : unfocusedColor);
			}
		} catch (Exception e) {
			// ignore
		}
	}

}
