/*
 * Base for the tab rows. createTabHost inflates a TabHost, adds one tab per label with empty
 * content, sizes each tab and inserts the host next to a header view in its parent. Subclasses
 * supply the labels, the start tab and the listeners, and later read tabSpecs and tabViews, which
 * are filled during that call. Each tab tag is its index as a decimal string, which the listeners
 * parse back.
 */
package com.fendatix.homebuttonlauncher.tabs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.fendatix.homebuttonlauncher.MainActivityHome;
import com.fendatix.homebuttonlauncher.R;
import com.fendatix.homebuttonlauncher.shortcut.DialogUtils;

public abstract class TabController {

	protected final MainActivityHome activity;
	protected final Context context;
	private final boolean placeAfterHeader;
	private final View header;
	protected final int tabCount;
	protected TabHost.TabSpec[] tabSpecs;
	protected View[] tabViews;

	public TabController(MainActivityHome activity, int tabCount, View header, boolean placeAfterHeader) {
		super();
		this.activity = activity;
		this.context = activity;
		this.tabCount = tabCount;
		this.header = header;
		this.placeAfterHeader = placeAfterHeader;
	}

	private int getTabHeight() {
		// Editable tabs grow by tabExtraHeight per extra label row; for example, 2 rows give
		// tabHeight plus twice tabExtraHeight.
		int height = DialogUtils.dimenPx(R.dimen.tabHeight);

		if (this instanceof EditableTabController) {
			int labelRows = activity.getTabPreferences().settings.getTabExtraHeight();
			if (labelRows > 0) {
				height += labelRows * DialogUtils.dimenPx(R.dimen.tabExtraHeight);
			}
		}
		return height;
	}

	protected final TabHost createTabHost(int currentTab, String[] tabLabels, TabHost.OnTabChangeListener tabChangeListener, View.OnLongClickListener longClickHandler) {

		final TabHost tabHost = (TabHost) activity.getLayoutInflater().inflate(R.layout.tabs_container, null);
		// setup must run before any tab is added.
		tabHost.setup();
		setupTabs(tabHost, tabLabels);
		tabHost.setCurrentTab(currentTab);
		// The listener is attached after the start tab is set, so the initial selection does not
		// trigger it.
		tabHost.setOnTabChangedListener(tabChangeListener);

		// tab height
		int tabHeight = getTabHeight();
		for (int i = 0; i < tabCount; i++) {
			final View tab = this.tabViews[i];
			// The index tag tells TabLongClickListener which tab was pressed.
			tab.setTag(R.id.tag_tab_index, i);
			if (longClickHandler != null) {
				tab.setLongClickable(true);
				tab.setOnLongClickListener(longClickHandler);
			}
			tab.getLayoutParams().height = tabHeight;
			tab.setPadding(0, tab.getPaddingTop(), 0, tab.getPaddingBottom());
		}

		// insert into the header container
		final ViewGroup headerParent = (ViewGroup) header.getParent();
		// Example: with the header at index 0 the host goes to index 1, or to index 2 when placed
		// after the header, which skips the next sibling.
		int indexNew = headerParent.indexOfChild(header) + (placeAfterHeader ? 2 : 1);
		headerParent.addView(tabHost, indexNew);
		return tabHost;
	}

	private void setupTabs(TabHost tabHost, String[] tabLabels) {
		// one content factory for all tabs
		DummyContentFactory contentFactory = new DummyContentFactory(this);
		tabSpecs = new TabHost.TabSpec[tabCount];
		tabViews = new View[tabCount];
		TabWidget tabWidget = tabHost.getTabWidget();
		for (int i = 0; i < tabCount; i++) {
			final TabHost.TabSpec tabSpec = tabHost.newTabSpec(Integer.toString(i));
			tabSpec.setIndicator(tabLabels[i]);
			tabSpec.setContent(contentFactory);
			tabHost.addTab(tabSpec);
			tabSpecs[i] = tabSpec;
			tabViews[i] = tabWidget.getChildAt(i);
		}
	}
}
