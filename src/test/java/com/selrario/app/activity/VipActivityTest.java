/*
 * Checks buying VIP. The pay button opens the pay view, and choosing a channel creates a type 1
 * order for user 1 with pid 0 and amount 198 that stays unpaid. Only after that order is marked
 * paid does reopening show the VIP text with the button disabled.
 */
package com.selrario.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.selrario.app.AppTest;
import com.selrario.app.MainActivity;
import com.selrario.app.R;
import com.selrario.app.utils.PageCtrl;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Store;
import backend.Store.Row;

/** I3: buying VIP: the pay view and an order of type 1 that nothing pays; a VIP can't pay again. */
public class VipActivityTest extends AppTest {

    private VipActivity open() {
        PageCtrl.startVipActivity(Robolectric.buildActivity(Activity.class).setup().get());
        return (VipActivity) launchStarted();
    }

    @Test
    public void aUserPaysForVipByAnOrderAndOnlyAPaidOneMakesHimVip() {
        fetchTodaysKey();
        loginAs("1");
        VipActivity vip = open();
        TextView pay = (TextView) vip.findViewById(R.id.tv_vip_pay);
        assertEquals("立即开通VIP会员", pay.getText().toString());
        tap(pay);
        assertEquals("VIP支付", ((TextView) vip.findViewById(R.id.tv_vip_title)).getText().toString());
        assertTrue(vip.findViewById(R.id.ll_vip_pay).isShown());
        tap(vip, R.id.rb_ali);
        // The order is found by user and type, and removed in finally so later tests see no VIP
        // order.
        Row order = Store.find(store().orders, "uid", "1", "otype", "1");
        try {
            assertEquals("0 198 0", order.get("pid") + " " + order.get("omoney") + " " + order.get("ostatus"));
            // An unpaid order leaves the vip pref at 0 and the pay view showing.
            assertEquals("0", prefs.getString("vip", null));
            assertTrue(vip.findViewById(R.id.ll_vip_pay).isShown());

            order.put("ostatus", "1");
            // Launching the main screen is expected to reload the user's state, now with a paid
            // VIP order, before the VIP screen is opened again.
            launch(MainActivity.class);
            pay = (TextView) open().findViewById(R.id.tv_vip_pay);
            assertFalse(pay.isEnabled());
            assertEquals("您已是尊贵的VIP会员", pay.getText().toString());
        } finally {
            store().orders.remove(order);
        }
    }
}
