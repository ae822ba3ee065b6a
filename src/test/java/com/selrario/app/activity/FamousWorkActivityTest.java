/*
 * Opens an artwork from the first row of artist 1's works list and checks FamousWorkActivity's
 * labels, its osyn HTML, the large-picture popup and the share text. A work id with no row must
 * not open the popup.
 */
package com.selrario.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.selrario.app.AppTest;
import com.selrario.app.R;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.view.WebImagePop;

import org.junit.Test;

import backend.Store;

/** F4: an artwork with its details, and its picture shown large on a tap. */
public class FamousWorkActivityTest extends AppTest {

    @Test
    public void anArtworkShowsItsDetailsAndItsPictureLarge() {
        fetchTodaysKey();
        PageCtrl.startFamousActivity(host(), "1");
        tap(((RecyclerView) launchStarted().findViewById(R.id.rcv_famous_works)).getChildAt(0));
        FamousWorkActivity work = (FamousWorkActivity) launchStarted();
        // The expected text lists every label and value in display order; work 6 is the first row
        // of artist 1's works.
        assertEquals("返回\n分享\nNo.6\n作品6号\n尺寸\n70x60cm\n材质\n布面油画\n年代\n2006\n形制\n写实\n品相\n完好\n", text(work));
        assertEquals(Store.find(store().works, "oid", "6").get("osyn"),
                shadowOf((WebView) work.findViewById(R.id.wv_works)).getLastLoadDataWithBaseURL().data);
        tap(work, R.id.iv_works_img);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup instanceof WebImagePop);
        assertTrue(popup.isShowing());
        tap(work, R.id.iv_works_title_share);
        // The shared link is the server root, followed by the work's title.
        assertTrue(shareTo(R.id.tv_share_wechat).startsWith("WEIXIN " + server.url() + " title=作品6号 "));
    }

    @Test
    public void aTapWithoutTheArtworkShowsNothing() {
        fetchTodaysKey();
        // Id 999 is expected to have no work row, so the image tap finds no picture and shows no
        // popup.
        PageCtrl.startFamousWorksActivity(host(), "999");
        tap(launchStarted(), R.id.iv_works_img);
        assertNull(shadowOf(app).getLatestPopupWindow());
    }
}
