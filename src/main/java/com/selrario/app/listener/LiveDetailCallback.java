/*
 * Callback for a live detail view: detail info, a DanmuResult, and zan and collect success
 * signals.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.DanmuResult;
import com.selrario.app.bean.LiveDetailInfo;

public interface LiveDetailCallback {
    void getLiveDetailInfo(LiveDetailInfo liveDetailInfo);
    void getDanmuList(DanmuResult result);
    void liveZanSuccess();
    void liveCollectSuccess();
}
