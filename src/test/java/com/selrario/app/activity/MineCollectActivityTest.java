/*
 * Checks the collections screen reached from the mine tab: it opens five CollectResultFragment
 * tabs, each listing the logged-in user's collections of one kind. The test adds collection rows
 * for user 1 to the shared store and removes the same rows in finally. list fetches a tab's
 * RecyclerView from its inflated view.
 */
package com.selrario.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.selrario.app.AppTest;
import com.selrario.app.MainActivity;
import com.selrario.app.R;
import com.selrario.app.fragment.childFragment.CollectResultFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import backend.Store;

/** H8: my collections, five tabs of what the user collected, each a page at a time. */
public class MineCollectActivityTest extends AppTest {

    private static RecyclerView list(Fragment tab) {
        return (RecyclerView) tab.getView().findViewById(R.id.rcv_child_tab);
    }

    @Test
    public void theFiveTabsShowTheCollectionsAPageAtATime() {
        fetchTodaysKey();
        loginAs("1");
        List<Store.Row> added = new ArrayList<>();
        // Twenty-one type 1 rows (pids 2 to 22, times rising by one) plus user 1's existing one
        // make 22, more than one page of 20.
        for (int i = 2; i <= 22; i++) {
            added.add(new Store.Row().with("uid", "1", "type", "1", "pid", String.valueOf(i), "time", String.valueOf(1735690000 + i)));
        }
        added.add(new Store.Row().with("uid", "1", "type", "3", "pid", "4", "time", "1735690000"));
        added.add(new Store.Row().with("uid", "1", "type", "4", "pid", "2", "time", "1735690000"));
        store().collections.addAll(added);
        try {
            MainActivity main = launch(MainActivity.class);
            tap(main, R.id.mine_layout);
            tap(main, R.id.tv_mine_collect);
            MineCollectActivity collect = (MineCollectActivity) launchStarted();
            List<Fragment> tabs = new ArrayList<>();
            for (Fragment fragment : collect.getSupportFragmentManager().getFragments()) {
                // Only CollectResultFragment instances count as tabs; the fragment manager may
                // hold others.
                if (fragment instanceof CollectResultFragment) {
                    tabs.add(fragment);
                }
            }
            assertEquals(5, tabs.size());
            assertEquals(20, list(tabs.get(0)).getAdapter().getItemCount());
            // The first page shows 20 rows and one flick loads the remaining 2.
            flick(list(tabs.get(0)));
            assertEquals(22, list(tabs.get(0)).getAdapter().getItemCount());
            // Tabs 1 to 4 each show exactly one row, and names[i - 1] is the title expected in tab
            // i.
            String[] names = {"讲座视频第1集", "直播回放：艺术课堂第4讲", "国画入门课程2", "林远山"};
            for (int i = 1; i < 5; i++) {
                assertEquals(1, list(tabs.get(i)).getAdapter().getItemCount());
                assertTrue(text(list(tabs.get(i))).contains(names[i - 1]));
            }
        } finally {
            store().collections.removeAll(added);
        }
    }
}
