/*
 * Fills EduClassFragment's RecyclerView field from its inflated view, and unbind sets it back to
 * null.
 */
package com.selrario.app.fragment.childFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrario.app.R;

public class EduClassFragment_ViewBinding implements Unbinder {
  private EduClassFragment target;

  @UiThread
  public EduClassFragment_ViewBinding(EduClassFragment target, View source) {
    this.target = target;

    // Throws if rcv_edu_class is missing or is not a RecyclerView.
    target.rcvEduClass = Utils.findRequiredViewAsType(source, R.id.rcv_edu_class, "field 'rcvEduClass'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduClassFragment target = this.target;
    // target is set to null on the first unbind, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvEduClass = null;
  }
}
