/*
 * Loads the user's replies in pages of 20 and keeps the page index between calls, so repeated
 * calls walk forward through the list and a refresh starts over at the beginning.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.MineReply;
import com.selrario.app.listener.MineReplyCallback;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.IMineService;

import java.util.List;

import rx.Observable;

public class MineReplyPresenter extends BasePresenter<MineReplyCallback> {

    /**
     * Index of the next page to request; the server offset is page * 20.
     */
    private int page;

    public MineReplyPresenter(Context mContext, MineReplyCallback mCallBack) {
        super(mContext, mCallBack);
    }

    public void getReplyList(final boolean isRefresh, String userId) {
        if (isRefresh) {
            // A refresh resets to the first page, offset 0.
            page = 0;
        }
        ProgressSubscriber<List<MineReply>> subscriber = new ProgressSubscriber<List<MineReply>>(
                new SubscriberOnNextListener<List<MineReply>>() {
                    @Override
                    public void onNext(List<MineReply> list) {
                        // More pages are assumed only when a full page of 20 comes back. The page
                        // index advances only on success, so a failed load retries the same
                        // offset. For example, after two successful loads page is 2 and the next
                        // offset is 40.
                        mCallBack.getReplyList(isRefresh, list, list.size() == 20);
                        page++;
                    }
                }, mContext, false);
        Observable observable = mHttpUtils.createService(IMineService.class)
                .getMineReplyList(page * 20, userId)
                .map(new HttpResultFunc<List<MineReply>>());
        bindObservable(observable, subscriber);
    }
}
