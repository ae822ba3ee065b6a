/*
 * Opens the VOD column screen with the Store's vod columns, converted to TabInfo beans through
 * Gson. It checks one column's grid as pages load from the server: 20 items first, then 22 after
 * scrolling near the end.
 */
package com.selrario.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selrario.app.AppTest;
import com.selrario.app.R;
import com.selrario.app.bean.TabInfo;
import com.selrario.app.fragment.childFragment.Tab4MoreFragment;
import com.selrario.app.utils.PageCtrl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;

import backend.Store;

/** E3: a VOD column opened from the VOD tab's menu, a tab per column and a paged grid. */
public class VideoMoreActivityTest extends AppTest {

    @Test
    public void aColumnShowsItsVideosPageByPage() {
        fetchTodaysKey();
        Gson gson = new Gson();
        // Round-tripping the Store rows through JSON turns them into TabInfo beans by field name,
        // giving the list PageCtrl expects.
        List<TabInfo> columns = gson.fromJson(gson.toJson(Store.all(store().columns, "module", "vod")), new TypeToken<ArrayList<TabInfo>>() { }.getType());
        PageCtrl.startVideoMoreActivity(host(), false, columns, 0);
        VideoMoreActivity more = (VideoMoreActivity) launchStarted();
        TabLayout tabs = (TabLayout) more.findViewById(R.id.tab_video_more);
        assertEquals(3, tabs.getTabCount());
        assertEquals("讲座\n纪录片\n访谈\n", text(tabs));

        RecyclerView lectures = null;
        // Finds the Tab4MoreFragment whose columnId argument is "7", the lectures column. The loop
        // keeps the last match and leaves null if none matches.
        for (Fragment column : more.getSupportFragmentManager().getFragments()) {
            lectures = column instanceof Tab4MoreFragment && column.getArguments().getString("columnId").equals("7") ? (RecyclerView) column.getView().findViewById(R.id.rcv_child_tab) : lectures;
        }
        final RecyclerView grid = lectures;
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The first page arrives after the fragment is shown, so the test polls until the
                // grid holds 20 items.
                return grid.getAdapter().getItemCount() == 20;
            }
        });
        assertTrue(text(grid.getChildAt(0)).contains("[讲座]\t\t讲座视频第22集"));
        grid.scrollToPosition(15);
        settle();
        // Scrolling ten rows past position 15 and then back one pixel reaches the end of the grid
        // and triggers the next page. The extra settle calls give time for any further load, so
        // the count must stay at 22.
        grid.scrollBy(0, 10 * grid.getChildAt(0).getHeight());
        grid.scrollBy(0, -1);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter().getItemCount() >= 22;
            }
        });
        settle();
        settle();
        settle();
        assertEquals(22, grid.getAdapter().getItemCount());
    }
}
