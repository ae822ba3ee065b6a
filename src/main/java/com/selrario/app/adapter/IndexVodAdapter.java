/*
 * Binds a list of VodInfo on-demand videos into rows of the view_video layout, which the live
 * adapter also uses. The rows fill in the cover, author, a title with a greyed "[column]" prefix
 * and the like count, and hide the time and status label that this list does not use. The list is
 * replaced through setData or rebuilt or extended through addData. Tapping a row opens the video's
 * detail page by its vod id. As in the live list, the last row's 10dp bottom margin requires a
 * GridLayoutManager.
 */
package com.selrario.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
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
import com.selrario.app.bean.VodInfo;
import com.selrario.app.utils.ImageUtil;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-点播视频适配器
 */
public class IndexVodAdapter extends RecyclerView.Adapter<IndexVodAdapter.IndexVodHolder> {
    private List<VodInfo> infoList;
    private Context mContext;
    private ImageUtil imageUtil;

    public IndexVodAdapter(Context context) {
        mContext = context;
        imageUtil = new ImageUtil(mContext);
    }

    public void setData(List<VodInfo> vodInfoList) {
        infoList = vodInfoList;
        notifyDataSetChanged();
    }

    /**
     * Without a refresh, the new items are appended to the current list, which must already be
     * set, since there is no null check.
     */
    public void addData(boolean isRefresh, List<VodInfo> vodInfoList) {
        if (isRefresh) {
            infoList = new ArrayList<>();
        }
        infoList.addAll(vodInfoList);
        notifyDataSetChanged();
    }

    @Override
    public IndexVodHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_video, parent, false);
        return new IndexVodHolder(view);
    }

    @Override
    public void onBindViewHolder(IndexVodHolder holder, int position) {
        final VodInfo vodInfo = infoList.get(position);
        // The cover image gets corners rounded by 3dp, with default_list as its placeholder.
        imageUtil.loadRound(vodInfo.getVodImg(), holder.ivItemVodPic, PhoneUtils.dp2px(mContext, 3),
                R.drawable.default_list);
        holder.tvItemVodAuthor.setText(vodInfo.getVodUserName());
        // The title is built as "[column]", two tab characters, then the video name, so the prefix
        // always starts at index 0.
        String title = "[" + vodInfo.getVodColumnName() + "]" + "\t\t" + vodInfo.getVodName();
        SpannableString ss = new SpannableString(title);
        ForegroundColorSpan fsc = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.aeaeae));
        // title为该标签所要显示的文本内容
        //[]字符长度加2
        if (!TextUtils.isEmpty(vodInfo.getVodColumnName())) {
            // The grey span covers the column name plus its two brackets. For example, "Math" (4
            // characters) gives the range 0 to 6, which is exactly "[Math]". With no column name,
            // the built title is skipped and only the name is shown.
            ss.setSpan(fsc, 0, vodInfo.getVodColumnName().length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvItemVodTitle.setText(ss);
        } else {
            holder.tvItemVodTitle.setText(vodInfo.getVodName());
        }
        // These views from the shared layout are always hidden for on-demand videos.
        holder.tvItemVideoLabel.setVisibility(View.GONE);
        holder.tvItemVodTime.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转至Vod详情
                PageCtrl.startVodDetailActivity(mContext, vodInfo.getVodId());
            }
        });
        // The like count is passed as text. It has to be a String, because an int would be taken
        // as a resource id.
        holder.tvItemVideoLike.setText(vodInfo.getVodZanNum());

        // The cast requires a GridLayoutManager on the RecyclerView. The last item gets a 10dp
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

    class IndexVodHolder extends RecyclerView.ViewHolder {
        // 视频图片
        ImageView ivItemVodPic;
        // 视频作者
        TextView tvItemVodAuthor;
        // 视频标题
        TextView tvItemVodTitle;
        // 视频时间
        TextView tvItemVodTime;
        // 视频标签
        TextView tvItemVideoLabel;
        // 视频点赞数
        TextView tvItemVideoLike;

        public IndexVodHolder(View itemView) {
            super(itemView);
            ivItemVodPic = (ImageView) itemView.findViewById(R.id.iv_item_video_pic);
            tvItemVodTitle = (TextView) itemView.findViewById(R.id.tv_item_video_title);
            tvItemVodAuthor = (TextView) itemView.findViewById(R.id.tv_item_video_name);
            tvItemVodTime = (TextView) itemView.findViewById(R.id.tv_item_video_time);
            tvItemVideoLabel = (TextView) itemView.findViewById(R.id.tv_item_video_label);
            tvItemVideoLike = (TextView) itemView.findViewById(R.id.tv_item_video_like);
        }
    }
}
