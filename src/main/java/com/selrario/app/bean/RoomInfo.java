/*
 * Live room statistics decoded by Gson: the like total from zan, the people count from rs and a
 * danmu total from dn.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

public class RoomInfo {

    @SerializedName("zan")
    private String roomZan;//点赞总数

    @SerializedName("rs")
    private String roomPeople;//房间总人数

    /**
     * This is the only int field: Gson converts the numeric dn value to int, and a missing key
     * leaves it at 0 rather than null.
     */
    @SerializedName("dn")
    private int maxDanmuNum;//弹幕总数

    public String getRoomZan() {
        return roomZan;
    }

    public void setRoomZan(String roomZan) {
        this.roomZan = roomZan;
    }

    public String getRoomPeople() {
        return roomPeople;
    }

    public void setRoomPeople(String roomPeople) {
        this.roomPeople = roomPeople;
    }

    public int getMaxDanmuNum() {
        return maxDanmuNum;
    }

    public void setMaxDanmuNum(int maxDanmuNum) {
        this.maxDanmuNum = maxDanmuNum;
    }


}
