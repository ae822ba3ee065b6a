/*
 * Checks the mine page's replies and courses lists, and that tapping a row opens the screen for
 * its item. minePage logs user 1 in and switches MainActivity to the mine tab. row brings a list
 * position on screen and returns its view. opened renders the last started intent as "ShortName
 * key=value". Each test adds its own comment or order rows and removes them in finally.
 */
package com.selrario.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrario.app.AppTest;
import com.selrario.app.MainActivity;
import com.selrario.app.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import backend.Store;

/** H9, H10: my courses and my replies, each row opening its item. */
public class MineReplyActivityTest extends AppTest {

    private MainActivity minePage() {
        fetchTodaysKey();
        loginAs("1");
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.mine_layout);
        return main;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition only finds holders that are laid out, so the list is
        // scrolled and settled first.
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String opened() {
        Intent intent = started();
        // Only the first extra key is read, so this fits intents that carry one id extra, such as
        // vodId. ".activity.VodDetailActivity" becomes "VodDetailActivity".
        String key = intent.getExtras().keySet().iterator().next();
        return intent.getComponent().getShortClassName().replace(".activity.", "") + " " + key + "=" + intent.getStringExtra(key);
    }

    @Test
    public void eachReplyOpensItsItem() {
        List<Store.Row> added = new ArrayList<>();
        String[] types = {"1", "2", "3", "4"};
        for (int i = 0; i < types.length; i++) {
            // ctime 4102488000 + i falls on 2100-01-01, later than the seeded replies, so these
            // four lead the list, newest first: reply 3 (type 4) at position 0 down to reply 0
            // (type 1) at position 3.
            added.add(new Store.Row().with("cid", String.valueOf(9000 + i), "type", types[i], "pid", "5", "uid", "1",
                    "ccontent", "回复" + i, "ctime", String.valueOf(4102488000L + i), "czan", "0", "ruid", "0"));
        }
        store().comments.addAll(added);
        try {
            MainActivity main = minePage();
            tap(main, R.id.tv_mine_reply);
            MineReplyActivity replies = (MineReplyActivity) launchStarted();
            String shown = text(replies);
            assertTrue(shown, shown.contains("我的回复\n用户0001\n2100-01-01\n回复3\n[课堂]\n油画入门课程5\n"));
            RecyclerView list = (RecyclerView) replies.findViewById(R.id.rcv_reply);
            // Positions 0 to 3 hold types 4, 3, 2 and 1, so course, live, VOD and news replies
            // open these screens in turn.
            String[] screens = {"EducationDetailActivity eduId=5", "LiveRecordDetailActivity liveId=5", "VodDetailActivity vodId=5",
                    "NewsDetailActivity newsId=5"};
            for (int i = 0; i < screens.length; i++) {
                tap(row(list, i));
                assertEquals(screens[i], opened());
            }
        } finally {
            store().comments.removeAll(added);
        }
    }

    @Test
    public void myCoursesListTheBoughtOnes() {
        // ostatus 1 marks the order as paid, unlike the ostatus 0 orders the pay panels create,
        // and otype 4 makes it a course.
        Store.Row order = new Store.Row().with("oid", "9001", "uid", "1", "otype", "4", "pid", "2", "gname", "国画入门课程2",
                "omoney", "60", "score", "0", "ostatus", "1", "otime", "1735700000");
        store().orders.add(order);
        try {
            MainActivity main = minePage();
            tap(main, R.id.tv_mine_class);
            MineClassActivity courses = (MineClassActivity) launchStarted();
            RecyclerView list = (RecyclerView) courses.findViewById(R.id.rcv_mine_class);
            assertEquals(1, list.getAdapter().getItemCount());
            assertTrue(text(list).contains("国画入门课程2"));
            tap(row(list, 0));
            assertEquals("EducationDetailActivity eduId=2", opened());
        } finally {
            store().orders.remove(order);
        }
    }
}
