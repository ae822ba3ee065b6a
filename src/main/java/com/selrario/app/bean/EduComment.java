/*
 * Gson model for a comment on a course: who wrote it and, for a reply, the id and nickname of the
 * user being answered. Every value, counts and times included, stays a string, so callers parse
 * numbers themselves.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 教育评论
 */
public class EduComment {

    @SerializedName("cid")
    private String commentId;//评论id

    @SerializedName("eid")
    private String eduId;//教育id

    @SerializedName("uid")
    private String commentUserId;//评论人id

    @SerializedName("unickname")
    private String userName;//评论人昵称

    @SerializedName("uheadimg")
    private String userHeadImg;//评论人头像

    @SerializedName("ccontent")
    private String content;//评论内容

    /**
     * In seconds, so multiply by 1000 before passing it to millisecond-based Java APIs such as new
     * Date(long).
     */
    @SerializedName("ctime")
    private String commentTime;//评论时间(秒)

    /**
     * A string, so a count like "12" needs Integer.parseInt before arithmetic, and that call
     * throws on null or empty.
     */
    @SerializedName("czan")
    private String commentZan;//点赞数

    /**
     * Check this field, not replyUserName, to tell a reply from a plain comment; null, empty and
     * "0" all mean it is not a reply.
     */
    @SerializedName("ruid")
    private String replyUserId;//被回复人id, 空或"0"不是回复

    @SerializedName("runickname")
    private String replyUserName;//被回复人昵称

    public String getCommentId() {
        return commentId;
    }

    public String getEduId() {
        return eduId;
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

    public String getContent() {
        return content;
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
