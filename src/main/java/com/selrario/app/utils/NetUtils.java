/*
 * Reports the active network as -1 when none is connected, 1 for Wi-Fi and 0 for any other
 * connected type, mobile included.
 */
package com.selrario.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetUtils {

    private static final int NETWORK_NONE = -1;//没有网络
    private static final int NETWORK_MOBILE = 0;//移动网络
    private static final int NETWORK_WIFI = 1;//无线网络

    /**
     * 当前网络类型: -1没有网络, 0移动网络, 1无线网络
     */
    public static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}
