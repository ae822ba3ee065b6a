/*
 * Callback for search results across VOD, live, news, class and famous types. Each hook passes the
 * refresh flag, the page list and the enable flag, in that order, and one error hook covers every
 * type.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.EduInfo;
import com.selrario.app.bean.FamousInfo;
import com.selrario.app.bean.LiveInfo;
import com.selrario.app.bean.NewsInfo;
import com.selrario.app.bean.VodInfo;

import java.util.List;

public interface SearchResultCallback {
    void searchVod(boolean isRefresh, List<VodInfo> list, boolean isEnable);
    void searchLive(boolean isRefresh, List<LiveInfo> list, boolean isEnable);
    void searchNews(boolean isRefresh, List<NewsInfo> list, boolean isEnable);
    void searchClass(boolean isRefresh, List<EduInfo> list, boolean isEnable);
    void searchFamous(boolean isRefresh, List<FamousInfo> list, boolean isEnable);
    void searchError();
}
