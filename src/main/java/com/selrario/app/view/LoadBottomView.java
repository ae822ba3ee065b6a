/*
 * A SpringView footer with no behavior of its own: getView inflates view_load_bottom without
 * attaching it, leaving the container to add it.
 */
package com.selrario.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.liaoinstan.springview.container.BaseFooter;
import com.selrario.app.R;

/**
 * 列表底部：已无更多数据时设为 SpringView 的 footer
 */
public class LoadBottomView extends BaseFooter {

    public LoadBottomView(Context context) {
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        return inflater.inflate(R.layout.view_load_bottom, viewGroup, false);
    }
}
