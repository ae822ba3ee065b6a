/*
 * Connects Tab4LiveFragment's seven view fields to views found by id in source, and routes clicks
 * on iv_live_latest_more and iv_live_more to the fragment's onClick. It keeps its own references
 * to those two clickable views so that unbind can remove their listeners after nulling the
 * fragment's fields.
 */
package com.selrario.app.fragment.childFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrario.app.R;
import com.rd.PageIndicatorView;
import com.youth.banner.Banner;

public class Tab4LiveFragment_ViewBinding implements Unbinder {
  private Tab4LiveFragment target;

  /**
   * Held only so unbind can detach the listener; the fragment has no field for this view.
   */
  private View ivLiveMoreView;

  private View ivLiveLatestMoreView;

  @UiThread
  public Tab4LiveFragment_ViewBinding(final Tab4LiveFragment target, View source) {
    this.target = target;

    target.indexBanner = Utils.findRequiredViewAsType(source, R.id.index_banner, "field 'indexBanner'", Banner.class);
    target.vpLiveTop = Utils.findRequiredViewAsType(source, R.id.vp_live_top, "field 'vpLiveTop'", ViewPager.class);
    target.rcvLiveRecommond = Utils.findRequiredViewAsType(source, R.id.rcv_live_recommond, "field 'rcvLiveRecommond'", RecyclerView.class);
    target.rcvLiveLatest = Utils.findRequiredViewAsType(source, R.id.rcv_live_latest, "field 'rcvLiveLatest'", RecyclerView.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
    target.tvLiveRecommondTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_recommond_title, "field 'tvLiveRecommondTitle'", TextView.class);
    // One lookup serves both the field and the click binding, so the same view gets the cast and
    // the listener.
    View view = Utils.findRequiredView(source, R.id.iv_live_latest_more, "field 'ivLiveLatestMore' and method 'onClick'");
    target.ivLiveLatestMore = Utils.castView(view, R.id.iv_live_latest_more, "field 'ivLiveLatestMore'", ImageView.class);
    ivLiveLatestMoreView = view;
    // Butter Knife's DebouncingOnClickListener drops a click that follows another too quickly, so
    // rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_live_more is required in the layout only for its click; findRequiredView throws if it is
    // absent.
    view = Utils.findRequiredView(source, R.id.iv_live_more, "method 'onClick'");
    ivLiveMoreView = view;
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
    Tab4LiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexBanner = null;
    target.vpLiveTop = null;
    target.rcvLiveRecommond = null;
    target.rcvLiveLatest = null;
    target.pageIndicatorView = null;
    target.tvLiveRecommondTitle = null;
    target.ivLiveLatestMore = null;

    // The anonymous listeners capture target, so clearing them drops their hold on the fragment,
    // which nulling the fields alone would not do.
    ivLiveLatestMoreView.setOnClickListener(null);
    ivLiveLatestMoreView = null;
    ivLiveMoreView.setOnClickListener(null);
    ivLiveMoreView = null;
  }
}
