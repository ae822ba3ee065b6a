/*
 * Wires the views of a LiveDetailActivity layout into the activity's fields and routes clicks on
 * eight of those views to the activity's single onClick method. The constructor looks up each view
 * by resource id under a root view and assigns it to a field on the target. For clickable views it
 * also installs a debouncing listener and keeps the view in a private field. unbind reverses this
 * once: it nulls the activity's fields and detaches those listeners, so it must run after the
 * constructor and only once.
 */
package com.selrario.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrario.app.R;
import com.selrario.app.view.VideoTabView;
import com.selrario.app.view.live.CustomLiveTextureView;

/**
 * Holds the bound activity in target until unbind. A null target marks the bindings as already
 * released.
 */
public class LiveDetailActivity_ViewBinding implements Unbinder {
  private LiveDetailActivity target;

  /**
   * Each of these eight fields keeps a clickable view independently of the activity's field.
   * unbind can then still reach the view to remove its listener after the activity's field has
   * been nulled.
   */
  private View ivLiveDetailBackView;
  private View ivLiveDetailShareView;
  private View tvLiveSendDanmuView;
  private View ivLiveCollectView;
  private View tvLiveZanView;
  private View tvVodZanView;
  private View tvVodCollectView;
  private View llVodBottomView;

  @UiThread
  public LiveDetailActivity_ViewBinding(LiveDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole window. The layout must already be set on the activity, otherwise the first required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveDetailActivity_ViewBinding(final LiveDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has the wrong type. The quoted text
    // names the field in that error, so a missing view fails here rather than later as a
    // NullPointerException.
    target.customTextureView = Utils.findRequiredViewAsType(source, R.id.custom_texture_view_live, "field 'customTextureView'", CustomLiveTextureView.class);
    // Clickable views are found and cast in two steps into the shared local view. The same untyped
    // reference is needed both for the listener and for the private field that unbind uses.
    view = Utils.findRequiredView(source, R.id.iv_live_detail_back, "field 'ivLiveDetailBack' and method 'onClick'");
    target.ivLiveDetailBack = Utils.castView(view, R.id.iv_live_detail_back, "field 'ivLiveDetailBack'", ImageView.class);
    ivLiveDetailBackView = view;
    // The listener suppresses a repeated click that arrives before clicks are re-enabled. It then
    // forwards the clicked view to target.onClick, which has to tell the eight sources apart
    // itself, presumably by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLiveDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_detail_title, "field 'tvLiveDetailTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_live_detail_share, "field 'ivLiveDetailShare' and method 'onClick'");
    target.ivLiveDetailShare = Utils.castView(view, R.id.iv_live_detail_share, "field 'ivLiveDetailShare'", ImageView.class);
    ivLiveDetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only assigned to fields, with no listener, so unbind just nulls them.
    target.rlLiveDetailBar = Utils.findRequiredViewAsType(source, R.id.rl_live_detail_bar, "field 'rlLiveDetailBar'", RelativeLayout.class);
    target.toobarLive = Utils.findRequiredViewAsType(source, R.id.toobar_live, "field 'toobarLive'", Toolbar.class);
    target.collaspeLive = Utils.findRequiredViewAsType(source, R.id.collaspe_live, "field 'collaspeLive'", CollapsingToolbarLayout.class);
    target.tabLiveDetail = Utils.findRequiredViewAsType(source, R.id.tab_live_detail, "field 'tabLiveDetail'", VideoTabView.class);
    target.appbarLive = Utils.findRequiredViewAsType(source, R.id.appbar_live, "field 'appbarLive'", AppBarLayout.class);
    target.vpVodDetail = Utils.findRequiredViewAsType(source, R.id.vp_vod_detail, "field 'vpVodDetail'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_live_send_danmu, "field 'tvLiveSendDanmu' and method 'onClick'");
    target.tvLiveSendDanmu = Utils.castView(view, R.id.tv_live_send_danmu, "field 'tvLiveSendDanmu'", TextView.class);
    tvLiveSendDanmuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_collect, "field 'ivLiveCollect' and method 'onClick'");
    target.ivLiveCollect = Utils.castView(view, R.id.iv_live_collect, "field 'ivLiveCollect'", ImageView.class);
    ivLiveCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_zan, "field 'tvLiveZan' and method 'onClick'");
    target.tvLiveZan = Utils.castView(view, R.id.tv_live_zan, "field 'tvLiveZan'", TextView.class);
    tvLiveZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The comment and coordinator layouts sit between the clickable counters. A missing id here
    // still aborts the constructor before any later views are bound.
    target.llVodComment = Utils.findRequiredViewAsType(source, R.id.ll_vod_comment, "field 'llVodComment'", LinearLayout.class);
    target.coordLive = Utils.findRequiredViewAsType(source, R.id.coord_live, "field 'coordLive'", CoordinatorLayout.class);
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
    // The bottom container itself is clickable, so a tap anywhere inside it that no child consumes
    // reaches target.onClick.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing the field, so the fields below can still be reset
    // through it.
    LiveDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets all 21 view fields bound by the constructor. The activity then no longer points at
    // views after unbind.
    target.customTextureView = null;
    target.ivLiveDetailBack = null;
    target.tvLiveDetailTitle = null;
    target.ivLiveDetailShare = null;
    target.rlLiveDetailBar = null;
    target.toobarLive = null;
    target.collaspeLive = null;
    target.tabLiveDetail = null;
    target.appbarLive = null;
    target.vpVodDetail = null;
    target.tvLiveSendDanmu = null;
    target.ivLiveCollect = null;
    target.tvLiveZan = null;
    target.llVodComment = null;
    target.coordLive = null;
    target.tvVodZan = null;
    target.tvVodCollect = null;
    target.tvVodPlay = null;
    target.tvVodMoney = null;
    target.llVodBottom = null;
    target.llVodTab1 = null;

    // Removes the eight listeners that capture target. Without this, each view would keep the
    // activity reachable through its listener even after the fields above are cleared.
    ivLiveDetailBackView.setOnClickListener(null);
    ivLiveDetailBackView = null;
    ivLiveDetailShareView.setOnClickListener(null);
    ivLiveDetailShareView = null;
    tvLiveSendDanmuView.setOnClickListener(null);
    tvLiveSendDanmuView = null;
    ivLiveCollectView.setOnClickListener(null);
    ivLiveCollectView = null;
    tvLiveZanView.setOnClickListener(null);
    tvLiveZanView = null;
    tvVodZanView.setOnClickListener(null);
    tvVodZanView = null;
    tvVodCollectView.setOnClickListener(null);
    tvVodCollectView = null;
    llVodBottomView.setOnClickListener(null);
    llVodBottomView = null;
  }
}
