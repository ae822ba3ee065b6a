/*
 * A generic envelope that Gson fills from a response object with code, msg and content keys.
 * HttpResultFunc turns any code other than 1 into an ApiException and otherwise returns content as
 * T.
 */
package com.selrario.app.net;

import com.google.gson.annotations.SerializedName;

/**
 * 接口返回的外层: {"code":1,"msg":"","content":...}, code 为 1 表示成功
 */
public class HttpResult<T> {

    @SerializedName("code")
    private int code;//状态码, 1成功

    @SerializedName("msg")
    private String msg;//提示信息

    @SerializedName("content")
    private T content;//数据

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getContent() {
        return content;
    }
}
