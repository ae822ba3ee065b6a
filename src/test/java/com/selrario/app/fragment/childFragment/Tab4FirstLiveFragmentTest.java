/*
 * Checks the live grid under Video ▸ Live and the text sizes of the video tabs. The grid holds one
 * more item than the store has live shows: position 0 is the replay banner and each show follows
 * with a label. A tap on a replay opens the replay screen, and a tap on a live show ends with
 * LiveDetailActivity started. TabView is built with styled sp sizes at xhdpi, which is density 2,
 * so each size doubles in pixels.
 */
package com.selrario.app.fragment.childFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selrario.app.AppTest;
import com.selrario.app.MainActivity;
import com.selrario.app.R;
import com.selrario.app.activity.LiveDetailActivity;
import com.selrario.app.activity.LiveRecordDetailActivity;
import com.selrario.app.view.TabView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** E1: Video ▸ Live, the banner and the grid of shows labelled live, booking or replay; a tap opens the show. */
public class Tab4FirstLiveFragmentTest extends AppTest {

    private View item(RecyclerView list, int position) {
        // A RecyclerView only has view holders for laid-out positions, so the item is scrolled to
        // and settled before its holder is looked up.
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String label(RecyclerView list, int position) {
        return ((TextView) item(list, position).findViewById(R.id.tv_item_video_label)).getText().toString();
    }

    @Test
    public void theLiveGridShowsEachShowWithItsLabelAndATapOpensIt() {
        fetchTodaysKey();
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.video_layout);
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.rcv_live);
        // Loading is asynchronous; the wait ends once the banner plus every live show is in the
        // adapter.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 1 + store().lives.size();
            }
        });
        assertTrue(text(item(list, 0)).contains("精彩回放"));
        assertTrue(text(item(list, 1)).contains("正在直播：艺术课堂第1讲"));
        // Positions 1, 3 and 4 carry the live, booking and replay labels for the seeded shows.
        assertEquals("直播", label(list, 1));
        assertEquals("预约", label(list, 3));
        assertEquals("回放", label(list, 4));

        tap(item(list, 4));
        Activity replay = launchStarted();
        assertTrue(replay instanceof LiveRecordDetailActivity);
        assertTrue(text(replay).contains("直播回放：艺术课堂第4讲"));

        // The screen launched from a live show's tap finishes at once, and the next started intent
        // targets LiveDetailActivity.
        tap(item(list, 1));
        assertTrue(launchStarted().isFinishing());
        assertEquals(LiveDetailActivity.class.getName(), started().getComponent().getClassName());
        // The grid still holds the banner plus every show after both taps.
        assertEquals(1 + store().lives.size(), list.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void theVideoTabsTakeTheirStyledTextSizesAsPixels() {
        // At xhdpi, 18sp gives 36px and 14sp gives 28px at the default font scale.
        AttributeSet sizes = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tab_select_text_size, "18sp").addAttribute(R.attr.tab_unselect_text_size, "14sp").build();
        TabView tabs = new TabView(app, sizes);
        TextView left = (TextView) tabs.findViewById(R.id.tv_tab_left_title), right = (TextView) tabs.findViewById(R.id.tv_tab_right_title);
        assertEquals(36f, left.getTextSize(), 0.5f);
        assertEquals(28f, right.getTextSize(), 0.5f);
        // Passing false swaps the sizes, so the right title now has the larger one.
        tabs.setTextSize(false);
        assertEquals(28f, left.getTextSize(), 0.5f);
        assertEquals(36f, right.getTextSize(), 0.5f);
        fetchTodaysKey();
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.video_layout);
        // The app's own video tab title is 32px, which is 16sp at density 2.
        assertEquals(32f, ((TextView) main.findViewById(R.id.tv_tab_left_title)).getTextSize(), 0.5f);
    }
}
