/*
 * Callback for paged live comments with refresh and enable flags, plus hooks for load error, a
 * sent comment and a list update.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.LiveComment;

import java.util.List;

public interface LiveCommentCallback {
    void getLiveCommentList(boolean isRefresh, List<LiveComment> list, boolean isEnable);
    void getLiveCommentError();
    void sendCommentSuccess();
    void updateCommentList();
}
