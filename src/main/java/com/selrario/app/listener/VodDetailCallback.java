/*
 * Callback for a VOD detail view: detail info, a sent comment, a comment-count change, and collect
 * and zan success.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.VodDetailInfo;

public interface VodDetailCallback {
    void getVodDetailInfo(VodDetailInfo vodDetailInfo);
    void sendCommentSuccess();
    void changeCommentNum();
    void collectSuccess();
    void clickZanSuccess();
}
