/*
 * Connects NewsCommentsActivity's annotated fields and its click handler to views in the
 * activity's layout, and undoes that on unbind. The constructor finds each view by id under the
 * source view and throws if a required view is absent or of the wrong type. It routes both
 * clickable views to the activity's onClick through debouncing listeners. unbind clears the
 * activity's view fields and removes the two click listeners. It may run only once.
 */
package com.selrario.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrario.app.R;
import com.liaoinstan.springview.widget.SpringView;

public class NewsCommentsActivity_ViewBinding implements Unbinder {
    private NewsCommentsActivity target;

    /**
     * These hold the back and send views so unbind can remove their click listeners.
     */
    private View view2131689739;
    private View view2131689742;

    @UiThread
    public NewsCommentsActivity_ViewBinding(NewsCommentsActivity target) {
        // Uses the window's decor view as the root, so setContentView must have run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsCommentsActivity_ViewBinding(final NewsCommentsActivity target, View source) {
        this.target = target;

        View view;
        target.rcvComment = Utils.findRequiredViewAsType(source, R.id.rcv_comment, "field 'rcvComment'", RecyclerView.class);
        target.svComment = Utils.findRequiredViewAsType(source, R.id.sv_comment, "field 'svComment'", SpringView.class);
        target.ivChildNodata = Utils.findRequiredViewAsType(source, R.id.iv_child_nodata, "field 'ivChildNodata'", ImageView.class);
        target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_comment_back, "method 'onClick'");
        view2131689739 = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not fire onClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comment_send, "method 'onClick'");
        view2131689742 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        NewsCommentsActivity target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are nulled so it no longer holds these views after unbinding.
        target.rcvComment = null;
        target.svComment = null;
        target.ivChildNodata = null;
        target.llNodata = null;

        view2131689739.setOnClickListener(null);
        view2131689739 = null;
        view2131689742.setOnClickListener(null);
        view2131689742 = null;
    }
}
