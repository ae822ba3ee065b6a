/*
 * Callback for personal settings: an uploaded URL, an info-change result, an OtherBindStatus, and
 * bind or unbind results as strings.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.OtherBindStatus;

public interface PersonalSettingCallback {
    void upLoadSuccess(String url);
    void changeInfoSuccess(String info);
    void getBindStatus(OtherBindStatus otherBindStatus);
    void bindSuccess(String info);
    void unBindSuccess(String info);
}
