/*
 * Fetches several account pages from the mine service for a user: score, VIP, activity, help,
 * contact, system and about. Every method follows the same pattern: request one endpoint with the
 * user id, map the response through HttpResultFunc to a MineWeb, and pass it to requestSuccess.
 * Since all seven share that one callback method, which receives only the MineWeb, the caller has
 * to know which request it made in order to interpret the result. No state is kept between calls.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.MineWeb;
import com.selrario.app.listener.MineWebCallback;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.IMineService;

import rx.Observable;

public class MineWebPresenter extends BasePresenter<MineWebCallback> {

    public MineWebPresenter(Context mContext, MineWebCallback mCallBack) {
        super(mContext, mCallBack);
    }

    public void getMineScore(String userId) {
        // Score page for the user, delivered through requestSuccess.
        ProgressSubscriber<MineWeb> subscriber = new ProgressSubscriber<MineWeb>(
                new SubscriberOnNextListener<MineWeb>() {
                    @Override
                    public void onNext(MineWeb mineWeb) {
                        mCallBack.requestSuccess(mineWeb);
                    }
                }, mContext, false);
        Observable observable = mHttpUtils.createService(IMineService.class).getMineScore(userId)
                .map(new HttpResultFunc<MineWeb>());
        bindObservable(observable, subscriber);
    }

    public void getMineVip(String userId) {
        // VIP page; its result goes to the same requestSuccess as every other request here.
        ProgressSubscriber<MineWeb> subscriber = new ProgressSubscriber<MineWeb>(
                new SubscriberOnNextListener<MineWeb>() {
                    @Override
                    public void onNext(MineWeb mineWeb) {
                        mCallBack.requestSuccess(mineWeb);
                    }
                }, mContext, false);
        Observable observable = mHttpUtils.createService(IMineService.class).getMineVip(userId)
                .map(new HttpResultFunc<MineWeb>());
        bindObservable(observable, subscriber);
    }

    public void getMineActive(String userId) {
        // Activity page for the user, delivered as a MineWeb.
        ProgressSubscriber<MineWeb> subscriber = new ProgressSubscriber<MineWeb>(
                new SubscriberOnNextListener<MineWeb>() {
                    @Override
                    public void onNext(MineWeb mineWeb) {
                        mCallBack.requestSuccess(mineWeb);
                    }
                }, mContext, false);
        Observable observable = mHttpUtils.createService(IMineService.class).getMineActive(userId)
                .map(new HttpResultFunc<MineWeb>());
        bindObservable(observable, subscriber);
    }

    public void getMineHelp(String userId) {
        // Help page; the user id is sent even for this general page, as it is for all endpoints in
        // this class.
        ProgressSubscriber<MineWeb> subscriber = new ProgressSubscriber<MineWeb>(
                new SubscriberOnNextListener<MineWeb>() {
                    @Override
                    public void onNext(MineWeb mineWeb) {
                        mCallBack.requestSuccess(mineWeb);
                    }
                }, mContext, false);
        Observable observable = mHttpUtils.createService(IMineService.class).getMineHelp(userId)
                .map(new HttpResultFunc<MineWeb>());
        bindObservable(observable, subscriber);
    }

    public void getMineContact(String userId) {
        // Contact page for the user, delivered through requestSuccess.
        ProgressSubscriber<MineWeb> subscriber = new ProgressSubscriber<MineWeb>(
                new SubscriberOnNextListener<MineWeb>() {
                    @Override
                    public void onNext(MineWeb mineWeb) {
                        mCallBack.requestSuccess(mineWeb);
                    }
                }, mContext, false);
        Observable observable = mHttpUtils.createService(IMineService.class).getMineContact(userId)
                .map(new HttpResultFunc<MineWeb>());
        bindObservable(observable, subscriber);
    }

    public void getMineSystem(String userId) {
        // System page for the user, handled the same way as the others.
        ProgressSubscriber<MineWeb> subscriber = new ProgressSubscriber<MineWeb>(
                new SubscriberOnNextListener<MineWeb>() {
                    @Override
                    public void onNext(MineWeb mineWeb) {
                        mCallBack.requestSuccess(mineWeb);
                    }
                }, mContext, false);
        Observable observable = mHttpUtils.createService(IMineService.class).getMineSystem(userId)
                .map(new HttpResultFunc<MineWeb>());
        bindObservable(observable, subscriber);
    }

    public void getMineAbout(String userId) {
        // About page; like the rest, it sets no error listener and reports only success to the
        // callback.
        ProgressSubscriber<MineWeb> subscriber = new ProgressSubscriber<MineWeb>(
                new SubscriberOnNextListener<MineWeb>() {
                    @Override
                    public void onNext(MineWeb mineWeb) {
                        mCallBack.requestSuccess(mineWeb);
                    }
                }, mContext, false);
        Observable observable = mHttpUtils.createService(IMineService.class).getMineAbout(userId)
                .map(new HttpResultFunc<MineWeb>());
        bindObservable(observable, subscriber);
    }
}
