/*
 * Callback for order detail: the detail with an isKeys flag, an Alipay order string, a
 * WechatOrder, and a redeem signal.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.OrderDetailInfo;
import com.selrario.app.bean.WechatOrder;

public interface OrderDetailCallback {
    void getOrderDetail(OrderDetailInfo orderDetailInfo, boolean isKeys);
    void getAlipayOrder(String info);
    void getWechatOrder(WechatOrder wechatOrder);
    void userRedeem();
}
