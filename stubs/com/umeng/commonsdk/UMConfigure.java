/*
 * Stand-in for the Umeng SDK (com.umeng, share, sign-in and analytics service, not served): a plain
 * stand-in that lets the app's code run its whole path. Setup: there is no analytics service to
 * start, so nothing is sent anywhere.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setEncryptEnabled(boolean enabled) {
    }
}
