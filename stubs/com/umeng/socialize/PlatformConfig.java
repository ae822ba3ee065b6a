/*
 * Stand-in for the Umeng SDK (com.umeng, share, sign-in and analytics service, not served): a plain
 * stand-in that lets the app's code run its whole path. The platforms' keys: the stand-in
 * signs in and shares without them.
 */
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
