package com.selrario.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selrario.app.activity.SplashActivity;
import com.selrario.app.bean.UserInfo;
import com.selrario.app.utils.PreferencesManager;
import com.selrario.app.utils.RxBus;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import backend.Server;
import backend.Store;

/**
 * What the job tests share: the backend stand-in (one per test JVM, the app pointed at it), fresh
 * app singletons for each test's Application, and the ways a user drives the app: launching a
 * screen the way the app starts it, tapping, letting time pass and reading what is shown.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Server server;
    protected Application app;
    protected PreferencesManager prefs;

    /** Robolectric may run test classes in several class loaders, each with its own server: the app is pointed at this one's. */
    @BeforeClass
    public static void startBackend() throws IOException {
        if (server == null) {
            server = Server.start(0);
        }
        System.setProperty("selrario.backend", server.url());
    }

    /** The app keeps its singletons for the process; each test gets a new Application. */
    @Before
    public void freshApp() throws Exception {
        reset(PreferencesManager.class, "sInstance");
        reset(RxBus.class, "instance");
        app = RuntimeEnvironment.getApplication();
        PreferencesManager.initializeInstance(app);
        prefs = PreferencesManager.getInstance();
    }

    private static void reset(Class<?> type, String field) throws Exception {
        Field instance = type.getDeclaredField(field);
        instance.setAccessible(true);
        instance.set(null, null);
    }

    protected static Store store() {
        return server.store();
    }

    /** Today's API key, fetched by the splash screen as on every start (the guide is marked seen). */
    protected void fetchTodaysKey() {
        prefs.putBoolean("is_version_for_300", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return prefs.getString("apiKey", null) != null;
            }
        });
        shadowOf(app).clearNextStartedActivities();
    }

    /** A user of the seed logged in, stored as the login screen stores it. */
    protected void loginAs(String uid) {
        Gson gson = new Gson();
        prefs.setUserInfo(gson.fromJson(gson.toJson(Store.find(store().users, "uid", uid)), UserInfo.class));
    }

    /** An app on the device, as a phone with WeChat or QQ has it. */
    protected void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app, type));
    }

    /** A plain screen to start others from with PageCtrl, as the app's screens do. */
    protected Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Launches the activity that the app last started, with the app's intent. */
    protected Activity launchStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        try {
            return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Launches the activity that the app last started with the reply to its first request (its detail) held back, as on a slow network; later requests are answered. */
    protected Activity launchStartedWithFirstReplyHeld() {
        final TestScheduler held = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            private boolean first = true;

            @Override
            public Scheduler call(Scheduler io) {
                Scheduler scheduler = first ? held : io;
                first = false;
                return scheduler;
            }
        });
        try {
            return launchStarted();
        } finally {
            RxJavaHooks.setOnIOScheduler(null);
        }
    }

    protected Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Taps a platform in the share window just opened and gives what the share SDK stand-in logged. */
    protected String shareTo(int platform) {
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(platform));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UMShare");
        return logs.get(logs.size() - 1).msg;
    }

    protected void tap(View view) {
        view.performClick();
        settle();
    }

    protected void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Lets half a second pass, with the replies of the backend coming in. */
    protected static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A finger pulling the view down from its top, past its refresh header, and letting go. */
    protected static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {10, 60, 1500, 1500};
        for (int i = 0; i < actions.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], x, ys[i], 0));
        }
        settle();
    }

    /** A finger flicking a list to its end in small steps, with no reply of the backend in between, then the replies. */
    protected static void flick(RecyclerView list) {
        for (int i = 0; i < 2000 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, 10);
        }
        settle();
    }

    protected static void waitUntil(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 40; i++) {
                if (condition.call()) {
                    return;
                }
                settle();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out");
    }

    /** The text of every shown TextView below the view, one per line. */
    protected static String text(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    protected static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
