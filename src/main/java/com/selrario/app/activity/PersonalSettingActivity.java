/*
 * Shows and edits the signed-in user's profile: avatar, nickname, phone and QQ/WeChat account
 * links. initView fills views from the stored UserInfo. processLogic then asks the presenter for
 * link status, delivered to getBindStatus, which sets the flags onClick uses to choose binding or
 * unbinding. Changing the avatar runs a permission check, a photo pop-up, camera or gallery, a
 * cropper screen and an upload. Its URL is sent to the server and saved locally through
 * upLoadSuccess and changeInfoSuccess. Back, the back icon and logout confirmation all return
 * RESULT_OK.
 */
package com.selrario.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anthonycr.grant.PermissionsResultAction;
import com.selrario.app.R;
import com.selrario.app.base.BaseActivity;
import com.selrario.app.bean.OtherBindStatus;
import com.selrario.app.bean.UserInfo;
import com.selrario.app.constants.Constants;
import com.selrario.app.dialog.ExitDialog;
import com.selrario.app.listener.PersonalSettingCallback;
import com.selrario.app.presenter.PersonalSettingPresenter;
import com.selrario.app.utils.Auth;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.utils.PermissionUtils;
import com.selrario.app.utils.PhoneUtils;
import com.selrario.app.utils.PickPhotoUtils;
import com.selrario.app.utils.ToastUtils;
import com.selrario.app.view.BindPhonePopWindow;
import com.selrario.app.view.PhotoPopWindow;
import com.umeng.socialize.UMShareAPI;

import java.util.Map;

/**
 * Acts as the presenter's callback, so the presenter's results land in the callback methods below
 * on this activity.
 */
public class PersonalSettingActivity extends BaseActivity implements PersonalSettingCallback {
    @BindView(R.id.iv_personal_header)
    ImageView ivPersonalHeader;
    @BindView(R.id.tv_personal_nickname)
    TextView tvPersonalNickname;
    @BindView(R.id.tv_bind_qq)
    TextView tvBindQq;
    @BindView(R.id.tv_bind_wechat)
    TextView tvBindWechat;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;

    /**
     * Runs the third-party authorization used for binding; created in initView.
     */
    private Auth auth;
    /**
     * Set by the camera action and read when the camera result returns; if it is null then, the
     * camera case skips the cropper.
     */
    private Uri imageUri;
    private PhotoPopWindow photoPopWindow;
    private UserInfo userInfo;
    private PersonalSettingPresenter presenter;
    /**
     * Start false and are set by getBindStatus, bindSuccess and unBindSuccess; onClick reads them
     * to pick authLogin or otherUnBind.
     */
    private boolean isWechatBind;
    private boolean isQQBind;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_personal_setting);
        auth = new Auth(mContext);
        // Views keep their layout defaults when no user is stored, and the phone text is only
        // replaced when a phone is present.
        userInfo = mSPUtil.getUserInfo();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getPhone())) {
                tvPhoneNum.setText(userInfo.getPhone());
            }
            mImageUtil.loadHeadImg(userInfo.getHeadImg(), ivPersonalHeader);
            tvPersonalNickname.setText(userInfo.getNickName());
        }

    }

    @Override
    protected void processLogic() {
        presenter = new PersonalSettingPresenter(mContext, this);
        // The link status for this user is delivered to getBindStatus, so both bind flags stay
        // false until that call arrives.
        presenter.getOtherLoginStatus(userInfo.getUserId());
    }

    @OnClick({R.id.iv_personal_back, R.id.rl_header, R.id.rl_personal_nickname, R.id.rl_personal_sign
    , R.id.rl_bind_wechat, R.id.rl_bind_qq, R.id.tv_exit, R.id.rl_bind_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_personal_back:
                // RESULT_OK is set on this exit as on back and logout, whether or not anything
                // changed.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.rl_bind_phone:
                // The pop-up is only offered when no phone is stored; with a phone already
                // present, tapping this row does nothing.
                if (TextUtils.isEmpty(userInfo.getPhone())) {
                    BindPhonePopWindow popWindow = new BindPhonePopWindow(mContext);
                    if (!popWindow.isShowing()) {
                        popWindow.showAtLocation((View) findViewById(R.id.activity_personal_setting), Gravity.BOTTOM, 0, 0);
                        popWindow.setOnBindPhoneListener(new BindPhonePopWindow.BindPhoneListener() {
                            @Override
                            public void onDismiss() {
                                // Reloads the stored user on dismiss so a phone saved by the
                                // pop-up shows here; if it is still empty the label is left
                                // unchanged.
                                userInfo = mSPUtil.getUserInfo();
                                if (!TextUtils.isEmpty(userInfo.getPhone())) {
                                    tvPhoneNum.setText(userInfo.getPhone());
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.rl_header:
                requestPhotoPermission();
                break;
            case R.id.rl_personal_nickname:
                PageCtrl.startChangeInfoActivity(mContext, ChangeInfoActivity.NAME_TITLE);
                break;
            case R.id.rl_personal_sign:
                PageCtrl.startChangeInfoActivity(mContext, ChangeInfoActivity.SIGN_TITLE);
                break;
            case R.id.rl_bind_wechat:
                // With the app missing, a toast is shown and the method returns before the bind
                // flag is read.
                if (!PhoneUtils.isWxInstall(mContext)) {
                    ToastUtils.showShort(mContext, "未安装微信");
                    return;
                }
                // Unbound starts authorization and then a bind request in authLogin; bound sends
                // an unbind with type "2", the code that bindSuccess and unBindSuccess map to the
                // WeChat row.
                if (!isWechatBind) {
                    authLogin("wechat");
                } else {
                    presenter.otherUnBind(userInfo.getUserId(), "2");
                }
                break;
            case R.id.rl_bind_qq:
                if (!PhoneUtils.isQQInstall(mContext)) {
                    ToastUtils.showShort(mContext, "未安装QQ");
                    return;
                }
                // Same flow as WeChat, with type "1", which the success callbacks map to the QQ
                // row.
                if (!isQQBind) {
                    authLogin("qq");
                } else {
                    presenter.otherUnBind(userInfo.getUserId(), "1");
                }
                break;
            case R.id.tv_exit:
                final ExitDialog exitDialog = new ExitDialog(mContext);
                exitDialog.setExitView(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirming clears the stored data but the day's API key and closes the screen with RESULT_OK.
                        mSPUtil.clearAllData();
                        setResult(Activity.RESULT_OK);
                        exitDialog.dissmiss();
                        finish();
                    }
                });
        }

    }

    @Override
    public void getBindStatus(OtherBindStatus bindStatus) {
        // Only the exact string "0" counts as unbound; any other value, including null, is treated
        // as bound.
        if (TextUtils.equals(bindStatus.getQq(), "0")) {
            tvBindQq.setText(getString(R.string.unbind));
        } else {
            isQQBind = true;
            tvBindQq.setText(getString(R.string.bind));
        }
        if (TextUtils.equals(bindStatus.getWechat(), "0")) {
            tvBindWechat.setText(getString(R.string.unbind));
        } else {
            isWechatBind = true;
            tvBindWechat.setText(getString(R.string.bind));
        }
    }

    @Override
    public void bindSuccess(String type) {
        // A type other than "1" or "2" updates no row and no flag but still shows the success
        // toast.
        if (TextUtils.equals(type, "2")) {
            tvBindWechat.setText(getString(R.string.bind));
            isWechatBind = true;
        } else if (TextUtils.equals(type, "1")) {
            tvBindQq.setText(getString(R.string.bind));
            isQQBind = true;
        }
        ToastUtils.showShort(mContext, getString(R.string.bind_success));
    }

    @Override
    public void unBindSuccess(String type) {
        // Mirrors bindSuccess, clearing the flag so the next tap on that row starts a new bind.
        if (TextUtils.equals(type, "2")) {
            tvBindWechat.setText(getString(R.string.unbind));
            isWechatBind = false;
        } else if (TextUtils.equals(type, "1")) {
            tvBindQq.setText(getString(R.string.unbind));
            isQQBind = false;
        }
        ToastUtils.showShort(mContext, getString(R.string.unbind_success));
    }

    @Override
    public void upLoadSuccess(String headUrl) {
        // The new avatar shows at once, while the stored user is only updated later in
        // changeInfoSuccess; only headUrl is passed along with the user id.
        mImageUtil.loadHeadImg(headUrl, ivPersonalHeader);
        presenter.changeUserInfo(userInfo.getUserId(), null, headUrl, null);
    }

    @Override
    public void changeInfoSuccess(String headUrl) {
        // Persists the new avatar URL so initView shows it on the next visit.
        userInfo.setHeadImg(headUrl);
        mSPUtil.setUserInfo(userInfo);
    }

    private void authLogin(String type) {
        auth.otherLogin(type, new Auth.AuthListener() {
            @Override
            public void onAuthSuccess(String type, Map<String, String> map) {
                // The provider's "uid" entry from the auth result is sent with the type the
                // listener received; a map without that key sends null.
                presenter.otherBind(type, map.get("uid"), userInfo.getUserId());
            }
        });
    }

    private void requestPhotoPermission() {
        // Runtime permissions start at Android 6.0 (M); older versions grant them at install, so
        // the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.isAllowPermision(mContext)) {
                chooseHeader();
            } else {
                PermissionUtils.applyPermision(this, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        chooseHeader();
                    }

                    // Denial is ignored: no picker opens and no message is shown.
                    @Override
                    public void onDenied(String permission) {

                    }
                });
            }
        } else {
            chooseHeader();
        }
    }

    private void chooseHeader() {
        // A new pop-up is built on each request and replaces the reference that onActivityResult
        // later uses to dismiss it.
        photoPopWindow = new PhotoPopWindow(this);
        if (!photoPopWindow.isShowing()) {
            photoPopWindow.showAtLocation(
                    (View) findViewById(R.id.activity_personal_setting),
                    Gravity.BOTTOM, 0, 0);
            photoPopWindow.setOnCameraPicClickListener(new PhotoPopWindow.OnCameraPicClickListener() {
                @Override
                public void onCameraClick() {
                    // The returned Uri is kept so onActivityResult reads the photo location from
                    // this field rather than from the result Intent.
                    imageUri = PickPhotoUtils.takePicture(PersonalSettingActivity.this);
                }

                @Override
                public void onPicClick() {
                    PickPhotoUtils.pickPhoto(PersonalSettingActivity.this);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the result-code check so the sharing library sees every result,
        // including cancelled ones from its authorization screens.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored apart from the forwarding above.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2: // 裁剪完成
                    // Reads the cropped image from the "crop_image_uri" extra, resolves it to a
                    // file path and uploads it; success comes back in upLoadSuccess.
                    if (data != null) {
                        Uri imageUrl = data
                                .getParcelableExtra("crop_image_uri");
                        String path = PickPhotoUtils.parsePhotoUri(mContext,
                                imageUrl);
                        presenter.upLoadHeadFile(path);
                    }
                    break;
                case PickPhotoUtils.REQUEST_TAKE_PICTURE: // 拍照
                    // The camera and gallery branches give the cropper the same bundle keys and
                    // differ only in the source Uri and the isTakePic flag.
                    if (imageUri != null) {
                        // 裁剪后图片的保存位置
                        Uri saveUri = PickPhotoUtils.getUriFromFile(mContext,
                                null);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("image_uri", imageUri);
                        bundle.putBoolean("aspect", true);
                        bundle.putParcelable(MediaStore.EXTRA_OUTPUT, saveUri);
                        bundle.putBoolean("isTakePic", true);
                        PageCtrl.startCropperActivity(mContext, bundle);
                    }
                    // The pop-up is dismissed here whether or not the cropper was started.
                    if (null != photoPopWindow) {
                        photoPopWindow.dismiss();
                    }
                    break;
                case PickPhotoUtils.REQUEST_PICK_PHOTO: // 从页面中取得图片地址
                    if (data != null) {
                        // Any exception while building the crop request is printed and the cropper
                        // is not started; the pop-up is still dismissed below.
                        try {
                            Uri uri = data.getData();
                            // 裁剪后图片的保存位置
                            Uri saveUri = PickPhotoUtils.getUriFromFile(mContext,
                                    null);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("image_uri", uri);
                            bundle.putBoolean("aspect", true);
                            bundle.putParcelable(MediaStore.EXTRA_OUTPUT,
                                    saveUri);
                            bundle.putBoolean("isTakePic", false);
                            PageCtrl.startCropperActivity(mContext, bundle);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (null != photoPopWindow) {
                        photoPopWindow.dismiss();
                    }
                    break;
                case Constants.REQUEST_CODE_USERINFO: // 修改昵称返回
                    // Reloads the stored user so a nickname edited on the other screen replaces
                    // the shown one.
                    userInfo = mSPUtil.getUserInfo();
                    tvPersonalNickname.setText(userInfo.getNickName());
                    break;

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Set before super so the result is in place when the default back handling finishes the
        // activity.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }
}
