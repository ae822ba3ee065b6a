/*
 * Connects the views of the video detail screen to fields of VodDetailActivity and sends taps on
 * six of them to its onClick method, then undoes both in unbind. The constructor looks each view
 * up by id under a root view, casts it to the field's type and stores it on the target. Views that
 * take clicks also get a debouncing listener and are kept in the numbered fields here. unbind
 * clears the target's fields, detaches those listeners and drops the target, so it can succeed
 * only once after construction.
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
import com.selrario.app.view.CustomVodTextureView;
import com.selrario.app.view.VideoTabView;

/**
 * Holds the bound activity until unbind, plus one reference per clickable view so its listener can
 * be removed later.
 */
public class VodDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and the check there relies on that to refuse a second call.
   */
  private VodDetailActivity target;

  /**
   * This field and the five below each hold a view that got a click listener, for unbind to
   * detach; a view is stored even when the activity has no field for it.
   */
  private View view2131689863;

  private View view2131689865;

  private View view2131689844;

  private View view2131689839;

  private View view2131689840;

  private View view2131689841;

  /**
   * Uses the window's decor view as the lookup root, so each id is searched for in the whole
   * activity layout.
   */
  @UiThread
  public VodDetailActivity_ViewBinding(VodDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an exception naming the field when the id is absent or the
   * view has another type, so one missing view stops the binding at that point.
   */
  @UiThread
  public VodDetailActivity_ViewBinding(final VodDetailActivity target, View source) {
    this.target = target;

    View view;
    target.appBarVod = Utils.findRequiredViewAsType(source, R.id.appbar_vod, "field 'appBarVod'", AppBarLayout.class);
    target.textureVodDetail = Utils.findRequiredViewAsType(source, R.id.texture_vod_detail, "field 'textureVodDetail'", CustomVodTextureView.class);
    target.toobarVod = Utils.findRequiredViewAsType(source, R.id.toobar_vod, "field 'toobarVod'", Toolbar.class);
    target.tabVodDetail = Utils.findRequiredViewAsType(source, R.id.tab_vod_detail, "field 'tabVodDetail'", VideoTabView.class);
    target.collaspeVod = Utils.findRequiredViewAsType(source, R.id.collaspe_vod, "field 'collaspeVod'", CollapsingToolbarLayout.class);
    target.vpVodDetail = Utils.findRequiredViewAsType(source, R.id.vp_vod_detail, "field 'vpVodDetail'", ViewPager.class);
    target.coordVod = Utils.findRequiredViewAsType(source, R.id.coord_vod, "field 'coordVod'", CoordinatorLayout.class);
    // The view is fetched once as a plain View so the same instance can be cast into the field,
    // kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_vod_detail_back, "field 'ivVodDetailBack' and method 'onClick'");
    target.ivVodDetailBack = Utils.castView(view, R.id.iv_vod_detail_back, "field 'ivVodDetailBack'", ImageView.class);
    view2131689863 = view;
    // The debouncing listener ignores repeated taps in quick succession and hands the tapped view
    // to onClick, which tells the buttons apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVodDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_vod_detail_title, "field 'tvVodDetailTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_vod_detail_share, "field 'ivVodDetailShare' and method 'onClick'");
    target.ivVodDetailShare = Utils.castView(view, R.id.iv_vod_detail_share, "field 'ivVodDetailShare'", ImageView.class);
    view2131689865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlVodDetailBar = Utils.findRequiredViewAsType(source, R.id.rl_vod_detail_bar, "field 'rlVodDetailBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_vod_comment, "field 'llVodComment' and method 'onClick'");
    target.llVodComment = Utils.castView(view, R.id.ll_vod_comment, "field 'llVodComment'", LinearLayout.class);
    view2131689844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vod_zan, "field 'tvVodZan' and method 'onClick'");
    target.tvVodZan = Utils.castView(view, R.id.tv_vod_zan, "field 'tvVodZan'", TextView.class);
    view2131689839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vod_collect, "field 'tvVodCollect' and method 'onClick'");
    target.tvVodCollect = Utils.castView(view, R.id.tv_vod_collect, "field 'tvVodCollect'", TextView.class);
    view2131689840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVodPlay = Utils.findRequiredViewAsType(source, R.id.tv_vod_play, "field 'tvVodPlay'", TextView.class);
    target.tvVodMoney = Utils.findRequiredViewAsType(source, R.id.tv_vod_money, "field 'tvVodMoney'", TextView.class);
    target.llVodTab1 = Utils.findRequiredViewAsType(source, R.id.ll_vod_tab1, "field 'llVodTab1'", LinearLayout.class);
    // This view only forwards clicks and has no field on the activity, so this class holds its
    // only reference.
    view = Utils.findRequiredView(source, R.id.ll_vod_bottom, "method 'onClick'");
    view2131689841 = view;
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
    VodDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled the activity no longer holds its views, and any later use of
    // them gives a NullPointerException.
    target.appBarVod = null;
    target.textureVodDetail = null;
    target.toobarVod = null;
    target.tabVodDetail = null;
    target.collaspeVod = null;
    target.vpVodDetail = null;
    target.coordVod = null;
    target.ivVodDetailBack = null;
    target.tvVodDetailTitle = null;
    target.ivVodDetailShare = null;
    target.rlVodDetailBar = null;
    target.llVodComment = null;
    target.tvVodZan = null;
    target.tvVodCollect = null;
    target.tvVodPlay = null;
    target.tvVodMoney = null;
    target.llVodTab1 = null;

    // Removing each listener cuts the link from the view back to the activity, which the anonymous
    // listeners capture.
    view2131689863.setOnClickListener(null);
    view2131689863 = null;
    view2131689865.setOnClickListener(null);
    view2131689865 = null;
    view2131689844.setOnClickListener(null);
    view2131689844 = null;
    view2131689839.setOnClickListener(null);
    view2131689839 = null;
    view2131689840.setOnClickListener(null);
    view2131689840 = null;
    view2131689841.setOnClickListener(null);
    view2131689841 = null;
  }
}
