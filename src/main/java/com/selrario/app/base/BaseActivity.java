package com.selrario.app.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.anthonycr.grant.PermissionsManager;
import com.selrario.app.utils.ImageUtil;
import com.selrario.app.utils.PreferencesManager;

import butterknife.ButterKnife;

/**
 * Activity 基类：initView 设置布局，绑定 ButterKnife 后 processLogic 使用绑定的控件
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected PreferencesManager mSPUtil;
    protected ImageUtil mImageUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mSPUtil = PreferencesManager.getInstance();
        mImageUtil = new ImageUtil(this);
        initView();
        // The content view is set in initView, so the views can be bound only now. They stay
        // bound until the activity is gone: subclasses still use them after super.onDestroy().
        ButterKnife.bind(this);
        processLogic();
    }

    /**
     * 设置布局
     */
    protected abstract void initView();

    /**
     * 业务逻辑
     */
    protected abstract void processLogic();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Requests made through PermissionUtils wait for the answer here.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
