/*
 * Gson model for a reply to the current user. It holds the replier, the text and the time, plus
 * the type, type name, title and id of the content the reply sits under.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 我的回复
 */
public class MineReply {

    @SerializedName("rid")
    private String replyId;//回复id

    @SerializedName("uheadimg")
    private String replyImg;//回复人头像

    @SerializedName("unickname")
    private String replyUserName;//回复人昵称

    @SerializedName("ccontent")
    private String replyContent;//回复内容

    @SerializedName("ctime")
    private String replyTime;//回复时间(秒)

    /**
     * Together with tabId, identifies the content the reply belongs to; typeName carries a display
     * label for the same kind.
     */
    @SerializedName("type")
    private String type;//类型: 1资讯 2视频 3直播 4教育

    @SerializedName("typename")
    private String typeName;//类型名字

    @SerializedName("title")
    private String titleName;//内容标题

    @SerializedName("tabid")
    private String tabId;//内容id

    public String getReplyId() {
        return replyId;
    }

    public String getReplyImg() {
        return replyImg;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getTabId() {
        return tabId;
    }
}
