/*
 * Lists the classes of a course as numbered rows and passes the class URL to a registered listener
 * when a row is tapped. setData swaps in a new list and redraws every row; without a listener,
 * taps are ignored.
 */
package com.selrario.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrario.app.R;
import com.selrario.app.bean.EduClass;

import java.util.List;

public class EduClassAdapter extends RecyclerView.Adapter<EduClassAdapter.EduClassHolder> {
    private Context mContext;
    private List<EduClass> classList;
    EduClassListener listener;

    public EduClassAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy; null is allowed and shows no rows.
     */
    public void setData(List<EduClass> data) {
        this.classList = data;
        notifyDataSetChanged();
    }

    @Override
    public EduClassHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_edu_class, parent, false);
        return new EduClassHolder(view);
    }

    @Override
    public void onBindViewHolder(EduClassHolder holder, final int position) {
        // Numbers start at 1, so position 0 shows "1." and position 4 shows "5.".
        holder.tvItemClassNum.setText((position + 1) + ".");
        holder.tvItemClassName.setText(classList.get(position).getClassName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEduClassItemClick(classList.get(position).getClassUrl());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // No rows until setData has given a list.
        return classList != null ? classList.size() : 0;
    }

    public void setOnEduClassListener(EduClassListener listener) {
        this.listener = listener;
    }

    public interface EduClassListener {
        void onEduClassItemClick(String url);
    }

    class EduClassHolder extends RecyclerView.ViewHolder {
        TextView tvItemClassNum;
        TextView tvItemClassName;

        public EduClassHolder(View itemView) {
            super(itemView);
            tvItemClassNum = (TextView) itemView.findViewById(R.id.tv_item_class_num);
            tvItemClassName = (TextView) itemView.findViewById(R.id.tv_item_class_name);
        }
    }
}
