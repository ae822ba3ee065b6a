/*
 * Feeds one page of a paged grid from a list that several pages can share. The page number
 * curIndex and the page size pageSize choose which slice of the list this adapter shows. Every
 * local grid position p maps to list index curIndex * pageSize + p in getItem, getItemId and
 * getView alike.
 */
package com.selrario.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrario.app.R;
import com.selrario.app.bean.IndexRecommend;
import com.selrario.app.utils.ImageUtil;

import java.util.List;

/**
 * 首页gridview网格适配器
 */
public class IndexGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private ImageUtil imageUtil;
    private List<IndexRecommend> infoList;
    private int curIndex;
    private int pageSize;

    public IndexGridViewAdapter(Context context, List<IndexRecommend> list, int curIndex, int pageSize) {
        mContext = context;
        infoList = list;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
        imageUtil = new ImageUtil(mContext);
    }

    @Override
    public int getCount() {
        // A full page is shown when more items exist past this page's end, otherwise only the
        // remainder. For example, with 10 items and pageSize 8, page 0 holds 8 cells and page 1
        // holds 10 - 8 = 2.
        return infoList.size() > (curIndex + 1) * pageSize ? pageSize : infoList.size() - curIndex * pageSize;
    }

    @Override
    public Object getItem(int position) {
        return infoList.get(curIndex * pageSize + position);
    }

    @Override
    public long getItemId(int position) {
        return curIndex * pageSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveTabViewHolder holder;
        // New cells inflate the layout and keep their looked-up views in the tag. Reused cells
        // read them back from the tag instead of searching again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_grid_layout, parent, false);
            holder = new LiveTabViewHolder();
            holder.tvItemGrid = (TextView) convertView.findViewById(R.id.tv_grid);
            holder.ivGrid = (ImageView) convertView.findViewById(R.id.iv_grid);
            convertView.setTag(holder);
        } else {
            holder = (LiveTabViewHolder) convertView.getTag();
        }
        // Converts the cell position into an index in the shared list. For example, cell 1 on page
        // 1 with pageSize 8 reads item 9.
        int pos = (position + curIndex * pageSize);
        holder.tvItemGrid.setText(infoList.get(pos).getRecommendName());
        imageUtil.load(infoList.get(pos).getRecommentImg(), holder.ivGrid);
        return convertView;
    }

    class LiveTabViewHolder {
        ImageView ivGrid;
        TextView tvItemGrid;
    }
}
