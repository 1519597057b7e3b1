/*
 * Fakes three launcher apps in Robolectric's package manager and puts two of them in the "apps0"
 * preference list. It then brings the real home activity through its whole start sequence and
 * reports its views on standard output. Entries come from the grid's adapter items. Tab titles are
 * printed only when a TabWidget exists. The status text is printed only when the main container's
 * last child is a TextView. Finally the decor view is drawn into an ARGB bitmap, which needs the
 * native graphics mode set on the class.
 */
package com.fendatix.homebuttonlauncher.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.fendatix.homebuttonlauncher.AppEntry;
import com.fendatix.homebuttonlauncher.MainActivityHome;
import com.fendatix.homebuttonlauncher.R;
import com.fendatix.homebuttonlauncher.preferences.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * Starts the launcher under Robolectric, its host here: installs three apps, chooses two of them
 * on the first tab, starts the home screen, prints what it shows and writes target/home.png.
 * Run: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // Each key is the flattened component name, such as
        // "org.example.app0/org.example.app0.Main".
        String[] keys = new String[3];
        String[] labels = {"Calculator", "Calendar", "Camera"};
        for (int i = 0; i < 3; i++) {
            ComponentName component = new ComponentName("org.example.app" + i, "org.example.app" + i + ".Main");
            // nonLocalizedLabel gives each activity a label without any string resource.
            pm.addActivityIfNotPresent(component).nonLocalizedLabel = labels[i];
            // The MAIN action with the LAUNCHER category makes each activity show up to a query
            // for launchable apps.
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(component, filter);
            keys[i] = component.flattenToString();
        }
        // Keys 0 and 2 are Calculator and Camera; Calendar is installed but not chosen.
        new AppPreferences(app, "apps0").addApps(Arrays.asList(keys[0], keys[2]));

        MainActivityHome home = Robolectric.buildActivity(MainActivityHome.class).setup().get();
        // Runs the work posted to the main looper during startup, so the grid and tabs are filled
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        GridView grid = (GridView) home.findViewById(R.id.homeEntries);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            System.out.println("entry: " + ((AppEntry) grid.getAdapter().getItem(i)).getLabel());
        }
        View tabs = home.findViewById(android.R.id.tabs);
        for (int i = 0; tabs != null && i < ((TabWidget) tabs).getTabCount(); i++) {
            View tab = ((TabWidget) tabs).getChildTabViewAt(i);
            System.out.println("tab: " + ((TextView) tab.findViewById(android.R.id.title)).getText());
        }
        ViewGroup container = (ViewGroup) home.findViewById(R.id.mainContainer);
        View last = container.getChildAt(container.getChildCount() - 1);
        if (last instanceof TextView) {
            System.out.println("status: " + ((TextView) last).getText());
        }

        View root = home.getWindow().getDecorView();
        // The size comes from the decor view's laid-out width and height; if either were 0,
        // createBitmap would throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target folder must
        // already exist or FileOutputStream throws FileNotFoundException.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
