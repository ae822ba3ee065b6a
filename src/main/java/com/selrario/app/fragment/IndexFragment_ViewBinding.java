/*
 * Connects IndexFragment to its layout. The constructor looks up each required view by id in
 * source, casts it, and stores it in the matching fragment field. For the search icon and the four
 * 'more' icons it also sets a click listener that forwards to IndexFragment.onClick. It keeps
 * those five clickable views in its own fields so that unbind can detach their listeners. unbind
 * then clears every field it set and drops the fragment reference, and it may be called only once.
 */
package com.selrario.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrario.app.R;
import com.liaoinstan.springview.widget.SpringView;
import com.rd.PageIndicatorView;
import com.youth.banner.Banner;

public class IndexFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private IndexFragment target;

    /**
     * These fields keep the clickable views so that unbind can remove their listeners even after
     * the fragment's own fields are nulled.
     */
    private View view2131690016;
    private View view2131690178;
    private View view2131690175;
    private View view2131690181;
    private View view2131690172;

    @UiThread
    public IndexFragment_ViewBinding(final IndexFragment target, View source) {
        this.target = target;

        View view;
        // The description string goes into the error raised when the id is missing from source or
        // has the wrong type. The search icon needs both a field and a click handler, hence the
        // lookup followed by a separate cast.
        view = Utils.findRequiredView(source, R.id.iv_index_search, "field 'ivIndexSearch' and method 'onClick'");
        target.ivIndexSearch = Utils.castView(view, R.id.iv_index_search, "field 'ivIndexSearch'", ImageView.class);
        view2131690016 = view;
        // The debouncing listener ignores repeat clicks in quick succession, so a fast double tap
        // runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The views from here on are fields only: each is looked up and cast in one call and gets
        // no listener.
        target.indexBanner = Utils.findRequiredViewAsType(source, R.id.index_banner, "field 'indexBanner'", Banner.class);
        target.rlIndexNews = Utils.findRequiredViewAsType(source, R.id.rl_index_news, "field 'rlIndexNews'", RelativeLayout.class);
        target.rcvIndexNews = Utils.findRequiredViewAsType(source, R.id.rcv_index_news, "field 'rcvIndexNews'", RecyclerView.class);
        target.rcvIndexLive = Utils.findRequiredViewAsType(source, R.id.rcv_index_live, "field 'rcvIndexLive'", RecyclerView.class);
        target.ivIndexVodPic = Utils.findRequiredViewAsType(source, R.id.iv_index_vod_pic, "field 'ivIndexVodPic'", ImageView.class);
        target.tvIndexVodTitle = Utils.findRequiredViewAsType(source, R.id.tv_index_vod_title, "field 'tvIndexVodTitle'", TextView.class);
        target.tvIndexVodAuthor = Utils.findRequiredViewAsType(source, R.id.tv_index_vod_author, "field 'tvIndexVodAuthor'", TextView.class);
        target.tvIndexVodLike = Utils.findRequiredViewAsType(source, R.id.tv_index_vod_like, "field 'tvIndexVodLike'", TextView.class);
        target.rcvIndexVod = Utils.findRequiredViewAsType(source, R.id.rcv_index_vod, "field 'rcvIndexVod'", RecyclerView.class);
        target.rcvIndexClass = Utils.findRequiredViewAsType(source, R.id.rcv_index_class, "field 'rcvIndexClass'", RecyclerView.class);
        target.vpIndexTop = Utils.findRequiredViewAsType(source, R.id.vp_index_top, "field 'vpIndexTop'", ViewPager.class);
        target.ivIndexTop = Utils.findRequiredViewAsType(source, R.id.iv_index_top, "field 'ivIndexTop'", ImageView.class);
        target.svIndex = Utils.findRequiredViewAsType(source, R.id.sv_index, "field 'svIndex'", SpringView.class);
        target.tvIndexTitle = Utils.findRequiredViewAsType(source, R.id.tv_index_title, "field 'tvIndexTitle'", TextView.class);
        target.tvIndexBannerLabel = Utils.findRequiredViewAsType(source, R.id.tv_index_banner_label, "field 'tvIndexBannerLabel'", TextView.class);
        target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
        // The 'more' icons have no field in the fragment. They are looked up only to attach
        // listeners, all routed to the same onClick, which tells them apart by id.
        view = Utils.findRequiredView(source, R.id.iv_index_news_more, "method 'onClick'");
        view2131690178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_index_live_more, "method 'onClick'");
        view2131690175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_index_vod_more, "method 'onClick'");
        view2131690181 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_index_class_more, "method 'onClick'");
        view2131690172 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexFragment target = this.target;
        // A second unbind fails here rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means the check above rejects any later call.
        this.target = null;

        // After this the fragment's view fields are null, so IndexFragment code that touches them
        // must not run after unbind.
        target.ivIndexSearch = null;
        target.indexBanner = null;
        target.rlIndexNews = null;
        target.rcvIndexNews = null;
        target.rcvIndexLive = null;
        target.ivIndexVodPic = null;
        target.tvIndexVodTitle = null;
        target.tvIndexVodAuthor = null;
        target.tvIndexVodLike = null;
        target.rcvIndexVod = null;
        target.rcvIndexClass = null;
        target.vpIndexTop = null;
        target.ivIndexTop = null;
        target.svIndex = null;
        target.tvIndexTitle = null;
        target.tvIndexBannerLabel = null;
        target.pageIndicatorView = null;

        // The listeners are removed from the views themselves, so the views stop holding the
        // forwarding listeners, which reference the fragment.
        view2131690016.setOnClickListener(null);
        view2131690016 = null;
        view2131690178.setOnClickListener(null);
        view2131690178 = null;
        view2131690175.setOnClickListener(null);
        view2131690175 = null;
        view2131690181.setOnClickListener(null);
        view2131690181 = null;
        view2131690172.setOnClickListener(null);
        view2131690172 = null;
    }
}
