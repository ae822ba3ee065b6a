/*
 * Callback for four paged lists: works, VOD, live and news. Each hook passes the refresh flag
 * first, then the list, then the enable flag.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.FamousWorks;
import com.selrario.app.bean.LiveInfo;
import com.selrario.app.bean.NewsInfo;
import com.selrario.app.bean.VodInfo;

import java.util.List;

public interface FamousMoreCallback {
    void getWorksList(boolean isRefresh, List<FamousWorks> list, boolean isEnable);
    void getVodList(boolean isRefresh, List<VodInfo> list, boolean isEnable);
    void getLiveList(boolean isRefresh, List<LiveInfo> list, boolean isEnable);
    void getNewsList(boolean isRefresh, List<NewsInfo> list, boolean isEnable);
}
