/*
 * Shows the user's profile card and a column of menu entries, each of which opens a screen through
 * PageCtrl. processLogic creates a MinePresenter with this fragment as its MineCallback, then
 * fills the card from the UserInfo stored in mSPUtil. The callback method getRecommendList adds
 * one tappable tile per recommendation to llMineTool.
 */
package com.selrario.app.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrario.app.R;
import com.selrario.app.base.BaseFragment;
import com.selrario.app.bean.IndexRecommend;
import com.selrario.app.bean.UserInfo;
import com.selrario.app.listener.MineCallback;
import com.selrario.app.presenter.MinePresenter;
import com.selrario.app.utils.LoginUtil;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.utils.PhoneUtils;

import java.util.List;

public class MineFragment extends BaseFragment implements MineCallback {


    @BindView(R.id.iv_mine_head)
    ImageView ivMineHead;
    @BindView(R.id.tv_head_name)
    TextView tvHeadName;
    @BindView(R.id.tv_mine_points_num)
    TextView tvMinePointsNum;
    @BindView(R.id.tv_mine_signature)
    TextView tvMineSignature;
    @BindView(R.id.ll_mine_tool)
    LinearLayout llMineTool;
    @BindView(R.id.ll_mine_login_info)
    LinearLayout llMineLoginInfo;

    @Override
    protected int setFragmentContentView() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void processLogic() {
        // The presenter is not kept in a field here; it receives this fragment as its callback.
        new MinePresenter(mContext, this);
        setLoginData();
    }

    /**
     * Each call re-reads UserInfo from mSPUtil, overwrites the card's views, and makes the login
     * info block visible.
     */
    public void setLoginData() {
        llMineLoginInfo.setVisibility(View.VISIBLE);
        UserInfo userInfo = mSPUtil.getUserInfo();
        imageUtil.loadHeadImg(userInfo.getHeadImg(), ivMineHead);
        tvHeadName.setText(userInfo.getNickName());
        // The user score is passed as the format argument of the points string resource.
        tvMinePointsNum.setText(getString(R.string.points, userInfo.getUserScore()));
        tvMineSignature.setText(userInfo.getSign());
    }

    @OnClick({R.id.iv_mine_setting, R.id.iv_mine_personal, R.id.tv_mine_points, R.id.tv_mine_vip
            , R.id.tv_mine_collect, R.id.tv_mine_active, R.id.tv_mine_class, R.id.tv_mine_help
            , R.id.tv_mine_coupon, R.id.tv_mine_order, R.id.tv_mine_reply, R.id.tv_mine_system
            , R.id.tv_mine_about, R.id.tv_mine_feed, R.id.tv_mine_contact})
    public void onClick(View view) {
        // Web-based entries pass a key string to startMineWebActivity. Coupons and orders share
        // startOrderActivity, with 1 for coupons and 2 for orders.
        switch (view.getId()) {
            case R.id.iv_mine_setting://设置
                PageCtrl.startSettingActivity(mContext);
                break;
            case R.id.iv_mine_personal://个人资料
                // Personal data opens only for a logged-in user; otherwise startIndexActivity is
                // opened instead.
                if (LoginUtil.isLogin()) {
                    PageCtrl.startPersonalSettingActivity(mContext);
                } else {
                    PageCtrl.startIndexActivity(getContext());
                }
                break;
            case R.id.tv_mine_points://积分
                PageCtrl.startMineWebActivity(mContext, "score");
                break;
            case R.id.tv_mine_vip:
                PageCtrl.startVipActivity(mContext);
                break;
            case R.id.tv_mine_collect:
                PageCtrl.startMineCollectActivity(mContext);
                break;
            case R.id.tv_mine_active:
                PageCtrl.startMineWebActivity(mContext, "active");
                break;
            case R.id.tv_mine_class:
                PageCtrl.startMineClassActivity(mContext);
                break;
            case R.id.tv_mine_help:
                PageCtrl.startMineWebActivity(mContext, "help");
                break;
            case R.id.tv_mine_coupon:
                PageCtrl.startOrderActivity(mContext, 1);
                break;
            case R.id.tv_mine_order:
                PageCtrl.startOrderActivity(mContext, 2);
                break;
            case R.id.tv_mine_reply:
                PageCtrl.startMineReplyActivity(mContext);
                break;
            case R.id.tv_mine_system:
                PageCtrl.startMineWebActivity(mContext, "system");
                break;
            case R.id.tv_mine_about:
                PageCtrl.startMineWebActivity(mContext, "about");
                break;
            case R.id.tv_mine_feed:
                PageCtrl.startFeedBackActivity(mContext);
                break;
            case R.id.tv_mine_contact:
                PageCtrl.startMineWebActivity(mContext, "contact");
                break;
            default:
                break;
        }
    }

    @Override
    public void getRecommendList(List<IndexRecommend> recommendList) {
        // A null or empty list adds nothing.
        if (recommendList == null || recommendList.size() <= 0) {
            return;
        }
        for (int i = 0; i < recommendList.size(); i++) {
            final IndexRecommend indexRecommend = recommendList.get(i);
            // The view is inflated with a null parent, so it gets no layout params from its
            // layout; the ones set below apply once it is added to llMineTool.
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_grid_layout, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 15dp margins on both sides, converted to pixels for the current screen.
            params.leftMargin = PhoneUtils.dp2px(mContext, 15.0F);
            params.rightMargin = PhoneUtils.dp2px(mContext, 15.0F);
            view.setLayoutParams(params);
            ImageView ivGrid = (ImageView) view.findViewById(R.id.iv_grid);
            TextView tvGrid = (TextView) view.findViewById(R.id.tv_grid);
            imageUtil.load(indexRecommend.getRecommentImg(), ivGrid);
            tvGrid.setText(indexRecommend.getRecommendName());
            // indexRecommend is a new final variable on each pass of the loop, so each tile opens
            // its own recommendation.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageCtrl.startRecommendActivity(mContext, indexRecommend);
                }
            });
            // Tiles are appended after any children already in llMineTool; earlier tiles are not
            // removed.
            llMineTool.addView(view);
        }
    }
}
