/*
 * Checks the screens opened by the more icons of an artist page. Each of the four icons opens a
 * titled list whose first item opens its own detail screen. A second test seeds 20 works for
 * artist 4 to show that scrolling to the last row loads another page.
 */
package com.selrario.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.selrario.app.AppTest;
import com.selrario.app.R;
import com.selrario.app.utils.PageCtrl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import backend.Store;

/** F3: an artist's works, news, VOD or live, paged, each item opening its screen. */
public class FamousMoreActivityTest extends AppTest {

    private static RecyclerView list(Activity more) {
        return (RecyclerView) more.findViewById(R.id.rcv_famore);
    }

    @Test
    public void eachMoreIconListsThatPartOfTheArtistAndItsItemsOpenTheirScreens() {
        fetchTodaysKey();
        PageCtrl.startFamousActivity(host(), "3");
        Activity famous = launchStarted();
        // The three arrays are parallel: entry i of icons opens a list titled titles[i], and that
        // list's first row starts screens[i].
        int[] icons = {R.id.iv_famous_works_more, R.id.iv_famous_news_more, R.id.iv_famous_vod_more, R.id.iv_famous_live_more};
        String[] titles = {"作品\n作品8号\n", "往期新闻\n评论：美术动态第27期\n", "往期节目\n[讲座]\t\t讲座视频第22集\n", "往期直播\n直播\n"};
        Class<?>[] screens = {FamousWorkActivity.class, NewsDetailActivity.class, VodDetailActivity.class, LiveDetailActivity.class};
        for (int i = 0; i < icons.length; i++) {
            tap(famous, icons[i]);
            Activity more = launchStarted();
            // The screen text is passed as the message, so a failed prefix check prints the whole
            // text.
            assertTrue(text(more), text(more).startsWith("返回\n" + titles[i]));
            tap(list(more).getChildAt(0));
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
    }

    @Test
    public void theNextPageComesAtTheEndOfTheList() {
        fetchTodaysKey();
        List<Store.Row> added = new ArrayList<>();
        // Twenty added works fill the first page exactly. The count of 21 after scrolling means
        // one more artist 4 work, beyond the added twenty, comes back on the next page.
        for (int i = 0; i < 20; i++) {
            // All twenty rows share the same oaddtime in Unix seconds.
            added.add(new Store.Row().with("oid", String.valueOf(900 + i), "aid", "4", "oname", "新作" + i, "oaddtime", "1700000000"));
        }
        store().works.addAll(added);
        try {
            PageCtrl.startFamousMoreActivity(host(), "4", "famous_works");
            Activity more = launchStarted();
            assertEquals(20, list(more).getAdapter().getItemCount());
            // Scrolling to position 19, the last row of the first page, triggers the next page
            // request.
            list(more).scrollToPosition(19);
            settle();
            assertEquals(21, list(more).getAdapter().getItemCount());
        } finally {
            // removeAll drops exactly the rows added above, because they were kept in added.
            store().works.removeAll(added);
        }
    }
}
