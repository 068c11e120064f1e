// Replacement for AndroidAutoSize's AutoSizeConfig (me.jessyan.autosize, not served here): only the
// members this app calls. No screen-density adaption is done here: the switches are only recorded.
package me.jessyan.autosize;

import android.app.Activity;

public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private volatile boolean stopped;
    private volatile boolean customFragment;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /** Switches adaption off (the activity keeps the system density). */
    public void stop(Activity activity) {
        // This stub ignores the activity, while the library uses it and throws on null.
        stopped = true;
    }

    /** Switches adaption back on after stop. */
    public void restart() {
        stopped = false;
    }

    /** Whether fragments may declare their own sizing (via CustomAdapt). */
    public boolean isCustomFragment() {
        return customFragment;
    }

    /** Same flag as isCustomFragment(), for the Kotlin property spelling {@code customFragment}. */
    public boolean getCustomFragment() {
        return customFragment;
    }

    public void setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
    }
}
