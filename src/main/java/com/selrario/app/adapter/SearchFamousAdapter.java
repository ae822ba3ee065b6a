/*
 * Lists famous-person search results, showing a head image, a name and a description for each row.
 * addData serves paging: a refresh replaces the rows, and otherwise the new results are appended.
 * Rows with a non-empty id open the famous page for that id when tapped. Rows without an id cannot
 * be clicked.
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
import com.selrario.app.bean.FamousInfo;
import com.selrario.app.utils.ImageUtil;
import com.selrario.app.utils.PageCtrl;

import java.util.ArrayList;
import java.util.List;

public class SearchFamousAdapter extends RecyclerView.Adapter<SearchFamousAdapter.SearchFamousHolder> {

    private Context context;
    /**
     * Starts as an empty list and is never set to null, so binding can begin before any data
     * arrives.
     */
    private List<FamousInfo> infoList;
    private ImageUtil imageUtil;

    public SearchFamousAdapter(Context context) {
        this.context = context;
        infoList = new ArrayList<>();
        imageUtil = new ImageUtil(context);
    }

    /**
     * When isRefresh is true, a new empty list is created before adding. For example, with 10
     * rows, addData(false, 10 more) gives 20 rows, and then addData(true, 5) gives 5. A null
     * famousInfos would throw in addAll.
     */
    public void addData(boolean isRefresh,List<FamousInfo> famousInfos){
        if(isRefresh){
            infoList = new ArrayList<>();
        }
        infoList.addAll(famousInfos);
        notifyDataSetChanged();
    }

    @Override
    public SearchFamousHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_famous,parent,false);
        return new SearchFamousHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchFamousHolder holder, int position) {
        final FamousInfo famousInfo = infoList.get(position);
        imageUtil.loadHeadImg(famousInfo.getFamousImg(),holder.ivFamousHeader);
        holder.tvFamousName.setText(famousInfo.getFamousName());
        // The description text goes into the view whose id is tv_famous_local.
        holder.tvFamousLocal.setText(famousInfo.getFamousDesc());
        // An id that is null or empty leaves the row unclickable. The listener is cleared
        // explicitly so a recycled view does not keep an earlier row's click.
        if(!TextUtils.isEmpty(famousInfo.getFamousId())){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageCtrl.startFamousActivity(context,famousInfo.getFamousId());
                }
            });
        }else {
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // The list is never null after construction, so this returns its size.
        return infoList != null ? infoList.size() : 0;
    }

    class SearchFamousHolder extends RecyclerView.ViewHolder{
        ImageView ivFamousHeader;
        TextView tvFamousName;
        TextView tvFamousLocal;

        public SearchFamousHolder(View itemView) {
            super(itemView);
            ivFamousHeader = (ImageView) itemView.findViewById(R.id.iv_famous_header);
            tvFamousName = (TextView) itemView.findViewById(R.id.tv_famous_name);
            tvFamousLocal = (TextView) itemView.findViewById(R.id.tv_famous_local);
        }
    }
}
