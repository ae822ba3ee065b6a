/*
 * Connects FollowFansActivity's list and title fields to views under a root view and routes
 * back-icon clicks to its no-argument onClick. unbind nulls those fields and detaches the
 * listener, and it may run only once.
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

public class FollowFansActivity_ViewBinding implements Unbinder {
  private FollowFansActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view2131689699;

  @UiThread
  public FollowFansActivity_ViewBinding(FollowFansActivity target) {
    // The decor view serves as root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowFansActivity_ViewBinding(final FollowFansActivity target, View source) {
    this.target = target;

    View view;
    target.rcvFf = Utils.findRequiredViewAsType(source, R.id.rcv_ff, "field 'rcvFf'", RecyclerView.class);
    target.tvFfTitle = Utils.findRequiredViewAsType(source, R.id.tv_ff_title, "field 'tvFfTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ff_back, "method 'onClick'");
    view2131689699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no argument, so the clicked view p0 is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFansActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFf = null;
    target.tvFfTitle = null;

    view2131689699.setOnClickListener(null);
    view2131689699 = null;
  }
}
