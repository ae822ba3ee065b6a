/*
 * Shows the comments on a video as item_comment rows: avatar, user name, time formatted from
 * seconds, like count and text, with a reply shown as "@name:text" and the "@name" part greyed.
 * Comments arrive in pages through addData. Taps, long presses and like taps go to a
 * VodCommentListener set with setOnVodCommentClickListener. A like tap updates the row at once
 * (count plus one, filled icon, accent colour) before reporting the comment id, and rebinding
 * resets the row to the unliked look.
 */
package com.selrario.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrario.app.R;
import com.selrario.app.bean.VodComment;
import com.selrario.app.utils.ImageUtil;
import com.selrario.app.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class VodCommentAdapter extends RecyclerView.Adapter<VodCommentAdapter.VodCommentHolder> {

    private Context mContext;
    List<VodComment> commentList;
    private ImageUtil imageUtil;
    /**
     * Null until setOnVodCommentClickListener is called, and every callback checks it, so rows do
     * nothing on click until a listener is set.
     */
    VodCommentListener listener;

    public VodCommentAdapter(Context context) {
        mContext = context;
        commentList = new ArrayList<>();
        imageUtil = new ImageUtil(mContext);
    }

    /**
     * Refresh replaces the list before appending, so the first page of a reload does not pile onto
     * old comments.
     */
    public void addData(boolean isRefresh, List<VodComment> newData) {
        if (isRefresh) {
            commentList = new ArrayList<>();
        }

        commentList.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    public VodCommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false);
        return new VodCommentHolder(view);
    }

    @Override
    public void onBindViewHolder(final VodCommentHolder holder, int position) {
        final VodComment vodComment = commentList.get(position);
        imageUtil.loadHeadImg(vodComment.getUserHeadImg(), holder.ivItemCommentHeader);
        holder.tvItemCommentUsername.setText(vodComment.getUserName());
        holder.tvItemCommentTime.setText(TimeUtils.getDateFromSeconds(vodComment.getCommentTime()));
        holder.tvItemCommentLike.setText(vodComment.getCommentZan());
        // A recycled holder may still show the like of the comment it was bound to before.
        holder.tvItemCommentLike.setEnabled(true);
        holder.tvItemCommentLike.setTextColor(Color.parseColor("#888888"));
        holder.tvItemCommentLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment_unzan, 0, 0, 0);

        //评论回复显示为@username:评论内容，并将@username标为灰色
        if (TextUtils.isEmpty(vodComment.getReplyUserId()) || TextUtils.equals(vodComment.getReplyUserId(), "0")) {
            holder.tvItemComment.setText(vodComment.getCommentContent());
        } else {
            // For reply user "Bob" and text "hi" this builds "@Bob:hi".
            String content = "@" + vodComment.getReplyUserName() + ":" + vodComment.getCommentContent();
            SpannableString spannableString = new SpannableString(content);
            ForegroundColorSpan fsc = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.aeaeae));

            if (!TextUtils.isEmpty(vodComment.getReplyUserName())) {
                // The end is the name length plus 1 for the "@", so "@Bob" (characters 0 to 4) is
                // greyed while ":hi" keeps the normal colour.
                spannableString.setSpan(fsc, 0, (vodComment.getReplyUserName().length() + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // With no reply user name only the "@" sign is greyed.
                spannableString.setSpan(fsc, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            holder.tvItemComment.setText(spannableString);
        }
        holder.tvItemCommentLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is parsed from the bound comment, which is never updated here, so the
                // value shown is always the bound count plus one; a non-numeric count makes
                // parseInt throw.
                int zan = Integer.parseInt(vodComment.getCommentZan());
                zan++;
                holder.tvItemCommentLike.setText(String.valueOf(zan));
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_comment_zan);
                // setCompoundDrawables draws nothing without bounds, unlike the intrinsic-bounds
                // call used at bind time, so the bounds are set from the drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tvItemCommentLike.setCompoundDrawables(drawable, null, null, null);
                holder.tvItemCommentLike.setTextColor(ContextCompat.getColor(mContext, R.color.c347776));

                if (listener != null) {
                    listener.onZanClick(vodComment.getCommentId());
                    // The view is disabled only after the like has been reported, so each bind
                    // sends at most one like; with no listener the view stays enabled and repeated
                    // taps keep showing the same count.
                    holder.tvItemCommentLike.setEnabled(false);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // An item tap reports the video id, not the comment id.
                    listener.onItemClick(vodComment.getVodId());
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    // Passes text, author id and comment id so the receiver can act on this
                    // particular comment.
                    listener.onLongItemClick(vodComment.getCommentContent(), vodComment.getUserId(), vodComment.getCommentId());
                }
                // The long press is consumed, so no item click follows on release.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, the same as an empty one.
        return commentList != null && commentList.size() > 0 ? commentList.size() : 0;
    }

    public void setOnVodCommentClickListener(VodCommentListener listener) {
        this.listener = listener;
    }

    public interface VodCommentListener {
        void onItemClick(String vodId);

        void onLongItemClick(String content, String userId, String commentId);

        void onZanClick(String commentId);
    }

    /**
     * Looks up the row's child views once per inflated view so binding does no findViewById calls.
     */
    class VodCommentHolder extends RecyclerView.ViewHolder {

        ImageView ivItemCommentHeader;
        TextView tvItemCommentUsername, tvItemCommentTime, tvItemComment, tvItemCommentLike, tvCommentMore;

        public VodCommentHolder(View itemView) {
            super(itemView);
            ivItemCommentHeader = (ImageView) itemView.findViewById(R.id.iv_item_comment_header);
            tvItemCommentUsername = (TextView) itemView.findViewById(R.id.tv_item_comment_username);
            tvItemCommentTime = (TextView) itemView.findViewById(R.id.tv_item_comment_time);
            tvItemComment = (TextView) itemView.findViewById(R.id.tv_item_comment);
            tvItemCommentLike = (TextView) itemView.findViewById(R.id.tv_item_comment_like);
            tvCommentMore = (TextView) itemView.findViewById(R.id.tv_comment_more);
        }
    }
}
