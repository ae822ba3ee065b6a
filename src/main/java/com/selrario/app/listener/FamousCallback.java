/*
 * Callback delivering a FamousDetailInfo and a collect-success signal.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.FamousDetailInfo;

public interface FamousCallback {
    void requestFamousDetail(FamousDetailInfo famousDetailInfo);
    void collectSuccess();
}
