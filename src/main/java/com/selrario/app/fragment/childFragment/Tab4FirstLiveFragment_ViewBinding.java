/*
 * Connects Tab4FirstLiveFragment's four view fields to views found by id in source, with the list
 * and container bound through rcv_live and sv_live, and sets them back to null in unbind.
 */
package com.selrario.app.fragment.childFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrario.app.R;
import com.liaoinstan.springview.widget.SpringView;

public class Tab4FirstLiveFragment_ViewBinding implements Unbinder {
  private Tab4FirstLiveFragment target;

  @UiThread
  public Tab4FirstLiveFragment_ViewBinding(Tab4FirstLiveFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, so the layout must
    // carry all four ids.
    target.rcvChildTab = Utils.findRequiredViewAsType(source, R.id.rcv_live, "field 'rcvChildTab'", RecyclerView.class);
    target.svChildTab = Utils.findRequiredViewAsType(source, R.id.sv_live, "field 'svChildTab'", SpringView.class);
    target.ivChildNodata = Utils.findRequiredViewAsType(source, R.id.iv_child_nodata, "field 'ivChildNodata'", ImageView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Tab4FirstLiveFragment target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvChildTab = null;
    target.svChildTab = null;
    target.ivChildNodata = null;
    target.llNodata = null;
  }
}
