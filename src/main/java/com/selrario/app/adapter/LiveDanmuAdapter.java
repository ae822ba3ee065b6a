/*
 * Lists bullet-chat messages under a fixed header row. Position 0 is always the TOP_HINT header
 * from item_live_danmu_top, and each later position p shows message p - 1 as "name:text". addData
 * appends the new messages and redraws, but first empties the list once it holds more than 100.
 */
package com.selrario.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrario.app.R;
import com.selrario.app.bean.DanmuInfo;

import java.util.ArrayList;
import java.util.List;

public class LiveDanmuAdapter extends RecyclerView.Adapter<LiveDanmuAdapter.LiveDanmuHolder> {

    private Context mContext;
    private List<DanmuInfo> infoList;
    private int TOP_HINT = 1;
    private int ITEM = 2;

    public LiveDanmuAdapter(Context context) {
        mContext = context;
        infoList = new ArrayList<>();
    }

    public void addData(boolean isRefresh, List<DanmuInfo> newData) {
        if (isRefresh) {
            infoList = new ArrayList<>();
        }
        Log.e("弹幕 ==== 内容", String.valueOf(newData.size()));
        // The check runs before appending, so the list can hold 100 plus a batch; with 101 held,
        // the next call clears them and only the new batch shows.
        if (infoList != null && infoList.size() > 100) {
            infoList.clear();
        }

        infoList.addAll(newData);

        notifyDataSetChanged();
    }

    @Override
    public LiveDanmuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TOP_HINT) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_live_danmu_top, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_live_danmu, parent, false);
        }
        return new LiveDanmuHolder(view);
    }

    @Override
    public void onBindViewHolder(LiveDanmuHolder holder, int position) {
        // Header rows keep their inflated layout; nothing is bound to them.
        int type = getItemViewType(position);
        if (type == ITEM) {
            // Offset by one because row 0 is the header.
            DanmuInfo danmuInfo = infoList.get(position - 1);
            String strDanmu = danmuInfo.getUserName() + ":" + danmuInfo.getDesc();
            SpannableString danmuText = new SpannableString(strDanmu);
            ForegroundColorSpan textColorSpan = new ForegroundColorSpan(
                    ContextCompat.getColor(mContext, R.color.ababab));
            // Only the user name is coloured; the colon and the message keep the default colour.
            danmuText.setSpan(textColorSpan, 0, danmuInfo.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvLiveDanmu.setText(danmuText);
        }
    }

    @Override
    public int getItemCount() {
        // One more than the message count for the header, so a null or empty list still yields the
        // header alone.
        return infoList != null && infoList.size() > 0 ? infoList.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TOP_HINT : ITEM;
    }

    class LiveDanmuHolder extends RecyclerView.ViewHolder {
        TextView tvLiveDanmu;

        public LiveDanmuHolder(View itemView) {
            super(itemView);
            tvLiveDanmu = (TextView) itemView.findViewById(R.id.tv_live_danmu);
        }
    }
}
