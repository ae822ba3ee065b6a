/*
 * Shows a live stream's comments in a RecyclerView, one item_comment row per LiveComment. Callers
 * feed pages through addData, which replaces or extends the list and redraws every row.
 * onBindViewHolder fills each recycled holder and wires its like, tap and long-press handlers to
 * the single LiveCommentListener set through setOnLiveCommentListener. A like raises the count
 * only on screen; it is reported through onZanClick, and with no listener set nothing is reported
 * and the button stays enabled.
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
import com.selrario.app.bean.LiveComment;
import com.selrario.app.utils.ImageUtil;
import com.selrario.app.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveCommentAdapter extends RecyclerView.Adapter<LiveCommentAdapter.LiveCommentHolder> {

    private Context mContext;
    /**
     * Row i shows element i; a refresh swaps in a new list rather than clearing this one.
     */
    List<LiveComment> commentList;
    private ImageUtil imageUtil;
    /**
     * May be null, in which case each handler makes only its on-screen change.
     */
    LiveCommentListener listener;

    public LiveCommentAdapter(Context context) {
        mContext = context;
        commentList = new ArrayList<>();
        imageUtil = new ImageUtil(mContext);
    }

    /**
     * With isRefresh the earlier rows are dropped before newData is appended; otherwise newData
     * follows the rows already shown, as for a next page.
     */
    public void addData(boolean isRefresh, List<LiveComment> newData) {
        if (isRefresh) {
            commentList = new ArrayList<>();
        }
        commentList.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    public LiveCommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false);
        return new LiveCommentHolder(view);
    }

    @Override
    public void onBindViewHolder(final LiveCommentHolder holder, int position) {
        // The final local is captured by the handlers below, so each event reports the comment
        // this holder was last bound to.
        final LiveComment liveComment = commentList.get(position);
        imageUtil.loadHeadImg(liveComment.getUserHeadImg(), holder.ivItemCommentHeader);
        holder.tvItemCommentUsername.setText(liveComment.getUserName());
        holder.tvItemCommentTime.setText(TimeUtils.getDateFromSeconds(liveComment.getCommentTime()));
        holder.tvItemCommentLike.setText(liveComment.getCommentZan());
        // A recycled holder may still show the like of the comment it was bound to before.
        holder.tvItemCommentLike.setEnabled(true);
        holder.tvItemCommentLike.setTextColor(Color.parseColor("#888888"));
        holder.tvItemCommentLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment_unzan, 0, 0, 0);
        // An empty reply user id or "0" marks a top-level comment shown as plain text; any other
        // id makes it a reply prefixed with the replied-to user's name.
        if (TextUtils.isEmpty(liveComment.getReplyUserId()) || TextUtils.equals(liveComment.getReplyUserId(), "0")) {
            holder.tvItemComment.setText(liveComment.getCommentContent());
        } else {
            String strReply = "@" + liveComment.getReplyUserName() + ":" + liveComment.getCommentContent();
            SpannableString replyText = new SpannableString(strReply);
            ForegroundColorSpan textColorSpan = new ForegroundColorSpan(
                    ContextCompat.getColor(mContext, R.color.ababab));
            if (!TextUtils.isEmpty(liveComment.getReplyUserName())) {
                // Colours the leading "@" and the name but not the colon: for name "Ann" the text
                // is "@Ann:hi" and the span covers indexes 0 to 4, "@Ann". With an empty name only
                // the "@" is coloured.
                replyText.setSpan(textColorSpan, 0, liveComment.getReplyUserName().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                replyText.setSpan(textColorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.tvItemComment.setText(replyText);
        }

        holder.tvItemCommentLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read from the bound comment, not the view, and must be a decimal
                // integer string or Integer.parseInt throws NumberFormatException; "12" shows as
                // "13". The comment object is not changed, so a rebind shows the old count.
                int like = Integer.parseInt(liveComment.getCommentZan()) + 1;
                holder.tvItemCommentLike.setText(String.valueOf(like));
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_comment_zan);
                // setCompoundDrawables draws nothing without bounds, unlike the intrinsic-bounds
                // call used when binding, so the minimum size is set first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tvItemCommentLike.setCompoundDrawables(drawable, null, null, null);
                holder.tvItemCommentLike.setTextColor(ContextCompat.getColor(mContext, R.color.c347776));

                if (listener != null) {
                    listener.onZanClick(liveComment.getCommentId());
                    // Disabling after the listener is told blocks a second like from this row
                    // until it is rebound.
                    holder.tvItemCommentLike.setEnabled(false);
                }

            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A tap on the row reports the live id, not the comment id.
                    listener.onItemClick(liveComment.getLiveId());
                }

            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onLongItemClick(liveComment.getCommentContent(), liveComment.getUserId(), liveComment.getCommentId());

                }
                // The long press is consumed, so no item click follows on release.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return commentList != null && commentList.size() > 0 ? commentList.size() : 0;
    }

    /**
     * Looks up the child views once per inflated row so binding skips repeated findViewById calls.
     */
    class LiveCommentHolder extends RecyclerView.ViewHolder {
        ImageView ivItemCommentHeader;
        TextView tvItemCommentUsername;
        TextView tvItemCommentTime;
        TextView tvItemComment;
        TextView tvItemCommentLike;
        TextView tvCommentMore;

        public LiveCommentHolder(View itemView) {
            super(itemView);
            ivItemCommentHeader = (ImageView) itemView.findViewById(R.id.iv_item_comment_header);
            tvItemCommentUsername = (TextView) itemView.findViewById(R.id.tv_item_comment_username);
            tvItemCommentTime = (TextView) itemView.findViewById(R.id.tv_item_comment_time);
            tvItemComment = (TextView) itemView.findViewById(R.id.tv_item_comment);
            tvItemCommentLike = (TextView) itemView.findViewById(R.id.tv_item_comment_like);
            tvCommentMore = (TextView) itemView.findViewById(R.id.tv_comment_more);
        }


    }

    public void setOnLiveCommentListener(LiveCommentListener listener) {
        this.listener = listener;
    }

    public interface LiveCommentListener {
        void onZanClick(String commentId);

        void onItemClick(String liveId);

        void onLongItemClick(String comment, String userId, String commentId);
    }
}
