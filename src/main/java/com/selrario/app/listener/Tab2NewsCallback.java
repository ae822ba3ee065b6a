/*
 * Callback for paged news lists with refresh and enable flags, plus an error hook.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.NewsInfo;

import java.util.List;

public interface Tab2NewsCallback {
    void requestNewsInfoList(boolean isRefresh, List<NewsInfo> list, boolean isEnable);
    void newsInfoError();
}
