/*
 * Shows one news item, opened with a news id from the launch intent. The presenter is asked for
 * the item's detail and its comment list, and its callbacks fill the title bar, an optional video
 * player, an HTML body in a WebView, the counters and the comment list. The stored detail object
 * is shared state: most handlers return early until it arrives, and the collect toggle flips its
 * flag in place. The video view reports size and controller changes through a listener that
 * resizes the player and hides or shows the surrounding layout.
 */
package com.selrario.app.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrario.app.R;
import com.selrario.app.adapter.NewsCommentAdapter;
import com.selrario.app.base.BaseActivity;
import com.selrario.app.bean.NewsComment;
import com.selrario.app.bean.NewsDetailInfo;
import com.selrario.app.dialog.CommentDialogFragment;
import com.selrario.app.dialog.DetailHintDialog;
import com.selrario.app.listener.NewsDetailCallback;
import com.selrario.app.presenter.NewsDetailPresenter;
import com.selrario.app.utils.AnimationUtil;
import com.selrario.app.utils.LoginUtil;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.utils.PhoneUtils;
import com.selrario.app.utils.ScreenUtils;
import com.selrario.app.utils.ShareUtils;
import com.selrario.app.utils.TimeUtils;
import com.selrario.app.utils.ToastUtils;
import com.selrario.app.utils.WebViewUtil;
import com.selrario.app.view.CustomNewsTextureView;
import com.selrario.app.view.CustomScrollView;
import com.selrario.app.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻详情页
 */

public class NewsDetailActivity extends BaseActivity implements NewsDetailCallback {

    @BindView(R.id.iv_news_detail_back)
    ImageView ivNewsDetailBack;
    @BindView(R.id.iv_news_detail_share)
    ImageView ivNewsDetailShare;
    @BindView(R.id.custom_texture_view)
    CustomNewsTextureView customTextureView;
    @BindView(R.id.tv_news_name)
    TextView tvNewsName;
    @BindView(R.id.tv_news_detail_title)
    TextView tvNewsDetailTitle;
    @BindView(R.id.tv_news_detail_author)
    TextView tvNewsDetailAuthor;
    @BindView(R.id.wv_news_detail)
    WebView wvNewsDetail;
    @BindView(R.id.rcv_news_detail_comments)
    RecyclerView rcvNewsDetailComments;
    @BindView(R.id.iv_news_ads)
    ImageView ivNewsAds;
    @BindView(R.id.ll_detail_below_video)
    LinearLayout llDetailBelowVideo;
    @BindView(R.id.ll_detail_above_video)
    LinearLayout llDetailAboveVideo;
    @BindView(R.id.view_bottom_line)
    View viewBottomLine;
    @BindView(R.id.ll_news_detail_bottom)
    RelativeLayout llNewsDetailBottom;
    @BindView(R.id.scroll_news)
    CustomScrollView scrollNews;
    @BindView(R.id.tv_news_detail_collect)
    TextView tvNewsDetailCollect;
    @BindView(R.id.tv_news_detail_comment)
    TextView tvNewsDetailComment;
    @BindView(R.id.tv_news_detail_comment_num)
    TextView tvNewsDetailCommentNum;
    @BindView(R.id.tv_news_detail_browse)
    TextView tvNewsDetailBrowse;
    @BindView(R.id.tv_news_detail_like)
    TextView tvNewsDetailLike;
    @BindView(R.id.tv_news_detail_time)
    TextView tvNewsDetailTime;
    @BindView(R.id.tv_news_detail_zan_num)
    TextView tvNewsDetailZanNum;
    @BindView(R.id.tv_news_detail_notext)
    TextView tvNewsDetailNotext;
    @BindView(R.id.rl_news_detail_titlebar)
    RelativeLayout rlNewsDetailTitlebar;
    @BindView(R.id.tv_news_comment)
    TextView tvNewsComment;
    @BindView(R.id.status_bar)
    View statusBar;

    /**
     * Created in processLogic with this activity as its callback, so presenter results come back
     * through the request methods below.
     */
    private NewsDetailPresenter presenter;

    /**
     * Read from the "newsId" intent extra and reused as the key for the detail, comment, like,
     * collect, reply and share requests.
     */
    String newsId;
    /**
     * Pixel sizes captured once at start; the full-screen landscape branch swaps them to fill the
     * rotated screen.
     */
    int screenWidth;
    int screenHeight;
    /**
     * Stays null until requestNewsDetailInfo runs, which is why click and share handlers check it
     * first.
     */
    private NewsDetailInfo newsDetailInfo;
    /**
     * One dialog serves both new comments and replies; each opening installs its own send
     * listener, so the path used last decides what the send button posts.
     */
    private CommentDialogFragment dialogFragment;
    private NewsCommentAdapter adapter;
    /**
     * The video view's own layout params, changed in place by onScreenSizeChange and then applied
     * again to the view.
     */
    private LinearLayout.LayoutParams params;

    /**
     * Sets the layout, creates the reusable comment dialog, caches the video params and screen
     * size, and switches the status bar to light mode; processLogic and the video listener rely on
     * these fields.
     */
    @Override
    protected void initView() {
        
        setContentView(R.layout.activity_video_detail);
        dialogFragment = CommentDialogFragment.newInstance("comment");
        // The cast holds only while the video view sits in a LinearLayout; any other parent throws
        // ClassCastException here.
        params = (LinearLayout.LayoutParams) customTextureView.getLayoutParams();
        screenWidth = PhoneUtils.getPhoneScreenWidth(mContext);
        screenHeight = PhoneUtils.getPhoneScreenHeight(mContext);
        // 修改状态栏颜色
        ScreenUtils.StatusBarLightMode(this);
    }

    /**
     * Wires the WebView, the comment list and the video view, then fires the detail and comment
     * requests for the id from the intent.
     */
    @Override
    protected void processLogic() {

        newsId = getIntent().getStringExtra("newsId");
        presenter = new NewsDetailPresenter(mContext, this);
        wvNewsDetail.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvNewsDetailComments.setLayoutManager(manager);
        rcvNewsDetailComments.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, 1, R.color.dfdfdf));
        adapter = new NewsCommentAdapter(mContext, true, null);
        rcvNewsDetailComments.setAdapter(adapter);
        // When no user id is stored the default "0" is sent, so logged-out readers still request
        // the detail.
        presenter.getNewsDetailInfo(newsId, mSPUtil.getString("userId", "0"));
        // Both requests are sent here; results arrive through requestNewsDetailInfo and
        // requestCommentList.
        presenter.getCommentList(newsId);
        customTextureView.bindActivity(NewsDetailActivity.this);
        customTextureView.setMediaControllerListener(mediaContollerListener);
        // Asks the enclosing scroll container not to intercept touches on the video, so drags
        // reach the player; returning false leaves the event to the video view's own handling.
        customTextureView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    customTextureView.getParent().requestDisallowInterceptTouchEvent(false);
                }
                customTextureView.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        scrollNews.setOnScrollListener(new CustomScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The title bar shows the news name once the scroll offset reaches 80dp and the
                // detail exists, otherwise the generic title; if 80dp converts to 240px, an offset
                // of 300 shows the name and 100 shows the generic title.
                if (t >= PhoneUtils.dp2px(mContext, 80f) && newsDetailInfo != null) {
                    tvNewsDetailTitle.setText(newsDetailInfo.getNewsName());
                } else {
                    tvNewsDetailTitle.setText(getString(R.string.news_detail_title));
                }
            }

        });

        // Exposes the helper object to page JavaScript under the name "android".
        wvNewsDetail.addJavascriptInterface(new WebViewUtil.WebViewJsInterface(this, findViewById(R.id.activity_video_detail)), "android");
        // JavaScript is enabled as each page starts, before its scripts run, and when the page
        // finishes WebViewUtil attaches image click handling to it.
        wvNewsDetail.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        WebViewUtil.addImageClickListener(view);
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        view.getSettings().setJavaScriptEnabled(true);
                        super.onPageStarted(view, url, favicon);
                    }
                }
        );
    }

    @Override
    public void requestNewsDetailInfo(NewsDetailInfo newsDetailInfo) {
        this.newsDetailInfo = newsDetailInfo;
        // 预览的"更多"行把资讯交给评论列表页
        adapter.addData(false, new ArrayList<NewsComment>(), newsDetailInfo);
        tvNewsDetailAuthor.setText(newsDetailInfo.getNewsAuthor());
        // A video id of "0" means the item has no video, so the player is hidden and none of its
        // setup runs.
        if (TextUtils.equals(newsDetailInfo.getVideoId(), "0")) {
            customTextureView.setVisibility(View.GONE);
        } else {
            customTextureView.setVisibility(View.VISIBLE);
            customTextureView.setTitle(newsDetailInfo.getNewsName());
            customTextureView.setVideoPic(newsDetailInfo.getVideoImg());
            // Preparation starts asynchronously from the URL; the cover image set just above is
            // shown meanwhile.
            customTextureView.prepareAsync(newsDetailInfo.getVideoUrl());
            customTextureView.changeZanNum(newsDetailInfo.getZanNum());
            customTextureView.setFullScreenOrientation(true);
            // Any collection value other than "0" counts as collected, for the player and the
            // bottom button alike.
            if (TextUtils.equals(newsDetailInfo.getIsCollection(), "0")) {
                //未收藏
                customTextureView.changeCollectState(false);
            } else {
                customTextureView.changeCollectState(true);
            }
        }

        Drawable drawable;
        if (TextUtils.equals(newsDetailInfo.getIsCollection(), "0")) {
            //未收藏
            drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_detail_uncollect);
            tvNewsDetailCollect.setTextColor(ContextCompat.getColor(mContext, R.color.aeaeae));
        } else {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_detail_collect);
            tvNewsDetailCollect.setTextColor(ContextCompat.getColor(mContext, R.color.c347776));
        }
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first; unset bounds would leave the icon empty.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvNewsDetailCollect.setCompoundDrawables(null, drawable, null, null);
        // The newsUrl value is passed as the HTML markup itself, not fetched as an address; with a
        // null base URL relative links resolve against about:blank.
        wvNewsDetail.loadDataWithBaseURL(null, newsDetailInfo.getNewsUrl(), "text/html", "UTF-8", null);
        tvNewsName.setText(newsDetailInfo.getNewsName());
        tvNewsDetailBrowse.setText(newsDetailInfo.getClickNum());
        tvNewsDetailComment.setText(newsDetailInfo.getReplyNum());
        tvNewsDetailCommentNum.setText(newsDetailInfo.getReplyNum());
        // newsTime holds seconds and is turned into display text by TimeUtils.
        tvNewsDetailTime.setText(TimeUtils.getDateFromSeconds(newsDetailInfo.getNewsTime()));
        tvNewsDetailZanNum.setText(newsDetailInfo.getZanNum());
        tvNewsDetailLike.setText(newsDetailInfo.getZanNum());
    }

    @Override
    public void requestCommentList(List<NewsComment> commentList) {

        if (commentList != null && commentList.size() > 0) {
            setCommentData(commentList);
        } else {
            tvNewsDetailNotext.setVisibility(View.VISIBLE);
            rcvNewsDetailComments.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestSendComment(String content) {
        presenter.getCommentList(newsId);
    }

    @Override
    public void requestCollect() {
        Drawable drawable;
        if (TextUtils.equals(newsDetailInfo.getIsCollection(), "0")) {
            //未收藏
            drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_detail_collect);
            tvNewsDetailCollect.setTextColor(ContextCompat.getColor(mContext, R.color.c347776));
            ToastUtils.showShort(mContext, getString(R.string.already_collect));
            newsDetailInfo.setIsCollection("1");
        } else {
            newsDetailInfo.setIsCollection("0");
            tvNewsDetailCollect.setTextColor(ContextCompat.getColor(mContext, R.color.aeaeae));
            drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_detail_uncollect);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvNewsDetailCollect.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Shows the list, replaces the adapter data and registers the item listener again on each
     * load.
     */
    private void setCommentData(List<NewsComment> commentList) {

        tvNewsDetailNotext.setVisibility(View.GONE);
        rcvNewsDetailComments.setVisibility(View.VISIBLE);
        adapter.setData(commentList);
        adapter.setOnNewsCommentClickListener(new NewsCommentAdapter.NewsCommentListener() {
            @Override
            public void onItemClick(String newsId) {
            }

            @Override
            public void onZanClick(String commentId) {
                //评论点赞
                presenter.getCommentZan(commentId);
            }

            @Override
            public void onLongItemClick(String comment, String reCommentUserId, String commentId) {

                hintView(comment, reCommentUserId, commentId);
            }
        });
    }

    /**
     * One handler serves the back, share, collect, like, comment, comment-count and like-count
     * views, switching on the clicked id.
     */
    @OnClick({R.id.iv_news_detail_back, R.id.iv_news_detail_share, R.id.tv_news_detail_like, R.id.tv_news_comment, R.id.tv_news_detail_comment_num, R.id.tv_news_detail_zan_num, R.id.tv_news_detail_collect})
    public void onClick(View view) {
        // Until the detail has arrived only the back button acts.
        if (newsDetailInfo == null && view.getId() != R.id.iv_news_detail_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_news_detail_back:
                // The player is released before the activity finishes so playback does not outlive
                // the page.
                customTextureView.onDestroy();
                finish();
                break;
            case R.id.iv_news_detail_share:
                ShareUtils.shareView(mContext, "news", newsId, newsDetailInfo.getNewsImg(), newsDetailInfo.getNewsName(), newsDetailInfo.getDescription(), findViewById(R.id.activity_video_detail));
                break;
            case R.id.tv_news_detail_collect:
                // Collecting needs a login; otherwise the index page opens, and the stored user id
                // defaults to null.
                if (LoginUtil.isLogin()) {
                    presenter.collectNews(mSPUtil.getString("userId", null), newsId);
                } else {
                    PageCtrl.startIndexActivity(mContext);
                }
                break;
            case R.id.tv_news_detail_like:
                tvNewsDetailLike.startAnimation(AnimationUtil.changeToBig());
                zanClick();
                break;
            case R.id.tv_news_comment:
                // The dialog is shown, then its listeners are set: send posts a new comment under
                // the current user id, and dismiss restores the light status bar.
                dialogFragment.show(getSupportFragmentManager(), "comment");
                dialogFragment.setOnEnsureSendClickListener(new CommentDialogFragment.EnsureSendListener() {
                    @Override
                    public void onEnsureSendClick(String sendMsg) {
                        presenter.sendComment(newsId, sendMsg, mSPUtil.getUserInfo().getUserId());
                    }
                });
                dialogFragment.setOnDismissClickListener(new CommentDialogFragment.DismissListener() {
                    @Override
                    public void onDismissClick() {
                        ScreenUtils.StatusBarLightMode(NewsDetailActivity.this);
                    }
                });
                break;
            case R.id.tv_news_detail_comment_num:
                // 跳转到评论列表页
                PageCtrl.startNewsCommentActivity(mContext, newsDetailInfo);
                break;
            case R.id.tv_news_detail_zan_num:
                tvNewsDetailZanNum.startAnimation(AnimationUtil.changeToBig());
                zanClick();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the like request and raises both counters by one at once without waiting for a result;
     * the shown count must parse as an integer, so "12" becomes "13" in both views. Both text
     * views are then disabled so they cannot add again on this page.
     */
    private void zanClick() {
        presenter.getNewsZan(newsId);
        String text = tvNewsDetailZanNum.getText().toString();
        int zanNum = Integer.parseInt(text) + 1;
        tvNewsDetailZanNum.setText(String.valueOf(zanNum));
        tvNewsDetailLike.setText(String.valueOf(zanNum));
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_detail_zan_select);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvNewsDetailZanNum.setCompoundDrawables(null, drawable, null, null);
        tvNewsDetailZanNum.setTextColor(ContextCompat.getColor(mContext, R.color.c347776));
        tvNewsDetailZanNum.setEnabled(false);
        tvNewsDetailLike.setEnabled(false);
    }

    @Override
    public void onResume() {
        // Playback follows the activity lifecycle: resumed here, paused in onPause.
        customTextureView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        customTextureView.onPause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // In full screen the first back press only leaves full screen; a later press releases the
        // player and closes the page.
        if (customTextureView.isFullScreen()) {
            customTextureView.setFullScreen(false);
        } else {
            customTextureView.onDestroy();
            super.onBackPressed();
        }
    }

    /**
     * Receives player events: screen size changes, controller visibility, and the back, share,
     * collect and like buttons drawn on the video.
     */
    public CustomNewsTextureView.OnVideoMediaContollerListener mediaContollerListener = new CustomNewsTextureView.OnVideoMediaContollerListener() {
        @Override
        public void onScreenSizeChange(boolean isLandscape, boolean isFullScreen) {
            // Full screen fills the display and hides every surrounding view; in landscape the
            // portrait sizes swap, so on a 1080x1920 screen the player becomes 1920 wide and 1080
            // high.
            if (isFullScreen) {
                if (isLandscape) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    params.width = screenHeight;
                    params.height = screenWidth;
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    params.width = screenWidth;
                    params.height = screenHeight;
                }
                // 全屏
                llNewsDetailBottom.setVisibility(View.GONE);
                viewBottomLine.setVisibility(View.GONE);
                llDetailAboveVideo.setVisibility(View.GONE);
                llDetailBelowVideo.setVisibility(View.GONE);
                tvNewsName.setVisibility(View.GONE);
                rlNewsDetailTitlebar.setVisibility(View.GONE);
                statusBar.setVisibility(View.GONE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // Back to inline: width is the screen minus 20dp, height is 9/16 of the full
                // screen width, so a 1080px screen gives 1080*9/16 = 607 after integer division.
                params.width = screenWidth - PhoneUtils.dp2px(mContext, 20f);
                params.height = (screenWidth) * 9 / 16;
                params.gravity = Gravity.CENTER_HORIZONTAL;
                llNewsDetailBottom.setVisibility(View.VISIBLE);
                viewBottomLine.setVisibility(View.VISIBLE);
                llDetailAboveVideo.setVisibility(View.VISIBLE);
                llDetailBelowVideo.setVisibility(View.VISIBLE);
                tvNewsName.setVisibility(View.VISIBLE);
                rlNewsDetailTitlebar.setVisibility(View.VISIBLE);
                statusBar.setVisibility(View.VISIBLE);
            }
            // Applying the params again makes the view lay out with its new size.
            customTextureView.setLayoutParams(params);
        }

        @Override
        public void onShowControllerView(boolean isShow) {
            // Showing the controller brings the system bars back; hiding it enters sticky
            // immersive full screen. Both apply only on API 19 and up, and older versions keep
            // their flags.
            if (isShow) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // 沉浸式全屏
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            }
        }

        @Override
        public void onBackClick(boolean isFullScreen) {
            // Routed through onBackPressed so the player's back button also leaves full screen
            // before closing.
            onBackPressed();
        }

        @Override
        public void onShareClick(boolean isLandScape) {
            // Sharing needs the detail for image, name and description, so it does nothing until
            // the detail has arrived.
            if (newsDetailInfo == null) {
                return;
            }
            ShareUtils.shareView(mContext, "news", newsId, newsDetailInfo.getNewsImg(), newsDetailInfo.getNewsName(), newsDetailInfo.getDescription(), findViewById(R.id.activity_video_detail));
        }

        @Override
        public void onCollectClick() {
            if (newsDetailInfo == null) {
                return;
            }
            if (LoginUtil.isLogin()) {
                presenter.collectNews(mSPUtil.getString("userId", null), newsId);
            } else {
                PageCtrl.startIndexActivity(mContext);
            }
        }

        @Override
        public void onSupportClick() {
            // The player's like button runs the same local count update as the bottom like views.
            zanClick();
        }
    };

    /**
     * Builds a new action dialog for each long press, closing over the pressed comment's text,
     * author id and comment id.
     */
    private void hintView(final String comment, final String reCommentUserId, final String commentId) {
        DetailHintDialog hintDialog = new DetailHintDialog(mContext);
        hintDialog.setView();
        hintDialog.setOnHintClickListener(new DetailHintDialog.HintListener() {
            @Override
            public void onShareClick() {
                if (newsDetailInfo == null) {
                    return;
                }
                ShareUtils.shareView(mContext, "news", newsId, newsDetailInfo.getNewsImg(), newsDetailInfo.getNewsName(), newsDetailInfo.getDescription(), findViewById(R.id.activity_video_detail));
            }

            @Override
            public void onReplyClick() {
                //回复操作
                dialogFragment.show(getSupportFragmentManager(), "comment");
                // Replying installs a send listener that calls replyComment with the comment
                // author's id, replacing whatever send listener the dialog held.
                dialogFragment.setOnEnsureSendClickListener(new CommentDialogFragment.EnsureSendListener() {
                    @Override
                    public void onEnsureSendClick(String sendMsg) {
                        presenter.replyComment(newsId, sendMsg, mSPUtil.getUserInfo().getUserId(), reCommentUserId);
                    }
                });
            }

            @Override
            public void onCopyClick() {
                // Copies the comment text to the system clipboard and confirms with a toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(comment);
                ToastUtils.showShort(mContext, getString(R.string.copy_success));
            }

            @Override
            public void onReportClick() {
                // Reports the comment by its id together with the stored user id, which is null
                // when none is stored.
                presenter.reportUser(mSPUtil.getString("userId", null), commentId);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wvNewsDetail != null) {
            wvNewsDetail.removeAllViews();
            wvNewsDetail.destroy();
        }
    }
}
