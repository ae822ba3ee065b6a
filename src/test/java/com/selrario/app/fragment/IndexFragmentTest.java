/*
 * Checks the home tab of MainActivity against the rows of the test Store: list lengths, banner
 * slides, the "more" arrows, and a store with no videos. Tests that edit shared rows keep the old
 * value and put it back in finally. tapShownSlide clicks whichever banner page is on screen, and
 * eachSlideTypeOpensItsScreen maps each slide's btype to the activity and intent extra it must
 * open.
 */
package com.selrario.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;

import com.selrario.app.AppTest;
import com.selrario.app.MainActivity;
import com.selrario.app.R;
import com.selrario.app.activity.EducationDetailActivity;
import com.selrario.app.activity.FamousActivity;
import com.selrario.app.activity.LiveRecordDetailActivity;
import com.selrario.app.activity.NewsDetailActivity;
import com.selrario.app.activity.VodDetailActivity;
import com.selrario.app.activity.WebActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

import backend.Store;
import backend.Store.Row;

/** B1, B2, B4: the home page as the server lists it, its banner slides and its "more" arrows. */
public class IndexFragmentTest extends AppTest {

    /**
     * Set by home() and read by count and tapShownSlide, so both need home() to run first.
     */
    private MainActivity main;

    private MainActivity home() {
        fetchTodaysKey();
        return main = launch(MainActivity.class);
    }

    private int count(int list) {
        return ((RecyclerView) main.findViewById(list)).getAdapter().getItemCount();
    }

    /**
     * Sorts a copy newest first by the numeric field named in time and returns the top row,
     * leaving the input list in its original order. An empty list throws from get(0).
     */
    private static Row newest(List<Row> rows, final String time) {
        List<Row> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, new Comparator<Row>() {
            @Override
            public int compare(Row a, Row b) {
                return Long.compare(b.num(time), a.num(time));
            }
        });
        return sorted.get(0);
    }

    @Test
    public void theHomePageShowsWhatTheServerListsAndPullingReloadsIt() {
        home();
        // With the seeded top image, the title text view stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.tv_index_title).getVisibility());
        assertEquals(5, count(R.id.rcv_index_news));
        assertEquals(4, count(R.id.rcv_index_live));
        assertEquals(4, count(R.id.rcv_index_vod));
        assertEquals(3, count(R.id.rcv_index_class));
        assertTrue(text(main.findViewById(R.id.tv_index_vod_title)).contains(newest(store().vods, "vtime").get("vname")));
        // The first page of the top pager is a grid of eight entries, and its labels start with
        // the three listed.
        GridView grid = (GridView) ((ViewPager) main.findViewById(R.id.vp_index_top)).getChildAt(0);
        assertEquals(8, grid.getAdapter().getCount());
        assertTrue(text(grid).startsWith("展讯\n讲座\n直播\n"));
        Row news = newest(store().news, "ntime");
        String title = news.get("nname");
        // The newest news row is renamed before pulling, so seeing the new name in the first list
        // row proves the list was reloaded. The old name is restored in finally.
        news.put("nname", "刷新后的资讯");
        try {
            pullDown(main.findViewById(R.id.sv_index));
            assertTrue(text(main.findViewById(R.id.rcv_index_news)).startsWith("刷新后的资讯\n"));
        } finally {
            news.put("nname", title);
        }
    }

    /** Taps the slide that the banner shows and returns its title. */
    private String tapShownSlide() {
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.index_banner)).getChildAt(0);
        // Measuring and laying out at the pager's current size gives its pages their positions.
        // The page whose left edge equals the scroll offset is the one on screen, and that page is
        // clicked.
        pager.measure(View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(pager.getHeight(), View.MeasureSpec.EXACTLY));
        pager.layout(pager.getLeft(), pager.getTop(), pager.getRight(), pager.getBottom());
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        // The first line of the banner's text is the title of the shown slide.
        return text(main.findViewById(R.id.index_banner)).split("\n")[0];
    }

    @Test
    public void eachSlideTypeOpensItsScreen() {
        home();
        // Both arrays are indexed by btype: 1 is news, 2 a VOD, and 6 to 8 all open WebActivity
        // with the url extra.
        Class<?>[] screens = {null, NewsDetailActivity.class, VodDetailActivity.class, LiveRecordDetailActivity.class,
                EducationDetailActivity.class, FamousActivity.class, WebActivity.class, WebActivity.class, WebActivity.class};
        String[] idExtras = {null, "newsId", "vodId", "liveId", "eduId", "famousId", "url", "url", "url"};
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.index_banner)).getChildAt(0);
        List<Row> slides = Store.all(store().banners, "module", "first");
        for (int i = 0; i < slides.size(); i++) {
            // Each stored first-module slide is shown in turn without animation. Its title must
            // match, and the started intent must carry bvalue in the extra for its type.
            pager.setCurrentItem(i, false);
            assertEquals(slides.get(i).get("bname"), tapShownSlide());
            Intent opened = started();
            int type = Integer.parseInt(slides.get(i).get("btype"));
            assertEquals(screens[type].getName(), opened.getComponent().getClassName());
            assertEquals(slides.get(i).get("bvalue"), opened.getStringExtra(idExtras[type]));
        }
    }

    @Test
    public void anEmptyTopImageAndAnUnknownSlideTypeAreIgnored() {
        // The top image is blanked and a slide with btype 9, beyond both arrays above, is added.
        // Both changes are undone in finally.
        String top = store().config.put("topimg", "");
        Row unknown = new Row().with("module", "first", "bname", "未知类型", "bimg", "", "btype", "9", "bvalue", "1", "isshare", "1");
        store().banners.add(unknown);
        try {
            home();
            assertEquals(View.VISIBLE, main.findViewById(R.id.tv_index_title).getVisibility());
            ((ViewPager) ((ViewGroup) main.findViewById(R.id.index_banner)).getChildAt(0)).setCurrentItem(8, false);
            // Earlier starts are cleared, so started() can only report a start caused by this tap,
            // and there must be none.
            shadowOf(app).clearNextStartedActivities();
            assertEquals("未知类型", tapShownSlide());
            assertNull(started());
        } finally {
            store().banners.remove(unknown);
            store().config.put("topimg", top);
        }
    }

    @Test
    public void moreArrowsSwitchTheBottomTab() {
        home();
        // Each arrow switches the bottom tab: news checks news_layout and shows newsFragment, the
        // class arrow checks technology_layout, and the live arrow checks video_layout.
        tap(main, R.id.iv_index_news_more);
        assertTrue(((RadioButton) main.findViewById(R.id.news_layout)).isChecked());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("newsFragment").isVisible());
        // Home is reselected before each arrow because the arrows live on the home tab.
        tap(main, R.id.index_layout);
        tap(main, R.id.iv_index_class_more);
        assertTrue(((RadioButton) main.findViewById(R.id.technology_layout)).isChecked());
        tap(main, R.id.index_layout);
        tap(main, R.id.iv_index_live_more);
        assertTrue(((RadioButton) main.findViewById(R.id.video_layout)).isChecked());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("videoFragment").isVisible());
    }

    @Test
    public void aHomePageWithoutVideosShowsTheRest() {
        // The videos are copied, cleared and restored in finally. The other lists keep their sizes
        // while the video list is empty.
        List<Row> vods = new ArrayList<>(store().vods);
        store().vods.clear();
        try {
            home();
            assertEquals(5, count(R.id.rcv_index_news));
            assertEquals(0, count(R.id.rcv_index_vod));
            assertEquals(3, count(R.id.rcv_index_class));
        } finally {
            store().vods.addAll(vods);
        }
    }
}
