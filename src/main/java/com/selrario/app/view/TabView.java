/*
 * Builds a two-tab header from an inflated layout, where each tab has a title and an indicator
 * line styled from the TabView XML attributes. During construction the left title is coloured and
 * sized as selected, and indicator visibility is left to the layout. A click on either tab calls
 * select and then reports the position to the optional TabListener. select swaps the title colours
 * and the indicator visibility, while setTextSize swaps the title sizes on its own, so callers who
 * want both must call both.
 */
package com.selrario.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrario.app.R;
import com.selrario.app.utils.PhoneUtils;

/**
 * 自定义TabView
 *
 */

public class TabView extends LinearLayout {

    private TextView mTvTabLeftTitle, mTvTabRightTitle;
    private RelativeLayout mRlTabLeft, mRlTabRight;
    private View mIndicatorLeft, mIndicatorRight;

    private Context mContext;
    private String mLeftTabTitle;
    private String mRightTabTitle;
    private int mTextSize;
    private int mTextColorSelected;
    private int mTextColorNormal;
    private int mSelectTextSize;
    private int mUnSelectTextSize;
    private int mLineColor;
    private int mLineHeight;
    private int mLineWidth;

    /**
     * Always ends in the RuntimeException thrown by initView, because attrs is null, so this view
     * can only be created from XML.
     */
    public TabView(Context context) {
        super(context);
        mContext = context;
        initView(null);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(attrs);

    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Inflated with no parent and then added as the only child, so the root's own layout_
        // attributes are dropped and LinearLayout defaults apply.
        View inflate = inflate(mContext, R.layout.view_tab, null);
        mRlTabLeft = (RelativeLayout) inflate.findViewById(R.id.rl_tab_left);
        mRlTabRight = (RelativeLayout) inflate.findViewById(R.id.rl_tab_right);
        mTvTabLeftTitle = (TextView) inflate.findViewById(R.id.tv_tab_left_title);
        mTvTabRightTitle = (TextView) inflate.findViewById(R.id.tv_tab_right_title);
        mIndicatorLeft = inflate.findViewById(R.id.line_left);
        mIndicatorRight = inflate.findViewById(R.id.line_right);
        if (attrs == null) {
            throw new RuntimeException("Wrong initial, must be allocate resources.");
        }

        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.TabView);

        try {
            Resources resources = mContext.getResources();
            // Attributes are read by raw index into R.styleable.TabView. Indices 0 and 1 are the
            // titles, 2 to 4 the selected, unselected and base sizes, 5 and 6 the colours, and 9
            // to 11 the line height, width and colour. These indices must match the styleable's
            // declaration order, and indices 7 and 8 are never read.
            mLineColor = ta.getColor(11, resources.getColor(R.color.c347776));
            mTextColorSelected = ta.getColor(5, resources.getColor(R.color.c347776));
            mTextColorNormal = ta.getColor(6, resources.getColor(R.color.c2b2b2b));
            // Returns null when the attribute is missing, and the title then shows as empty.
            mLeftTabTitle = ta.getString(0);
            mRightTabTitle = ta.getString(1);
            // Sizes are in pixels, the fallbacks converted from sp as the line defaults below are
            // from dp. For example, 3dp at density 2 gives 6px.
            mTextSize = ta.getDimensionPixelSize(4, PhoneUtils.sp2px(mContext, 15));
            mUnSelectTextSize = ta.getDimensionPixelSize(3, PhoneUtils.sp2px(mContext, 15));
            mSelectTextSize = ta.getDimensionPixelSize(2, PhoneUtils.sp2px(mContext, 16));
            mLineHeight = ta.getDimensionPixelOffset(9, PhoneUtils.dp2px(mContext, 3));
            mLineWidth = ta.getDimensionPixelOffset(10, PhoneUtils.dp2px(mContext, 65));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Recycled in finally so that the TypedArray is returned even when a read fails.
            ta.recycle();  //回收TypedArray
        }
        addView(inflate);
        mTvTabLeftTitle.setTextColor(mTextColorSelected);
        mTvTabLeftTitle.setText(mLeftTabTitle);
        // Sizes are given in raw pixels because the fields already hold pixel values, and the
        // default sp unit would scale them a second time.
        mTvTabLeftTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectTextSize);
        mTvTabRightTitle.setTextColor(mTextColorNormal);
        mTvTabRightTitle.setText(mRightTabTitle);
        mTvTabRightTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mUnSelectTextSize);

        mIndicatorLeft.setBackgroundColor(mLineColor);
        ViewGroup.LayoutParams layoutParams = mIndicatorLeft.getLayoutParams();
        // These params come from the inflated layout. When they are null, the line keeps its XML
        // size and the attribute values are ignored.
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

        // select runs before the listener, so the listener sees the new state. Tapping the tab
        // that is already selected still notifies the listener.
        mRlTabLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(0);
                if (mTabListener != null) {
                    mTabListener.onTabChanged(0);
                }
            }
        });

        mRlTabRight.setOnClickListener(new View.OnClickListener() {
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
     * Only 0 and 1 change anything, and any other position is ignored. Title sizes are not touched
     * here.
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

    public void setLeftTabTitle(String leftTabTitle) {
        mLeftTabTitle = leftTabTitle;
        mTvTabLeftTitle.setText(mLeftTabTitle);
    }

    public void setRightTabTitle(String rightTabTitle) {
        mRightTabTitle = rightTabTitle;
        mTvTabRightTitle.setText(mRightTabTitle);
    }

    /**
     * true gives the left title the selected size, and false gives it to the right title. For
     * example, pair select(1) with setTextSize(false).
     */
    public void setTextSize(boolean isSelect) {
        if (isSelect) {
            mTvTabLeftTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectTextSize);
            mTvTabRightTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mUnSelectTextSize);
        } else {
            mTvTabLeftTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mUnSelectTextSize);
            mTvTabRightTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectTextSize);
        }
    }


    public void setOnTabListener(TabListener listener) {
        this.mTabListener = listener;
    }

    public interface TabListener {
        void onTabChanged(int tabPosition);
    }

    /**
     * Null until setOnTabListener is called, so both click handlers check it before calling.
     */
    private TabListener mTabListener;

}
