/*
 * Gson model for a live room response, nesting the room details and its list of bullet comments.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 直播间信息和弹幕列表
 */
public class DanmuResult {

    @SerializedName("room")
    private RoomInfo room;//房间信息

    /**
     * Gson leaves this null, not empty, when the response has no "dmlist" key.
     */
    @SerializedName("dmlist")
    private List<DanmuInfo> dmlist;//弹幕列表

    public RoomInfo getRoom() {
        return room;
    }

    public List<DanmuInfo> getDmlist() {
        return dmlist;
    }
}
