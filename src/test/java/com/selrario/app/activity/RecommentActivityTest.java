/*
 * Opens the recommended list either from a cell of the home screen's paged grid or from a Mine tab
 * tool, and checks the RecyclerView rcv_recomment against the Store. Paging shows as the item
 * count growing after a flick, from 20 to 26. A pull-down refresh brings the count back to 20. A
 * ninth recommend row added to the Store pushes the grid onto a second page.
 */
package com.selrario.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.selrario.app.AppTest;
import com.selrario.app.MainActivity;
import com.selrario.app.R;

import org.junit.Test;

import backend.Store.Row;

/** B3: a recommended list, opened from a home grid cell or a Mine tool icon, paged by the server. */
public class RecommentActivityTest extends AppTest {

    private MainActivity home() {
        fetchTodaysKey();
        return launch(MainActivity.class);
    }

    /**
     * Switches the pager to the page without animation and settles so the grid is laid out. It
     * then clicks the cell through performItemClick with the cell's position and id, as a tap on
     * it would.
     */
    private Activity openCell(MainActivity main, int page, int cell) {
        ViewPager pages = (ViewPager) main.findViewById(R.id.vp_index_top);
        pages.setCurrentItem(page, false);
        settle();
        // Takes the pager's child at index page as that page's grid.
        GridView grid = (GridView) pages.getChildAt(page);
        grid.performItemClick(grid.getChildAt(cell), cell, grid.getItemIdAtPosition(cell));
        return launchStarted();
    }

    private static RecyclerView list(Activity recommend) {
        return (RecyclerView) recommend.findViewById(R.id.rcv_recomment);
    }

    @Test
    public void aHomeCellOpensItsListWhichPagesAndRefreshes() {
        Activity recommend = openCell(home(), 0, 0);
        assertEquals("展讯", text(recommend.findViewById(R.id.tv_recomment_title)).trim());
        RecyclerView list = list(recommend);
        assertEquals(20, list.getAdapter().getItemCount());
        flick(list);
        assertEquals(26, list.getAdapter().getItemCount());
        // The list is scrolled back to the top and settled first, so that the pull-down on the
        // spring view reaches the refresh.
        list.scrollToPosition(0);
        settle();
        pullDown(recommend.findViewById(R.id.sv_recommend));
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void aRefreshEndsWhileMorePagesRemain() {
        Activity recommend = openCell(home(), 0, 1);
        assertEquals(20, list(recommend).getAdapter().getItemCount());
        View spring = recommend.findViewById(R.id.sv_recommend);
        pullDown(spring);
        // The spring view must be back at scroll 0, showing that the refresh ended, while the list
        // keeps its first page of 20.
        assertEquals(0, spring.getScrollY());
        assertEquals(20, list(recommend).getAdapter().getItemCount());
    }

    @Test
    public void aMineToolOpensItsList() {
        fetchTodaysKey();
        loginAs("1");
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.mine_layout);
        ViewGroup tools = (ViewGroup) main.findViewById(R.id.ll_mine_tool);
        for (int i = 0; i < tools.getChildCount(); i++) {
            // Taps the tool whose text is the works label. The list it opens must have one row per
            // works row in the Store.
            if (text(tools.getChildAt(i)).equals("作品\n")) {
                tap(tools.getChildAt(i));
            }
        }
        assertEquals(store().works.size(), list(launchStarted()).getAdapter().getItemCount());
    }

    @Test
    public void aNinthCellGoesOnASecondPageAndAnUnknownTypeListsNothing() {
        // An rtype of 9 matches no list kind. The screen still shows the title, but the test
        // expects no adapter to be set.
        Row unknown = new Row().with("module", "first", "rid", "99", "rname", "未知", "rtype", "9", "rvalue", "1", "rimg", "");
        store().recommends.add(unknown);
        try {
            MainActivity main = home();
            // The added row makes nine cells, so the pager has two pages and the new cell comes
            // first on the second page.
            assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_index_top)).getAdapter().getCount());
            Activity recommend = openCell(main, 1, 0);
            assertEquals("未知", text(recommend.findViewById(R.id.tv_recomment_title)).trim());
            assertNull(list(recommend).getAdapter());
        } finally {
            store().recommends.remove(unknown);
        }
    }
}
