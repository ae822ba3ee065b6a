/*
 * An ImageView drawn through a matrix that hands touch, scaling and fitting to a PhotoViewAttacher
 * created in the constructor. Each new drawable or size change makes the attacher refit the image
 * and drop the user's zoom.
 */
package com.selrario.app.utils.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可双指缩放、拖动的 ImageView，手势和矩阵由 PhotoViewAttacher 处理
 */
public class PhotoView extends ImageView {
    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attacher sets itself as this view's touch listener, replacing any listener set
        // earlier.
        attacher = new PhotoViewAttacher(this);
        // The MATRIX scale type is needed for the attacher's setImageMatrix calls to take effect.
        setScaleType(ScaleType.MATRIX);
    }

    public PhotoViewAttacher getAttacher() {
        return attacher;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // null while ImageView's own constructor sets a src
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size refits the image to the new bounds; before layout, update returns without
        // doing anything.
        attacher.update();
    }
}
