/*
 * Single-hook callback signalling that a personal-info change succeeded.
 */
package com.selrario.app.listener;

// 修改个人信息
public interface ChangeInfoCallback {
    void changeSuccess();
}
