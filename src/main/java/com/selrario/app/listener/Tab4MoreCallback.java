/*
 * Callback for the fourth tab: a paged VOD list that takes the list before its flags, a plain live
 * list, and a VOD error hook.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.LiveInfo;
import com.selrario.app.bean.VodInfo;

import java.util.List;

public interface Tab4MoreCallback {
    void requestVodList(List<VodInfo> list, boolean isRefresh, boolean isEnable);
    void requestLiveList(List<LiveInfo> list);
    void vodListError();
}
