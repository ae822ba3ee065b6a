/*
 * Binds the news detail screen's views to NewsDetailActivity's fields and routes clicks on seven
 * of them to target.onClick. The constructor must run after the layout is inflated, because each
 * lookup in source throws when its id is missing. Every view that gets a click listener is also
 * kept in one of the view2131689xxx fields, so that unbind can detach those listeners later.
 * unbind then clears the target's fields and those listeners, and it can run only once per
 * binding.
 */
package com.selrario.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrario.app.R;
import com.selrario.app.view.CustomNewsTextureView;
import com.selrario.app.view.CustomScrollView;

/**
 * Holds the bound activity and the clickable views only between construction and unbind, so the
 * listeners can be removed without looking the views up again.
 */
public class NewsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses null to detect a second call.
     */
    private NewsDetailActivity target;

    /**
     * Back button, kept here only so unbind can clear its click listener.
     */
    private View view2131689803;
    private View view2131689805;
    private View view2131689814;
    private View view2131689824;
    private View view2131689825;
    private View view2131689826;
    private View view2131689823;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set.
     */
    @UiThread
    public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text only names the field in the exception thrown when R.id.status_bar is not
        // in source.
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.scrollNews = Utils.findRequiredViewAsType(source, R.id.scroll_news, "field 'scrollNews'", CustomScrollView.class);
        // Clickable views are looked up once as plain Views, cast, and then reused for both the
        // field and the listener. This keeps each stored reference identical to the view that
        // carries the listener.
        view = Utils.findRequiredView(source, R.id.iv_news_detail_back, "field 'ivNewsDetailBack' and method 'onClick'");
        target.ivNewsDetailBack = Utils.castView(view, R.id.iv_news_detail_back, "field 'ivNewsDetailBack'", ImageView.class);
        view2131689803 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick. All seven
        // handlers call the same target.onClick, which must tell them apart by the passed view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_news_detail_share, "field 'ivNewsDetailShare' and method 'onClick'");
        target.ivNewsDetailShare = Utils.castView(view, R.id.iv_news_detail_share, "field 'ivNewsDetailShare'", ImageView.class);
        view2131689805 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain fields use findRequiredViewAsType, which finds and casts in one call and throws if
        // the type does not match.
        target.customTextureView = Utils.findRequiredViewAsType(source, R.id.custom_texture_view, "field 'customTextureView'", CustomNewsTextureView.class);
        target.tvNewsName = Utils.findRequiredViewAsType(source, R.id.tv_news_name, "field 'tvNewsName'", TextView.class);
        target.tvNewsDetailBrowse = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_browse, "field 'tvNewsDetailBrowse'", TextView.class);
        target.tvNewsDetailComment = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_comment, "field 'tvNewsDetailComment'", TextView.class);
        target.tvNewsDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_time, "field 'tvNewsDetailTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_news_detail_like, "field 'tvNewsDetailLike' and method 'onClick'");
        target.tvNewsDetailLike = Utils.castView(view, R.id.tv_news_detail_like, "field 'tvNewsDetailLike'", TextView.class);
        view2131689814 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.wvNewsDetail = Utils.findRequiredViewAsType(source, R.id.wv_news_detail, "field 'wvNewsDetail'", WebView.class);
        target.ivNewsAds = Utils.findRequiredViewAsType(source, R.id.iv_news_ads, "field 'ivNewsAds'", ImageView.class);
        target.tvNewsDetailNotext = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_notext, "field 'tvNewsDetailNotext'", TextView.class);
        target.rcvNewsDetailComments = Utils.findRequiredViewAsType(source, R.id.rcv_news_detail_comments, "field 'rcvNewsDetailComments'", RecyclerView.class);
        target.llDetailBelowVideo = Utils.findRequiredViewAsType(source, R.id.ll_detail_below_video, "field 'llDetailBelowVideo'", LinearLayout.class);
        target.llDetailAboveVideo = Utils.findRequiredViewAsType(source, R.id.ll_detail_above_video, "field 'llDetailAboveVideo'", LinearLayout.class);
        // Comment count, thumbs-up count and collect views below all feed the same onClick.
        view = Utils.findRequiredView(source, R.id.tv_news_detail_comment_num, "field 'tvNewsDetailCommentNum' and method 'onClick'");
        target.tvNewsDetailCommentNum = Utils.castView(view, R.id.tv_news_detail_comment_num, "field 'tvNewsDetailCommentNum'", TextView.class);
        view2131689824 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_news_detail_zan_num, "field 'tvNewsDetailZanNum' and method 'onClick'");
        target.tvNewsDetailZanNum = Utils.castView(view, R.id.tv_news_detail_zan_num, "field 'tvNewsDetailZanNum'", TextView.class);
        view2131689825 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_news_detail_collect, "field 'tvNewsDetailCollect' and method 'onClick'");
        target.tvNewsDetailCollect = Utils.castView(view, R.id.tv_news_detail_collect, "field 'tvNewsDetailCollect'", TextView.class);
        view2131689826 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The layout must declare this id as a RelativeLayout or a subclass, even though the name
        // suggests a linear layout.
        target.llNewsDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_news_detail_bottom, "field 'llNewsDetailBottom'", RelativeLayout.class);
        target.viewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'viewBottomLine'");
        target.rlNewsDetailTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_news_detail_titlebar, "field 'rlNewsDetailTitlebar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_news_comment, "field 'tvNewsComment' and method 'onClick'");
        target.tvNewsComment = Utils.castView(view, R.id.tv_news_comment, "field 'tvNewsComment'", TextView.class);
        view2131689823 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvNewsDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_title, "field 'tvNewsDetailTitle'", TextView.class);
        target.tvNewsDetailAuthor = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_author, "field 'tvNewsDetailAuthor'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local and nulls the field before anything else, so a repeat call
        // sees null and throws.
        NewsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer reaches views that belong to a
        // torn-down layout.
        target.statusBar = null;
        target.scrollNews = null;
        target.ivNewsDetailBack = null;
        target.ivNewsDetailShare = null;
        target.customTextureView = null;
        target.tvNewsName = null;
        target.tvNewsDetailBrowse = null;
        target.tvNewsDetailComment = null;
        target.tvNewsDetailTime = null;
        target.tvNewsDetailLike = null;
        target.wvNewsDetail = null;
        target.ivNewsAds = null;
        target.tvNewsDetailNotext = null;
        target.rcvNewsDetailComments = null;
        target.llDetailBelowVideo = null;
        target.llDetailAboveVideo = null;
        target.tvNewsDetailCommentNum = null;
        target.tvNewsDetailZanNum = null;
        target.tvNewsDetailCollect = null;
        target.llNewsDetailBottom = null;
        target.viewBottomLine = null;
        target.rlNewsDetailTitlebar = null;
        target.tvNewsComment = null;
        target.tvNewsDetailTitle = null;
        target.tvNewsDetailAuthor = null;

        // Removes each listener, since the anonymous listeners hold the activity as target, then
        // drops the view reference itself.
        view2131689803.setOnClickListener(null);
        view2131689803 = null;
        view2131689805.setOnClickListener(null);
        view2131689805 = null;
        view2131689814.setOnClickListener(null);
        view2131689814 = null;
        view2131689824.setOnClickListener(null);
        view2131689824 = null;
        view2131689825.setOnClickListener(null);
        view2131689825 = null;
        view2131689826.setOnClickListener(null);
        view2131689826 = null;
        view2131689823.setOnClickListener(null);
        view2131689823 = null;
    }
}
