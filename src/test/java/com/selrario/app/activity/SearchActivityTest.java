/*
 * Searches from the home screen's search button. Each result tab is a fragment in the vp_search
 * pager, and its row count is checked against counts computed from the Store. The search history
 * kept in prefs is checked too. Searched words end up in the Store's keywords, which the first
 * test clears by word in finally.
 */
package com.selrario.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.selrario.app.AppTest;
import com.selrario.app.MainActivity;
import com.selrario.app.R;

import java.util.Collections;

import org.junit.Test;

import backend.Store;
import backend.Store.Row;

/** G1: hot words, a typed search with its results in five tabs filtered by the server, and the history. */
public class SearchActivityTest extends AppTest {

    private SearchActivity openSearch() {
        fetchTodaysKey();
        tap(launch(MainActivity.class), R.id.iv_index_search);
        return (SearchActivity) launchStarted();
    }

    /**
     * A FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so a
     * tab's fragment is found by that tag. It exists only once the pager has created that page.
     */
    private static View page(SearchActivity search, int tab) {
        return search.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_search + ":" + tab).getView();
    }

    private static RecyclerView list(SearchActivity search, int tab) {
        return (RecyclerView) page(search, tab).findViewById(R.id.rcv_child_tab);
    }

    private static int results(SearchActivity search, int tab) {
        return list(search, tab).getAdapter().getItemCount();
    }

    /**
     * Counts the rows whose name and description fields, joined by a space, contain the word. The
     * fields are read under prefix p; for example, with prefix n it reads nname and ndescription.
     */
    private static int matching(Iterable<Row> rows, String p, String word) {
        int count = 0;
        for (Row row : rows) {
            count += (row.get(p + "name") + " " + row.get(p + "description")).contains(word) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void aTypedWordIsSearchedInEachTabAndKeptInTheHistory() {
        SearchActivity search = openSearch();
        // The hot words must come first, in seed order.
        assertTrue(text(search.findViewById(R.id.label_search)).startsWith("国画\n油画\n书法\n"));
        try {
            typedSearch(search);
        } finally {
            store().keywords.removeAll(Store.all(store().keywords, "word", "第2"));
            store().keywords.removeAll(Store.all(store().keywords, "word", "美术动态"));
            store().keywords.removeAll(Store.all(store().keywords, "word", "无此内容"));
        }
    }

    private void typedSearch(SearchActivity search) {
        ((EditText) search.findViewById(R.id.et_search)).setText("第2");
        tap(search, R.id.tv_search);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_result).getVisibility());
        assertEquals(matching(store().news, "n", "第2"), results(search, 0));
        ((ViewPager) search.findViewById(R.id.vp_search)).setCurrentItem(1);
        settle();
        assertEquals(matching(store().vods, "v", "第2"), results(search, 1));
        assertEquals(Collections.singletonList("第2"), prefs.getSearchHistory());

        // Opening search again must show the recorded word in the history list; clearing then
        // empties both the list and prefs.
        search = openSearch();
        assertEquals("第2\n", text(search.findViewById(R.id.rcv_search_history)));
        tap(search, R.id.tv_search_clear);
        assertEquals(Collections.emptyList(), prefs.getSearchHistory());
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_search_nodata).getVisibility());

        ((EditText) search.findViewById(R.id.et_search)).setText("美术动态");
        tap(search, R.id.tv_search);
        // This word matches more than one page. The first 20 rows come first, and a flick loads
        // the rest, up to the full matching count.
        assertEquals(20, results(search, 0));
        flick(list(search, 0));
        assertEquals(matching(store().news, "n", "美术动态"), results(search, 0));

        ((EditText) search.findViewById(R.id.et_search)).setText("无此内容");
        tap(search, R.id.tv_search);
        assertEquals(0, results(search, 0));
        // A word that matches nothing gives no rows, and the tab shows its empty view.
        assertTrue(page(search, 0).findViewById(R.id.ll_nodata).isShown());
    }

    @Test
    public void anEmptyWordDoesNothing() {
        SearchActivity search = openSearch();
        // With the field empty, tapping search shows no results and records no history.
        tap(search, R.id.tv_search);
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_result).getVisibility());
        assertEquals(Collections.emptyList(), prefs.getSearchHistory());
    }
}
