/*
 * Callback that receives the list of hot search keys.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.SearchHotKey;

import java.util.List;

public interface SearchCallback {
    void requestSearchKey(List<SearchHotKey> list);
}
