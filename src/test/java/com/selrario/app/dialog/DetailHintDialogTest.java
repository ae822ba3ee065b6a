/*
 * Tests a row in the comment list of news 1 and the menu that its long press shows. firstRow opens
 * the list once and caches the screen, and menu long-presses that row, taps one entry and checks
 * that the dialog closed. The tests then read the clipboard, the toast text and the Store's
 * comment and report lists. Each change made to the shared Store is undone at the end.
 */
package com.selrario.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrario.app.AppTest;
import com.selrario.app.R;
import com.selrario.app.activity.IndexActivity;
import com.selrario.app.activity.NewsCommentsActivity;
import com.selrario.app.utils.PageCtrl;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** J2: a comment's like, and the long-press menu: reply, copy and report. */
public class DetailHintDialogTest extends AppTest {

    private NewsCommentsActivity comments;

    /** The comment list of news 1, newest first: "期待下一期" by 微信用户 is the first row. */
    private View firstRow() {
        // The list is reached by tapping the article's comment count, and only on the first call.
        if (comments == null) {
            PageCtrl.startNewsDetailActivity(host(), "1");
            tap(launchStarted(), R.id.tv_news_detail_comment_num);
            comments = (NewsCommentsActivity) launchStarted();
        }
        // Child 0 is the first row on screen, which the checks below treat as comment 3.
        return ((RecyclerView) comments.findViewById(R.id.rcv_comment)).getChildAt(0);
    }

    /** Long-presses the first comment and taps the menu entry. */
    private void menu(int entry) {
        firstRow().performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        tap(menu.findViewById(entry));
        assertFalse(menu.isShowing());
    }

    @Test
    public void aCommentTakesOneLikeAndItsMenuRepliesCopiesAndReports() {
        fetchTodaysKey();
        loginAs("1");
        final Store.Row comment = Store.find(store().comments, "cid", "3");
        final long likes = comment.num("czan");
        TextView like = (TextView) firstRow().findViewById(R.id.tv_item_comment_like);
        // A tap raises the label by one at once and disables it, so a comment takes only one like
        // from this screen.
        tap(like);
        assertEquals(String.valueOf(likes + 1), like.getText().toString());
        assertFalse(like.isEnabled());
        // The label changes before the Store does, so the stored count is polled until it shows
        // the like, then put back.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return comment.num("czan") == likes + 1;
            }
        });
        comment.add("czan", -1);

        // Copy puts the comment text on the clipboard and shows the copy toast.
        menu(R.id.tv_dialog_hint_copy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("期待下一期", clipboard.getText().toString());
        assertEquals(app.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());

        int reports = store().reports.size();
        // Report appends one report row whose rpid is the comment's cid, 3.
        menu(R.id.tv_dialog_hint_report);
        assertEquals(reports + 1, store().reports.size());
        assertEquals("3", store().reports.get(reports).get("rpid"));
        assertEquals(app.getString(R.string.success), ShadowToast.getTextOfLatestToast());

        // Reply opens the same comment dialog. The sent reply stores the first comment's author as
        // ruid and appears in the row as @name:text.
        menu(R.id.tv_dialog_hint_reply);
        CommentDialogFragment dialog = (CommentDialogFragment) comments.getSupportFragmentManager().findFragmentByTag("comment");
        ((EditText) dialog.getView().findViewById(R.id.et_dialog_comment)).setText("谢谢");
        tap(dialog.getView().findViewById(R.id.tv_dialog_comment_ensure));
        Store.Row reply = Store.find(store().comments, "ccontent", "谢谢");
        try {
            assertEquals("2", reply.get("ruid"));
            assertTrue(text(firstRow()).contains("@微信用户:谢谢"));
        } finally {
            store().comments.remove(reply);
            // remove with an int drops the entry at that position, which is the row that the
            // report appended at index reports.
            store().reports.remove(reports);
            // nre of news 1 is stepped back by one to undo the count the reply added.
            Store.find(store().news, "nid", "1").add("nre", -1);
        }
    }

    @Test
    public void reportingWhileLoggedOutOpensTheLogin() {
        fetchTodaysKey();
        int reports = store().reports.size();
        // Logged out, report opens IndexActivity and stores nothing.
        menu(R.id.tv_dialog_hint_report);
        assertEquals(IndexActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(reports, store().reports.size());
    }
}
