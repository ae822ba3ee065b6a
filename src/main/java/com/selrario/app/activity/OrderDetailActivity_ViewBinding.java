/*
 * Wires the order detail screen's views into fields of the OrderDetailActivity and sends the
 * clicks of seven views to its single onClick method, then undoes all of it in unbind. The
 * two-argument constructor looks views up under a given root view. The one-argument form passes
 * the activity window's decor view as that root. Each clickable view is kept in a field here so
 * unbind can detach its listener later. unbind can run once: it nulls target and throws on a
 * repeat call.
 */
package com.selrario.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrario.app.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the other view fields
   * below serve the same purpose.
   */
  private View view2131689750;

  private View view2131689754;

  private View view2131689757;

  private View view2131689760;

  private View view2131690197;

  private View view2131690198;

  private View view2131689746;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searching from the decor view reaches any view in the activity's window, so the content view
    // must already be set when this form is used.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the quoted field if the id is absent or,
    // for the typed variant, the view has another class; the description string only feeds that
    // message.
    target.tvOrderDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_title, "field 'tvOrderDetailTitle'", TextView.class);
    target.tvOrderDetailMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_money, "field 'tvOrderDetailMoney'", TextView.class);
    // For views that are both a field and a click source, the view is found once untyped and then
    // cast for the field, so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_charge_check, "field 'ivChargeCheck' and method 'onClick'");
    target.ivChargeCheck = Utils.castView(view, R.id.iv_charge_check, "field 'ivChargeCheck'", ImageView.class);
    view2131689750 = view;
    // The debouncing listener ignores clicks that come in rapid succession. Every listener here
    // forwards to the same target.onClick, which has to branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderScore = Utils.findRequiredViewAsType(source, R.id.tv_order_score, "field 'tvOrderScore'", TextView.class);
    target.tvOrderMineScore = Utils.findRequiredViewAsType(source, R.id.tv_order_mine_score, "field 'tvOrderMineScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_coupon_check, "field 'ivCouponCheck' and method 'onClick'");
    target.ivCouponCheck = Utils.castView(view, R.id.iv_coupon_check, "field 'ivCouponCheck'", ImageView.class);
    view2131689754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderCoupon = Utils.findRequiredViewAsType(source, R.id.tv_order_coupon, "field 'tvOrderCoupon'", TextView.class);
    target.etOrderChange = Utils.findRequiredViewAsType(source, R.id.et_order_change, "field 'etOrderChange'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_order_exchange, "field 'tvOrderExchange' and method 'onClick'");
    target.tvOrderExchange = Utils.castView(view, R.id.tv_order_exchange, "field 'tvOrderExchange'", TextView.class);
    view2131689757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderPayNum = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_num, "field 'tvOrderPayNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_buy, "field 'tvOrderBuy' and method 'onClick'");
    target.tvOrderBuy = Utils.castView(view, R.id.tv_order_buy, "field 'tvOrderBuy'", TextView.class);
    view2131689760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View, so no type check is made for this field.
    target.viewOrderPay = Utils.findRequiredView(source, R.id.view_order_pay, "field 'viewOrderPay'");
    target.llOrderDetail = Utils.findRequiredViewAsType(source, R.id.ll_order_detail, "field 'llOrderDetail'", LinearLayout.class);
    target.llOrderBottom = Utils.findRequiredViewAsType(source, R.id.ll_order_bottom, "field 'llOrderBottom'", LinearLayout.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    // These three views get no field on the activity; they are looked up only to attach a click
    // handler, and a missing id still fails here.
    view = Utils.findRequiredView(source, R.id.rb_wechat, "method 'onClick'");
    view2131690197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_ali, "method 'onClick'");
    view2131690198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order_detail_back, "method 'onClick'");
    view2131689746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call finds target already null and throws, so bindings are cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the guard above trips on any later call even if a step
    // below throws.
    this.target = null;

    // Nulling the view fields drops the activity's references to the layout's views; code in the
    // activity that touches them after unbinding sees null.
    target.tvOrderDetailTitle = null;
    target.tvOrderDetailMoney = null;
    target.ivChargeCheck = null;
    target.tvOrderScore = null;
    target.tvOrderMineScore = null;
    target.ivCouponCheck = null;
    target.tvOrderCoupon = null;
    target.etOrderChange = null;
    target.tvOrderExchange = null;
    target.tvOrderPayNum = null;
    target.tvOrderBuy = null;
    target.viewOrderPay = null;
    target.llOrderDetail = null;
    target.llOrderBottom = null;
    target.tvPayMoney = null;

    // Each anonymous listener holds the activity through the captured target, so removing it
    // breaks the view-to-activity reference chain.
    view2131689750.setOnClickListener(null);
    view2131689750 = null;
    view2131689754.setOnClickListener(null);
    view2131689754 = null;
    view2131689757.setOnClickListener(null);
    view2131689757 = null;
    view2131689760.setOnClickListener(null);
    view2131689760 = null;
    view2131690197.setOnClickListener(null);
    view2131690197 = null;
    view2131690198.setOnClickListener(null);
    view2131690198 = null;
    view2131689746.setOnClickListener(null);
    view2131689746 = null;
  }
}
