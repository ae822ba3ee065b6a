/*
 * Presenter for the VodCallback view that adds nothing to BasePresenter beyond its two
 * constructors.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.listener.VodCallback;
import com.selrario.app.utils.PreferencesManager;

public class VideoLivePresenter extends BasePresenter<VodCallback> {

    public VideoLivePresenter(Context context, VodCallback callback) {
        // Delegates with a null PreferencesManager, for callers that need no stored preferences.
        this(context, callback, null);
    }

    public VideoLivePresenter(Context context, VodCallback callback, PreferencesManager prefUtils) {
        super(context, callback, prefUtils);
    }
}
