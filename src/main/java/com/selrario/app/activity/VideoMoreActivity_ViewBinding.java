/*
 * Wires VideoMoreActivity's three view fields to views found by id and sends back-button clicks to
 * its onClick. unbind undoes this and may run only once per binding.
 */
package com.selrario.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrario.app.R;

public class VideoMoreActivity_ViewBinding implements Unbinder {
    private VideoMoreActivity target;

    private View ivVideoMoreBackView;

    @UiThread
    public VideoMoreActivity_ViewBinding(VideoMoreActivity target) {
        // The window's decor view is the search root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoMoreActivity_ViewBinding(final VideoMoreActivity target, View source) {
        this.target = target;

        target.tabVideoMore = Utils.findRequiredViewAsType(source, R.id.tab_video_more, "field 'tabVideoMore'", TabLayout.class);
        View view;
        // Throws if the id is absent; the description string names the field and method in that
        // error.
        view = Utils.findRequiredView(source, R.id.iv_video_more_back, "field 'ivVideoMoreBack' and method 'onClick'");
        target.ivVideoMoreBack = Utils.castView(view, R.id.iv_video_more_back, "field 'ivVideoMoreBack'", ImageView.class);
        // Kept so unbind can detach the click listener later.
        ivVideoMoreBackView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid taps
        // call finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.vpVideoMore = Utils.findRequiredViewAsType(source, R.id.vp_video_more, "field 'vpVideoMore'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoMoreActivity target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabVideoMore = null;
        target.ivVideoMoreBack = null;
        target.vpVideoMore = null;

        // Clearing the listener drops the anonymous class's reference to the activity.
        ivVideoMoreBackView.setOnClickListener(null);
        ivVideoMoreBackView = null;
    }
}
