/*
 * Lets the banner library load each slide by handing its path, which must be a String, to a new
 * ImageUtil along with R.drawable.default_banner.
 */
package com.selrario.app.view;

import android.content.Context;
import android.widget.ImageView;

import com.selrario.app.R;
import com.selrario.app.utils.ImageUtil;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图加载：path 是图片地址
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        new ImageUtil(context).load((String) path, imageView, R.drawable.default_banner);
    }
}
