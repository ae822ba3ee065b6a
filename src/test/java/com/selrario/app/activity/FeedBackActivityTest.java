/*
 * Checks that FeedBackActivity ignores a commit with empty text and keeps the screen open. It then
 * checks that a typed message is stored with user id 1, shows the success toast and finishes the
 * screen.
 */
package com.selrario.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.selrario.app.AppTest;
import com.selrario.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** H12: feedback reaches the server; empty text is not sent. */
public class FeedBackActivityTest extends AppTest {

    @Test
    public void feedbackIsSentAndEmptyTextIgnored() {
        fetchTodaysKey();
        loginAs("1");
        FeedBackActivity feedback = launch(FeedBackActivity.class);
        // This is the feedback count before the taps: the empty commit must leave it unchanged,
        // and the row at index sent is the one this test adds.
        int sent = store().feedback.size();
        tap(feedback, R.id.tv_feed_commit);
        assertEquals(sent, store().feedback.size());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et_feedback_deal)).setText("希望多些书法课");
        tap(feedback, R.id.tv_feed_commit);
        Store.Row row = store().feedback.get(sent);
        assertEquals("1 希望多些书法课", row.get("uid") + " " + row.get("c"));
        assertEquals(feedback.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }
}
