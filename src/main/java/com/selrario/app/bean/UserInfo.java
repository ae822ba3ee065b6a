/*
 * Gson model of a user's profile. Unlike most response models here, every field has a setter, so
 * code can edit a parsed instance in place. All values, score and VIP flag included, are strings.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 用户信息
 */
public class UserInfo {

    @SerializedName("uid")
    private String userId;//用户id

    @SerializedName("uphone")
    private String phone;//手机号

    @SerializedName("unickname")
    private String nickName;//昵称

    @SerializedName("uheadimg")
    private String headImg;//头像

    @SerializedName("usign")
    private String sign;//签名

    /**
     * Points as a string; a value such as "120" needs Integer.parseInt before arithmetic, and that
     * call throws on null or empty.
     */
    @SerializedName("uscore")
    private String userScore;//积分

    @SerializedName("ustatus")
    private String userStatus;//状态

    /**
     * "1" means a member. A check written as "1".equals(getUserVip()) also handles null without
     * throwing.
     */
    @SerializedName("uvip")
    private String userVip;//是否会员, "1"是

    @SerializedName("uvipendtime")
    private String vipEndTime;//会员到期时间

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getUserScore() {
        return userScore;
    }

    public void setUserScore(String userScore) {
        this.userScore = userScore;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getUserVip() {
        return userVip;
    }

    public void setUserVip(String userVip) {
        this.userVip = userVip;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }
}
