/*
 * Collects feedback text and submits it. The commit button hides the keyboard and, when the text
 * is not empty, sends the stored userId and the text through FeedBackPresenter. The presenter
 * replies with commitSuccess, which shows a toast and closes the page.
 */
package com.selrario.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrario.app.R;
import com.selrario.app.base.BaseActivity;
import com.selrario.app.listener.FeedBackCallback;
import com.selrario.app.presenter.FeedBackPresenter;
import com.selrario.app.utils.PhoneUtils;
import com.selrario.app.utils.ToastUtils;

public class FeedBackActivity extends BaseActivity implements FeedBackCallback {
    @BindView(R.id.et_feedback_deal)
    EditText etFeedbackDeal;

    private FeedBackPresenter presenter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_feed_back);
    }

    @Override
    protected void processLogic() {
        presenter = new FeedBackPresenter(mContext, this);
    }

    @OnClick({R.id.iv_feed_back, R.id.tv_feed_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_feed_back:
                finish();
                break;
            case R.id.tv_feed_commit:
                // The keyboard is hidden even when nothing is sent.
                PhoneUtils.hideInputMethodManager(this);
                // Only emptiness is checked, so text of just spaces is still submitted.
                if (!TextUtils.isEmpty(etFeedbackDeal.getText().toString())) {
                    // Here the user id defaults to null when none is stored.
                    presenter.commitFeedBack(mSPUtil.getString("userId", null), etFeedbackDeal.getText().toString());
                }
                break;
        }
    }

    @Override
    public void commitSuccess() {
        ToastUtils.showShort(mContext, mContext.getString(R.string.success));
        finish();
    }
}
