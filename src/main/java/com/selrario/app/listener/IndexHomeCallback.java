/*
 * Callback for the home page, receiving banners, index data, a TopImg object, a recommend list,
 * and a top image URL to apply.
 */
package com.selrario.app.listener;

import com.selrario.app.bean.BannerInfo;
import com.selrario.app.bean.IndexData;
import com.selrario.app.bean.IndexRecommend;
import com.selrario.app.bean.TopImg;

import java.util.List;

public interface IndexHomeCallback {
    void requestBanner(List<BannerInfo> list);
    void requestData(IndexData indexData);
    void requestTopImg(TopImg topImg);
    void requestRecommendList(List<IndexRecommend> list);
    void setTopImg(String url);
}
