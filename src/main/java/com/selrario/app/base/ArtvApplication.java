/*
 * Sets up the whole app process: the constructor registers the WeChat and QQ share credentials
 * with the Umeng share SDK, and onCreate initialises the preferences singleton, Umeng statistics
 * and sharing with encryption on, and Xiaomi push. Push registration happens only in the main
 * process, but the push logger is installed in every process.
 */
package com.selrario.app.base;

import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.selrario.app.utils.PreferencesManager;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class ArtvApplication extends MultiDexApplication {

    public static final String TAG = "com.selrario.app";

    public ArtvApplication() {
        {
            PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Done first so the preferences singleton exists before anything else in the app asks for
        // it.
        PreferencesManager.initializeInstance(this);

        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        UMShareAPI.get(this);

        UMConfigure.setEncryptEnabled(true);
        initMIPush();
    }

    //初始化MIPush服务
    private void initMIPush() {
        // 注册push服务
        if (shouldInit()) {
            // Android runs onCreate once in each process of the app, so this guard keeps push from
            // being registered again by secondary processes.
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }
        // Routes push SDK log lines to logcat under the app tag; the tag the SDK supplies is
        // ignored.
        LoggerInterface newLogger = new LoggerInterface() {

            @Override
            public void setTag(String tag) {
                // ignore
            }

            @Override
            public void log(String content, Throwable t) {
                Log.d(TAG, content, t);
            }

            @Override
            public void log(String content) {
                Log.d(TAG, content);
            }
        };
        Logger.setLogger(this, newLogger);
    }

    //根据进程的PID判断当前是否为主进程
    private boolean shouldInit() {
        // Returns true only if the running-process entry with this process's pid has the package
        // name, which is the default name of the main process; a process declared under its own
        // name gives false.
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

}
