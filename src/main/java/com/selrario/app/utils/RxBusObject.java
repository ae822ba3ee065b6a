/*
 * An event for RxBus: an int flag that tells receivers which event it is, and an untyped payload
 * they cast as needed; both are set only by the constructor.
 */
package com.selrario.app.utils;

/**
 * RxBus传递的事件: flag区分事件, data为数据
 */
public class RxBusObject {

    private int flag;

    private Object data;

    public RxBusObject(int flag, Object data) {
        this.flag = flag;
        this.data = data;
    }

    public int getFlag() {
        return flag;
    }

    public Object getData() {
        return data;
    }
}
