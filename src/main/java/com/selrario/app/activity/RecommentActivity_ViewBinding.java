/*
 * Binds RecommentActivity's annotated views and its back-button handler, and clears them again on
 * unbind. The constructor looks up each view by id under a root view and casts it to the field's
 * type, then routes back-button clicks to the activity's onClick. unbind reverses every step and
 * may be called only once.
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

public class RecommentActivity_ViewBinding implements Unbinder {
    private RecommentActivity target;

    private View ivRecommendBackView;

    @UiThread
    public RecommentActivity_ViewBinding(RecommentActivity target) {
        // With no root view given, views are searched under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommentActivity_ViewBinding(final RecommentActivity target, View source) {
        this.target = target;

        // Fails with an exception naming the field if the id is absent from the layout or the view
        // is of another type.
        target.tvRecommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_recomment_title, "field 'tvRecommentTitle'", TextView.class);
        target.rcvRecomment = Utils.findRequiredViewAsType(source, R.id.rcv_recomment, "field 'rcvRecomment'", RecyclerView.class);
        target.svRecommend = Utils.findRequiredViewAsType(source, R.id.sv_recommend, "field 'svRecommend'", SpringView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_recommend_back, "method 'onClick'");
        this.ivRecommendBackView = view;
        // The debouncing listener drops clicks that come in quick succession, so one tap calls
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommentActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRecommentTitle = null;
        target.rcvRecomment = null;
        target.svRecommend = null;

        // Detaching the listener removes the view's reference back to the activity.
        ivRecommendBackView.setOnClickListener(null);
        this.ivRecommendBackView = null;
    }
}
