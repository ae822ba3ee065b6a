/*
 * Connects Tab4MoreFragment's four view fields to views in the inflated layout and clears them
 * again on unbind. The constructor does all the lookups at once, and unbind may run only once per
 * binding.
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

public class Tab4MoreFragment_ViewBinding implements Unbinder {
  private Tab4MoreFragment target;

  @UiThread
  public Tab4MoreFragment_ViewBinding(Tab4MoreFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; a missing
    // view fails with the quoted field name in the message.
    target.rcvMoreTab = Utils.findRequiredViewAsType(source, R.id.rcv_child_tab, "field 'rcvMoreTab'", RecyclerView.class);
    target.svChildTab = Utils.findRequiredViewAsType(source, R.id.sv_child_tab, "field 'svChildTab'", SpringView.class);
    target.ivChildNodata = Utils.findRequiredViewAsType(source, R.id.iv_child_nodata, "field 'ivChildNodata'", ImageView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Tab4MoreFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvMoreTab = null;
    target.svChildTab = null;
    target.ivChildNodata = null;
    target.llNodata = null;
  }
}
