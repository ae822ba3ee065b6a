/*
 * Settings screen with a push-notification switch, a cache clear, the device model and app
 * version, and a link to the app's store page. The switch state lives in preferences under
 * "is_push_open", defaulting to on, and each change registers or unregisters MiPush.
 */
package com.selrario.app.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrario.app.R;
import com.selrario.app.base.BaseActivity;
import com.selrario.app.utils.FileUtil;
import com.selrario.app.utils.PhoneUtils;
import com.selrario.app.utils.ToastUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tb_setting_switch)
    ToggleButton tbSettingSwitch;
    @BindView(R.id.tv_now_phone)
    TextView tvNowPhone;
    @BindView(R.id.tv_now_version)
    TextView tvNowVersion;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void processLogic() {
        boolean isPushOpen = mSPUtil.getBoolean("is_push_open", true);
        // The initial state is set before the listener is attached, so opening the screen does not
        // call registerPush or unregisterPush.
        if (isPushOpen) {
            tbSettingSwitch.setChecked(true);
        } else {
            tbSettingSwitch.setChecked(false);
        }

        tbSettingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Setting the same value again does not fire the listener a second time, since
                // CompoundButton only notifies on an actual change.
                buttonView.setChecked(isChecked);
                mSPUtil.putBoolean("is_push_open", isChecked);
                //开启推送
                if (isChecked) {
                    MiPushClient.registerPush(mContext, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
                } else {
                    //关闭推送
                    MiPushClient.unregisterPush(mContext);
                }
            }
        });

        //手机型号
        tvNowPhone.setText(Build.MODEL);
        tvNowVersion.setText(PhoneUtils.getVersionName(mContext));
    }

    @OnClick({R.id.iv_setting_back, R.id.tv_setting_clear, R.id.rl_setting_like})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_setting_back:
                finish();
                break;
            case R.id.tv_setting_clear:
                FileUtil.clearAllCache(mContext);
                ToastUtils.showShort(mContext, getString(R.string.clear_success));
                break;
            case R.id.rl_setting_like:
                Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showShort(mContext, R.string.no_app_market);
                }
                break;
        }
    }
}
