/*
 * Callback for the live list page: banners, paged live items with refresh and enable flags, and a
 * list-error hook.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.BannerInfo;
import com.selrario.app.bean.LiveInfo;

import java.util.List;

public interface LiveCallback {
    void requestBanner(List<BannerInfo> list);
    void requestLiveList(boolean isRefresh, List<LiveInfo> list, boolean isEnable);
    void liveListError();
}
