package com.selrario.app.utils.photoview;

import android.view.MotionEvent;

/**
 * A callback to be invoked when a "fling" is detected, that is, when the user drags 
 * the pointer quickly across the screen.
 */
public interface OnSingleFlingListener {
    
    /**
     * A "fling" event is detected.
     */
    boolean onFling(MotionEvent start, MotionEvent current, float velocityX, float velocityY);
    
}
