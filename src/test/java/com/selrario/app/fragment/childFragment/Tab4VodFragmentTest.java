/*
 * Opens Video ▸ VOD and checks the column menu, the banner and both video grids against the seeded
 * store. It then checks the intents started by a column tap, by the more button and by a tap on a
 * latest video. The VOD fragment is found among the child fragments of the fragment tagged
 * "videoFragment", and the test waits until its top pager holds the menu page.
 */
package com.selrario.app.fragment.childFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.selrario.app.AppTest;
import com.selrario.app.MainActivity;
import com.selrario.app.R;
import com.selrario.app.activity.VideoMoreActivity;
import com.selrario.app.bean.TabInfo;

import java.util.concurrent.Callable;

import org.junit.Test;

/** E2: Video ▸ VOD, the column menu, the banner and the recommended and latest grids. */
public class Tab4VodFragmentTest extends AppTest {

    @Test
    public void theVodTabShowsColumnsBannerAndGridsAndOpensAColumnOrAVideo() {
        fetchTodaysKey();
        final MainActivity main = launch(MainActivity.class);
        tap(main, R.id.video_layout);
        tap(main, R.id.rl_tab_right);
        View found = null;
        // Keeps the last Tab4VodFragment among the video fragment's children; found stays null if
        // there is none.
        for (Fragment fragment : main.getSupportFragmentManager().findFragmentByTag("videoFragment").getChildFragmentManager().getFragments()) {
            found = fragment instanceof Tab4VodFragment ? fragment.getView() : found;
        }
        final View tab = found;
        // The menu arrives asynchronously; the pager's single child is the column GridView.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewPager) tab.findViewById(R.id.vp_live_top)).getChildCount() == 1;
            }
        });
        GridView menu = (GridView) ((ViewPager) tab.findViewById(R.id.vp_live_top)).getChildAt(0);
        // text() joins the menu items with a newline after each one.
        assertEquals("讲座\n纪录片\n访谈\n", text(menu));
        assertTrue(text(tab.findViewById(R.id.index_banner)).contains("热门讲座"));
        RecyclerView hot = (RecyclerView) tab.findViewById(R.id.rcv_live_recommond);
        RecyclerView latest = (RecyclerView) tab.findViewById(R.id.rcv_live_latest);
        // The seeded store gives 5 recommended and 6 latest videos; the latest one listed first is
        // interview 26.
        assertEquals(5, hot.getAdapter().getItemCount());
        assertEquals(6, latest.getAdapter().getItemCount());
        assertTrue(text(latest.getChildAt(0)).contains("[访谈]\t\t访谈视频第26集"));

        // Column 1 is clicked, so the intent carries position 1 and the full tab list, whose entry
        // 1 is that column.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        Intent column = started();
        assertEquals(VideoMoreActivity.class.getName(), column.getComponent().getClassName());
        assertEquals(1, column.getIntExtra("position", -1));
        assertEquals("纪录片", column.<TabInfo>getParcelableArrayListExtra("infoList").get(1).getTabName());

        // The more button passes all 3 columns.
        tap(main, R.id.iv_live_more);
        assertEquals(3, started().<TabInfo>getParcelableArrayListExtra("infoList").size());

        tap(latest.getChildAt(0));
        // The first latest item opens VOD 26.
        assertEquals("26", started().getStringExtra("vodId"));
    }
}
