// Stand-in for Umeng's UMConfigure (analytics SDK, not served here and NOT rebuilt): the members
// this app calls, doing nothing. No data is collected or sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private UMConfigure() {
    }

    /** Does nothing. */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }

    /**
     * Test-device info as {device id, mac}. This stand-in has no device registration, so both
     * entries are empty strings.
     */
    public static String[] getTestDeviceInfo(Context context) {
        return new String[]{"", ""};
    }
}
