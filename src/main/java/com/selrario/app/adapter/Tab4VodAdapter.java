/*
 * Shows video-on-demand entries as grid cards in a RecyclerView, binding each VodInfo to a
 * view_video item with a rounded thumbnail, a title, the uploader name and the like count. Data
 * comes in through setData or addData, and both redraw the whole list with notifyDataSetChanged.
 * Tapping a card opens the detail screen for that entry's id through PageCtrl. The
 * layout-parameter cast during binding requires a GridLayoutManager.
 */
package com.selrario.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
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
import com.selrario.app.bean.VodInfo;
import com.selrario.app.utils.ImageUtil;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

public class Tab4VodAdapter extends RecyclerView.Adapter<Tab4VodAdapter.Tab4VodHolder> {

    private Context context;
    /**
     * setData keeps the caller's list itself rather than a copy, so a later addData without
     * refresh appends into that same list.
     */
    private List<VodInfo> infoList;
    private ImageUtil mImageUtil;

    public Tab4VodAdapter(Context context) {
        this.context = context;
        infoList = new ArrayList<>();
        mImageUtil = new ImageUtil(context);
    }

    /**
     * Passing null is tolerated by getItemCount, which then reports zero items.
     */
    public void setData(List<VodInfo> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * With isRefresh the old items are dropped by swapping in a fresh list before appending;
     * otherwise the new page is added after the current items.
     */
    public void addData(boolean isRefresh, List<VodInfo> newData) {
        if (isRefresh) {
            infoList = new ArrayList<>();
        }

        infoList.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    public Tab4VodHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_video, parent, false);
        return new Tab4VodHolder(view);
    }

    @Override
    public void onBindViewHolder(Tab4VodHolder holder, int position) {
        final VodInfo vodInfo = infoList.get(position);
        // Corner radius is 5dp converted to pixels for the device, and default_list is the
        // placeholder image.
        mImageUtil.loadRound(vodInfo.getVodImg(), holder.ivItemVideoPic, PhoneUtils.dp2px(context, 5.0F), R.drawable.default_list);

        // The column name goes in brackets before two tab characters, e.g. column "Art" and name
        // "Sun" give "[Art]\t\tSun".
        String title = "[" + vodInfo.getVodColumnName() + "]" + "\t\t" + vodInfo.getVodName();
        SpannableString spannableString = new SpannableString(title);
        ForegroundColorSpan fsc = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.aeaeae));

        if (!TextUtils.isEmpty(vodInfo.getVodColumnName())) {
            // The span end is the column length plus 2 for the brackets, so in "[Art]\t\tSun"
            // characters 0 to 5, i.e. "[Art]", are greyed and the name keeps its normal colour.
            spannableString.setSpan(fsc, 0, (vodInfo.getVodColumnName().length() + 2), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvItemVideoTitle.setText(spannableString);
        } else {
            // With no column name (null or empty) only the video name is shown, so no empty "[]"
            // prefix appears.
            holder.tvItemVideoTitle.setText(vodInfo.getVodName());
        }

        holder.tvItemVideoName.setText(vodInfo.getVodUserName());
        holder.tvItemVideoLike.setText(vodInfo.getVodZanNum());
        // Time and label views are hidden on every bind because this list never fills them.
        holder.tvItemVideoTime.setVisibility(View.GONE);
        holder.tvItemVideoLabel.setVisibility(View.GONE);

        // Only the last item gets the extra 10dp bottom margin; the others are reset to none. The
        // cast assumes the RecyclerView is laid out by a GridLayoutManager.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        params.bottomMargin = position == infoList.size() - 1 ? PhoneUtils.dp2px(context, 10.0F) : 0;
        holder.itemView.setLayoutParams(params);

        // The listener captures the final vodInfo of this bind, and each rebind replaces it, so a
        // recycled view always opens the entry it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageCtrl.startVodDetailActivity(context, vodInfo.getVodId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return infoList != null ? infoList.size() : 0;
    }

    /**
     * Looks up the card's child views once per inflated view so binding does no findViewById
     * calls.
     */
    class Tab4VodHolder extends RecyclerView.ViewHolder {

        ImageView ivItemVideoPic;
        TextView tvItemVideoTime, tvItemVideoLabel, tvItemVideoName, tvItemVideoLike, tvItemVideoTitle;

        public Tab4VodHolder(View itemView) {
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
