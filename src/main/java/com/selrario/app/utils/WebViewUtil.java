/*
 * Lets a user tap an image inside a WebView page to open it in a WebImagePop popup.
 * addImageClickListener injects JavaScript that gives each img element a click handler calling
 * window.android.openImage, so a tap only reaches WebViewJsInterface if an instance was added to
 * the WebView under the name android. The Context passed to that interface must be an Activity.
 */
package com.selrario.app.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.selrario.app.view.WebImagePop;

public class WebViewUtil {

    /**
     * webView中的inject函数
     */
    public static void addImageClickListener(WebView view) {
        // Only img elements present when this runs get the handler, so it has to be called after
        // the page has loaded; images added later stay unclickable.
        String js = "javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    " +
                "objs[i].onclick=function()     " +
                " {          " +
                "window.android.openImage(this.src); " +
                "     }  " +
                "}" +
                "})()";
        view.loadUrl(js);
    }

    public static class WebViewJsInterface {
        private Context context;
        private View view;

        public WebViewJsInterface(Context context, View view) {
            this.context = context;
            this.view = view;
        }

        /**
         * JavaScript calls arrive on a WebView background thread, so the popup is built and shown
         * on the UI thread through the Activity.
         */
        @JavascriptInterface
        public void openImage(final String imgUrl) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WebImagePop webImagePop = new WebImagePop(context, imgUrl);
                    if (!webImagePop.isShowing()) {
                        webImagePop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    }
                }
            });
        }
    }
}
