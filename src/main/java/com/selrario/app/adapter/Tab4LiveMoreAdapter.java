/*
 * One adapter serves either live items or on-demand videos, chosen by isLive when it is
 * constructed. setData stores only the list that matches that mode, and getItemCount and
 * onBindViewHolder read only that list. On-demand rows hide the time and label views, which only
 * live rows fill.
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
import com.selrario.app.bean.LiveInfo;
import com.selrario.app.bean.VodInfo;
import com.selrario.app.utils.ImageUtil;
import com.selrario.app.utils.PhoneUtils;
import com.selrario.app.utils.TimeUtils;

import java.util.List;

public class Tab4LiveMoreAdapter extends RecyclerView.Adapter<Tab4LiveMoreAdapter.Tab4LiveHolder> {

    private Context context;
    private ImageUtil mImageUtil;
    /**
     * Set only in the constructor. It decides which list is stored, counted and bound.
     */
    private boolean isLive;
    private List<LiveInfo> infoList;
    private List<VodInfo> vodInfoList;

    public Tab4LiveMoreAdapter(Context context,boolean isLive) {
        this.context = context;
        this.isLive = isLive;
        mImageUtil = new ImageUtil(context);
    }

    /**
     * The argument for the other mode is ignored. For example, with isLive false,
     * setData(liveList, vodList) keeps only vodList, and infoList stays null.
     */
    public void setData(List<LiveInfo> live,List<VodInfo> vod){
        if(isLive){
            this.infoList = live;
        }else {
            this.vodInfoList = vod;
        }
        notifyDataSetChanged();
    }

    @Override
    public Tab4LiveHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_live_more, parent, false);
        return new Tab4LiveHolder(view);
    }

    @Override
    public void onBindViewHolder(Tab4LiveHolder holder, int position) {
        if(isLive){
            LiveInfo liveInfo = infoList.get(position);
            // The corner radius of 5dp is converted to pixels before loading.
            mImageUtil.loadRound(liveInfo.getLiveImg(), holder.ivItemVideoPic, PhoneUtils.dp2px(context,5));
            holder.tvItemVideoName.setText(liveInfo.getLiveUserName());
            holder.tvItemVideoLike.setText(liveInfo.getLiveZanNum());
            holder.tvItemVideoTime.setText(TimeUtils.secondsToDateTime(liveInfo.getLiveStartTime()));
            holder.tvItemVideoTitle.setText(liveInfo.getLiveName());
            // Only statuses "5", "2" and "4" set the label text; other values clear it.
            // A null status throws in the switch.
            switch (liveInfo.getLiveStatus()){
                case "5": //直播
                    holder.tvItemVideoLabel.setText(context.getString(R.string.live));
                    break;
                case "2": //回放
                    holder.tvItemVideoLabel.setText(context.getString(R.string.playback));
                    break;
                case "4": //预约
                    holder.tvItemVideoLabel.setText(context.getString(R.string.live_order));
                    break;
                default:
                    holder.tvItemVideoLabel.setText("");
                    break;
            }
        }else {
            // On-demand rows use loadVideoPic without a radius, and they set no time or label
            // text.
            VodInfo vodInfo = vodInfoList.get(position);
            mImageUtil.loadVideoPic(vodInfo.getVodImg(), holder.ivItemVideoPic);
            holder.tvItemVideoName.setText(vodInfo.getVodUserName());
            holder.tvItemVideoLike.setText(vodInfo.getVodZanNum());
            holder.tvItemVideoTitle.setText(vodInfo.getVodName());
        }
        // Since isLive never changes, every row of an on-demand adapter hides these views, and
        // none needs them restored to VISIBLE.
        if(!isLive){
            holder.tvItemVideoTime.setVisibility(View.GONE);
            holder.tvItemVideoLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the list for the current mode. The result is 0 when that list is null or
        // empty, so binding never reads a null list.
        if(isLive){
            if(infoList != null && infoList.size() > 0){
                return infoList.size();
            }
        }else {
            if(vodInfoList != null && vodInfoList.size() > 0){
                return vodInfoList.size();
            }
        }
        return 0;
    }

    class Tab4LiveHolder extends RecyclerView.ViewHolder{
        ImageView ivItemVideoPic;
        TextView tvItemVideoTime;
        TextView tvItemVideoLabel;
        TextView tvItemVideoName;
        TextView tvItemVideoLike;
        TextView tvItemVideoTitle;

        public Tab4LiveHolder(View itemView) {
            super(itemView);
            ivItemVideoPic = (ImageView) itemView.findViewById(R.id.iv_item_video_pic);
            tvItemVideoTime = (TextView) itemView.findViewById(R.id.tv_item_video_time);
            tvItemVideoLabel = (TextView) itemView.findViewById(R.id.tv_item_video_label);
            tvItemVideoName = (TextView) itemView.findViewById(R.id.tv_item_video_name);
            tvItemVideoLike = (TextView) itemView.findViewById(R.id.tv_item_video_like);
            tvItemVideoTitle = (TextView) itemView.findViewById(R.id.tv_item_video_title);
        }
    }

}
