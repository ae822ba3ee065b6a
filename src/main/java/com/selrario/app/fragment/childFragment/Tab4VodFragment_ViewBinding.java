/*
 * Wires Tab4VodFragment's nine view fields to views in its inflated layout and routes clicks on
 * iv_live_more to the fragment's onClick. The constructor does every lookup and registers the
 * listener. unbind nulls the fields, removes the listener and may be called only once. The clicked
 * view is held in its own field because the fragment keeps no reference to it, and unbind needs it
 * to detach the listener.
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
import com.liaoinstan.springview.widget.SpringView;
import com.rd.PageIndicatorView;
import com.youth.banner.Banner;

public class Tab4VodFragment_ViewBinding implements Unbinder {
  private Tab4VodFragment target;

  private View ivLiveMoreView;

  @UiThread
  public Tab4VodFragment_ViewBinding(final Tab4VodFragment target, View source) {
    this.target = target;

    // Each required lookup finds the view by id under source and casts it; an absent view makes
    // the constructor fail with the field's name in the message.
    target.indexBanner = Utils.findRequiredViewAsType(source, R.id.index_banner, "field 'indexBanner'", Banner.class);
    target.vpLiveTop = Utils.findRequiredViewAsType(source, R.id.vp_live_top, "field 'vpLiveTop'", ViewPager.class);
    target.rcvLiveRecommond = Utils.findRequiredViewAsType(source, R.id.rcv_live_recommond, "field 'rcvLiveRecommond'", RecyclerView.class);
    target.rcvLiveLatest = Utils.findRequiredViewAsType(source, R.id.rcv_live_latest, "field 'rcvLiveLatest'", RecyclerView.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
    target.tvLiveRecommondTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_recommond_title, "field 'tvLiveRecommondTitle'", TextView.class);
    target.ivLiveLatestMore = Utils.findRequiredViewAsType(source, R.id.iv_live_latest_more, "field 'ivLiveLatestMore'", ImageView.class);
    target.svVideo = Utils.findRequiredViewAsType(source, R.id.sv_video, "field 'svVideo'", SpringView.class);
    target.tvBannerLabel = Utils.findRequiredViewAsType(source, R.id.tv_index_banner_label, "field 'tvBannerLabel'", TextView.class);
    // The description names the method rather than a field, so a failure message points at the
    // onClick binding.
    View view = Utils.findRequiredView(source, R.id.iv_live_more, "method 'onClick'");
    ivLiveMoreView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
    // forwards the view so that the fragment can switch on its id.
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
    Tab4VodFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexBanner = null;
    target.vpLiveTop = null;
    target.rcvLiveRecommond = null;
    target.rcvLiveLatest = null;
    target.pageIndicatorView = null;
    target.tvLiveRecommondTitle = null;
    target.ivLiveLatestMore = null;
    target.svVideo = null;
    target.tvBannerLabel = null;

    // Removing the listener drops the reference to the fragment that it holds through the final
    // target parameter.
    ivLiveMoreView.setOnClickListener(null);
    ivLiveMoreView = null;
  }
}
