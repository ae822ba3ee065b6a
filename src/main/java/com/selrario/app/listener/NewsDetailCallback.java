/*
 * Callback for a news detail page: detail info, a comment list, the id of a sent comment, and a
 * collect signal.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.NewsComment;
import com.selrario.app.bean.NewsDetailInfo;

import java.util.List;

public interface NewsDetailCallback {
    void requestNewsDetailInfo(NewsDetailInfo newsDetailInfo);
    void requestCommentList(List<NewsComment> list);
    void requestSendComment(String commentId);
    void requestCollect();
}
