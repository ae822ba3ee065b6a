/*
 * Connects the view fields of EduCommentFragment to the views of its layout and detaches them
 * again. The constructor finds each view by id under the given root and casts it to the field's
 * type. unbind nulls the same fields and forgets the fragment, so it may run only once.
 */
package com.selrario.app.fragment.childFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrario.app.R;
import com.liaoinstan.springview.widget.SpringView;

public class EduCommentFragment_ViewBinding implements Unbinder {
  private EduCommentFragment target;

  @UiThread
  public EduCommentFragment_ViewBinding(EduCommentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not under source or the view has another type,
    // and names the field in the message.
    target.rcvEduComment = Utils.findRequiredViewAsType(source, R.id.rcv_vod_comment, "field 'rcvEduComment'", RecyclerView.class);
    target.svEduComment = Utils.findRequiredViewAsType(source, R.id.sv_vod_comment, "field 'svEduComment'", SpringView.class);
    target.nestScroll = Utils.findRequiredViewAsType(source, R.id.nest_scroll, "field 'nestScroll'", NestedScrollView.class);
    target.ivChildNodata = Utils.findRequiredViewAsType(source, R.id.iv_child_nodata, "field 'ivChildNodata'", ImageView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduCommentFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvEduComment = null;
    target.svEduComment = null;
    target.nestScroll = null;
    target.ivChildNodata = null;
    target.llNodata = null;
  }
}
