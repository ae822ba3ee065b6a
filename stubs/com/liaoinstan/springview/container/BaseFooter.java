/*
 * Stand-in for SpringView's footer base class (com.liaoinstan.springview, not served): a small
 * working replacement. The app's footer view extends it and hands SpringView the view that a pull
 * up at the end of the content reveals.
 */
package com.liaoinstan.springview.container;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFooter {

    /** The view shown below the content; parent is the SpringView, not to attach to. */
    public abstract View getView(LayoutInflater inflater, ViewGroup parent);
}
