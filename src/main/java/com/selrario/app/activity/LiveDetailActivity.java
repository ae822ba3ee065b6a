/*
 * Shows a live room: the player view, an intro tab and a danmu tab in a ViewPager, and bottom bars
 * for liking, collecting and sending danmu. processLogic creates the LiveDetailPresenter and asks
 * it for the room details. The presenter answers through the LiveDetailCallback methods, which
 * fill the player, tabs and counters. Player-control events come back through
 * mediaContollerListener and are routed to the same presenter calls as the on-screen buttons. Like
 * counts and the danmu list are passed on to the tab presenters over RxBus, keyed by those
 * presenters' class names.
 */
package com.selrario.app.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrario.app.R;
import com.selrario.app.adapter.DefaultFragmentPagerAdapter;
import com.selrario.app.base.BaseActivity;
import com.selrario.app.bean.DanmuInfo;
import com.selrario.app.bean.DanmuResult;
import com.selrario.app.bean.LiveDetailInfo;
import com.selrario.app.bean.RoomInfo;
import com.selrario.app.dialog.CommentDialogFragment;
import com.selrario.app.fragment.childFragment.LiveDanmuFragment;
import com.selrario.app.fragment.childFragment.LiveIntroducFragment;
import com.selrario.app.listener.LiveDetailCallback;
import com.selrario.app.presenter.LiveDanmuPresenter;
import com.selrario.app.presenter.LiveDetailPresenter;
import com.selrario.app.presenter.LiveIntroducPresenter;
import com.selrario.app.utils.AnimationUtil;
import com.selrario.app.utils.LoginUtil;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.utils.PhoneUtils;
import com.selrario.app.utils.RxBus;
import com.selrario.app.utils.RxBusObject;
import com.selrario.app.utils.ScreenUtils;
import com.selrario.app.utils.ShareUtils;
import com.selrario.app.view.AppBarStateChangeListener;
import com.selrario.app.view.VideoTabView;
import com.selrario.app.view.live.CustomLiveTextureView;

import java.util.ArrayList;
import java.util.List;

/**
 * Live room detail screen. Player state, the two tabs and the bottom bars are refreshed from
 * presenter callbacks. liveDetailInfo stays null until the first getLiveDetailInfo callback, and
 * share and collect, which read it, do nothing until then.
 */
public class LiveDetailActivity extends BaseActivity implements LiveDetailCallback {

    @BindView(R.id.iv_live_detail_back)
    ImageView ivLiveDetailBack;
    @BindView(R.id.iv_live_detail_share)
    ImageView ivLiveDetailShare;
    @BindView(R.id.tv_live_detail_title)
    TextView tvLiveDetailTitle;
    @BindView(R.id.ll_vod_comment)
    LinearLayout llVodComment;
    @BindView(R.id.tab_live_detail)
    VideoTabView tabLiveDetail;
    @BindView(R.id.vp_vod_detail)
    ViewPager vpVodDetail;
    @BindView(R.id.tv_live_send_danmu)
    TextView tvLiveSendDanmu;
    @BindView(R.id.rl_live_detail_bar)
    RelativeLayout rlLiveDetailBar;
    @BindView(R.id.appbar_live)
    AppBarLayout appbarLive;
    @BindView(R.id.collaspe_live)
    CollapsingToolbarLayout collaspeLive;
    @BindView(R.id.custom_texture_view_live)
    CustomLiveTextureView customTextureView;
    @BindView(R.id.coord_live)
    CoordinatorLayout coordLive;
    @BindView(R.id.toobar_live)
    Toolbar toobarLive;
    @BindView(R.id.tv_vod_play)
    TextView tvVodPlay;
    @BindView(R.id.tv_vod_zan)
    TextView tvVodZan;
    @BindView(R.id.tv_vod_collect)
    TextView tvVodCollect;
    @BindView(R.id.tv_vod_money)
    TextView tvVodMoney;
    @BindView(R.id.iv_live_collect)
    ImageView ivLiveCollect;
    @BindView(R.id.ll_vod_bottom)
    LinearLayout llVodBottom;
    @BindView(R.id.tv_live_zan)
    TextView tvLiveZan;
    @BindView(R.id.ll_vod_tab1)
    LinearLayout llVodTab1;
    /**
     * Room id taken from the "liveId" intent extra; it is sent with every presenter request.
     */
    private String liveId;
    private LiveDetailPresenter presenter;
    /**
     * The player's own layout params, read once in initView, then changed in place and reapplied
     * whenever the screen size mode changes.
     */
    private CollapsingToolbarLayout.LayoutParams params;
    /**
     * Screen size read once in initView and reused for every later player resize.
     */
    int screenWidth;
    int screenHeight;
    private LiveDetailInfo liveDetailInfo;
    CommentDialogFragment dialogFragment;
    /**
     * Set by getDanmuList and never cleared, so after the first room result every onPause sends
     * leaveRoom.
     */
    private boolean isEnterRoom;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_video_live_detail);
        //顶部状态栏
        ScreenUtils.StatusBarWhiteLightMode(this);
        liveId = getIntent().getStringExtra("liveId");
        /*设置播放器*/
        params = (CollapsingToolbarLayout.LayoutParams) customTextureView.getLayoutParams();
        screenWidth = PhoneUtils.getPhoneScreenWidth(mContext);
        screenHeight = PhoneUtils.getPhoneScreenHeight(mContext);
        // The ViewPager starts on page 0 and onPageSelected is not fired for that first page, so
        // the danmu comment bar is hidden here to match the intro tab.
        llVodComment.setVisibility(View.GONE);
    }

    @Override
    protected void processLogic() {
        presenter = new LiveDetailPresenter(mContext, this, mSPUtil);
        // Falls back to "0" as the user id when none is stored, so the detail request is still
        // made when logged out.
        presenter.getLiveDetailInfo(liveId, mSPUtil.getString("userId", "0"));
        //关闭标题
        collaspeLive.setTitleEnabled(false);
        //设置监听
        setAppBarLisener();
        //设置播放器
        customTextureView.bindActivity(this);
        customTextureView.setMediaControllerListener(mediaContollerListener);
        // Every event ends with the parent asked not to intercept, so drags on the player are not
        // taken by the collapsing app bar. Returning false still lets the player handle the event
        // itself.
        customTextureView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    customTextureView.getParent().requestDisallowInterceptTouchEvent(false);
                }
                customTextureView.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    /**
     * Runs on every detail result, including refetches from onActivityResult, so the pager, player
     * source and collect state are all rebuilt each time.
     */
    @Override
    public void getLiveDetailInfo(LiveDetailInfo liveDetailInfo) {
        this.liveDetailInfo = liveDetailInfo;
        tvLiveDetailTitle.setText(liveDetailInfo.getLiveName());
        //设置viewpager
        setViewPager(liveDetailInfo);
        //设置播放url
        customTextureView.setVideoPic(liveDetailInfo.getLiveImg());
        customTextureView.prepareAsync(liveDetailInfo.getLivePullUrl());
        customTextureView.setFragmentManager(getSupportFragmentManager());
        customTextureView.setTitle(liveDetailInfo.getLiveName());
        customTextureView.changeZanNum(liveDetailInfo.getLiveZan());
        tvLiveZan.setText(liveDetailInfo.getLiveZan());
        setCollection();
        //判断横竖屏
        if (TextUtils.equals(liveDetailInfo.getDirection(), "1")) {
            customTextureView.setFullScreenOrientation(true);
        } else {
            customTextureView.setFullScreenOrientation(false);
        }
        //判断 播放
        boolean isFree = false;
        boolean isCanPlay = false;
        // Price "0" means free and playable. Otherwise play "0" means locked. Any other play value
        // means paid and playable. Example: price "9.9" with play "1" gives isFree false and
        // isCanPlay true.
        if (TextUtils.equals(liveDetailInfo.getPrice(), "0")) {
            isFree = true;
            isCanPlay = true;
        } else if (TextUtils.equals(liveDetailInfo.getPlay(), "0")) {
            isFree = false;
            isCanPlay = false;
        } else {
            isFree = false;
            isCanPlay = true;
        }
        customTextureView.setIsFree(isFree,liveDetailInfo.getPrice(),isCanPlay);
    }

    @Override
    public void liveCollectSuccess() {
        // Flips the status locally instead of refetching: "0" becomes "1", and any other value
        // becomes "0". setCollection then redraws both collect icons.
        if (TextUtils.equals(liveDetailInfo.getCollectStatus(), "0")) {
            liveDetailInfo.setCollectStatus("1");
        } else {
            liveDetailInfo.setCollectStatus("0");
        }
        setCollection();
    }

    /**
     * Keeps the bottom-bar icon, the text colour and the player's collect button in step with
     * liveDetailInfo's collect status.
     */
    private void setCollection() {
        Drawable drawable;
        boolean isCollect;
        if (TextUtils.equals(liveDetailInfo.getCollectStatus(), "0")) {
            isCollect = false;
            ivLiveCollect.setImageResource(R.drawable.ic_detail_uncollect);
            drawable = getResources().getDrawable(R.drawable.ic_detail_uncollect);
            tvVodCollect.setTextColor(ContextCompat.getColor(mContext, R.color.aeaeae));
        } else {
            isCollect = true;
            ivLiveCollect.setImageResource(R.drawable.ic_detail_collect);
            drawable = getResources().getDrawable(R.drawable.ic_detail_collect);
            tvVodCollect.setTextColor(ContextCompat.getColor(mContext, R.color.c347776));
        }
        // setCompoundDrawables draws with the drawable's current bounds, so the bounds must be set
        // first or the icon is not shown.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvVodCollect.setCompoundDrawables(drawable, null, null, null);
        customTextureView.changeCollectState(isCollect);
    }

    @Override
    public void getDanmuList(DanmuResult result) {
        // Marks the room as entered so onPause knows to send leaveRoom.
        isEnterRoom = true;
        final RoomInfo roomInfo = result.getRoom();
        final List<DanmuInfo> infoList = result.getDmlist();
        tvLiveZan.setText(roomInfo.getRoomZan());
        customTextureView.changeOnlineNumber(roomInfo.getRoomPeople());
        customTextureView.changeZanNum(roomInfo.getRoomZan());
        //添加弹幕
        for (DanmuInfo danmuInfo : infoList) {
            // Each danmu from the room result is shown on the player overlay. The same list is
            // then posted so the danmu tab can show it too.
            customTextureView.addDanmuView(danmuInfo.getDesc(), true);
        }
        RxBus.get().post(LiveDanmuPresenter.class.getName(), new RxBusObject(LiveDanmuPresenter.DANMU_LIST, infoList));
    }


    @Override
    public void liveZanSuccess() {
        // The new count is derived from the shown text rather than from the server. Example: "12"
        // becomes 13, which is written to both the bar and the player.
        int zan = Integer.parseInt(tvLiveZan.getText().toString()) + 1;
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_detail_zan_select);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvVodZan.setTextColor(ContextCompat.getColor(mContext, R.color.c347776));
        tvVodZan.setCompoundDrawables(null, drawable, null, null);
        tvLiveZan.setCompoundDrawables(drawable, null, null, null);
        tvLiveZan.setText(String.valueOf(zan));
        customTextureView.changeZanNum(String.valueOf(zan));
        // Only tvLiveZan is disabled here, so that view cannot send a second like.
        tvLiveZan.setEnabled(false);
        // Passes the new count to the intro tab's presenter, keyed by its class name.
        RxBus.get().post(LiveIntroducPresenter.class.getName(), new RxBusObject(LiveIntroducPresenter.LIVE_ZAN, zan));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Either result code 1001 or 1002 triggers a detail refetch. Request code 1001 also
        // fetches the order detail, using the orderId stored in preferences.
        if(resultCode==1001 || resultCode==1002){
            if (requestCode==1001){
                String orderId=mSPUtil.getString("orderId",null);
                presenter.getOrderDetail(orderId);
            }
            presenter.getLiveDetailInfo(liveId, mSPUtil.getString("userId",null));
        }
    }

    /**
     * Tab 0 is the intro fragment built from the details, and tab 1 is the danmu fragment built
     * from the room id. Tab titles come from the vod_detail string array.
     */
    private void setViewPager(LiveDetailInfo liveDetailInfo) {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(LiveIntroducFragment.newInstance(liveDetailInfo));
        fragmentList.add(LiveDanmuFragment.newInstance(liveId));
        String[] tabs = getResources().getStringArray(R.array.vod_detail);
        DefaultFragmentPagerAdapter adapter = new DefaultFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, tabs);
        vpVodDetail.setAdapter(adapter);
        tabLiveDetail.setOnTabListener(new VideoTabView.TabListener() {
            @Override
            public void onTabChanged(int tabIndex) {
                vpVodDetail.setCurrentItem(tabIndex);
            }
        });
        // Because this method runs on each detail refetch, the listener is removed before it is
        // added, so it is never registered twice.
        vpVodDetail.removeOnPageChangeListener(onPageChangeListener);
        vpVodDetail.addOnPageChangeListener(onPageChangeListener);
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // The danmu page shows the comment/send bar and hides the intro bar, and the intro
            // page does the reverse. select keeps the tab strip in step when the user swipes.
            if (position == 1) {
                tabLiveDetail.setTextSize(false);
                llVodComment.setVisibility(View.VISIBLE);
                llVodTab1.setVisibility(View.GONE);
            } else {
                tabLiveDetail.setTextSize(true);
                llVodComment.setVisibility(View.GONE);
                llVodTab1.setVisibility(View.VISIBLE);
            }
            tabLiveDetail.select(position);
        }
    };

    /*设置toolbar 还有 tab的显示与隐藏的监听事件*/
    private void setAppBarLisener() {
        appbarLive.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded hides the toolbar and collapsed shows it, and each switches the
                // status-bar mode. In between, only an already visible toolbar is animated.
                if (state == State.EXPANDED) {
                    //展开状态
                    toobarLive.setVisibility(View.GONE);
                    ScreenUtils.StatusBarWhiteLightMode(LiveDetailActivity.this);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    toobarLive.setVisibility(View.VISIBLE);
                    toobarLive.setAnimation(AnimationUtil.alphaToTransparent());
                    ScreenUtils.StatusBarLightMode(LiveDetailActivity.this);
                } else {
                    //中间状态
                    if (toobarLive.getVisibility() == View.VISIBLE) {
                        toobarLive.setAnimation(AnimationUtil.alphaToVisible());
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_live_detail_back, R.id.iv_live_detail_share, R.id.tv_vod_zan, R.id.tv_vod_collect, R.id.tv_vod_money, R.id.iv_live_collect,
            R.id.tv_live_send_danmu, R.id.tv_live_zan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_live_detail_back:
                finish();
                break;
            case R.id.iv_live_detail_share:
                // Sharing is ignored until the first detail result has arrived.
                if (liveDetailInfo == null) {
                    break;
                }
                ShareUtils.shareView(mContext, "live", liveId, liveDetailInfo.getLiveImg(), liveDetailInfo.getLiveName(),
                        liveDetailInfo.getDescription(), findViewById(R.id.coord_live));
                break;
            case R.id.tv_vod_zan:
            case R.id.tv_live_zan:
                // Both like buttons use the same request. Here the user id falls back to null
                // rather than "0".
                presenter.getLiveZan(liveId, mSPUtil.getString("userId", null));
                break;
            case R.id.tv_vod_collect:
            case R.id.iv_live_collect:
                collect();
                break;
            case R.id.tv_live_send_danmu:
                // A new dialog is made on each tap, and the field keeps only the latest one.
                dialogFragment = CommentDialogFragment.newInstance("danmu");
                dialogFragment.show(getSupportFragmentManager(), "danmu");
                dialogFragment.setOnEnsureSendClickListener(new CommentDialogFragment.EnsureSendListener() {
                    @Override
                    public void onEnsureSendClick(String sendMsg) {
                        presenter.sendDanmu(liveId, sendMsg, mSPUtil.getString("userId", "0"));
                        // After a send, the window is put back into immersive full-screen flags.
                        // Those flags exist only from KitKat on.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    public void collect() {
        if (liveDetailInfo == null) {
            return;
        }
        // Logged-out users are sent to PageCtrl.startIndexActivity instead of the collect request.
        if (LoginUtil.isLogin()) {
            presenter.collectLive(mSPUtil.getString("userId", null), liveDetailInfo.getLiveId());
        } else {
            PageCtrl.startIndexActivity(mContext);
        }
    }

    public CustomLiveTextureView.OnVideoMediaContollerListener mediaContollerListener = new CustomLiveTextureView.OnVideoMediaContollerListener() {
        @Override
        public void onScreenSizeChange(boolean isLandscape, boolean isFullScreen) {
            // In full screen the player fills the screen. Landscape swaps the stored width and
            // height because the long side turns horizontal. Both bottom bars are hidden.
            if (isFullScreen) {
                if (isLandscape) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    params.width = screenHeight;
                    params.height = screenWidth;
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    params.width = screenWidth;
                    params.height = screenHeight;
                }
                //布局隐藏
                llVodComment.setVisibility(View.GONE);
                llVodTab1.setVisibility(View.GONE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                params.width = screenWidth;
                // Leaving full screen restores a 16:9 box at full width. Example: width 1080 gives
                // 1080 * 9 / 16 = 607 after integer division.
                params.height = screenWidth * 9 / 16;
                // Only the bar for the current page is made visible again, matching
                // onPageSelected.
                if (vpVodDetail.getCurrentItem() == 1) {
                    llVodComment.setVisibility(View.VISIBLE);
                } else {
                    llVodTab1.setVisibility(View.VISIBLE);
                }
            }
            customTextureView.setLayoutParams(params);
        }

        @Override
        public void onShowControllerView(boolean isShow) {
            // Showing the controls clears the system-UI flags so the system bars appear. Hiding
            // them returns to immersive full screen.
            if (isShow) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }

        }

        @Override
        public void onBackClick(boolean isFullScreen) {
            // Goes through onBackPressed so that a back tap in full screen only leaves full
            // screen.
            LiveDetailActivity.this.onBackPressed();
        }

        @Override
        public void onShareClick(boolean isLandScape) {
            // Same guard as the share button: nothing happens before the details have loaded.
            if (liveDetailInfo == null) {
                return;
            }
            ShareUtils.shareView(mContext, "live", liveId, liveDetailInfo.getLiveImg(), liveDetailInfo.getLiveName(),
                    liveDetailInfo.getDescription(), findViewById(R.id.coord_live));
        }

        @Override
        public void onCollectClick() {
            collect();
        }

        @Override
        public void onSupportClick() {
            presenter.getLiveZan(liveId, mSPUtil.getString("userId", null));
        }

        @Override
        public void onReportClick() {

        }

        @Override
        public void onGiftClick(boolean isFullScreen) {

        }

        @Override
        public void sendDanmu(String text) {
            presenter.sendDanmu(liveId, text, mSPUtil.getString("userId", "0"));
        }

        @Override
        public void onStartPlay() {
            // Starts playback and asks the presenter to enter the room. isEnterRoom is set later,
            // when getDanmuList delivers the room result.
            customTextureView.startPlay();
            presenter.enterRoom(liveId);
        }

        @Override
        public void onPayClick() {
            presenter.getOrderInfo(mSPUtil.getString("userId",null),"3",liveId);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vpVodDetail != null) {
            // Null-checked because the view fields are bound views and may not be set.
            vpVodDetail.removeOnPageChangeListener(onPageChangeListener);
        }
        presenter.unRegisterRxBus();
    }

    @Override
    public void onResume() {
        // The player is resumed before the activity's own onResume runs.
        customTextureView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        // leaveRoom is sent only if a room result has arrived. The player is then paused before
        // the activity's own onPause runs.
        if(isEnterRoom) {
            presenter.leaveRoom(liveId);
        }
        customTextureView.onPause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // In full screen, back only leaves full screen. Otherwise the player is released before
        // the normal back handling.
        if (customTextureView.isFullScreen()) {
            customTextureView.setFullScreen(false);
        } else {
            customTextureView.onDestroy();
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Releases the player on every finish, including the back-icon path in onClick.
        customTextureView.onDestroy();
        super.finish();
    }
}
