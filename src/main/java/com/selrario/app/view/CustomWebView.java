/*
 * Adds one switch to WebView that turns pinch zoom on or off through its WebSettings.
 */
package com.selrario.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 可开关双指缩放的 WebView
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing false disables both zoom support and the built-in zoom handling; true enables both.
     */
    public void setCanTouchZoom(boolean canTouchZoom) {
        WebSettings settings = getSettings();
        settings.setSupportZoom(canTouchZoom);
        settings.setBuiltInZoomControls(canTouchZoom);
        // pinch only, without the on-screen +/- buttons
        settings.setDisplayZoomControls(false);
    }
}
