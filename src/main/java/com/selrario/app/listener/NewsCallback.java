/*
 * Callback that switches to the column view or receives news tab info.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.TabInfo;

import java.util.List;

public interface NewsCallback {
    void changeToColumn();
    void requestNewsTabInfo(List<TabInfo> infoList);
}
