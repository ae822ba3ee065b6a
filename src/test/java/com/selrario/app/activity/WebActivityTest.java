/*
 * Checks the web screen reached from the Mine tab's privacy link and from
 * PageCtrl.startWebActivity. It covers the title shown, whether the share button appears, the
 * address loaded, and how back steps through the WebView history before closing the screen.
 */
package com.selrario.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.selrario.app.AppTest;
import com.selrario.app.MainActivity;
import com.selrario.app.R;
import com.selrario.app.utils.PageCtrl;

import org.junit.Test;
import org.robolectric.Robolectric;

/** B5: a web page with its title; back walks the page history; an empty title or address falls back. */
public class WebActivityTest extends AppTest {

    @Test
    public void thePrivacyLinkShowsItsPageAndBackWalksTheHistory() {
        fetchTodaysKey();
        // The route is the Mine tab, then the privacy link on the screen that opens, then the web
        // screen itself.
        tap(launch(MainActivity.class), R.id.mine_layout);
        tap(launchStarted(), R.id.tv_index_deal);
        Activity web = launchStarted();
        assertEquals("隐私协议", text(web.findViewById(R.id.tv_web_title)).trim());
        // The share button is hidden for this page.
        assertEquals(View.GONE, web.findViewById(R.id.iv_web_share).getVisibility());
        WebView page = (WebView) web.findViewById(R.id.webview);
        assertEquals(server.url() + "api/html/ysxy.php", shadowOf(page).getLastLoadedUrl());
        // The page and a link followed from it, as the web engine records them.
        shadowOf(page).pushEntryToHistory(server.url() + "api/html/ysxy.php");
        shadowOf(page).pushEntryToHistory(server.url() + "api/html/about.php");
        // With two history entries, the first back returns to the privacy page and keeps the
        // screen open. The second, with nothing left to go back to, finishes the screen.
        tap(web, R.id.iv_web_back);
        assertFalse(web.isFinishing());
        assertEquals(server.url() + "api/html/ysxy.php", page.getUrl());
        tap(web, R.id.iv_web_back);
        assertTrue(web.isFinishing());
    }

    @Test
    public void anEmptyTitleAndAddressFallBack() {
        // A bare Activity is enough as the starting context. The empty title and the empty address
        // are the cases under test.
        PageCtrl.startWebActivity(Robolectric.buildActivity(Activity.class).setup().get(), "", "1", "", false);
        Activity web = launchStarted();
        // The empty title falls back to the app name, and the empty address falls back to the
        // server's root URL.
        assertEquals(web.getString(R.string.app_name), text(web.findViewById(R.id.tv_web_title)).trim());
        assertEquals(View.VISIBLE, web.findViewById(R.id.iv_web_share).getVisibility());
        assertEquals(server.url(), shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aSharedPageSharesItsTitleAndAddress() {
        PageCtrl.startWebActivity(Robolectric.buildActivity(Activity.class).setup().get(), "展览", "1", server.url() + "api/html/about.php", false);
        tap(launchStarted(), R.id.iv_web_share);
        // The shared text starts with the target, the page address and the title, which shows that
        // the arguments given to startWebActivity reach the share.
        assertTrue(shareTo(R.id.tv_share_qq).startsWith("QQ " + server.url() + "api/html/about.php title=展览 "));
    }
}
