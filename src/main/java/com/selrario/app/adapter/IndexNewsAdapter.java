/*
 * Binds a list of NewsInfo articles into rows inflated from item_index_news. Each row shows a
 * cover image, title, view count, date and description, and tapping it opens the article's detail
 * page by its news id. The isHot flag, set at construction, decides whether each row also shows
 * its column name as a label. The list is replaced through setData or rebuilt or extended through
 * addData, and each change is followed by notifyDataSetChanged.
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
import com.selrario.app.bean.NewsInfo;
import com.selrario.app.utils.ImageUtil;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-资讯适配器
 */
public class IndexNewsAdapter extends RecyclerView.Adapter<IndexNewsAdapter.IndexNewsHolder> {
    /**
     * Package-private, unlike the other fields, so the list can be reached from classes in the
     * same package.
     */
    List<NewsInfo> infoList;
    private Context mContext;
    private ImageUtil imageUtil;
    /**
     * When true, every row shows its column-name label. When false, the label is hidden.
     */
    boolean isHot;

    public IndexNewsAdapter(Context context, boolean isHot) {
        mContext = context;
        this.isHot = isHot;
        imageUtil = new ImageUtil(mContext);
    }

    public void setData(List<NewsInfo> newsInfoList) {
        infoList = newsInfoList;
        notifyDataSetChanged();
    }

    /**
     * Without a refresh, the new items are appended to the current list, which must already be
     * set, since there is no null check.
     */
    public void addData(boolean isRefresh, List<NewsInfo> newsInfoList) {
        if (isRefresh) {
            infoList = new ArrayList<>();
        }
        infoList.addAll(newsInfoList);
        notifyDataSetChanged();
    }

    @Override
    public IndexNewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_index_news, parent, false);
        return new IndexNewsHolder(view);
    }

    @Override
    public void onBindViewHolder(final IndexNewsHolder holder, int position) {
        final NewsInfo newsInfo = infoList.get(position);
        // 新闻标签
        if (isHot) {
            holder.tvIndexLabel.setVisibility(View.VISIBLE);
            holder.tvIndexLabel.setText(newsInfo.getColumnName());
        } else {
            holder.tvIndexLabel.setVisibility(View.GONE);
        }
        imageUtil.load(newsInfo.getNewsImg(), holder.ivItemNewsPic, R.drawable.default_list);
        holder.tvItemNewsTitle.setText(newsInfo.getNewsName());
        holder.tvItemNewsBrowse.setText(newsInfo.getNhit());
        // The news time is given in seconds and is shown as a date only.
        holder.tvItemNewsTime.setText(TimeUtils.getDateFromSeconds(newsInfo.getNtime()));
        holder.tvItemNewsDesc.setText(newsInfo.getDescription());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转至新闻详情
                PageCtrl.startNewsDetailActivity(mContext, newsInfo.getNewsId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list.
        return infoList != null && infoList.size() > 0 ? infoList.size() : 0;
    }

    class IndexNewsHolder extends RecyclerView.ViewHolder {
        // 新闻封面
        ImageView ivItemNewsPic;
        // 新闻标签
        TextView tvIndexLabel;
        // 新闻标题
        TextView tvItemNewsTitle;
        // 新闻浏览量
        TextView tvItemNewsBrowse;
        // 新闻时间
        TextView tvItemNewsTime;
        // 新闻描述
        TextView tvItemNewsDesc;

        public IndexNewsHolder(View itemView) {
            super(itemView);
            ivItemNewsPic = (ImageView) itemView.findViewById(R.id.iv_item_news_pic);
            tvIndexLabel = (TextView) itemView.findViewById(R.id.tv_index_label);
            tvItemNewsDesc = (TextView) itemView.findViewById(R.id.tv_item_news_desc);
            tvItemNewsTitle = (TextView) itemView.findViewById(R.id.tv_item_news_title);
            tvItemNewsBrowse = (TextView) itemView.findViewById(R.id.tv_item_news_browse);
            tvItemNewsTime = (TextView) itemView.findViewById(R.id.tv_item_news_time);
        }
    }
}
