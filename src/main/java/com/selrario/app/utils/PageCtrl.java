/*
 * Holds static helpers, one per screen, that build an explicit Intent, attach extras under string
 * keys and start it. The key strings are the contract with each receiving screen, so renaming one
 * here without changing the receiver breaks the hand-off. Screens that report back use
 * startActivityForResult: login and user info use constants, and cropping uses the literal 2.
 * Those helpers cast context to Activity, so they need an Activity context.
 */
package com.selrario.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.selrario.app.MainActivity;
import com.selrario.app.R;
import com.selrario.app.activity.ChangeInfoActivity;
import com.selrario.app.activity.CropperActivity;
import com.selrario.app.activity.EducationDetailActivity;
import com.selrario.app.activity.FamousActivity;
import com.selrario.app.activity.FamousDetailActivity;
import com.selrario.app.activity.FamousMoreActivity;
import com.selrario.app.activity.FamousWorkActivity;
import com.selrario.app.activity.FeedBackActivity;
import com.selrario.app.activity.FollowFansActivity;
import com.selrario.app.activity.GuideActivity;
import com.selrario.app.activity.IndexActivity;
import com.selrario.app.activity.LiveDetailActivity;
import com.selrario.app.activity.LiveRecordDetailActivity;
import com.selrario.app.activity.MineClassActivity;
import com.selrario.app.activity.MineCollectActivity;
import com.selrario.app.activity.MineReplyActivity;
import com.selrario.app.activity.MineWebActivity;
import com.selrario.app.activity.NewsCommentsActivity;
import com.selrario.app.activity.NewsDetailActivity;
import com.selrario.app.activity.OrderActivity;
import com.selrario.app.activity.OrderDetailActivity;
import com.selrario.app.activity.PersonalSettingActivity;
import com.selrario.app.activity.RecommentActivity;
import com.selrario.app.activity.SearchActivity;
import com.selrario.app.activity.SettingActivity;
import com.selrario.app.activity.VideoMoreActivity;
import com.selrario.app.activity.VipActivity;
import com.selrario.app.activity.VodDetailActivity;
import com.selrario.app.activity.WebActivity;
import com.selrario.app.bean.IndexRecommend;
import com.selrario.app.bean.NewsDetailInfo;
import com.selrario.app.bean.TabInfo;
import com.selrario.app.constants.Constants;

import java.util.ArrayList;
import java.util.List;

public class PageCtrl {

    //首页
    public static void startMainActivity(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is added here or in the plain startActivity helpers, so
        // callers are expected to pass an Activity context.
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    //IndexActivity
    public static void startIndexActivity(Context context) {
        // The result comes back to the caller's onActivityResult under
        // Constants.REQUEST_CODE_LOGIN. LoginUtil.setLogin sends logged-out users here. A
        // non-Activity context throws ClassCastException at the cast.
        Intent intent = new Intent(context, IndexActivity.class);
        ((Activity) context).startActivityForResult(intent, Constants.REQUEST_CODE_LOGIN);
    }

    //搜索页
    public static void startSearchActivity(Context context) {
        // No extras are added; the screen opens with no state.
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    //资讯详情
    public static void startNewsDetailActivity(Context context, String newsId) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        // The id travels as a String under "newsId".
        intent.putExtra("newsId", newsId);
        context.startActivity(intent);
    }

    //视频/直播更多页
    public static void startVideoMoreActivity(Context context,boolean isLive, List<TabInfo> infoList) {
        Intent intent = new Intent(context, VideoMoreActivity.class);
        intent.putExtra("isLive",isLive);
        // At runtime the cast checks only that infoList is an ArrayList, so any other List
        // implementation throws ClassCastException here.
        intent.putParcelableArrayListExtra("infoList", (ArrayList<? extends Parcelable>) infoList);
        context.startActivity(intent);
    }

    //视频/直播更多页
    public static void startVideoMoreActivity(Context context, boolean isLive, List<TabInfo> infoList, int position) {
        Intent intent = new Intent(context, VideoMoreActivity.class);
        intent.putExtra("isLive", isLive);
        // This matches the overload above but adds an int "position"; the shorter overload leaves
        // the extra absent.
        intent.putExtra("position", position);
        intent.putParcelableArrayListExtra("infoList", (ArrayList<? extends Parcelable>) infoList);
        context.startActivity(intent);
    }

    //视频详情
    public static void startVodDetailActivity(Context context, String vodId) {
        Intent intent = new Intent(context, VodDetailActivity.class);
        // The id is put under "vodId".
        intent.putExtra("vodId",vodId);
        context.startActivity(intent);
    }

    //直播录像详情
    public static void startLiveRecordDetailActivity(Context context, String liveId) {
        Intent intent = new Intent(context, LiveRecordDetailActivity.class);
        // The replay screen receives its id under "liveId", the same key the live screen uses.
        intent.putExtra("liveId",liveId);
        context.startActivity(intent);
    }

    //竖屏直播详情
    public static void startLiveDetailActivity(Context context, String liveId) {
        Intent intent = new Intent(context, LiveDetailActivity.class);
        intent.putExtra("liveId",liveId);
        // overridePendingTransition must follow startActivity to apply the custom enter and exit
        // animations, and it needs context to be an Activity.
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    //资讯评论
    public static void startNewsCommentActivity(Context context, NewsDetailInfo newsDetailInfo){
        Intent intent = new Intent(context,NewsCommentsActivity.class);
        // The whole object goes into the intent, which compiles only because NewsDetailInfo
        // matches a putExtra overload (Parcelable or Serializable).
        intent.putExtra("newsDetailInfo",newsDetailInfo);
        context.startActivity(intent);
    }

    //素养教育详情
    public static void startEducationDetailActivity(Context context,String eduId){
        Intent intent = new Intent(context,EducationDetailActivity.class);
        // The id is put as a String under "eduId".
        intent.putExtra("eduId",eduId);
        context.startActivity(intent);
    }

    //web详情
    public static void startWebActivity(Context context, String title, String isShare, String url, boolean isContent) {
        // isShare is stored as a String and isContent as a boolean. The receiver has to read each
        // with the getter of the matching type.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("isShare", isShare);
        intent.putExtra("url", url);
        intent.putExtra("isContent", isContent);
        context.startActivity(intent);
    }

    //关注/粉丝/粉丝排行页
    public static void startFollowFansActivity(Context context, String type){
        Intent intent = new Intent(context,FollowFansActivity.class);
        // Here "type" is a String, while other helpers put an int under the same key name.
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    //设置页
    public static void startSettingActivity(Context context){
        // No extras are added.
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    //名家页
    public static void startFamousActivity(Context context, String famousId) {
        Intent intent = new Intent(context, FamousActivity.class);
        // The same "famousId" key is used by the three famous-person helpers below.
        intent.putExtra("famousId", famousId);
        context.startActivity(intent);
    }

    //名家编辑精选列表页
    public static void startFamousMoreActivity(Context context, String famousId, String type) {
        // Both values are Strings; type picks the list variant.
        Intent intent = new Intent(context, FamousMoreActivity.class);
        intent.putExtra("famousId", famousId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    //名家详情页
    public static void startFamousDetailActivity(Context context, String famousId) {
        Intent intent = new Intent(context, FamousDetailActivity.class);
        intent.putExtra("famousId",famousId);
        context.startActivity(intent);
    }

    //名家作品详情
    public static void startFamousWorksActivity(Context context,String worksId){
        Intent intent = new Intent(context,FamousWorkActivity.class);
        intent.putExtra("worksId",worksId);
        context.startActivity(intent);
    }

    //裁剪照片页
    public static void startCropperActivity(Context context, Bundle bundle){
        Intent intent = new Intent(context,CropperActivity.class);
        // putExtras copies every entry of the caller's bundle. The request code is the literal 2,
        // so the caller's onActivityResult must match 2, not a constant.
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 2);
    }

    //个人资料编辑页
    public static void startPersonalSettingActivity(Context context){
        // It shares REQUEST_CODE_USERINFO with startChangeInfoActivity, so the caller cannot tell
        // the two results apart by request code.
        Intent intent = new Intent(context,PersonalSettingActivity.class);
        ((Activity) context).startActivityForResult(intent, Constants.REQUEST_CODE_USERINFO);
    }

    //个人资料编辑单项页
    public static void startChangeInfoActivity(Context context, int type){
        Intent intent = new Intent(context,ChangeInfoActivity.class);
        // type is an int here and is read back as an int.
        intent.putExtra("type",type);
        ((Activity) context).startActivityForResult(intent, Constants.REQUEST_CODE_USERINFO);
    }

    //我的Web页
    public static void startMineWebActivity(Context context, String type){
        Intent intent = new Intent(context,MineWebActivity.class);
        // type is a String for this screen.
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    //我的作业页
    public static void startMineClassActivity(Context context){
        // No extras; the screen needs no arguments.
        Intent intent = new Intent(context, MineClassActivity.class);
        context.startActivity(intent);
    }

    //我的问答回复页
    public static void startMineReplyActivity(Context context){
        Intent intent = new Intent(context, MineReplyActivity.class);
        context.startActivity(intent);
    }

    //意见反馈
    public static void startFeedBackActivity(Context context){
        // Opened with no extras.
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    //我的收藏页
    public static void startMineCollectActivity(Context context){
        Intent intent = new Intent(context, MineCollectActivity.class);
        context.startActivity(intent);
    }

    //VIP页
    public static void startVipActivity(Context context){
        // Opened with no extras.
        Intent intent = new Intent(context, VipActivity.class);
        context.startActivity(intent);
    }

    //订单页
    public static void startOrderActivity(Context context, int type){
        Intent intent = new Intent(context, OrderActivity.class);
        // type is put as an int.
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    //更多专题推荐
    public static void startRecommendActivity(Context context, IndexRecommend indexRecommend){
        Intent intent = new Intent(context, RecommentActivity.class);
        // The whole bean is put into the intent, so IndexRecommend must match a putExtra overload.
        intent.putExtra("indexRecommend",indexRecommend);
        context.startActivity(intent);
    }

    //订单详情页
    public static void startOrderDetailActivity(Context context, String orderId){
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // orderId is a String under "orderId".
        intent.putExtra("orderId",orderId);
        context.startActivity(intent);
    }

    //进入引导页
    public static void startGuideActivity(Context mContext){
        // This is the same plain start as the others, written inline without a local Intent.
        mContext.startActivity(new Intent(mContext, GuideActivity.class));

    }

}
