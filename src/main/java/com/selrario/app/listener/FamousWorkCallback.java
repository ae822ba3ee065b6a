/*
 * Callback that receives a FamousWorksDetail object.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.FamousWorksDetail;

public interface FamousWorkCallback {
    void getFamousWorkDetail(FamousWorksDetail famousWorksDetail);
}
