/*
 * Drives the paged recommendation lists: news, video-on-demand, live, education, famous people and
 * their works. Each method first resets or keeps the page counter. It then builds a
 * ProgressSubscriber whose onNext hands the page to the matching RecommendCallback method and
 * whose error listener calls infoError. Finally it requests offset pageNum * 20 from a service
 * interface, maps the result through HttpResultFunc and passes both to bindObservable. All six
 * methods share one pageNum, so the counter follows whichever list was loaded last.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.EduInfo;
import com.selrario.app.bean.FamousInfo;
import com.selrario.app.bean.FamousWorks;
import com.selrario.app.bean.LiveInfo;
import com.selrario.app.bean.NewsInfo;
import com.selrario.app.bean.VodInfo;
import com.selrario.app.listener.RecommendCallback;
import com.selrario.app.net.ErrorCodeListener;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.IEducationService;
import com.selrario.app.net.biz.IFamousService;
import com.selrario.app.net.biz.ILiveService;
import com.selrario.app.net.biz.INewsService;
import com.selrario.app.net.biz.IVodService;

import java.util.List;

import rx.Observable;

public class RecommendPresenter extends BasePresenter<RecommendCallback> {

    /**
     * Index of the next page to load, so the request offset is this value times 20. A refresh
     * resets it to zero, and it advances only after a page arrives, so a failed request leaves it
     * unchanged and the next call asks for the same offset.
     */
    public int pageNum;

    public RecommendPresenter(Context context, RecommendCallback callback) {
        super(context, callback);
    }

    /**
     * When isRefresh is true the counter goes back to zero before the offset is computed, so the
     * first page is fetched. A caller switching here from another list should refresh, since the
     * counter is shared.
     */
    public void getNewsInfoList(final boolean isRefresh,String id) {
        if(isRefresh) {
            pageNum = 0;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<List<NewsInfo>>() {
            @Override
            public void onNext(List<NewsInfo> newsInfos) {
                // A null or empty page calls no callback and does not advance pageNum, so
                // repeating the request asks for the same offset again.
                if(newsInfos != null && newsInfos.size() > 0) {
                    // The third argument is true only for a full page of exactly 20 items: 20
                    // items pass true, 13 pass false.
                    mCallBack.requestNewsInfoList(isRefresh, newsInfos,newsInfos.size() == 20);
                    pageNum++;
                }
            }
        },mContext,false,new ErrorCodeListener() {
            @Override
            public void onErrorCode(String errorMsg) {
                mCallBack.infoError();
            }
        });
        // The offset is read when the request is built: with pageNum at 2 it asks from offset 40.
        // The id is passed unchanged to the service.
        Observable observable = mHttpUtils.createService(INewsService.class).getNewsListInfo(pageNum * 20,id).map(new HttpResultFunc());
        bindObservable(observable,subscriber);
    }

    public void getVodList(final boolean isRefresh,String id) {
        if(isRefresh) {
            pageNum = 0;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<List<VodInfo>>() {
            @Override
            public void onNext(List<VodInfo> vodInfos) {
                // Unlike the news and education variants there is no emptiness check here, so an
                // empty page still reaches requestVodList with false and still advances pageNum.
                mCallBack.requestVodList(vodInfos,isRefresh, vodInfos.size() == 20);
                pageNum++;
            }
        }, mContext,false,new ErrorCodeListener() {
            @Override
            public void onErrorCode(String errorMsg) {
                mCallBack.infoError();
            }
        });
        Observable observable = mHttpUtils.createService(IVodService.class).getVodList(pageNum * 20,id).map(new HttpResultFunc());
        bindObservable(observable,subscriber);
    }

    /**
     * The live list takes no id; the request carries only the offset.
     */
    public void getLiveList(final boolean isRefresh) {
        if(isRefresh) {
            pageNum = 0;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<List<LiveInfo>>() {
            @Override
            public void onNext(List<LiveInfo> liveInfos) {
                mCallBack.requestLiveList(isRefresh,liveInfos, liveInfos.size() == 20);
                pageNum++;
            }
        }, mContext,false,new ErrorCodeListener() {
            @Override
            public void onErrorCode(String errorMsg) {
                mCallBack.infoError();
            }
        });
        Observable observable = mHttpUtils.createService(ILiveService.class).getLiveList(pageNum * 20).map(new HttpResultFunc());
        bindObservable(observable,subscriber);
    }

    public void getEduList(final boolean isRefresh,String id) {
        if(isRefresh) {
            pageNum = 0;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<List<EduInfo>>() {
            @Override
            public void onNext(List<EduInfo> technologyInfos) {
                // Same guard as the news list: nothing is reported and the page is not advanced
                // when the list is null or empty.
                if(technologyInfos != null && technologyInfos.size() > 0) {
                    mCallBack.getTechnologyList(isRefresh,technologyInfos, technologyInfos.size() == 20);
                    pageNum++;
                }
            }
        },mContext,false,new ErrorCodeListener() {
            @Override
            public void onErrorCode(String errorMsg) {
                mCallBack.infoError();
            }
        });
        Observable observable = mHttpUtils.createService(IEducationService.class).getTechnologyList(pageNum * 20,id).map(new HttpResultFunc());
        bindObservable(observable,subscriber);
    }

    /**
     * Famous people and their works both use IFamousService but call separate endpoints, and both
     * move the same pageNum as the other lists.
     */
    public void getFamousList(final boolean isRefresh) {
        if(isRefresh) {
            pageNum = 0;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<List<FamousInfo>>() {
            @Override
            public void onNext(List<FamousInfo> infoList) {
                mCallBack.getFamousList(isRefresh,infoList, infoList.size() == 20);
                pageNum++;
            }
        }, mContext,false,new ErrorCodeListener() {
            @Override
            public void onErrorCode(String errorMsg) {
                mCallBack.infoError();
            }
        });
        Observable observable = mHttpUtils.createService(IFamousService.class).getFamousList(pageNum * 20).map(new HttpResultFunc());
        bindObservable(observable,subscriber);
    }

    public void getWorksList(final boolean isRefresh) {
        if(isRefresh) {
            pageNum = 0;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<List<FamousWorks>>() {
            @Override
            public void onNext(List<FamousWorks> worksList) {
                mCallBack.getWorksList(isRefresh,worksList, worksList.size() == 20);
                pageNum++;
            }
        }, mContext,false,new ErrorCodeListener() {
            @Override
            public void onErrorCode(String errorMsg) {
                mCallBack.infoError();
            }
        });
        Observable observable = mHttpUtils.createService(IFamousService.class).getWorksList(pageNum * 20).map(new HttpResultFunc());
        bindObservable(observable,subscriber);
    }

}
