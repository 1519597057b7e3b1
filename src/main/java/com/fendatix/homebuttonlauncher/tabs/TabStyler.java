/*
 * Gives each tab view a state background: translucent gray while pressed or focused, otherwise a
 * solid body color chosen by theme. decorate marks the TabHost with a tag, so repeated calls, such
 * as one on every tab color update, do nothing after the first.
 */
package com.fendatix.homebuttonlauncher.tabs;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.widget.TabHost;

import com.fendatix.homebuttonlauncher.MainActivityHome;
import com.fendatix.homebuttonlauncher.R;
import com.fendatix.homebuttonlauncher.shortcut.DialogUtils;

public class TabStyler {

	/**
	 * Alpha 23 of 255 over mid-gray gives a faint overlay.
	 */
	private static final int BACKGROUND_COLOR = Color.argb(23, 127, 127, 127);

	private static ShapeDrawable createShape(int color) {
		// No radii are passed, so the shape draws as a plain rectangle.
		final RoundRectShape rr = new RoundRectShape(null, null, null);
		final ShapeDrawable drawable = new ShapeDrawable(rr);
		drawable.getPaint().setColor(color);
		return drawable;
	}

	private static StateListDrawable createStateDrawable(int bodyColor, int handleColor) {
		ShapeDrawable shapeDrawableHandle = createShape(handleColor);
		ShapeDrawable shapeDrawableBody = createShape(bodyColor);
		StateListDrawable d = new StateListDrawable();
		d.addState(new int[] { android.R.attr.state_pressed }, shapeDrawableHandle);
		d.addState(new int[] { android.R.attr.state_focused }, shapeDrawableHandle);
		// States are matched in order, so the empty set must come last as the fallback.
		d.addState(new int[] {}, shapeDrawableBody);
		return d;
	}

	/**
	 * colors the tab backgrounds; skipped for the transparent theme (mode 2) and for an already decorated TabHost
	 */
	public static void decorate(MainActivityHome activity, int backgroundMode, TabHost tabHost, View[] tabViews) {

		if (backgroundMode == 2) {
			return;
		}
		if (tabHost.getTag(R.id.tag_tab_decorated) == Boolean.TRUE) {
			return; // already done
		}

		int bodyColor;
		// Theme 1 picks the light body color; any other theme that gets this far, such as 0, gets
		// the dark one.
		if (backgroundMode == 1) {
			bodyColor = DialogUtils.colorValue(activity, R.color.backgroundBodyColorLight);
		} else {
			bodyColor = DialogUtils.colorValue(activity, R.color.backgroundBodyColorDark);
		}
		for (int i = 0; i < tabViews.length; i++) {
			// A new drawable per tab, since each view keeps its own drawable state.
			StateListDrawable d = createStateDrawable(bodyColor, BACKGROUND_COLOR);
			tabViews[i].setBackground(d);
		}

		tabHost.setTag(R.id.tag_tab_decorated, Boolean.TRUE);
	}

}
