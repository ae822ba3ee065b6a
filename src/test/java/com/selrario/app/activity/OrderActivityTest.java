/*
 * Tests the order list screen that PageCtrl starts with a type. Type 2 lists orders and type 1
 * lists coupons. Each test fetches the key, logs in as user 1, and reads rows from the
 * RecyclerView rcv_order against the shared backend Store. Tests that change Store rows or lists
 * undo the change in finally, so later tests see the seed data again.
 */
package com.selrario.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrario.app.AppTest;
import com.selrario.app.R;
import com.selrario.app.utils.PageCtrl;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Store;
import backend.Store.Row;

/** I4-I5: my orders with their status, and my coupons a page at a time, each opening what it is for. */
public class OrderActivityTest extends AppTest {

    private RecyclerView list(int type) {
        // The bare Robolectric Activity serves only as the context that PageCtrl starts from. The
        // list itself is read from the activity returned by launchStarted.
        PageCtrl.startOrderActivity(Robolectric.buildActivity(Activity.class).setup().get(), type);
        return (RecyclerView) launchStarted().findViewById(R.id.rcv_order);
    }

    /** The row of the seed's unpaid order, the user's oldest, so the last. */
    private View seedOrder() {
        RecyclerView orders = list(2);
        // getItemCount() - 1 picks the last adapter position, which holds the seed's oldest order.
        // findViewHolderForAdapterPosition only finds rows that are laid out, so this relies on
        // that row being on screen.
        return orders.findViewHolderForAdapterPosition(orders.getAdapter().getItemCount() - 1).itemView;
    }

    @Test
    public void myOrdersShowTheirStatusAnUnpaidOneOpensItsOrderAndItsItemItsContent() {
        fetchTodaysKey();
        loginAs("1");
        View row = seedOrder();
        assertTrue(text(row).startsWith("订单号 \n202501010800001234\n"));
        assertTrue(text(row).endsWith("\n讲座视频第3集\n¥30\n去支付\n"));
        tap(row.findViewById(R.id.tv_order_status));
        Intent pay = started();
        // Class name and extra are joined into one string so that a failure shows both values;
        // order 1 must arrive as the orderId extra.
        assertEquals(OrderDetailActivity.class.getName() + " 1", pay.getComponent().getClassName() + " " + pay.getStringExtra("orderId"));
        tap(row.findViewById(R.id.ll_order_goods));
        Intent item = started();
        assertEquals(VodDetailActivity.class.getName() + " 3", item.getComponent().getClassName() + " " + item.getStringExtra("vodId"));
    }

    @Test
    public void aPaidOrderOffersNoPayment() {
        fetchTodaysKey();
        loginAs("1");
        // The Row returned by Store.find is changed in place. The finally block resets ostatus to
        // 0, the seed's unpaid value.
        Row order = Store.find(store().orders, "oid", "1");
        order.put("ostatus", "1");
        try {
            View status = seedOrder().findViewById(R.id.tv_order_status);
            assertEquals("已支付", text(status).trim());
            tap(status);
            // A null from started() means that tapping a paid order's status started no screen.
            assertNull(started());
        } finally {
            order.put("ostatus", "0");
        }
    }

    @Test
    public void myCouponsComeAPageAtATimeAndOpenWhatTheyAreFor() {
        List<Row> coupons = store().coupons;
        // Twenty coupons, ids 100 to 119, are added to the seed's. The test expects 20 on the
        // first page and 23 after the flick, which implies three seed coupons.
        for (int i = 0; i < 20; i++) {
            coupons.add(new Row().with("cpid", String.valueOf(100 + i), "cpname", "资讯券" + i, "cpmoney", "1", "type", "1", "typeid", "1"));
        }
        try {
            fetchTodaysKey();
            loginAs("1");
            RecyclerView list = list(1);
            assertEquals(20, list.getAdapter().getItemCount());
            // Child 1 is the second visible row, a course coupon whose target is course 2.
            assertEquals("¥20\n课程立减券\n", text(list.getChildAt(1)));
            tap(list.getChildAt(1));
            Intent course = started();
            assertEquals(EducationDetailActivity.class.getName() + " 2", course.getComponent().getClassName() + " " + course.getStringExtra("eduId"));
            flick(list);
            assertEquals(23, list.getAdapter().getItemCount());
        } finally {
            // Everything past index 2 is dropped, keeping the three seed coupons and removing the
            // twenty added above.
            coupons.subList(3, coupons.size()).clear();
        }
    }
}
