/*
 * Result of a lucky draw as Gson decodes it: a single reward description read from key jl, or null
 * if that key is absent.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 *  抽奖返回结果
 */

public class LuckDraw {

    @SerializedName("jl")
    private String rewardText;//中奖描述

    public String getRewardText() {
        return rewardText;
    }

    public void setRewardText(String rewardText) {
        this.rewardText = rewardText;
    }
}
