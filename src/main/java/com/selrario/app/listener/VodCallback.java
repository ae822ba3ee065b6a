/*
 * Callback for the VOD page: banners, a VodHotInfo and the tab info list.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.BannerInfo;
import com.selrario.app.bean.TabInfo;
import com.selrario.app.bean.VodHotInfo;

import java.util.List;

public interface VodCallback {
    void requestVodBanner(List<BannerInfo> list);
    void requestVodHot(VodHotInfo vodHotInfo);
    void requestVodTabInfo(List<TabInfo> list);
}
