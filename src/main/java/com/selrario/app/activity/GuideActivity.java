/*
 * Shows the first-run guide as a ViewPager with a worm-animated page indicator fixed at five dots.
 * The adapter's start listener opens the main screen and finishes this one. When the activity is
 * destroyed, Glide's memory cache is cleared.
 */
package com.selrario.app.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.selrario.app.R;
import com.selrario.app.adapter.GuideAdapter;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.utils.ScreenUtils;
import com.rd.PageIndicatorView;
import com.rd.animation.AnimationType;

public class GuideActivity extends AppCompatActivity {

    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the layout is drawn under the translucent status bar.
        ScreenUtils.translucentStatus(getWindow());
        setContentView(R.layout.activity_guide);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        PageIndicatorView mPageIndicatorView = (PageIndicatorView) findViewById(R.id.pageIndicatorView);
        mPageIndicatorView.setAnimationType(AnimationType.WORM);
        mPageIndicatorView.setRadius(3);
        mPageIndicatorView.setViewPager(mViewPager);
        // The count is fixed at 5 here, not taken from the adapter.
        mPageIndicatorView.setCount(5);
        // Keeps up to five pages on each side alive, so pages are not rebuilt while swiping.
        mViewPager.setOffscreenPageLimit(5);
        init();
    }

    private void init() {
        GuideAdapter mAdapter = new GuideAdapter(this);
        mViewPager.setAdapter(mAdapter);

        mAdapter.setOnStartClickListener(new GuideAdapter.StartListener() {
            @Override
            public void startClick() {
                PageCtrl.startMainActivity(GuideActivity.this);
                // Finishing means back from the main screen does not return to the guide.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the images Glide holds in memory once the guide is gone.
        Glide.get(this).clearMemory();
    }
}
