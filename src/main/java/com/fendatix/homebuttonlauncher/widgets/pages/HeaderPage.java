/*
 * Base for dialog pages sharing a header made of a title and an icon found in the dialog by id.
 * show sets the icon from getIconResource, lets the subclass build its content through
 * setupContent, then sets the title and fixes the header width. bindData is an empty hook that
 * subclasses override to receive list data.
 */
package com.fendatix.homebuttonlauncher.widgets.pages;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendatix.homebuttonlauncher.AppList;
import com.fendatix.homebuttonlauncher.AppState;
import com.fendatix.homebuttonlauncher.R;
import com.fendatix.homebuttonlauncher.shortcut.DialogUtils;

public abstract class HeaderPage {

    private final Dialog dialog;
    protected final Context context;
    protected final TextView title;
    protected final ImageView icon;

    /**
     * Views are looked up here, so the dialog's content must already hold headerTitle and
     * headerIcon when a page is built.
     */
    public HeaderPage(Dialog dialog) {
        this.dialog = dialog;
        this.context = dialog.getContext();
        this.title = (TextView) dialog.findViewById(R.id.headerTitle);
        this.icon = (ImageView) dialog.findViewById(R.id.headerIcon);
    }

    public void bindData(AppList list) {}

    /**
     * The icon image is set before setupContent runs, and the title after it.
     */
    public void show(int titleResourceId) {
        icon.setImageResource(getIconResource());
        setupContent();
        setTitle(titleResourceId);
    }

    protected void setTitle(int titleResourceId) {
        title.setText(titleResourceId);
        // Header width comes from the widthAppConfig dimension in pixels; height wraps its
        // content.
        int w = DialogUtils.dimenPx(R.dimen.widthAppConfig);
        dialog.findViewById(R.id.headerContainer).setLayoutParams(new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public int getIconResource() {
        // Black icon in compact mode, white otherwise; subclasses override this to use their own
        // icons.
        return AppState.isCompactMode() ? R.drawable.ic_more_vert_black_24dp : R.drawable.ic_more_vert_white_24dp;
    }

    abstract protected void setupContent();
}
