/*
 * Empties the app's internal cache directory and, when external storage is mounted, its external
 * cache directory as well. Files are deleted depth-first; the two cache directories themselves
 * stay in place.
 */
package com.selrario.app.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class FileUtil {

    /**
     * 清除缓存: 内部缓存目录和外部缓存目录里的所有文件(图片缓存也在其中)
     */
    public static void clearAllCache(Context context) {
        deleteDirContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDirContents(context.getExternalCacheDir());
        }
    }

    private static void deleteDirContents(File dir) {
        // A null directory, a path that isn't a directory, or an I/O error gives null children,
        // and the call returns without deleting anything.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Contents go first because File.delete fails on a non-empty directory; any failed
                // delete is ignored.
                deleteDirContents(child);
            }
            child.delete();
        }
    }
}
