package com.selrario.app.utils.photoview;

/**
 * Callback for when the photo is experiencing a drag event.
 */
public interface OnViewDragListener {

    /**
     * Callback for when the photo is experiencing a drag event.
     */
    void onDrag(float dx, float dy);
}
