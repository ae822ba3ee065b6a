/*
 * Runs the shared post, like, reply and report flow from VodCommentFragmentTest on the comment tab
 * of live replay 6, using the lre count field and comment type "3". The finally block removes
 * every type-3 comment on pid 6 and puts lre back, so the store is left as seeded.
 */
package com.selrario.app.fragment.childFragment;

import static com.selrario.app.fragment.childFragment.VodCommentFragmentTest.postLikeReplyAndReport;

import android.app.Activity;

import com.selrario.app.AppTest;
import com.selrario.app.R;
import com.selrario.app.utils.PageCtrl;

import org.junit.Test;

import backend.Store;
import backend.Store.Row;

/** E7: the comment tab of a live replay: post, reply (the count goes up), like and report. */
public class LiveCommentFragmentTest extends AppTest {

    @Test
    public void aReplayCommentIsPostedRepliedToLikedAndReported() {
        fetchTodaysKey();
        loginAs("1");
        Row live = Store.find(store().lives, "lid", "6");
        long count = live.num("lre");
        PageCtrl.startLiveRecordDetailActivity(host(), "6");
        Activity screen = launchStarted();
        // The right tab holds the comment list and bar the shared flow looks up.
        tap(screen, R.id.rl_tab_right);
        try {
            postLikeReplyAndReport(screen, live, "lre", "回放很清楚", "同意", "3");
        } finally {
            store().comments.removeAll(Store.all(store().comments, "type", "3", "pid", "6"));
            // Restoring the saved count undoes both raises the flow checks, one for the post and
            // one for the reply.
            live.put("lre", String.valueOf(count));
        }
    }
}
