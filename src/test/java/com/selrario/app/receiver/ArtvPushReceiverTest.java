/*
 * Checks what a tapped push notification starts, depending on the running tasks the
 * ActivityManager shadow reports. If the app's task is there but not first, MainActivity is
 * started with FLAG_ACTIVITY_NEW_TASK. If it is first, nothing is started, and if there are no
 * tasks, SplashActivity is started. The receiver is the one registered for the push SDK's receive
 * action.
 */
package com.selrario.app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.selrario.app.AppTest;
import com.selrario.app.MainActivity;
import com.selrario.app.activity.SplashActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** K2: a tapped push notification brings the app forward when it is in the background, and starts it when it is not running. */
public class ArtvPushReceiverTest extends AppTest {

    private static ActivityManager.RunningTaskInfo task(String packageName) {
        // A task whose top activity belongs to the given package, which is all the receiver reads
        // from it here.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(packageName, packageName + ".Top");
        return task;
    }

    @Test
    public void aTappedNotificationBringsABackgroundAppForward() {
        ArtvPushReceiver receiver = (ArtvPushReceiver) shadowOf(app)
                .getReceiversForIntent(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE")).get(0);
        ActivityManager tasks = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The app's task is listed second, behind another package's task, so it counts as in the
        // background.
        shadowOf(tasks).setTasks(Arrays.asList(task("com.example.launcher"), task(app.getPackageName())));
        receiver.onNotificationMessageClicked(app, new MiPushMessage());
        Intent main = started();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // With the app's task first, a tap starts nothing.
        shadowOf(tasks).setTasks(Arrays.asList(task(app.getPackageName())));
        receiver.onNotificationMessageClicked(app, new MiPushMessage());
        assertNull(started());
        // With no tasks at all, the app is started from its splash screen.
        shadowOf(tasks).setTasks(Collections.<ActivityManager.RunningTaskInfo>emptyList());
        receiver.onNotificationMessageClicked(app, new MiPushMessage());
        assertEquals(SplashActivity.class.getName(), started().getComponent().getClassName());
    }
}
