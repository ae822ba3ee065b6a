/*
 * Binds the four views Tab2NewsFragment uses to views found by id under a given root view, and
 * nulls them on unbind. No click handlers are bound here. unbind clears the target first and
 * throws if it is called a second time, so it may run only once per binding.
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

public class Tab2NewsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment receiving the views. It is null after unbind.
     */
    private Tab2NewsFragment target;

    @UiThread
    public Tab2NewsFragment_ViewBinding(Tab2NewsFragment target, View source) {
        this.target = target;
        // Each lookup is required: a missing id or a view of the wrong type fails here, with the
        // field name in the message.
        target.rcvNewsTab = Utils.findRequiredViewAsType(source, R.id.rcv_child_tab, "field 'rcvNewsTab'", RecyclerView.class);
        target.svNewsTab = Utils.findRequiredViewAsType(source, R.id.sv_child_tab, "field 'svNewsTab'", SpringView.class);
        target.ivChildNodata = Utils.findRequiredViewAsType(source, R.id.iv_child_nodata, "field 'ivChildNodata'", ImageView.class);
        target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Tab2NewsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call hit the check above.
        this.target = null;

        target.rcvNewsTab = null;
        target.svNewsTab = null;
        target.ivChildNodata = null;
        target.llNodata = null;
    }
}
