/*
 * Exercises the comment dialog on news 2 in three states: logged in with a bound phone, logged
 * out, and logged in as a user without a phone. The send helper opens the article and its dialog
 * on first use and keeps both in fields, so a second send in the same test types into the same
 * dialog. Each test compares the size of the Store's comment list before and after.
 */
package com.selrario.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.PopupWindow;

import com.selrario.app.AppTest;
import com.selrario.app.R;
import com.selrario.app.activity.IndexActivity;
import com.selrario.app.activity.NewsDetailActivity;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.view.BindPhonePopWindow;

import org.junit.Test;

import backend.Store;

/** J1: the comment dialog sends only for a logged-in user with a bound phone. */
public class CommentDialogFragmentTest extends AppTest {

    private NewsDetailActivity detail;
    private CommentDialogFragment dialog;

    /** Opens the article's comment dialog and taps send with the text. */
    private void send(String text) {
        // Only the first call opens the article and finds the dialog by its "comment" tag; later
        // calls reuse both.
        if (detail == null) {
            PageCtrl.startNewsDetailActivity(host(), "2");
            detail = (NewsDetailActivity) launchStarted();
            tap(detail, R.id.tv_news_comment);
            dialog = (CommentDialogFragment) detail.getSupportFragmentManager().findFragmentByTag("comment");
        }
        ((EditText) dialog.getView().findViewById(R.id.et_dialog_comment)).setText(text);
        tap(dialog.getView().findViewById(R.id.tv_dialog_comment_ensure));
    }

    @Test
    public void emptyTextStaysAndTypedTextIsSentAndShown() {
        fetchTodaysKey();
        loginAs("1");
        int comments = store().comments.size();
        // Empty text must leave the dialog open and add no comment.
        send("");
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(comments, store().comments.size());
        send("写得好");
        Store.Row posted = Store.find(store().comments, "ccontent", "写得好");
        try {
            assertEquals("2", posted.get("pid"));
            // A sent comment closes the dialog and appears in the article's text.
            assertNull(dialog.getDialog());
            assertTrue(text(detail).contains("写得好"));
        } finally {
            store().comments.remove(posted);
            // Cleanup removes the posted row and steps nre of news 2 back by one, so the shared
            // Store is as it was before.
            Store.find(store().news, "nid", "2").add("nre", -1);
        }
    }

    @Test
    public void notLoggedInOpensTheLogin() {
        fetchTodaysKey();
        int comments = store().comments.size();
        send("游客评论");
        // Logged out, send opens IndexActivity and closes the dialog without storing anything.
        assertEquals(IndexActivity.class.getName(), started().getComponent().getClassName());
        assertNull(dialog.getDialog());
        assertEquals(comments, store().comments.size());
    }

    @Test
    public void noBoundPhoneOpensTheBindPopup() {
        fetchTodaysKey();
        loginAs("2");
        int comments = store().comments.size();
        send("没有手机");
        // User 2 gets the bind-phone popup instead. No comment is stored and no screen is started.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup instanceof BindPhonePopWindow);
        assertTrue(popup.isShowing());
        assertEquals(comments, store().comments.size());
        assertNull(started());
    }
}
