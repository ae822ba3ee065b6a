/*
 * Drives the VOD detail screen end to end against the test backend's Store and reads back both the
 * views and the rows the screen changed. The static helpers shown and playing read a TextView's
 * text and the KSYTextureView's play state, and nothingQueued checks the main looper for leftover
 * work. Tests that change shared rows, such as an order, undo the change in a finally block so
 * later tests see the seeded data.
 */
package com.selrario.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ksyun.media.player.KSYTextureView;
import com.selrario.app.AppTest;
import com.selrario.app.R;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.view.VideoTabView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.Store;
import backend.Store.Row;

/** E4: watching a VOD, its intro, like, collect and share, and the free or paid gate of its player. */
public class VodDetailActivityTest extends AppTest {

    /**
     * Asks PageCtrl to start the detail page for the id, then hands back the screen that
     * launchStarted brings up.
     */
    private Activity open(String vodId) {
        PageCtrl.startVodDetailActivity(host(), vodId);
        return launchStarted();
    }

    public static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static boolean playing(Activity screen) {
        return ((KSYTextureView) screen.findViewById(R.id.texture_vod)).isPlaying();
    }

    @Test
    public void aFreeVideoPlaysAndTakesLikesCollectionsAndShares() {
        fetchTodaysKey();
        Row vod = Store.find(store().vods, "vid", "4");
        // The counts are read before the screen opens, so the checks below can expect exactly one
        // more view and one more like.
        long hits = vod.num("vhit"), likes = vod.num("vzan");
        Activity screen = open("4");
        assertEquals("讲座视频第4集", shown(screen, R.id.tv_vod_detail_title));
        // Opening the page counts as one view, so the browse label shows the stored vhit plus one;
        // for example, 120 stored shows 121.
        assertEquals(String.valueOf(hits + 1), shown(screen, R.id.tv_introduc_browse));
        assertEquals(vod.get("vre"), shown(screen, R.id.tv_tab_right_news));
        assertEquals(screen.getString(R.string.video_play), shown(screen, R.id.tv_vod_play));

        // For a free video, the bottom bar starts playback at once.
        tap(screen, R.id.ll_vod_bottom);
        assertTrue(playing(screen));

        tap(screen, R.id.tv_vod_zan);
        // The like is checked both in the Store row and on the label, and the like button must be
        // disabled afterwards.
        assertEquals(likes + 1, vod.num("vzan"));
        assertEquals(String.valueOf(likes + 1), shown(screen, R.id.tv_introduc_like));
        assertFalse(screen.findViewById(R.id.tv_vod_zan).isEnabled());

        // Collecting while logged out opens IndexActivity instead of saving. After loginAs, the
        // same button adds a type 2 collection row for this video, and a further tap removes it.
        tap(screen, R.id.tv_vod_collect);
        assertEquals(IndexActivity.class.getName(), started().getComponent().getClassName());
        loginAs("1");
        tap(screen, R.id.tv_vod_collect);
        assertNotNull(Store.find(store().collections, "uid", "1", "type", "2", "pid", "4"));
        tap(screen, R.id.tv_vod_collect);
        assertNull(Store.find(store().collections, "uid", "1", "type", "2", "pid", "4"));

        // Share must show a popup window.
        tap(screen, R.id.iv_vod_detail_share);
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
    }

    @Test
    public void aPaidVideoAsksForALoginThenForPaymentAndPlaysOncePaid() {
        fetchTodaysKey();
        Activity screen = open("6");
        // A paid video shows the buy text and its price in place of the play label.
        assertEquals(screen.getString(R.string.edu_buy), shown(screen, R.id.tv_vod_play));
        assertEquals("50", shown(screen, R.id.tv_vod_money));
        // Logged out, the bottom bar opens IndexActivity and leaves the player stopped.
        tap(screen, R.id.ll_vod_bottom);
        assertEquals(IndexActivity.class.getName(), started().getComponent().getClassName());
        assertFalse(playing(screen));

        loginAs("1");
        // A fresh screen is opened after loginAs. The bar now shows the pay panel with the same
        // price instead of playing.
        screen = open("6");
        tap(screen, R.id.ll_vod_bottom);
        assertFalse(playing(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_vod_pay).getVisibility());
        assertEquals("50", shown(screen, R.id.tv_pay_money));
        // Confirming payment leaves an unpaid order row with ostatus 0 and opens
        // OrderDetailActivity.
        tap(screen, R.id.tv_pay_ensure);
        Row order = Store.find(store().orders, "uid", "1", "otype", "2", "pid", "6", "ostatus", "0");
        try {
            assertEquals(OrderDetailActivity.class.getName(), started().getComponent().getClassName());
            // Marking the order paid and reopening the screen is what lets the bar start playback.
            // The finally block removes the order whether or not the checks pass.
            order.put("ostatus", "1");
            screen = open("6");
            tap(screen, R.id.ll_vod_bottom);
            assertTrue(playing(screen));
        } finally {
            store().orders.remove(order);
        }
    }

    @Test
    public void beforeItsDetailArrivesLikeCollectAndShareDoNothing() {
        fetchTodaysKey();
        loginAs("1");
        long likes = Store.find(store().vods, "vid", "4").num("vzan");
        PageCtrl.startVodDetailActivity(host(), "4");
        // The first backend reply is held back, so every tap below lands before the video's detail
        // exists. None of them may change the like count, add a collection or show a popup.
        Activity screen = launchStartedWithFirstReplyHeld();
        tap(screen, R.id.tv_vod_zan);
        tap(screen, R.id.tv_vod_collect);
        tap(screen, R.id.iv_vod_detail_share);
        assertEquals(likes, Store.find(store().vods, "vid", "4").num("vzan"));
        assertNull(Store.find(store().collections, "uid", "1", "type", "2", "pid", "4"));
        assertNull(shadowOf(app).getLatestPopupWindow());
    }

    /** Nothing is left queued on the main thread once the page has gone and the queue has run. */
    public static void nothingQueued() {
        // Runs every main-thread task due within ten seconds. A next scheduled time of zero
        // afterwards means nothing is left waiting, so a task that keeps reposting itself after
        // the page has gone fails this check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void leavingAPlayingVideoStopsItsSeekBarLoop() {
        fetchTodaysKey();
        Activity screen = open("4");
        tap(screen, R.id.ll_vod_bottom);
        assertTrue(playing(screen));
        // Leaving while the video plays must stop the repeating seek bar update, which
        // nothingQueued then confirms.
        screen.onBackPressed();
        nothingQueued();
    }

    @Test
    public void aVideoComesBackPausedOrPlayingAsItWasLeft() {
        fetchTodaysKey();
        PageCtrl.startVodDetailActivity(host(), "4");
        // The controller is built by hand from the started intent so the test can drive pause and
        // resume itself.
        ActivityController<VodDetailActivity> page = Robolectric.buildActivity(VodDetailActivity.class, started()).setup();
        settle();
        Activity screen = page.get();
        // A video that was never started stays stopped across pause and resume.
        page.pause().resume();
        assertFalse(playing(screen));
        tap(screen, R.id.ll_vod_bottom);
        // Started and then paused by the user, the video must come back still paused.
        tap(screen, R.id.iv_media_pause);
        page.pause().resume();
        assertFalse(playing(screen));
        // After unpausing, a pause and resume cycle must bring it back playing.
        tap(screen, R.id.iv_media_pause);
        page.pause().resume();
        assertTrue(playing(screen));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void theTabsTakeTheirStyledTextSizesAsPixels() {
        // The tab sizes arrive as sp attributes. At xhdpi the scale is 2, so 16sp becomes 32 px
        // and 13sp becomes 26 px.
        AttributeSet sizes = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tab_select_text_size, "16sp").addAttribute(R.attr.tab_unselect_text_size, "13sp").build();
        VideoTabView tabs = new VideoTabView(host(), sizes);
        TextView left = (TextView) tabs.findViewById(R.id.tv_tab_left_title), right = (TextView) tabs.findViewById(R.id.tv_tab_right_title);
        assertEquals(32f, left.getTextSize(), 0.5f);
        assertEquals(26f, right.getTextSize(), 0.5f);
        // With false the sizes swap: the left title gets the unselected 26 px and the right title
        // the selected 32 px.
        tabs.setTextSize(false);
        assertEquals(26f, left.getTextSize(), 0.5f);
        assertEquals(32f, right.getTextSize(), 0.5f);
        Activity screen = open("4");
        // On the detail screen itself, the left tab title is 30 px, which is 15sp at this density.
        assertEquals(30f, ((TextView) screen.findViewById(R.id.tv_tab_left_title)).getTextSize(), 0.5f);
    }
}
