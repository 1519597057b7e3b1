/*
 * Edits the launcher's display settings through sliders, check boxes, toggle rows for theme and
 * layout, a radio group for tab position, and spinners for tab count and home tab, each filled
 * from Preferences in onCreate. Nothing is stored until OK. saveAndClose compares the controls
 * with the stored values, updates the current tab, and writes every setting in one
 * SharedPreferences edit. It then either rebuilds the tabs or recreates the activity. Tab labels
 * carry a TabInfo tag that the rename listeners change and writePrefs reads back; Cancel only
 * dismisses.
 */
package com.fendatix.homebuttonlauncher.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fendatix.homebuttonlauncher.AppState;
import com.fendatix.homebuttonlauncher.DialogHelper;
import com.fendatix.homebuttonlauncher.MainActivityHome;
import com.fendatix.homebuttonlauncher.R;
import com.fendatix.homebuttonlauncher.widgets.pages.BackupPage;
import com.fendatix.homebuttonlauncher.preferences.Preferences;
import com.fendatix.homebuttonlauncher.preferences.TabPreferences;
import com.fendatix.homebuttonlauncher.preferences.ToggleOption;
import com.fendatix.homebuttonlauncher.shortcut.DialogUtils;
import com.fendatix.homebuttonlauncher.shortcut.HomeRefresher;
import com.fendatix.homebuttonlauncher.tabs.PreferencesTabController;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class PreferencesDialog extends Dialog {

	private final MainActivityHome context;
	private final TabPreferences prefs;
	/**
	 * Same object as context, kept as a plain Context for views and helpers.
	 */
	final Context appContext;
	
	private RadioGroup tabPositionGroup;
	private CheckBox noHeaderCheck, statusLineCheck, autoStartCheck, highResCheck, strongSelectorCheck, keepMinItemsCheck;
	private SliderSetting iconSizeSlider, labelSizeSlider, tabHeightSlider;
	/**
	 * Package-visible because TabCountListener and TabSelectionListener read the selected values.
	 */
	SpinnerHelper tabCountSetting, homeTabSetting;
	private TransparencyControl transparencyControl; 
	/**
	 * TabCountListener switches this to tab 1 whenever the tab count changes, and onToggleChanged
	 * switches it to tab 0 on a theme change.
	 */
	PreferencesTabController tabController;
	final Preferences prefsWriter;
	/**
	 * The six tab label views in tab order, so index i holds tab i.
	 */
	private final ArrayList<TextView> tabLabelViews = new ArrayList<TextView>();
	/**
	 * Hold the pending theme and layout choice; value reaches storage only in writePrefs.
	 */
	private final ToggleOption themeChoice, layoutChoice;
	
	public PreferencesDialog(MainActivityHome activity, TabPreferences tabPrefs) {
		super(activity);
		this.context = activity;
		this.appContext = activity;
		prefs = tabPrefs;
		prefsWriter = tabPrefs.settings;
		themeChoice = new ToggleOption(prefsWriter.getTheme());
		layoutChoice = new ToggleOption(prefsWriter.getLayout());
		DialogHelper.prepare(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTitle(R.string.preferences);
		
		DialogUtils.setupDialogLayout(this,R.layout.preferences_body,R.layout.button_panel_2,true);
	
		new BackupPage(this,context).show(R.string.preferences);
		
		tabController = new PreferencesTabController(context,this);
		tabController.createTabs();
		
		// Each slider starts from the stored value and keeps its chosen value as a view tag (see
		// SliderSetting).
		labelSizeSlider = new SliderSetting(this,R.id.prefsLabelSize,SeekBarValues.fontSizes,prefsWriter.getLabelSize());
		labelSizeSlider.attachListener();
		iconSizeSlider = new SliderSetting(this,R.id.prefsIconSize,SeekBarValues.iconSizes,prefsWriter.getIconSize());
		iconSizeSlider.attachListener();

		// icons
		highResCheck = setupCheckBox(R.id.prefsHighResIcon, prefsWriter.isHighRes());
		
		autoStartCheck = setupCheckBox(R.id.prefsAutoStartSingle, prefsWriter.isAutoStart());
		statusLineCheck = setupCheckBox(R.id.prefsStatusLine, prefsWriter.isStatusLine());
		noHeaderCheck = setupCheckBox(R.id.prefsNoHeader, prefsWriter.isNoHeader());
		strongSelectorCheck = setupCheckBox(R.id.prefsStrongListSelector, prefsWriter.isStrongListSelector(appContext));
		keepMinItemsCheck = setupCheckBox(R.id.prefsTabKeepMinItems, prefsWriter.isKeepMinItems());
		
		// Must exist before setupToggle below, because selectToggle calls onToggleChanged, which
		// uses this and tabController.
		transparencyControl = new TransparencyControl(this);
		
		// theme
		setupToggle(R.id.prefThemeToggle, 3, themeChoice);
		setupToggle(R.id.prefLayoutToggle, 5, layoutChoice);
		
		// Needs tabController from above, because the tab count listener that setupTabs runs
		// switches tabs.
		setupTabs();
		
		findViewById(R.id.buttonCancel).setOnClickListener(new PrefsCancelListener(this));
		findViewById(R.id.buttonOk).setOnClickListener(new PrefsOkListener(this));
		
	}


	private void setupTabs() {
		
		// The spinner starts at the position of the stored tab count among the allowed counts.
		tabCountSetting = new SpinnerHelper(this,R.id.prefsNumTabs);
		ItemList tabCounts = new ItemList().addValues(SeekBarValues.tabCounts);
		int index = SpinnerHelper.indexOfValue(tabCounts, prefsWriter.getNumTabs());
		tabCountSetting.setItems(tabCounts, index);
		
		homeTabSetting = new SpinnerHelper(this,R.id.prefsHomeTab);
		// The stored position is the child index to check; getCheckedPosition later reads the
		// position back from the button's tag.
		tabPositionGroup = setupRadioGroup(R.id.prefsTabPosition, prefsWriter.getTabPosition());

		ValueListener tabListener = new TabCountListener(this,findViewById(R.id.prefsOptionalTabSettings));
        // The listener is attached after setItems, and TabSelectionListener ignores its first call
        // because onValueSelected below already runs once.
        tabCountSetting.spinner.setOnItemSelectedListener(new TabSelectionListener(this,tabListener));
		tabHeightSlider = new SliderSetting(this,R.id.prefsTabHeight,SeekBarValues.rowCounts,prefs.settings.getTabExtraHeight());
		tabHeightSlider.attachListener();
		
		addTabLabels();
		
		// Fills the home tab spinner for the current count and picks the stored home tab. With 3
		// tabs and home tab 2, item "2" is picked; a home tab above the count falls back to 0.
		tabListener.onValueSelected(prefsWriter.getHomeTab());
		showTabLabels(prefsWriter.getNumTabs());
	}

	private void addTabLabels() {
		View markerView = findViewById(R.id.prefsTabDivBeforeLabels);
        ViewGroup container = (ViewGroup)markerView.getParent();
        // Labels go right after the marker; the pre-increment below keeps them in order 0 to 5.
        int indexInContainer = container.indexOfChild(markerView);
        View.OnClickListener clickListener = new TabLabelClickListener(this);
        
        ColorStateList textColors = DialogUtils.textColors(appContext);
        // Black edit icon in compact mode, white otherwise.
        int editIconId = AppState.isCompactMode() ? R.drawable.ic_mode_edit_black_18dp : R.drawable.ic_mode_edit_white_18dp;
		int labelIcon = DialogUtils.dimenPx(R.dimen.dfltBodyPadding);
		int labelPadding = DialogUtils.dimenPx(R.dimen.dfltBodyPadding);
        for(int i = 0; i<6 ;i++) {
        	TabInfo info = new TabInfo();
        	info.index = i;
        	// Each label carries its own TabInfo under tag_tab_label_info, which
        	// TabLabelClickListener edits and TabInfo.getChangedTabs collects.
        	info.title = prefs.getTabLabel(i);
        	TextView tabLabel = new TextView(appContext);
        	tabLabel.setCompoundDrawablesWithIntrinsicBounds(editIconId, 0, 0, 0);
        	tabLabel.setCompoundDrawablePadding(labelIcon);
        	tabLabel.setText(info.title);
        	tabLabel.setTag(R.id.tag_tab_label_info, info);
        	tabLabel.setOnClickListener(clickListener);
        	tabLabel.setPadding(labelPadding,labelPadding,labelPadding,labelPadding);
        	tabLabel.setFocusable(true);
        	tabLabel.setTextColor(textColors);
        	container.addView(tabLabel,++indexInContainer);
        	tabLabelViews.add(tabLabel);
        }
	}
	
	/**
	 * Shows the first numTabs labels and hides the rest. With 2, tabs 0 and 1 show and 2 to 5 are
	 * gone; 0 hides them all.
	 */
	void showTabLabels(int numTabs) {
        for(int i = 0; i<tabLabelViews.size() ; i++) {
        	tabLabelViews.get(i).setVisibility(i<numTabs ? View.VISIBLE : View.GONE);
        }
	}

	private CheckBox setupCheckBox(final int id, final boolean checked) {
		CheckBox cb = (CheckBox)findViewById(id);
		cb.setChecked(checked);
		return cb;
	}
	
	private RadioGroup setupRadioGroup(final int id, int checkedIndex) {
		RadioGroup group = (RadioGroup)findViewById(id);
		int childCount = group.getChildCount();
		// An index past the last child falls back to the first button, so index 4 in a group of 3
		// checks child 0.
		View child = group.getChildAt(childCount<=checkedIndex ? 0 : checkedIndex);
        group.check(child.getId());
        return group;
	}
	
	/**
	 * The checked button's tag holds its position as text; this returns it as an int, the same
	 * number setupRadioGroup took as a child index.
	 */
	private static int getCheckedPosition(RadioGroup group) {
		int checkedId = group.getCheckedRadioButtonId();
		View r = group.findViewById(checkedId);
		String id = r.getTag().toString();
		return Integer.parseInt(id);
	}

	/**
	 * Only a theme change acts: the transparency bar is shown just for theme 2, and the preference
	 * tabs jump to tab 0. A layout change only updates the pending choice.
	 */
	private void onToggleChanged(ToggleOption option, int newValue) {
		if(option==themeChoice) {
			transparencyControl.setVisible(newValue==2);
			tabController.selectTab(0);
		} 
	}
	
	/**
	 * option.value is set before the highlight and the callback, so onToggleChanged and writePrefs
	 * see the new choice. Views tagged toggle_0 to toggle_(num-1) get the accent colour at the
	 * chosen index and 0 (transparent) elsewhere.
	 */
	final void selectToggle(View parent, int num, ToggleOption option, int selectedId) {
		int running = 0;
		int colorId = AppState.isCompactMode() ? R.color.accentColorLight : R.color.accentColorDark; 
		int accentColor = getContext().getResources().getColor(colorId); 
		option.value = selectedId;
		while(running<num) { 
			View t = parent.findViewWithTag("toggle_"+running);
			t.setBackgroundColor( (selectedId==running) ? accentColor : 0);
			running++;
		}
		onToggleChanged(option,selectedId);
	}

	/**
	 * The click targets are the children tagged "0" to num-1, separate from the toggle_i views
	 * that selectToggle colours. The closing selectToggle shows the stored choice and also runs
	 * onToggleChanged once.
	 */
	private void setupToggle(final int viewId, final int num, final ToggleOption option) {
		ViewGroup parent = (ViewGroup)findViewById(viewId);
		ToggleClickListener listener = new ToggleClickListener(this,parent,num,option);
		for(int i = 0; i < num; i++) {
			View t = parent.findViewWithTag(Integer.toString(i));
			t.setOnClickListener(listener);
		}
		selectToggle(parent,num,option,option.value);
	}

	private int getHomeTab() {
		// With no tabs, the home tab is 0 whatever the spinner shows.
		return tabCountSetting.getSelectedValue()<=0 ? 0 : homeTabSetting.getSelectedValue();
	}
	
	// updates the stored tab and tells whether the tabs have to be rebuilt
	private boolean validateTabs() {
		
		boolean resetTabs = false;
		boolean needRebuild = true;
		
		// Worked cases: a current tab of 4 with a new count of 3 resets the current tab to 0, and
		// so does a home tab moved from 2 to none. A home tab changed from 2 to 3 makes tab index
		// 2 current. Each of these needs a rebuild.
		final int oldCurrentTab = prefs.getCurrentTab();
		final int oldNumTabs = prefsWriter.getNumTabs();
		final int numTabs = tabCountSetting.getSelectedValue(); 
		final int homeTabOld = prefsWriter.getHomeTab();
		final int homeTab = getHomeTab();

		if( (oldCurrentTab>=numTabs) || (homeTabOld>0 && homeTab==0) ) {
			prefs.setCurrentTab(0);
		}
		else {
			if(homeTab>0 && (homeTab!=homeTabOld) ) {
				prefs.setCurrentTab(homeTab-1);
			}
			else {
				needRebuild = false;
			}
		}
		
		// A rebuild is also needed when the tab count, the extra tab height or any label title
		// changed.
		resetTabs = (oldNumTabs!=numTabs) || tabHeightSlider.isChanged() || TabInfo.hasChangedTabs(tabLabelViews); 
		
		return needRebuild || resetTabs;
	}
	
	
	/*
	 * save and close
	 */
	final void saveAndClose() {
		// Both checks read stored values through prefsWriter, so they must run before writePrefs.
		// validateTabs comes first in the && so its current-tab update always happens. The tab
		// rebuild is skipped when the activity will be recreated.
		boolean refreshNeeded = hasChanges();
		boolean reloadNeeded = validateTabs() && !refreshNeeded;
		
		// Written before the rebuild and the recreate below, so both see the new settings.
		writePrefs();
		if(reloadNeeded) {
			context.resetTabs();
		}
		
		HomeRefresher.refresh(context);
		dismiss();
		if(refreshNeeded) {
			context.recreate();
		}
	}

	private boolean isChanged(boolean oldValue, CheckBox checkbox) {
		boolean newValue = checkbox.isChecked();
		return (newValue != oldValue);
	}
	
	/**
	 * These are the settings that make saveAndClose recreate the activity: theme, tab position,
	 * transparency, status line, header and list selector.
	 */
	private boolean hasChanges() {
		return prefsWriter.getTheme()!=themeChoice.value
			|| prefsWriter.getTabPosition()!=getCheckedPosition(tabPositionGroup)
				|| transparencyControl.isChanged()
				|| isChanged(prefsWriter.isStatusLine(),statusLineCheck)
				|| isChanged(prefsWriter.isNoHeader(),noHeaderCheck)
				|| isChanged(prefsWriter.isStrongListSelector(appContext),strongSelectorCheck);
	}
	
	private void writePrefs() {
		
		// One editor for all keys, applied once at the end.
		SharedPreferences.Editor editor = prefsWriter.sharedPrefs.edit();
		
		editor.putInt("theme", themeChoice.value);
		editor.putInt("layout", layoutChoice.value);

		editor.putInt("labelSize", labelSizeSlider.getValue());
		editor.putInt("iconSize", iconSizeSlider.getValue());

		editor.putInt("numTabs", tabCountSetting.getSelectedValue() );
		editor.putInt("transAlpha", transparencyControl.getAlpha());
		// Stored as 0 whenever the tab count is 0; see getHomeTab.
		editor.putInt("homeTab", getHomeTab() );

		editor.putBoolean("highRes", highResCheck.isChecked());
		editor.putBoolean("autoStart", autoStartCheck.isChecked());
		editor.putBoolean("statusLine", statusLineCheck.isChecked());
		editor.putBoolean("noHeader", noHeaderCheck.isChecked());
		editor.putBoolean("strongListSelector", strongSelectorCheck.isChecked());
		editor.putBoolean("tabKeepMinItems", keepMinItemsCheck.isChecked());
		
		editor.putInt("tabPosition", getCheckedPosition(tabPositionGroup));
		editor.putInt("tabExtraHeight", tabHeightSlider.getValue());
		
		// Only renamed tabs are written, under tabTitle.<index>; titles left alone keep their
		// stored value.
		for(TabInfo info : TabInfo.getChangedTabs(tabLabelViews)) {
			editor.putString("tabTitle."+info.index, info.title);
			
		}
		
		editor.apply();
	}


	
}
