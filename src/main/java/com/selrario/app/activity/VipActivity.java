/*
 * Sells VIP membership through Alipay or WeChat Pay and shows whether the user is already a
 * member, using the "vip" key in mSPUtil, where "1" marks a member and a missing key reads as "0".
 * Tapping the pay button swaps the info panel for the payment panel. Choosing a payment method
 * asks VipPresenter for an order, and it answers through the VipCallback methods getAlipayOrder or
 * getWechatOrder. The Alipay result comes back to the main thread through handler. Both Alipay
 * status "9000" and an activity result code of 1001 store "1" and switch the screen to the member
 * state.
 */
package com.selrario.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.selrario.app.R;
import com.selrario.app.base.BaseActivity;
import com.selrario.app.bean.AliPayResult;
import com.selrario.app.bean.WechatOrder;
import com.selrario.app.listener.VipCallback;
import com.selrario.app.presenter.VipPresenter;
import com.selrario.app.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * VIP支付
 */

public class VipActivity extends BaseActivity implements VipCallback {

    @BindView(R.id.ll_vip)
    RelativeLayout llVip;
    @BindView(R.id.tv_vip_title)
    TextView tvVipTitle;
    @BindView(R.id.tv_vip_pay)
    TextView tvVipPay;
    @BindView(R.id.ll_vip_pay)
    LinearLayout llVipPay;
    private VipPresenter presenter;

    /**
     * Value of Message.what that marks an Alipay result.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Written on the payment thread and also sent inside the message, so handleMessage reads the
     * map from msg.obj and not from this field.
     */
    Map<String, String> result;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj holds the Map that payV2 returned.
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort(mContext, getString(R.string.success));
                        // Storing "1" makes processLogic show the member state on later visits;
                        // any other status leaves the screen unchanged.
                        mSPUtil.putString("vip", "1");
                        tvVipPay.setEnabled(false);
                        llVip.setVisibility(View.VISIBLE);
                        llVipPay.setVisibility(View.GONE);
                        tvVipPay.setBackgroundResource(R.drawable.shape_pay_bg_grey);
                        tvVipPay.setTextColor(ContextCompat.getColor(mContext, R.color.aeaeae));
                        tvVipPay.setText("您已是尊贵的VIP会员");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    public IWXAPI iwxapi;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_vip);
    }

    @Override
    protected void processLogic() {
        presenter = new VipPresenter(mContext, this);
        // Only an exact "0", including the default for a missing key, counts as not a member.
        if (TextUtils.equals(mSPUtil.getString("vip", "0"), "0")) {
            llVip.setVisibility(View.VISIBLE);
            tvVipPay.setBackgroundResource(R.drawable.shape_pay_bg);
            tvVipPay.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvVipPay.setText(mContext.getString(R.string.change_to_vip));
        } else {
            // A disabled view delivers no clicks, so members cannot reopen the payment panel.
            tvVipPay.setEnabled(false);
            tvVipPay.setBackgroundResource(R.drawable.shape_pay_bg_grey);
            tvVipPay.setTextColor(ContextCompat.getColor(mContext, R.color.aeaeae));
            tvVipPay.setText("您已是尊贵的VIP会员");
        }
    }


    @OnClick({R.id.tv_vip_pay, R.id.iv_vip_back, R.id.rb_wechat, R.id.rb_ali})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_vip_pay:
                tvVipTitle.setText(getString(R.string.vip_pay));
                llVip.setVisibility(View.GONE);
                llVipPay.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_vip_back:
                finish();
                break;
            case R.id.rb_wechat:
                // A stored userId may be absent and is then passed as null; the last argument is
                // "2" here and "1" for Alipay, the only difference between the two requests.
                presenter.getOrderInfo(mSPUtil.getString("userId", null), "1", "0", "2");
                break;
            case R.id.rb_ali:
                presenter.getOrderInfo(mSPUtil.getString("userId", null), "1", "0", "1");
                break;
            default:
                break;
        }
    }

    @Override
    public void getAlipayOrder(final String order) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the Alipay flow finishes, which is why it runs on its own
                // thread.
                PayTask alipay = new PayTask(VipActivity.this);
                result = alipay.payV2(order, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result to the main thread, since views cannot be changed from this
                // thread.
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with result code 1001 counts as a completed payment.
        if (resultCode == 1001) {
            mSPUtil.putString("vip", "1");
            tvVipPay.setEnabled(false);
            tvVipPay.setBackgroundResource(R.drawable.shape_pay_bg_grey);
            tvVipPay.setTextColor(ContextCompat.getColor(mContext, R.color.aeaeae));
            llVip.setVisibility(View.VISIBLE);
            llVipPay.setVisibility(View.GONE);
            tvVipPay.setText("您已是尊贵的VIP会员");
        }
    }

    /**
     * 获取微信支付订单信息
     */
    @Override
    public void getWechatOrder(WechatOrder wechatOrder) {
        // Created on the first WeChat order and then reused; the same app id string is used both
        // to create and to register.
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(mContext, "WECHAT_APP_ID", true);
            if (iwxapi != null) {
                iwxapi.registerApp("WECHAT_APP_ID");
            }
        }
        PayReq req = new PayReq();
        req.appId = wechatOrder.getAppid();
        req.partnerId = wechatOrder.getPartnerId();
        req.prepayId = wechatOrder.getPrepay_id();
        // WeChat Pay's app payment expects this fixed package value.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wechatOrder.getNonceStr();
        req.timeStamp = wechatOrder.getTimeStamp();
        req.sign = wechatOrder.getSign();
        // Hands the request to WeChat; nothing in this method waits for or reads the payment
        // outcome.
        iwxapi.sendReq(req);
    }

}
