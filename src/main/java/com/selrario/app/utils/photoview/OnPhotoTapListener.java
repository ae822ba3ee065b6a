package com.selrario.app.utils.photoview;

import android.widget.ImageView;

/**
 * Callback for when the user tapped on the photo.
 */
public interface OnPhotoTapListener {

    /**
     * Callback for when the photo is tapped with the x,y the coordinates of the tap on the image
     * expressed as a percentage (a multiplier from 0 to 1 representing where the point falls on
     * the axis) of the drawn width and height of the image.
     */
    void onPhotoTap(ImageView view, float x, float y);
}
