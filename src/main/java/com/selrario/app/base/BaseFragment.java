package com.selrario.app.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrario.app.utils.ImageUtil;
import com.selrario.app.utils.PreferencesManager;

import butterknife.ButterKnife;

/**
 * Fragment 基类：setFragmentContentView 给出布局，绑定 ButterKnife 后 processLogic 使用绑定的控件
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected PreferencesManager mSPUtil;
    protected ImageUtil imageUtil;
    private View mRootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is built once per fragment: a pager that detaches the fragment gets the same
        // view back, so processLogic (presenters, RxBus) does not run twice.
        if (mRootView == null) {
            mSPUtil = PreferencesManager.getInstance();
            imageUtil = new ImageUtil(this);
            mRootView = inflater.inflate(setFragmentContentView(), container, false);
            ButterKnife.bind(this, mRootView);
            processLogic();
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    /**
     * 布局 id
     */
    protected abstract int setFragmentContentView();

    /**
     * 业务逻辑
     */
    protected abstract void processLogic();
}
