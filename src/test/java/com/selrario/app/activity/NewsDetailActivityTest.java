/*
 * Checks the news article screen: its header fields, body, video view and comment preview, liking,
 * collecting, the state before the article arrives, and stopping the player's refresh loop. open
 * launches the detail screen for an id, and shown reads a TextView's text. Tests compare views
 * with article rows in the shared Store; the collect row the first test adds is removed again by
 * its second tap.
 */
package com.selrario.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.selrario.app.AppTest;
import com.selrario.app.R;
import com.selrario.app.utils.PageCtrl;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.annotation.Config;

import backend.Store;

/** C2: reading a news article, with its like and collect. */
public class NewsDetailActivityTest extends AppTest {

    private NewsDetailActivity open(String newsId) {
        PageCtrl.startNewsDetailActivity(host(), newsId);
        return (NewsDetailActivity) launchStarted();
    }

    private static String shown(NewsDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void anArticleShowsItsPartsAndTakesOneLikeAndACollect() {
        fetchTodaysKey();
        loginAs("2");
        final Store.Row row = Store.find(store().news, "nid", "1");
        final long hits = row.num("nhit"), likes = row.num("nzan");
        NewsDetailActivity detail = open("1");
        assertEquals("展讯：美术动态第1期", shown(detail, R.id.tv_news_name));
        assertEquals("编辑部", shown(detail, R.id.tv_news_detail_author));
        assertEquals("2025-01-01", shown(detail, R.id.tv_news_detail_time));
        // Opening the article counts as a view, so the browse count shows nhit plus one.
        assertEquals(String.valueOf(hits + 1), shown(detail, R.id.tv_news_detail_browse));
        assertEquals(row.get("nre"), shown(detail, R.id.tv_news_detail_comment_num));
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.wv_news_detail)).getLastLoadDataWithBaseURL().data.contains("第1期展讯正文"));
        // Article 1 shows the video view, while article 2, in the next test, hides it.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.custom_texture_view).getVisibility());
        assertEquals(row.num("nre"), ((RecyclerView) detail.findViewById(R.id.rcv_news_detail_comments)).getAdapter().getItemCount());
        assertTrue(text(detail).contains("展览很精彩"));

        tap(detail, R.id.tv_news_detail_zan_num);
        // The count rises on screen and both like controls are disabled at once, before the store
        // changes. The wait then confirms nzan reached likes + 1 on the server side.
        assertEquals(String.valueOf(likes + 1), shown(detail, R.id.tv_news_detail_zan_num));
        assertFalse(detail.findViewById(R.id.tv_news_detail_zan_num).isEnabled());
        assertFalse(detail.findViewById(R.id.tv_news_detail_like).isEnabled());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row.num("nzan") == likes + 1;
            }
        });

        // Collect toggles: the first tap adds the user's type 1 row and the second removes it.
        // Neither tap starts another screen.
        tap(detail, R.id.tv_news_detail_collect);
        assertNotNull(Store.find(store().collections, "uid", "2", "type", "1", "pid", "1"));
        tap(detail, R.id.tv_news_detail_collect);
        assertNull(Store.find(store().collections, "uid", "2", "type", "1", "pid", "1"));
        assertNull(started());
    }

    @Test
    public void collectingWhileLoggedOutOpensTheLogin() {
        fetchTodaysKey();
        int collections = store().collections.size();
        NewsDetailActivity detail = open("2");
        assertEquals(View.GONE, detail.findViewById(R.id.custom_texture_view).getVisibility());
        tap(detail, R.id.tv_news_detail_collect);
        assertEquals(IndexActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(collections, store().collections.size());
    }

    /** A short screen, where the comments that arrive before the article let it scroll past its title. */
    @Test
    @Config(qualifiers = "h300dp")
    public void beforeTheArticleArrivesScrollingKeepsTheTitleAndShareDoesNothing() {
        fetchTodaysKey();
        PageCtrl.startNewsDetailActivity(host(), "1");
        NewsDetailActivity detail = (NewsDetailActivity) launchStartedWithFirstReplyHeld();
        // With the article reply held, only the comments have loaded. Scrolling far down must
        // leave the header on the default news_detail_title, and share must open no popup.
        detail.findViewById(R.id.scroll_news).scrollTo(0, 2000);
        settle();
        assertEquals(detail.getString(R.string.news_detail_title), shown(detail, R.id.tv_news_detail_title));
        tap(detail, R.id.iv_news_detail_share);
        assertNull(shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void leavingAPlayingArticleStopsItsRefreshLoop() {
        fetchTodaysKey();
        NewsDetailActivity detail = open("1");
        tap(detail, R.id.iv_media_play);
        // Both the system back and the back icon are tried, each after play has started, and
        // nothing may stay queued after either one.
        detail.onBackPressed();
        VodDetailActivityTest.nothingQueued();
        detail = open("1");
        tap(detail, R.id.iv_media_play);
        tap(detail, R.id.iv_news_detail_back);
        VodDetailActivityTest.nothingQueued();
    }
}
