/*
 * Works out whether a user is logged in and has a bound phone, using stored preferences, and sends
 * the caller to one of three callbacks. The two checks are static reads. setLogin needs an
 * instance whose listener was set beforehand.
 */
package com.selrario.app.utils;

import android.content.Context;
import android.text.TextUtils;

public class LoginUtil {

    //判断是否登录
    public static boolean isLogin() {
        // With a null default, a missing key counts as not logged in, the same as an empty id.
        String userId = PreferencesManager.getInstance().getString(PreferencesKey.USERID, null);
        return !TextUtils.isEmpty(userId);
    }

    //判断是否绑定手机
    public static boolean isBindPhone() {
        PreferencesManager spUtil = PreferencesManager.getInstance();
        // isLogin runs first and && short-circuits, so getUserInfo is read only for logged-in
        // users.
        return isLogin() && !TextUtils.isEmpty(spUtil.getUserInfo().getPhone());
    }

    //登录回调
    public void setLogin(Context context) {
        // Only the logged-out branch navigates: after onUnLogin it opens IndexActivity for a
        // result, so context must be an Activity.
        if (isLogin()) {
            if (isBindPhone()) {
                if (listener!=null){
                    listener.onLogin();
                }
            } else {
                if (listener!=null){
                    listener.bindPhone();
                }
            }
        } else {
            if (listener!=null){
                listener.onUnLogin();
            }
            PageCtrl.startIndexActivity(context);
        }
    }

    public interface LoginListener {
        void onLogin();
        void onUnLogin();
        void bindPhone();
    }

    LoginListener listener;
    public void setOnLoginListener(LoginListener listener){
        this.listener = listener;
    }
}
