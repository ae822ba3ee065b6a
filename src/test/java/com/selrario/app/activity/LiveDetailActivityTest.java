/*
 * Drives the live-room screen under Robolectric against the in-memory backend Store, checking
 * playback, the audience count, likes, collecting, sharing and danmu. Every test calls
 * fetchTodaysKey first. Tests that need a user call loginAs before opening the room. The helper
 * open reaches the room through the replay screen, and overlay reads the danmu the DanmakuView
 * holds. Each assertion sets a store row (lives, orders, danmu, collections) against what the
 * views show. Every row a test adds is removed again, so later tests see the shared store
 * unchanged.
 */
package com.selrario.app.activity;

import static com.selrario.app.activity.VodDetailActivityTest.shown;
import static com.selrario.app.fragment.childFragment.VodCommentFragmentTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ksyun.media.player.KSYTextureView;
import com.selrario.app.AppTest;
import com.selrario.app.R;
import com.selrario.app.utils.PageCtrl;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.Store;
import backend.Store.Row;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.ui.widget.DanmakuView;

/** E8-E9: a live broadcast behind its gate, the room's audience, likes and collections, and danmu. */
public class LiveDetailActivityTest extends AppTest {

    /** A show on air, opened as the replay screen forwards it. */
    private ActivityController<LiveDetailActivity> open(String liveId) {
        // Opening a live show goes through the replay screen, which must finish itself at once;
        // the intent it started is then built into a LiveDetailActivity.
        PageCtrl.startLiveRecordDetailActivity(host(), liveId);
        assertTrue(launchStarted().isFinishing());
        // The controller is returned rather than the activity so a test can later drive pause,
        // stop and destroy, as the first test does to check that the audience count drops.
        ActivityController<LiveDetailActivity> room = Robolectric.buildActivity(LiveDetailActivity.class, started()).setup();
        settle();
        return room;
    }

    private static boolean playing(Activity screen) {
        return ((KSYTextureView) screen.findViewById(R.id.texture_live)).isPlaying();
    }

    /** What the danmu overlay holds (the stand-in renderer draws nothing). */
    @SuppressWarnings("unchecked")
    private static String overlay(Activity screen) throws Exception {
        // danmakus is private to DanmakuView, so reflection opens it. Each item's text is followed
        // by a newline, so danmu a, b and c give "a\nb\nc\n".
        Field held = DanmakuView.class.getDeclaredField("danmakus");
        held.setAccessible(true);
        StringBuilder text = new StringBuilder();
        for (BaseDanmaku danmaku : (List<BaseDanmaku>) held.get(screen.findViewById(R.id.danmu_view))) {
            text.append(danmaku.text).append('\n');
        }
        return text.toString();
    }

    @Test
    public void enteringTheRoomPlaysAndShowsTheAudienceDanmuAndLikesUntilLeaving() throws Exception {
        fetchTodaysKey();
        Row live = Store.find(store().lives, "lid", "1");
        // Counts are read before opening, so the checks below test for a change of exactly one
        // rather than for fixed figures.
        long audience = live.num("rs"), likes = live.num("lzan");
        ActivityController<LiveDetailActivity> room = open("1");
        Activity screen = room.get();
        assertEquals("正在直播：艺术课堂第1讲", shown(screen, R.id.tv_live_detail_title));
        assertEquals(String.valueOf(likes), shown(screen, R.id.tv_live_zan));
        // Starting playback is what joins the audience: rs grows by one in the store and on the
        // full-screen people count, and the overlay already holds the show's three stored danmu in
        // order.
        tap(screen, R.id.iv_media_play);
        assertTrue(playing(screen));
        assertEquals(audience + 1, live.num("rs"));
        assertEquals(String.valueOf(audience + 1), shown(screen, R.id.tv_media_full_title_people));
        assertEquals("老师好\n开始了\n画得真快\n", overlay(screen));
        tap(screen, R.id.rl_tab_right);
        assertTrue(text(screen.findViewById(R.id.rcv_vod_comment)).contains("画得真快"));

        tap(screen, R.id.tv_live_zan);
        assertEquals(likes + 1, live.num("lzan"));
        assertEquals(String.valueOf(likes + 1), shown(screen, R.id.tv_live_zan));
        // No user is logged in, so collecting starts IndexActivity instead of writing a collection
        // row.
        tap(screen, R.id.iv_live_collect);
        assertEquals(IndexActivity.class.getName(), started().getComponent().getClassName());
        tap(screen, R.id.iv_live_detail_share);
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());

        // Leaving and tearing the activity down must give the seat back, returning rs to its value
        // from before playback.
        tap(screen, R.id.iv_live_detail_back);
        room.pause().stop().destroy();
        assertEquals(audience, live.num("rs"));
        // The danmu poll goes on after leaving (every 5 s) and finds nothing to break.
        for (int i = 0; i < 12; i++) {
            // There is no assertion here: the test fails only if one of these twelve settle rounds
            // after destroy throws.
            settle();
        }
    }

    @Test
    public void aPaidShowAsksForALoginThenOpensThePayPanelAndItsOrder() {
        fetchTodaysKey();
        Activity screen = open("2").get();
        // Show 2 is paid. Logged out, play leads to IndexActivity. Logged in, play must not start,
        // and the pay panel shows 40¥.
        tap(screen, R.id.iv_media_play);
        assertEquals(IndexActivity.class.getName(), started().getComponent().getClassName());
        loginAs("1");
        screen = open("2").get();
        tap(screen, R.id.iv_media_play);
        assertFalse(playing(screen));
        assertEquals("40¥", shown(screen, R.id.tv_pay_money));
        tap(screen, R.id.tv_pay_ensure);
        // Confirming writes an unpaid order (ostatus 0, otype 3) for user 1 and show 2. The pay
        // screen it starts carries that order's oid as orderId.
        Row order = Store.find(store().orders, "uid", "1", "otype", "3", "pid", "2", "ostatus", "0");
        // The row is removed before the null check, so the store is restored even when a later
        // assertion fails.
        store().orders.remove(order);
        assertNotNull(order);
        assertEquals(order.get("oid"), started().getStringExtra("orderId"));
    }

    @Test
    public void aDanmuSentArrivesWithThePollAndTheFullScreenBarHidesAndShowsTheOverlay() throws Exception {
        fetchTodaysKey();
        loginAs("1");
        final Activity screen = open("1").get();
        tap(screen, R.id.iv_media_play);
        tap(screen, R.id.rl_tab_right);
        tap(screen, R.id.tv_live_send_danmu);
        send(screen, "danmu", "画得真好");
        Row sent = Store.find(store().danmu, "c", "画得真好");
        try {
            assertEquals("1", sent.get("uid"));
            final RecyclerView list = (RecyclerView) screen.findViewById(R.id.rcv_vod_comment);
            // A sent danmu is not shown at once but comes back through the poll, so the test waits
            // until the comment list holds it before checking that it is last in the overlay.
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return text(list).contains("画得真好");
                }
            });
            assertTrue(overlay(screen).endsWith("画得真好\n"));

            tap(screen, R.id.iv_media_fullscreen);
            View danmu = screen.findViewById(R.id.danmu_view);
            // In full screen the switch first hides the overlay and relabels itself danmu_open,
            // then shows the overlay again.
            tap(screen, R.id.tv_media_full_switch_danmu);
            assertEquals(View.GONE, danmu.getVisibility());
            assertEquals(screen.getString(R.string.danmu_open), shown(screen, R.id.tv_media_full_switch_danmu));
            tap(screen, R.id.tv_media_full_switch_danmu);
            assertEquals(View.VISIBLE, danmu.getVisibility());
            tap(screen, R.id.tv_media_full_send_danmu);
            send(screen, "danmu", "全屏也能发");
            assertEquals("1", Store.find(store().danmu, "c", "全屏也能发").get("uid"));
        } finally {
            store().danmu.remove(sent);
            store().danmu.remove(Store.find(store().danmu, "c", "全屏也能发"));
        }
    }

    @Test
    public void beforeItsDetailArrivesCollectAndShareDoNothing() {
        fetchTodaysKey();
        loginAs("1");
        // Here the room is opened directly with its first server reply held back, so it has no
        // show data; collect and share must then write no row and open no popup.
        PageCtrl.startLiveDetailActivity(host(), "1");
        Activity room = launchStartedWithFirstReplyHeld();
        tap(room, R.id.iv_live_collect);
        tap(room, R.id.iv_live_detail_share);
        assertNull(Store.find(store().collections, "uid", "1", "type", "3", "pid", "1"));
        assertNull(shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void theFullScreenCollectIconShowsWhetherTheShowIsCollected() {
        fetchTodaysKey();
        loginAs("1");
        Activity screen = open("1").get();
        TextView icon = (TextView) screen.findViewById(R.id.tv_media_full_collect);
        // Index 1 of getCompoundDrawables is the top drawable. Its resource must switch to
        // ic_video_collect_select as soon as the show is collected, without reopening the screen.
        assertEquals(R.drawable.ic_video_collect, shadowOf(icon.getCompoundDrawables()[1]).getCreatedFromResId());
        tap(screen, R.id.iv_live_collect);
        Row collected = Store.find(store().collections, "uid", "1", "type", "3", "pid", "1");
        store().collections.remove(collected);
        assertNotNull(collected);
        assertEquals(R.drawable.ic_video_collect_select, shadowOf(icon.getCompoundDrawables()[1]).getCreatedFromResId());
    }
}
