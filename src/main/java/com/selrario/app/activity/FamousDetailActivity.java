/*
 * Shows a famous entry's introduction as HTML in a web view, reusing the generic web layout with
 * its share button hidden. The presenter fetches the HTML for the famousId extra and passes it to
 * getFamousDetail.
 */
package com.selrario.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrario.app.R;
import com.selrario.app.base.BaseActivity;
import com.selrario.app.listener.FamousDetailCallback;
import com.selrario.app.presenter.FamousDetailPresenter;
import com.selrario.app.view.CustomWebView;

/**
 * 大家介绍
 */
public class FamousDetailActivity extends BaseActivity implements FamousDetailCallback {

    @BindView(R.id.tv_web_title)
    TextView tvWebTitle;
    @BindView(R.id.iv_web_share)
    ImageView ivWebShare;
    @BindView(R.id.webview)
    CustomWebView webview;
    private String famousId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void processLogic() {
        famousId = getIntent().getStringExtra("famousId");
        ivWebShare.setVisibility(View.GONE);
        tvWebTitle.setText(getString(R.string.famous_detail));

        new FamousDetailPresenter(mContext, this).getFamousDetail(famousId);
    }

    @OnClick(R.id.iv_web_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_web_back:
                finish();
                break;
        }
    }

    @Override
    public void getFamousDetail(String html) {
        // With a null base URL, relative links in the HTML have no base to resolve against; the
        // markup is read as UTF-8 text/html.
        webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
