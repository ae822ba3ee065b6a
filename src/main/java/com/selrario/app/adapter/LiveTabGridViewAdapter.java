/*
 * Feeds one page of a paged tab grid: curIndex picks the page and pageSize its length, and each
 * cell position maps to list index curIndex * pageSize + position. Each cell shows the tab's name
 * and image, reusing views through a holder kept in the view tag.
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
import com.selrario.app.bean.TabInfo;
import com.selrario.app.utils.ImageUtil;

import java.util.List;

public class LiveTabGridViewAdapter extends BaseAdapter {

    private List<TabInfo> infoList;

    private int curIndex;
    private int pageSize; //每页显示的最大的数量
    private ImageUtil imageUtil;

    private Context mContext;

    public LiveTabGridViewAdapter(Context context, List<TabInfo> list, int curIndex, int pageSize) {
        mContext = context;
        infoList = list;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
        imageUtil = new ImageUtil(mContext);
    }

    @Override
    public int getCount() {
        // Full pages report pageSize and the last page the remainder: with 10 tabs and pageSize 8,
        // page 0 has 8 cells and page 1 has 10 - 8 = 2. Exactly 16 tabs give page 1 the remainder
        // 8 through the second branch.
        return infoList.size() > ((curIndex + 1) * pageSize) ? pageSize : (infoList.size() - curIndex * pageSize);
    }

    @Override
    public Object getItem(int position) {
        return infoList.get(curIndex * pageSize + position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the absolute list index, so it differs across pages.
        return curIndex * pageSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveTabViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_grid_layout, parent, false);
            viewHolder = new LiveTabViewHolder();
            viewHolder.tvItemGrid = (TextView) convertView.findViewById(com.selrario.app.R.id.tv_grid);
            viewHolder.ivGrid = (ImageView) convertView.findViewById(com.selrario.app.R.id.iv_grid);
            // The holder rides on the tag so a recycled convertView skips the findViewById
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LiveTabViewHolder) convertView.getTag();
        }
        int pos = position + curIndex * pageSize;
        viewHolder.tvItemGrid.setText(infoList.get(pos).getTabName());
        imageUtil.load(infoList.get(pos).getImage(), viewHolder.ivGrid);
        return convertView;
    }

    class LiveTabViewHolder {
        TextView tvItemGrid;
        ImageView ivGrid;
    }

}
