/*
 * Shows the detail screen for a recorded live session. processLogic creates a LiveRecordPresenter
 * and requests the details, and the presenter answers through the LiveRecordCallback methods.
 * getLiveDetailInfo caches the result in liveDetailInfo, then fills the title, the tab pager, the
 * video view, the price row and the collect state. The later callbacks (like, collect, comment)
 * change that cached copy, refresh the views and post RxBus events to the intro and comment
 * presenters. The video view sends fullscreen, share, collect, like and pay actions through
 * mediaContollerListener, which resizes the player using params and the screen sizes read in
 * processLogic, so processLogic must run before any of these.
 */
package com.selrario.app.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrario.app.R;
import com.selrario.app.adapter.DefaultFragmentPagerAdapter;
import com.selrario.app.base.BaseActivity;
import com.selrario.app.bean.LiveDetailInfo;
import com.selrario.app.dialog.CommentDialogFragment;
import com.selrario.app.dialog.ProgressDialog;
import com.selrario.app.fragment.childFragment.LiveCommentFragment;
import com.selrario.app.fragment.childFragment.LiveIntroducFragment;
import com.selrario.app.listener.LiveRecordCallback;
import com.selrario.app.presenter.LiveCommentPresenter;
import com.selrario.app.presenter.LiveIntroducPresenter;
import com.selrario.app.presenter.LiveRecordPresenter;
import com.selrario.app.utils.AnimationUtil;
import com.selrario.app.utils.LoginUtil;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.utils.PhoneUtils;
import com.selrario.app.utils.RxBus;
import com.selrario.app.utils.RxBusObject;
import com.selrario.app.utils.ScreenUtils;
import com.selrario.app.utils.ShareUtils;
import com.selrario.app.view.AppBarStateChangeListener;
import com.selrario.app.view.CustomVodTextureView;
import com.selrario.app.view.VideoTabView;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 直播详情
 */

public class LiveRecordDetailActivity extends BaseActivity implements LiveRecordCallback {

    public IWXAPI iwxapi;
    @BindView(R.id.texture_vod_detail)
    CustomVodTextureView textureLiveDetail;
    @BindView(R.id.tv_vod_zan)
    TextView tvVodZan;
    @BindView(R.id.tv_vod_collect)
    TextView tvVodCollect;
    @BindView(R.id.tab_vod_detail)
    VideoTabView tabLiveDetail;
    @BindView(R.id.tv_vod_detail_title)
    TextView tvLiveDetailTitle;
    @BindView(R.id.vp_vod_detail)
    ViewPager vpLiveDetail;
    @BindView(R.id.tv_vod_money)
    TextView tvVodMoney;
    @BindView(R.id.tv_vod_play)
    TextView tvVodPlay;
    @BindView(R.id.ll_vod_comment)
    LinearLayout llLiveComment;
    @BindView(R.id.ll_vod_tab1)
    LinearLayout llVodTab1;
    @BindView(R.id.rl_vod_detail_bar)
    RelativeLayout rlLiveDetailBar;
    @BindView(R.id.collaspe_vod)
    CollapsingToolbarLayout collaspeLive;
    @BindView(R.id.toobar_vod)
    Toolbar toobarLive;
    @BindView(R.id.appbar_vod)
    AppBarLayout appBarLive;
    @BindView(R.id.ll_vod_bottom)
    LinearLayout llVodBottom;
    private LiveRecordPresenter presenter;
    private ProgressDialog progressDialog;
    /**
     * Null until getLiveDetailInfo receives a status other than "5". The share, collect, like and
     * callback handlers read it, so they depend on the details having loaded first.
     */
    private LiveDetailInfo liveDetailInfo;
    private String liveId;
    /**
     * This is the player view's own LayoutParams object. onScreenSizeChange changes it in place
     * and then sets it back on the view.
     */
    private ViewGroup.LayoutParams params;
    /**
     * Both sizes are read once in processLogic. For landscape fullscreen they are used the other
     * way round: screenHeight becomes the width and screenWidth the height.
     */
    private int screenWidth;
    private int screenHeight;
    private View decorView;
    private final static int SDK_PAY_FLAG = 1;

    /**
     * Page positions follow the fragment order in setViewPager: 0 is the intro and 1 is the
     * comments. The comments page shows the comment input bar and hides llVodTab1, and every other
     * page does the opposite.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            tabLiveDetail.select(position);
            if (position == 1) {
                tabLiveDetail.setTextSize(false);
                llLiveComment.setVisibility(View.VISIBLE);
                llVodTab1.setVisibility(View.GONE);
            } else {
                tabLiveDetail.setTextSize(true);
                llVodTab1.setVisibility(View.VISIBLE);
                llLiveComment.setVisibility(View.GONE);
            }
        }
    };
    private CustomVodTextureView.OnVideoMediaContollerListener mediaContollerListener = new CustomVodTextureView.OnVideoMediaContollerListener() {
        @Override
        public void onScreenSizeChange(boolean isLandscape, boolean isFullScreen) {
            // In fullscreen the pager and both bottom bars are hidden, so the player can take the
            // whole screen in either orientation.
            if (isFullScreen) {
                if (isLandscape) {
                    //横屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    params.width = screenHeight;
                    params.height = screenWidth;
                } else {
                    //竖屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    params.width = screenWidth;
                    params.height = screenHeight;
                }
                vpLiveDetail.setVisibility(View.GONE);
                llLiveComment.setVisibility(View.GONE);
                llVodTab1.setVisibility(View.GONE);
            } else {
                //竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                //根据屏幕的大小来设置视频的宽高
                params.width = screenWidth;
                // Gives a 16:9 player. For example, screenWidth 1080 gives 9720 / 16 = 607 with
                // integer division.
                params.height = (screenWidth * 9) / 16;
                // Shows again only the bottom bar that matches the current page, which keeps the
                // state onPageSelected set up.
                if (vpLiveDetail.getCurrentItem() == 0) {
                    llVodTab1.setVisibility(View.VISIBLE);
                } else {
                    llLiveComment.setVisibility(View.VISIBLE);
                }
                vpLiveDetail.setVisibility(View.VISIBLE);
            }
            // The params object was already changed in place, but setting it again makes the view
            // lay itself out with the new size.
            textureLiveDetail.setLayoutParams(params);
        }

        @Override
        public void onShowControllerView(boolean isShow) {
            // The system bars show while the player controller is visible and hide in sticky
            // immersive mode while it is hidden. IMMERSIVE_STICKY needs API 19 (KITKAT), so older
            // versions are left as they are.
            if (isShow) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            }
        }

        @Override
        public void onBackClick(boolean isFullScreen) {
            onBackPressed();
        }

        @Override
        public void onShareClick(boolean isLandScape) {
            ShareUtils.shareView(
                    mContext,
                    "live",
                    liveId,
                    liveDetailInfo.getLiveImg(),
                    liveDetailInfo.getLiveName(),
                    liveDetailInfo.getDescription(),
                    findViewById(R.id.coord_vod));
        }

        @Override
        public void onCollectClick() {
            // Collecting needs a login. Without one the index activity opens instead. The userId
            // defaults to null here.
            if (LoginUtil.isLogin()) {
                presenter.collectLive(mSPUtil.getString("userId", null), liveDetailInfo.getLiveId());
            } else {
                PageCtrl.startIndexActivity(mContext);
            }
        }

        @Override
        public void onSupportClick() {
            // A like is sent even without a login, using "0" as the userId default.
            presenter.liveZan(liveId, mSPUtil.getString("userId", "0"));
        }

        @Override
        public void onPayClick() {
            presenter.getOrderInfo(mSPUtil.getString("userId", null), "3", liveId);
        }
    };

    @Override
    protected void initView() {
        // Reads the liveId extra, which every later request uses. The comment bar starts hidden
        // because the pager opens on page 0.
        setContentView(R.layout.activity_vod_detail);
        liveId = getIntent().getStringExtra("liveId");
        llLiveComment.setVisibility(View.GONE);
    }

    @Override
    protected void processLogic() {
        presenter = new LiveRecordPresenter(mContext, this, mSPUtil);
        // The request goes out before the dialog is shown. The dialog stays up until
        // getLiveDetailInfo dismisses it.
        presenter.getLiveDetailInfo(liveId, mSPUtil.getString("userId", "0"));
        progressDialog = new ProgressDialog(mContext);
        progressDialog.show();
        ScreenUtils.translucentStatus(getWindow());
        ScreenUtils.StatusBarLightMode(this);
        collaspeLive.setTitleEnabled(false);
        setAppBarLisener();
        decorView = getWindow().getDecorView();
        // Caches the player's LayoutParams and the screen size for later resizing in
        // onScreenSizeChange.
        params = textureLiveDetail.getLayoutParams();
        screenWidth = PhoneUtils.getPhoneScreenWidth(mContext);
        screenHeight = PhoneUtils.getPhoneScreenHeight(mContext);
        textureLiveDetail.bindActivity(this);
        textureLiveDetail.setMediaControllerListener(mediaContollerListener);
        // Asks the ancestors of the player not to intercept its touches, so the scrolling app bar
        // layout does not take gestures meant for the player. Returning false lets the view handle
        // the event itself.
        textureLiveDetail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    textureLiveDetail.getParent().requestDisallowInterceptTouchEvent(false);
                }
                textureLiveDetail.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    /**
     * getLiveDetailInfo can run more than once, for example again after onActivityResult, so this
     * rebuilds the adapter each time. The fragment order fixes the page positions that
     * onPageSelected and onScreenSizeChange rely on.
     */
    private void setViewPager(LiveDetailInfo liveDetailInfo) {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(LiveIntroducFragment.newInstance(liveDetailInfo));
        fragmentList.add(LiveCommentFragment.newInstance(liveDetailInfo));
        String[] tabs = getResources().getStringArray(R.array.vod_detail);
        DefaultFragmentPagerAdapter adapter = new DefaultFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, tabs);
        vpLiveDetail.setAdapter(adapter);
        // A tab click moves the pager, and the pager's page listener then calls
        // tabLiveDetail.select, which keeps the two in step in both directions.
        tabLiveDetail.setOnTabListener(new VideoTabView.TabListener() {
            @Override
            public void onTabChanged(int tabIndex) {
                vpLiveDetail.setCurrentItem(tabIndex);
            }
        });
        // The listener is removed before it is added so that repeated loads do not register it
        // twice.
        vpLiveDetail.removeOnPageChangeListener(onPageChangeListener);
        vpLiveDetail.addOnPageChangeListener(onPageChangeListener);
    }

    private void setAppBarLisener() {
        appBarLive.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded hides the toolbar and switches the status bar to white light mode.
                // Collapsed shows the toolbar with a fade and switches back to light mode.
                if (state == State.EXPANDED) {
                    toobarLive.setVisibility(View.GONE);
                    ScreenUtils.translucentStatus(getWindow());
                    ScreenUtils.StatusBarWhiteLightMode(LiveRecordDetailActivity.this);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    toobarLive.setVisibility(View.VISIBLE);
                    toobarLive.setAnimation(AnimationUtil.alphaToTransparent());
                    ScreenUtils.translucentStatus(getWindow());
                    ScreenUtils.StatusBarLightMode(LiveRecordDetailActivity.this);
                } else {
                    // Intermediate offsets only set a fade-in animation, and only when the toolbar
                    // is already visible. They do not change its visibility.
                    if (toobarLive.getVisibility() == View.VISIBLE) {
                        toobarLive.setAnimation(AnimationUtil.alphaToVisible());
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_vod_zan, R.id.tv_vod_collect, R.id.ll_vod_bottom, R.id.ll_vod_comment, R.id.iv_vod_detail_back, R.id.iv_vod_detail_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_vod_zan:
                // Uses the id from the loaded details, while the player's like button uses the
                // intent's liveId. Both rely on liveDetailInfo or liveId being set.
                presenter.liveZan(liveDetailInfo.getLiveId(),mSPUtil.getString("userId", "0"));
                break;
            case R.id.tv_vod_collect:
                if (LoginUtil.isLogin()) {
                    tvVodCollect.startAnimation(AnimationUtil.changeToBig());
                    presenter.collectLive(mSPUtil.getString("userId", null), liveDetailInfo.getLiveId());
                } else {
                    PageCtrl.startIndexActivity(mContext);
                }
                break;
            case R.id.ll_vod_bottom:
                //点击底部也进行播放
                textureLiveDetail.playClick();
                break;
            case R.id.ll_vod_comment:
                // The send listener is attached after show. A sent message is posted with the
                // userId from the stored user info, and the presenter then reports back through
                // sendCommentSuccess.
                CommentDialogFragment dialogFragment = CommentDialogFragment.newInstance("comment");
                dialogFragment.show(getSupportFragmentManager(), "comment");
                dialogFragment.setOnEnsureSendClickListener(new CommentDialogFragment.EnsureSendListener() {
                    @Override
                    public void onEnsureSendClick(String sendMsg) {
                        presenter.sendComment(liveId, sendMsg, mSPUtil.getUserInfo().getUserId());
                    }
                });
                break;
            case R.id.iv_vod_detail_back:
                onBackPressed();
                break;
            case R.id.iv_vod_detail_share:
                ShareUtils.shareView(
                        mContext,
                        "live",
                        liveId,
                        liveDetailInfo.getLiveImg(),
                        liveDetailInfo.getLiveName(),
                        liveDetailInfo.getDescription(),
                        findViewById(R.id.coord_vod));
                // Both the header share icon and the player's share button call
                // ShareUtils.shareView with the same arguments, and both anchor the share view on
                // coord_vod.
                break;
            default:
                break;
        }
    }

    /**
     * Only the exact status "0" counts as not collected. Any other value, including null, shows
     * the collected icon and colour. The bounds must be set because setCompoundDrawables draws
     * with the drawable's existing bounds.
     */
    private void setCollection() {
        boolean isCollect;
        Drawable drawable;
        if (TextUtils.equals(liveDetailInfo.getCollectStatus(), "0")) {
            isCollect = false;
            drawable = getResources().getDrawable(R.drawable.ic_detail_uncollect);
            tvVodCollect.setTextColor(ContextCompat.getColor(mContext, R.color.aeaeae));
        } else {
            isCollect = true;
            drawable = getResources().getDrawable(R.drawable.ic_detail_collect);
            tvVodCollect.setTextColor(ContextCompat.getColor(mContext, R.color.c347776));
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvVodCollect.setCompoundDrawables(null, drawable, null, null);
        // Keeps the player's own collect button matching the header button.
        textureLiveDetail.changeCollectState(isCollect);
    }

    @Override
    public void getLiveDetailInfo(LiveDetailInfo detailInfo) {
        // Status "5" hands off to another screen. This screen finishes, the dialog closes if it is
        // showing, and PageCtrl.startLiveDetailActivity opens with the same liveId.
        if (TextUtils.equals(detailInfo.getLiveStatus(), "5")) {
            finish();
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dialogDismiss();
                }
            }
            PageCtrl.startLiveDetailActivity(mContext, liveId);
        } else {
            progressDialog.dialogDismiss();
            liveDetailInfo = detailInfo;
            tvLiveDetailTitle.setText(detailInfo.getLiveName());
            // The comment count arrives as a string. Integer.parseInt throws NumberFormatException
            // if it is null or not numeric.
            tabLiveDetail.setHasNews(Integer.parseInt(detailInfo.getLiveCommentNum()));
            setViewPager(detailInfo);
            textureLiveDetail.setVideoPic(detailInfo.getLiveImg());
            // Starts loading the playback URL asynchronously. setIsFree below decides what the
            // player allows.
            textureLiveDetail.prepareAsync(detailInfo.getLiveBackUrl());
            textureLiveDetail.setTitle(detailInfo.getLiveName());
            textureLiveDetail.changeZanNum(detailInfo.getLiveZan());
            textureLiveDetail.setFullScreenOrientation(true);
            setCollection();
            //判断是否免费
            boolean isFree;
            boolean isCanPlay;
            // A price of "0" means free and playable. With any other price, a play flag of "0"
            // shows the buy label and the price. Any other flag value keeps playback allowed and
            // hides the price.
            if (TextUtils.equals(detailInfo.getPrice(), "0")) {
                isFree = true;
                isCanPlay = true;
                tvVodPlay.setText(getString(R.string.video_play));
                tvVodMoney.setVisibility(View.GONE);
            } else {
                isFree = false;
                //判断是否能试播
                if (TextUtils.equals(detailInfo.getPlay(), "0")) {
                    isCanPlay = false;
                    tvVodPlay.setText(getString(R.string.edu_buy));
                    tvVodMoney.setVisibility(View.VISIBLE);
                    tvVodMoney.setText(liveDetailInfo.getPrice());
                } else {
                    isCanPlay = true;
                    tvVodPlay.setText(getString(R.string.video_play));
                    tvVodMoney.setVisibility(View.GONE);
                }
            }
            textureLiveDetail.setIsFree(isFree, detailInfo.getPrice(), isCanPlay);
            // Status "4" passes false as the second setPlayStatus argument, and every other status
            // passes true.
            if (TextUtils.equals(detailInfo.getLiveStatus(), "4")) {
                textureLiveDetail.setPlayStatus(true, false);
            } else {
                textureLiveDetail.setPlayStatus(true, true);
            }
            if (TextUtils.equals(detailInfo.getCollectStatus(), "0")) {
                textureLiveDetail.changeCollectState(false);
            } else {
                textureLiveDetail.changeCollectState(true);
            }
        }
    }

    @Override
    public void sendCommentSuccess() {
        // Each call raises the cached count by one and updates the tab badge. The count is kept as
        // a string in liveDetailInfo. The comment list reloads to show the new comment.
        int num = Integer.parseInt(liveDetailInfo.getLiveCommentNum()) + 1;
        // For example, a cached count of "12" becomes "13", and that number also goes to the tab
        // badge.
        liveDetailInfo.setLiveCommentNum(String.valueOf(num));
        tabLiveDetail.setHasNews(num);
        RxBus.get().post(LiveCommentPresenter.class.getName(), new RxBusObject(LiveCommentPresenter.COMMENT, null));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 1001 and 1002 both reload the details. For 1001, the order is also queried
        // first, but only when requestCode is 1001, using the orderId stored in preferences. The
        // reload uses null as the userId default, while processLogic uses "0".
        switch (resultCode) {
            case 1001:
            case 1002:
                if (requestCode == 1001) {
                    //在此处查询一下订单
                    String orderId = mSPUtil.getString("orderId", null);
                    presenter.getOrderDetail(orderId);
                }
                //直接设置为可以播放
                presenter.getLiveDetailInfo(liveId, mSPUtil.getString("userId", null));
                break;
            default:
                break;
        }
    }

    @Override
    public void clickZanSuccess() {
        // Disabling the button stops a second like from this screen. For example, a count of "7"
        // becomes "8", and 8 is posted to the intro presenter so the intro page can show it.
        tvVodZan.setEnabled(false);
        int zan = Integer.parseInt(liveDetailInfo.getLiveZan()) + 1;
        liveDetailInfo.setLiveZan(String.valueOf(zan));
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_detail_zan_select);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvVodZan.setTextColor(ContextCompat.getColor(mContext, R.color.c347776));
        tvVodZan.setCompoundDrawables(null, drawable, null, null);
        RxBus.get().post(LiveIntroducPresenter.class.getName(), new RxBusObject(LiveIntroducPresenter.LIVE_ZAN, zan));
    }

    @Override
    public void collectSuccess() {
        // Flips the cached status: "0" becomes "1", and any other value becomes "0". setCollection
        // then redraws the button from the new value.
        if (TextUtils.equals(liveDetailInfo.getCollectStatus(), "0")) {
            liveDetailInfo.setCollectStatus("1");
        } else {
            liveDetailInfo.setCollectStatus("0");
        }
        setCollection();
    }

    @Override
    public void changeCommentNum() {
        // Has the same effect as sendCommentSuccess: the badge and the cached string go up by one,
        // and the comment list is told to reload.
        int num = Integer.parseInt(liveDetailInfo.getLiveCommentNum());
        tabLiveDetail.setHasNews(num + 1);
        liveDetailInfo.setLiveCommentNum(String.valueOf(num + 1));
        RxBus.get().post(LiveCommentPresenter.class.getName(), new RxBusObject(LiveCommentPresenter.COMMENT, null));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the page listener that setViewPager registered and unregisters the presenter's
        // RxBus subscription. The presenter must already exist, so processLogic has to have run.
        if (vpLiveDetail != null) {
            vpLiveDetail.removeOnPageChangeListener(onPageChangeListener);
        }
        presenter.unRegisterRxBus();
    }

    @Override
    public void onResume() {
        // The player resumes before super.onResume and pauses before super.onPause.
        textureLiveDetail.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        textureLiveDetail.onPause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen and stays on the screen. Only when the player is not
        // fullscreen is it destroyed, the dialog dismissed and the screen left.
        if (textureLiveDetail.isFullScreen()) {
            textureLiveDetail.setFullScreen(false);
        } else {
            textureLiveDetail.onDestroy();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            super.onBackPressed();
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Sets the exit animation, then releases the player. This covers the status "5" path,
        // which calls finish directly without going through onBackPressed.
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        textureLiveDetail.onDestroy();
    }

}
