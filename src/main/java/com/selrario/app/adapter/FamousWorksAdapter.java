/*
 * Shows works as rows with an image, name, years label and size, and opens the works screen for
 * the tapped row's id. setData replaces the list with the caller's, while addData either starts a
 * new list or appends a page, and both redraw every row.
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
import com.selrario.app.bean.FamousWorks;
import com.selrario.app.utils.ImageUtil;
import com.selrario.app.utils.PageCtrl;

import java.util.ArrayList;
import java.util.List;

public class FamousWorksAdapter extends RecyclerView.Adapter<FamousWorksAdapter.FamousWorksHolder> {

    private Context mContext;
    private List<FamousWorks> worksList;
    /**
     * Created once in the constructor and shared by all rows to load their images.
     */
    private ImageUtil imageUtil;

    public FamousWorksAdapter(Context context) {
        this.mContext = context;
        imageUtil = new ImageUtil(mContext);
    }

    /**
     * Keeps the caller's list itself; null is allowed and shows no rows.
     */
    public void setData(List<FamousWorks> data) {
        worksList = data;
        notifyDataSetChanged();
    }

    /**
     * Appending needs a list already set by setData or by an earlier refresh; isRefresh true
     * starts a fresh one.
     */
    public void addData(boolean isRefresh, List<FamousWorks> newData) {
        if (isRefresh) {
            worksList = new ArrayList<>();
        }
        worksList.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    public FamousWorksHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_famous_works, parent, false);
        return new FamousWorksHolder(view);
    }

    @Override
    public void onBindViewHolder(FamousWorksHolder holder, int position) {
        final FamousWorks famousWorks = worksList.get(position);
        // The image is loaded into the row's view on every bind, replacing whatever a recycled
        // holder showed.
        imageUtil.load(famousWorks.getWorksImg(), holder.ivWorksImg);
        holder.tvWorksName.setText(famousWorks.getWorksName());
        // The label view shows the years, and the length view shows the size.
        holder.tvWorksLabel.setText(famousWorks.getWorksYears());
        holder.tvWorksLength.setText(famousWorks.getWorksSize());
        // The tapped row opens the works screen with the id of the item bound to it now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageCtrl.startFamousWorksActivity(mContext, famousWorks.getWorksId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // No rows until a list has been given.
        return worksList != null ? worksList.size() : 0;
    }

    class FamousWorksHolder extends RecyclerView.ViewHolder {
        ImageView ivWorksImg;
        TextView tvWorksName;
        TextView tvWorksLabel;
        TextView tvWorksLength;

        public FamousWorksHolder(View itemView) {
            super(itemView);
            ivWorksImg = (ImageView) itemView.findViewById(R.id.iv_works_img);
            tvWorksName = (TextView) itemView.findViewById(R.id.tv_works_name);
            tvWorksLabel = (TextView) itemView.findViewById(R.id.tv_works_label);
            tvWorksLength = (TextView) itemView.findViewById(R.id.tv_works_length);
        }
    }
}
