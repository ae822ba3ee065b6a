/*
 * Handles Xiaomi push callbacks: when a notification is clicked, it reports the click, works out
 * from the running tasks whether the app is in front, in the background or not running, and brings
 * it forward to match. After a successful registration, and after each successful set-alias
 * result, it sets the device alias to the bound phone number from the stored user info. It does
 * this only when LoginUtil reports a bound phone. The other callbacks only pass through to the
 * superclass.
 */
package com.selrario.app.receiver;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.selrario.app.MainActivity;
import com.selrario.app.utils.LoginUtil;
import com.selrario.app.utils.PreferencesManager;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class ArtvPushReceiver extends PushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        MiPushClient.reportMessageClicked(context, message);
        // The status is 1, 2 or 3 from getAppSatus and decides which activity, if any, is started.
        int status = getAppSatus(context, context.getPackageName());
        switch (status) {
            // The app is already in front, so the click is only reported and nothing is launched.
            case 1://front
                break;
            case 2://background
                // A receiver context is not an activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                Intent judgeIntent = new Intent(context, MainActivity.class);
                judgeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(judgeIntent);
                break;
            case 3://killed
                // With no task of this package listed, the app starts through its launcher intent,
                // as a home-screen tap would.
                Intent launcherIntent = context.getPackageManager()
                        .getLaunchIntentForPackage(context.getPackageName());
                // getLaunchIntentForPackage returns null when the package has no launcher entry;
                // then nothing is started.
                if (launcherIntent != null) {
                    // setFlags replaces any flags the launcher intent already carried instead of
                    // adding to them.
                    launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(launcherIntent);
                }
                break;
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        // Each command block below reads the first argument only when the result code is 0, which
        // marks success.
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                String registrationId = arguments.get(0);
            }
        }
        if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                String mAlias = arguments.get(0);
                // The alias is the phone number from PreferencesManager's user info, and it is set
                // only while a phone is bound.
                if (LoginUtil.isBindPhone())
                    MiPushClient.setAlias(context, PreferencesManager.getInstance().getUserInfo().getPhone(), null);
            }
        }
        if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                String mAccount = arguments.get(0);
            }

        }
        if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                String mTopic = arguments.get(0);
            }

        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // cmdArg1 stays null when the argument list is null or empty.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // Once registration succeeds, the alias is set to the bound phone number so pushes can
            // be addressed to this user.
            if (message.getResultCode() == 0L) {
                if (LoginUtil.isBindPhone()) {
                    MiPushClient.setAlias(context, PreferencesManager.getInstance().getUserInfo().getPhone(), null);//设置设备别名
                }
            }
        }
    }

    /**
     * Returns 1 if the topmost task's top activity belongs to packageName, 2 if any other listed
     * task's top activity does, and otherwise 3. For example, with tasks [launcher, app] the first
     * check fails, the loop matches the second task, and the result is 2.
     */
    public static int getAppSatus(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 20 running tasks are requested, so a package whose task lies beyond those counts
        // as not running.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(20);
        // An empty list (only the app's own tasks are listed) means the app is not running: 3.
        if (!list.isEmpty() && list.get(0).topActivity.getPackageName().equals(packageName)) {
            return 1;
        } else {
            for (ActivityManager.RunningTaskInfo info : list) {
                if (info.topActivity.getPackageName().equals(packageName)) {
                    return 2;
                }
            }
            return 3;
        }
    }
}
