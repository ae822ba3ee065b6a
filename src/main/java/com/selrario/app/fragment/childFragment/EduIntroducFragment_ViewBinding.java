/*
 * Connects the view fields of EduIntroducFragment to its layout views and routes taps on the more
 * icon to the fragment's onClick. The constructor finds each view by id and type. unbind nulls
 * those fields, removes the click listener and forgets the fragment, and it may run only once.
 */
package com.selrario.app.fragment.childFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrario.app.R;
import com.selrario.app.view.CustomWebView;

public class EduIntroducFragment_ViewBinding implements Unbinder {
  private EduIntroducFragment target;

  /**
   * Kept so that unbind can remove the listener set on it.
   */
  private View ivEduDetailMore;

  @UiThread
  public EduIntroducFragment_ViewBinding(final EduIntroducFragment target, View source) {
    this.target = target;

    target.tvEduTitle = Utils.findRequiredViewAsType(source, R.id.tv_edu_title, "field 'tvEduTitle'", TextView.class);
    target.tvEduComment = Utils.findRequiredViewAsType(source, R.id.tv_edu_comment, "field 'tvEduComment'", TextView.class);
    target.tvEduZanNum = Utils.findRequiredViewAsType(source, R.id.tv_edu_zan_num, "field 'tvEduZanNum'", TextView.class);
    target.tvEduHit = Utils.findRequiredViewAsType(source, R.id.tv_edu_hit, "field 'tvEduHit'", TextView.class);
    target.wvEduDetail = Utils.findRequiredViewAsType(source, R.id.wv_edu_detail, "field 'wvEduDetail'", CustomWebView.class);
    View view = Utils.findRequiredView(source, R.id.iv_edu_detail_more, "method 'onClick'");
    ivEduDetailMore = view;
    // The debouncing listener drops clicks that come again before the main thread has run its next
    // task, so a quick double tap calls onClick once.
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
    EduIntroducFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEduTitle = null;
    target.tvEduComment = null;
    target.tvEduZanNum = null;
    target.tvEduHit = null;
    target.wvEduDetail = null;

    // Removing the listener stops the view from keeping the fragment reachable through the
    // anonymous class.
    ivEduDetailMore.setOnClickListener(null);
    ivEduDetailMore = null;
  }
}
