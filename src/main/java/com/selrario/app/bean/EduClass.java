/*
 * Gson model for one lesson in a course catalog: its name and the address of its video.
 */
package com.selrario.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 教育课程目录
 */
public class EduClass {

    @SerializedName("ecname")
    private String className;//课程名字

    @SerializedName("ecurl")
    private String classUrl;//课程视频地址

    public String getClassName() {
        return className;
    }

    public String getClassUrl() {
        return classUrl;
    }
}
