/*
 * Binds MineReplyActivity's list, SpringView and empty-reply text from the window's decor view,
 * and sends back-icon clicks to the activity's onClick. unbind undoes all of this and throws if
 * the binding was already cleared.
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
import com.liaoinstan.springview.widget.SpringView;

public class MineReplyActivity_ViewBinding implements Unbinder {
  private MineReplyActivity target;

  private View ivReplyBackView;

  @UiThread
  public MineReplyActivity_ViewBinding(MineReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineReplyActivity_ViewBinding(final MineReplyActivity target, View source) {
    this.target = target;

    target.rcvReply = Utils.findRequiredViewAsType(source, R.id.rcv_reply, "field 'rcvReply'", RecyclerView.class);
    target.svReply = Utils.findRequiredViewAsType(source, R.id.sv_reply, "field 'svReply'", SpringView.class);
    target.tvNoReply = Utils.findRequiredViewAsType(source, R.id.tv_no_reply, "field 'tvNoReply'", TextView.class);
    // Only a click is bound for the back icon; the view is kept so unbind can take the listener
    // off.
    View view = Utils.findRequiredView(source, R.id.iv_reply_back, "method 'onClick'");
    ivReplyBackView = view;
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
    MineReplyActivity target = this.target;
    // A second unbind finds target null and stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvReply = null;
    target.svReply = null;
    target.tvNoReply = null;

    ivReplyBackView.setOnClickListener(null);
    ivReplyBackView = null;
  }
}
