/*
 * Hosts a five-tab bottom bar whose radio buttons swap fragments inside R.id.content_main, and
 * handles the version check, daily luck draw, permissions and double-press exit. Tab clicks and
 * presenter callbacks both go through the changeTabN methods into addFragment, which hides the
 * last shown fragment and adds or shows the new one. mLastFragment is the shared record of which
 * tab is visible. processLogic builds the MainPresenter with this activity as its callback, so
 * requestVersionCode, requestVersionDetail, requestVersionAddress and getLuckDraw are where its
 * answers come back.
 */
package com.selrario.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrario.app.base.BaseActivity;
import com.selrario.app.base.BaseHandler;
import com.selrario.app.constants.Constants;
import com.selrario.app.dialog.UpdateDialog;
import com.selrario.app.fragment.IndexFragment;
import com.selrario.app.fragment.MineFragment;
import com.selrario.app.fragment.NewsFragment;
import com.selrario.app.fragment.TechnologyFragment;
import com.selrario.app.fragment.VideoFragment;
import com.selrario.app.listener.MainCallback;
import com.selrario.app.presenter.MainPresenter;
import com.selrario.app.service.UpdateVersionService;
import com.selrario.app.utils.LoginUtil;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.utils.PhoneUtils;
import com.selrario.app.utils.TimeUtils;
import com.selrario.app.utils.ToastUtils;
import com.selrario.app.view.LuckDrawPopWindow;

import java.util.List;

import javax.annotation.Nullable;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, MainCallback {
    /**
     * Fragment tags used both when adding tabs and when finding them again after the activity is
     * recreated, so each must stay unique and unchanged.
     */
    private static final String TAG_TAB_ONE = "indexFragment";
    private static final String TAG_TAB_TWO = "newsFragment";
    private static final String TAG_TAB_THREE = "technologyFragment";
    private static final String TAG_TAB_FOUR = "videoFragment";
    private static final String TAG_TAB_FIVE = "mineFragment";

    @BindView(R.id.index_layout) RadioButton indexLayout;

    private MainPresenter presenter;
    private IndexFragment mIndexFragment;
    private NewsFragment mNewsFragment;
    private TechnologyFragment mTechnologyFragment;
    private VideoFragment mVideoFragment;
    private MineFragment mMineFragment;
    /**
     * The fragment currently shown in the content area; addFragment hides it before showing
     * another and then replaces it.
     */
    private Fragment mLastFragment;

    @BindView(R.id.news_layout) RadioButton newsLayout;
    @BindView(R.id.technology_layout) RadioButton technologyLayout;
    @BindView(R.id.video_layout) RadioButton videoLayout;
    @BindView(R.id.mine_layout) RadioButton mineLayout;

    /**
     * True during the window after a first back press, when a second press closes the activity.
     */
    private boolean isExit;
    /**
     * Receives the delayed message 0 that onBackPressed posts and resets isExit, which ends the
     * exit window.
     */
    private MainHandler mHandler = new MainHandler(this);

    private static class MainHandler extends BaseHandler<MainActivity> {
        MainHandler(MainActivity activity) {
            super(activity);
        }

        @Override
        public void onHandleMessage(Message msg, MainActivity activity) {
            switch (msg.what) {
                case 0:
                    activity.isExit = false;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate restores the saved tab fragments (and init picks up the index one), so
        // they are looked up after it. The tags looked up here must match the ones addFragment
        // passes to add(); otherwise the lookup returns null and changeTabN builds a second instance.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            mIndexFragment = (IndexFragment) fragmentManager.findFragmentByTag(TAG_TAB_ONE);
            mNewsFragment = (NewsFragment) fragmentManager.findFragmentByTag(TAG_TAB_TWO);
            mTechnologyFragment = (TechnologyFragment) fragmentManager.findFragmentByTag(TAG_TAB_THREE);
            mVideoFragment = (VideoFragment) fragmentManager.findFragmentByTag(TAG_TAB_FOUR);
            mMineFragment = (MineFragment) fragmentManager.findFragmentByTag(TAG_TAB_FIVE);

            // All restored tabs are hidden except the index tab, which is shown with its button
            // checked. The commit runs only when at least one tab came back, so no empty
            // transaction is committed.
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            boolean isCommit = false;
            if (mIndexFragment != null && mIndexFragment.isAdded()) {
                fragmentTransaction.show(mIndexFragment);
                indexLayout.setChecked(true);
                isCommit = true;
            }
            if (mNewsFragment != null && mNewsFragment.isAdded()) {
                fragmentTransaction.hide(mNewsFragment);
                isCommit = true;
            }
            if (mTechnologyFragment != null && mTechnologyFragment.isAdded()) {
                fragmentTransaction.hide(mTechnologyFragment);
                isCommit = true;
            }
            if (mVideoFragment != null && mVideoFragment.isAdded()) {
                fragmentTransaction.hide(mVideoFragment);
                isCommit = true;
            }
            if (mMineFragment != null && mMineFragment.isAdded()) {
                fragmentTransaction.hide(mMineFragment);
                isCommit = true;
            }
            if (isCommit) {
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected void initView() {
        // init runs after setContentView so that the tab container exists when the index fragment
        // is added.
        setContentView(R.layout.activity_main);

        init();
    }

    @Override
    protected void processLogic() {
        mSPUtil.getLoginInfo();
        requestPhoneStoragePermissions();
        // The presenter gets this activity as its MainCallback, and the phone info request carries
        // the stored userId, which may be null.
        presenter = new MainPresenter(mContext, this, mSPUtil);
        presenter.getPhoneInfo(mSPUtil.getString("userId", null));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the login or user-info screen returns, the Mine tab is refreshed only if it exists
        // and the user is logged in. In every other case the index tab is selected again,
        // including when the Mine tab was never created.
        if (requestCode == Constants.REQUEST_CODE_LOGIN || requestCode == Constants.REQUEST_CODE_USERINFO) {
            if (mMineFragment != null && LoginUtil.isLogin()) {
                mMineFragment.setLoginData();
            } else {
                changeTab1();
                indexLayout.setChecked(true);
            }
        }
    }

    /**
     * Reuses an index fragment that the fragment manager already holds under its tag before making
     * a new one, so no second copy is added.
     */
    private void init() {
        mIndexFragment = (IndexFragment) getSupportFragmentManager().findFragmentByTag(TAG_TAB_ONE);
        if (mIndexFragment == null) {
            mIndexFragment = new IndexFragment();
        }
        addFragment(mIndexFragment, TAG_TAB_ONE);
    }

    @OnClick({R.id.index_layout, R.id.news_layout, R.id.technology_layout, R.id.video_layout, R.id.mine_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.index_layout:
                changeTab1();
                ((RadioButton) view).setChecked(true);
                break;
            case R.id.news_layout:
                changeTab2();
                break;
            case R.id.technology_layout:
                changeTab3();
                break;
            case R.id.video_layout:
                changeTab4();
                break;
            case R.id.mine_layout:
                // The Mine tab opens only for a logged-in user; otherwise
                // PageCtrl.startIndexActivity is called and no tab is switched.
                if (LoginUtil.isLogin()) {
                    changeTab5();
                } else {
                    PageCtrl.startIndexActivity(mContext);
                }
                break;
            default:
                break;
        }
    }

    private void changeTab1() {
        if (mIndexFragment == null) {
            mIndexFragment = new IndexFragment();
        }
        addFragment(mIndexFragment, TAG_TAB_ONE);
    }

    private void changeTab2() {
        if (mNewsFragment == null) {
            mNewsFragment = new NewsFragment();
        }
        addFragment(mNewsFragment, TAG_TAB_TWO);
    }

    private void changeTab3() {
        if (mTechnologyFragment == null) {
            mTechnologyFragment = new TechnologyFragment();
        }
        addFragment(mTechnologyFragment, TAG_TAB_THREE);
    }

    private void changeTab4() {
        if (mVideoFragment == null) {
            mVideoFragment = new VideoFragment();
        }
        addFragment(mVideoFragment, TAG_TAB_FOUR);
    }

    private void changeTab5() {
        if (mMineFragment == null) {
            mMineFragment = new MineFragment();
        }
        addFragment(mMineFragment, TAG_TAB_FIVE);
    }

    private void addFragment(Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // A fragment of the same class as the one already shown is skipped, so tapping the current
        // tab again commits nothing. Otherwise the last fragment is hidden, not removed, so its
        // state survives. The new fragment is added with its tag on first use and only shown
        // afterwards.
        if (mLastFragment == null || !TextUtils.equals(fragment.getClass().getName(), mLastFragment.getClass().getName())) {
            if (mLastFragment != null) {
                fragmentTransaction.hide(mLastFragment);
            }
            if (!fragment.isAdded()) {
                fragmentTransaction.add(R.id.content_main, fragment, tag);
            } else {
                fragmentTransaction.show(fragment);
            }
            fragmentTransaction.commitAllowingStateLoss();
            mLastFragment = fragment;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A plain denial does nothing here. Only when a permission is marked permanently denied is
        // the user sent to the app settings screen under the same request code.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale(getString(R.string.perm_request_phone_storage))
                    .setTitle(getString(R.string.perm_request))
                    .setRequestCode(Constants.REQUEST_PHONE_STORAGE_PERM)
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which dispatches to onPermissionsGranted or
        // onPermissionsDenied and re-runs the method annotated for this request code once
        // everything is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @AfterPermissionGranted(Constants.REQUEST_PHONE_STORAGE_PERM)
    private void requestPhoneStoragePermissions() {
        String[] perms = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        // Nothing is requested when both permissions are already held. The annotation makes
        // EasyPermissions call this method again after a later grant, and the check then passes.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.perm_request_phone_storage), Constants.REQUEST_PHONE_STORAGE_PERM, perms);
        }
    }

    @Override
    public void requestVersionCode(final String versionNum) {
        // 最新版本号大于原版本号时，弹出提示框
        Log.e("versionNum === ", versionNum);
        // The latest version is stored before the comparison. For example, versionNum "12" against
        // an installed code of 11 fetches the update details; "11" falls through to the luck-draw
        // check.
        mSPUtil.putString("versionCodeLatest", versionNum);
        int nowVersion = PhoneUtils.getVersionCode(mContext);
        if ((Integer.parseInt(versionNum) > nowVersion)) {
            presenter.getVersionDetail();
        } else {
            // 登录后才可领取积分
            if (TextUtils.equals(mSPUtil.getString("api_date", null), TimeUtils.getNowDate())
                    && mSPUtil.getBoolean("is_first_today", true)
                    && LoginUtil.isLogin()) {
                // A draw is requested only when the stored api_date equals today's date,
                // is_first_today is still true (default true) and the user is logged in.
                presenter.getLuckDraw(mSPUtil.getString("userId", null));
            }
        }
    }

    @Override
    public void requestVersionDetail(String desc) {
        Log.e("desc === ", desc);
        final UpdateDialog updateDialog = new UpdateDialog(mContext);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog and then asking the presenter for the download address leads
                // on to requestVersionAddress.
                updateDialog.dismiss();
                presenter.getUpdateAddress();
            }
        };
        updateDialog.setView(desc, listener);
    }

    @Override
    public void requestVersionAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShort(mContext, getString(R.string.address_error));
        } else {
            // UpdateVersionService receives the download address and a type of "update" as extras.
            Intent intent = new Intent(MainActivity.this, UpdateVersionService.class);
            intent.putExtra("address", address);
            intent.putExtra("type", "update");
            startService(intent);
        }
    }

    @Override
    public void changeToNews() {
        changeTab2();
        // Each changeToX method switches the fragment and then checks the matching radio button,
        // so the bar matches a switch that did not come from a tap. changeToMine does not check
        // login the way the Mine button does.
        newsLayout.setChecked(true);
    }

    @Override
    public void changeToTechnology() {
        changeTab3();
        technologyLayout.setChecked(true);
    }

    @Override
    public void changeToVideo() {
        changeTab4();
        videoLayout.setChecked(true);
    }

    @Override
    public void changeToMine() {
        changeTab5();
        mineLayout.setChecked(true);
    }

    @Override
    public void getLuckDraw(String rewardText) {
        LuckDrawPopWindow popWindow = new LuckDrawPopWindow(mContext);
        // The window is built fresh on every call, so the isShowing check only guards this new
        // instance before it is shown at the bottom of R.id.container.
        if (!popWindow.isShowing()) {
            popWindow.init(rewardText);
            popWindow.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM, 0, 0);
        }

        // 去掉末尾两个字符，得到抽中的积分数
        String score = rewardText.substring(0, rewardText.length() - 2);
        String oldScore = mSPUtil.getUserInfo().getUserScore();

        // The trimmed reward is added to the user's stored score. For example, a reward whose
        // leading part is 30 and an old score of "120" store "150" under "score".
        int newScore = Integer.parseInt(score) + Integer.parseInt(oldScore);
        mSPUtil.putString("score", String.valueOf(newScore));

        // Clearing the flag keeps requestVersionCode from starting another draw until a new day's
        // key sets it back.
        mSPUtil.putBoolean("is_first_today", false);
    }

    @Override
    public void onBackPressed() {
        if (!isExit) {
            isExit = true;
            ToastUtils.showShort(mContext, R.string.exit);
            // A first press shows the exit toast and posts message 0 two seconds later. Presses at
            // 0 s and 1.5 s finish the activity, while presses at 0 s and 2.5 s just show the
            // toast again.
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            // Every tab fragment that was added is removed, each in its own transaction, before
            // finish is called.
            clear(mIndexFragment);
            clear(mNewsFragment);
            clear(mTechnologyFragment);
            clear(mVideoFragment);
            clear(mMineFragment);
            finish();
        }
    }

    /**
     * Null fragments and fragments never added are skipped, so tabs that were never opened are
     * harmless here.
     */
    private void clear(Fragment fragment) {
        if (fragment != null && fragment.isAdded()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the presenter's RxBus subscriptions so they stop reaching this activity
        // after it is destroyed.
        presenter.unRegisterRxBus();
    }
}
