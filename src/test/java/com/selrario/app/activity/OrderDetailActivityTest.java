/*
 * Checks the order payment screen against the Store's order rows. It covers the price, the points
 * and coupon toggles that change the amount due, a rejected redeem code, and the pay sheet. The
 * test expects the pay sheet's channels to leave the order unpaid. The second test reaches the
 * screen the way a course purchase does, which creates a new order; finally removes that order.
 */
package com.selrario.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.selrario.app.AppTest;
import com.selrario.app.R;
import com.selrario.app.utils.PageCtrl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import backend.Store.Row;

/** I2: paying an order: price, points and coupon, a redeem code, and WeChat or Alipay, which pay nothing here. */
public class OrderDetailActivityTest extends AppTest {

    /**
     * Reads a view's text by id; the view must be a TextView or the cast fails.
     */
    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anOrderTakesPointsAndACouponRefusesACodeAndStaysUnpaidByEitherWay() {
        fetchTodaysKey();
        loginAs("1");
        Row row = Store.find(store().orders, "oid", "1");
        PageCtrl.startOrderDetailActivity(Robolectric.buildActivity(Activity.class).setup().get(), "1");
        OrderDetailActivity order = (OrderDetailActivity) launchStarted();
        assertEquals(row.get("gname"), shown(order, R.id.tv_order_detail_title));
        assertEquals("¥30", shown(order, R.id.tv_order_detail_money));
        // User 1 holds 100 points, and the 30 points offered cover the whole ¥30 price, so
        // checking the points box below brings the amount due to ¥0.
        assertEquals("30积分=30元", shown(order, R.id.tv_order_score));
        assertEquals("您共有100积分", shown(order, R.id.tv_order_mine_score));
        assertEquals("本商品有一张10元优惠券", shown(order, R.id.tv_order_coupon));
        tap(order, R.id.iv_charge_check);
        assertEquals("实付款：¥0", shown(order, R.id.tv_order_pay_num));
        // This second tap unchecks points so the coupon applies alone: ¥30 minus the ¥10 coupon
        // gives ¥20.
        tap(order, R.id.iv_charge_check);
        tap(order, R.id.iv_coupon_check);
        assertEquals("实付款：¥20", shown(order, R.id.tv_order_pay_num));

        ((EditText) order.findViewById(R.id.et_order_change)).setText("VIP2025");
        tap(order, R.id.tv_order_exchange);
        assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());
        // The screen must stay open after the rejected code, because the purchase continues on it
        // below.
        assertFalse(order.isFinishing());

        tap(order, R.id.tv_order_buy);
        assertEquals("¥20", shown(order, R.id.tv_pay_money));
        tap(order, R.id.rb_ali);
        settle();
        // After the Alipay choice and settle(), the screen is still open. The WeChat choice
        // finishes it and stores orderId 1 in prefs, while the order's ostatus stays 0.
        assertFalse(order.isFinishing());
        tap(order, R.id.rb_wechat);
        assertTrue(order.isFinishing());
        assertEquals("1", prefs.getString("orderId", null));
        assertEquals("0", row.get("ostatus"));
    }

    @Test
    public void theCouponToggleDoesNothingWithoutACoupon() {
        fetchTodaysKey();
        loginAs("1");
        // Course 4 carries no coupon. Buying it from its detail screen creates a new order, whose
        // id arrives in the orderId extra.
        PageCtrl.startEducationDetailActivity(Robolectric.buildActivity(Activity.class).setup().get(), "4");
        Activity course = launchStarted();
        tap(course, R.id.ll_edu_bottom);
        tap(course, R.id.tv_pay_ensure);
        Intent started = started();
        try {
            OrderDetailActivity order = launch(OrderDetailActivity.class, started);
            assertEquals("无可用优惠券", shown(order, R.id.tv_order_coupon));
            tap(order, R.id.iv_coupon_check);
            // The toggle stays unselected, and the amount stays at the full ¥80 price.
            assertFalse(order.findViewById(R.id.iv_coupon_check).isSelected());
            assertEquals("实付款：¥80", shown(order, R.id.tv_order_pay_num));
        } finally {
            // Removes the order the purchase created, so the orders list matches the seed for
            // other tests.
            store().orders.remove(Store.find(store().orders, "oid", started.getStringExtra("orderId")));
        }
    }
}
