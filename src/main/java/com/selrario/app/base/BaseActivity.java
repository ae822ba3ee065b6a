package com.selrario.app.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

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
        processLogic();
    }

    /**
     * Binds the views as soon as initView sets the layout, since initView may already use them.
     * They stay bound until the activity is gone: subclasses still use them after
     * super.onDestroy().
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    /**
     * 设置布局
     */
    protected abstract void initView();

    /**
     * 业务逻辑
     */
    protected abstract void processLogic();
}
