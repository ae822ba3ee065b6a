/*
 * Runtime error carrying a server message; getErrorMsg turns a null or empty message into an empty
 * string, never null.
 */
package com.selrario.app.net;

import android.text.TextUtils;

public class ApiException extends RuntimeException {
    private String mErrorMsg;

    public ApiException(String error) {
        super(error);
        this.mErrorMsg = error;
    }

    public String getErrorMsg() {
        if (TextUtils.isEmpty(mErrorMsg)) {
            mErrorMsg = "";
        }
        return mErrorMsg;
    }
}
