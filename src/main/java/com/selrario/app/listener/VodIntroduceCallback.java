/*
 * Callback carrying a new zan count as an int.
 */
package com.selrario.app.listener;

public interface VodIntroduceCallback {
    void changeZanNum(int num);
}
