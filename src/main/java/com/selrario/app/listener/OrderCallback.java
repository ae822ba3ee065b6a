/*
 * Callback for orders: an order list, paged coupons with refresh and enable flags, and a coupon
 * error hook.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.CouponInfo;
import com.selrario.app.bean.MineOrderInfo;

import java.util.List;

public interface OrderCallback {
    void getOrderList(List<MineOrderInfo> list);
    void getCouponList(boolean isRefresh, List<CouponInfo> list, boolean isEnable);
    void getCouponError();
}
