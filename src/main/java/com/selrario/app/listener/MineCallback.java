/*
 * Callback that receives a list of IndexRecommend items.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.IndexRecommend;

import java.util.List;

public interface MineCallback {
    void getRecommendList(List<IndexRecommend> list);
}
