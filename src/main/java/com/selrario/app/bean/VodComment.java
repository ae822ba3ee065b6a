/*
 * Gson model for a comment on a video: the author, text, time, like count and, for a reply, the
 * user being answered. Every value is the server's string.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 视频评论
 */
public class VodComment {

    @SerializedName("cid")
    private String commentId;//评论id

    @SerializedName("vid")
    private String vodId;//视频id

    @SerializedName("uid")
    private String userId;//评论人id

    @SerializedName("unickname")
    private String userName;//评论人昵称

    @SerializedName("uheadimg")
    private String userHeadImg;//评论人头像

    @SerializedName("ccontent")
    private String commentContent;//评论内容

    /**
     * In seconds, so multiply by 1000 before passing it to millisecond-based Java APIs.
     */
    @SerializedName("ctime")
    private String commentTime;//评论时间(秒)

    /**
     * A string, so parse it before adding to it, for example when showing a like count after a
     * tap.
     */
    @SerializedName("czan")
    private String commentZan;//点赞数

    /**
     * A non-empty value other than "0" marks a reply to replyUserName; null, empty or "0" means a
     * top-level comment.
     */
    @SerializedName("ruid")
    private String replyUserId;//被回复人id, 空或"0"不是回复

    @SerializedName("runickname")
    private String replyUserName;//被回复人昵称

    public String getCommentId() {
        return commentId;
    }

    public String getVodId() {
        return vodId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getCommentZan() {
        return commentZan;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }
}
