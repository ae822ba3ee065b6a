/*
 * Shows one server-chosen web page for a menu entry. initView reads the "type" extra and the user
 * id. getRequest sets the title and asks MineWebPresenter for the page that fits that type.
 * requestSuccess then shows or hides the share icon and loads the returned URL in the WebView.
 * Back moves through the page's history before leaving the screen, and onDestroy destroys the
 * WebView.
 */
package com.selrario.app.activity;

import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrario.app.R;
import com.selrario.app.base.BaseActivity;
import com.selrario.app.bean.MineWeb;
import com.selrario.app.listener.MineWebCallback;
import com.selrario.app.presenter.MineWebPresenter;
import com.selrario.app.view.CustomWebView;
import com.ksy.statlibrary.util.NetworkUtil;

public class MineWebActivity extends BaseActivity implements MineWebCallback {


    @BindView(R.id.tv_web_title)
    TextView tvWebTitle;
    @BindView(R.id.iv_web_share)
    ImageView ivWebShare;
    @BindView(R.id.webview)
    CustomWebView webview;
    private String userId;
    private String type;
    private MineWebPresenter presenter;
    private MineWeb mineWeb;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_web);
        type = getIntent().getStringExtra("type");
        userId = mSPUtil.getUserInfo().getUserId();
        presenter = new MineWebPresenter(mContext,this);
    }

    @Override
    protected void processLogic() {
        getRequest();
        WebSettings settings = webview.getSettings();
        // When online, pages load normally. When offline, a cached copy is used even if stale, and
        // the network is tried only when no copy exists.
        if (NetworkUtil.isNetworkConnected(this)) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // This client overrides only SSL errors, so other page events keep the WebViewClient
        // defaults, and links open inside this WebView.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时拒绝加载
                handler.cancel();
            }
        });
        // onReceivedTitle only calls super, so the page title does not replace the text set in
        // getRequest.
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    /**
     * 根据type请求不同的后台接口
     */
    public void getRequest() {
        // A type other than the seven cases below matches nothing, so no title is set, no request
        // is made and the page stays empty.
        switch (type) {
            case "score":   //我的积分
                tvWebTitle.setText(getString(R.string.mine_points));
                presenter.getMineScore(userId);
                break;
            case "vip":  //我的会员
                tvWebTitle.setText(getString(R.string.mine_vip));
                presenter.getMineVip(userId);
                break;
            case "active":  //热门活动
                tvWebTitle.setText(getString(R.string.hot_active));
                presenter.getMineActive(userId);
                break;
            case "help":   //帮助中心
                tvWebTitle.setText(getString(R.string.help_center));
                presenter.getMineHelp(userId);
                break;
            case "contact":   //官方联系
                tvWebTitle.setText(getString(R.string.contact_offical));
                presenter.getMineContact(userId);
                break;
            case "system":  //系统消息
                tvWebTitle.setText(getString(R.string.system_info));
                presenter.getMineSystem(userId);
                break;
            case "about":   //关于我们
                tvWebTitle.setText(getString(R.string.about_us));
                presenter.getMineAbout(userId);
                break;
        }
    }


    @Override
    public void requestSuccess(MineWeb mineWeb) {
        this.mineWeb = mineWeb;
        // TextUtils.equals accepts null, so a missing share value shows the icon; only the exact
        // string "0" hides it.
        if (TextUtils.equals(mineWeb.getShare(), "0")) {    //0为不能分享
            ivWebShare.setVisibility(View.GONE);
        }
        else {
            ivWebShare.setVisibility(View.VISIBLE);
        }
        webview.loadUrl(mineWeb.getUrl());
    }

    @OnClick({R.id.iv_web_back, R.id.iv_web_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_web_back:
                onBackPressed();
                break;
            case R.id.iv_web_share:
                //分享
                if (mineWeb != null && !TextUtils.isEmpty(mineWeb.getUrl())) {
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        //当前页面不是第一页就回退
        if (webview.canGoBack()) {
            webview.goBack();
        }
        else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy releases the WebView's internal resources, and nulling the field drops the
        // activity's reference to it.
        webview.destroy();
        webview = null;
    }
}
