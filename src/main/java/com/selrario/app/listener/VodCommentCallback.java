/*
 * Callback for paged VOD comments with refresh and enable flags, plus hooks for an error, a sent
 * comment and a list update.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.VodComment;

import java.util.List;

public interface VodCommentCallback {
    void getVodCommentList(boolean isRefresh, List<VodComment> list, boolean isEnable);
    void getVodCommentError();
    void sendCommentSuccess();
    void updateCommentList();
}
