/*
 * Drives a course's comment tab through the real screens against the backend store. It checks that
 * a list longer than one page is fully loaded, and follows a logged-in user who posts, replies,
 * likes and reports. It also checks that a report while logged out opens the login screen, and
 * that a new comment's row does not take on a like from the row that held its place. Each test
 * that appends comment rows removes them in a finally block, so the store's seeded rows are what
 * the next test sees.
 */
package com.selrario.app.fragment.childFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.selrario.app.AppTest;
import com.selrario.app.R;
import com.selrario.app.activity.IndexActivity;
import com.selrario.app.utils.PageCtrl;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import backend.Store.Row;

/** D4: a course's comments: the list a page index at a time, post, reply, like and report. */
public class EduCommentFragmentTest extends AppTest {

    /**
     * The detail screen opened by comments(); later taps on its comment bar go through it.
     */
    private Activity course;

    /** The comments tab of the course, opened as a course row opens it; its list. */
    private RecyclerView comments(String eduId) {
        // A throwaway activity only serves as the context for the start call; the detail screen
        // that call started is then launched and kept in course.
        PageCtrl.startEducationDetailActivity(Robolectric.buildActivity(Activity.class).setup().get(), eduId);
        course = launchStarted();
        ((ViewPager) course.findViewById(R.id.vp_edu_detail)).setCurrentItem(2);
        settle();
        return (RecyclerView) course.findViewById(R.id.rcv_vod_comment);
    }

    private void write(String text) {
        // The input and send button sit in the dialog's own window, so they are looked up from its
        // decor view, not from the activity.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_dialog_comment)).setText(text);
        tap(dialog.findViewById(R.id.tv_dialog_comment_ensure));
    }

    @Test
    public void theListLoadsThePageAfterAFullOne() {
        // Appends 21 rows for course 3 (type "4", pid "3"); seeing all 21 in the adapter means the
        // page after the first full one was also fetched.
        List<Row> all = store().comments;
        for (int i = 0; i < 21; i++) {
            // cids from 1000 keep these rows apart from seeded ones, and ctime i gives each a
            // distinct time.
            all.add(new Row().with("cid", String.valueOf(1000 + i), "type", "4", "pid", "3", "uid", "1", "ccontent", "第" + i + "条",
                    "ctime", String.valueOf(i), "czan", "0", "ruid", "0"));
        }
        try {
            fetchTodaysKey();
            assertEquals(21, comments("3").getAdapter().getItemCount());
        } finally {
            // Cuts exactly the 21 appended rows off the tail, restoring the seeded list.
            all.subList(all.size() - 21, all.size()).clear();
        }
    }

    @Test
    public void aUserPostsRepliesLikesAndReports() {
        fetchTodaysKey();
        loginAs("1");
        // Sizes taken first: the posted comment is then stored at index before and the new report
        // at index reports.
        int before = store().comments.size(), reports = store().reports.size();
        try {
            RecyclerView list = comments("1");
            int shown = list.getAdapter().getItemCount();
            tap(course, R.id.ll_edu_comment);
            write("线条讲得清楚");
            // The new comment adds one row and appears at the top.
            assertEquals(shown + 1, list.getAdapter().getItemCount());
            assertTrue(text(list.getChildAt(0)).contains("线条讲得清楚"));
            assertEquals("1", store().comments.get(before).get("uid"));

            // Child 1 is the row under the new comment; its hint dialog's reply choice reopens the
            // comment dialog.
            list.getChildAt(1).performLongClick();
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_hint_reply));
            write("同意");
            // A reply is shown at the top as "@name:text".
            assertTrue(text(list.getChildAt(0)).contains("@用户0001:同意"));

            // The last visible row is expected to be this comment, so its stored czan must rise by
            // exactly one after the tap.
            Row liked = Store.find(store().comments, "ccontent", "适合入门");
            long zan = liked.num("czan");
            tap(list.getChildAt(list.getAdapter().getItemCount() - 1).findViewById(R.id.tv_item_comment_like));
            assertEquals(zan + 1, liked.num("czan"));

            // Cleared so the toast checked below can only come from the report.
            ShadowToast.reset();
            list.getChildAt(0).performLongClick();
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_hint_report));
            assertEquals(app.getString(R.string.success), ShadowToast.getTextOfLatestToast());
            assertEquals(reports + 1, store().reports.size());
            // The report carries type "4", the same type the course comments have.
            assertEquals("4", store().reports.get(reports).get("type"));
        } finally {
            // Removes everything appended from index before on, both the comment and the reply.
            store().comments.subList(before, store().comments.size()).clear();
        }
    }

    @Test
    public void reportingWhileLoggedOutOpensTheLogin() {
        fetchTodaysKey();
        int reports = store().reports.size();
        // No loginAs here, so choosing report must send the user to IndexActivity and store no
        // report.
        comments("1").getChildAt(0).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_hint_report));
        assertEquals(IndexActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(reports, store().reports.size());
    }

    @Test
    public void aLikedCommentsLookStaysWithIt() {
        fetchTodaysKey();
        loginAs("1");
        int before = store().comments.size();
        // Snapshots czan of every course-1 comment so the finally block can undo the like.
        List<Row> shown = Store.all(store().comments, "type", "4", "pid", "1");
        long[] zans = new long[shown.size()];
        for (int i = 0; i < zans.length; i++) {
            zans[i] = shown.get(i).num("czan");
        }
        try {
            RecyclerView list = comments("1");
            // Likes the top row, then posts; the post takes position 0, and its like control must
            // still be enabled.
            tap(list.getChildAt(0).findViewById(R.id.tv_item_comment_like));
            tap(course, R.id.ll_edu_comment);
            write("色彩讲得好");
            assertTrue(text(list.getChildAt(0)).contains("色彩讲得好"));
            assertTrue(list.getChildAt(0).findViewById(R.id.tv_item_comment_like).isEnabled());
        } finally {
            store().comments.subList(before, store().comments.size()).clear();
            // Lowers the course's ere field by one, matching the one post made here.
            Store.find(store().courses, "eid", "1").add("ere", -1);
            for (int i = 0; i < zans.length; i++) {
                shown.get(i).put("czan", String.valueOf(zans[i]));
            }
        }
    }
}
