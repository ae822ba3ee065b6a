/*
 * Shows the introduction of one on-demand video passed through the fragment arguments: title, view
 * count, date and like count in text views, and the HTML contents in a web view. processLogic
 * reads the info, creates the presenter with this fragment as its callback, fills the views, and
 * sets up the web view's script bridge and page client. The presenter later calls changeZanNum to
 * update the like count.
 */
package com.selrario.app.fragment.childFragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.selrario.app.R;
import com.selrario.app.base.BaseFragment;
import com.selrario.app.bean.VodDetailInfo;
import com.selrario.app.listener.VodIntroduceCallback;
import com.selrario.app.presenter.VodIntroducPresenter;
import com.selrario.app.utils.TimeUtils;
import com.selrario.app.utils.WebViewUtil;
import com.selrario.app.view.CustomWebView;

/**
 * @description:点播详情-简介
 */

public class VodIntroducFragment extends BaseFragment implements VodIntroduceCallback {
    @BindView(R.id.tv_vod_title)
    TextView tvVodTitle;
    @BindView(R.id.tv_introduc_browse)
    TextView tvIntroducBrowse;
    @BindView(R.id.tv_introduc_date)
    TextView tvIntroducDate;
    @BindView(R.id.tv_introduc_like)
    TextView tvIntroducLike;
    @BindView(R.id.wv_vod)
    CustomWebView wvVod;

    private VodDetailInfo vodDetailInfo;
    private VodIntroducPresenter presenter;


    /**
     * 实例化Fragment
     *
     * @return
     */
    public static VodIntroducFragment newInstance(VodDetailInfo vodDetailInfo) {
        VodIntroducFragment fragment = new VodIntroducFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("vodDetailInfo", vodDetailInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setFragmentContentView() {
        return R.layout.fragment_vod_introduce;
    }

    @Override
    protected void processLogic() {
        // Reads the same "vodDetailInfo" key that newInstance stores.
        vodDetailInfo = (VodDetailInfo) getArguments().get("vodDetailInfo");

        presenter = new VodIntroducPresenter(mContext, this);

        tvVodTitle.setText(vodDetailInfo.getVodName());
        tvIntroducBrowse.setText(vodDetailInfo.getVodClickNum());
        // The stored time is converted as a count of seconds.
        tvIntroducDate.setText(TimeUtils.getDateFromSeconds(vodDetailInfo.getVodTime()));
        tvIntroducLike.setText(vodDetailInfo.getVodZan());

        // The HTML string is loaded directly with a null base URL, as UTF-8 text/html.
        wvVod.loadDataWithBaseURL(null, vodDetailInfo.getVodContents(), "text/html", "UTF-8", null);
        //加载JS回调
        wvVod.addJavascriptInterface(new WebViewUtil.WebViewJsInterface(getContext(), getActivity().findViewById(R.id.coord_vod)), "android");
        wvVod.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //添加图片点击放大的JS方法
                WebViewUtil.addImageClickListener(view);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // JavaScript is turned on as each page starts, so the image click script injected
                // in onPageFinished can run.
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageStarted(view, url, favicon);
            }
        });
    }

    @Override
    public void changeZanNum(int num) {
        // Replaces the shown like count with the number supplied by the presenter.
        tvIntroducLike.setText(String.valueOf(num));
    }
}
