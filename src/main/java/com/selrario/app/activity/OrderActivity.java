/*
 * Shows either a paged coupon list or a user's order list in one RecyclerView, chosen by the
 * "type" intent extra. For coupons, pull-to-refresh and scroll-to-end both go through
 * OrderPresenter. The presenter answers through getCouponList with a flag that gates whether
 * another page may be requested. Orders are fetched once for the stored user id, and each order's
 * pay action opens the order detail screen. The error callback stops the SpringView animation and,
 * when a list is empty, shows a random placeholder picture.
 */
package com.selrario.app.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrario.app.R;
import com.selrario.app.adapter.CouponAdapter;
import com.selrario.app.adapter.OrderAdapter;
import com.selrario.app.base.BaseActivity;
import com.selrario.app.bean.CouponInfo;
import com.selrario.app.bean.MineOrderInfo;
import com.selrario.app.listener.OrderCallback;
import com.selrario.app.presenter.OrderPresenter;
import com.selrario.app.utils.LoadMoreUtil;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.view.LoadBottomView;
import com.selrario.app.view.LoadHeaderView;
import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

/**
 * Only one of couponAdapter and orderAdapter is created per instance, depending on type, so
 * callbacks for the other mode would find it null.
 */
public class OrderActivity extends BaseActivity implements OrderCallback {

    @BindView(R.id.rcv_order)
    RecyclerView rcvOrder;
    @BindView(R.id.sv_coupon)
    SpringView svCoupon;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.iv_child_nodata)
    ImageView ivChildNodata;

    private CouponAdapter couponAdapter;
    private OrderAdapter orderAdapter;
    /**
     * Value 1 selects coupons, and any other value selects orders.
     */
    private int type;
    private OrderPresenter presenter;
    /**
     * Set from the presenter's answer and cleared just before each load-more request. While a page
     * is in flight, further scroll triggers are ignored.
     */
    private boolean isLoadMore;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order);
        // Defaults to 1, so an intent without the extra opens the coupon list.
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    protected void processLogic() {
        presenter = new OrderPresenter(mContext, this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        rcvOrder.setLayoutManager(manager);
        if (type == 1) {
            svCoupon.setHeader(new LoadHeaderView(mContext));
            couponAdapter = new CouponAdapter(mContext);
            rcvOrder.setAdapter(couponAdapter);
            // true asks for the first page, which addData treats as a refresh that replaces the
            // current contents.
            presenter.getCouponList(true);
            // Its load-more request passes false, so the presenter appends rather than refreshes.
            new LoadMoreUtil(mContext, rcvOrder, true, true)
                    .setOnLoadMoreListener(new LoadMoreUtil.LoadMoreListener() {
                        @Override
                        public void loadMore() {
                            // Resetting the flag before the call stops repeated scroll events from
                            // sending duplicate page requests.
                            if (isLoadMore) {
                                isLoadMore = false;
                                presenter.getCouponList(false);
                            }
                        }
                    });
        } else {
            orderAdapter = new OrderAdapter(mContext);
            rcvOrder.setAdapter(orderAdapter);
            // The stored user id may be null if none was saved, and it is passed to the presenter
            // as is.
            presenter.getOrderList(mSPUtil.getString("userId", null));
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void getOrderList(List<MineOrderInfo> orderList) {
        llNodata.setVisibility(View.GONE);
        orderAdapter.setData(orderList);
        // The listener is set again on each delivery, and a pay tap opens the detail screen for
        // that order's id.
        orderAdapter.setOnOrderListener(new OrderAdapter.OrderListener() {
            @Override
            public void onOrderPay(String orderId) {
                PageCtrl.startOrderDetailActivity(mContext, orderId);
            }
        });
    }

    @Override
    public void getCouponList(boolean isRefresh, List<CouponInfo> couponList, boolean isLoadMore) {
        llNodata.setVisibility(View.GONE);
        // Stores the presenter's "more pages exist" answer for the next load-more check.
        this.isLoadMore = isLoadMore;
        couponAdapter.addData(isRefresh, couponList);
        svCoupon.onFinishFreshAndLoad();
        // When no further page exists, a LoadBottomView footer is attached.
        if (!isLoadMore) {
            svCoupon.setFooter(new LoadBottomView(mContext));
        }
    }

    @Override
    public void getCouponError() {
        svCoupon.onFinishFreshAndLoad();
        svCoupon.setFooter(new LoadBottomView(mContext));
        // Because && binds tighter than ||, the placeholder shows if whichever adapter exists has
        // no items.
        if (couponAdapter != null && couponAdapter.getItemCount() == 0 ||
                orderAdapter != null && orderAdapter.getItemCount() == 0) {
            llNodata.setVisibility(View.VISIBLE);
            // Math.random() is in [0,1), so the cast yields 1 to 5. For example, 0.73 gives 4.65,
            // which truncates to 4 and picks drawable "nodata4".
            int radom = (int) (Math.random() * 5 + 1);
            // getIdentifier returns 0 when no drawable has that name.
            int resId = getResources().getIdentifier("nodata" + radom, "drawable", getPackageName());
            ivChildNodata.setImageResource(resId);
        }
    }
}
