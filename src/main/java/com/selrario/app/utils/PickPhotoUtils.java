/*
 * Starts the camera or the gallery for a result, and converts between files, paths and Uris for
 * the photos. takePicture makes a new cache file Uri, passes it to the camera as the output and
 * returns it; the caller keeps it for the REQUEST_TAKE_PICTURE result. parsePhotoUri maps such a
 * FileProvider Uri back to a path. Other Uris go to getRealFilePath, which reads file Uris
 * directly and queries the content resolver for the DATA column otherwise.
 */
package com.selrario.app.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照, 相册选图, 图片路径和Uri的转换
 */
public final class PickPhotoUtils {

    /**
     * Must match the authority of the app's FileProvider; parsePhotoUri also uses it to recognise
     * Uris made here.
     */
    private static final String AUTHORITY = "com.selrario.app.fileProvider";
    public static final int REQUEST_TAKE_PICTURE = 102;//拍照
    public static final int REQUEST_PICK_PHOTO = 103;//相册

    /**
     * 打开相机, 照片存到新的文件; 返回该文件的Uri
     */
    public static Uri takePicture(Activity activity) {
        // A null path asks for a new file in the cache directory.
        Uri uri = getUriFromFile(activity, null);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the camera app access to the content Uri so that it can write the photo there.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_TAKE_PICTURE);
        return uri;
    }

    /**
     * 打开相册选图
     */
    public static void pickPhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    /**
     * 文件的Uri; path为null时是缓存目录里的一个新图片文件(有外部存储时放在外部缓存目录, 相机应用才能写入)
     */
    public static Uri getUriFromFile(Context context, String path) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // The name is IMG_ plus the current time in milliseconds plus .jpg. The file isn't created
        // here; the camera writes it.
        File file = path == null ? new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg") : new File(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * getUriFromFile/takePicture给出的Uri对应的文件路径; 别的Uri按getRealFilePath处理
     */
    public static String parsePhotoUri(Context context, Uri uri) {
        if (uri != null && AUTHORITY.equals(uri.getAuthority())) {
            // FileProvider paths are /<root name>/<path under that root> (res/xml/file_paths.xml)
            String root = uri.getPathSegments().get(0);
            // Only a root named cache maps to the internal cache directory; any other root name is
            // resolved against external storage.
            File rootDir = "cache".equals(root) ? context.getCacheDir() : Environment.getExternalStorageDirectory();
            // Drops the leading slash, the root name and the slash after it: for the path
            // /cache/IMG_1.jpg with root cache, substring(7) leaves IMG_1.jpg.
            return new File(rootDir, uri.getPath().substring(root.length() + 2)).getAbsolutePath();
        }
        return getRealFilePath(context, uri);
    }

    /**
     * 文件Uri或相册(媒体库)Uri对应的文件路径
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String data = null;
        // Schemes other than file and content return null.
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Only the first row's DATA value is read; data stays null when the query
                    // returns no cursor or no rows.
                    data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 把图片以JPEG保存到path
     */
    public static void saveDrawableToCache(Bitmap bitmap, String path) {
        File file = new File(path);
        // Creates any missing parent folders so that the stream can be opened.
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 keeps the most detail. Write errors are printed, not thrown.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    // Runs in finally, so the stream is closed even when compress or flush throws.
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
