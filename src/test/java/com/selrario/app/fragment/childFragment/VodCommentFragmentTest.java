/*
 * Holds the shared comment helpers and the VOD comment tests. postLikeReplyAndReport opens the
 * comment bar, sends a comment, likes it, replies to it and reports the reply. At each step it
 * checks the store and the tab badge, which should follow the item's count field. The live replay
 * test reuses it with its own count field and report type. The other tests check that a list of
 * more than one page is fully loaded and that a long press gives only the long-press callback, not
 * a click as well.
 */
package com.selrario.app.fragment.childFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import com.selrario.app.AppTest;
import com.selrario.app.R;
import com.selrario.app.adapter.VodCommentAdapter;
import com.selrario.app.utils.PageCtrl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;
import backend.Store.Row;

/** E5: the comment tab of a VOD: post, reply (the count goes up), like and report. */
public class VodCommentFragmentTest extends AppTest {

    /** Types the text in the open comment dialog and sends it. */
    public static void send(Activity screen, String tag, String text) {
        // The comment dialog is a fragment found by its tag, and its view holds the input and the
        // send button.
        View dialog = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(tag).getView();
        ((EditText) dialog.findViewById(R.id.et_dialog_comment)).setText(text);
        dialog.findViewById(R.id.tv_dialog_comment_ensure).performClick();
        settle();
    }

    /**
     * Waits until the top row holds the text and returns that row, so new comments and replies are
     * expected at position 0.
     */
    public static View row(final RecyclerView list, final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > 0 && text(list.getChildAt(0)).contains(text);
            }
        });
        return list.getChildAt(0);
    }

    /**
     * The badge on the right tab shows the comment count as text.
     */
    public static String badge(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_tab_right_news)).getText().toString();
    }

    /**
     * Posts the text from the comment bar, likes it, replies to it and reports the reply, checking that each
     * reaches the server and that the tab's count follows the item's count field.
     */
    public static void postLikeReplyAndReport(Activity screen, Row item, String countField, String text, String reply, String reportType) {
        // count and reports are read before any action, so each later check is a fixed step up
        // from them.
        long count = item.num(countField);
        int reports = store().reports.size();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rcv_vod_comment);
        screen.findViewById(R.id.ll_vod_comment).performClick();
        settle();
        send(screen, "comment", text);
        View mine = row(list, text);
        // Posting raises the item's count field and the badge by one.
        assertEquals(count + 1, item.num(countField));
        assertEquals(String.valueOf(count + 1), badge(screen));

        mine.findViewById(R.id.tv_item_comment_like).performClick();
        settle();
        // A new comment starts at zero, so one like must leave its czan at "1".
        assertEquals("1", Store.find(store().comments, "ccontent", text).get("czan"));

        // The reply goes through the row's hint dialog, which reopens the comment dialog under the
        // same tag.
        mine.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_hint_reply).performClick();
        settle();
        send(screen, "comment", reply);
        row(list, "@用户0001:" + reply);
        assertTrue("the reply's row keeps no like of the row shown there before",
                list.getChildAt(0).findViewById(R.id.tv_item_comment_like).isEnabled());
        // The reply raises the count again, to two above the start.
        assertEquals(String.valueOf(count + 2), badge(screen));

        // The reply now sits at position 0 and is the comment that gets reported.
        list.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_hint_report).performClick();
        settle();
        assertEquals(reports + 1, store().reports.size());
        // The report type tells which kind of item was reported: "2" for a VOD, "3" for a replay.
        assertEquals(reportType, store().reports.get(reports).get("type"));
    }

    @Test
    public void theListLoadsThePageAfterAFullOne() {
        java.util.List<Row> all = store().comments;
        for (int i = 0; i < 21; i++) {
            // 21 rows on VOD 5 with cids from 2000; all of them appearing means the page after the
            // first full one was fetched too.
            all.add(new Row().with("cid", String.valueOf(2000 + i), "type", "2", "pid", "5", "uid", "1", "ccontent", "第" + i + "条",
                    "ctime", String.valueOf(i), "czan", "0", "ruid", "0"));
        }
        try {
            fetchTodaysKey();
            PageCtrl.startVodDetailActivity(host(), "5");
            Activity screen = launchStarted();
            tap(screen, R.id.rl_tab_right);
            settle();
            assertEquals(21, ((RecyclerView) screen.findViewById(R.id.rcv_vod_comment)).getAdapter().getItemCount());
        } finally {
            // Removes only the 21 appended tail rows.
            all.subList(all.size() - 21, all.size()).clear();
        }
    }

    @Test
    public void aCommentIsPostedRepliedToLikedAndReported() {
        fetchTodaysKey();
        loginAs("1");
        Row vod = Store.find(store().vods, "vid", "2");
        long count = vod.num("vre");
        PageCtrl.startVodDetailActivity(host(), "2");
        Activity screen = launchStarted();
        tap(screen, R.id.rl_tab_right);
        try {
            postLikeReplyAndReport(screen, vod, "vre", "想看下一集", "我也是", "2");
        } finally {
            // Removes every type-2 comment on VOD 2 and restores vre from the saved count.
            store().comments.removeAll(Store.all(store().comments, "type", "2", "pid", "2"));
            vod.put("vre", String.valueOf(count));
        }
    }

    @Test
    public void aLongPressOnACommentIsNotAlsoAClick() {
        fetchTodaysKey();
        PageCtrl.startVodDetailActivity(host(), "1");
        Activity screen = launchStarted();
        tap(screen, R.id.rl_tab_right);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rcv_vod_comment);
        final List<String> calls = new ArrayList<>();
        ((VodCommentAdapter) list.getAdapter()).setOnVodCommentClickListener(new VodCommentAdapter.VodCommentListener() {
            @Override
            public void onItemClick(String vodId) {
                calls.add("click");
            }

            @Override
            public void onLongItemClick(String content, String userId, String commentId) {
                calls.add("long press");
            }

            @Override
            public void onZanClick(String commentId) {
            }
        });
        View row = list.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // A touch goes down at (5,5), and the main looper idles 500ms past the long-press timeout
        // so the long press fires before the finger lifts.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 500));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        settle();
        // Only the long press may be recorded; a click on lift would add a second entry.
        assertEquals(Arrays.asList("long press"), calls);
    }
}
