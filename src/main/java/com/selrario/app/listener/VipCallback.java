/*
 * Callback receiving payment orders: an Alipay order string or a WechatOrder.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.WechatOrder;

public interface VipCallback {
    void getAlipayOrder(String info);
    void getWechatOrder(WechatOrder wechatOrder);
}
