/*
 * Offers camera, gallery and cancel choices in a full-width popup of content height, over an
 * activity window dimmed to half opacity. Camera and gallery taps go to the
 * OnCameraPicClickListener without closing the popup, and only cancel dismisses it here. The
 * dimming is applied while the popup is built, not when it is shown, and the dismiss listener
 * restores full opacity.
 */
package com.selrario.app.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrario.app.R;

/**
 * 本地拍照还是相册的弹框
 *
 */

public class PhotoPopWindow extends PopupWindow implements View.OnClickListener {
    private Activity mActivity;
    TextView tvPopCamera;
    TextView tvPopPicture;
    TextView tvPopCancel;
    /**
     * Must be set before a camera or gallery tap, because onClick calls it with no null check.
     */
    private OnCameraPicClickListener cameraPicClickListener;

    public PhotoPopWindow(Activity mActivity) {
        this.mActivity = mActivity;
        init();
    }

    private void init() {
        View loadImageView = LayoutInflater.from(mActivity).inflate(R.layout.pop_camera_pic, null, false);

        tvPopCamera = (TextView) loadImageView.findViewById(R.id.tv_pop_camera);
        tvPopPicture = (TextView) loadImageView.findViewById(R.id.tv_pop_picture);
        tvPopCancel = (TextView) loadImageView.findViewById(R.id.tv_pop_cancel);
        tvPopCamera.setOnClickListener(this);
        tvPopPicture.setOnClickListener(this);
        tvPopCancel.setOnClickListener(this);

        //弹框背景变暗
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        // Applied during construction, so the window is dimmed from this point on, and only the
        // dismiss listener sets it back.
        params.alpha = 0.5f;
        mActivity.getWindow().setAttributes(params);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reads the current attributes again instead of reusing the earlier params, then
                // resets alpha to 1 for full opacity.
                WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
                params.alpha = 1f;
                mActivity.getWindow().setAttributes(params);
            }
        });

        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(false);
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(loadImageView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /*avatar photograph*/
            case R.id.tv_pop_camera:
                // The popup stays open here, so the listener decides whether to dismiss it.
                cameraPicClickListener.onCameraClick();
                break;
            /*avatar gallery image*/
            case R.id.tv_pop_picture:
                cameraPicClickListener.onPicClick();
                break;
            /*avatar cancel*/
            case R.id.tv_pop_cancel:
                dismiss();
                break;
        }
    }

    // 照相或图片的回调
    public interface OnCameraPicClickListener {
        void onCameraClick();

        void onPicClick();
    }

    public void setOnCameraPicClickListener(OnCameraPicClickListener cameraPicClickListener) {
        this.cameraPicClickListener = cameraPicClickListener;
    }
}
