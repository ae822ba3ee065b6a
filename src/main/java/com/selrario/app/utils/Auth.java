/*
 * Wraps Umeng's UMShareAPI to fetch a QQ or WeChat user's platform info for third-party login.
 * otherLogin maps "qq" or "wechat" to a platform, starts the request with the shared authListener
 * and stores the caller's AuthListener. On completion that listener gets a type code and the
 * returned map; on error or cancel a toast is shown instead.
 */
package com.selrario.app.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.selrario.app.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 友盟第三方登录授权
 */

public class Auth {

    private UMShareAPI shareAPI;
    private Context mContext;
    /**
     * umeng
     **/
    AuthListener listener;
    /**
     * One callback object is shared by all requests from this instance and forwards results to
     * whichever listener was stored last.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
            // The type code is "1" for QQ, "2" for WeChat and empty for any other platform.
            String type = "";
            if (TextUtils.equals(share_media.name(), SHARE_MEDIA.QQ.name())) {
                type = "1";
            } else if (TextUtils.equals(share_media.name(), SHARE_MEDIA.WEIXIN.name())) {
                type = "2";
            }
            // A null listener means the result is dropped without notice.
            if (listener != null) {
                listener.onAuthSuccess(type, map);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
            ToastUtils.showShort(mContext, mContext.getString(R.string.auth_failed));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int action) {
            ToastUtils.showShort(mContext, mContext.getString(R.string.auth_cancel));
        }
    };

    public void otherLogin(String type, AuthListener authListener) {
        SHARE_MEDIA share_media = null;
        // Any type other than "qq" or "wechat" leaves share_media null.
        switch (type) {
            case "qq":
                share_media = SHARE_MEDIA.QQ;
                break;
            case "wechat":
                share_media = SHARE_MEDIA.WEIXIN;

                break;
        }

        // mContext is cast to Activity here, so an Auth built from a non-activity context fails at
        // this call.
        shareAPI.getPlatformInfo((Activity) mContext, share_media, this.authListener);
        // The caller's listener replaces any earlier one and receives the result of this request.
        setOnAuthListener(authListener);

    }

    private void setOnAuthListener(AuthListener authListener) {
        this.listener = authListener;
    }

    public interface AuthListener {
        void onAuthSuccess(String type, Map<String, String> map);
    }

    public Auth(Context mContext) {
        this.mContext = mContext;
        // The Umeng API instance is fetched once, from the context given at construction.
        this.shareAPI = UMShareAPI.get(mContext);
    }
}
