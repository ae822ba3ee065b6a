/*
 * Window helpers keyed on the Android version: a transparent status bar with the content laid out
 * beneath it, dark or light status bar icons from Android M on, and popup windows laid out over
 * the whole screen. Below the version each branch checks, the calls do nothing, except that
 * translucentStatus falls back to the KitKat translucent flag.
 */
package com.selrario.app.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.lang.reflect.Field;

public final class ScreenUtils {

    /**
     * 状态栏透明, 内容延伸到状态栏下面
     */
    public static void translucentStatus(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The layout flags let the content extend under the status bar with stable insets. The
            // translucent flag is cleared so that the transparent colour set below shows instead
            // of a system scrim.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // Needed for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 浅色状态栏: 深色的状态栏文字和图标(6.0以上)
     */
    public static void StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // The OR keeps the system UI flags already set, such as the layout flags from
            // translucentStatus.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 白色的状态栏文字和图标
     */
    public static void StatusBarWhiteLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // Clears only the light status bar flag, leaving the other flags as they are.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 弹窗铺满整个屏幕, 盖住状态栏
     */
    public static void popupWindowFullScreen(PopupWindow popupWindow) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android Q added a public setter for this.
            popupWindow.setIsLaidOutInScreen(true);
        } else {
            try {
                // Earlier versions have no setter, so the private field is set by reflection. On
                // failure the error is printed and the popup keeps its normal layout.
                Field layoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                layoutInScreen.setAccessible(true);
                layoutInScreen.set(popupWindow, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
