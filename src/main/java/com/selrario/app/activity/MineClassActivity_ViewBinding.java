/*
 * Binds MineClassActivity's list and empty-state text from the window's decor view, and routes
 * clicks on the back icon to the activity's no-argument onClick. unbind clears those fields,
 * detaches the listener and throws if called a second time.
 */
package com.selrario.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrario.app.R;

public class MineClassActivity_ViewBinding implements Unbinder {
  private MineClassActivity target;

  private View ivClassBackView;

  @UiThread
  public MineClassActivity_ViewBinding(MineClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineClassActivity_ViewBinding(final MineClassActivity target, View source) {
    this.target = target;

    target.rcvMineClass = Utils.findRequiredViewAsType(source, R.id.rcv_mine_class, "field 'rcvMineClass'", RecyclerView.class);
    target.tvMineNoClass = Utils.findRequiredViewAsType(source, R.id.tv_mine_noclass, "field 'tvMineNoClass'", TextView.class);
    // The back icon has no field on the activity; ivClassBackView keeps it only so unbind can
    // remove its listener.
    View view = Utils.findRequiredView(source, R.id.iv_class_back, "method 'onClick'");
    ivClassBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineClassActivity target = this.target;
    // A null target marks a binding that has already been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvMineClass = null;
    target.tvMineNoClass = null;

    ivClassBackView.setOnClickListener(null);
    ivClassBackView = null;
  }
}
