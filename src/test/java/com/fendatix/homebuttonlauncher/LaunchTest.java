/*
 * Tests what tapping a stored entry starts and whether home stays open, for each entry kind:
 * shortcuts stored as intent URIs, web links stored as "VIEW#" plus a URL, and separators, along
 * with the CALL_PHONE permission flow and the quick settings tile. storeEntry writes the entry's
 * value under its id and puts the key "id|#label" on tab 0; the id before "|#" must match the
 * preference key.
 */
package com.fendatix.homebuttonlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.service.quicksettings.TileService;

import com.fendatix.homebuttonlauncher.preferences.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends HomeTestBase {

    private void storeEntry(String id, String value, String key) {
        new Preferences(app).putString(id, value);
        choose(0, key);
    }

    @Test
    public void shortcutStartsItsStoredIntent() {
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:a@example.org"));
        // toUri(0) writes the intent in its "#Intent;...;end" form, which the launch parses back
        // into the same action and data.
        storeEntry("sc-1", mail.toUri(0), "sc-1|#Mail");
        startHome();

        tapEntry(0);

        Intent started = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, started.getAction());
        assertEquals("mailto:a@example.org", started.getDataString());
        assertTrue(home.isFinishing());
    }

    @Test
    public void keepOpenShortcutLeavesTheLauncherOpen() {
        storeEntry("sc-1", new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0")).toUri(0), "sc-1|#Map");
        // keepOpen.<id> set to 1 leaves the launcher open after the start, while the plain
        // shortcut test above sees it finishing.
        new Preferences(app).putInt("keepOpen.sc-1", 1);
        startHome();

        tapEntry(0);
        controller.pause().stop();

        assertEquals("geo:0,0", nextStarted().getDataString());
        assertFalse(home.isFinishing());
    }

    @Test
    public void leavingTheHomeScreenClosesIt() {
        startHome();
        // Leaving with nothing started still finishes the home screen.
        controller.pause().stop();
        assertTrue(home.isFinishing());
    }

    @Test
    public void webLinkOpensItsUrl() {
        storeEntry("cu-2", "VIEW#http://example.org/a", "cu-2|#Example");
        startHome();

        tapEntry(0);

        Intent started = nextStarted();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://example.org/a", started.getDataString());
    }

    @Test
    public void separatorStartsNothing() {
        // A separator's value is just "separator"; tapping it starts nothing and keeps home open.
        storeEntry("fl-3", "separator", "fl-3|#separator");
        startHome();

        tapEntry(0);

        assertNull(nextStarted());
        assertFalse(home.isFinishing());
    }

    @Test
    public void directCallAsksForItsPermissionFirst() {
        storeEntry("sc-4", new Intent(Intent.ACTION_CALL, Uri.parse("tel:123")).toUri(0), "sc-4|#Call");
        startHome();

        tapEntry(0);
        // The first tap asks for CALL_PHONE through the request-permissions activity; a denied
        // answer (-1) for request code 31 starts nothing.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        home.onRequestPermissionsResult(31, new String[] {Manifest.permission.CALL_PHONE}, new int[] {-1});
        assertNull(nextStarted());

        tapEntry(0);
        // After a denial the next tap asks again instead of calling.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        // The permission is granted first, so the result with 0, granted, can start the call that
        // was asked for.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        home.onRequestPermissionsResult(31, new String[] {Manifest.permission.CALL_PHONE}, new int[] {0});

        Intent started = nextStarted();
        assertEquals(Intent.ACTION_CALL, started.getAction());
        assertEquals("tel:123", started.getDataString());
    }

    /**
     * The system's tile host is handed in as a proxy that keeps the PendingIntent it is given.
     */
    @Test
    public void tileOpensTheLauncher() throws Exception {
        // TileService reaches the system through its private mService field, so a proxy of the
        // hidden IQSService interface is set there; it keeps the PendingIntent from the second
        // argument of startActivity and returns null for every call.
        LaunchTileService tile = Robolectric.buildService(LaunchTileService.class).create().get();
        final PendingIntent[] handed = new PendingIntent[1];
        Class<?> hostType = Class.forName("android.service.quicksettings.IQSService");
        Object host = Proxy.newProxyInstance(hostType.getClassLoader(), new Class<?>[] {hostType}, (proxy, method, args) -> {
            if (method.getName().equals("startActivity")) {
                handed[0] = (PendingIntent) args[1];
            }
            return null;
        });
        Field service = TileService.class.getDeclaredField("mService");
        service.setAccessible(true);
        service.set(tile, host);

        tile.onClick();

        // The saved intent of the captured PendingIntent must target MainActivityHome.
        Intent started = shadowOf(handed[0]).getSavedIntent();
        assertEquals(MainActivityHome.class.getName(), started.getComponent().getClassName());
    }
}
