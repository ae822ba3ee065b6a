/*
 * Butter Knife binding for VodCommentFragment. The constructor finds four views in the source view
 * by id and assigns them to the fragment's fields, failing if any view is absent or of the wrong
 * type. unbind nulls those fields and the target, so a second call throws IllegalStateException.
 */
package com.selrario.app.fragment.childFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrario.app.R;
import com.liaoinstan.springview.widget.SpringView;

public class VodCommentFragment_ViewBinding implements Unbinder {
  private VodCommentFragment target;

  @UiThread
  public VodCommentFragment_ViewBinding(VodCommentFragment target, View source) {
    this.target = target;

    target.rcvVodComment = Utils.findRequiredViewAsType(source, R.id.rcv_vod_comment, "field 'rcvVodComment'", RecyclerView.class);
    target.svVodComment = Utils.findRequiredViewAsType(source, R.id.sv_vod_comment, "field 'svVodComment'", SpringView.class);
    target.ivChildNodata = Utils.findRequiredViewAsType(source, R.id.iv_child_nodata, "field 'ivChildNodata'", ImageView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VodCommentFragment target = this.target;
    // Clearing target first makes unbind usable only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvVodComment = null;
    target.svVodComment = null;
    target.ivChildNodata = null;
    target.llNodata = null;
  }
}
