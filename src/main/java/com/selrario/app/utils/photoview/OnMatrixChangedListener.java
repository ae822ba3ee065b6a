package com.selrario.app.utils.photoview;

import android.graphics.RectF;

/**
 * Callback when the Matrix has changed to bounds of the drawable.
 */
public interface OnMatrixChangedListener {

    /**
     * Callback for when the Matrix displaying the Drawable has changed.
     * This could be because the View's bounds have changed, or the user has zoomed.
     */
    void onMatrixChanged(RectF rect);
}
