/*
 * Callback for paged news comments, the id of a sent comment, and a list-error hook.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.NewsComment;

import java.util.List;

public interface NewsCommentCallback {
    void requestCommentList(boolean isRefresh, List<NewsComment> list, boolean isEnable);
    void requestSendComment(String commentId);
    void getCommentListError();
}
