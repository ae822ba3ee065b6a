/*
 * Feeds a grid whose first row is a banner, followed by one row per live item. Banner data and
 * live items arrive through separate setters, and each setter triggers a full refresh. Binding
 * shifts the item index by one to make room for the banner. Tapping an item reports its status and
 * id to the optional listener.
 */
package com.selrario.app.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrario.app.R;
import com.selrario.app.bean.BannerInfo;
import com.selrario.app.bean.LiveInfo;
import com.selrario.app.utils.BannerUtil;
import com.selrario.app.utils.ImageUtil;
import com.selrario.app.utils.PhoneUtils;
import com.selrario.app.utils.TimeUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class Tab4FristLiveAdapter extends RecyclerView.Adapter<Tab4FristLiveAdapter.Tab4FristLiveHolder> {

    /**
     * View-type codes returned by getItemViewType. Only position 0 is a BANNER; every other
     * position is an ITEM.
     */
    private final int ITEM = 1;
    private final int BANNER = 2;
    private Context mContext;
    private List<LiveInfo> liveList;
    private ImageUtil imageUtil;
    /**
     * Null until setBannerInfo is called, and passed as-is to BannerUtil.setBanner.
     */
    private List<BannerInfo> bannerList;
    FristLiveItemListener listener;

    public Tab4FristLiveAdapter(Context context) {
        this.mContext = context;
        imageUtil = new ImageUtil(context);
        liveList = new ArrayList<>();
    }

    public void setBannerInfo(List<BannerInfo> bannerInfos){
        bannerList = bannerInfos;
        notifyDataSetChanged();
    }

    /**
     * When isFresh is true, the list is replaced before adding the new items; otherwise the items
     * are appended. For example, 8 items plus setItemInfo(false, 8 more) gives 16 items and 17
     * rows.
     */
    public void setItemInfo(boolean isFresh,List<LiveInfo> liveList){
        if(isFresh){
            this.liveList = new ArrayList<>();
        }
        this.liveList.addAll(liveList);
        notifyDataSetChanged();
    }

    @Override
    public Tab4FristLiveHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Both view types build the same holder class. In the holder, fields whose ids are missing
        // from the inflated layout stay null, and onBindViewHolder only touches the fields that
        // belong to the row's type.
        if(viewType == BANNER){
            view = LayoutInflater.from(mContext).inflate(R.layout.banner_default,parent,false);
        }else {
            view = LayoutInflater.from(mContext).inflate(R.layout.view_video,parent,false);
        }

        return new Tab4FristLiveHolder(view);
    }

    @Override
    public void onBindViewHolder(final Tab4FristLiveHolder holder, int position) {
        int type = getItemViewType(position);
        if(type == BANNER){
            BannerUtil.setBanner(mContext,bannerList,holder.indexBanner,holder.tvIndexBannerLabel);
        }else {
            // Position 0 is the banner, so the index moves back by one. For example, position 3
            // shows liveList.get(2).
            final LiveInfo liveInfo = liveList.get(position-1);
            holder.tvItemVideoTitle.setText(liveInfo.getLiveName());
            holder.tvItemVideoName.setText(liveInfo.getLiveUserName());
            // The corner radius of 3dp is converted to pixels first, and R.drawable.default_list
            // is passed to loadRound with it.
            imageUtil.loadRound(liveInfo.getLiveImg(),holder.ivItemVideoPic, PhoneUtils.dp2px(mContext,3), R.drawable.default_list);
            holder.tvItemVideoTime.setText(TimeUtils.secondsToDateTime(liveInfo.getLiveStartTime()));
            holder.tvItemVideoLike.setText(liveInfo.getLiveZanNum());
            // Only statuses "5", "2" and "4" set the label; any other status clears it.
            // A null status throws in the switch.
            switch (liveInfo.getLiveStatus()){
                case "5": //直播
                    holder.tvItemVideoLabel.setText("直播");
                    holder.tvItemVideoLabel.setBackgroundResource(R.drawable.shape_live_label_living);
                    break;
                case "2": //回放
                    holder.tvItemVideoLabel.setText("回放");
                    holder.tvItemVideoLabel.setBackgroundResource(R.drawable.shape_live_label_playback);
                    break;
                case "4": //预约
                    holder.tvItemVideoLabel.setText("预约");
                    holder.tvItemVideoLabel.setBackgroundResource(R.drawable.shape_live_label_order);
                    break;
                default:
                    holder.tvItemVideoLabel.setText("");
                    holder.tvItemVideoLabel.setBackgroundResource(0);
                    break;
            }

            // The listener captures this row's liveInfo, so a recycled view reports its current
            // item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null)
                        listener.onLiveItemClick(liveInfo.getLiveStatus(),liveInfo.getLiveId());

                }
            });
        }
        // With size+1 rows the last row is at position == size, e.g. 5 items give positions 0..5
        // and row 5 gets the 10dp bottom margin. The size check keeps the lone banner from getting
        // it when there are no items; every other row gets none. The cast requires a
        // GridLayoutManager.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        params.bottomMargin = liveList.size() != 0 && position == liveList.size() ? PhoneUtils.dp2px(mContext,10) : 0;
        holder.itemView.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        // liveList is created in the constructor and only ever replaced with new lists, so the
        // count is always size+1. The banner row is always present, even when there are no items.
        return liveList != null ? liveList.size()+1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? BANNER : ITEM;
    }

    class Tab4FristLiveHolder extends RecyclerView.ViewHolder{
        ImageView ivItemVideoPic;
        TextView tvItemVideoTime;
        TextView tvItemVideoLabel;
        TextView tvItemVideoName;
        TextView tvItemVideoLike;
        TextView tvItemVideoTitle;
        Banner indexBanner;
        TextView tvIndexBannerLabel;

        public Tab4FristLiveHolder(View itemView) {
            super(itemView);
            indexBanner = (Banner) itemView.findViewById(R.id.index_banner);
            tvIndexBannerLabel = (TextView) itemView.findViewById(R.id.tv_index_banner_label);
            ivItemVideoPic = (ImageView) itemView.findViewById(R.id.iv_item_video_pic);
            tvItemVideoTime = (TextView) itemView.findViewById(R.id.tv_item_video_time);
            tvItemVideoLabel = (TextView) itemView.findViewById(R.id.tv_item_video_label);
            tvItemVideoName = (TextView) itemView.findViewById(R.id.tv_item_video_name);
            tvItemVideoLike = (TextView) itemView.findViewById(R.id.tv_item_video_like);
            tvItemVideoTitle = (TextView) itemView.findViewById(R.id.tv_item_video_title);
        }
    }

    //监听
    public void setOnLiveItemClickListener(FristLiveItemListener liveItemClickListener){
        listener = liveItemClickListener;
    }

    public interface FristLiveItemListener{
        public void onLiveItemClick(String status,String id);
    }
}
