/*
 * Callback for the login flow: request a code, then log in with a UserInfo.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.UserInfo;

public interface IndexCallback {
    void requestSendCode();
    void requestLogin(UserInfo userInfo);
}
