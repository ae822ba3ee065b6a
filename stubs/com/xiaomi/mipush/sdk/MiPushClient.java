/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, push service, not served): a plain
 * stand-in that lets the app's code run. There is no push server: it keeps the
 * registration and the alias, and delivers nothing.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    private static String appId;
    private static String alias;

    public static void registerPush(Context context, String appId, String appKey) {
        MiPushClient.appId = appId;
        Logger.log("register " + appId);
    }

    public static void unregisterPush(Context context) {
        Logger.log("unregister " + appId);
        appId = null;
        alias = null;
    }

    public static void setAlias(Context context, String alias, String category) {
        MiPushClient.alias = alias;
        Logger.log("set-alias " + alias);
    }

    public static void reportMessageClicked(Context context, MiPushMessage message) {
    }
}
