// Stand-in for Umeng's MobclickAgent (analytics SDK, not served here and NOT rebuilt): the members
// this app calls, doing nothing. No events are recorded or sent.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    private MobclickAgent() {
    }

    /** Does nothing. */
    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
    }

    /** Does nothing. */
    public static void onResume(Context context) {
    }

    /** Does nothing. */
    public static void onPause(Context context) {
    }
}
