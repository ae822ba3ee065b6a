/*
 * Connects Tab3HotFragment's annotated fields and its onClick method to views found by id under a
 * given root view. The constructor fills the seven view fields and gives both "more" icons a
 * debounced listener that calls target.onClick(). It keeps the icon views so unbind can remove
 * those listeners. unbind nulls every field, detaches both listeners and throws if it is called a
 * second time.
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

public class Tab3HotFragment_ViewBinding implements Unbinder {
    /**
     * It is set to null by unbind, and the null check there treats that as already cleared.
     */
    private Tab3HotFragment target;

    /**
     * These are kept only so unbind can take the listeners off the latest-more and the more icons.
     */
    private View view2131690187;
    private View view2131690192;

    @UiThread
    public Tab3HotFragment_ViewBinding(final Tab3HotFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup fails at bind time, naming the field, if its id is missing under
        // source.
        target.indexBanner = Utils.findRequiredViewAsType(source, R.id.index_banner, "field 'indexBanner'", Banner.class);
        target.tvBannerLabel = Utils.findRequiredViewAsType(source, R.id.tv_index_banner_label, "field 'tvBannerLabel'", TextView.class);
        target.tvHotTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_recommond_title, "field 'tvHotTitle'", TextView.class);
        target.rcvHot = Utils.findRequiredViewAsType(source, R.id.rcv_live_recommond, "field 'rcvHot'", RecyclerView.class);
        target.rcvLatest = Utils.findRequiredViewAsType(source, R.id.rcv_live_latest, "field 'rcvLatest'", RecyclerView.class);
        target.svTab2Hot = Utils.findRequiredViewAsType(source, R.id.sv_tab2_hot, "field 'svTab2Hot'", SpringView.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        view = Utils.findRequiredView(source, R.id.iv_live_more, "method 'onClick'");
        view2131690192 = view;
        // The debounced listener forwards a tap to the fragment and filters rapid repeats.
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
        Tab3HotFragment target = this.target;
        // This guard stops a second unbind from running.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indexBanner = null;
        target.tvBannerLabel = null;
        target.tvHotTitle = null;
        target.rcvHot = null;
        target.rcvLatest = null;
        target.svTab2Hot = null;
        target.viewLine = null;

        // Detaching the listeners drops their captured reference to the fragment.
        view2131690192.setOnClickListener(null);
        view2131690192 = null;
        view2131690187.setOnClickListener(null);
        view2131690187 = null;
    }
}
