// Replacement for RxKit's RxFileTool (com.tamsiree.rxkit, not served here): only the member this
// app calls.
package com.tamsiree.rxkit;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class RxFileTool {

    private RxFileTool() {
    }

    /**
     * The app's cache folder on external storage when that is mounted (or not removable),
     * otherwise the internal cache folder.
     */
    public static String getDiskCacheDir(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            File external = context.getExternalCacheDir();
            if (external != null) {
                return external.getPath();
            }
        }
        return context.getCacheDir().getPath();
    }
}
