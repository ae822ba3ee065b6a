/*
 * Shared constants: integer request codes for permissions and activity results, two payment codes,
 * and string keys that name search result types, share targets, the famous_* content sections and
 * the MINE_* entries. String keys are compared as exact, case-sensitive values, so a changed
 * spelling no longer matches any value produced elsewhere.
 */
package com.selrario.app.constants;

public class Constants {

    /**
     * Permission request codes identify which request a result callback belongs to, so each one
     * must differ from the other codes checked in the same callback.
     */
    public static final int REQUEST_PHONE_STORAGE_PERM = 1;//存储权限
    public static final int REQUEST_CAMERA_PERM = 2;//相机权限

    public static final String ISLIVE = "isLive";

    public static final String MIPUSH_APPID = "YOUR_MIPUSH_APPID";
    public static final String MIPUSH_APPKEY = "YOUR_MIPUSH_APPKEY";

    public static final String WECHAT_APPID = "YOUR_WECHAT_APPID";
    public static final String WECHAT_APPSECRET = "YOUR_WECHAT_APPSECRET";

    public static final String QQ_APPID = "YOUR_QQ_APPID";
    public static final String QQ_APPSECRET = "YOUR_QQ_APPSECRET";

    /**
     * Search result types are matched as exact lowercase strings.
     */
    public static final String SEARCH_RESULT_TYPE_LIVE="live";
    public static final String SEARCH_RESULT_TYPE_VOD="vod";
    public static final String SEARCH_RESULT_TYPE_FAMOUS="famous";
    public static final String SEARCH_RESULT_TYPE_NEWS="news";
    public static final String SEARCH_RESULT_TYPE_CLASS="class";

    public static final String WECHAT = "wechat";
    public static final String QQ = "qq";
    public static final String WECHAT_MOMENTS = "wechatMoments";
    public static final String QQZONE = "qqZone";

    public static final String FAMOUS_LIVE = "famous_live";
    public static final String FAMOUS_VOD = "famous_vod";
    public static final String FAMOUS_NEWS = "famous_news";
    public static final String FAMOUS_WORKS = "famous_works";

    /**
     * Activity request codes; a result handler can tell the login and user-info flows apart only
     * because these two values differ.
     */
    public static final int REQUEST_CODE_LOGIN = 1000;
    public static final int REQUEST_CODE_USERINFO = 1001;

    public static final int WECHAT_PAY=1001;
    public static final int ALI_PAY=1002;

    public static final String MINE_VIP ="vip";
    public static final String MINE_CONTACT="contact";
    public static final String MINE_ACTIVE ="active";
    public static final String MINE_SYSTEM ="system";
    public static final String MINE_HELP ="help";
    public static final String MINE_ABOUT ="about";
    public static final String MINE_SCORE ="score";


}
