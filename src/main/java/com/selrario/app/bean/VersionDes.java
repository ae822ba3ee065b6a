/*
 * Holds the Android version description text that Gson reads from key androiddes; it is null if
 * the response lacks that key.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

public class VersionDes {

    @SerializedName("androiddes")
    private String androidDes;

    public String getAndroidDes() {
        return androidDes;
    }

    public void setAndroidDes(String androidDes) {
        this.androidDes = androidDes;
    }

}
