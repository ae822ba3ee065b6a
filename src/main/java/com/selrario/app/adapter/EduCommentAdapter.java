/*
 * Shows comments as rows with the author's head image, name, time, text and like count, and
 * forwards row taps, long presses and likes to one EduCommentListener. A reply's text is prefixed
 * with "@name:", and that prefix is coloured. A like shows at once, with the count raised by one
 * and the liked icon and colour, before the listener is told.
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
import com.selrario.app.bean.EduComment;
import com.selrario.app.utils.ImageUtil;
import com.selrario.app.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class EduCommentAdapter extends RecyclerView.Adapter<EduCommentAdapter.EduCommentHolder> {

    private Context mContext;
    /**
     * Starts empty, so addData can append without a null check.
     */
    List<EduComment> commentList;
    EduCommentListener listener;
    private ImageUtil imageUtil;

    public EduCommentAdapter(Context context) {
        this.mContext = context;
        commentList = new ArrayList<>();
        imageUtil = new ImageUtil(mContext);
    }

    /**
     * isRefresh true drops the current rows, otherwise the page is appended; either way every row
     * is redrawn.
     */
    public void addData(boolean isRefresh, List<EduComment> newData) {
        if (isRefresh) {
            commentList = new ArrayList<>();
        }
        commentList.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    public EduCommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false);
        return new EduCommentHolder(view);
    }

    @Override
    public void onBindViewHolder(final EduCommentHolder holder, int position) {
        final EduComment eduComment = commentList.get(position);
        imageUtil.loadHeadImg(eduComment.getUserHeadImg(), holder.ivItemCommentHeader);
        holder.tvItemCommentUsername.setText(eduComment.getUserName());
        // The comment time is in seconds and TimeUtils turns it into a date string.
        holder.tvItemCommentTime.setText(TimeUtils.getDateFromSeconds(eduComment.getCommentTime()));
        holder.tvItemCommentLike.setText(eduComment.getCommentZan());
        // A recycled holder may still show the like of the comment it was bound to before.
        holder.tvItemCommentLike.setEnabled(true);
        holder.tvItemCommentLike.setTextColor(Color.parseColor("#888888"));
        holder.tvItemCommentLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment_unzan, 0, 0, 0);
        // A reply user id that is empty or "0" marks a plain comment, shown without a prefix.
        if (TextUtils.isEmpty(eduComment.getReplyUserId()) || TextUtils.equals(eduComment.getReplyUserId(), "0")) {
            holder.tvItemComment.setText(eduComment.getContent());
        } else {
            // Example: reply name "ab" and content "ok" give "@ab:ok", and the span from 0 to 3
            // colours "@ab" while the colon keeps the default colour.
            SpannableString ss = new SpannableString("@" + eduComment.getReplyUserName() + ":" + eduComment.getContent());
            ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ababab));
            if (!TextUtils.isEmpty(eduComment.getReplyUserName())) {
                ss.setSpan(fcs, 0, eduComment.getReplyUserName().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // With an empty reply name only the "@" is coloured.
                ss.setSpan(fcs, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.tvItemComment.setText(ss);
        }
        holder.tvItemCommentLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new count is the bound count plus one, parsed from its text, and it is shown
                // on the view only, not written back to the comment.
                int zan = Integer.parseInt(eduComment.getCommentZan()) + 1;
                holder.tvItemCommentLike.setText(String.valueOf(zan));
                // setCompoundDrawables draws nothing without bounds, so the drawable gets its
                // minimum size first.
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_comment_zan);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tvItemCommentLike.setCompoundDrawables(drawable, null, null, null);
                holder.tvItemCommentLike.setTextColor(ContextCompat.getColor(mContext, R.color.c347776));
                if (listener != null) {
                    listener.onZanClick(eduComment.getCommentId());
                    // The view is disabled only after a listener has been told, blocking a second
                    // like on this row until it is rebound.
                    holder.tvItemCommentLike.setEnabled(false);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A row tap passes the comment's eduId to the listener.
                    listener.onItemClick(eduComment.getEduId());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press passes the content, author id and comment id.
                if (listener != null) {
                    listener.onLongItemClick(eduComment.getContent(), eduComment.getCommentUserId(), eduComment.getCommentId());
                }
                // The long press is consumed, so no item click follows on release.
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns the list size; an empty list gives zero.
        return commentList != null && commentList.size() > 0 ? commentList.size() : 0;
    }

    /**
     * One listener receives all three kinds of events; without it, taps and long presses do
     * nothing.
     */
    public void setOnCommentClickListener(EduCommentListener listener) {
        this.listener = listener;
    }

    public interface EduCommentListener {
        void onItemClick(String eduId);

        void onLongItemClick(String comment, String commentUserId, String commentId);

        void onZanClick(String commentId);
    }

    class EduCommentHolder extends RecyclerView.ViewHolder {
        ImageView ivItemCommentHeader;
        TextView tvItemCommentUsername;
        TextView tvItemCommentTime;
        TextView tvItemComment;
        TextView tvItemCommentLike;
        TextView tvCommentMore;

        public EduCommentHolder(View itemView) {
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
