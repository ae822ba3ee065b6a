/*
 * Callback for a live record view: detail info, a sent comment, a comment-count change, and
 * collect and zan success.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.LiveDetailInfo;

public interface LiveRecordCallback {
    void getLiveDetailInfo(LiveDetailInfo liveDetailInfo);
    void sendCommentSuccess();
    void changeCommentNum();
    void collectSuccess();
    void clickZanSuccess();
}
