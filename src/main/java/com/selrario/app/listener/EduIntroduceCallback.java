/*
 * Callback carrying a new zan count as an int.
 */
package com.selrario.app.listener;

public interface EduIntroduceCallback {
    void changeZanNum(int num);
}
