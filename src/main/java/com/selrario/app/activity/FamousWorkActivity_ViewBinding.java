/*
 * Connects FamousWorkActivity's annotated fields to views looked up by id under a root view and
 * routes clicks on five views to its onClick(View). The constructor assigns each field, attaches a
 * DebouncingOnClickListener to each clickable view and keeps those views in its own fields. unbind
 * later nulls the activity's fields and detaches the listeners through the kept views. Both
 * constructors are annotated for the UI thread, and unbind may run only once per binding.
 */
package com.selrario.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrario.app.R;
import com.selrario.app.view.CustomScrollView;

public class FamousWorkActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
   */
  private FamousWorkActivity target;

  /**
   * Each of these five fields holds one view that received a click listener, so unbind can remove
   * it again.
   */
  private View view2131689691;

  private View view2131689694;

  private View view2131689692;

  private View view2131689695;

  private View view2131689681;

  @UiThread
  public FamousWorkActivity_ViewBinding(FamousWorkActivity target) {
    // Uses the window's decor view as root, so every id is searched in the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamousWorkActivity_ViewBinding(final FamousWorkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvWorksTitle = Utils.findRequiredViewAsType(source, R.id.tv_works_title, "field 'tvWorksTitle'", TextView.class);
    target.tvWorksRule = Utils.findRequiredViewAsType(source, R.id.tv_works_rule, "field 'tvWorksRule'", TextView.class);
    target.tvWorksMaterial = Utils.findRequiredViewAsType(source, R.id.tv_works_material, "field 'tvWorksMaterial'", TextView.class);
    target.tvWorksYear = Utils.findRequiredViewAsType(source, R.id.tv_works_year, "field 'tvWorksYear'", TextView.class);
    target.tvWorksShape = Utils.findRequiredViewAsType(source, R.id.tv_works_shape, "field 'tvWorksShape'", TextView.class);
    target.tvWorksQuality = Utils.findRequiredViewAsType(source, R.id.tv_works_quality, "field 'tvWorksQuality'", TextView.class);
    target.wvWorks = Utils.findRequiredViewAsType(source, R.id.wv_works, "field 'wvWorks'", WebView.class);
    target.rlWorksTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_works_titlebar, "field 'rlWorksTitlebar'", RelativeLayout.class);
    target.scrollWorks = Utils.findRequiredViewAsType(source, R.id.scroll_works, "field 'scrollWorks'", CustomScrollView.class);
    // iv_works_img is both a field and a click target, so the view is found once, then cast for
    // the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_works_img, "field 'ivWorksImg' and method 'onClick'");
    target.ivWorksImg = Utils.castView(view, R.id.iv_works_img, "field 'ivWorksImg'", ImageView.class);
    view2131689681 = view;
    // DebouncingOnClickListener collapses rapid repeated clicks before calling doClick, which
    // forwards the clicked view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWorksNum = Utils.findRequiredViewAsType(source, R.id.tv_works_num, "field 'tvWorksNum'", TextView.class);
    // The back and share icons have no field, only a click handler, so only findRequiredView is
    // used.
    view = Utils.findRequiredView(source, R.id.iv_works_back, "method 'onClick'");
    view2131689691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_works_white_back, "method 'onClick'");
    view2131689694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_works_share, "method 'onClick'");
    view2131689692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_works_title_share, "method 'onClick'");
    view2131689695 = view;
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
    FamousWorkActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWorksTitle = null;
    target.tvWorksRule = null;
    target.tvWorksMaterial = null;
    target.tvWorksYear = null;
    target.tvWorksShape = null;
    target.tvWorksQuality = null;
    target.wvWorks = null;
    target.rlWorksTitlebar = null;
    target.scrollWorks = null;
    target.ivWorksImg = null;
    target.tvWorksNum = null;

    // Removing the listeners drops the anonymous classes' hold on the target activity.
    view2131689681.setOnClickListener(null);
    view2131689681 = null;
    view2131689691.setOnClickListener(null);
    view2131689691 = null;
    view2131689694.setOnClickListener(null);
    view2131689694 = null;
    view2131689692.setOnClickListener(null);
    view2131689692 = null;
    view2131689695.setOnClickListener(null);
    view2131689695 = null;
  }
}
