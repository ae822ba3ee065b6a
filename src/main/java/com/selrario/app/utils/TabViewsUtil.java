/*
 * Replaces each TabLayout tab's view with a TextView that shows the matching TabInfo name, and
 * shortens the indicator by giving the tab views margins. setTabView must run after the tabs
 * exist, for example after setupWithViewPager. It sizes each label by the current selection, then
 * adds a listener that switches the sizes as the selection changes. Only as many tabs as both the
 * layout and the list have are replaced.
 */
package com.selrario.app.utils;

import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrario.app.bean.TabInfo;

import java.util.List;

/**
 * TabLayout的自定义标签
 */
public final class TabViewsUtil {

    /**
     * 把setupWithViewPager建好的每个标签换成显示栏目名字的TextView; 选中的标签用selectSize,
     * 其他用normalSize(sp)
     */
    public static void setTabView(List<TabInfo> infoList, TabLayout tabLayout, final float selectSize, final float normalSize) {
        // Stops at the shorter of the tab count and the list size, so any extra tabs keep their
        // default view.
        for (int i = 0; i < tabLayout.getTabCount() && i < infoList.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            TextView textView = new TextView(tabLayout.getContext());
            textView.setText(infoList.get(i).getTabName());
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
            if (tabLayout.getTabTextColors() != null) {
                // Uses the TabLayout's colour state list, so selected and unselected colours still
                // follow the tab's state.
                textView.setTextColor(tabLayout.getTabTextColors());
            }
            // The tab that is selected when this runs starts at selectSize; the listener below
            // handles later changes.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tab.isSelected() ? selectSize : normalSize);
            tab.setCustomView(textView);
        }
        // The listener resizes only the custom TextViews; reselecting a tab changes nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTextSize(tab, selectSize);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTextSize(tab, normalSize);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private static void setTextSize(TabLayout.Tab tab, float size) {
        // Tabs without a TextView custom view, such as those past the end of the list, are left as
        // they are.
        if (tab.getCustomView() instanceof TextView) {
            ((TextView) tab.getCustomView()).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    /**
     * 缩短指示线: 每个标签左右各留出leftDip和rightDip的边距
     */
    public static void setIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        // the first child of TabLayout is the strip that holds the tab views and draws the indicator
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        // The dip values are converted to pixels: 10dp at density 3 gives 30 px.
        int left = PhoneUtils.dp2px(tabLayout.getContext(), leftDip);
        int right = PhoneUtils.dp2px(tabLayout.getContext(), rightDip);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            tabView.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives each tab an equal share of the strip, less its margins.
            // The indicator is drawn across the tab view's bounds, so the margins shorten it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            tabView.setLayoutParams(params);
            tabView.invalidate();
        }
    }
}
