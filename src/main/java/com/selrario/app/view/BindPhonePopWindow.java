/*
 * Shows a full-screen popup where the user enters a phone number and a verification code to bind
 * that phone to the user id held in preferences. Taps are routed through onClick: the send button
 * checks the number and asks the presenter for a code, and the bind button checks both fields and
 * asks the presenter to bind. The presenter answers through requestSendCode, which starts its
 * timer on the send button, and requestBind, which saves the returned user info. A successful bind
 * notifies the optional BindPhoneListener, and every dismiss also cancels the send-code timer.
 */
package com.selrario.app.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrario.app.R;
import com.selrario.app.bean.UserInfo;
import com.selrario.app.listener.BindPhoneCallback;
import com.selrario.app.presenter.BindPhonePresenter;
import com.selrario.app.utils.PhoneUtils;
import com.selrario.app.utils.PreferencesManager;
import com.selrario.app.utils.ScreenUtils;
import com.selrario.app.utils.ToastUtils;

/**
 * 绑定手机时的弹窗
 *
 */

public class BindPhonePopWindow extends PopupWindow implements View.OnClickListener, BindPhoneCallback {

    TextView tvBindCancel;
    EditText etBindPhone;
    ImageView ivBindClear;
    EditText etBindCode;
    TextView tvBindTime;
    TextView tvBindPhone;
    private Context mContext;
    /**
     * Built with this popup as its BindPhoneCallback, so the presenter's results come back through
     * requestSendCode and requestBind.
     */
    private BindPhonePresenter presenter;
    private PreferencesManager sPUtil;
    /**
     * Optional and may stay null, so each call site checks it before calling onDismiss.
     */
    BindPhoneListener listener;

    public BindPhonePopWindow(Context context) {
        mContext = context;
        presenter = new BindPhonePresenter(mContext, this);
        sPUtil = PreferencesManager.getInstance();
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_bindphone, null);
        tvBindCancel = (TextView) contentView.findViewById(R.id.tv_bind_cancel);
        etBindPhone = (EditText) contentView.findViewById(R.id.et_bind_phone);
        ivBindClear = (ImageView) contentView.findViewById(R.id.iv_bind_clear);
        etBindCode = (EditText) contentView.findViewById(R.id.et_bind_code);
        tvBindTime = (TextView) contentView.findViewById(R.id.tv_bind_time);
        tvBindPhone = (TextView) contentView.findViewById(R.id.tv_bind_phone);

        tvBindCancel.setOnClickListener(this);
        ivBindClear.setOnClickListener(this);
        tvBindPhone.setOnClickListener(this);
        tvBindTime.setOnClickListener(this);

        // Focus is needed for the two EditTexts inside a PopupWindow to take keyboard input.
        setFocusable(true);
        InputMethodManager manager = (InputMethodManager) contentView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // This toggles the soft keyboard instead of forcing it shown, so the result depends on
        // whether the keyboard was already visible.
        manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        ScreenUtils.popupWindowFullScreen(this);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(false);
        setTouchable(true);
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(contentView);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancelling wipes every stored preference but the day's API key, not only binding
            // data, and then notifies the listener.
            case R.id.tv_bind_cancel:
                dismiss();
                PreferencesManager.getInstance().clearAllData();
                if (listener != null) {
                    listener.onDismiss();
                }
                break;
            case R.id.iv_bind_clear:
                etBindPhone.setText(null);
                break;
            case R.id.tv_bind_time:
                String phone = etBindPhone.getText().toString();
                // matches() tests the whole string, so it accepts exactly eleven digits starting
                // with 1: 12345678901 passes, while 1234567890 (ten digits) and 22345678901 fail.
                if (!TextUtils.isEmpty(phone) && phone.matches("[1]\\d{10}")) {
                    presenter.getSendCode(phone);
                } else {
                    ToastUtils.showShort(mContext, mContext.getString(R.string.phone_error));
                }
                break;
            case R.id.tv_bind_phone:
                checkBindPhone();
                break;
        }
    }

    @Override
    public void requestSendCode() {
        // Runs only after the presenter reports that the code was sent. It passes a 60 * 1000L ms
        // total, a 1000L ms step and the send button, and dismiss cancels it.
        presenter.timeCode(60 * 1000L, 1000L, tvBindTime);
        ToastUtils.showShort(mContext, mContext.getString(R.string.already_send));
    }

    @Override
    public void requestBind(UserInfo bindPhoneBean) {
        // The user is stored before the listener runs, so code in onDismiss can read the new data.
        sPUtil.setUserInfo(bindPhoneBean);
        if (listener != null) {
            listener.onDismiss();
        }
        dismiss();
    }

    /**
     * 输入手机验证的绑定号码
     */
    private void checkBindPhone() {
        // Hides the keyboard first. The cast requires the popup to be built with an Activity
        // context and throws ClassCastException otherwise.
        PhoneUtils.hideInputMethodManager((Activity) mContext);

        String phone = etBindPhone.getText().toString();
        String code = etBindCode.getText().toString();

        // Checks run in this order: empty phone, then empty code, then format. Only the first
        // failure is shown as a toast, and nothing is sent until all three pass.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(mContext, mContext.getString(R.string.phone_null));
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(mContext, mContext.getString(R.string.code_null));
        } else if (!phone.matches("[1]\\d{10}")) {
            ToastUtils.showShort(mContext, mContext.getString(R.string.phone_error));
        } else {
            // Falls back to null when no user id is stored, and that value is passed to the
            // presenter unchanged.
            String userId = sPUtil.getString("userId", null);
            presenter.bindPhone(phone, code, userId);
        }
    }

    @Override
    public void dismiss() {
        // Overridden so that every close, including the cancel and bind paths, also stops the
        // send-code timer.
        super.dismiss();
        presenter.cancelTimeCode();
    }

    /**
     * Called after cancel and after a successful bind, but not when the popup closes any other
     * way.
     */
    public interface BindPhoneListener {
        void onDismiss();
    }

    public void setOnBindPhoneListener(BindPhoneListener listener) {
        this.listener = listener;
    }
}
