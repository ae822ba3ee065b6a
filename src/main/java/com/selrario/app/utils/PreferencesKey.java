/*
 * Holds the string keys under which values are written to SharedPreferences through
 * PreferencesManager. A stored value can only be read back with the same literal, so changing a
 * string here leaves existing data unreadable. LoginUtil.isLogin treats an empty or missing USERID
 * value as logged out.
 */
package com.selrario.app.utils;

/**
 * SharedPreferences key
 */
public final class PreferencesKey {

    /**
     * 基本信息
     */
    public static final String USERID = "userId";
    /**
     * The profile fields below are stored one per key, next to USERID.
     */
    public static final String NICKNAME = "nickName";
    public static final String PHONE = "phone";
    public static final String STATUS = "userStatus";
    public static final String HEADIMG = "headImg";
    public static final String TOPIMG = "topImg";
    public static final String SIGN = "sign";
    public static final String APIKEY = "apiKey";
    public static final String USERVIP = "vip";
    public static final String VIPENDTIME = "vipEndTime";
    public static final String SCORE = "score";

    /**
     * Keeps the latest version code known to the app.
     */
    public final static String VERSION_CODE_LATEST = "versionCodeLatest";//最新版本号
    /**
     * The literal in the key name is kept as written; it only has to match what was stored.
     */
    public static final String IS_VERSION_FOR_300 = "is_version_for_300";
    public static final String IS_FIRST_TODAY = "is_first_today";//是否是当天第一次上传提交数据
    public static final String IS_PUSH_OPEN = "is_push_open";//是否打开推送
    public final static String TOPIMG_TIME = "topimg_time";//专辑详情页顶图更新时间
    public static final String API_DATE = "api_date";//服务器的当前时间
    public static final String LOGIN_DATE = "login_date";//登录日期
    public static final String AD_LIST = "ad_list";//首页广告
    public static final String SEARCHKEY = "search_key";//搜索更多关键词
}
