package com.fendatix.homebuttonlauncher;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TabHost;

import com.fendatix.homebuttonlauncher.adapter.CachedEntryAdapter;
import com.fendatix.homebuttonlauncher.adapter.SimpleEntryAdapter;
import com.fendatix.homebuttonlauncher.preferences.AppPreferences;
import com.fendatix.homebuttonlauncher.preferences.Preferences;
import com.fendatix.homebuttonlauncher.preferences.TabPreferences;
import com.fendatix.homebuttonlauncher.shortcut.ActivityHelper;
import com.fendatix.homebuttonlauncher.shortcut.CustomAddDialog;
import com.fendatix.homebuttonlauncher.shortcut.DialogUtils;
import com.fendatix.homebuttonlauncher.shortcut.FooterBar;
import com.fendatix.homebuttonlauncher.shortcut.PermissionRequest;
import com.fendatix.homebuttonlauncher.shortcut.ShortcutKeys;
import com.fendatix.homebuttonlauncher.shortcut.ShortcutPopupMenu;
import com.fendatix.homebuttonlauncher.shortcut.ShortcutUtil;
import com.fendatix.homebuttonlauncher.shortcut.SwipeSetup;
import com.fendatix.homebuttonlauncher.tabs.EditableTabController;

import java.net.URISyntaxException;

/**
 * The home screen: a header with the menu icon, the tabs when more than one is set, the current
 * tab's entries as a list or a grid, and the status line.
 */
public class MainActivityHome extends Activity {

    private TabPreferences tabPrefs;
    private EditableTabController tabController;
    private TabHost tabHost;
    private GridView entryView;
    private AppList entries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Preferences prefs = new Preferences(this);
        AppState.init(this, prefs);
        int theme = prefs.getTheme();
        setTheme(theme == 1 ? android.R.style.Theme_DeviceDefault_Light_NoActionBar : android.R.style.Theme_DeviceDefault_NoActionBar);
        super.onCreate(savedInstanceState);
        DialogHelper.reset();
        tabPrefs = new TabPreferences(this, prefs);
        if (prefs.getHomeTab() > 0) {
            tabPrefs.setCurrentTab(prefs.getHomeTab() - 1);
        }
        setContentView(R.layout.main);
        // the window wraps its content, at most the screen's height
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // theme 0 dark, 1 light, 2 the dark colour at the chosen transparency
        int background = DialogUtils.colorValue(this, theme == 1 ? R.color.backgroundBodyColorLight : R.color.backgroundBodyColorDark);
        if (theme == 2) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            background = (background & 0x00FFFFFF) | (prefs.getTransparency() << 24);
        }
        findViewById(R.id.mainContainer).setBackgroundColor(background);

        ImageView icon = (ImageView) findViewById(R.id.headerIcon);
        icon.setImageResource(AppState.isCompactMode() ? R.drawable.ic_more_vert_black_24dp : R.drawable.ic_more_vert_white_24dp);
        icon.setOnClickListener(new IconClickListener(this, icon));
        findViewById(R.id.headerContainer).setVisibility(prefs.isNoHeader() ? View.GONE : View.VISIBLE);

        // layout 0 is a list, layout n a grid of n+1 columns
        entryView = (GridView) findViewById(R.id.homeEntries);
        entryView.setNumColumns(prefs.getLayout() + 1);
        if (prefs.isStrongListSelector(this)) {
            entryView.setSelector(AppState.isCompactMode() ? R.color.accentColorLight : R.color.accentColorDark);
        }
        SwipeSetup.attach(this, tabPrefs, entryView);

        resetTabs();
        reloadEntries();
        if (prefs.isStatusLine()) {
            FooterBar.show(this, prefs);
        }
        if (prefs.isAutoStart() && entries.size() == 1) {
            launchItem(this, entries.get(0));
        }
    }

    /**
     * Leaving the home screen closes it, unless a dialog is open (it may wait for a result) or the
     * skip flag is set.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (!isChangingConfigurations() && !DialogHelper.hasOpenDialog()) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            if (requestCode == 31) {
                ShortcutUtil.importShortcut(this, data);
            } else if (requestCode == 41) {
                CustomAddDialog.onFileSelected(data.getData());
            }
        } catch (Throwable e) {
            DialogUtils.showError(this, e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 31 && grantResults.length > 0) {
            try {
                PermissionRequest.onPermissionResult(grantResults[0]);
            } catch (Throwable e) {
                DialogUtils.showError(this, e);
            }
        }
    }

    /**
     * Starts the entry by its type; a separator starts nothing. A direct call first asks for its
     * permission.
     */
    static void launchItem(MainActivityHome home, AppEntry entry) {
        if (entry.isPlaceholder()) {
            return;
        }
        Intent intent = intentOf(entry);
        String permission = Manifest.permission.CALL_PHONE;
        if (Intent.ACTION_CALL.equals(intent.getAction()) && !PermissionRequest.hasPermission(home, permission)) {
            new CallPermissionRequest(home, home, permission, entry);
        } else {
            start(home, entry, intent);
        }
    }

    static void onPermissionGranted(MainActivityHome home, AppEntry entry) {
        start(home, entry, intentOf(entry));
    }

    private static Intent intentOf(AppEntry entry) {
        switch (ShortcutUtil.typeOf(entry.getKey())) {
            case ShortcutUtil.TYPE_SHORTCUT:
                try {
                    return ShortcutUtil.loadIntent(entry);
                } catch (URISyntaxException e) {
                    throw new IllegalArgumentException(e);
                }
            case ShortcutUtil.TYPE_CUSTOM:
                return ShortcutKeys.intentOf(entry);
            default:
                return ActivityHelper.buildLaunchIntent(entry.getKey());
        }
    }

    /**
     * The launcher closes after a launch; a keep-open shortcut sets the skip flag instead.
     */
    private static void start(MainActivityHome home, AppEntry entry, Intent intent) {
        ActivityHelper.addNewTaskFlag(intent);
        home.startActivity(intent);
        if (ShortcutUtil.typeOf(entry.getKey()) == ShortcutUtil.TYPE_SHORTCUT && ShortcutUtil.isKeepOpen(AppState.prefs, entry)) {
            DialogHelper.setSkipNext(true);
        } else {
            home.finish();
        }
    }

    /**
     * The main menu, shown at the header's icon or, without a header, at an entry.
     */
    ShortcutPopupMenu getItemMenu(View anchor) {
        ShortcutPopupMenu menu = new ShortcutPopupMenu(this, anchor, new MainMenuHandler(this));
        menu.addItem(1, R.string.menuAdd);
        menu.addItem(2, R.string.menuRemove);
        menu.addItem(3, R.string.menuSort);
        menu.addItem(5, R.string.preferences);
        menu.addItem(15, R.string.menuAssistSettings);
        return menu;
    }

    public TabPreferences getTabPreferences() {
        return tabPrefs;
    }

    /**
     * The current tab's entries.
     */
    public AppPreferences getEntryHandler() {
        return tabPrefs.appPrefs;
    }

    public TabHost getTabHost() {
        return tabHost;
    }

    public void showTab(int tabIndex) {
        tabPrefs.setCurrentTab(tabIndex);
        if (AppState.prefs.isKeepMinItems()) {
            // like the preference panels: the list keeps the height of the tallest tab shown
            View container = findViewById(R.id.mainContainer);
            container.setMinimumHeight(Math.max(container.getMinimumHeight(), container.getHeight()));
        }
        reloadEntries();
    }

    public void onTabMoved(int position) {
        showTab(position);
    }

    /**
     * Builds the tabs anew with the same count, after their order or titles changed.
     */
    public void refreshTabs() {
        tabHost = tabController.recreate();
    }

    /**
     * Shows the stored current tab.
     */
    public void reloadTabs() {
        if (tabHost != null) {
            tabHost.setCurrentTab(tabPrefs.getCurrentTab());
        }
    }

    /**
     * Builds the tabs anew for the stored count, none when fewer than two are set.
     */
    public void resetTabs() {
        tabController = new EditableTabController(this, tabPrefs);
        refreshTabs();
    }

    public void reloadEntries() {
        entries = ActivityHelper.selectedItems(tabPrefs.appPrefs, true);
        entries.store = tabPrefs.appPrefs;
        entryView.setAdapter(AppState.prefs.getLayout() == 0 ? new SimpleEntryAdapter(this, entries) : new CachedEntryAdapter(this, entries));
        entryView.setOnItemClickListener(new AppItemClickListener(this, entries));
        new MenuActions(this, true).attach(entryView, entries);
    }

}
