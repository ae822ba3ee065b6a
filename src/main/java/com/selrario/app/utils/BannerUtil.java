/*
 * Fills a Banner widget from a list of BannerInfo and sizes it to the screen width. Each page's
 * click opens a detail or web screen chosen by the banner's type code, and selecting a page
 * relabels and recolours a TextView for that type. The image, title, click and page positions all
 * index the same bannerList, so the list must not change while the banner is shown.
 */
package com.selrario.app.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrario.app.R;
import com.selrario.app.bean.BannerInfo;
import com.selrario.app.view.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class BannerUtil {

    /**
     * The banner height is always set, but images and listeners are attached only when the list
     * has at least one entry.
     */
    public static void setBanner(final Context mContext, final List<BannerInfo> bannerList, Banner banner, final TextView textView) {

        // The height is the screen width divided by 1.78, cut to an int: a 1080 px width gives
        // 606.74, so 606.
        int bannerHeight = (int) (float) (PhoneUtils.getPhoneScreenWidth(mContext) / 1.78);
        // The cast requires the banner's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.height = bannerHeight;
        banner.setLayoutParams(layoutParams);
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        if (bannerList != null && bannerList.size() > 0) {
            // images and titles are filled in list order, so page i shows bannerList entry i.
            for (int i = 0; i < bannerList.size(); i++) {
                images.add(bannerList.get(i).getBannerImg());
                titles.add(bannerList.get(i).getBannerName());
            }

            // The images and titles are set before start() so the first page shows with its title.
            banner.setBannerStyle(5)
                    .setImageLoader(new BannerImageLoader())
                    .setImages(images)
                    .setBannerTitles(titles)
                    .start();
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The clicked position indexes bannerList directly, which relies on the
                    // parallel lists built above.
                    BannerInfo bannerInfo = bannerList.get(position);
                    // Types 1 to 5 open a detail screen with bannerValue as its argument. Types 6,
                    // 7 and 8 open the web screen with the banner's name, share flag and value.
                    // Any other type does nothing.
                    switch (bannerInfo.getBannerType()) {
                        case "1"://新闻
                            PageCtrl.startNewsDetailActivity(mContext, bannerInfo.getBannerValue());
                            break;
                        case "2"://电影
                            PageCtrl.startVodDetailActivity(mContext, bannerInfo.getBannerValue());
                            break;
                        case "3"://视频
                            PageCtrl.startLiveRecordDetailActivity(mContext, bannerInfo.getBannerValue());
                            break;
                        case "4"://课程
                            PageCtrl.startEducationDetailActivity(mContext, bannerInfo.getBannerValue());
                            break;
                        case "5"://大师
                            PageCtrl.startFamousActivity(mContext, bannerInfo.getBannerValue());
                            break;
                        case "6":
                        case "8":
                        case "7":
                            PageCtrl.startWebActivity(mContext, bannerInfo.getBannerName(), bannerInfo.getIsShare(), bannerInfo.getBannerValue(), false);
                            break;
                    }
                }
            });
            // The label is updated only when a page is selected.
            banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Each type sets its own string and colour; an unknown type leaves the
                    // previous label unchanged.
                    switch (bannerList.get(position).getBannerType()) {
                        case "6":
                            textView.setText(mContext.getString(R.string.active));
                            textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c8d9b53));
                            break;
                        case "8":
                            textView.setText(mContext.getString(R.string.ads));
                            textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c66a67c));
                            break;
                        case "4":
                            textView.setText(mContext.getString(R.string.search_tab4));
                            textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c8b48e));
                            break;
                        case "5":
                            textView.setText(mContext.getString(R.string.search_tab5));
                            textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bf9745));
                            break;
                        case "2":
                            textView.setText(mContext.getString(R.string.search_tab2));
                            textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c58b61));
                            break;
                        case "1":
                            textView.setText(mContext.getString(R.string.search_tab1));
                            textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c40796d));
                            break;
                        case "3":
                            textView.setText(mContext.getString(R.string.search_tab3));
                            textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c6cafb0));
                            break;
                        case "7":
                            textView.setText(mContext.getString(R.string.spread));
                            textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c6c89aa));
                            break;
                    }
                }
            });
        }
    }
}
