/*
 * Callback that receives a replacement list of DanmuInfo entries.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.DanmuInfo;

import java.util.List;

public interface LiveDanmuCallback {
    void changeDanmuList(List<DanmuInfo> list);
}
