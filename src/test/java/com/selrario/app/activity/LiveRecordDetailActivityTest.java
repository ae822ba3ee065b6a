/*
 * Covers the replay and booked-show screen: its intro fields, playing and full screen, likes,
 * collecting and sharing, and the cases where play is refused or leads to payment. open starts the
 * screen through PageCtrl and launches the intent it produced. Each test reads or changes rows of
 * the shared Store and restores them: collection and order rows are removed, and a removed lhfurl
 * field is put back.
 */
package com.selrario.app.activity;

import static com.selrario.app.activity.VodDetailActivityTest.playing;
import static com.selrario.app.activity.VodDetailActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.selrario.app.AppTest;
import com.selrario.app.R;
import com.selrario.app.utils.PageCtrl;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import backend.Store.Row;

/** E6: a live replay or a booked show, its intro, like and collect, and its player behind the same gate as a VOD. */
public class LiveRecordDetailActivityTest extends AppTest {

    private Activity open(String liveId) {
        // Unlike the live room, a replay opens on this screen itself, so the started intent is
        // launched directly.
        PageCtrl.startLiveRecordDetailActivity(host(), liveId);
        return launchStarted();
    }

    @Test
    public void aReplayShowsItsIntroPlaysAndTakesLikesAndCollections() {
        fetchTodaysKey();
        loginAs("1");
        Row live = Store.find(store().lives, "lid", "6");
        long likes = live.num("lzan");
        Activity screen = open("6");
        assertEquals("直播回放：艺术课堂第6讲", shown(screen, R.id.tv_vod_detail_title));
        // The browse count and comment count come from the show's lhit and lre fields unchanged,
        // as strings.
        assertEquals(live.get("lhit"), shown(screen, R.id.tv_introduc_browse));
        assertEquals(live.get("lre"), shown(screen, R.id.tv_tab_right_news));

        // The bottom bar is the play trigger. Full screen hides the view pager and back restores
        // it, so back closes full screen before it leaves the screen.
        tap(screen, R.id.ll_vod_bottom);
        assertTrue(playing(screen));
        tap(screen, R.id.iv_media_fullscreen);
        assertEquals(View.GONE, screen.findViewById(R.id.vp_vod_detail).getVisibility());
        screen.onBackPressed();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.vp_vod_detail).getVisibility());

        tap(screen, R.id.tv_vod_zan);
        assertEquals(likes + 1, live.num("lzan"));
        assertEquals(String.valueOf(likes + 1), shown(screen, R.id.tv_introduc_like));

        tap(screen, R.id.tv_vod_collect);
        Row collected = Store.find(store().collections, "uid", "1", "type", "3", "pid", "6");
        store().collections.remove(collected);
        assertNotNull(collected);
        tap(screen, R.id.iv_vod_detail_share);
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
    }

    @Test
    public void aBookedShowOrAReplayNotReadyDoesNotPlay() {
        fetchTodaysKey();
        Activity screen = open("3");
        // Show 3 is only booked, so play shows the live_not_ready toast and nothing plays. No
        // login is needed to reach this check.
        tap(screen, R.id.ll_vod_bottom);
        assertEquals(screen.getString(R.string.live_not_ready), ShadowToast.getTextOfLatestToast());
        assertFalse(playing(screen));

        Row live = Store.find(store().lives, "lid", "4");
        // Without lhfurl, show 4 counts as a replay whose recording is not ready, and play shows
        // live_video_saving. The finally block puts the field back for later tests.
        String recording = live.remove("lhfurl");
        try {
            screen = open("4");
            tap(screen, R.id.ll_vod_bottom);
            assertEquals(screen.getString(R.string.live_video_saving), ShadowToast.getTextOfLatestToast());
            assertFalse(playing(screen));
        } finally {
            live.put("lhfurl", recording);
        }
    }

    @Test
    public void aPaidReplayOpensThePayPanelAndItsOrder() {
        fetchTodaysKey();
        loginAs("1");
        Activity screen = open("5");
        tap(screen, R.id.ll_vod_bottom);
        assertFalse(playing(screen));
        // Replay 5 costs 25. After confirming, an unpaid otype 3 order for it carries its oid to
        // the pay screen, and the pay panel view_vod_pay is hidden again.
        assertEquals("25", shown(screen, R.id.tv_pay_money));
        tap(screen, R.id.tv_pay_ensure);
        Row order = Store.find(store().orders, "uid", "1", "otype", "3", "pid", "5", "ostatus", "0");
        store().orders.remove(order);
        assertNotNull(order);
        assertEquals(order.get("oid"), started().getStringExtra("orderId"));
        assertEquals(View.GONE, screen.findViewById(R.id.view_vod_pay).getVisibility());
    }
}
