/*
 * Gson model for a comment on a news article. Its Java field and getter names (comment,
 * commentZanNum, commentedUserId) differ from the other comment models, and no interface is
 * shared, so code handling several comment kinds cannot call common getters.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 资讯评论
 */
public class NewsComment {

    @SerializedName("cid")
    private String commentId;//评论id

    @SerializedName("nid")
    private String newsId;//资讯id

    @SerializedName("uid")
    private String commentUserId;//评论人id

    @SerializedName("unickname")
    private String userName;//评论人昵称

    @SerializedName("uheadimg")
    private String userHeadImg;//评论人头像

    @SerializedName("ccontent")
    private String comment;//评论内容

    /**
     * In seconds; multiply by 1000 for millisecond-based Java time APIs.
     */
    @SerializedName("ctime")
    private String commentTime;//评论时间(秒)

    @SerializedName("czan")
    private String commentZanNum;//点赞数

    /**
     * A non-empty value other than "0" marks a reply to commentedUserName; null, empty or "0"
     * means a top-level comment.
     */
    @SerializedName("ruid")
    private String commentedUserId;//被回复人id, 空或"0"不是回复

    @SerializedName("runickname")
    private String commentedUserName;//被回复人昵称

    public String getCommentId() {
        return commentId;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getCommentUserId() {
        return commentUserId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public String getComment() {
        return comment;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getCommentZanNum() {
        return commentZanNum;
    }

    public String getCommentedUserId() {
        return commentedUserId;
    }

    public String getCommentedUserName() {
        return commentedUserName;
    }
}
