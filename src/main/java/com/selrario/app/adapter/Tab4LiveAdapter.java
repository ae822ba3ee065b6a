/*
 * Shows a fixed number of video rows, set by count at construction. Each row binds the same title
 * text, a SpannableString built from a literal. In non-live mode, each row also hides its time and
 * label views.
 */
package com.selrario.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrario.app.R;
import com.selrario.app.utils.ImageUtil;

public class Tab4LiveAdapter extends RecyclerView.Adapter<Tab4LiveAdapter.Tab4LiveHolder> {

    private Context context;
    private ImageUtil mImageUtil;
    private int count;
    /**
     * Assigned only in the constructor, so every row of one adapter takes the same branch.
     */
    private boolean isLive;

    public Tab4LiveAdapter(Context context,int count,boolean isLive) {
        this.context = context;
        this.count = count;
        mImageUtil = new ImageUtil(context);
        this.isLive = isLive;
    }

    @Override
    public Tab4LiveHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_live,parent,false);
        return new Tab4LiveHolder(view);
    }

    @Override
    public void onBindViewHolder(Tab4LiveHolder holder, int position) {
        SpannableString ss = new SpannableString("[教育]最大的功力打进去，用最大的勇气打出来。");
        holder.tvItemVideoTitle.setText(ss);
        // The views are never set back to VISIBLE. Because isLive does not change after
        // construction, no recycled row ever needs them shown again.
        if(!isLive){
            holder.tvItemVideoTime.setVisibility(View.GONE);
            holder.tvItemVideoLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The row count passed to the constructor. Nothing here changes it, and binding does not
        // depend on any data list.
        return count;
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
