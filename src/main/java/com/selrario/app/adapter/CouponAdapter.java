/*
 * Lists coupons in a RecyclerView, each row showing the coupon amount and name, and opens the
 * detail screen matching the coupon's type when a row is tapped. Callers feed rows through
 * addData, which either replaces the list or appends a page to it, and each call refreshes the
 * whole list.
 */
package com.selrario.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrario.app.R;
import com.selrario.app.bean.CouponInfo;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {
    private Context mContext;
    /**
     * Stays null until the first addData; until then getItemCount reports zero.
     */
    private List<CouponInfo> couponList;

    public CouponAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * isRefresh true starts a new list, false appends: 10 rows plus a page of 10 gives 20. A null
     * list is created on first use either way, and each call redraws every row.
     */
    public void addData(boolean isRefresh, List<CouponInfo> newData) {
        if (isRefresh || couponList == null) {
            couponList = new ArrayList<>();
        }
        couponList.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coupon, parent, false);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        // Only the first row receives the extra 5 dp top margin; the others are reset to none.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // The margin is set on every bind, so a recycled first-row view does not keep its extra
        // space elsewhere.
        lp.topMargin = position == 0 ? PhoneUtils.dp2px(mContext, 5) : 0;
        holder.itemView.setLayoutParams(lp);
        final CouponInfo couponInfo = couponList.get(position);
        holder.tvCouponMoney.setText("\u00a5" + couponInfo.getCouponMoney());
        holder.tvCouponTitle.setText(couponInfo.getName());
        // The listener captures this row's coupon, so the tap acts on the coupon currently bound
        // to the holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type picks the screen: "1" news, "2" video, "3" live record, "4" education,
                // each opened with the type id; any other type does nothing.
                switch (couponInfo.getType()) {
                    case "2":
                        PageCtrl.startVodDetailActivity(mContext, couponInfo.getTypeId());
                        break;
                    case "3":
                        PageCtrl.startLiveRecordDetailActivity(mContext, couponInfo.getTypeId());
                        break;
                    case "4":
                        PageCtrl.startEducationDetailActivity(mContext, couponInfo.getTypeId());
                        break;
                    case "1":
                        PageCtrl.startNewsDetailActivity(mContext,couponInfo.getTypeId());
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty.
        return couponList != null ? couponList.size() : 0;
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {

        TextView tvCouponMoney;
        TextView tvCouponTitle;

        public CouponViewHolder(View itemView) {
            super(itemView);
            tvCouponMoney = (TextView) itemView.findViewById(R.id.tv_coupon_money);
            tvCouponTitle = (TextView) itemView.findViewById(R.id.tv_coupon_title);
        }
    }
}
