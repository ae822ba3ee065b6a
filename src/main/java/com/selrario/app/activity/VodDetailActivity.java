/*
 * Shows one video-on-demand item and lets the user play, like, collect, comment on, share or buy
 * it. processLogic asks VodDetailPresenter for the detail of the vodId taken from the launching
 * intent. The presenter answers through getVodDetailInfo, which fills the title, the player, the
 * two-page tab pager and the bottom play/buy bar. Clicks and player controller events send like,
 * collect, comment and pay requests to the presenter. The success callbacks update the cached
 * vodDetailInfo counters and icons, and post RxBus events so the intro and comment pages refresh.
 * The player's size listener switches between the inline 16:9 layout and fullscreen by changing
 * orientation and hiding the pager and bottom bars.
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
import com.selrario.app.bean.VodDetailInfo;
import com.selrario.app.dialog.CommentDialogFragment;
import com.selrario.app.fragment.childFragment.VodCommentFragment;
import com.selrario.app.fragment.childFragment.VodIntroducFragment;
import com.selrario.app.listener.VodDetailCallback;
import com.selrario.app.presenter.VodCommentPresenter;
import com.selrario.app.presenter.VodDetailPresenter;
import com.selrario.app.presenter.VodIntroducPresenter;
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
 * 点播详情页
 */
public class VodDetailActivity extends BaseActivity implements VodDetailCallback {

    @BindView(R.id.appbar_vod)
    AppBarLayout appBarVod;
    @BindView(R.id.toobar_vod)
    Toolbar toobarVod;
    @BindView(R.id.collaspe_vod)
    CollapsingToolbarLayout collaspeVod;
    @BindView(R.id.coord_vod)
    CoordinatorLayout coordVod;
    @BindView(R.id.texture_vod_detail)
    CustomVodTextureView textureVodDetail;
    @BindView(R.id.tab_vod_detail)
    VideoTabView tabVodDetail;
    @BindView(R.id.vp_vod_detail)
    ViewPager vpVodDetail;
    @BindView(R.id.iv_vod_detail_share)
    ImageView ivVodDetailShare;
    @BindView(R.id.iv_vod_detail_back)
    ImageView ivVodDetailBack;
    @BindView(R.id.tv_vod_detail_title)
    TextView tvVodDetailTitle;
    @BindView(R.id.rl_vod_detail_bar)
    RelativeLayout rlVodDetailBar;
    @BindView(R.id.tv_vod_zan)
    TextView tvVodZan;
    @BindView(R.id.tv_vod_collect)
    TextView tvVodCollect;
    @BindView(R.id.tv_vod_play)
    TextView tvVodPlay;
    @BindView(R.id.ll_vod_comment)
    LinearLayout llVodComment;
    @BindView(R.id.ll_vod_tab1)
    LinearLayout llVodTab1;
    @BindView(R.id.tv_vod_money)
    TextView tvVodMoney;

    private VodDetailPresenter presenter;
    public IWXAPI iwxapi;
    /**
     * Layout params of the player view, fetched once in processLogic. onScreenSizeChange edits
     * this same object and sets it back on the player.
     */
    private ViewGroup.LayoutParams params;
    private View decorView;
    /**
     * Screen size read once in processLogic. onScreenSizeChange swaps these two values for
     * landscape fullscreen.
     */
    private int screenWidth, screenHeight;
    /**
     * Null until the presenter delivers the detail; click handlers check it before reading any
     * field.
     */
    private VodDetailInfo vodDetailInfo;
    private String vodId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_vod_detail);
        // The id from the intent is what detail, comment, pay and share requests use, and it is
        // reused when onActivityResult reloads.
        vodId = getIntent().getStringExtra("vodId");
        // The pager starts on the intro page, so the comment input bar starts hidden, matching the
        // non-comment branch of onPageSelected.
        llVodComment.setVisibility(View.GONE);
    }

    @Override
    protected void processLogic() {
        presenter = new VodDetailPresenter(mContext, this, mSPUtil);
        // A user who is not logged in is sent as userId "0".
        presenter.getVodDetailInfo(vodId, mSPUtil.getString("userId", "0"));

        ScreenUtils.translucentStatus(getWindow());
        ScreenUtils.StatusBarLightMode(this);
        // Turns off the collapsing layout's own title so that only tvVodDetailTitle and the
        // toolbar show a title.
        collaspeVod.setTitleEnabled(false);
        setAppBarLisener();
        // Cached for onShowControllerView, which toggles system UI flags on it.
        decorView = getWindow().getDecorView();

        params = textureVodDetail.getLayoutParams();
        screenWidth = PhoneUtils.getPhoneScreenWidth(mContext);
        screenHeight = PhoneUtils.getPhoneScreenHeight(mContext);

        textureVodDetail.bindActivity(this);
        textureVodDetail.setMediaControllerListener(mediaContollerListener);
        // Asks the parent not to intercept touches so that drags on the video stay with the
        // player. Returning false lets the player's own touch handling still run.
        textureVodDetail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    textureVodDetail.getParent().requestDisallowInterceptTouchEvent(false);
                }
                textureVodDetail.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    /**
     * Page 1 is the comments page: it shows the comment input bar and hides the play/buy bar.
     * Every other page does the reverse. select keeps the tab highlight in step when the user
     * swipes instead of tapping a tab.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            if (position == 1) {
                tabVodDetail.setTextSize(false);
                llVodTab1.setVisibility(View.GONE);
                llVodComment.setVisibility(View.VISIBLE);
            } else {
                tabVodDetail.setTextSize(true);
                llVodTab1.setVisibility(View.VISIBLE);
                llVodComment.setVisibility(View.GONE);
            }
            tabVodDetail.select(position);
        }
    };

    /**
     * 对viewPager设置
     */
    private void setViewPager(VodDetailInfo vodDetailInfo) {
        List<Fragment> fragmentList = new ArrayList<>();
        // The order of this list fixes the page indexes that onPageSelected and onScreenSizeChange
        // test: 0 is intro, 1 is comments. The vod_detail tab titles are passed in the same order.
        fragmentList.add(VodIntroducFragment.newInstance(vodDetailInfo));
        fragmentList.add(VodCommentFragment.newInstance(vodDetailInfo));
        String[] tabs = getResources().getStringArray(R.array.vod_detail);
        // A new adapter is built on every detail delivery, including the reload after
        // onActivityResult, and it replaces the previous one.
        DefaultFragmentPagerAdapter adapter = new DefaultFragmentPagerAdapter(getSupportFragmentManager(),
                fragmentList, tabs);
        vpVodDetail.setAdapter(adapter);
        tabVodDetail.setOnTabListener(new VideoTabView.TabListener() {
            @Override
            public void onTabChanged(int tabIndex) {
                vpVodDetail.setCurrentItem(tabIndex);
            }
        });
        // Removing before adding keeps a single registration when the detail is delivered more
        // than once.
        vpVodDetail.removeOnPageChangeListener(onPageChangeListener);
        vpVodDetail.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * 设置toolbar的一些判断
     */
    private void setAppBarLisener() {
        appBarVod.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded means the video header is fully visible: the toolbar is hidden and the
                // status bar gets white icons. Collapsed shows the toolbar with a fade and dark
                // status icons. States in between only re-animate a toolbar that is already
                // visible.
                if (state == State.EXPANDED) {
                    toobarVod.setVisibility(View.GONE);
                    ScreenUtils.translucentStatus(getWindow());
                    ScreenUtils.StatusBarWhiteLightMode(VodDetailActivity.this);
                } else if (state == State.COLLAPSED) {
                    toobarVod.setVisibility(View.VISIBLE);
                    toobarVod.setAnimation(AnimationUtil.alphaToTransparent());
                    ScreenUtils.translucentStatus(getWindow());
                    ScreenUtils.StatusBarLightMode(VodDetailActivity.this);
                } else {
                    if (toobarVod.getVisibility() == View.VISIBLE) {
                        toobarVod.setAnimation(AnimationUtil.alphaToVisible());
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_vod_zan, R.id.tv_vod_collect, R.id.ll_vod_comment,
            R.id.ll_vod_bottom, R.id.iv_vod_detail_back, R.id.iv_vod_detail_share})
    public void onClick(View view) {
        // Until the detail has arrived only the back button acts.
        if (vodDetailInfo == null && view.getId() != R.id.iv_vod_detail_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_vod_zan:
                // The like goes out even without login, with userId "0", and uses the id from the
                // detail rather than the intent's vodId.
                presenter.vodZan(vodDetailInfo.getVodId(), mSPUtil.getString("userId", "0"));
                break;
            case R.id.tv_vod_collect:
                // Collecting needs a login; otherwise the user is sent to the index activity and
                // nothing is requested.
                if (LoginUtil.isLogin()) {
                    tvVodCollect.startAnimation(AnimationUtil.changeToBig());
                    presenter.collectVod(mSPUtil.getString("userId", null), vodDetailInfo.getVodId());
                } else {
                    PageCtrl.startIndexActivity(mContext);
                }
                break;
            case R.id.ll_vod_bottom:
                // The bottom bar hands the tap to the player, which decides between playing and
                // buying from the state set by setIsFree.
                textureVodDetail.playClick();
                break;
            case R.id.ll_vod_comment:
                // The send listener is attached right after show. The comment is posted with the
                // intent's vodId and the user id from the stored user info, and the result comes
                // back through sendCommentSuccess.
                CommentDialogFragment dialogFragment = CommentDialogFragment.newInstance("comment");
                dialogFragment.show(getSupportFragmentManager(), "comment");
                dialogFragment.setOnEnsureSendClickListener(new CommentDialogFragment.EnsureSendListener() {
                    @Override
                    public void onEnsureSendClick(String sendMsg) {
                        presenter.sendComment(vodId, sendMsg, mSPUtil.getUserInfo().getUserId());
                    }
                });
                break;
            case R.id.iv_vod_detail_back:
                finish();
                break;
            case R.id.iv_vod_detail_share:
                //分享
                ShareUtils.shareView(mContext, "vod", vodId, vodDetailInfo.getVodImg(), vodDetailInfo.getVodName()
                        , vodDetailInfo.getDescription(), findViewById(R.id.coord_vod));
                break;

            default:
                break;
        }
    }

    private CustomVodTextureView.OnVideoMediaContollerListener mediaContollerListener = new CustomVodTextureView
            .OnVideoMediaContollerListener() {
        @Override
        public void onScreenSizeChange(boolean isLandscape, boolean isFullScreen) {
            // For landscape fullscreen, width and height are swapped because the screen size was
            // read earlier. For example, 1080x1920 becomes a 1920-wide, 1080-high player.
            // Fullscreen also hides the pager and both bottom bars.
            if (isFullScreen) {
                if (isLandscape) {
                    //横屏全屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    params.width = screenHeight;
                    params.height = screenWidth;
                } else {
                    //竖屏全屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    params.width = screenWidth;
                    params.height = screenHeight;
                }
                vpVodDetail.setVisibility(View.GONE);
                llVodComment.setVisibility(View.GONE);
                llVodTab1.setVisibility(View.GONE);
            } else {
                // Inline mode is 16:9 at full width. For example, width 1080 gives 1080*9/16 = 607
                // with integer division. Only the bottom bar that matches the current page is
                // shown again.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                params.width = screenWidth;
                params.height = screenWidth * 9 / 16;
                vpVodDetail.setVisibility(View.VISIBLE);
                if (vpVodDetail.getCurrentItem() == 0) {
                    llVodTab1.setVisibility(View.VISIBLE);
                } else if (vpVodDetail.getCurrentItem() == 1) {
                    llVodComment.setVisibility(View.VISIBLE);
                }
            }
            // Setting the params again is what applies the edited width and height.
            textureVodDetail.setLayoutParams(params);
        }

        @Override
        public void onShowControllerView(boolean isShow) {
            // A visible controller brings the system bars back. A hidden controller switches to
            // sticky immersive fullscreen. Both calls are gated on KitKat because
            // SYSTEM_UI_FLAG_IMMERSIVE_STICKY starts at that API level.
            if (isShow) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
            }
        }

        @Override
        public void onBackClick(boolean isFullScreen) {
            // Goes through onBackPressed so that a fullscreen player first drops back to inline
            // instead of the screen closing.
            onBackPressed();
        }

        @Override
        public void onShareClick(boolean isLandScape) {
            if (vodDetailInfo == null) {
                return;
            }
            ShareUtils.shareView(mContext, "vod", vodId, vodDetailInfo.getVodImg(), vodDetailInfo.getVodName()
                    , vodDetailInfo.getDescription(), findViewById(R.id.coord_vod));
        }

        @Override
        public void onCollectClick() {
            if (vodDetailInfo == null) {
                return;
            }
            if (LoginUtil.isLogin()) {
                // Same login rule as the bar's collect button, but without the scale animation.
                presenter.collectVod(mSPUtil.getString("userId", null), vodDetailInfo.getVodId());
            } else {
                PageCtrl.startIndexActivity(mContext);
            }
        }

        @Override
        public void onSupportClick() {
            if (vodDetailInfo == null) {
                return;
            }
            // Unlike the bar's like button, this sends the intent's vodId.
            presenter.vodZan(vodId, mSPUtil.getString("userId", "0"));
        }

        @Override
        public void onPayClick() {
            // Requests an order for this video with type "2" and the stored userId.
            presenter.getOrderInfo(mSPUtil.getString("userId", null), "2", vodId);
        }
    };


    /**
     * 根据是否收藏来设置图标和文字颜色
     */
    private void setCollection() {
        boolean isCollect;
        Drawable drawable;
        // Only "0" counts as not collected; any other value, null included, shows the collected
        // icon and color. The player's collect button is updated too, so both stay in step.
        if (TextUtils.equals(vodDetailInfo.getVodIsCollection(), "0")) {
            isCollect = false;
            drawable = getResources().getDrawable(R.drawable.ic_detail_uncollect);
            tvVodCollect.setTextColor(ContextCompat.getColor(mContext, R.color.aeaeae));
        } else {
            isCollect = true;
            drawable = getResources().getDrawable(R.drawable.ic_detail_collect);
            tvVodCollect.setTextColor(ContextCompat.getColor(mContext, R.color.c347776));
        }
        // setCompoundDrawables draws with the bounds as given, so they must be set from the
        // drawable's minimum size first or the icon would have empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvVodCollect.setCompoundDrawables(null, drawable, null, null);
        textureVodDetail.changeCollectState(isCollect);
    }


    /**
     * This is the presenter callback. It is also reached again after onActivityResult reloads.
     * Click and share handlers read vodDetailInfo, so they do nothing until this has run.
     */
    @Override
    public void getVodDetailInfo(VodDetailInfo vodDetailInfo) {
        this.vodDetailInfo = vodDetailInfo;
        tvVodDetailTitle.setText(vodDetailInfo.getVodName());
        // The comment count arrives as a string; Integer.parseInt throws NumberFormatException if
        // it is not numeric.
        tabVodDetail.setHasNews(Integer.parseInt(vodDetailInfo.getVodCommentNum()));
        setViewPager(vodDetailInfo);

        textureVodDetail.setVideoPic(vodDetailInfo.getVodImg());
        textureVodDetail.prepareAsync(vodDetailInfo.getVodUrl());
        textureVodDetail.setTitle(vodDetailInfo.getVodName());
        textureVodDetail.changeZanNum(vodDetailInfo.getVodZan());
        textureVodDetail.setFullScreenOrientation(true);
        boolean isFree, isCanPlay;
        // Price "0" means free and playable. Otherwise play "0" means not yet bought, so the bar
        // shows the buy label and the price. Any other play value shows the play label.
        if (TextUtils.equals(vodDetailInfo.getPrice(), "0")) {
            isFree = true;
            isCanPlay = true;
            tvVodPlay.setText(getString(R.string.video_play));
            tvVodMoney.setVisibility(View.GONE);
        } else {
            isFree = false;
            if (TextUtils.equals(vodDetailInfo.getPlay(), "0")) {
                isCanPlay = false;
                tvVodPlay.setText(getString(R.string.edu_buy));
                tvVodMoney.setVisibility(View.VISIBLE);
                tvVodMoney.setText(vodDetailInfo.getPrice());
            } else {
                isCanPlay = true;
                tvVodPlay.setText(getString(R.string.video_play));
                tvVodMoney.setVisibility(View.GONE);
            }
        }
        textureVodDetail.setIsFree(isFree, vodDetailInfo.getPrice(), isCanPlay);
        textureVodDetail.setPlayStatus(false, false);
        if (TextUtils.equals(vodDetailInfo.getVodIsCollection(), "0")) {
            textureVodDetail.changeCollectState(false);
        } else {
            textureVodDetail.changeCollectState(true);
        }
        //调用收藏的设置图标的方法
        setCollection();

    }

    @Override
    public void sendCommentSuccess() {
        // Raises the cached count by one (for example "12" becomes 13), updates the tab badge, and
        // posts COMMENT to the comment presenter's bus channel so the list reloads.
        int num = Integer.parseInt(vodDetailInfo.getVodCommentNum()) + 1;
        vodDetailInfo.setVodCommentNum(String.valueOf(num));
        tabVodDetail.setHasNews(num);
        RxBus.get().post(VodCommentPresenter.class.getName(), new RxBusObject(VodCommentPresenter.COMMENT, null));
    }

    @Override
    public void changeCommentNum() {
        // Same increment as sendCommentSuccess but without the bus post; the badge and the cached
        // string both move to num + 1.
        int num = Integer.parseInt(vodDetailInfo.getVodCommentNum());
        tabVodDetail.setHasNews(num + 1);
        vodDetailInfo.setVodCommentNum(String.valueOf(num + 1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result codes reload the detail so that price, play and collection state are
        // refreshed. 1001 also fetches the order whose id is stored under "orderId".
        if (resultCode == 1001 || resultCode == 1002) {
            if (resultCode == 1001) {
                presenter.getOrderDetail(mSPUtil.getString("orderId", null));
            }
            presenter.getVodDetailInfo(vodId, mSPUtil.getString("userId", null));
        }
    }

    @Override
    public void clickZanSuccess() {
        // The like button is disabled after one success, so the cached count goes up at most once
        // per screen. For example "5" becomes 6, which is shown on the player and posted to the
        // intro presenter as VOD_ZAN.
        tvVodZan.setEnabled(false);
        int zan = Integer.parseInt(vodDetailInfo.getVodZan()) + 1;
        vodDetailInfo.setVodZan(String.valueOf(zan));
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_detail_zan_select);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvVodZan.setTextColor(ContextCompat.getColor(mContext, R.color.c347776));
        tvVodZan.setCompoundDrawables(null, drawable, null, null);

        textureVodDetail.changeZanNum(String.valueOf(zan));
        RxBus.get().post(VodIntroducPresenter.class.getName(), new RxBusObject(VodIntroducPresenter.VOD_ZAN, zan));
    }

    @Override
    public void collectSuccess() {
        // Flips the stored flag between "0" and "1". A value other than "0" becomes "0", then
        // setCollection redraws both views.
        if (TextUtils.equals(vodDetailInfo.getVodIsCollection(), "0")) {
            vodDetailInfo.setVodIsCollection("1");
        } else {
            vodDetailInfo.setVodIsCollection("0");
        }
        setCollection();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pager listener and the presenter's bus subscription so that no callbacks reach
        // views of a destroyed activity.
        if (vpVodDetail != null) {
            vpVodDetail.removeOnPageChangeListener(onPageChangeListener);
        }
        presenter.unRegisterRxBus();
    }

    @Override
    public void onResume() {
        // The player is resumed before and paused before the base calls, so playback follows the
        // activity's visibility.
        textureVodDetail.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        textureVodDetail.onPause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, back only returns the player to inline. Otherwise the player is released
        // before the normal back handling.
        if (textureVodDetail.isFullScreen()) {
            textureVodDetail.setFullScreen(false);
        } else {
            textureVodDetail.onDestroy();
            super.onBackPressed();
        }

    }

    @Override
    public void finish() {
        // Every finish path, including the back arrow in onClick, releases the player first.
        textureVodDetail.onDestroy();
        super.finish();
    }

}
