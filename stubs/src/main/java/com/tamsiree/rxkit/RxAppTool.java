// Replacement for RxKit's RxAppTool (com.tamsiree.rxkit, not served here): only the members this
// app calls, read from the PackageManager.
package com.tamsiree.rxkit;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

public final class RxAppTool {

    private RxAppTool() {
    }

    private static PackageInfo packageInfo(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    /** This app's versionName, or "" when it has none. */
    public static String getAppVersionName(Context context) {
        try {
            String name = packageInfo(context).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** This app's versionCode, or -1 when it cannot be read. */
    public static int getAppVersionCode(Context context) {
        try {
            return (int) PackageInfoCompat.getLongVersionCode(packageInfo(context));
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
