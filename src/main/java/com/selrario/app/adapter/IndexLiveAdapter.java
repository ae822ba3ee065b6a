/*
 * Binds a list of LiveInfo broadcasts into rows built from the shared view_video layout. Each row
 * shows a rounded cover image, title, start time, host, like count and a status label. The list is
 * replaced through setData or rebuilt or extended through addData, and each change is followed by
 * notifyDataSetChanged. Tapping a row opens the live detail page for status "5" and the recording
 * detail page for any other status. The last row's bottom margin is adjusted through
 * GridLayoutManager layout params, so the list must be laid out by a GridLayoutManager.
 */
package com.selrario.app.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrario.app.R;
import com.selrario.app.bean.LiveInfo;
import com.selrario.app.utils.ImageUtil;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.utils.PhoneUtils;
import com.selrario.app.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-直播适配器
 */
public class IndexLiveAdapter extends RecyclerView.Adapter<IndexLiveAdapter.IndexLiveHolder> {
    private List<LiveInfo> infoList;
    private Context mContext;
    private ImageUtil imageUtil;

    public IndexLiveAdapter(Context context) {
        mContext = context;
        imageUtil = new ImageUtil(mContext);
    }

    /**
     * Stores the caller's list by reference.
     */
    public void setData(List<LiveInfo> liveInfoList) {
        infoList = liveInfoList;
        notifyDataSetChanged();
    }

    public void addData(boolean isRefresh, List<LiveInfo> liveList) {
        // Unlike the course adapter, there is no null check here, so calling without refresh
        // before any list is set throws. A list must first come from setData or from a refresh
        // call.
        if (isRefresh){
            infoList = new ArrayList<>();
        }
        infoList.addAll(liveList);
        notifyDataSetChanged();
    }

    @Override
    public IndexLiveHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_video, parent, false);
        return new IndexLiveHolder(view);
    }

    @Override
    public void onBindViewHolder(IndexLiveHolder holder, int position) {
        final LiveInfo liveInfo = infoList.get(position);
        // The cover image gets corners rounded by 3dp and uses default_list as its placeholder.
        imageUtil.loadRound(liveInfo.getLiveImg(), holder.ivItemLivePic, PhoneUtils.dp2px(mContext, 3),
                R.drawable.default_list);
        holder.tvItemLiveTitle.setText(liveInfo.getLiveName());
        // The start time is given in seconds and is formatted as a date-time string.
        holder.tvItemLiveTime.setText(TimeUtils.secondsToDateTime(liveInfo.getLiveStartTime()));
        holder.tvItemLiveMan.setText(liveInfo.getLiveUserName());
        // The like count is passed as text. It has to be a String, because an int would be taken
        // as a resource id.
        holder.tvItemVideoLike.setText(liveInfo.getLiveZanNum());
        // Status codes: "5" is live, "2" is playback and "4" is booking. Each case sets both the
        // label text and its background; any other status clears both.
        switch (liveInfo.getLiveStatus()) {
            case "5":
                holder.tvItemLiveStatus.setText("直播");
                holder.tvItemLiveStatus.setBackgroundResource(R.drawable.shape_live_label_living);
                break;
            case "2":
                holder.tvItemLiveStatus.setText("回放");
                holder.tvItemLiveStatus.setBackgroundResource(R.drawable.shape_live_label_playback);
                break;
            case "4":
                holder.tvItemLiveStatus.setText("预约");
                holder.tvItemLiveStatus.setBackgroundResource(R.drawable.shape_live_label_order);
                break;
            default:
                holder.tvItemLiveStatus.setText("");
                holder.tvItemLiveStatus.setBackgroundResource(0);
                break;
        }
        // 直播列表详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status "5" counts as live. Playback, booking and unrecognised statuses all
                // open the recording detail page.
                if (TextUtils.equals(liveInfo.getLiveStatus(), "5")) {
                    PageCtrl.startLiveDetailActivity(mContext, liveInfo.getLiveId());
                } else {
                    PageCtrl.startLiveRecordDetailActivity(mContext, liveInfo.getLiveId());
                }
            }
        });

        // The cast requires the RecyclerView to use a GridLayoutManager. The last item gets a 10dp
        // bottom margin, every other one none (a recycled view may carry the last item's).
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        params.bottomMargin = position == infoList.size() - 1 ? PhoneUtils.dp2px(mContext, 10) : 0;
        holder.itemView.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list.
        return infoList != null && infoList.size() > 0 ? infoList.size() : 0;
    }

    class IndexLiveHolder extends RecyclerView.ViewHolder {
        // 直播图片
        ImageView ivItemLivePic;
        // 直播日期
        TextView tvItemLiveTime;
        // 直播标题
        TextView tvItemLiveTitle;
        // 主播昵称
        TextView tvItemLiveMan;
        // 直播状态[标签]
        TextView tvItemLiveStatus;
        // 直播点赞数
        TextView tvItemVideoLike;

        public IndexLiveHolder(View itemView) {
            super(itemView);
            ivItemLivePic = (ImageView) itemView.findViewById(R.id.iv_item_video_pic);
            tvItemLiveTime = (TextView) itemView.findViewById(R.id.tv_item_video_time);
            tvItemLiveStatus = (TextView) itemView.findViewById(R.id.tv_item_video_label);
            tvItemLiveTitle = (TextView) itemView.findViewById(R.id.tv_item_video_title);
            tvItemLiveMan = (TextView) itemView.findViewById(R.id.tv_item_video_name);
            tvItemVideoLike = (TextView) itemView.findViewById(R.id.tv_item_video_like);
        }
    }
}
