/*
 * Login screen for phone-and-code login and for "wechat" and "qq" login. The send-code and login
 * buttons check the phone against an 11-digit pattern before calling IndexPresenter. The presenter
 * replies through requestSendCode, which starts the countdown, and requestLogin, which stores the
 * user and the login time and closes the page with RESULT_OK. When the account has no phone, a
 * bind-phone popup is shown first. Cancel and back also return RESULT_OK whenever a user is
 * already stored.
 */
package com.selrario.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrario.app.R;
import com.selrario.app.base.BaseActivity;
import com.selrario.app.bean.UserInfo;
import com.selrario.app.listener.IndexCallback;
import com.selrario.app.net.HttpUtils;
import com.selrario.app.presenter.IndexPresenter;
import com.selrario.app.utils.Auth;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.utils.PhoneUtils;
import com.selrario.app.utils.ToastUtils;
import com.selrario.app.view.BindPhonePopWindow;
import com.umeng.socialize.UMShareAPI;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Map;

public class IndexActivity extends BaseActivity implements IndexCallback {

    @BindView(R.id.iv_index_cancel)
    ImageView ivIndexCancel;
    @BindView(R.id.iv_phone_clear)
    ImageView ivPhoneClear;
    @BindView(R.id.et_index_phone)
    EditText etIndexPhone;
    @BindView(R.id.et_index_code)
    EditText etIndexCode;
    @BindView(R.id.tv_index_time)
    TextView tvIndexTime;
    @BindView(R.id.tv_index_login)
    TextView tvIndexLogin;
    @BindView(R.id.tv_index_deal)
    TextView tvIndexDeal;
    @BindView(R.id.iv_index_wechat)
    ImageView ivIndexWechat;
    @BindView(R.id.iv_index_qq)
    ImageView ivIndexQq;

    private IndexPresenter presenter;
    private Auth auth;
    /**
     * Set only in requestLogin for an account without a phone; onBackPressed checks it.
     */
    private BindPhonePopWindow popWindow;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_index);
    }

    @Override
    protected void processLogic() {
        presenter = new IndexPresenter(mContext, this);
        auth = new Auth(mContext);

        // Login buttons for apps that are not installed are hidden, so their login cannot be
        // started.
        if (!PhoneUtils.isWxInstall(mContext)) {
            ivIndexWechat.setVisibility(View.GONE);
        }
        if (!PhoneUtils.isQQInstall(mContext)) {
            ivIndexQq.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_index_cancel, R.id.iv_phone_clear, R.id.tv_index_time, R.id.tv_index_login,
            R.id.tv_index_deal, R.id.iv_index_wechat, R.id.iv_index_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_index_cancel:
                // RESULT_OK tells the caller a user is stored, even if the login did not happen on
                // this screen.
                if (mSPUtil.getUserInfo() != null) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.iv_phone_clear:
                etIndexPhone.setText(null);
                break;
            case R.id.tv_index_time:
                checkCode();
                break;
            case R.id.tv_index_login:
                checkLogin();
                break;
            case R.id.tv_index_deal:
                // Opens the agreement page through PageCtrl with the URL resolved by
                // HttpUtils.backend.
                PageCtrl.startWebActivity(mContext, "隐私协议", "0", HttpUtils.backend("http://portal.example/api/html/ysxy.php"), false);
                break;
            case R.id.iv_index_wechat:
                authLogin("wechat");
                break;
            case R.id.iv_index_qq:
                authLogin("qq");
                break;
        }
    }

    private void checkCode() {
        String phone = etIndexPhone.getText().toString();
        // matches needs the whole string to fit: 11 digits starting with 1. "13800000000" passes,
        // while "1380000000" (ten digits) and "23800000000" fail.
        if (!TextUtils.isEmpty(phone) && phone.matches("[1]\\d{10}")) {
            presenter.getSendCode(phone);
        } else {
            ToastUtils.showShort(mContext, getString(R.string.phone_error));
        }
    }

    /**
     * Checks run in order (empty phone, empty code, phone pattern), and only the first failure
     * shows its toast.
     */
    private void checkLogin() {
        PhoneUtils.hideInputMethodManager(this);
        String phone = etIndexPhone.getText().toString();
        String code = etIndexCode.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(mContext, getString(R.string.phone_null));
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(mContext, getString(R.string.code_null));
        } else if (!phone.matches("[1]\\d{10}")) {
            ToastUtils.showShort(mContext, getString(R.string.phone_error));
        } else {
            presenter.checkCode(phone, code);
        }
    }

    private void authLogin(String type) {
        auth.otherLogin(type, new Auth.AuthListener() {
            @Override
            public void onAuthSuccess(String type, Map<String, String> map) {
                // The values under "name", "iconurl" and "uid" in the auth result are passed on; a
                // missing key gives null.
                presenter.otherLogin(type, map.get("name"), map.get("iconurl"), map.get("uid"));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so the third-party login can receive results from
        // screens it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void requestSendCode() {
        // Passes a 60 000 ms span and a 1 000 ms step with the code text view to the presenter's
        // timeCode.
        presenter.timeCode(60 * 1000L, 1000L, tvIndexTime);
        ToastUtils.showShort(mContext, mContext.getString(R.string.already_send));
    }

    @Override
    public void requestLogin(UserInfo userInfo) {
        mSPUtil.setUserInfo(userInfo);
        if (!TextUtils.isEmpty(userInfo.getPhone())) {
            // Registers the phone number as this device's push alias.
            MiPushClient.setAlias(mContext, userInfo.getPhone(), null);
        }
        // The login time is stored as epoch milliseconds.
        mSPUtil.putLong("login_date", System.currentTimeMillis());
        ToastUtils.showShort(mContext, getString(R.string.success));

        // Accounts without a bound phone number are asked to bind one first
        if (TextUtils.isEmpty(userInfo.getPhone())) {
            popWindow = new BindPhonePopWindow(mContext);
            if (!popWindow.isShowing()) {
                // The popup is anchored at the bottom of the root activity_index view.
                popWindow.showAtLocation((View) findViewById(R.id.activity_index), Gravity.BOTTOM, 0, 0);
                // Closing the popup ends the login with RESULT_OK, whether or not a phone was
                // bound.
                popWindow.setOnBindPhoneListener(new BindPhonePopWindow.BindPhoneListener() {
                    @Override
                    public void onDismiss() {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // While the bind popup is showing, back ends the login with RESULT_OK.
        if (popWindow != null && popWindow.isShowing()) {
            setResult(RESULT_OK);
            finish();
        }
        // Same rule as the cancel icon: a stored user yields RESULT_OK.
        if (mSPUtil.getUserInfo() != null) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }
}
