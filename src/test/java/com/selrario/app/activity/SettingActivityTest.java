/*
 * Checks the settings screen. The push switch writes is_push_open and logs unregister or register
 * calls under the app's log tag. The cache button deletes the image cache folder. The rating entry
 * starts a market Intent only when one resolves, and otherwise shows a toast. The screen also
 * shows the phone model and the version.
 */
package com.selrario.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.widget.TextView;

import com.selrario.app.AppTest;
import com.selrario.app.R;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** H13: push on and off, clearing the cache, rating in a store, and the phone and version shown. */
public class SettingActivityTest extends AppTest {

    /**
     * Returns the message of the newest log line under the app's tag. It throws if nothing was
     * logged, so it must follow a switch tap.
     */
    private static String lastPushLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("com.selrario.app");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void pushTurnsOffAndOnThroughThePushClient() {
        SettingActivity setting = launch(SettingActivity.class);
        tap(setting, R.id.tb_setting_switch);
        // Each default passed to getBoolean is the opposite of the expected value, so a missing
        // key fails the check.
        assertFalse(prefs.getBoolean("is_push_open", true));
        assertTrue(lastPushLog().startsWith("unregister"));
        tap(setting, R.id.tb_setting_switch);
        assertTrue(prefs.getBoolean("is_push_open", false));
        assertEquals("register YOUR_MIPUSH_APP_ID", lastPushLog());
        assertEquals(Build.MODEL, ((TextView) setting.findViewById(R.id.tv_now_phone)).getText().toString());
        assertEquals("1.0", ((TextView) setting.findViewById(R.id.tv_now_version)).getText().toString());
    }

    @Test
    public void theCacheIsCleared() throws Exception {
        // A file in the glide folder under the cache dir. After clearing, the folder itself must
        // be gone, not only the file.
        File cached = new File(app.getCacheDir(), "glide/image.0");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        SettingActivity setting = launch(SettingActivity.class);
        tap(setting, R.id.tv_setting_clear);
        assertFalse(cached.getParentFile().exists());
        assertEquals(setting.getString(R.string.clear_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingOpensTheStoreOrSaysThereIsNone() {
        // checkActivities(true) makes starting an Intent that nothing resolves fail, so with no
        // market installed the screen must show the no-market toast.
        shadowOf(app).checkActivities(true);
        SettingActivity setting = launch(SettingActivity.class);
        tap(setting, R.id.rl_setting_like);
        assertEquals(setting.getString(R.string.no_app_market), ShadowToast.getTextOfLatestToast());
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.selrario.app"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.example.market";
        store.activityInfo.name = "com.example.market.Details";
        // Registering a resolver for the market details Uri lets the second tap start it, and the
        // started Intent must carry the same Uri.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
        tap(setting, R.id.rl_setting_like);
        assertEquals(market.getData(), started().getData());
    }
}
