/*
 * Lets the user crop a picture given by URI and returns the URI of the saved crop. Once the
 * PhotoView has been laid out, initClipView decodes the picture at a reduced sample size, shows it
 * and lays a ClipView over it, with the frame ratio taken from the "aspect" extra. On "use photo",
 * getBitmap cuts the clip rectangle out of a capture of the whole window. A background thread then
 * writes the crop to the "output" URI's path, or next to the source file, sets the result and
 * finishes.
 */
package com.selrario.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrario.app.R;
import com.selrario.app.base.BaseActivity;
import com.selrario.app.utils.PhoneUtils;
import com.selrario.app.utils.PickPhotoUtils;
import com.selrario.app.utils.photoview.ClipView;
import com.selrario.app.utils.photoview.PhotoView;

public class CropperActivity extends BaseActivity {

    @BindView(R.id.cropper_image)
    PhotoView cropperImage;
    @BindView(R.id.cropper_layout)
    LinearLayout cropperLayout;
    private Bitmap bitmap;
    private ClipView clipview;

    Uri srcUri, destUri;
    private boolean aspect;
    /**
     * Chooses how srcUri becomes a file path: parsePhotoUri when true, which is the default, and
     * getRealFilePath otherwise; onSaveClicked makes the same choice.
     */
    private boolean isTakePic;
    String cropPath;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_cropper);

        srcUri = getIntent().getExtras().getParcelable("image_uri");
        destUri = getIntent().getExtras().getParcelable("output");
        aspect = getIntent().getExtras().getBoolean("aspect", false);
        isTakePic = getIntent().getExtras().getBoolean("isTakePic", true);

    }

    @Override
    protected void processLogic() {
        ViewTreeObserver observer = cropperImage.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the clip view is built only once, after the
                // image view has its size; a title bar height of 0 is passed.
                cropperImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                initClipView(0);
            }
        });
    }

    @OnClick({R.id.btn_cancel, R.id.btn_usephoto})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_usephoto:
                onSaveClicked();
                break;
        }
    }

    /**
     * @param titleBarHeight 顶部标题的高度
     */
    private void initClipView(int titleBarHeight) {
        // 获取图片路径
        String imgPath;
        if (isTakePic) {
            imgPath = PickPhotoUtils.parsePhotoUri(mContext, srcUri);
        } else {
            imgPath = PickPhotoUtils.getRealFilePath(mContext, srcUri);
        }

        // 获取图片的width、height
        int imgWidth;
        int imgHeight;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        imgWidth = options.outWidth;
        imgHeight = options.outHeight;

        // 压缩图片
        int heightPixels = 500;
        int inSimpleSize = 1;
        // Square images keep a sample size of 1. For any other image it is the smaller of the
        // integer ratio of image width to screen width and of image height to 500 pixels: a 4000
        // by 3000 image on a 1080-wide screen gives 3 and 6, so 3 is used.
        if (imgWidth > imgHeight || imgWidth < imgHeight) {
            int widthPixels = PhoneUtils.getPhoneScreenWidth(this);
            int rateWidth = imgWidth / widthPixels;
            int rateHeight = imgHeight / heightPixels;
            inSimpleSize = rateHeight < rateWidth ? rateHeight : rateWidth;
        }
        options.inSampleSize = inSimpleSize;

        // 真正解析图片
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(imgPath, options);
        cropperImage.setImageBitmap(bitmap);

        // 初始化截图区域
        clipview = new ClipView(this);
        clipview.setCustomTopBarHeight(titleBarHeight);
        // The clip is square when "aspect" is true; otherwise its ratio is 0.75.
        clipview.setClipRatio(aspect ? 1.0 : 0.75);
        clipview.addOnDrawCompleteListener(new ClipView.OnDrawListenerComplete() {
            @Override
            public void onDrawCompelete() {
                // Runs after the ClipView has drawn and its clip rectangle is known, and passes
                // the rectangle's top to the PhotoView attacher as vertical padding.
                cropperImage.getAttacher().setVerticalPadding(clipview.getClipRect().top);
            }
        });
        cropperLayout.addView(clipview, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 获取截图
     */
    private Bitmap getBitmap() {
        View view = getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect); // 获取状态栏高度
        int statusBarHeight = rect.top;
        // The clip view's margins are measured inside the image area, so the status bar height and
        // the image view's top are added to get window coordinates.
        int titleBarHeight = statusBarHeight + cropperImage.getTop(); // 标题栏高度
        Bitmap bmp = null;
        if (clipview != null) {
            // The crop starts one border width in from the clip's left edge and is two border
            // widths narrower, which leaves the frame's side borders out.
            bmp = Bitmap.createBitmap(view.getDrawingCache(), clipview.getClipLeftMargin() + clipview.getBorderWidth(),
                    titleBarHeight + clipview.getClipTopMargin(),
                    clipview.getClipWidth() - clipview.getBorderWidth() * 2, clipview.getClipHeight());
            view.destroyDrawingCache();
        }
        return bmp;
    }

    /**
     * 保存图片
     */
    private void onSaveClicked() {
        // The crop is read from the drawn screen here, on the UI thread; the thread only saves it.
        final Bitmap cropped = getBitmap();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 保存到本地(如果目标uri存在就保存到目标地址, 否则保存到源地址旁)
                if (destUri != null) {
                    cropPath = PickPhotoUtils.parsePhotoUri(mContext, destUri);
                } else {
                    String srcPath;
                    if (isTakePic) {
                        srcPath = PickPhotoUtils.parsePhotoUri(mContext, srcUri);
                    } else {
                        srcPath = PickPhotoUtils.getRealFilePath(mContext, srcUri);
                    }
                    // insert the suffix only before the file extension, not into directory names
                    int dot = srcPath.lastIndexOf('.');
                    if (dot > srcPath.lastIndexOf('/')) {
                        // For example, /sdcard/DCIM/a.jpg becomes /sdcard/DCIM/a_crop_image.jpg,
                        // while /sdcard/my.dir/photo has no dot after its last slash and keeps its
                        // path unchanged.
                        cropPath = (srcPath.substring(0, dot) + "_crop_image" + srcPath.substring(dot)).trim();
                    } else {
                        cropPath = srcPath.trim();
                    }
                }
                PickPhotoUtils.saveDrawableToCache(cropped, cropPath);

                // 回传intent
                Uri cropUri = PickPhotoUtils.getUriFromFile(mContext, cropPath);
                // The caller reads the crop's URI from the "crop_image_uri" extra of this result
                // intent.
                Intent intent = new Intent("inline-data");
                intent.putExtra("crop_image_uri", cropUri);
                setResult(RESULT_OK, intent);
                finish();
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the decoded source bitmap is recycled here; the cropped bitmap handed to the save
        // thread is left alone.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
