/*
 * Callback for paged technology lists of EduInfo, plus an error hook.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.EduInfo;

import java.util.List;

public interface Tab3OtherCallback {
    void getTechnologyList(boolean isRefresh, List<EduInfo> list, boolean isEnable);
    void getTechnologyError();
}
