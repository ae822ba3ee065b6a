/*
 * Keeps the app's stored settings in one private SharedPreferences file: the logged-in user's
 * profile fields, a login timestamp checked for expiry, a JSON search history, a cached banner
 * image with its save time, and generic typed get/put helpers. A single instance is created by
 * initializeInstance and then fetched with getInstance, which throws until that first call has
 * happened. Every write goes through commit, so the data is on disk when a method returns.
 * setUserInfo, getUserInfo and clearUserInfo share the same nine keys, and getLoginInfo reuses
 * remove and clearUserInfo to drop an expired login.
 */
package com.selrario.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selrario.app.bean.UserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PreferencesManager {
    /**
     * File name passed to getSharedPreferences; changing it would leave everything already stored
     * under the old name unread.
     */
    private static final String PREF_NAME = "artv_info";
    /**
     * Set once by initializeInstance and never reset, so the first Context passed decides the file
     * for the life of the process.
     */
    private static PreferencesManager sInstance;
    private final SharedPreferences mPref;

    private PreferencesManager(Context context) {
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads calling it together create only one instance; calls after the
     * first are ignored, whatever Context they pass.
     */
    public static synchronized void initializeInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreferencesManager(context);
        }
    }

    /**
     * Must follow initializeInstance; before that it throws IllegalStateException rather than
     * returning null.
     */
    public static synchronized PreferencesManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException(PreferencesManager.class.getSimpleName() +
                    " is not initialized, call initializeInstance(..) method first.");
        }
        return sInstance;
    }

    /**
     * 保存用户信息
     */
    public void setUserInfo(UserInfo userInfo) {
        // Writes all nine profile fields in one editor so they land together in a single commit; a
        // null getter value removes that key, since SharedPreferences treats putting a null string
        // as a removal.
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString("userId", userInfo.getUserId());
        editor.putString("phone", userInfo.getPhone());
        editor.putString("nickName", userInfo.getNickName());
        editor.putString("headImg", userInfo.getHeadImg());
        editor.putString("score", userInfo.getUserScore());
        editor.putString("userStatus", userInfo.getUserStatus());
        editor.putString("vip", userInfo.getUserVip());
        editor.putString("sign", userInfo.getSign());
        editor.putString("vipEndTime", userInfo.getVipEndTime());
        editor.commit();
    }

    /**
     * 清空用户信息
     */
    public void clearUserInfo() {
        SharedPreferences.Editor editor = mPref.edit();
        // Putting null removes each key, so getUserInfo afterwards yields a UserInfo whose fields
        // are all null; login_date is not touched here.
        editor.putString("userId", null);
        editor.putString("phone", null);
        editor.putString("nickName", null);
        editor.putString("headImg", null);
        editor.putString("score", null);
        editor.putString("userStatus", null);
        editor.putString("vip", null);
        editor.putString("sign", null);
        editor.putString("vipEndTime", null);
        editor.commit();
    }

    /**
     * 获取用户信息
     */
    public UserInfo getUserInfo() {
        // Always returns a new object, never null; any missing key leaves the matching field null.
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(mPref.getString("userId", null));
        userInfo.setNickName(mPref.getString("nickName", null));
        userInfo.setHeadImg(mPref.getString("headImg", null));
        userInfo.setPhone(mPref.getString("phone", null));
        userInfo.setUserScore(mPref.getString("score", null));
        userInfo.setUserStatus(mPref.getString("userStatus", null));
        userInfo.setUserVip(mPref.getString("vip", null));
        userInfo.setSign(mPref.getString("sign", null));
        userInfo.setVipEndTime(mPref.getString("vipEndTime", null));
        return userInfo;
    }

    /**
     * 检查登录时间，超过90天则清除用户信息
     */
    public void getLoginInfo() {
        // A missing login_date reads as 0, which getBetweenDay maps to 1 day, so nothing is
        // cleared when no login time was saved.
        long loginTime = mPref.getLong("login_date", 0);
        int num = TimeUtils.getBetweenDay(loginTime);
        // getBetweenDay counts calendar days inclusively (same day gives 1), so num > 90 means at
        // least 90 midnights have passed since the login day; a login 90 days ago gives 91 and
        // triggers the clear.
        if (num > 90) {
            remove("login_date");
            clearUserInfo();
        }
    }

    /**
     * 设置搜索历史
     */
    public void setSearchHistory(String searchKey) {
        List<String> searchList;
        Gson gson;
        String searchData;
        SharedPreferences.Editor editor = mPref.edit();
        // Reads the current list first; new or repeated keys go to index 0 so the history stays
        // newest-first.
        List<String> hisDataList = getSearchHistory();
        // The null check also covers stored JSON that Gson parses to null.
        if (hisDataList == null || hisDataList.size() <= 0) {
            searchList = new ArrayList<>();
            searchList.add(0, searchKey);
        } else if (hisDataList.contains(searchKey)) {
            hisDataList.remove(searchKey);
            hisDataList.add(0, searchKey);
            searchList = hisDataList;
        } else {
            hisDataList.add(0, searchKey);
            searchList = hisDataList;
        }
        gson = new Gson();
        // The whole list is serialized as a JSON array string, the format getSearchHistory parses
        // back.
        searchData = gson.toJson(searchList);
        editor.putString("search_key", searchData);
        editor.commit();
    }

    /**
     * 获取搜索历史
     */
    public List<String> getSearchHistory() {
        List<String> searchList = new ArrayList<>();
        String searchKey = mPref.getString("search_key", null);
        // Without a stored string the method returns a fresh empty list, which callers may modify.
        if (!TextUtils.isEmpty(searchKey)) {
            Gson gson = new Gson();
            searchList = gson.fromJson(searchKey, new TypeToken<List<String>>() {
            }.getType());
        }
        return searchList;
    }

    /**
     * 保存banner广告图
     */
    public void setTopImg(String topImg) {
        SharedPreferences.Editor editor = mPref.edit();
        // The save time is stored alongside the image so isGetTopImg can expire it after an hour.
        long nowTime = System.currentTimeMillis();
        editor.putLong("topimg_time", nowTime);
        editor.putString("topImg", topImg);
        editor.commit();
    }

    /**
     * 判断是否获取头部横幅连接
     */
    public boolean isGetTopImg() {
        long nowTime = System.currentTimeMillis();
        // Defaulting a missing timestamp to now makes the elapsed time 0, leaving only the
        // empty-image test to decide.
        long saveTime = mPref.getLong("topimg_time", nowTime);
        String topImg = mPref.getString("topImg", null);
        if (TextUtils.isEmpty(topImg)) {
            return true;
        } else if ((nowTime - saveTime) >= 3600000) {
            return true;
        }
        return false;
    }


    /**
     * 以下基础方法主要操作
     */
    public boolean isContainsKey(String keyName) {
        return mPref.contains(keyName);
    }

    public void putString(String keyName, String keyValue) {
        mPref.edit().putString(keyName, keyValue).commit();
    }

    public String getString(String keyName, String defaultValue) {
        return mPref.getString(keyName, defaultValue);
    }

    /**
     * The Float is unboxed for the editor, so a null value throws NullPointerException.
     */
    public void putFloat(String keyName, Float keyValue) {
        mPref.edit().putFloat(keyName, keyValue).commit();
    }

    /**
     * defaultValue is unboxed before the lookup, so it must not be null; the primitive result is
     * boxed back into a Float.
     */
    public Float getFloat(String keyName, Float defaultValue) {
        return mPref.getFloat(keyName, defaultValue);
    }

    public void putBoolean(String keyName, boolean keyValue) {
        mPref.edit().putBoolean(keyName, keyValue).commit();
    }

    public boolean getBoolean(String keyName, boolean defaultValue) {
        return mPref.getBoolean(keyName, defaultValue);
    }

    public void putInt(String keyName, int keyValue) {
        mPref.edit().putInt(keyName, keyValue).commit();
    }

    public int getInt(String keyName, int defaultValue) {
        return mPref.getInt(keyName, defaultValue);
    }

    public void putLong(String keyName, long keyValue) {
        mPref.edit().putLong(keyName, keyValue).commit();
    }

    public long getLong(String keyName, long defaultValue) {
        return mPref.getLong(keyName, defaultValue);
    }

    public void putStringSet(String keyName, Set<String> keyValue) {
        mPref.edit().putStringSet(keyName, keyValue).commit();
    }

    /**
     * The second argument is the default returned when the key is absent.
     */
    public Set<String> getStringSet(String keyName, Set<String> keyValue) {
        return mPref.getStringSet(keyName, keyValue);
    }

    public void remove(String keyName) {
        mPref.edit().remove(keyName).commit();
    }

    /**
     * This removes every key in the file, including login date, user info, search history and
     * banner data, but keeps the day's API key, which requests need whoever is logged in.
     */
    public void clearAllData() {
        // Both values are read before clearing because clear() in an editor is applied before its
        // puts on commit, whatever their order; if a value was absent, putting null leaves that
        // key absent too.
        String apiKey = mPref.getString("apiKey", null), apiDate = mPref.getString("api_date", null);
        mPref.edit().clear().putString("apiKey", apiKey).putString("api_date", apiDate).commit();
    }
}
