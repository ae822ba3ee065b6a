/*
 * Lists replies addressed to the current user; each row shows the replier's avatar and name, the
 * reply text, a bracketed type label, a title and the reply date. A row tap opens a detail screen
 * through PageCtrl, chosen by the reply's type code. Rows come only from addData; before its first
 * call the list is null and the adapter reports no rows.
 */
package com.selrario.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrario.app.R;
import com.selrario.app.bean.MineReply;
import com.selrario.app.utils.ImageUtil;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MineReplyAdapter extends RecyclerView.Adapter<MineReplyAdapter.MineReplyHolder> {

    private List<MineReply> replyList;
    private ImageUtil imageUtil;
    private Context context;

    public MineReplyAdapter(Context context) {
        this.context = context;
        imageUtil = new ImageUtil(context);
    }

    /**
     * A refresh starts a new list; otherwise newData is appended after the current rows. The list
     * exists only after a refresh, so the first call must pass isRefresh true.
     */
    public void addData(boolean isRefresh, List<MineReply> newData) {
        if (isRefresh) {
            replyList = new ArrayList<MineReply>();
        }
        replyList.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    public MineReplyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_reply, parent, false);
        return new MineReplyHolder(view);
    }

    @Override
    public void onBindViewHolder(MineReplyHolder holder, int position) {
        final MineReply mineReply = replyList.get(position);
        imageUtil.loadHeadImg(mineReply.getReplyImg(), holder.ivReplyHeader);
        holder.tvReplyName.setText(mineReply.getReplyUserName());
        holder.tvReplyDesc.setText(mineReply.getReplyContent());
        // The type name is wrapped in square brackets, so "Video" shows as "[Video]".
        holder.tvReplyLabel.setText("[" + mineReply.getTypeName() + "]");
        holder.tvReplyTitle.setText(mineReply.getTitleName());
        holder.tvReplyDate.setText(TimeUtils.getDateFromSeconds(mineReply.getReplyTime()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types "1" and "2" open their screen by tab id, "3" and "4" by reply id; any
                // other code leaves the tap without effect.
                switch (mineReply.getType()) {
                    case "1":
                        //新闻
                        PageCtrl.startNewsDetailActivity(context, mineReply.getTabId());

                        break;
                    case "2":
                        //视听盛宴
                        PageCtrl.startVodDetailActivity(context, mineReply.getTabId());

                        break;
                    case "3":
                        //课程直播
                        PageCtrl.startLiveRecordDetailActivity(context, mineReply.getReplyId());

                        break;
                    case "4":
                        //艺博视点
                        PageCtrl.startEducationDetailActivity(context, mineReply.getReplyId());
                        break;
                    default:
                        //do nothing
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero while the list is still null, before the first addData.
        return replyList != null ? replyList.size() : 0;
    }

    class MineReplyHolder extends RecyclerView.ViewHolder {
        ImageView ivReplyHeader;
        TextView tvReplyName;
        TextView tvReplyDesc;
        TextView tvReplyDate;
        TextView tvReplyLabel;
        TextView tvReplyTitle;

        public MineReplyHolder(View itemView) {
            super(itemView);
            ivReplyHeader = itemView.findViewById(R.id.iv_reply_header);
            tvReplyName = itemView.findViewById(R.id.tv_reply_name);
            tvReplyDesc = itemView.findViewById(R.id.tv_reply_desc);
            tvReplyDate = itemView.findViewById(R.id.tv_reply_date);
            tvReplyLabel = itemView.findViewById(R.id.tv_reply_label);
            tvReplyTitle = itemView.findViewById(R.id.tv_reply_title);
        }
    }
}
