/*
 * Connects Tab2HotFragment's annotated view fields and its onClick method to views found by id
 * under a given root view. The constructor looks up each required view, casting it where the field
 * type needs that. It gives both "more" icons a debounced listener that calls target.onClick(),
 * and keeps the two icon views so unbind can detach those listeners. unbind nulls every field and
 * listener and may run only once.
 */
package com.selrario.app.fragment.childFragment;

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
import com.youth.banner.Banner;

public class Tab2HotFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; set to null by unbind, which marks the bindings as
     * cleared.
     */
    private Tab2HotFragment target;

    /**
     * Hold the two icon views (the latest-more and the more icon) only so unbind can remove their
     * listeners.
     */
    private View view2131690187;
    private View view2131690192;

    @UiThread
    public Tab2HotFragment_ViewBinding(final Tab2HotFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at bind time if the id is missing, and the message names the
        // field.
        target.indexBanner = Utils.findRequiredViewAsType(source, R.id.index_banner, "field 'indexBanner'", Banner.class);
        target.tvHotTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_recommond_title, "field 'tvHotTitle'", TextView.class);
        target.rcvNewsHot = Utils.findRequiredViewAsType(source, R.id.rcv_live_recommond, "field 'rcvNewsHot'", RecyclerView.class);
        target.rcvNewsLatest = Utils.findRequiredViewAsType(source, R.id.rcv_live_latest, "field 'rcvNewsLatest'", RecyclerView.class);
        target.svTab2Hot = Utils.findRequiredViewAsType(source, R.id.sv_tab2_hot, "field 'svTab2Hot'", SpringView.class);
        target.tvIndexBannerLabel = Utils.findRequiredViewAsType(source, R.id.tv_index_banner_label, "field 'tvIndexBannerLabel'", TextView.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        view = Utils.findRequiredView(source, R.id.iv_live_more, "method 'onClick'");
        view2131690192 = view;
        // DebouncingOnClickListener filters rapid repeated taps before forwarding to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_latest_more, "method 'onClick'");
        view2131690187 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Tab2HotFragment target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indexBanner = null;
        target.tvHotTitle = null;
        target.rcvNewsHot = null;
        target.rcvNewsLatest = null;
        target.svTab2Hot = null;
        target.tvIndexBannerLabel = null;
        target.viewLine = null;

        // Removing the listeners drops their reference to the fragment held in the final target
        // parameter.
        view2131690192.setOnClickListener(null);
        view2131690192 = null;
        view2131690187.setOnClickListener(null);
        view2131690187 = null;
    }
}
