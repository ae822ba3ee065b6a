/*
 * Shows the details of one live stream from a LiveDetailInfo held in the fragment's arguments.
 * processLogic fills the title, hit count, start date and like count, and renders the stream's
 * HTML contents in a web view. The web view gets a JavaScript bridge named "android" and a client
 * that turns on JavaScript when a page starts and adds image click handling when it finishes.
 * changeZanNum later replaces the shown like count.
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
import com.selrario.app.bean.LiveDetailInfo;
import com.selrario.app.listener.VodIntroduceCallback;
import com.selrario.app.presenter.LiveIntroducPresenter;
import com.selrario.app.utils.TimeUtils;
import com.selrario.app.utils.WebViewUtil;
import com.selrario.app.view.CustomWebView;

public class LiveIntroducFragment extends BaseFragment implements VodIntroduceCallback {
	@BindView(R.id.tv_vod_title) TextView tvVodTitle;
	@BindView(R.id.tv_introduc_browse) TextView tvIntroducBrowse;
	@BindView(R.id.tv_introduc_date) TextView tvIntroducDate;
	@BindView(R.id.tv_introduc_like) TextView tvIntroducLike;
	@BindView(R.id.wv_vod) CustomWebView wvVod;
	private LiveIntroducPresenter presenter;
	private LiveDetailInfo liveDetailInfo;

	/**
	 * The info is stored as a Parcelable under "liveDetailInfo", the key processLogic reads back.
	 */
	public static LiveIntroducFragment newInstance(LiveDetailInfo liveDetailInfo) {
		LiveIntroducFragment mFragment = new LiveIntroducFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("liveDetailInfo", liveDetailInfo);
		mFragment.setArguments(bundle);
		return mFragment;
	}

	@Override protected int setFragmentContentView() {
		return R.layout.fragment_vod_introduce;
	}

	@Override protected void processLogic() {
		liveDetailInfo = (LiveDetailInfo) getArguments().get("liveDetailInfo");
		presenter = new LiveIntroducPresenter(mContext, this);
		tvVodTitle.setText(liveDetailInfo.getLiveName());
		tvIntroducBrowse.setText(liveDetailInfo.getLiveHit());
		// The start time is in seconds and TimeUtils turns it into a date string.
		tvIntroducDate.setText(TimeUtils.getDateFromSeconds(liveDetailInfo.getStartTime()));
		tvIntroducLike.setText(liveDetailInfo.getLiveZan());
		// The contents are an HTML string, so they load as data with no base URL instead of from
		// an address.
		wvVod.loadDataWithBaseURL(null, liveDetailInfo.getContents(), "text/html", "UTF-8", null);
		// The bridge looks up coord_live in the host activity, so it gets a usable view only when
		// that activity's layout has that id.
		wvVod.addJavascriptInterface(new WebViewUtil.WebViewJsInterface(getContext(), getActivity().findViewById(R.id.coord_live)), "android");
		wvVod.setWebViewClient(new WebViewClient() {
			// JavaScript is switched on as each page starts loading, so it is on by the time
			// onPageFinished calls addImageClickListener.
			@Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
				view.getSettings().setJavaScriptEnabled(true);
				super.onPageStarted(view, url, favicon);

			}

			@Override public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Runs after loading ends, once the page's content is in place for the image
				// listener.
				WebViewUtil.addImageClickListener(view);
			}
		});
	}

	/**
	 * String.valueOf makes the number show as text; an int passed straight to setText would be
	 * read as a string resource id.
	 */
	@Override public void changeZanNum(int num) {
		tvIntroducLike.setText(String.valueOf(num));
	}
}
