/*
 * Drives EducationDetailActivity, the course page, against the Store's course, chapter, collection
 * and order rows. A course is opened through PageCtrl, and the intent it started is then launched.
 * Page 1 of the page's ViewPager holds the lesson list and page 2 the comments. Course 1 plays a
 * tapped lesson at once. Course 2 costs 60 and shows the pay view until an order for it is marked
 * paid; after that its lessons play from their chapter URLs. Rows changed by a test are restored
 * in finally.
 */
package com.selrario.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ksyun.media.player.KSYTextureView;
import com.selrario.app.AppTest;
import com.selrario.app.R;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.view.CustomVodTextureView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import backend.Store.Row;

/** D2-D3 (and I1 for courses): a course's page, and playing its lessons behind the paid gate. */
public class EducationDetailActivityTest extends AppTest {

    /** The course as a course row opens it. */
    private EducationDetailActivity open(String eduId) {
        // Starts the course from a fresh Activity built just for this call, then launches whatever
        // PageCtrl started.
        PageCtrl.startEducationDetailActivity(Robolectric.buildActivity(Activity.class).setup().get(), eduId);
        return (EducationDetailActivity) launchStarted();
    }

    /**
     * Returns the text of the TextView with this id; it throws ClassCastException if the view is
     * not a TextView.
     */
    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static CustomVodTextureView player(Activity course) {
        return (CustomVodTextureView) course.findViewById(R.id.texture_edu_detail);
    }

    /**
     * Lesson rows exist only once page 1 of the pager is shown and laid out. So the page is
     * switched and settled before the child at index is tapped, counting from 0 among the children
     * on screen.
     */
    private void tapLesson(Activity course, int index) {
        ((ViewPager) course.findViewById(R.id.vp_edu_detail)).setCurrentItem(1);
        settle();
        tap(((RecyclerView) course.findViewById(R.id.rcv_edu_class)).getChildAt(index));
    }

    @Test
    public void aCourseShowsItsIntroLessonsAndCommentsAndIsLikedCollectedAndShared() {
        fetchTodaysKey();
        loginAs("1");
        EducationDetailActivity course = open("1");
        Row row = Store.find(store().courses, "eid", "1");
        assertEquals(row.get("ehit") + "人学习", shown(course, R.id.tv_edu_hit));
        assertEquals(row.get("ere"), shown(course, R.id.tv_edu_comment));
        // The intro HTML is compared with what the WebView last received through
        // loadDataWithBaseURL.
        assertEquals(row.get("contents"), shadowOf((WebView) course.findViewById(R.id.wv_edu_detail)).getLastLoadDataWithBaseURL().data);
        assertEquals(Store.all(store().chapters, "eid", "1").size(), ((RecyclerView) course.findViewById(R.id.rcv_edu_class)).getAdapter().getItemCount());
        ((ViewPager) course.findViewById(R.id.vp_edu_detail)).setCurrentItem(2);
        settle();
        assertTrue(text(course.findViewById(R.id.rcv_vod_comment)).contains("适合入门"));

        // The like count is read from the Store row before the tap, so both the server-side
        // increment and the displayed number can be checked as likes + 1.
        long likes = row.num("ezan");
        tap(course, R.id.tv_edu_zan);
        assertEquals(likes + 1, row.num("ezan"));
        assertEquals(String.valueOf(likes + 1), shown(course, R.id.tv_edu_zan_num));

        // Collect toggles: the first tap adds a type 4 collection row for user 1 and course 1, and
        // the second tap removes it.
        tap(course, R.id.tv_edu_collect);
        assertTrue(Store.find(store().collections, "uid", "1", "type", "4", "pid", "1") != null);
        tap(course, R.id.tv_edu_collect);
        assertNull(Store.find(store().collections, "uid", "1", "type", "4", "pid", "1"));

        tap(course, R.id.iv_edu_detail_more);
        // The more button opens a popup whose content starts with the coupon heading, and its
        // cancel button must close it.
        PopupWindow coupons = shadowOf(app).getLatestPopupWindow();
        assertTrue(text(coupons.getContentView()).startsWith("优惠券"));
        tap(coupons.getContentView().findViewById(R.id.iv_coupon_cancel));
        assertFalse(coupons.isShowing());

        tap(course, R.id.iv_media_share);
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_share_wechat));
        assertEquals("WEIXIN分享成功", ShadowToast.getTextOfLatestToast());
        tap(course, R.id.iv_edu_detail_share);
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        // The share text must start with the platform label, then the course share URL on the test
        // server with id=1, then the course name.
        assertTrue(shareTo(R.id.tv_share_qq).startsWith("QQ " + server.url() + "api/html/shareedu.php?id=1 title=" + row.get("ename") + " "));
    }

    @Test
    public void collectingWhileLoggedOutOpensTheLogin() {
        fetchTodaysKey();
        EducationDetailActivity course = open("1");
        int collections = store().collections.size();
        tap(course, R.id.tv_edu_collect);
        // While logged out, collect starts the login screen and adds no collection row.
        assertEquals(IndexActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(collections, store().collections.size());
    }

    @Test
    public void aFreeCoursePlaysAChosenLessonAtOnce() {
        fetchTodaysKey();
        EducationDetailActivity course = open("1");
        assertEquals("开始学习", shown(course, R.id.tv_edu_play));
        tapLesson(course, 1);
        assertTrue(player(course).isPlaying());
    }

    @Test
    public void aPaidCourseSendsALoggedOutUserToTheLogin() {
        fetchTodaysKey();
        EducationDetailActivity course = open("2");
        tap(course, R.id.ll_edu_bottom);
        assertEquals(IndexActivity.class.getName(), started().getComponent().getClassName());
        assertFalse(player(course).isPlaying());
    }

    @Test
    public void aPaidCourseOffersItsPriceItsOrderAndPlaysOnlyOnceTheOrderIsPaid() throws Exception {
        // Chapter 6 is the third lesson of course 2; its URL is saved so the finally block can
        // restore it.
        Row third = Store.find(store().chapters, "ecid", "6");
        String url = third.get("ecurl");
        fetchTodaysKey();
        loginAs("1");
        EducationDetailActivity course = open("2");
        assertEquals("立即购买", shown(course, R.id.tv_edu_play));
        assertEquals("¥60", shown(course, R.id.tv_edu_money));
        tapLesson(course, 0);
        // Tapping a lesson of an unpaid course shows the pay view with the price and does not
        // start playback.
        assertTrue(course.findViewById(R.id.view_vod_pay).isShown());
        assertEquals("60", shown(course, R.id.tv_pay_money));
        assertFalse(player(course).isPlaying());

        tap(course, R.id.tv_pay_ensure);
        Intent started = started();
        // The started intent carries the new order's id, which is used to find the order row the
        // app created.
        Row order = Store.find(store().orders, "oid", started.getStringExtra("orderId"));
        try {
            assertEquals(OrderDetailActivity.class.getName(), started.getComponent().getClassName());
            // The joined fields read user 1, order type 4, course 2 and status 0, meaning not yet
            // paid.
            assertEquals("1 4 2 0", order.get("uid") + " " + order.get("otype") + " " + order.get("pid") + " " + order.get("ostatus"));
            OrderDetailActivity pay = launch(OrderDetailActivity.class, started);
            assertEquals("国画入门课程2", shown(pay, R.id.tv_order_detail_title));
            assertEquals("¥60", shown(pay, R.id.tv_order_detail_money));

            // Marking the order paid in the Store and reopening the course must turn the button
            // into start learning and let playback begin.
            order.put("ostatus", "1");
            course = open("2");
            assertEquals("开始学习", shown(course, R.id.tv_edu_play));
            tap(course, R.id.ll_edu_bottom);
            assertTrue(player(course).isPlaying());
            // Points the third lesson at a stream on the test server so that the player's source
            // can be checked.
            third.put("ecurl", server.url() + "static/lesson3.m3u8");
            course = open("2");
            tapLesson(course, 2);
            // Reads the player's private dataSource field by reflection to see which URL the
            // tapped lesson set.
            Field source = KSYTextureView.class.getDeclaredField("dataSource");
            source.setAccessible(true);
            assertEquals(server.url() + "static/lesson3.m3u8", source.get(course.findViewById(R.id.texture_vod)));
        } finally {
            // Removing the order and restoring the URL keeps later tests from seeing course 2 as
            // paid.
            store().orders.remove(order);
            third.put("ecurl", url);
        }
    }

    @Test
    public void beforeItsDetailArrivesLikeCollectAndShareDoNothing() {
        fetchTodaysKey();
        loginAs("1");
        PageCtrl.startEducationDetailActivity(host(), "1");
        // The course's first reply is held back, so the taps below land before the detail has
        // loaded; none of them may collect or open a popup.
        Activity course = launchStartedWithFirstReplyHeld();
        tap(course, R.id.tv_edu_zan);
        tap(course, R.id.tv_edu_collect);
        tap(course, R.id.iv_edu_detail_share);
        assertNull(Store.find(store().collections, "uid", "1", "type", "4", "pid", "1"));
        assertNull(shadowOf(app).getLatestPopupWindow());
    }
}
