/*
 * Shows the detail page of one work. processLogic reads the "worksId" intent extra and asks
 * FamousWorkPresenter for its detail, passing the stored userId. The presenter answers through
 * getFamousWorkDetail, which caches the result in worksDetail and fills the image, the text views
 * and the web view. Clicks on the image and the two share buttons read that cached detail, so they
 * do nothing until it has arrived. A scroll listener shows or hides the title bar by scroll
 * offset.
 */
package com.selrario.app.activity;

import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrario.app.R;
import com.selrario.app.base.BaseActivity;
import com.selrario.app.bean.FamousWorksDetail;
import com.selrario.app.listener.FamousWorkCallback;
import com.selrario.app.presenter.FamousWorkPresenter;
import com.selrario.app.utils.PhoneUtils;
import com.selrario.app.utils.ShareUtils;
import com.selrario.app.view.CustomScrollView;
import com.selrario.app.view.WebImagePop;

public class FamousWorkActivity extends BaseActivity implements FamousWorkCallback {

    @BindView(R.id.iv_works_img)
    ImageView ivWorksImg;
    @BindView(R.id.tv_works_num)
    TextView tvWorksNum;
    @BindView(R.id.tv_works_title)
    TextView tvWorksTitle;
    @BindView(R.id.tv_works_rule)
    TextView tvWorksRule;
    @BindView(R.id.tv_works_material)
    TextView tvWorksMaterial;
    @BindView(R.id.tv_works_year)
    TextView tvWorksYear;
    @BindView(R.id.tv_works_shape)
    TextView tvWorksShape;
    @BindView(R.id.tv_works_quality)
    TextView tvWorksQuality;
    @BindView(R.id.wv_works)
    WebView wvWorks;
    @BindView(R.id.rl_works_titlebar)
    RelativeLayout rlWorksTitlebar;
    @BindView(R.id.scroll_works)
    CustomScrollView scrollWorks;

    /**
     * Created in processLogic with this activity as its callback, so replies come back to
     * getFamousWorkDetail.
     */
    private FamousWorkPresenter presenter;
    private String worksId;
    /**
     * Null until getFamousWorkDetail runs; onClick checks it before each use.
     */
    private FamousWorksDetail worksDetail;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_famous_work);
    }

    @Override
    protected void processLogic() {
        worksId = getIntent().getStringExtra("worksId");
        presenter = new FamousWorkPresenter(mContext, this);
        // "0" is sent as the user id when no "userId" preference is stored.
        presenter.getWorksDetail(worksId, mSPUtil.getString("userId", "0"));

        // Show the title bar once the header image has scrolled past
        scrollWorks.setOnScrollListener(new CustomScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // t is the vertical scroll offset in pixels, so the 315 dp threshold is converted
                // with dp2px to compare in the same unit on any screen density.
                if (t >= PhoneUtils.dp2px(mContext, 315.0F)) {
                    rlWorksTitlebar.setVisibility(View.VISIBLE);
                } else {
                    rlWorksTitlebar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Five views share this handler: both back icons finish the page, both share icons start the
     * same share.
     */
    @OnClick({R.id.iv_works_img, R.id.iv_works_back, R.id.iv_works_white_back, R.id.iv_works_share, R.id.iv_works_title_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_works_img:
                if (worksDetail != null) {
                    // Shows the high-definition picture in a popup anchored to the bottom of the
                    // window.
                    WebImagePop webImagePop = new WebImagePop(mContext, worksDetail.getHdPic());
                    if (!webImagePop.isShowing()) {
                        webImagePop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    }
                }
                break;
            case R.id.iv_works_back:
            case R.id.iv_works_white_back:
                finish();
                break;
            case R.id.iv_works_share:
            case R.id.iv_works_title_share:
                if (worksDetail != null) {
                    // Shares as type "works" with the id from the intent, the standard picture,
                    // the name and the description; the clicked view is passed through to
                    // ShareUtils.
                    ShareUtils.shareView(mContext, "works", worksId, worksDetail.getSdPic(), worksDetail.getWorksName(), worksDetail.getDesc(), view);
                }
                break;
        }
    }

    @Override
    public void getFamousWorkDetail(FamousWorksDetail worksDetail) {
        // Stored first so the click handlers can use the detail once it has loaded.
        this.worksDetail = worksDetail;
        mImageUtil.load(worksDetail.getSdPic(), ivWorksImg);
        // A works id of "12" is shown as "No.12".
        tvWorksNum.setText("No." + worksDetail.getWorksId());
        tvWorksTitle.setText(worksDetail.getWorksName());
        tvWorksRule.setText(worksDetail.getWorksSize());
        tvWorksMaterial.setText(worksDetail.getMaterial());
        tvWorksYear.setText(worksDetail.getWorksYears());
        tvWorksShape.setText(worksDetail.getShape());
        tvWorksQuality.setText(worksDetail.getQuality());
        // The description is treated as HTML and rendered in UTF-8 with no history URL.
        wvWorks.loadDataWithBaseURL("", worksDetail.getDesc(), "text/html", "UTF-8", null);
    }
}
