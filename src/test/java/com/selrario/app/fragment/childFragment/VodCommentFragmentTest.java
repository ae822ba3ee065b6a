package com.selrario.app.fragment.childFragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrario.app.AppTest;
import com.selrario.app.R;
import com.selrario.app.utils.PageCtrl;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;
import backend.Store.Row;

/** E5: the comment tab of a VOD: post, reply (the count goes up), like and report. */
public class VodCommentFragmentTest extends AppTest {

    /** Types the text in the open comment dialog and sends it. */
    public static void send(Activity screen, String tag, String text) {
        View dialog = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(tag).getView();
        ((EditText) dialog.findViewById(R.id.et_dialog_comment)).setText(text);
        dialog.findViewById(R.id.tv_dialog_comment_ensure).performClick();
        settle();
    }

    public static View row(final RecyclerView list, final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > 0 && text(list.getChildAt(0)).contains(text);
            }
        });
        return list.getChildAt(0);
    }

    public static String badge(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_tab_right_news)).getText().toString();
    }

    @Test
    public void theListLoadsThePageAfterAFullOne() {
        java.util.List<Row> all = store().comments;
        for (int i = 0; i < 21; i++) {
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
            all.subList(all.size() - 21, all.size()).clear();
        }
    }

    @Test
    public void aCommentIsPostedRepliedToLikedAndReported() {
        fetchTodaysKey();
        loginAs("1");
        Row vod = Store.find(store().vods, "vid", "2");
        long count = vod.num("vre");
        int reports = store().reports.size();
        PageCtrl.startVodDetailActivity(host(), "2");
        Activity screen = launchStarted();
        tap(screen, R.id.rl_tab_right);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rcv_vod_comment);
        try {
            tap(screen, R.id.ll_vod_comment);
            send(screen, "comment", "想看下一集");
            View mine = row(list, "想看下一集");
            assertEquals(count + 1, vod.num("vre"));
            assertEquals(String.valueOf(count + 1), badge(screen));

            tap(mine.findViewById(R.id.tv_item_comment_like));
            assertEquals("1", Store.find(store().comments, "ccontent", "想看下一集").get("czan"));

            mine.performLongClick();
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_hint_reply));
            send(screen, "comment", "我也是");
            row(list, "@用户0001:我也是");
            assertEquals(String.valueOf(count + 2), badge(screen));

            list.getChildAt(0).performLongClick();
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_hint_report));
            assertEquals(reports + 1, store().reports.size());
            assertEquals("2", store().reports.get(reports).get("type"));
        } finally {
            store().comments.removeAll(Store.all(store().comments, "type", "2", "pid", "2"));
            vod.put("vre", String.valueOf(count));
        }
    }
}
