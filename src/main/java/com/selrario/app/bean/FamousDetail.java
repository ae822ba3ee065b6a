/*
 * Carries a famous person's ID from key aid and a brief summary from key asyn, both strings that
 * stay null when their key is absent.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 名家详情
 */

public class FamousDetail {
    @SerializedName("aid")
    private String famousId;//ID

    @SerializedName("asyn")
    private String desc;//简要

    public String getFamousId() {
        return famousId;
    }

    public void setFamousId(String famousId) {
        this.famousId = famousId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
