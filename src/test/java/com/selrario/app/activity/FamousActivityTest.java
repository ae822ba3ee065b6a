/*
 * Drives FamousActivity, an artist page opened through PageCtrl. It checks the header text, the
 * news, works, video and live lists, and the collect icon, which toggles a type 5 collection row
 * for the artist. The introduction button opens FamousDetailActivity with the artist's asyn HTML.
 * Collect while logged out sends the user to the login screen, and collect before the detail
 * arrives changes nothing.
 */
package com.selrario.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.selrario.app.AppTest;
import com.selrario.app.R;
import com.selrario.app.utils.PageCtrl;

import org.junit.Test;

import backend.Store;

/** F1-F2: the artist page with its lists and collect, and the artist's introduction. */
public class FamousActivityTest extends AppTest {

    private FamousActivity open(String famousId) {
        PageCtrl.startFamousActivity(host(), famousId);
        return (FamousActivity) launchStarted();
    }

    /**
     * Returns the resource id the collect icon's drawable was created from, so the collected and
     * uncollected states can be compared by id.
     */
    private static int icon(FamousActivity famous) {
        return shadowOf(((ImageView) famous.findViewById(R.id.iv_famous_collect)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theArtistPageShowsTheArtistWithTheirListsAndTakesACollect() {
        fetchTodaysKey();
        loginAs("2");
        FamousActivity famous = open("1");
        // The expected text lists the page's labels in display order, separated by newlines, and
        // is matched as a prefix.
        assertTrue(text(famous).startsWith("返回\n大家\n林远山\n山水画家，作品多次参展。\n"));
        assertTrue(text(famous.findViewById(R.id.rcv_famous_news)).startsWith("人物：美术动态第30期\n"));
        // Work 6 (2006) is expected before work 1 (2001), and the list holds only these two.
        assertEquals("作品6号\n2006\n70x60cm\n作品1号\n2001\n45x35cm\n", text(famous.findViewById(R.id.rcv_famous_works)));
        assertTrue(text(famous.findViewById(R.id.rcv_famous_vod)).contains("访谈视频第25集"));
        assertTrue(text(famous.findViewById(R.id.rcv_famous_live)).contains("直播回放：艺术课堂第4讲"));
        assertEquals(R.drawable.ic_famous_uncollect, icon(famous));

        // Each tap changes both the Store row and the icon, so two taps return to the starting
        // state.
        tap(famous, R.id.iv_famous_collect);
        assertNotNull(Store.find(store().collections, "uid", "2", "type", "5", "pid", "1"));
        assertEquals(R.drawable.ic_famous_collect, icon(famous));
        tap(famous, R.id.iv_famous_collect);
        assertNull(Store.find(store().collections, "uid", "2", "type", "5", "pid", "1"));
        assertEquals(R.drawable.ic_famous_uncollect, icon(famous));
    }

    @Test
    public void collectingWhileLoggedOutOpensTheLogin() {
        fetchTodaysKey();
        int collections = store().collections.size();
        // While logged out, the tap starts the login screen and the collection count stays the
        // same.
        tap(open("1"), R.id.iv_famous_collect);
        assertEquals(IndexActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(collections, store().collections.size());
    }

    @Test
    public void theIntroductionShowsTheArtistsHtml() {
        fetchTodaysKey();
        tap(open("2"), R.id.iv_famous_introduce);
        FamousDetailActivity introduction = (FamousDetailActivity) launchStarted();
        assertEquals("大家介绍\n", text(introduction));
        // The share button is hidden on the introduction page.
        assertEquals(View.GONE, introduction.findViewById(R.id.iv_web_share).getVisibility());
        assertEquals(Store.find(store().artists, "aid", "2").get("asyn"),
                shadowOf((WebView) introduction.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void collectingBeforeTheDetailArrivesDoesNothing() {
        fetchTodaysKey();
        loginAs("2");
        PageCtrl.startFamousActivity(host(), "1");
        // The first reply is held, so this tap comes before the artist detail arrives and must not
        // collect.
        tap(launchStartedWithFirstReplyHeld(), R.id.iv_famous_collect);
        assertNull(Store.find(store().collections, "uid", "2", "type", "5", "pid", "1"));
    }
}
