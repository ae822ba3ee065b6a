/*
 * Callback for an edu detail view that delivers the detail object and video URLs, and signals zan
 * and collect success.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.EduDetailInfo;

public interface EduDetailCallback {
    void requestEduDetail(EduDetailInfo eduDetailInfo);
    void changeVideo(String url);
    void getVideoUrl(String url);
    void clickZanSuccess();
    void clickCollectSuccess();
}
