/*
 * Binds a list of EduInfo courses into RecyclerView rows inflated from item_index_class, and opens
 * a course's detail page by its education id when its row is tapped. The list is either replaced
 * by reference through setData or rebuilt or extended through addData, and each change is followed
 * by a full notifyDataSetChanged. The isHot flag, fixed at construction, decides two layout
 * differences. In hot mode the category view shows on the first row only. In the other mode the
 * last row gets 10dp of bottom padding.
 */
package com.selrario.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrario.app.R;
import com.selrario.app.bean.EduInfo;
import com.selrario.app.utils.ImageUtil;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页——教育（精品课程或热门教育）适配器
 */
public class IndexClassAdapter extends RecyclerView.Adapter<IndexClassAdapter.IndexClassHolder> {
    private List<EduInfo> infoList;
    private Context mContext;
    private ImageUtil imageUtil;
    /**
     * When true, the first row shows the category view and the last row gets no extra padding.
     * When false, the reverse holds.
     */
    private boolean isHot;

    public IndexClassAdapter(Context context, boolean isHot) {
        mContext = context;
        this.isHot = isHot;
        imageUtil = new ImageUtil(mContext);
    }

    /**
     * Keeps the caller's list object itself, so later addData calls without refresh append into
     * that same list.
     */
    public void setData(List<EduInfo> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    public void addData(boolean isRefresh, List<EduInfo> newData) {
        // A fresh list is made on refresh or when nothing was set yet. Otherwise the new items are
        // appended after the existing ones, for paging.
        if (infoList == null || isRefresh) {
            infoList = new ArrayList<>();
        }
        infoList.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    public IndexClassHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_index_class, parent, false);
        return new IndexClassHolder(view);
    }

    @Override
    public void onBindViewHolder(IndexClassHolder holder, int position) {
        final EduInfo info = infoList.get(position);
        // 图像设置
        imageUtil.loadHeadImg(info.getFamousHead(), holder.ivClassHeader);

        // 名师介绍
        holder.tvClassAuthorName.setText(info.getFamousName());
        holder.tvClassAuthorDesc.setText(info.getFamousDesc());
        holder.tvClassNum.setText(mContext.getString(R.string.class_num, info.getClassNum()));

        // 课程名称
        holder.tvItemClassTitle.setText(info.getName());
        holder.tvItemClassDesc.setText(info.getDescription());
        holder.tvItemClassStudy.setText(mContext.getString(R.string.study, info.getHitNum()));
        holder.tvItemClassLabel.setText(info.getColumnName());

        // 课程价格
        if (TextUtils.isEmpty(info.getPrice()) || TextUtils.equals(info.getPrice(), "0")) {
            holder.tvItemClassCost.setText(mContext.getString(R.string.free));
        } else {
            holder.tvItemClassCost.setText(mContext.getString(R.string.edu_pay, info.getPrice()));
        }

        // 最后一组底边间隔
        if (position == infoList.size() - 1 && !isHot) {
            holder.itemView.setPadding(0, 0, 0, PhoneUtils.dp2px(mContext, 10));
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }

        // 课程分类
        // 精品课程不需要分类,热门教育需要
        if (position == 0 && isHot) {
            holder.viewClass.setVisibility(View.VISIBLE);
        } else {
            holder.viewClass.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到教育详情页
                PageCtrl.startEducationDetailActivity(mContext, info.getEducationId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so binding is never asked for before data arrives.
        return infoList != null && infoList.size() > 0 ? infoList.size() : 0;
    }

    class IndexClassHolder extends RecyclerView.ViewHolder {
        // 名师图像
        ImageView ivClassHeader;
        // 名师名称
        TextView tvClassAuthorName;
        // 名师简介
        TextView tvClassAuthorDesc;
        // 课程章节数
        TextView tvClassNum;
        // 课程名称
        TextView tvItemClassTitle;
        // 课程描述
        TextView tvItemClassDesc;
        // 课程价格
        TextView tvItemClassCost;
        // 课程浏览量
        TextView tvItemClassStudy;
        // 课程标签
        TextView tvItemClassLabel;
        // 课程分类
        View viewClass;

        public IndexClassHolder(View itemView) {
            super(itemView);
            tvItemClassTitle = (TextView) itemView.findViewById(R.id.tv_item_class_title);
            tvItemClassCost = (TextView) itemView.findViewById(R.id.tv_item_class_cost);
            tvItemClassDesc = (TextView) itemView.findViewById(R.id.tv_item_class_desc);
            tvItemClassStudy = (TextView) itemView.findViewById(R.id.tv_item_class_study);
            tvItemClassLabel = (TextView) itemView.findViewById(R.id.tv_item_class_label);
            ivClassHeader = (ImageView) itemView.findViewById(R.id.iv_class_header);
            tvClassAuthorName = (TextView) itemView.findViewById(R.id.tv_class_author_name);
            tvClassAuthorDesc = (TextView) itemView.findViewById(R.id.tv_class_author_desc);
            tvClassNum = (TextView) itemView.findViewById(R.id.tv_class_num);
            viewClass = itemView.findViewById(R.id.view_class);
        }
    }
}
