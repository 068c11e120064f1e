// Replacement for LitePal's LitePal entry point (not served here): only the members this app calls.
// Works on a real SQLite database through org.litepal.crud.LitePalStore.
package org.litepal;

import android.content.Context;

import org.litepal.crud.LitePalStore;

import java.util.List;

public final class LitePal {

    private LitePal() {
    }

    /** Remembers the application context; the database is opened on first use. */
    public static void initialize(Context context) {
        LitePalStore.initialize(context);
    }

    /** First element: SQL condition with ? placeholders; the rest: its arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    /** SQL ORDER BY text, e.g. "level_time desc". */
    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    /** Deletes the matching rows (all rows when no condition is given); returns how many. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePalStore.delete(modelClass, conditions);
    }

    /**
     * This takes no id list, unlike LitePal's findAll(Class, long...).
     */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return LitePalStore.find(modelClass, null, null, null);
    }

    public static int count(Class<?> modelClass) {
        return LitePalStore.count(modelClass, null);
    }
}
