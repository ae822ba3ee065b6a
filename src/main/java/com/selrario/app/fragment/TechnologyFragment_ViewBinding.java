/*
 * Fills TechnologyFragment's tab and pager fields from its inflated view, and unbind sets both
 * back to null.
 */
package com.selrario.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrario.app.R;

public class TechnologyFragment_ViewBinding implements Unbinder {
  private TechnologyFragment target;

  @UiThread
  public TechnologyFragment_ViewBinding(TechnologyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a
    // mismatched layout fails at bind time.
    target.tabTechnology = Utils.findRequiredViewAsType(source, R.id.tab_news, "field 'tabTechnology'", TabLayout.class);
    target.vpTechnology = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpTechnology'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechnologyFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabTechnology = null;
    target.vpTechnology = null;
  }
}
