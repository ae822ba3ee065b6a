/*
 * Edits one field of the cached user profile, the nickname or the personal signature, chosen by
 * the "type" intent extra. processLogic loads the stored UserInfo through mSPUtil and fills in the
 * title and the input. The save button hands a changed value to ChangeInfoPresenter, and its
 * changeSuccess callback writes that value into UserInfo and stores it again. Both the back icon
 * and the system back key return RESULT_OK, whether or not anything was saved.
 */
package com.selrario.app.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrario.app.R;
import com.selrario.app.base.BaseActivity;
import com.selrario.app.bean.UserInfo;
import com.selrario.app.listener.ChangeInfoCallback;
import com.selrario.app.presenter.ChangeInfoPresenter;
import com.selrario.app.utils.PhoneUtils;
import com.selrario.app.utils.ToastUtils;

public class ChangeInfoActivity extends BaseActivity implements ChangeInfoCallback {

    public static final int NAME_TITLE = 1;
    public static final int SIGN_TITLE = 2;

    @BindView(R.id.et_change)
    EditText etChange;
    @BindView(R.id.tv_change_title)
    TextView tvChangeTitle;

    private ChangeInfoPresenter presenter;

    /**
     * Holds NAME_TITLE or SIGN_TITLE; every branch below treats any value other than NAME_TITLE as
     * the signature.
     */
    private int type;
    /**
     * Captured when save is pressed, so changeSuccess stores this value rather than whatever the
     * input holds when the callback arrives.
     */
    private String text;
    UserInfo userInfo;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_change_info);

        // A missing extra falls back to editing the nickname.
        type = getIntent().getIntExtra("type", NAME_TITLE);
    }

    @Override
    protected void processLogic() {
        userInfo = mSPUtil.getUserInfo();
        presenter = new ChangeInfoPresenter(mContext, this);

        if (type == NAME_TITLE) {
            tvChangeTitle.setText(getString(R.string.nickname));
            etChange.setText(userInfo.getNickName());
        } else {
            tvChangeTitle.setText(getString(R.string.personal_sign));
            etChange.setText(userInfo.getSign());
        }
    }

    @OnClick({R.id.iv_personal_back, R.id.iv_change_clear, R.id.tv_change_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_personal_back:
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.tv_change_save:
                text = etChange.getText().toString();
                if (type == NAME_TITLE) {
                    // Empty or unchanged input sends nothing and shows nothing. The presenter gets
                    // the user id from preferences, the new value in the edited field's slot and
                    // null for the other field.
                    if (!TextUtils.isEmpty(text) && !TextUtils.equals(text, userInfo.getNickName())) {
                        presenter.changeInfo(mSPUtil.getString("userId",null), text, null);
                    }
                } else {
                    if (!TextUtils.isEmpty(text) && !TextUtils.equals(text, userInfo.getSign())) {
                        presenter.changeInfo(mSPUtil.getString("userId",null), null, text);
                    }
                }
                break;
            case R.id.iv_change_clear:
                etChange.setText(null);
                break;
        }
    }

    @Override
    public void changeSuccess() {
        PhoneUtils.hideInputMethodManager(this);
        ToastUtils.showShort(mContext, getString(R.string.success));
        if (type == NAME_TITLE) {
            // Updating the in-memory copy makes later saves compare against the new value, so
            // saving the same text again is skipped.
            userInfo.setNickName(text);
        } else {
            userInfo.setSign(text);
        }
        mSPUtil.setUserInfo(userInfo);
    }

    @Override
    public void onBackPressed() {
        // the result has to be set before finishing, otherwise it is not delivered
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }
}
