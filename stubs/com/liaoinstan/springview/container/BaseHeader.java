/*
 * Stand-in for SpringView's header base class (com.liaoinstan.springview, not served): a small
 * working replacement. The app's header view extends it and hands SpringView the view to show
 * above the content while a refresh runs.
 */
package com.liaoinstan.springview.container;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseHeader {

    /** The view shown above the content; parent is the SpringView, not to attach to. */
    public abstract View getView(LayoutInflater inflater, ViewGroup parent);

    /** Called when a refresh starts. */
    public void onStartAnim() {
    }

    /** Called when the refresh has finished and the header hides again. */
    public void onFinishAnim() {
    }
}
