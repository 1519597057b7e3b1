/*
 * Turns launcher activities and shortcut-creating activities found through the package manager
 * into AppList collections, and builds the intents that launch them. Components are identified by
 * a "package/class" key that componentKey writes and buildLaunchIntent parses back, so stored keys
 * round-trip between listing and launching. selectedItems resolves each stored key again through
 * findLaunchActivity, while unselectedItems lists every launcher activity whose key is not already
 * selected. All queries go through the shared AppState.packageManager, which has to be set before
 * any of these methods run.
 */
package com.fendatix.homebuttonlauncher.shortcut;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.fendatix.homebuttonlauncher.AppEntry;
import com.fendatix.homebuttonlauncher.AppList;
import com.fendatix.homebuttonlauncher.AppState;
import com.fendatix.homebuttonlauncher.preferences.AppPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ActivityHelper {

	/**
	 * Uses the same "package/class" form that ComponentName.unflattenFromString reads in
	 * buildLaunchIntent.
	 */
	public static String componentKey(ResolveInfo r){
		return r.activityInfo.packageName+"/"+r.activityInfo.name;
	}

	public static Intent buildLaunchIntent(String componentKey) {
		Intent intent=new Intent("android.intent.action.MAIN");
		intent.addCategory("android.intent.category.LAUNCHER");
		intent.setComponent(ComponentName.unflattenFromString(componentKey));
		return intent;
	}

	/**
	 * Returns null when the component no longer resolves, for example after its app was
	 * uninstalled.
	 */
	public static ResolveInfo findLaunchActivity(String componentKey) {
		Intent intent = buildLaunchIntent(componentKey);
		List<ResolveInfo> activities = AppState.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		// only an unambiguous match is used
		if (activities!=null && activities.size()==1){
			return activities.get(0);
		}
		return null;
	}
	
	public static AppList unselectedItems(AppPreferences settings){
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		ArrayList<AppEntry> entries=new ArrayList<AppEntry>();
		// The settings' keys are copied into a HashSet, so each contains check below is a hash
		// lookup and the add below leaves the settings' own collection untouched.
		Collection<String> skipList=new HashSet<String>(settings.getSelectedKeys());
		// This app's own entry activity is never offered for selection.
		skipList.add("com.fendatix.homebuttonlauncher/com.fendatix.homebuttonlauncher.MainActivityOpen");
		List<ResolveInfo> allActivities=AppState.packageManager.queryIntentActivities(mainIntent, 0);
		for (ResolveInfo t:allActivities){
			String key=componentKey(t);
			if (!skipList.contains(key)){
				entries.add(new AppEntry(t, 0,false));
			}
		}
		return new AppList(entries);
	}
	
	/**
	 * Example: a stored order of 3 stays 3, and a stored 0 becomes 999.
	 */
	private static int getOrder(Map<String,Integer>appsOrder,String key){
		int order = appsOrder.get(key);
		// entries without a position are placed last
		if (order == 0) {
			return 999;
		}
		return order;
	}
	
	public static AppList selectedItems(AppPreferences settings,boolean showInHome){
		Map<String,Integer>appsOrder=settings.getOrderMap();
		ArrayList<AppEntry> entries=new ArrayList<AppEntry>();
		for (String key:appsOrder.keySet()){
			int order=getOrder(appsOrder,key);
			// Keys carrying a type prefix are custom shortcuts stored without a component, so they
			// are kept without resolving.
			if (ShortcutUtil.hasTypePrefix(key)){
                int type=ShortcutUtil.typeOf(key);
                entries.add(new AppEntry(key, order, showInHome, type));
            }
            else {
                // Activities that no longer resolve are silently dropped from the list.
                ResolveInfo t=findLaunchActivity(key);
                if (t!=null){
                    entries.add(new AppEntry(t, order, showInHome));
                }
            }
		}
		return new AppList(entries);
	}
	
	public static AppList installedShortcuts(Context context){
		Intent intent=new Intent(Intent.ACTION_CREATE_SHORTCUT);
		List<ResolveInfo> shortcutActivities=AppState.packageManager.queryIntentActivities(intent, 0);
		ArrayList<AppEntry> entries=new ArrayList<AppEntry>();
		for (ResolveInfo r:shortcutActivities){
			ActivityInfo info=r.activityInfo;
			// Skips this app's own shortcut activities.
			if ("com.fendatix.homebuttonlauncher".equals(info.packageName)){
				continue;
			}
			// Activities guarded by a permission this process lacks are left out.
			if (!hasPermission(context, info.permission)){
				continue;
			}
			entries.add(new AppEntry(r, 0, false));
		}
		return new AppList(entries);
	}

	private static boolean hasPermission(Context context,String permission){
		// A null permission means the activity needs none.
		return permission==null || context.checkCallingOrSelfPermission(permission)==PackageManager.PERMISSION_GRANTED; 
	}
	
	public static void addNewTaskFlag(Intent intent){
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	public static void openAppSettings(Context context, String packageName) {
		Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// The "package:" scheme URI selects which app's details page the settings screen opens.
		intent.setData(Uri.parse("package:" + packageName));
		context.startActivity(intent);
	}
		

}
