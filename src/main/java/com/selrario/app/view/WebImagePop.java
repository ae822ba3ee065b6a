/*
 * Shows one image from a URL in a full-screen popup window whose content is a PhotoView. Loading
 * waits until the view has been laid out, and tapping the image dismisses the popup.
 */
package com.selrario.app.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import com.selrario.app.R;
import com.selrario.app.utils.ImageUtil;
import com.selrario.app.utils.ScreenUtils;
import com.selrario.app.utils.photoview.PhotoView;

public class WebImagePop extends PopupWindow {

    private Context mContext;

    PhotoView photoView;

    private ImageUtil imageUtil;

    public WebImagePop(Context context, String url) {
        mContext = context;
        imageUtil = new ImageUtil(context);
        init(url);
    }

    public void init(String url) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_web_image, null, false);

        photoView = (PhotoView) view.findViewById(R.id.photo_view);

        // Loading waits for the first global layout so the PhotoView has its measured size; the
        // listener removes itself first, so the load runs only once.
        ViewTreeObserver observer = photoView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                photoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageUtil.load(url, photoView);
            }
        });

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ScreenUtils.popupWindowFullScreen(WebImagePop.this);
        // An empty drawable as background, together with setOutsideTouchable, lets touches outside
        // the content dismiss the window.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(view);
    }


}
