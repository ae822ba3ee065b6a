/*
 * Connects LiveDanmuFragment's two view fields to the inflated layout and disconnects them again.
 * The constructor looks up each view by id and assigns it onto the target. unbind clears those
 * fields and can run only once per binding.
 */
package com.selrario.app.fragment.childFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrario.app.R;
import com.liaoinstan.springview.widget.SpringView;

public class LiveDanmuFragment_ViewBinding implements Unbinder {
  private LiveDanmuFragment target;

  @UiThread
  public LiveDanmuFragment_ViewBinding(LiveDanmuFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.rcvChildTab = Utils.findRequiredViewAsType(source, R.id.rcv_vod_comment, "field 'rcvChildTab'", RecyclerView.class);
    target.svChildTab = Utils.findRequiredViewAsType(source, R.id.sv_vod_comment, "field 'svChildTab'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDanmuFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvChildTab = null;
    target.svChildTab = null;
  }
}
