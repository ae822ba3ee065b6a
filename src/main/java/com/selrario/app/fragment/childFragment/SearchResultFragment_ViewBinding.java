/*
 * Connects SearchResultFragment's list, SpringView, no-data image and no-data panel to the
 * inflated layout, and clears them in unbind. The constructor finds each view by id and assigns it
 * onto the target. unbind can run only once, since it nulls its own target reference before
 * clearing the fields.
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

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  @UiThread
  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, naming the quoted
    // field in the error.
    target.rcvChildTab = Utils.findRequiredViewAsType(source, R.id.rcv_child_tab, "field 'rcvChildTab'", RecyclerView.class);
    target.svChildTab = Utils.findRequiredViewAsType(source, R.id.sv_child_tab, "field 'svChildTab'", SpringView.class);
    target.ivChildNodata = Utils.findRequiredViewAsType(source, R.id.iv_child_nodata, "field 'ivChildNodata'", ImageView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    // Once cleared, a later call fails here rather than clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds none of these views, so code must not use them once unbind has
    // run.
    target.rcvChildTab = null;
    target.svChildTab = null;
    target.ivChildNodata = null;
    target.llNodata = null;
  }
}
