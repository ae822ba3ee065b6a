/*
 * Loads images into ImageViews through a Glide RequestManager, optionally cropping them to a
 * circle or rounding their corners with the bitmap pool of the view's context. Static helpers
 * build a 30 dp circular bitmap, decode a raw resource and scale a bitmap to a given size. Each
 * instance is tied to the host passed to its constructor, and all its loads go through that one
 * manager.
 */
package com.selrario.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.FutureTarget;
import com.selrario.app.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Glide管理图片加载
 */

public class ImageUtil {
    /**
     * Glide.with ties the requests made through this manager to the lifecycle of the host passed
     * in.
     */
    private RequestManager rm;

    public ImageUtil(FragmentActivity fragmentActivity) {
        this.rm = Glide.with(fragmentActivity);
    }

    public ImageUtil(Fragment fragment) {
        this.rm = Glide.with(fragment);
    }

    public ImageUtil(Activity activity) {
        this.rm = Glide.with(activity);
    }

    public ImageUtil(Context context) {
        this.rm = Glide.with(context);
    }


    /**
     * Blocks on future.get() until the file is in Glide's cache and returns its path; any
     * exception is logged and gives "". Glide requires this blocking get to run off the main
     * thread.
     */
    public String downloadImage(String url, int w, int h) {
        try {
            // w and h are the target size passed to downloadOnly.
            FutureTarget<File> future = rm.load(url).downloadOnly(w, h);
            File cacheFile = future.get();
            return cacheFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    public void load(String url, ImageView iv) {
        rm.load(url).into(iv);
    }

    public void load(String url, ImageView iv, int defaultRes) {
        // The same resource serves as both the placeholder while loading and the image shown on
        // error.
        rm.load(url).placeholder(defaultRes).error(defaultRes).into(iv);
    }

    public void loadGif(int resouceid, ImageView iv) {
        rm.load(resouceid).into(iv);
    }

    /**
     * 加载圆形图片
     *
     * @param url 图片地址
     * @param iv  ImageView
     */
    public void loadCircle(String url, ImageView iv) {
        if (iv != null) {
            // The circle crop draws from the bitmap pool of the view's context; a null view skips
            // the load.
            rm.load(url).bitmapTransform(new CropCircleTransformation(Glide.get(iv.getContext()).getBitmapPool())).into(iv);
        }
    }


    public void loadHeadImg(String url, ImageView iv) {
        if (iv != null) {
            rm.load(url)
                    .placeholder(R.drawable.default_header)//占位图
                    .error(R.drawable.default_header) //错误图
                    .bitmapTransform(new CropCircleTransformation(Glide.get(iv.getContext()).getBitmapPool()))
                    .into(iv);
        }
    }

    private void loadCircle(ImageView iv, String url, int deault) {
        if (iv != null) {
            rm.load(url)
                    .placeholder(deault)//占位图
                    .error(deault) //错误图
                    .bitmapTransform(new CropCircleTransformation(Glide.get(iv.getContext()).getBitmapPool()))
                    .into(iv);
        }
    }


    /**
     * @param url   图片地址
     * @param iv
     * @param round 圆角大小
     */
    public void loadRound(String url, ImageView iv, int round) {
        if (iv != null) {
            // The radius is in the units given by the caller, and the margin is 0, so the corners
            // sit on the image's own edges.
            rm.load(url).bitmapTransform(new RoundedCornersTransformation(Glide.get(iv.getContext()).getBitmapPool(), round, 0)).into(iv);//设置圆角
        }
    }

    public void loadRound(String url, ImageView iv, int round, int defaultRes) {
        if (iv != null) {
            rm.load(url)
                    .placeholder(defaultRes)//占位图
                    .error(defaultRes) //错误图
                    .bitmapTransform(new RoundedCornersTransformation(Glide.get(iv.getContext()).getBitmapPool(), round, 0)).into(iv);//设置圆角
        }
    }


    /**
     * @param resid 图片的id
     * @param iv
     * @param round 圆角大小
     */
    public void loadRound(int resid, ImageView iv, int round) {
        // Unlike the other loaders, this one has no null check on iv.
        rm.load(resid).bitmapTransform(new RoundedCornersTransformation(Glide.get(iv.getContext()).getBitmapPool(), round, 0)).into(iv);//设置圆角
    }


    /**
     * 调整视频封面图宽高比
     *
     * @param url
     * @param iv
     */
    public void loadVideoPic(String url, ImageView iv) {
        if (iv != null) {
            // 165 × 93 dp fixes the cover at about a 16:9 ratio in device pixels.
            int width = PhoneUtils.dp2px(iv.getContext(), 165);
            int height = PhoneUtils.dp2px(iv.getContext(), 93);
            rm.load(url).override(width, height).into(iv);
        }
    }

    /**
     * 生成圆形位图
     *
     * @param mContext
     * @param source
     * @return
     */
    public static Bitmap createCircleImage(Context mContext, Bitmap source) {
        // A null source gives a null result.
        if(source==null){
            return null;
        }
        Paint paint = new Paint();
        //抗锯齿，去掉毛边
        paint.setAntiAlias(true);
        Matrix matrix = new Matrix();
        // Each axis is scaled to 30 dp on its own, so non-square sources are stretched. At density
        // 2, 30 dp is 60 px; a 120×60 source gets 0.5 and 1.0 and becomes 60×60.
        float scalex = ((float) PhoneUtils.dp2px(mContext, 30))/ source.getWidth();
        float scaley = ((float) PhoneUtils.dp2px(mContext, 30))
                / source.getHeight();
        //重新设置宽高
        matrix.postScale(scalex, scaley);
        Bitmap scaledBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                source.getHeight(), matrix, true);
        //生成宽高为30dp的空位图
        Bitmap output = Bitmap.createBitmap(PhoneUtils.dp2px(mContext, 30), PhoneUtils.dp2px(mContext, 30),
                Bitmap.Config.ARGB_8888);//ARGB_8888定义每个像素占用32位的存储空间
        //初始化一个画布
        Canvas canvas = new Canvas(output);
        //使用该画笔在画布上画一个圆
        canvas.drawCircle(PhoneUtils.dp2px(mContext, 15), PhoneUtils.dp2px(mContext, 15),
                PhoneUtils.dp2px(mContext, 15), paint);
        //设置相交模式，
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //在画布画位图
        canvas.drawBitmap(scaledBitmap, 0, 0, paint);
        //返回圆位图
        return output;
    }

    /**
     * 加载图片
     *
     * @param context
     * @param resId
     * @return
     */
    public static Bitmap ReadBitmapById(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // inPurgeable and inInputShareable take effect only on Android versions before Lollipop
        // and are ignored on later ones.
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        try {
            // decodeStream returns null when the resource cannot be decoded; the stream is closed
            // in finally either way.
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 图片扩大
     * @param b 原图
     * @param x 宽度
     * @param y 高度 float
     * @return
     */
    public static Bitmap bitmapBig(Bitmap b, float x,float y) {
        int w = b.getWidth();
        int h = b.getHeight();

        // The scales are the target size over the current size: 100×50 to 200, 200 gives 2.0 and
        // 4.0, so width and height scale separately.
        float bx = x / w;
        float by = y / h;

        Matrix matrix = new Matrix();
        matrix.postScale(bx, by); // 长和宽放大缩小的比例

        return Bitmap.createBitmap(b, 0, 0, w, h, matrix, true);
    }
}
