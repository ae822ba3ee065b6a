/*
 * Stand-in for the youth Banner 1.4 click listener (com.youth.banner, the 1.4 API is not served):
 * part of a small working replacement.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is 0-based in the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
