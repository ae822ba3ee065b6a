/*
 * Shows one order, lets the user toggle a score deduction and a coupon deduction against the
 * price, and then pays through WeChat or Alipay. The presenter's getOrderDetail fills detailInfo
 * and resets realMoney, and both checkboxes adjust realMoney from there. The buy button reveals
 * the payment panel, and the two pay choices ask the presenter for a payment order, which comes
 * back through getWechatOrder or getAlipayOrder. A successful Alipay result reloads the detail
 * with isCallback true, which saves the new user score, sets result 1002 and finishes. A redeemed
 * code also ends with 1002.
 */
package com.selrario.app.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.selrario.app.R;
import com.selrario.app.base.BaseActivity;
import com.selrario.app.bean.AliPayResult;
import com.selrario.app.bean.OrderDetailInfo;
import com.selrario.app.bean.UserInfo;
import com.selrario.app.bean.WechatOrder;
import com.selrario.app.listener.OrderDetailCallback;
import com.selrario.app.presenter.OrderDetailPresenter;
import com.selrario.app.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class OrderDetailActivity extends BaseActivity implements OrderDetailCallback {

    @BindView(R.id.tv_order_detail_title)
    TextView tvOrderDetailTitle;
    @BindView(R.id.tv_order_detail_money)
    TextView tvOrderDetailMoney;
    @BindView(R.id.tv_order_score)
    TextView tvOrderScore;
    @BindView(R.id.tv_order_mine_score)
    TextView tvOrderMineScore;
    @BindView(R.id.iv_charge_check)
    ImageView ivChargeCheck;
    @BindView(R.id.tv_order_coupon)
    TextView tvOrderCoupon;
    @BindView(R.id.iv_coupon_check)
    ImageView ivCouponCheck;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_order_pay_num)
    TextView tvOrderPayNum;
    @BindView(R.id.ll_order_detail)
    LinearLayout llOrderDetail;
    @BindView(R.id.ll_order_bottom)
    LinearLayout llOrderBottom;
    @BindView(R.id.view_order_pay)
    View viewOrderPay;
    @BindView(R.id.et_order_change)
    EditText etOrderChange;
    @BindView(R.id.tv_order_exchange)
    TextView tvOrderExchange;
    @BindView(R.id.tv_order_buy)
    TextView tvOrderBuy;

    /**
     * detailInfo stays null until the first getOrderDetail callback, so the check and pay handlers
     * depend on it having arrived.
     */
    private OrderDetailPresenter presenter;
    private String orderId;
    private OrderDetailInfo detailInfo;
    private UserInfo userInfo;
    private boolean isCharge;
    private boolean isCoupon;
    /**
     * The price in whole units as an int. It starts at the order money and drops by each checked
     * deduction. For example, money 100 with score 20 and coupon 10 both checked gives 70.
     */
    private int realMoney;
    private static final int SDK_PAY_FLAG = 1;
    IWXAPI iwxapi;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort(mContext, getString(R.string.success));
                        // Passing true makes getOrderDetail store the new score, set result 1002
                        // and close the screen.
                        presenter.getOrderDetail(orderId, true);
                    }

                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_detail);
        orderId = getIntent().getStringExtra("orderId");
        userInfo = mSPUtil.getUserInfo();
    }

    @Override
    protected void processLogic() {
        presenter = new OrderDetailPresenter(mContext, this);
        presenter.getOrderDetail(orderId, false);
    }

    @OnClick({R.id.iv_order_detail_back, R.id.iv_charge_check, R.id.iv_coupon_check,
            R.id.tv_order_exchange, R.id.tv_order_buy, R.id.rb_wechat, R.id.rb_ali})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_order_detail_back:
                finish();
                break;
            case R.id.iv_charge_check:
                // A score of "0" means nothing can be deducted, so the tap changes neither the
                // checkbox nor the price.
                if (TextUtils.equals(detailInfo.getScore(), "0")) {
                    return;
                }
                if (!isCharge) {
                    ivChargeCheck.setSelected(true);
                    // Checking subtracts the score and unchecking adds it back. With realMoney 100
                    // and score "20", one tap gives 80 and a second gives 100 again. The score
                    // must be an integer string for parseInt.
                    realMoney -= Integer.parseInt(detailInfo.getScore());
                    changeRealMoney(String.valueOf(realMoney));
                    isCharge = true;
                } else {
                    ivChargeCheck.setSelected(false);
                    realMoney += Integer.parseInt(detailInfo.getScore());
                    changeRealMoney(String.valueOf(realMoney));
                    isCharge = false;
                }
                break;
            case R.id.iv_coupon_check:
                if (TextUtils.equals(detailInfo.getCoupon(), "0")) {
                    return;
                }
                if (!isCoupon) {
                    ivCouponCheck.setSelected(true);
                    // Same toggle as the score, using the coupon amount.
                    realMoney -= Integer.parseInt(detailInfo.getCoupon());
                    changeRealMoney(String.valueOf(realMoney));
                    isCoupon = true;
                } else {
                    ivCouponCheck.setSelected(false);
                    realMoney += Integer.parseInt(detailInfo.getCoupon());
                    changeRealMoney(String.valueOf(realMoney));
                    isCoupon = false;
                }
                break;
            case R.id.tv_order_exchange:
                String num = etOrderChange.getText().toString();
                // Sends the typed code exactly as entered, even if empty, and success comes back
                // through userRedeem.
                presenter.useRedeem(orderId, userInfo.getUserId(), num);
                break;
            case R.id.tv_order_buy:
                // Swaps the detail view for the payment panel and shows the price with the current
                // deductions applied.
                llOrderBottom.setVisibility(View.GONE);
                llOrderDetail.setVisibility(View.GONE);
                viewOrderPay.setVisibility(View.VISIBLE);
                tvPayMoney.setText("¥" + String.valueOf(realMoney));
                break;
            case R.id.rb_wechat:
                // Only the score deduction is sent, and "0" is sent when it is unchecked. The
                // coupon state is not part of the request.
                if (isCharge) {
                    presenter.getWechatPay(orderId, detailInfo.getScore());
                } else {
                    presenter.getWechatPay(orderId, "0");
                }
                break;
            case R.id.rb_ali:
                if (isCharge) {
                    presenter.getAliPay(orderId, detailInfo.getScore());
                } else {
                    presenter.getAliPay(orderId, "0");
                }
                break;

        }
    }

    @Override
    public void getOrderDetail(OrderDetailInfo orderDetailInfo, boolean isCallback) {
        detailInfo = orderDetailInfo;
        // Resets the running price to the full amount, and the money string must parse as an int.
        realMoney = Integer.parseInt(orderDetailInfo.getMoney());
        tvOrderDetailTitle.setText(orderDetailInfo.getGoodsName());
        tvOrderDetailMoney.setText("¥" + orderDetailInfo.getMoney());
        // Shows the score as both points and yuan at one to one.
        tvOrderScore.setText(orderDetailInfo.getScore() + "积分=" + orderDetailInfo.getScore() + "元");
        tvOrderMineScore.setText("您共有" + userInfo.getUserScore() + "积分");
        if (TextUtils.equals(orderDetailInfo.getCoupon(), "0")) {
            tvOrderCoupon.setTextColor(ContextCompat.getColor(mContext, R.color.aeaeae));
            tvOrderCoupon.setText("无可用优惠券");
        } else {
            tvOrderCoupon.setTextColor(ContextCompat.getColor(mContext, R.color.c347776));
            tvOrderCoupon.setText("本商品有一张" + orderDetailInfo.getCoupon() + "元优惠券");
        }
        // Shows the undiscounted money, matching the reset realMoney.
        changeRealMoney(orderDetailInfo.getMoney());
        // true only after a successful Alipay payment.
        if(isCallback){
            userInfo.setUserScore(orderDetailInfo.getUserScore());
            mSPUtil.setUserInfo(userInfo);
            setResult(1002);
            finish();
        }
    }

    @Override
    public void getWechatOrder(WechatOrder order) {
        // The WXAPI instance is created and registered on the first WeChat payment and reused
        // afterwards.
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
            if (iwxapi != null)
                iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        }
        // Every PayReq field except packageValue comes from the server's order, and packageValue
        // is fixed.
        PayReq req = new PayReq();
        req.appId = order.getAppid();
        req.partnerId = order.getPartnerId();
        req.prepayId = order.getPrepay_id();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = order.getNonceStr();
        req.timeStamp = order.getTimeStamp();
        req.sign = order.getSign();
        iwxapi.sendReq(req);

        // Saves the order id in preferences before the screen closes, so the id outlives this
        // activity.
        mSPUtil.putString("orderId",orderId);
        finish();
    }

    @Override
    public void getAlipayOrder(final String order) {
        // payV2 blocks until the payment UI returns, so it runs on a new thread and hands its
        // result map to handler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(OrderDetailActivity.this);
                Map<String, String> result = payTask.payV2(order, true);
                Message message = new Message();
                message.what = SDK_PAY_FLAG;
                message.obj = result;
                handler.sendMessage(message);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void userRedeem() {
        // After a redeemed code, closes with the same 1002 result used after payment.
        setResult(1002);
        finish();
    }

    private void changeRealMoney(String money) {
        SpannableString ss = new SpannableString("实付款：¥" + money);
        ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.cd0f0f));
        // The span starts one character before the amount so the "¥" is colored too. For money
        // "128", the text has 8 chars and the span covers indices 4 to 8, which is "¥128".
        ss.setSpan(fcs, ss.length() - money.length() - 1, ss.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOrderPayNum.setText(ss);
    }
}
