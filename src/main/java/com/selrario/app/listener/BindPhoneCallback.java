/*
 * Callback for the phone-binding flow: send a code, then bind with a UserInfo.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.UserInfo;

// 绑定手机
public interface BindPhoneCallback {
    void requestSendCode();
    void requestBind(UserInfo userInfo);
}
