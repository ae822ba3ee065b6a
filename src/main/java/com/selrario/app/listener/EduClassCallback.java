/*
 * Callback that receives a list of EduClass items.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.EduClass;

import java.util.List;

public interface EduClassCallback {
    void getClassList(List<EduClass> list);
}
