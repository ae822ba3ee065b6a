package com.selrario.app.fragment.childFragment;

import static com.selrario.app.fragment.childFragment.VodCommentFragmentTest.badge;
import static com.selrario.app.fragment.childFragment.VodCommentFragmentTest.row;
import static com.selrario.app.fragment.childFragment.VodCommentFragmentTest.send;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrario.app.AppTest;
import com.selrario.app.R;
import com.selrario.app.utils.PageCtrl;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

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
        int reports = store().reports.size();
        PageCtrl.startLiveRecordDetailActivity(host(), "6");
        Activity screen = launchStarted();
        tap(screen, R.id.rl_tab_right);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rcv_vod_comment);
        try {
            tap(screen, R.id.ll_vod_comment);
            send(screen, "comment", "回放很清楚");
            assertEquals(count + 1, live.num("lre"));
            assertEquals(String.valueOf(count + 1), badge(screen));
            View mine = row(list, "回放很清楚");

            tap(mine.findViewById(R.id.tv_item_comment_like));
            assertEquals("1", Store.find(store().comments, "ccontent", "回放很清楚").get("czan"));

            mine.performLongClick();
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_hint_reply));
            send(screen, "comment", "同意");
            row(list, "@用户0001:同意");
            assertEquals(String.valueOf(count + 2), badge(screen));

            list.getChildAt(0).performLongClick();
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_hint_report));
            assertEquals(reports + 1, store().reports.size());
            assertEquals("3", store().reports.get(reports).get("type"));
        } finally {
            store().comments.removeAll(Store.all(store().comments, "type", "3", "pid", "6"));
            live.put("lre", String.valueOf(count));
        }
    }
}
