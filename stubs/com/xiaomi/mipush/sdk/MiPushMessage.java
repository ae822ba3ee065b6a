/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, push service, not served): a plain
 * stand-in that lets the app's code run. A pushed message; none arrives here.
 */
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
}
