/*
 * Callback that switches to the column view or receives technology tab info.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.TabInfo;

import java.util.List;

public interface EducationCallback {
    void changeToColumn();
    void technologyTabInfo(List<TabInfo> infoList);
}
