/*
 * Callback that receives a list of EduInfo items for the mine-class hook.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.EduInfo;

import java.util.List;

public interface MineClassCallback {
    void getMineClassList(List<EduInfo> list);
}
