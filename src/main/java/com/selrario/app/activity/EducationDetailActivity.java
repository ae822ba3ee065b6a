/*
 * Displays one education item's details and drives its video player from an id passed in the
 * launching intent. processLogic builds the presenter and asks it for the detail; the presenter
 * answers through the EduDetailCallback methods, which fill the bottom bar, the tabs and the
 * player. Taps on the bottom bar and on the player's own controls go back to the same presenter
 * calls for like, collect, share and pay. The player's screen-size callback resizes the shared
 * layout params and hides or restores the tab pages. Resume, pause, back and finish are forwarded
 * to the player so it stops and releases with the screen.
 */
package com.selrario.app.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrario.app.R;
import com.selrario.app.adapter.DefaultFragmentPagerAdapter;
import com.selrario.app.base.BaseActivity;
import com.selrario.app.bean.EduDetailInfo;
import com.selrario.app.bean.TabInfo;
import com.selrario.app.dialog.CommentDialogFragment;
import com.selrario.app.fragment.childFragment.EduClassFragment;
import com.selrario.app.fragment.childFragment.EduCommentFragment;
import com.selrario.app.fragment.childFragment.EduIntroducFragment;
import com.selrario.app.listener.EduDetailCallback;
import com.selrario.app.presenter.EduDetailPresenter;
import com.selrario.app.presenter.EduIntroducePresenter;
import com.selrario.app.utils.AnimationUtil;
import com.selrario.app.utils.LoginUtil;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.utils.PhoneUtils;
import com.selrario.app.utils.RxBus;
import com.selrario.app.utils.RxBusObject;
import com.selrario.app.utils.ScreenUtils;
import com.selrario.app.utils.ShareUtils;
import com.selrario.app.utils.TabViewsUtil;
import com.selrario.app.view.AppBarStateChangeListener;
import com.selrario.app.view.CustomVodTextureView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one education item: a video player header, three tabs and a bottom bar for like, collect
 * and buy or play. The detail loads asynchronously, so eduDetailInfo stays null until the first
 * requestEduDetail call, and the like, collect and share handlers do nothing until it has arrived.
 */
public class EducationDetailActivity extends BaseActivity implements EduDetailCallback {

    @BindView(R.id.iv_edu_detail_back)
    ImageView ivEduDetailBack;
    @BindView(R.id.tv_edu_detail_title)
    TextView tvEduDetailTitle;
    @BindView(R.id.iv_edu_detail_share)
    ImageView ivEduDetailShare;
    @BindView(R.id.rl_edu_detail_bar)
    RelativeLayout rlEduDetailBar;
    @BindView(R.id.texture_edu_detail)
    CustomVodTextureView textureEduDetail;
    @BindView(R.id.appbar_edu)
    AppBarLayout appbarEdu;
    @BindView(R.id.tab_edu_detail)
    TabLayout tabEduDetail;
    @BindView(R.id.vp_edu_detail)
    ViewPager vpEduDetail;
    @BindView(R.id.tv_edu_zan)
    TextView tvEduZan;
    @BindView(R.id.tv_edu_collect)
    TextView tvEduCollect;
    @BindView(R.id.tv_edu_money)
    TextView tvEduMoney;
    @BindView(R.id.tv_edu_play)
    TextView tvEduPlay;
    @BindView(R.id.collaspe_edu)
    CollapsingToolbarLayout collaspeEdu;
    @BindView(R.id.coord_edu)
    CoordinatorLayout coordEdu;
    @BindView(R.id.toobar_edu)
    Toolbar toobarEdu;
    @BindView(R.id.ll_edu_tab1)
    LinearLayout llEduTab1;
    @BindView(R.id.ll_edu_comment)
    LinearLayout llEduComment;


    /**
     * Created once in processLogic and used by every click handler, so no handler may run before
     * processLogic.
     */
    private EduDetailPresenter presenter;
    private String eduId;
    private View decorView;
    private EduDetailInfo eduDetailInfo;
    /**
     * The texture view's own layout params object. It is mutated here and handed back through
     * setLayoutParams on each screen-size change.
     */
    private ViewGroup.LayoutParams params;
    /**
     * Both screen sizes are read once in processLogic, while the activity is in portrait, and
     * reused when swapping to landscape.
     */
    private int screenWidth;
    private int screenHeight;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_education_detail);
        ScreenUtils.StatusBarWhiteLightMode(this);
    }

    @Override
    protected void processLogic() {
        // The id may be null if the launcher left out the extra; it is passed to the presenter
        // unchecked.
        eduId = getIntent().getStringExtra("eduId");
        presenter = new EduDetailPresenter(mContext, this, mSPUtil);
        // A user id of "0" is sent when nobody is stored, so the detail can load for a guest.
        presenter.getEduDetailInfo(eduId, mSPUtil.getString("userId", "0"));
        collaspeEdu.setTitleEnabled(false);
        setAppBarLisener();
        decorView = getWindow().getDecorView();
        params = textureEduDetail.getLayoutParams();
        screenWidth = PhoneUtils.getPhoneScreenWidth(mContext);
        screenHeight = PhoneUtils.getPhoneScreenHeight(mContext);
        // Sizes the player from the width. On a 1080-pixel-wide screen, 1080 / 1.78 ≈ 606.7, so
        // the height becomes 606.
        params.height = (int) (screenWidth / 1.78);
        textureEduDetail.bindActivity(this);
        textureEduDetail.setMediaControllerListener(mediaContollerListener);

        // Each touch on the video asks its parent not to intercept, so player gestures are not
        // taken over by the container. Returning false leaves the event to the view's own
        // handling.
        textureEduDetail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP)
                    textureEduDetail.getParent().requestDisallowInterceptTouchEvent(false);
                textureEduDetail.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        //TabLayout分隔符
        LinearLayout linearLayout = (LinearLayout) tabEduDetail.getChildAt(0);
        // The TabLayout's first child is the strip that holds the tab views, so dividers drawn
        // here fall between tabs, inset 12 dp at top and bottom.
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_tab_line));
        linearLayout.setDividerPadding(PhoneUtils.dp2px(mContext, 12));
    }

    @Override
    public void requestEduDetail(final EduDetailInfo detailInfo) {
        // Stored first so the click and share handlers, which return early on null, start working
        // from this point.
        this.eduDetailInfo = detailInfo;
        //获取到教程实例
        tvEduDetailTitle.setText(detailInfo.getName());
        // A play value of "0" means the user cannot play yet. The play button text chosen here is
        // set again by the price check further down, which decides the final text.
        if (TextUtils.equals(eduDetailInfo.getPlay(), "0")) {
            tvEduPlay.setText(getString(R.string.edu_buy));
            // The money label is only made visible for a paid item; for a free one its visibility
            // is left as it was.
            if (!TextUtils.equals(eduDetailInfo.getPrice(), "0")) {
                tvEduMoney.setVisibility(View.VISIBLE);
                tvEduMoney.setText(getString(R.string.edu_pay, eduDetailInfo.getPrice()));
            }
        } else {
            tvEduPlay.setText(getString(R.string.edu_play));
            tvEduMoney.setVisibility(View.GONE);
        }
        //是否收藏
        Drawable drawable;
        // An eduCollect value of "0" means not collected; any other value is treated as collected.
        if (TextUtils.equals(eduDetailInfo.getEduCollect(), "0")) {
            drawable = getResources().getDrawable(R.drawable.ic_detail_uncollect);
            tvEduCollect.setTextColor(ContextCompat.getColor(mContext, R.color.aeaeae));
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_detail_collect);
            tvEduCollect.setTextColor(ContextCompat.getColor(mContext, R.color.c347776));
        }
        // setCompoundDrawables uses the drawable's bounds, so without this it would draw with
        // empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvEduCollect.setCompoundDrawables(null, drawable, null, null);

        // Rebuilds the three pages from the new detail, so a refresh after a purchase gives the
        // tabs fresh data.
        setViewPager(detailInfo);
        textureEduDetail.setVideoPic(detailInfo.getImg());
        textureEduDetail.setTitle(detailInfo.getName());
        textureEduDetail.changeZanNum(detailInfo.getZanNum());
        textureEduDetail.setFullScreenOrientation(true);
        boolean isFree;
        boolean isCanPlay;
        // Final play text: price "0" gives play; a paid item with play "0" gives buy; a paid item
        // with any other play value gives play. isFree and isCanPlay follow the same three cases.
        if (TextUtils.equals(detailInfo.getPrice(), "0")) {
            isFree = true;
            isCanPlay = true;
            tvEduPlay.setText(getString(R.string.edu_play));
        } else {
            isFree = false;
            if (TextUtils.equals(detailInfo.getPlay(), "0")) {
                tvEduPlay.setText(getString(R.string.edu_buy));
                isCanPlay = false;
            } else {
                tvEduPlay.setText(getString(R.string.edu_play));
                isCanPlay = true;
            }
        }
        textureEduDetail.setIsFree(isFree, detailInfo.getPrice(), isCanPlay);
        // Resets the player's status so nothing starts until the user or changeVideo acts.
        textureEduDetail.setPlayStatus(false, false);
        if (TextUtils.equals(detailInfo.getEduCollect(), "0")) {
            textureEduDetail.changeCollectState(false);
        } else {
            textureEduDetail.changeCollectState(true);
        }
    }

    @Override
    public void clickZanSuccess() {
        // Disabled so the same user cannot add a second like to the local count.
        tvEduZan.setEnabled(false);
        // getZanNum must hold a decimal integer string, or parseInt throws. For example "12"
        // becomes 13 and is stored back as "13".
        int zan = Integer.parseInt(eduDetailInfo.getZanNum()) + 1;
        eduDetailInfo.setZanNum(String.valueOf(zan));
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_detail_zan_select);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvEduZan.setTextColor(ContextCompat.getColor(mContext, R.color.c347776));
        tvEduZan.setCompoundDrawables(null, drawable, null, null);
        // Posts the new count under EduIntroducePresenter's class name, so the introduction tab
        // can update its own display without a reload.
        RxBus.get().post(EduIntroducePresenter.class.getName(), new RxBusObject(EduIntroducePresenter.EDU_ZAN, zan));
    }

    @Override
    public void clickCollectSuccess() {
        Drawable drawable = null;
        // Flips the local flag to match the change the server just accepted, so the next tap sends
        // the opposite request and shows the opposite icon.
        if (TextUtils.equals(eduDetailInfo.getEduCollect(), "0")) {
            eduDetailInfo.setEduCollect("1");
            drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_detail_collect);
            tvEduCollect.setTextColor(ContextCompat.getColor(mContext, R.color.c347776));
        } else {
            eduDetailInfo.setEduCollect("0");
            drawable = getResources().getDrawable(R.drawable.ic_detail_uncollect);
            tvEduCollect.setTextColor(ContextCompat.getColor(mContext, R.color.aeaeae));
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvEduCollect.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    public void changeVideo(String url) {
        // The tapped lesson's url is stored either way. Free content starts or reloads it here;
        // paid content goes through the player's own click handling.
        textureEduDetail.prepareAsync(url);
        // A price of "0" marks free content; a playing video is reloaded with the new url, an idle
        // one started.
        if (TextUtils.equals(eduDetailInfo.getPrice(), "0")) {
            if (textureEduDetail.isPlaying()) {
                textureEduDetail.reloadUrl();
            } else {
                textureEduDetail.playVideo();
            }
        } else {
            textureEduDetail.playClick();
        }
    }

    @Override
    public void getVideoUrl(String url) {
        textureEduDetail.prepareAsync(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 1001 and 1002 both refresh the detail, so a purchase made elsewhere updates
        // the play button and tabs. Only request code 1001 also loads the order, using the orderId
        // kept in shared preferences.
        if (resultCode == 1001 || resultCode == 1002) {
            if (requestCode == 1001) {
                String orderId = mSPUtil.getString("orderId", null);
                presenter.getOrderDetail(orderId);
            }
            // Unlike processLogic, the default user id here is null.
            presenter.getEduDetailInfo(eduId, mSPUtil.getString("userId", null));
        }
    }

    /**
     * Runs on every detail response, including the refresh after onActivityResult. Each run builds
     * a new adapter; the page listener is added once.
     */
    private void setViewPager(EduDetailInfo detailInfo) {
        // The order is intro, lessons, comments; the page listener and the screen-size handler
        // rely on index 0 and index 2 for the bottom bars.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(EduIntroducFragment.newInstance(detailInfo));
        fragmentList.add(EduClassFragment.newInstance(eduId));
        fragmentList.add(EduCommentFragment.newInstance(detailInfo));
        // The edu_detail array gives the tab titles in the same order as the three fragments.
        String[] tabs = getResources().getStringArray(R.array.edu_detail);
        DefaultFragmentPagerAdapter adapter = new DefaultFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, tabs);
        vpEduDetail.setAdapter(adapter);
        tabEduDetail.setupWithViewPager(vpEduDetail);
        // Removing before adding keeps one registration, since this method runs again on each
        // detail refresh.
        vpEduDetail.removeOnPageChangeListener(onPageChangeListener);
        vpEduDetail.addOnPageChangeListener(onPageChangeListener);
        //设置Indicator
        List<TabInfo> infoList = new ArrayList<>();
        for (int i = 0; i < tabs.length; i++) {
            TabInfo tabInfo = new TabInfo();
            tabInfo.setTabName(tabs[i]);
            infoList.add(tabInfo);
        }
        // Replaces each tab with a custom view built from its title; the two numbers are passed to
        // TabViewsUtil as they stand.
        TabViewsUtil.setTabView(infoList, tabEduDetail, 16, 15);
        // Posted so the indicator is set after the tab views just built have been attached.
        tabEduDetail.post(new Runnable() {
            @Override
            public void run() {
                TabViewsUtil.setIndicator(tabEduDetail, 40, 40);
            }
        });
    }

    private void setAppBarLisener() {
        appbarEdu.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The toolbar appears only when the app bar is fully collapsed; in between it only
                // gets the fade animation, and only if it is already visible.
                if (state == State.EXPANDED) {
                    toobarEdu.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    toobarEdu.setVisibility(View.VISIBLE);
                    toobarEdu.setAnimation(AnimationUtil.alphaToTransparent());
                } else {
                    if (toobarEdu.getVisibility() == View.VISIBLE) {
                        toobarEdu.setAnimation(AnimationUtil.alphaToVisible());
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_edu_detail_back, R.id.tv_edu_zan, R.id.tv_edu_collect, R.id.ll_edu_comment, R.id.ll_edu_bottom, R.id.iv_edu_detail_share})
    public void onClick(View view) {
        // Until the detail has arrived only the back button acts.
        if (eduDetailInfo == null && view.getId() != R.id.iv_edu_detail_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_edu_detail_back:
                finish();
                break;

            case R.id.ll_edu_comment://发表评论
                CommentDialogFragment dialogFragment = CommentDialogFragment.newInstance("comment");
                dialogFragment.show(getSupportFragmentManager(), "comment");
                dialogFragment.setOnEnsureSendClickListener(new CommentDialogFragment.EnsureSendListener() {
                    @Override
                    public void onEnsureSendClick(String sendMsg) {
                        //调用接口  发表评论
                        presenter.sendEduComment(eduId, sendMsg, mSPUtil.getUserInfo().getUserId());
                    }
                });
                break;

            case R.id.tv_edu_zan://赞
                presenter.getEducationZan(eduDetailInfo.getEducationId(), mSPUtil.getString("userId", "0"));
                break;

            case R.id.tv_edu_collect://收藏
                // A collect needs a login; otherwise the user is sent to the index screen and no
                // request is made.
                if (LoginUtil.isLogin()) {
                    presenter.getEduCollect(mSPUtil.getString("userId", null), eduDetailInfo.getEducationId());
                } else {
                    PageCtrl.startIndexActivity(mContext);
                }
                break;
            case R.id.ll_edu_bottom:
                textureEduDetail.playClick();
                break;
            case R.id.iv_edu_detail_share:
                // Reuses the player's share handler so the header icon and the player share the
                // same content and null check.
                mediaContollerListener.onShareClick(false);
                break;
        }
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);

            // Page 0 shows the intro bar, page 2 the comment bar, and page 1 shows neither.
            if (position == 0) {
                llEduTab1.setVisibility(View.VISIBLE);
                llEduComment.setVisibility(View.GONE);
            } else if (position == 2) {
                llEduComment.setVisibility(View.VISIBLE);
                llEduTab1.setVisibility(View.GONE);
            } else {
                llEduComment.setVisibility(View.GONE);
                llEduTab1.setVisibility(View.GONE);
            }
        }
    };
    private CustomVodTextureView.OnVideoMediaContollerListener mediaContollerListener = new CustomVodTextureView.OnVideoMediaContollerListener() {
        @Override
        public void onScreenSizeChange(boolean isLandscape, boolean isFullScreen) {
            // Full screen swaps the stored sizes for landscape, since they were measured in
            // portrait. On a 1080 by 1920 screen, landscape gives 1920 wide and 1080 high;
            // portrait full screen gives 1080 by 1920.
            if (isFullScreen) {
                if (isLandscape) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    params.width = screenHeight;
                    params.height = screenWidth;
                } else {
                    //切换为竖屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    params.width = screenWidth;
                    params.height = screenHeight;
                }
                // The pages and both bottom bars are hidden so only the player fills the screen.
                vpEduDetail.setVisibility(View.GONE);
                llEduComment.setVisibility(View.GONE);
                llEduTab1.setVisibility(View.GONE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                params.width = screenWidth;
                // Leaving full screen uses a 16:9 height: 1080 * 9 / 16 = 607 on a 1080-pixel-wide
                // screen.
                params.height = screenWidth * 9 / 16;
                vpEduDetail.setVisibility(View.VISIBLE);
                // Restores only the bar that matches the current page, following the same index
                // rule as the page listener.
                if (vpEduDetail.getCurrentItem() == 0) {
                    llEduTab1.setVisibility(View.VISIBLE);
                } else if (vpEduDetail.getCurrentItem() == 2) {
                    llEduComment.setVisibility(View.VISIBLE);
                }

            }
            // Applied in every branch, so the changed width and height take effect.
            textureEduDetail.setLayoutParams(params);
        }

        @Override
        public void onShowControllerView(boolean isShow) {
            // Showing the controls brings the system bars back. Hiding them puts the window into
            // sticky immersive full screen, which needs API 19 or later, hence the version checks.
            if (isShow) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            }
        }

        @Override
        public void onBackClick(boolean isFullScreen) {
            // Goes through onBackPressed, so in full screen a back tap on the player leaves full
            // screen instead of closing the screen.
            onBackPressed();
        }

        @Override
        public void onShareClick(boolean isLandScape) {
            if (eduDetailInfo == null) {
                return;
            }
            // Shares under the "class" type with the item's image, name and description, anchored
            // on the coordinator layout.
            ShareUtils.shareView(mContext, "class", eduId, eduDetailInfo.getImg(),
                    eduDetailInfo.getName(), eduDetailInfo.getDescription(), findViewById(R.id.coord_edu));
        }

        @Override
        public void onCollectClick() {
            if (eduDetailInfo == null) {
                return;
            }
            if (LoginUtil.isLogin()) {
                presenter.getEduCollect(mSPUtil.getString("userId", null), eduDetailInfo.getEducationId());
            } else {
                PageCtrl.startIndexActivity(mContext);
            }
        }

        @Override
        public void onSupportClick() {
            if (eduDetailInfo == null) {
                return;
            }
            presenter.getEducationZan(eduDetailInfo.getEducationId(), mSPUtil.getString("userId", "0"));
        }

        @Override
        public void onPayClick() {//调起支付层
            // Paying needs no loaded detail; it uses only the stored user id, the item id and the
            // fixed type "4".
            presenter.getOrderInfo(mSPUtil.getString("userId", null), "4", eduId);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API's hold on this activity before the activity goes away.
        UMShareAPI.get(this).release();
        if (vpEduDetail != null) {
            // Removed here because setViewPager registered it on the pager.
            vpEduDetail.removeOnPageChangeListener(onPageChangeListener);
        }
        if ( presenter !=null ){
            // presenter is null if processLogic never ran, hence the check.
            presenter.unRegisterRxBus();
        }

    }

    @Override
    public void onResume() {
        // The player resumes before the activity's own resume work and pauses before
        // super.onPause, so playback state follows the screen.
        textureEduDetail.onResume();
        super.onResume();

    }

    @Override
    public void onPause() {
        textureEduDetail.onPause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen; only in the normal layout is the player released and the
        // activity closed.
        if (textureEduDetail.isFullScreen()) {
            textureEduDetail.setFullScreen(false);
        } else {
            textureEduDetail.onDestroy();
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Releases the player on every finish, including the header back button, which calls
        // finish directly.
        textureEduDetail.onDestroy();
        super.finish();
    }
}
