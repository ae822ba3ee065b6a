/*
 * Callback for recommend feeds covering VOD, live, news, technology, famous and works lists, with
 * one shared error hook. Argument order differs: requestVodList takes the list first and then the
 * refresh and enable flags, while every other list hook takes the refresh flag first.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.EduInfo;
import com.selrario.app.bean.FamousInfo;
import com.selrario.app.bean.FamousWorks;
import com.selrario.app.bean.LiveInfo;
import com.selrario.app.bean.NewsInfo;
import com.selrario.app.bean.VodInfo;

import java.util.List;

public interface RecommendCallback {
    void requestVodList(List<VodInfo> list, boolean isRefresh, boolean isEnable);
    void requestLiveList(boolean isRefresh, List<LiveInfo> list, boolean isEnable);
    void requestNewsInfoList(boolean isRefresh, List<NewsInfo> list, boolean isEnable);
    void getTechnologyList(boolean isRefresh, List<EduInfo> list, boolean isEnable);
    void getFamousList(boolean isRefresh, List<FamousInfo> list, boolean isEnable);
    void getWorksList(boolean isRefresh, List<FamousWorks> list, boolean isEnable);
    void infoError();
}
