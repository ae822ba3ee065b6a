/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, push service, not served): a plain
 * stand-in that lets the app's code run. Keeps the app's logger; the push client
 * logs what it does to it.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {

    private static LoggerInterface logger;

    public static void setLogger(Context context, LoggerInterface logger) {
        Logger.logger = logger;
    }

    static void log(String content) {
        if (logger != null) {
            logger.log(content);
        }
    }
}
