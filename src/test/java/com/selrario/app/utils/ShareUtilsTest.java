package com.selrario.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.selrario.app.AppTest;
import com.selrario.app.R;
import com.selrario.app.activity.NewsDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** K1: sharing an article to WeChat, Moments, QQ or QZone, with the fall-backs for what it lacks. */
public class ShareUtilsTest extends AppTest {

    private NewsDetailActivity detail;

    /** Opens the share sheet of news 1, taps the platform and gives what the share SDK was handed. */
    private String share(int platform) {
        if (detail == null) {
            PageCtrl.startNewsDetailActivity(host(), "1");
            detail = (NewsDetailActivity) launchStarted();
        }
        tap(detail, R.id.iv_news_detail_share);
        PopupWindow sheet = shadowOf(app).getLatestPopupWindow();
        String shared = shareTo(platform);
        assertFalse(sheet.isShowing());
        return shared;
    }

    @Test
    public void anArticleIsSharedAsALinkToEachPlatform() {
        fetchTodaysKey();
        // The share page lies on the backend the setting names; the cover is the one the server gave.
        String link = System.getProperty("selrario.backend") + "api/html/sharenews.php?id=1";
        assertEquals("WEIXIN " + link + " title=展讯：美术动态第1期 description=第1期展讯摘要 thumb=" + server.url() + "static/news.png",
                share(R.id.tv_share_wechat));
        assertEquals("WEIXIN" + app.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
        assertEquals("WEIXIN_CIRCLE " + link, share(R.id.tv_share_wechat_moments).split(" title")[0]);
        assertEquals("QQ " + link, share(R.id.tv_share_qq).split(" title")[0]);
        assertEquals("QZONE " + link, share(R.id.tv_share_qqzone).split(" title")[0]);
    }

    @Test
    public void anEmptyTitleDescriptionAndCoverFallBack() {
        fetchTodaysKey();
        Store.Row news = Store.find(store().news, "nid", "1");
        Store.Row kept = news.pick("nname", "ndescription", "nimg");
        news.with("nname", "", "ndescription", "", "nimg", "");
        try {
            assertEquals(" title=" + app.getString(R.string.app_name) + " description= thumb=" + R.mipmap.ic_launcher,
                    share(R.id.tv_share_wechat).split("id=1")[1]);
        } finally {
            news.putAll(kept);
        }
    }
}
