/*
 * Stand-in for the maker's shared library com.fendatix.common, which cannot be had: the members of
 * its MarketUtil that this app calls.
 */
package com.fendatix.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MarketUtil {

    /**
     * Opens the app store's page of the package.
     */
    public static void openMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
