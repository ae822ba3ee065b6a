/*
 * Shares a web link through the Umeng social SDK: setWebContent fills in a UMWeb with title,
 * thumbnail and description, falling back to the app name, the launcher icon and an empty string,
 * then hands it to share, which picks the platform and shows a toast with the outcome. shareView
 * instead opens a SharePopWindow at the bottom of the screen and passes the content to it. The
 * Context given to the constructor must be an Activity, since share casts it for ShareAction.
 */
package com.selrario.app.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.selrario.app.R;
import com.selrario.app.view.SharePopWindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {
    private Context mContext;

    public ShareUtils(Context mContext) {
        this.mContext = mContext;
    }

    public void setWebContent(String sharePlatform, final String webUrl, final String title,
                              final String coverUrl, final String brief) {
        final UMWeb web = new UMWeb(webUrl);

        if (TextUtils.isEmpty(title)) {
            web.setTitle(mContext.getString(R.string.app_name));
        } else {
            web.setTitle(title);
        }
        UMImage cover;
        if (!TextUtils.isEmpty(coverUrl)) {
            cover = new UMImage(mContext, coverUrl);
        } else {
            cover = new UMImage(mContext, R.mipmap.ic_launcher);
        }
        // The SCALE compression style is set before the image is reused both as its own thumb and
        // as the link's thumb.
        cover.compressStyle = UMImage.CompressStyle.SCALE;
        cover.setThumb(cover);
        web.setThumb(cover);
        if (TextUtils.isEmpty(brief)) {
            web.setDescription("");
        } else {
            web.setDescription(brief);
        }
        share(web, sharePlatform);
    }

    public void share(UMWeb web, String sharePlatform) {
        // Unknown platform strings fall through to the default, so anything but the four names
        // shares to WeChat; a null string throws NullPointerException in the switch.
        SHARE_MEDIA media = SHARE_MEDIA.WEIXIN;
        switch (sharePlatform) {
            case "qq":
                media = SHARE_MEDIA.QQ;
                break;
            case "wechat":
                media = SHARE_MEDIA.WEIXIN;
                break;
            case "wechatMoments":
                media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case "qqZone":
                media = SHARE_MEDIA.QZONE;
                break;
            default:
                break;
        }

        new ShareAction((Activity) mContext).setPlatform(media).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // The toast text is the platform enum's name followed by the localized success
                // message; start and cancel give no feedback.
                ToastUtils.showShort(mContext, share_media + mContext.getString(R.string.share_success));

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtils.showShort(mContext, share_media + mContext.getString(R.string.share_failed));
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        }).share();
    }

    /**
     * 分享弹窗
     */
    public static void shareView(Context mContext, String type, String contentId, String imageUrl, String title,
                                 String description, View view) {
        SharePopWindow sharePopWindow = new SharePopWindow(mContext);
        if (!sharePopWindow.isShowing()) {
            // The popup is shown first and filled afterwards; the argument order differs here,
            // with title before imageUrl in setShareContent.
            sharePopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            sharePopWindow.setShareContent(type, contentId, title, imageUrl, description);
        }
    }
}
