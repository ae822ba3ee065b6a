/*
 * A SpringView refresh header that inflates view_load_header in getView and keeps its progress bar
 * and text; the start and finish animation callbacks then show or hide the spinner and swap the
 * prompt between the refreshing and pull-to-refresh strings.
 */
package com.selrario.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liaoinstan.springview.container.BaseHeader;
import com.selrario.app.R;

/**
 * 下拉刷新头部：下拉时提示，刷新时转圈
 */
public class LoadHeaderView extends BaseHeader {
    private Context mContext;
    private ProgressBar pbHeader;
    private TextView tvHeader;

    public LoadHeaderView(Context context) {
        mContext = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.view_load_header, viewGroup, false);
        pbHeader = (ProgressBar) view.findViewById(R.id.pb_load_header);
        tvHeader = (TextView) view.findViewById(R.id.tv_load_header);
        return view;
    }

    @Override
    public void onStartAnim() {
        // Relies on getView having run first, since that is where pbHeader and tvHeader are set.
        pbHeader.setVisibility(View.VISIBLE);
        tvHeader.setText(mContext.getString(R.string.load_refreshing));
    }

    @Override
    public void onFinishAnim() {
        pbHeader.setVisibility(View.GONE);
        tvHeader.setText(mContext.getString(R.string.load_pull_refresh));
    }
}
