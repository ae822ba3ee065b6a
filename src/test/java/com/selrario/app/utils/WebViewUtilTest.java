package com.selrario.app.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.selrario.app.AppTest;
import com.selrario.app.R;
import com.selrario.app.activity.NewsDetailActivity;
import com.selrario.app.view.WebImagePop;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** J3: a tapped image of an article's HTML opens large, and a tap closes it. */
public class WebViewUtilTest extends AppTest {

    @Test
    public void aTappedImageOfAnArticleOpensLarge() {
        fetchTodaysKey();
        PageCtrl.startNewsDetailActivity(host(), "1");
        NewsDetailActivity detail = (NewsDetailActivity) launchStarted();
        WebView web = (WebView) detail.findViewById(R.id.wv_news_detail);
        ShadowWebView page = shadowOf(web);
        // The page has loaded, as the browser reports it.
        page.getWebViewClient().onPageFinished(web, null);
        assertTrue(page.getLastLoadedUrl().contains("window.android.openImage(this.src)"));
        // What the page's script does on a tap: hand the image's address to the app.
        ((WebViewUtil.WebViewJsInterface) page.getJavascriptInterface("android")).openImage(server.url() + "static/news.png");
        settle();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup instanceof WebImagePop);
        assertTrue(popup.isShowing());
        ImageView photo = (ImageView) popup.getContentView().findViewById(R.id.photo_view);
        assertNotNull(photo.getDrawable());
        tap(photo);
        assertFalse(popup.isShowing());
    }
}
