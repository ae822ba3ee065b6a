/*
 * Callback for the third tab's hot page: banners and an EduHotInfo.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.BannerInfo;
import com.selrario.app.bean.EduHotInfo;

import java.util.List;

public interface Tab3HotCallback {
    void requestBanner(List<BannerInfo> list);
    void requestHotList(EduHotInfo eduHotInfo);
}
