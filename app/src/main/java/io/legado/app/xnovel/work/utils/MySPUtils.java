/*
 * Keeps one wrapper for each preferences file name in a map that is guarded by a lock. Repeated
 * getInstance calls with the same name return the same object over the same SharedPreferences.
 * Each typed put writes one key through its own editor with apply. The typed getters pass straight
 * through to SharedPreferences with the caller's default.
 */
package io.legado.app.xnovel.work.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences wrapper, one instance per preferences file. Writes are applied
 * asynchronously; reads fall back to the given default (null for getString(key)).
 */
public final class MySPUtils {

    private static final String DEFAULT_SP_NAME = "MySPUtils";
    private static final Map<String, MySPUtils> SP_MAP = new HashMap<>();

    private final SharedPreferences sp;

    private MySPUtils(String spName) {
        // Uses the application context, so cached instances do not hold on to any activity.
        sp = CompatUtil.getApplication().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static MySPUtils getInstance() {
        return getInstance(DEFAULT_SP_NAME);
    }

    public static MySPUtils getInstance(String spName) {
        // A null or blank name falls back to the default file, so "  " and null both give the
        // instance for "MySPUtils".
        if (spName == null || spName.trim().isEmpty()) spName = DEFAULT_SP_NAME;
        // The lock makes the lookup and the insert one step, so two threads asking for a new name
        // get a single shared instance.
        synchronized (SP_MAP) {
            MySPUtils utils = SP_MAP.get(spName);
            if (utils == null) {
                utils = new MySPUtils(spName);
                SP_MAP.put(spName, utils);
            }
            return utils;
        }
    }

    /**
     * The underlying preferences, for registering change listeners.
     */
    public SharedPreferences getSP() {
        return sp;
    }

    public void put(String key, String value) {
        // Every put opens a separate editor, so several puts mean several apply calls, and apply
        // returns before the disk write.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        // SharedPreferences throws ClassCastException if the key holds a value that is not a
        // String.
        return sp.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }
}
