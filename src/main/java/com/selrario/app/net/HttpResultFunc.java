package com.selrario.app.net;

import rx.functions.Func1;

/**
 * 取出HttpResult的content; code不是成功(1)时抛出带msg的ApiException,
 * ProgressSubscriber把它交给ErrorCodeListener.
 * <p>
 * The input is the raw HttpResult, so the map also takes the services' untyped observables.
 */
public class HttpResultFunc<T> implements Func1<HttpResult, T> {

    private static final int CODE_SUCCESS = 1;

    @Override
    @SuppressWarnings("unchecked")
    public T call(HttpResult httpResult) {
        if (httpResult.getCode() != CODE_SUCCESS) {
            throw new ApiException(httpResult.getMsg());
        }
        return (T) httpResult.getContent();
    }
}
