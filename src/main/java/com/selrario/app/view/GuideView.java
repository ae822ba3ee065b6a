/*
 * One full-screen page of the guide: inflates view_guide into itself and keeps its image view,
 * which setData fills through the caller's ImageUtil and recycler empties through Glide.
 */
package com.selrario.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selrario.app.R;
import com.selrario.app.utils.ImageUtil;

/**
 * 引导页的一页：整页图片，rl_guide_bg 为点击区域
 */
public class GuideView extends FrameLayout {
    private ImageView ivGuide;

    public GuideView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_guide, this, true);
        ivGuide = (ImageView) findViewById(R.id.iv_guide);
    }

    public void setData(ImageUtil imageUtil, int imageRes) {
        imageUtil.loadGif(imageRes, ivGuide);
    }

    /**
     * 释放图片
     */
    public void recycler() {
        // Clears Glide's request for the view; setData must be called again to show the image.
        Glide.clear(ivGuide);
    }
}
