/*
 * Opens the education tab and checks its four-column pager, the hot page's banner and lists, and
 * paging in the calligraphy column. educationTab stores the pager in a field that column then
 * uses, so educationTab must be called first.
 */
package com.selrario.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrario.app.AppTest;
import com.selrario.app.MainActivity;
import com.selrario.app.R;
import com.selrario.app.activity.EducationDetailActivity;

import java.util.List;

import org.junit.Test;

import backend.Store.Row;

/** D1: the education tab: its columns, the hot page with "more", and a column's paged list. */
public class TechnologyFragmentTest extends AppTest {

    private ViewPager pager;

    private View educationTab() {
        fetchTodaysKey();
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.technology_layout);
        View tab = main.getSupportFragmentManager().findFragmentByTag("technologyFragment").getView();
        pager = (ViewPager) tab.findViewById(R.id.vp_news);
        return tab;
    }

    private RecyclerView column(int index) {
        pager.setCurrentItem(index);
        settle();
        // The page fragment is taken from the adapter for that position once the pager has
        // settled.
        return (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.rcv_child_tab);
    }

    @Test
    public void theHotPageListsHotAndLatestCoursesAndMoreOpensTheFirstColumn() {
        View tab = educationTab();
        PagerAdapter columns = pager.getAdapter();
        assertEquals(4, columns.getCount());
        assertEquals("推荐", columns.getPageTitle(0));
        assertEquals("书法", columns.getPageTitle(3));
        assertTrue(text(tab.findViewById(R.id.index_banner)).contains("国画入门"));
        RecyclerView hot = (RecyclerView) tab.findViewById(R.id.rcv_live_recommond);
        RecyclerView latest = (RecyclerView) tab.findViewById(R.id.rcv_live_latest);
        assertEquals(5, hot.getAdapter().getItemCount());
        assertEquals(6, latest.getAdapter().getItemCount());
        // The first course row in the latest list starts with its name and its price.
        assertTrue(text(latest.getChildAt(0)).startsWith("书法入门课程8\n¥35\n"));
        // "More" on the hot page moves the pager to column 1.
        tap(tab.findViewById(R.id.iv_live_more));
        assertEquals(1, pager.getCurrentItem());
        tap(latest.getChildAt(0));
        assertEquals(EducationDetailActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aColumnListsItsCoursesAPageAtATime() {
        List<Row> courses = store().courses;
        // 21 courses are added to column 6 so the list runs past one page of 20.
        for (int i = 0; i < 21; i++) {
            courses.add(new Row().with("eid", String.valueOf(100 + i), "ecolumnid", "6", "ename", "书法练习" + i, "etime", String.valueOf(i), "price", "0"));
        }
        try {
            educationTab();
            RecyclerView calligraphy = column(3);
            assertEquals(20, calligraphy.getAdapter().getItemCount());
            flick(calligraphy);
            // After a flick the list holds 23: the 21 added rows plus the column's stored courses,
            // which this count puts at two.
            assertEquals(23, calligraphy.getAdapter().getItemCount());
        } finally {
            // The added rows were appended to the end, so removing the last 21 takes exactly those
            // rows out.
            courses.subList(courses.size() - 21, courses.size()).clear();
        }
    }
}
