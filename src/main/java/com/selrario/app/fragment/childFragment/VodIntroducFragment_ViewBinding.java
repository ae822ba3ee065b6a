/*
 * Butter Knife binding for VodIntroducFragment. The constructor looks up the title, view-count,
 * date and like text views and the CustomWebView by id and assigns them to the fragment, failing
 * if any is missing or has the wrong type. unbind sets all five fields and its own target to null,
 * so it works once per binding.
 */
package com.selrario.app.fragment.childFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrario.app.R;
import com.selrario.app.view.CustomWebView;

public class VodIntroducFragment_ViewBinding implements Unbinder {
  private VodIntroducFragment target;

  @UiThread
  public VodIntroducFragment_ViewBinding(VodIntroducFragment target, View source) {
    this.target = target;

    target.tvVodTitle = Utils.findRequiredViewAsType(source, R.id.tv_vod_title, "field 'tvVodTitle'", TextView.class);
    target.tvIntroducBrowse = Utils.findRequiredViewAsType(source, R.id.tv_introduc_browse, "field 'tvIntroducBrowse'", TextView.class);
    target.tvIntroducDate = Utils.findRequiredViewAsType(source, R.id.tv_introduc_date, "field 'tvIntroducDate'", TextView.class);
    target.tvIntroducLike = Utils.findRequiredViewAsType(source, R.id.tv_introduc_like, "field 'tvIntroducLike'", TextView.class);
    target.wvVod = Utils.findRequiredViewAsType(source, R.id.wv_vod, "field 'wvVod'", CustomWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VodIntroducFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVodTitle = null;
    target.tvIntroducBrowse = null;
    target.tvIntroducDate = null;
    target.tvIntroducLike = null;
    target.wvVod = null;
  }
}
