/*
 * Builds and shows a dialog for moving one home entry from the current tab to another.
 * EditableTabController.buildPositionOptions supplies the choices for the current tab, and
 * SpinnerHelper puts them in a spinner below a bold label and an empty spacer. Only OK has
 * behaviour: MoveToTabListener reads the spinner choice and performs the move, while Cancel just
 * closes the dialog.
 */
package com.fendatix.homebuttonlauncher.shortcut;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fendatix.homebuttonlauncher.AppEntry;
import com.fendatix.homebuttonlauncher.DialogHelper;
import com.fendatix.homebuttonlauncher.MainActivityHome;
import com.fendatix.homebuttonlauncher.R;
import com.fendatix.homebuttonlauncher.dialogs.ItemList;
import com.fendatix.homebuttonlauncher.dialogs.SpinnerHelper;
import com.fendatix.homebuttonlauncher.preferences.TabPreferences;
import com.fendatix.homebuttonlauncher.tabs.EditableTabController;

public class MoveToTabDialog {

	public static void show(MainActivityHome home, AppEntry selection) {
		TabPreferences tabPrefs = home.getTabPreferences(); 

		// Read once and captured by the listener, so the move starts from the tab that was current
		// when the dialog opened.
		final int tabIndex = tabPrefs.getCurrentTab();
		final ItemList data = EditableTabController.buildPositionOptions(tabPrefs, tabIndex);

		Spinner spinner = new Spinner(home);
		spinner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		final SpinnerHelper selector = new SpinnerHelper(spinner);
		// Preselects the first option, index 0.
		selector.setItems(data, 0);

		TextView label = new TextView(home);
		label.setText(R.string.moveToOtherTabLong);
		label.setTypeface(Typeface.DEFAULT_BOLD);

		MoveToTabListener listener = new MoveToTabListener(home, selector, tabPrefs, selection, tabIndex, home);
		AlertDialog.Builder builder = new AlertDialog.Builder(home);
		builder.setPositiveButton(R.string.buttonOk, listener);
		builder.setNegativeButton(R.string.buttonCancel, null);

		// Dimension resource converted to pixels; the same value pads all four sides of the
		// layout.
		int p = DialogUtils.dimenPx(R.dimen.dfltBodyWidePadding);

		LinearLayout layout = new LinearLayout(home);
		layout.setPadding(p, p, p, p);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(label);
		// Empty TextView that serves as a gap between the label and the spinner.
		layout.addView(new TextView(home));
		layout.addView(spinner);

		builder.setView(layout);

		// Shown through DialogHelper rather than builder.show(), so that helper tracks the dialog.
		DialogHelper.showTracked(builder);
	}
}
