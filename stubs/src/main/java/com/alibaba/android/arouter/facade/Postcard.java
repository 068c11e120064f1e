// Replacement for ARouter's Postcard (not served here): only the members this app calls.
// Collects the route path, extras, intent flags and transition, then navigation(context) asks
// ARouter to start the routed activity.
package com.alibaba.android.arouter.facade;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

public final class Postcard {

    private final String path;
    private Bundle extras = new Bundle();
    private int flags;
    private int enterAnim = -1;
    private int exitAnim = -1;

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public int getFlags() {
        return flags;
    }

    /** Enter animation resource, or -1 when no transition was set. */
    public int getEnterAnim() {
        return enterAnim;
    }

    /** Exit animation resource, or -1 when no transition was set. */
    public int getExitAnim() {
        return exitAnim;
    }

    /** Uses the given bundle as the extras (a null bundle keeps the current ones). */
    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            extras = bundle;
        }
        return this;
    }

    /** Intent flags added to the launch intent. */
    public Postcard withFlags(int flag) {
        this.flags = flag;
        return this;
    }

    /** Animations applied with overridePendingTransition when navigating from an Activity. */
    public Postcard withTransition(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    /** Navigates from the application context. */
    public Object navigation() {
        return navigation(null);
    }

    /**
     * Starts the routed activity from the given context (the application context when null).
     * Returns the service instance when the path routes to an IProvider, else null.
     */
    public Object navigation(Context context) {
        return ARouter.getInstance().navigation(context, this, -1);
    }
}
