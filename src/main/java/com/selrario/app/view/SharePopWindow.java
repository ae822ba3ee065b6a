/*
 * Shows a full-screen share sheet with QQ, QQ zone, WeChat and WeChat Moments targets. The
 * constructor wires up only the cancel button. setShareContent must be called to build the share
 * url from a content type and id and to attach the four target listeners, and until then those
 * targets do nothing when tapped. Each target closes the popup and passes its platform key, the
 * url, title, image and description to ShareUtils.setWebContent.
 */
package com.selrario.app.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrario.app.R;
import com.selrario.app.net.HttpUtils;
import com.selrario.app.utils.ScreenUtils;
import com.selrario.app.utils.ShareUtils;

/**
 * 分享
 */

public class SharePopWindow extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private ShareUtils shareUtils;
    TextView tvShareCancel;
    TextView tvShareQq;
    TextView tvShareQqzone;
    TextView tvShareWechat;
    TextView tvShareWechatMoments;
    /**
     * Starting url, taken from HttpUtils.backend applied to the site root. It is kept whenever
     * setShareContent receives a type it does not list.
     */
    private String url = HttpUtils.backend("http://www.sharehost.example/");


    public SharePopWindow(Context context) {
        mContext = context;
        shareUtils = new ShareUtils(context);
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_share, null);
        tvShareCancel = (TextView) contentView.findViewById(R.id.tv_share_cancel);
        tvShareQq = (TextView) contentView.findViewById(R.id.tv_share_qq);
        tvShareQqzone = (TextView) contentView.findViewById(R.id.tv_share_qqzone);
        tvShareWechat = (TextView) contentView.findViewById(R.id.tv_share_wechat);
        tvShareWechatMoments = (TextView) contentView.findViewById(R.id.tv_share_wechat_moments);

        tvShareCancel.setOnClickListener(this);

        ScreenUtils.popupWindowFullScreen(this);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(contentView);
    }

    /**
     * news, vod, live and class append id to a backend share page, and web uses id itself. Any
     * other type leaves url unchanged, so after a news call a later unknown type still shares that
     * news page. A null type throws NullPointerException from the string switch.
     */
    public void setShareContent(String type,String id, final String title,final String image,final String desc) {
        switch (type){
            case "news":
                // For example, id 42 gives the sharenews.php address, mapped by the backend,
                // ending in ?id=42.
                url = HttpUtils.backend("http://io.sharehost.example/api/html/sharenews.php?id=")+id;
                break;
            case "vod":
                url = HttpUtils.backend("http://io.sharehost.example/api/html/sharevideo.php?id=")+id;
                break;
            case "live":
                url = HttpUtils.backend("http://io.sharehost.example/api/html/sharelive.php?id=")+id;
                break;
            case "class":
                url = HttpUtils.backend("http://io.sharehost.example/api/html/shareedu.php?id=")+id;
                break;
            case "web":
                // A web page shares its own address, passed as the id.
                url = id;
                break;
        }
        // The listeners read the field url when tapped, not when they are set, so the latest
        // setShareContent call wins. title, image and desc are captured separately on each call.
        tvShareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                shareUtils.setWebContent("qq", url, title, image, desc);
            }
        });

        tvShareQqzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                shareUtils.setWebContent("qqZone", url, title,image, desc);
            }
        });

        tvShareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                shareUtils.setWebContent("wechat", url, title, image, desc);
            }
        });

        tvShareWechatMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                shareUtils.setWebContent("wechatMoments", url, title,image, desc);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only cancel is routed here, because the four targets get their own listeners in
        // setShareContent.
        switch (v.getId()) {
            case R.id.tv_share_cancel:
                dismiss();
                break;
        }
    }

}
