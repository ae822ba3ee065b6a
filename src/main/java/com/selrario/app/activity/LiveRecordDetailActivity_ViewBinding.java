/*
 * Connects LiveRecordDetailActivity to its layout. The constructor looks up each required view
 * under a root view and stores it in the activity's matching field. It also attaches click
 * listeners that all forward to the activity's onClick(View). The six clickable views are kept
 * here as well, so that unbind can detach their listeners later. unbind reverses the lookup by
 * clearing the activity's fields and the listeners, and it may run only once per binding.
 */
package com.selrario.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrario.app.R;
import com.selrario.app.view.CustomVodTextureView;
import com.selrario.app.view.VideoTabView;

public class LiveRecordDetailActivity_ViewBinding implements Unbinder {
  private LiveRecordDetailActivity target;

  /**
   * Held only so unbind can remove the click listeners. The back and share icons have no field on
   * the activity, so these references are the only way to reach them.
   */
  private View llVodCommentView;
  private View tvVodZanView;
  private View tvVodCollectView;
  private View llVodBottomView;
  private View ivVodDetailBackView;
  private View ivVodDetailShareView;

  @UiThread
  public LiveRecordDetailActivity_ViewBinding(LiveRecordDetailActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRecordDetailActivity_ViewBinding(final LiveRecordDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field in the quoted text if the id is missing
    // from the layout or the view is not of the given class. A layout edit that drops or retypes
    // one of these views therefore stops the screen at bind time rather than later.
    target.appBarLive = Utils.findRequiredViewAsType(source, R.id.appbar_vod, "field 'appBarLive'", AppBarLayout.class);
    target.textureLiveDetail = Utils.findRequiredViewAsType(source, R.id.texture_vod_detail, "field 'textureLiveDetail'", CustomVodTextureView.class);
    target.toobarLive = Utils.findRequiredViewAsType(source, R.id.toobar_vod, "field 'toobarLive'", Toolbar.class);
    target.tabLiveDetail = Utils.findRequiredViewAsType(source, R.id.tab_vod_detail, "field 'tabLiveDetail'", VideoTabView.class);
    target.collaspeLive = Utils.findRequiredViewAsType(source, R.id.collaspe_vod, "field 'collaspeLive'", CollapsingToolbarLayout.class);
    target.vpLiveDetail = Utils.findRequiredViewAsType(source, R.id.vp_vod_detail, "field 'vpLiveDetail'", ViewPager.class);
    target.tvLiveDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_vod_detail_title, "field 'tvLiveDetailTitle'", TextView.class);
    target.rlLiveDetailBar = Utils.findRequiredViewAsType(source, R.id.rl_vod_detail_bar, "field 'rlLiveDetailBar'", RelativeLayout.class);
    // A view that needs both a field and a click handler is found untyped first and then cast, so
    // one lookup serves both uses; the same local variable is reused for each such view.
    view = Utils.findRequiredView(source, R.id.ll_vod_comment, "field 'llLiveComment' and method 'onClick'");
    target.llLiveComment = Utils.castView(view, R.id.ll_vod_comment, "field 'llLiveComment'", LinearLayout.class);
    llVodCommentView = view;
    // The debouncing listener ignores a click that follows another too closely. The clicked view
    // is passed on, so the activity's single onClick receives which of the views was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vod_zan, "field 'tvVodZan' and method 'onClick'");
    target.tvVodZan = Utils.castView(view, R.id.tv_vod_zan, "field 'tvVodZan'", TextView.class);
    tvVodZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vod_collect, "field 'tvVodCollect' and method 'onClick'");
    target.tvVodCollect = Utils.castView(view, R.id.tv_vod_collect, "field 'tvVodCollect'", TextView.class);
    tvVodCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVodPlay = Utils.findRequiredViewAsType(source, R.id.tv_vod_play, "field 'tvVodPlay'", TextView.class);
    target.tvVodMoney = Utils.findRequiredViewAsType(source, R.id.tv_vod_money, "field 'tvVodMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_vod_bottom, "field 'llVodBottom' and method 'onClick'");
    target.llVodBottom = Utils.castView(view, R.id.ll_vod_bottom, "field 'llVodBottom'", LinearLayout.class);
    llVodBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llVodTab1 = Utils.findRequiredViewAsType(source, R.id.ll_vod_tab1, "field 'llVodTab1'", LinearLayout.class);
    // Back and share are bound for clicks only, and the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.iv_vod_detail_back, "method 'onClick'");
    ivVodDetailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vod_detail_share, "method 'onClick'");
    ivVodDetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRecordDetailActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so from this point on any repeat call throws.
    this.target = null;

    target.appBarLive = null;
    target.textureLiveDetail = null;
    target.toobarLive = null;
    target.tabLiveDetail = null;
    target.collaspeLive = null;
    target.vpLiveDetail = null;
    target.tvLiveDetailTitle = null;
    target.rlLiveDetailBar = null;
    target.llLiveComment = null;
    target.tvVodZan = null;
    target.tvVodCollect = null;
    target.tvVodPlay = null;
    target.tvVodMoney = null;
    target.llVodBottom = null;
    target.llVodTab1 = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    llVodCommentView.setOnClickListener(null);
    llVodCommentView = null;
    tvVodZanView.setOnClickListener(null);
    tvVodZanView = null;
    tvVodCollectView.setOnClickListener(null);
    tvVodCollectView = null;
    llVodBottomView.setOnClickListener(null);
    llVodBottomView = null;
    ivVodDetailBackView.setOnClickListener(null);
    ivVodDetailBackView = null;
    ivVodDetailShareView.setOnClickListener(null);
    ivVodDetailShareView = null;
  }
}
