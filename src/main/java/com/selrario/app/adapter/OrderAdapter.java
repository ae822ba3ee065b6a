/*
 * Shows a list of orders, each row with its number, amount, goods name, time and a status tag.
 * Orders with status "0" get a clickable pay tag that hands the order id to the optional
 * OrderListener. Every other status is drawn as paid and cannot be clicked. Tapping a row's goods
 * area opens a detail page picked by the order type. Nothing binds until setData supplies a list.
 */
package com.selrario.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrario.app.R;
import com.selrario.app.bean.MineOrderInfo;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.utils.TimeUtils;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder>{

    private Context mContext;
    /**
     * Kept by reference exactly as passed to setData. It stays null until then, and getItemCount
     * reports 0 in that case, so onBindViewHolder never reads a null list.
     */
    private List<MineOrderInfo> infoList;
    /**
     * Package-private and set through setOnOrderListener. If it is never set, taps on the pay tag
     * do nothing.
     */
    OrderListener listener;

    public OrderAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<MineOrderInfo> infoList){
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order,parent,false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        final MineOrderInfo orderInfo = infoList.get(position);
        holder.tvOrderid.setText(orderInfo.getOrderNum());
        // The amount is passed as the format argument of the edu_pay string resource.
        holder.tvOrderMoney.setText(mContext.getString(R.string.edu_pay,orderInfo.getOrderMoney()));
        holder.tvOrderName.setText(orderInfo.getGoodsName());
        // The raw order time is turned into display text by TimeUtils.secondsToDate.
        holder.tvOrderTime.setText(TimeUtils.secondsToDate(orderInfo.getOrderTime()));
        // Only an exact "0" takes the unpaid branch. TextUtils.equals returns false for a null
        // status, so null and every other value fall to the paid branch.
        if(TextUtils.equals(orderInfo.getOrderStatus(),"0")){   //未支付
            holder.tvOrderStatus.setBackgroundResource(R.drawable.shape_work_label);
            holder.tvOrderStatus.setText(mContext.getString(R.string.sure_pay));
            holder.tvOrderStatus.setTextColor(ContextCompat.getColor(mContext,R.color.c347776));
            // A new listener is made on each bind and captures this row's orderInfo, so a recycled
            // view reports the order it currently shows.
            holder.tvOrderStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null)
                        listener.onOrderPay(orderInfo.getOrderId());
                }
            });
        }else {     //已支付
            // Both branches set the background, text, colour and click handler. This way a view
            // recycled from the other branch keeps no stale look. Clearing the handler here stops
            // a paid row from still firing a pay callback it kept from an unpaid binding.
            holder.tvOrderStatus.setBackgroundColor(0);
            holder.tvOrderStatus.setText("已支付");
            holder.tvOrderStatus.setTextColor(ContextCompat.getColor(mContext,R.color.ababab));
            holder.tvOrderStatus.setOnClickListener(null);
        }
        holder.llOrderGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsClick(orderInfo);
            }
        });

    }

    private void goodsClick(MineOrderInfo orderInfo){
        // A switch on a String throws NullPointerException for a null order type. Types other than
        // "3", "4" and "2" open nothing.
        switch (orderInfo.getOrderType()){
            case "3":     //直播录像
                PageCtrl.startLiveRecordDetailActivity(mContext,orderInfo.getOrderTypeId());
                break;
            case "4":      //教育
                PageCtrl.startEducationDetailActivity(mContext,orderInfo.getOrderTypeId());
                break;
            case "2":       //点播
                PageCtrl.startVodDetailActivity(mContext,orderInfo.getOrderTypeId());
                break;
        }


    }

    @Override
    public int getItemCount() {
        // Zero rows until setData has been called with a list.
        return infoList != null ? infoList.size() : 0;
    }

    /**
     * Looks up the row's child views once per inflated view, so binds reuse them.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder{
        TextView tvOrderid;
        TextView tvOrderTime;
        TextView tvOrderName;
        TextView tvOrderMoney;
        TextView tvOrderStatus;
        LinearLayout llOrderGoods;

        public OrderViewHolder(View itemView) {
            super(itemView);
            tvOrderid = (TextView) itemView.findViewById(R.id.tv_orderid);
            tvOrderTime = (TextView) itemView.findViewById(R.id.tv_order_time);
            tvOrderName = (TextView) itemView.findViewById(R.id.tv_order_name);
            tvOrderMoney = (TextView) itemView.findViewById(R.id.tv_order_money);
            tvOrderStatus = (TextView) itemView.findViewById(R.id.tv_order_status);
            llOrderGoods = (LinearLayout) itemView.findViewById(R.id.ll_order_goods);
        }
    }

    //监听
    public void setOnOrderListener(OrderListener listener){
        this.listener = listener;
    }

    /**
     * The pay callback receives getOrderId, not the order number shown in the row.
     */
    public interface OrderListener{
        public void onOrderPay(String id);
    }

}
