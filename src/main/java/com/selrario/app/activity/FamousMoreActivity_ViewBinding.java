/*
 * Binds FamousMoreActivity's title, list and SpringView by id and routes the back button to its
 * onClick. unbind clears those fields and the listener, and it may run only once.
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

/**
 * Keeps the back view in its own field because the activity has no field for it, and unbind needs
 * that reference to detach the listener.
 */
public class FamousMoreActivity_ViewBinding implements Unbinder {
  private FamousMoreActivity target;

  private View view2131689676;

  @UiThread
  public FamousMoreActivity_ViewBinding(FamousMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamousMoreActivity_ViewBinding(final FamousMoreActivity target, View source) {
    this.target = target;

    View view;
    target.tvFamoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_famore_title, "field 'tvFamoreTitle'", TextView.class);
    target.rcvFamore = Utils.findRequiredViewAsType(source, R.id.rcv_famore, "field 'rcvFamore'", RecyclerView.class);
    target.svFamore = Utils.findRequiredViewAsType(source, R.id.sv_famore, "field 'svFamore'", SpringView.class);
    view = Utils.findRequiredView(source, R.id.iv_famore_back, "method 'onClick'");
    view2131689676 = view;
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
    FamousMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFamoreTitle = null;
    target.rcvFamore = null;
    target.svFamore = null;

    // The first unbind nulls target, so a second call throws at the check above and never reaches
    // this line.
    view2131689676.setOnClickListener(null);
    view2131689676 = null;
  }
}
