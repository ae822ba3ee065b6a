/*
 * Finds each view EducationDetailActivity needs by id, writes it into the activity's fields, and
 * attaches click listeners that all forward to the activity's single onClick(View), which must
 * tell the six sources apart by id. The constructor does every lookup and listener hookup at once.
 * unbind reverses both: it clears the activity's fields, then detaches each listener through the
 * View references this binding keeps, one per clickable view. That includes the bottom bar, which
 * has no field on the activity.
 */
package com.selrario.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrario.app.R;
import com.selrario.app.view.CustomVodTextureView;

/**
 * Binds the views of EducationDetailActivity and routes six of them to its onClick. Each instance
 * binds once, and unbind may run only once.
 */
public class EducationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private EducationDetailActivity target;

  /**
   * Kept so unbind can detach the back button's listener; each of the following View fields does
   * the same for one other clickable view.
   */
  private View view2131689645;

  private View view2131689652;

  private View view2131689653;

  private View view2131689650;

  private View view2131689654;

  private View ivEduDetailShareView;

  @UiThread
  public EducationDetailActivity_ViewBinding(EducationDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EducationDetailActivity_ViewBinding(final EducationDetailActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the id is absent or the view is of another type; the quoted
    // string names the field in that error message.
    target.textureEduDetail = Utils.findRequiredViewAsType(source, R.id.texture_edu_detail, "field 'textureEduDetail'", CustomVodTextureView.class);
    // Clickable views are found as plain View first, so one instance serves as the activity field,
    // the listener host and the reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_edu_detail_back, "field 'ivEduDetailBack' and method 'onClick'");
    target.ivEduDetailBack = Utils.castView(view, R.id.iv_edu_detail_back, "field 'ivEduDetailBack'", ImageView.class);
    view2131689645 = view;
    // The debouncing listener drops a click on any bound view that lands before the main thread
    // re-enables clicks after the previous one, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEduDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_edu_detail_title, "field 'tvEduDetailTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edu_detail_share, "field 'ivEduDetailShare' and method 'onClick'");
    target.ivEduDetailShare = Utils.castView(view, R.id.iv_edu_detail_share, "field 'ivEduDetailShare'", ImageView.class);
    ivEduDetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlEduDetailBar = Utils.findRequiredViewAsType(source, R.id.rl_edu_detail_bar, "field 'rlEduDetailBar'", RelativeLayout.class);
    target.toobarEdu = Utils.findRequiredViewAsType(source, R.id.toobar_edu, "field 'toobarEdu'", Toolbar.class);
    target.collaspeEdu = Utils.findRequiredViewAsType(source, R.id.collaspe_edu, "field 'collaspeEdu'", CollapsingToolbarLayout.class);
    target.tabEduDetail = Utils.findRequiredViewAsType(source, R.id.tab_edu_detail, "field 'tabEduDetail'", TabLayout.class);
    target.appbarEdu = Utils.findRequiredViewAsType(source, R.id.appbar_edu, "field 'appbarEdu'", AppBarLayout.class);
    target.vpEduDetail = Utils.findRequiredViewAsType(source, R.id.vp_edu_detail, "field 'vpEduDetail'", ViewPager.class);
    target.coordEdu = Utils.findRequiredViewAsType(source, R.id.coord_edu, "field 'coordEdu'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_edu_zan, "field 'tvEduZan' and method 'onClick'");
    target.tvEduZan = Utils.castView(view, R.id.tv_edu_zan, "field 'tvEduZan'", TextView.class);
    view2131689652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edu_collect, "field 'tvEduCollect' and method 'onClick'");
    target.tvEduCollect = Utils.castView(view, R.id.tv_edu_collect, "field 'tvEduCollect'", TextView.class);
    view2131689653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEduPlay = Utils.findRequiredViewAsType(source, R.id.tv_edu_play, "field 'tvEduPlay'", TextView.class);
    target.tvEduMoney = Utils.findRequiredViewAsType(source, R.id.tv_edu_money, "field 'tvEduMoney'", TextView.class);
    target.llEduTab1 = Utils.findRequiredViewAsType(source, R.id.ll_edu_tab1, "field 'llEduTab1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_edu_comment, "field 'llEduComment' and method 'onClick'");
    target.llEduComment = Utils.castView(view, R.id.ll_edu_comment, "field 'llEduComment'", LinearLayout.class);
    view2131689650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bottom bar is bound only for clicks; the activity has no field for it, so this binding's
    // reference is the only one unbind can use.
    view = Utils.findRequiredView(source, R.id.ll_edu_bottom, "method 'onClick'");
    view2131689654 = view;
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
    EducationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any later unbind throws at the check above, so each binding can be
    // undone only once.
    this.target = null;

    // Clearing these fields leaves the activity holding none of the bound views after unbind.
    target.textureEduDetail = null;
    target.ivEduDetailBack = null;
    target.tvEduDetailTitle = null;
    target.ivEduDetailShare = null;
    target.rlEduDetailBar = null;
    target.toobarEdu = null;
    target.collaspeEdu = null;
    target.tabEduDetail = null;
    target.appbarEdu = null;
    target.vpEduDetail = null;
    target.coordEdu = null;
    target.tvEduZan = null;
    target.tvEduCollect = null;
    target.tvEduPlay = null;
    target.tvEduMoney = null;
    target.llEduTab1 = null;
    target.llEduComment = null;

    // The order of detaching does not matter; each reference is nulled afterwards, so the binding
    // holds no view either.
    view2131689645.setOnClickListener(null);
    view2131689645 = null;
    view2131689652.setOnClickListener(null);
    view2131689652 = null;
    view2131689653.setOnClickListener(null);
    view2131689653 = null;
    view2131689650.setOnClickListener(null);
    view2131689650 = null;
    view2131689654.setOnClickListener(null);
    view2131689654 = null;
    ivEduDetailShareView.setOnClickListener(null);
    ivEduDetailShareView = null;
  }
}
