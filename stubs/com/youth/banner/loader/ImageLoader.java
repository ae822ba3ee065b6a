/*
 * Stand-in for the youth Banner 1.4 image loader (com.youth.banner, the 1.4 API is not served):
 * part of a small working replacement. The app's loader draws each page's image.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Shows the image at path (here a URL) in imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
