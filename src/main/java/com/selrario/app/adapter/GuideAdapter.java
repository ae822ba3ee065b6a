/*
 * Turns the image resource ids listed in R.array.app_guide into the pages of a ViewPager. Each
 * page is a GuideView built when the pager asks for it and released through recycler() when the
 * pager drops it. Only the last page's background listens for taps, and it forwards them to the
 * StartListener given to setOnStartClickListener.
 */
package com.selrario.app.adapter;

import android.app.Activity;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.selrario.app.R;
import com.selrario.app.utils.ImageUtil;
import com.selrario.app.view.GuideView;

/**
 * 引导页适配器
 */
public class GuideAdapter extends PagerAdapter implements View.OnClickListener {
    /**
     * Held as an Activity because each GuideView is constructed with it.
     */
    private Activity mCxt;
    private int[] mImgs;
    private ImageUtil mImageUtils;
    private StartListener startListener;

    public GuideAdapter(Activity context) {
        mImageUtils = new ImageUtil(context);
        mCxt = context;

        // The ids are copied into a plain int array so that the TypedArray can be recycled right
        // away. An entry that is not a resource reference becomes 0.
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.app_guide);
        int len = typedArray.length();
        mImgs = new int[len];
        for (int i = 0; i < len; i++) {
            mImgs[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
    }

    @Override
    public int getCount() {
        return mImgs == null ? 0 : mImgs.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the view itself, so plain identity is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        GuideView itemView = (GuideView) object;
        // The page is released before being detached from the pager.
        itemView.recycler();
        container.removeView(itemView);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int imgItem = mImgs[position];
        GuideView itemView = new GuideView(mCxt);
        RelativeLayout rlGuideBg = (RelativeLayout) itemView.findViewById(R.id.rl_guide_bg);
        itemView.setData(mImageUtils, imgItem);
        // 只有最后一个引导页响应点击
        if (position == mImgs.length - 1) {
            rlGuideBg.setOnClickListener(this);
        }
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void onClick(View v) {
        // No null check is made, so setOnStartClickListener has to be called before the last page
        // can be tapped.
        startListener.startClick();
    }

    public void setOnStartClickListener(StartListener startWalkupListener) {
        this.startListener = startWalkupListener;
    }

    public interface StartListener {
        void startClick();
    }

}
