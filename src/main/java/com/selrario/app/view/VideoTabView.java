/*
 * A two-tab header bar built from an inflated layout. The constructor reads colors, titles and
 * pixel sizes from the TabView styleable attributes, applies them to the title texts, underline
 * indicators and splitter, and wires both tab areas to click handlers. A click calls select with 0
 * or 1, then reports that index to the registered TabListener, if any. select switches title
 * colors and indicator visibility, while setTextSize switches the selected and unselected font
 * sizes, so a caller wanting both must call both.
 */
package com.selrario.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrario.app.R;
import com.selrario.app.utils.PhoneUtils;

public class VideoTabView extends LinearLayout {

    private Context mContext;
    private ImageView mIvTabLeftNews;
    private TextView mTvTabRightNews;
    private TextView mTvTabLeftTitle;
    private TextView mTvTabRightTitle;
    private View mIndicatorLeft;
    private View mSpliterView;
    private View mIndicatorRight;
    private RelativeLayout mRlTabLeft;
    private RelativeLayout mRlTabRight;

    private TabListener mTabListener;

    private String mLeftTabTitle;
    private String mRightTabTitle;

    private int mLineColor;
    private int mLineHeight;
    private int mLineWidth;
    private int mLineWidthRight;
    private int mTextColorSelected;
    private int mTextColorNormal;
    private int mTextSize;
    /**
     * Pixel sizes: mSelectTextSize goes to the active title and mUnSelectTextSize to the other
     * one, both in initView and in setTextSize.
     */
    private int mUnSelectTextSize;
    private int mSelectTextSize;
    private int mSpliterColor;
    private int mSpliterHeight;

    public VideoTabView(Context context) {
        super(context);
        mContext = context;
        initView(null);
    }

    public VideoTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(attrs);
    }

    public VideoTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(attrs);
    }


    /**
     * Must complete before any public method runs, since it fills every view field those methods
     * dereference.
     */
    private void initView(AttributeSet attrs) {

        View view = inflate(mContext, R.layout.view_video_tab, null);
        mRlTabLeft = (RelativeLayout) view.findViewById(R.id.rl_tab_left);
        mRlTabRight = (RelativeLayout) view.findViewById(R.id.rl_tab_right);
        mTvTabLeftTitle = (TextView) view.findViewById(R.id.tv_tab_left_title);
        mTvTabRightTitle = (TextView) view.findViewById(R.id.tv_tab_right_title);
        mIvTabLeftNews = (ImageView) view.findViewById(R.id.iv_tab_left_news);
        mTvTabRightNews = (TextView) view.findViewById(R.id.tv_tab_right_news);
        mIndicatorLeft = view.findViewById(R.id.line_left);
        mIndicatorRight = view.findViewById(R.id.line_right);
        mSpliterView = view.findViewById(R.id.tab_spliter);

        // Checked after inflation but before any attribute is read. The one-argument constructor
        // passes null and so always ends here with a RuntimeException, meaning the view has to be
        // created with an AttributeSet, as when inflated from XML.
        if (attrs == null) {
            throw new RuntimeException("Wrong initial, must be allocate resources.");
        }

        // The TypedArray is recycled in the finally block whether the reads succeed or fail.
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.TabView);

        try {
            Resources resources = mContext.getResources();

            // attribute indices within R.styleable.TabView
            mLineColor = ta.getColor(11, resources.getColor(R.color.c347776));
            mTextColorSelected = ta.getColor(5, resources.getColor(R.color.c347776));
            mTextColorNormal = ta.getColor(6, resources.getColor(R.color.c2b2b2b));
            mSpliterColor = ta.getColor(7, resources.getColor(R.color.dfdfdf));

            // getString returns null when the attribute is not set, and setText then shows an
            // empty title.
            mLeftTabTitle = ta.getString(0);
            mRightTabTitle = ta.getString(1);

            // Sizes are in pixels; these defaults are converted from sp, as the dimensions below
            // are from dp. For example, 14sp at scaled density 2 gives 28 px.
            mTextSize = ta.getDimensionPixelSize(4, PhoneUtils.sp2px(mContext, 14));
            mUnSelectTextSize = ta.getDimensionPixelSize(3, PhoneUtils.sp2px(mContext, 14));
            mSelectTextSize = ta.getDimensionPixelSize(2, PhoneUtils.sp2px(mContext, 15));

            mSpliterHeight = ta.getDimensionPixelOffset(8, PhoneUtils.dp2px(mContext, 24));

            mLineHeight = ta.getDimensionPixelOffset(9, PhoneUtils.dp2px(mContext, 2));
            mLineWidth = ta.getDimensionPixelOffset(10, PhoneUtils.dp2px(mContext, 52));
            mLineWidthRight = ta.getDimensionPixelOffset(10, PhoneUtils.dp2px(mContext, 52));

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            ta.recycle();
        }

        // The inflated root was created without a parent, so it is attached here under this
        // LinearLayout's default layout params.
        addView(view);


        mSpliterView.setBackgroundColor(mSpliterColor);


        // The initial state shows the left tab as selected: selected color and size on the left,
        // normal ones on the right.
        mTvTabLeftTitle.setTextColor(mTextColorSelected);
        mTvTabLeftTitle.setText(mLeftTabTitle);
        // The sizes are already pixels, so COMPLEX_UNIT_PX prevents a second scaling by density.
        mTvTabLeftTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectTextSize);

        mTvTabRightTitle.setTextColor(mTextColorNormal);
        mTvTabRightTitle.setText(mRightTabTitle);
        mTvTabRightTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mUnSelectTextSize);

        mIndicatorLeft.setBackgroundColor(mLineColor);
        // Layout params are changed in place during construction, before the first measure pass
        // reads them.
        ViewGroup.LayoutParams layoutParams = mIndicatorLeft.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = mLineHeight;
            layoutParams.width = mLineWidth;
        }

        mIndicatorRight.setBackgroundColor(mLineColor);
        layoutParams = mIndicatorRight.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = mLineHeight;
            layoutParams.width = mLineWidth;
        }

        layoutParams = mSpliterView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = mSpliterHeight;
        }

        // select runs before the listener, so the bar already shows the new tab when onTabChanged
        // is called; font sizes are not switched here.
        mRlTabLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(0);
                if (mTabListener != null) {
                    mTabListener.onTabChanged(0);
                }
            }
        });

        mRlTabRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(1);
                if (mTabListener != null) {
                    mTabListener.onTabChanged(1);
                }
            }
        });

    }

    /**
     * Positions other than 0 and 1 change nothing. No listener is notified, so a selection made
     * from code raises no onTabChanged.
     */
    public void select(int position) {
        if (position == 0) {
            mTvTabLeftTitle.setTextColor(mTextColorSelected);
            mTvTabRightTitle.setTextColor(mTextColorNormal);
            mIndicatorLeft.setVisibility(View.VISIBLE);
            mIndicatorRight.setVisibility(View.GONE);
        } else if (position == 1) {
            mTvTabLeftTitle.setTextColor(mTextColorNormal);
            mTvTabRightTitle.setTextColor(mTextColorSelected);
            mIndicatorLeft.setVisibility(View.GONE);
            mIndicatorRight.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hides the left news image and shows num as text on the right badge, including 0 or a
     * negative number.
     */
    public void setHasNews(int num) {
        mIvTabLeftNews.setVisibility(View.GONE);
        mTvTabRightNews.setVisibility(View.VISIBLE);
        mTvTabRightNews.setText(String.valueOf(num));
    }

    /**
     * Updates both the stored title and the visible text.
     */
    public void setLeftTabTitle(String leftTabTitle){
        mLeftTabTitle = leftTabTitle;
        mTvTabLeftTitle.setText(mLeftTabTitle);
    }

    public void setRightTabTitle(String rightTabTitle){
        mRightTabTitle = rightTabTitle;
        mTvTabRightTitle.setText(mRightTabTitle);
    }
    /**
     * true gives the left title the selected size and the right the unselected one, false the
     * reverse; colors stay as select left them.
     */
    public void setTextSize(boolean isLeft){
        if(isLeft){
            mTvTabLeftTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectTextSize);
            mTvTabRightTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mUnSelectTextSize);
        }else {
            mTvTabLeftTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mUnSelectTextSize);
            mTvTabRightTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectTextSize);
        }
    }


    /**
     * Receives 0 for the left tab or 1 for the right, and only from user clicks.
     */
    public interface TabListener {
        void onTabChanged(int position);

    }

    /**
     * Replaces any earlier listener; passing null stops notifications because both click handlers
     * check for it.
     */
    public void setOnTabListener(TabListener tabListener) {
        mTabListener = tabListener;

    }

}
