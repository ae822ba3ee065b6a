/*
 * Opens the news tab of MainActivity and checks its tab titles, the hot page's two lists, paging
 * in a column list, and the empty-column picture. The page helper selects a pager position, lets
 * it settle and finds the page fragment by the tag that FragmentPagerAdapter gives it.
 */
package com.selrario.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.selrario.app.AppTest;
import com.selrario.app.MainActivity;
import com.selrario.app.R;
import com.selrario.app.activity.NewsDetailActivity;

import org.junit.Test;

import backend.Store;

/** C1: the news tab, its columns from the server, the hot page and the paged column lists. */
public class NewsFragmentTest extends AppTest {

    /**
     * Found among MainActivity's fragments after the news tab is tapped; if several match, the
     * last one wins.
     */
    private NewsFragment news;

    private void openNewsTab() {
        fetchTodaysKey();
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.news_layout);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewsFragment) {
                news = (NewsFragment) fragment;
            }
        }
    }

    /** The view of the column page at the index, once the pager has shown it. */
    private View page(int index) {
        ((ViewPager) news.getView().findViewById(R.id.vp_news)).setCurrentItem(index);
        settle();
        // The tag is android:switcher:, then the pager id, a colon and the position, so position 1
        // is found as android:switcher:<id>:1.
        return news.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_news + ":" + index).getView();
    }

    @Test
    public void theTabShowsTheColumnsTheHotPageAndPagedColumns() {
        openNewsTab();
        TabLayout tabs = (TabLayout) news.getView().findViewById(R.id.tab_news);
        assertEquals(4, tabs.getTabCount());
        assertEquals("热点\n展讯\n评论\n人物\n", text(tabs));
        View hot = page(0);
        assertTrue(text(hot).startsWith("头条展讯\n"));
        assertEquals(5, ((RecyclerView) hot.findViewById(R.id.rcv_live_recommond)).getAdapter().getItemCount());
        assertEquals(6, ((RecyclerView) hot.findViewById(R.id.rcv_live_latest)).getAdapter().getItemCount());

        // "More" on the hot page jumps to column 1.
        tap(hot.findViewById(R.id.iv_live_latest_more));
        assertEquals(1, ((ViewPager) news.getView().findViewById(R.id.vp_news)).getCurrentItem());
        RecyclerView column = (RecyclerView) page(1).findViewById(R.id.rcv_child_tab);
        // A column shows 20 items at first, and a flick loads the rest: 6 more for this column's
        // 26.
        assertEquals(20, column.getAdapter().getItemCount());
        assertTrue(text(column).startsWith("展讯：美术动态第26期\n"));
        flick(column);
        assertEquals(26, column.getAdapter().getItemCount());

        // A row with the largest ntime is added. After the pull, it must head the list, and the
        // list must be back to one page of 20.
        Store.Row added = new Store.Row().with("nid", "900", "ncolumnid", "1", "nname", "新到展讯", "ntime", "1999999999");
        store().news.add(added);
        try {
            column.scrollToPosition(0);
            pullDown(page(1).findViewById(R.id.sv_child_tab));
            assertEquals(20, column.getAdapter().getItemCount());
            assertTrue(text(column).startsWith("新到展讯\n"));
        } finally {
            store().news.remove(added);
        }
        tap(column.getChildAt(0));
        assertEquals(NewsDetailActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aColumnWithoutNewsShowsTheNoDataPicture() {
        // A column with no news is added. As the fifth tab it is page 4, after the hot page and
        // the three stored columns.
        Store.Row empty = new Store.Row().with("cid", "99", "module", "news", "cname", "空栏目");
        store().columns.add(empty);
        try {
            openNewsTab();
            View page = page(4);
            assertEquals(View.VISIBLE, page.findViewById(R.id.ll_nodata).getVisibility());
            assertTrue(((ImageView) page.findViewById(R.id.iv_child_nodata)).getDrawable() != null);
        } finally {
            store().columns.remove(empty);
        }
    }
}
