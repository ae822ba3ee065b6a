package com.selrario.app.utils.photoview;

import android.view.View;

/**
 * Callback for when the View is tapped.
 */
public interface OnViewTapListener {

    /**
     * Callback for when the View is tapped
     * with the x,y the coordinates of the tap.
     */
    void onViewTap(View view, float x, float y);
}
