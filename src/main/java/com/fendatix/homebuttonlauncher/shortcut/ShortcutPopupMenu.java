/*
 * Wraps a PopupMenu anchored to a view and adds items to it, plain or with an icon and
 * highlighting. The constructor installs an item click listener that forwards item ids to the
 * caller's PopupItemCallback, plus a dismiss listener. attachToAnchor must be called before clicks
 * on the anchor open the menu. show() registers the popup with DialogHelper, and the dismiss
 * listener unregisters it again. Every item uses its id as both group id and item id, with order
 * 0.
 */
package com.fendatix.homebuttonlauncher.shortcut;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.fendatix.homebuttonlauncher.AppState;
import com.fendatix.homebuttonlauncher.DialogHelper;
import com.fendatix.homebuttonlauncher.R;

/**
 * helper to create a popup menu
 */
public class ShortcutPopupMenu {

	private final Context context;
	private final View anchor;
	/**
	 * Package-visible so the click and dismiss listeners can reach this popup.
	 */
	final PopupMenu popup;
	private final Menu menu;

	/**
	 * requires 2 call-backs:
	 *   - the popup anchor-view's ClickHandler to call the builder's show()
	 *   - a ClickListener on the PopupMenu to execute handle menu-item clicks
	 */
	public ShortcutPopupMenu(Context ctx, View anchor, PopupItemCallback clickListener) {
		this.context = ctx;
		this.anchor = anchor;

		this.popup = new PopupMenu(ctx, anchor);
		this.menu = popup.getMenu();

		this.popup.setOnMenuItemClickListener(new PopupItemClickListener(this,clickListener,ctx));
		this.popup.setOnDismissListener(new PopupDismissListener(this));
	}

	public void attachToAnchor() {
		this.anchor.setOnClickListener(new MenuAnchorClickListener(this));
	}

	public void show() {
		DialogHelper.track(popup);
		this.popup.show();
	}

	public void addItem(int id, int sResId) {
		menu.add(id, id, 0, sResId);
	}

	public void addItemLabel(int id, String label) {
		menu.add(id, id, 0, label);
	}

	/**
	 * Pads the text with four spaces in front and eight behind. An ImageSpan then replaces the
	 * first space with the drawable, and the rest is set in superscript. For the text "Edit" the
	 * label has 16 characters: the image covers 0..1 and the superscript covers 1..16.
	 */
	private SpannableString buildLabel(int sResId, int drawableResId) {
		String leadingSpace = "    ";
		String trailingSpace = "        ";
		String label = leadingSpace + context.getString(sResId) + trailingSpace;
		final SpannableString sc = new SpannableString(label);
		sc.setSpan(new ImageSpan(context, drawableResId, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		sc.setSpan(new SuperscriptSpan(), 1, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sc;
	}

	public void addIconItem(int id, int sResId, int drawableResId) {
		final SpannableString sc = buildLabel(sResId, drawableResId);
		menu.add(id, id, 0, sc);
	}

	public void addHighlightedIconItem(int id, int sResId, int drawableResId) {
		final SpannableString sc = buildLabel(sResId, drawableResId);
		// The bold and colour spans cover the whole label, on top of the image and superscript
		// spans from buildLabel.
		sc.setSpan(new StyleSpan(Typeface.BOLD), 0, sc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The light accent colour is used in compact mode and the dark one otherwise.
		final int colorId = AppState.isCompactMode() 
				? R.color.accentColorLight 
				: R.color.accentColorDark;
		int color = DialogUtils.colorValue(context, colorId);
		sc.setSpan(new ForegroundColorSpan(color), 0, sc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		menu.add(id, id, 0, sc);
	}

	/**
	 * Counts every item added so far.
	 */
	public int getItemCount() {
		return menu.size();
	}
}
