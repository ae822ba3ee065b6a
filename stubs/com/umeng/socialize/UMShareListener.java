/*
 * Stand-in for the Umeng SDK (com.umeng, share, sign-in and analytics service, not served): a plain
 * stand-in that lets the app's code run its whole path. The share callback.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
