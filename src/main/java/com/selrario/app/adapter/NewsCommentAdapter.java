/*
 * Binds news comments into rows like the live comment rows, plus, in preview mode, a "more" row at
 * position 5. getItemCount and getItemViewType decide the layout together: the sixth row turns
 * into item_comment_more only when there are more than five comments. Like, tap and long-press
 * events go to the single NewsCommentListener, and addData also replaces the NewsDetailInfo that
 * the "more" row later passes to the comment page.
 */
package com.selrario.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrario.app.R;
import com.selrario.app.bean.NewsComment;
import com.selrario.app.bean.NewsDetailInfo;
import com.selrario.app.utils.ImageUtil;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Comments under a news item. With isPreview set it is a preview: at most five comments, followed
 * by a row that opens the full comment page for newsDetailInfo.
 */
public class NewsCommentAdapter extends RecyclerView.Adapter<NewsCommentAdapter.NewsCommentHolder> {

    private Context mContext;
    private boolean isPreview;
    List<NewsComment> commentList;
    private ImageUtil imageUtil;
    /**
     * Passed to the comment page from the "more" row; each addData call overwrites it.
     */
    private NewsDetailInfo newsDetailInfo;
    NewsCommentListener listener;

    private final int ITEM = 1;
    private final int BOTTOM = 2;

    public NewsCommentAdapter(Context context, boolean isPreview, NewsDetailInfo newsDetailInfo) {
        mContext = context;
        this.isPreview = isPreview;
        this.newsDetailInfo = newsDetailInfo;
        commentList = new ArrayList<>();
        imageUtil = new ImageUtil(mContext);
    }

    /**
     * Even a call that only appends a page replaces newsDetailInfo.
     */
    public void addData(boolean isRefresh, List<NewsComment> newData, NewsDetailInfo newsDetailInfo) {
        if (isRefresh) {
            commentList = new ArrayList<>();
        }
        this.newsDetailInfo = newsDetailInfo;
        commentList.addAll(newData);

        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object itself, so later edits to it show after the next notify; a
     * null list reports no rows.
     */
    public void setData(List<NewsComment> newData) {
        commentList = newData;
        notifyDataSetChanged();
    }

    @Override
    public NewsCommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == ITEM) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_comment_more, parent, false);
        }
        return new NewsCommentHolder(view);
    }

    @Override
    public void onBindViewHolder(final NewsCommentHolder holder, int position) {
        final int type = getItemViewType(position);
        // Fetched before the type check: the "more" row at position 5 appears only with more than
        // five comments, so the get succeeds, and the sixth comment is not shown.
        final NewsComment newsComment = commentList.get(position);
        if (type == BOTTOM) {
            holder.tvCommentMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到评论详情
                    PageCtrl.startNewsCommentActivity(mContext, newsDetailInfo);
                }
            });
        } else {
            imageUtil.loadHeadImg(newsComment.getUserHeadImg(), holder.ivItemCommentHeader);

            holder.tvItemCommentUsername.setText(newsComment.getUserName());
            holder.tvItemCommentTime.setText(TimeUtils.getDateFromSeconds(newsComment.getCommentTime()));
            holder.tvItemCommentLike.setText(newsComment.getCommentZanNum());
            // A recycled holder may still show the like of the comment it was bound to before.
            holder.tvItemCommentLike.setEnabled(true);
            holder.tvItemCommentLike.setTextColor(Color.parseColor("#888888"));
            holder.tvItemCommentLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment_unzan, 0, 0, 0);
            // An empty id or "0" means a top-level comment; any other id shows an "@name:" prefix.
            if (TextUtils.isEmpty(newsComment.getCommentedUserId()) || TextUtils.equals(newsComment
                    .getCommentedUserId(), "0")) {
                holder.tvItemComment.setText(newsComment.getComment());
            } else {
                String strReply = "@" + newsComment.getCommentedUserName() + ":" + newsComment.getComment();
                SpannableString replyText = new SpannableString(strReply);
                ForegroundColorSpan textColorSpan = new ForegroundColorSpan(
                        ContextCompat.getColor(mContext, R.color.ababab));
                if (!TextUtils.isEmpty(newsComment.getCommentedUserName())) {
                    // Covers "@" plus the name, not the colon: "@Bo:ok" colours indexes 0 to 3. An
                    // empty name colours only "@".
                    replyText.setSpan(textColorSpan, 0, newsComment.getCommentedUserName().length() + 1, Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    replyText.setSpan(textColorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.tvItemComment.setText(replyText);
            }

            holder.tvItemCommentLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count must be a decimal integer string or Integer.parseInt throws; only
                    // the view changes, so a rebind shows the stored count.
                    int like = Integer.parseInt(newsComment.getCommentZanNum()) + 1;
                    holder.tvItemCommentLike.setText(String.valueOf(like));
                    holder.tvItemCommentLike.setTextColor(ContextCompat.getColor(mContext, R.color.c347776));
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_comment_zan);
                    // setCompoundDrawables needs explicit bounds, so the drawable's minimum size
                    // is applied first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.tvItemCommentLike.setCompoundDrawables(drawable, null, null, null);

                    if (listener != null) {
                        listener.onZanClick(newsComment.getCommentId());
                        // Blocks repeat likes from this row until it is rebound, and only when a
                        // listener took the first one.
                        holder.tvItemCommentLike.setEnabled(false);
                    }

                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // A row tap reports the news id, not the comment id.
                        listener.onItemClick(newsComment.getNewsId());
                    }
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onLongItemClick(newsComment.getComment(), newsComment.getCommentUserId(), newsComment
                                .getCommentId());
                    }
                    // The long press is consumed, so no item click follows on release.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // getItemCount reaches position 5 in preview only with more than five comments, so shorter
        // lists never get the "more" row.
        return isPreview && position == 5 ? BOTTOM : ITEM;
    }

    @Override
    public int getItemCount() {
        // Outside preview every comment gets a row. In preview the count is capped at six: 8
        // comments give five comment rows plus the "more" row, and 5 comments give five rows with
        // no "more" row. A null or empty list gives 0.
        return commentList != null && commentList.size() > 0 ?
                isPreview ? commentList.size() > 5 ? 6 : commentList.size() : commentList.size() : 0;
    }

    /**
     * Shared by both layouts; findViewById leaves null any view the inflated layout lacks, and
     * binding touches only the fields for the row's type.
     */
    class NewsCommentHolder extends RecyclerView.ViewHolder {
        ImageView ivItemCommentHeader;
        TextView tvItemCommentUsername;
        TextView tvItemCommentTime;
        TextView tvItemComment;
        TextView tvItemCommentLike;
        TextView tvCommentMore;

        public NewsCommentHolder(View itemView) {
            super(itemView);
            ivItemCommentHeader = (ImageView) itemView.findViewById(R.id.iv_item_comment_header);
            tvItemCommentUsername = (TextView) itemView.findViewById(R.id.tv_item_comment_username);
            tvItemCommentTime = (TextView) itemView.findViewById(R.id.tv_item_comment_time);
            tvItemComment = (TextView) itemView.findViewById(R.id.tv_item_comment);
            tvItemCommentLike = (TextView) itemView.findViewById(R.id.tv_item_comment_like);
            tvCommentMore = (TextView) itemView.findViewById(R.id.tv_comment_more);
        }
    }

    public void setOnNewsCommentClickListener(NewsCommentListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host screen; each call comes from a click handler on the UI thread.
     */
    public interface NewsCommentListener {
        void onItemClick(String newsId);

        void onLongItemClick(String comment, String userId, String commentId);

        void onZanClick(String commentId);
    }
}
