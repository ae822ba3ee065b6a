package com.selrario.app.utils.photoview;

/**
 * Callback for when the photo is experiencing a scale.
 */
public interface OnScaleChangedListener {

    /**
     * Callback for when the scale changes
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
