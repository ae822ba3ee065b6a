/*
 * Shows the description page of one education item: title, comment count, like count, a study
 * count and an HTML body in a web view. processLogic reads the item from the arguments, fills the
 * views through setData and then prepares the web view so that tapped images open large. The
 * presenter reports a new like count through changeZanNum. A separate button opens a coupon popup
 * at the bottom of the screen.
 */
package com.selrario.app.fragment.childFragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrario.app.R;
import com.selrario.app.base.BaseFragment;
import com.selrario.app.bean.EduDetailInfo;
import com.selrario.app.listener.EduIntroduceCallback;
import com.selrario.app.presenter.EduIntroducePresenter;
import com.selrario.app.utils.WebViewUtil;
import com.selrario.app.view.CouponPopWindow;
import com.selrario.app.view.CustomWebView;

/**
 * 注释 : "课程-课程详情"
 */

public class EduIntroducFragment extends BaseFragment implements EduIntroduceCallback {
    @BindView(R.id.tv_edu_title)
    TextView tvEduTitle;
    @BindView(R.id.tv_edu_comment)
    TextView tvEduComment;
    @BindView(R.id.tv_edu_zan_num)
    TextView tvEduZanNum;
    @BindView(R.id.tv_edu_hit)
    TextView tvEduHit;
    @BindView(R.id.wv_edu_detail)
    CustomWebView wvEduDetail;
    private EduIntroducePresenter presenter;
    private EduDetailInfo eduDetailInfo;

    public EduIntroducFragment() {
    }

    /**
     * 实例化
     */
    public static EduIntroducFragment newInstance(EduDetailInfo eduDetailInfo) {
        EduIntroducFragment fragment = new EduIntroducFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("eduDetailInfo", eduDetailInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setFragmentContentView() {
        return R.layout.fragment_edu_detail;
    }

    @Override
    protected void processLogic() {
        // Needs the argument set in newInstance; when the detail is null, setData leaves every
        // view as it is.
        eduDetailInfo = getArguments().getParcelable("eduDetailInfo");
        presenter = new EduIntroducePresenter(mContext, this);
        setData();
        //WebView中点击图片，查看大图
        wvEduDetail.addJavascriptInterface(new WebViewUtil.WebViewJsInterface(getContext(), getActivity().findViewById(R.id.coord_edu)), "android");
        wvEduDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs once the page has loaded, so the images it hooks are already in the page.
                WebViewUtil.addImageClickListener(view);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // JavaScript is switched on as each page starts, before addImageClickListener runs
                // at the end of the load.
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageStarted(view, url, favicon);
            }
        });
    }

    @OnClick(R.id.iv_edu_detail_more)
    public void onClick() {//优惠券弹框
        CouponPopWindow couponPopWindow = new CouponPopWindow(mContext);
        if (!couponPopWindow.isShowing()) {
            // Anchored to the activity's fragment_edu_detail view, at the bottom with no offset.
            couponPopWindow.showAtLocation((View) getActivity().findViewById(R.id.fragment_edu_detail), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 设置数据
     */
    private void setData() {
        if (eduDetailInfo != null) {
            tvEduTitle.setText(eduDetailInfo.getName());
            tvEduComment.setText(eduDetailInfo.getCommentNum());
            tvEduZanNum.setText(eduDetailInfo.getZanNum());
            // The study string is formatted with the hit count as its argument.
            tvEduHit.setText(getString(R.string.study, eduDetailInfo.getHitNum()));
            // The HTML body is loaded as data with a null base URL, so relative links and
            // resources in it have no origin to resolve against.
            wvEduDetail.loadDataWithBaseURL(null, eduDetailInfo.getEduContents(), "text/html", "UTF-8", null);
        }
    }

    /**
     * 点赞成功
     */
    @Override
    public void changeZanNum(int zanNum) {
        // The new count replaces the like number that setData showed.
        tvEduZanNum.setText(String.valueOf(zanNum));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's RxBus subscriptions along with the fragment.
        presenter.unRegisterRxBus();
    }

}
