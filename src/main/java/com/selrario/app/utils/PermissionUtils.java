/*
 * Checks and requests the storage and camera runtime permissions. The is-methods read the current
 * grant through ActivityCompat. The apply-methods hand the request to the grant library's
 * PermissionsManager, which reports the outcome to the supplied PermissionsResultAction.
 * @TargetApi only silences lint and does not stop calls on older Android versions.
 */
package com.selrario.app.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;

/**
 * 权限申请:6.0以上动态获取
 */
public class PermissionUtils {
    /**
     * 描述：判断是否允许相机和存储权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isAllowPermision(Context context) {
        // Returns true only if both permissions are granted; if either is missing it returns
        // false, and applyPermision then asks for both.
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 描述：申请相机和存储权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void applyPermision(Activity activity, PermissionsResultAction action) {
        // Both permissions are passed in one array, so one request covers the pair and the action
        // gets the combined result.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA}, action);
    }


    /**
     * 描述：判断是否允许存储权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isAllowStorage(Context context) {
        // Checks only write storage; camera state is ignored.
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 描述：申请存储权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void applyStoragePermision(Activity activity, PermissionsResultAction action) {
        // Requests write storage alone, for flows that never use the camera.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, action);
    }

    /**
     * 描述：判断是否允许相机权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isAllowCamera(Context context) {
        // Returns true only when CAMERA is PERMISSION_GRANTED.
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 描述：申请相机权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void applyCameraPermision(Activity activity, PermissionsResultAction action) {
        // Requests the camera alone; the result goes to action.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity, new String[]{
                Manifest.permission.CAMERA}, action);
    }


}
