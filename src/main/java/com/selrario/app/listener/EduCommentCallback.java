/*
 * Callback for paged EduComment lists with refresh and enable flags, plus an error hook.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.EduComment;

import java.util.List;

public interface EduCommentCallback {
    void getEduCommentList(boolean isRefresh, List<EduComment> list, boolean isEnable);
    void eduCommentError();
}
