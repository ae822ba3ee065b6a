/*
 * Shows either a web page or a given HTML string in a CustomWebView under a title bar with back
 * and share buttons. initView reads the title, url, share flag and content flag from the launching
 * intent, and processLogic uses those fields, so it needs initView to have run first. processLogic
 * sets the title, share button, cache mode and clients before it loads. Back steps through the
 * page history before closing the screen, and onDestroy releases the web view.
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
import com.selrario.app.net.HttpUtils;
import com.selrario.app.utils.ShareUtils;
import com.selrario.app.view.CustomWebView;
import com.ksy.statlibrary.util.NetworkUtil;

public class WebActivity extends BaseActivity {
    @BindView(R.id.webview)
    CustomWebView webview;
    @BindView(R.id.iv_web_back)
    ImageView ivWebBack;
    @BindView(R.id.tv_web_title)
    TextView tvWebTitle;
    @BindView(R.id.iv_web_share)
    ImageView ivWebShare;
    private String title;
    private String url;
    /**
     * The share button stays visible unless this is exactly "0"; a missing extra also shows it.
     */
    private String isShare;
    /**
     * When true, url holds HTML markup rather than an address.
     */
    private boolean isContent;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_web);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        isShare = getIntent().getStringExtra("isShare");
        isContent = getIntent().getBooleanExtra("isContent", false);
    }

    @Override
    protected void processLogic() {
        webview.setCanTouchZoom(false);
        // A missing or empty title falls back to the app name.
        if (TextUtils.isEmpty(title)) {
            tvWebTitle.setText(getString(R.string.app_name));
        } else {
            tvWebTitle.setText(title);
        }
        if (TextUtils.equals(isShare, "0")) {
            ivWebShare.setVisibility(View.GONE);
        } else {
            ivWebShare.setVisibility(View.VISIBLE);
        }
        // A missing or empty url falls back to the portal address passed through
        // HttpUtils.backend.
        if (TextUtils.isEmpty(url)) {
            url = HttpUtils.backend("http://www.portal.example/");
        }
        WebSettings webSettings = webview.getSettings();
        // Offline, cached resources are used even when stale, and the network is tried only when
        // nothing is cached.
        if (NetworkUtil.isNetworkConnected(this)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String titles) {
                super.onReceivedTitle(view, titles);
            }
        });
        // With a null base URL the markup is loaded as about:blank, so relative links in it have
        // no origin to resolve against.
        if (isContent) {
            webview.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
        } else {
            webview.loadUrl(url);
        }
    }

    @OnClick({R.id.iv_web_back, R.id.iv_web_share})
    public void onClick(View view) {
        // Both buttons share one handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.iv_web_share:
                ShareUtils.shareView(mContext, "web", url, null, title, null, view);
                break;
            case R.id.iv_web_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Goes back through the web history first, so the screen closes only once there is no
        // earlier page.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The view is destroyed after the base teardown and the field is cleared, so nothing may
        // touch webview afterwards.
        super.onDestroy();
        webview.destroy();
        webview = null;
    }
}
