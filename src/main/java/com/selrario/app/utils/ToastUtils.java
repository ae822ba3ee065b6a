/*
 * Shows Android toasts from a string or a string resource, short or long; every overload ends in
 * the private show(Context, String, int), which builds and shows the Toast at once. The varargs
 * overload fills its arguments into the resource text through getString before showing it.
 */
package com.selrario.app.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

public final class ToastUtils {

    public static void showShort(Context context, @StringRes int resId, Object... params) {
        String formatTxt = context.getString(resId, params);
        showShort(context, formatTxt);
    }

    public static void showShort(Context context, @StringRes int resId) {
        show(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, @StringRes int resId) {
        show(context, resId, Toast.LENGTH_LONG);
    }

    /**
     * Resolves the resource into text so both paths share the one Toast call below.
     */
    private static void show(Context context, int resId, int duration) {
        show(context, context.getString(resId), duration);
    }

    private static void show(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
