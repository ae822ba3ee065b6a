/*
 * Callback for the second tab's hot page: banners and a NewsHotInfo.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.BannerInfo;
import com.selrario.app.bean.NewsHotInfo;

import java.util.List;

public interface Tab2HotCallback {
    void requestBanner(List<BannerInfo> list);
    void requestHotList(NewsHotInfo newsHotInfo);
}
