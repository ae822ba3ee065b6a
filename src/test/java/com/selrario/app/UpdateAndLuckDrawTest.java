/*
 * Exercises the dialogs MainActivity shows at start. When the server config offers a newer
 * version, an update dialog shows the androiddes text. Choosing update now starts
 * UpdateVersionService with the androidurl address; the service downloads the package into the
 * app's external apk folder and then starts one install intent through the file provider. With
 * androidver set to "1" a logged-in user instead gets one points draw per day, added to the score
 * kept in prefs. Each test that changes config, user or draw rows restores them in finally.
 */
package com.selrario.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.selrario.app.service.UpdateVersionService;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import backend.Store.Row;

/** A6-A7: the main screen offers a newer version and downloads it, or draws the day's points. */
public class UpdateAndLuckDrawTest extends AppTest {

    /**
     * Shared setup for the update tests. It launches the main screen and returns the latest
     * dialog, after checking that the dialog carries the server's androiddes text.
     */
    private Dialog updateDialog() {
        fetchTodaysKey();
        launch(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(store().config.get("androiddes"), ((TextView) dialog.findViewById(R.id.tv_dialog_update_desc)).getText().toString());
        return dialog;
    }

    @Test
    public void updateNowDownloadsThePackageAndAsksToInstallIt() throws Exception {
        tap(updateDialog().findViewById(R.id.tv_update_now));
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(store().config.get("androidurl"), download.getStringExtra("address"));
        // Clears activities already started by the launch, so the first one peeked after the
        // download is the install request.
        shadowOf(app).clearNextStartedActivities();
        // Runs the service's handler directly with the captured intent. The install activity is
        // then awaited by polling rather than checked straight after handleIntent.
        Robolectric.buildIntentService(UpdateVersionService.class, download).create().handleIntent();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(app).peekNextStartedActivity() != null;
            }
        });
        // Compares the file served by the test server byte for byte with the saved copy, whose
        // name is the served name prefixed with artv_.
        byte[] served = Files.readAllBytes(Paths.get("stubs/server/data/static/selrario-2.apk"));
        assertArrayEquals(served, Files.readAllBytes(new File(app.getExternalFilesDir("apk"), "artv_selrario-2.apk").toPath()));
        Intent install = started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install data is a content URI from the app's file provider, with the apk path under
        // it, not a file URI.
        assertEquals("content://com.selrario.app.fileProvider/apk/artv_selrario-2.apk", install.getData().toString());
        // A second started activity here would mean the install was requested twice.
        assertNull("asked twice", started());
    }

    @Test
    public void laterClosesTheDialog() {
        Dialog dialog = updateDialog();
        tap(dialog.findViewById(R.id.tv_update_later));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void anEmptyAddressOnlyWarns() {
        // Map.put returns the previous value, so address keeps the seeded URL for the restore in
        // finally.
        String address = store().config.put("androidurl", "");
        try {
            tap(updateDialog().findViewById(R.id.tv_update_now));
            assertEquals(app.getString(R.string.address_error), ShadowToast.getTextOfLatestToast());
            // With an empty address only the error toast appears and no service start is recorded.
            assertNull(shadowOf(app).getNextStartedService());
        } finally {
            store().config.put("androidurl", address);
        }
    }

    @Test
    public void aLoggedInUserWithoutUpdateDrawsPointsThatAddToTheScore() {
        // Setting the offered version to "1" keeps the update dialog away so the luck draw
        // appears; the old value comes back in finally.
        String version = store().config.put("androidver", "1");
        Row user = Store.find(store().users, "uid", "1");
        String score = user.get("uscore");
        int before = store().draws.size();
        try {
            fetchTodaysKey();
            loginAs("1");
            launch(MainActivity.class);
            TextView luck = null;
            // The draw result is searched for in every window's views, and the first tv_luck found
            // is kept.
            for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
                luck = luck != null ? luck : (TextView) window.findViewById(R.id.tv_luck);
            }
            // The draw at index before is the one this launch created.
            String points = store().draws.get(before).get("points");
            assertEquals(points + "积分", luck.getText().toString());
            // The new score must be the old score plus the drawn points; for example, a uscore of
            // 100 and a draw of 5 would have to leave "105" in prefs.
            assertEquals(String.valueOf(Integer.parseInt(score) + Integer.parseInt(points)), prefs.getString("score", null));
            assertFalse(prefs.getBoolean("is_first_today", true));
            // A second launch on the same day must not draw again, so the count stays at before +
            // 1.
            launch(MainActivity.class);
            assertEquals(before + 1, store().draws.size());
            // Removes today's draw and moves api_date back one day, so fetching the key again
            // counts as a new day and the next launch draws once more.
            store().draws.remove(before);
            prefs.putString("api_date", java.time.LocalDate.now().minusDays(1).toString());
            fetchTodaysKey();
            launch(MainActivity.class);
            assertEquals(before + 1, store().draws.size());
        } finally {
            // Removes every draw made during the test, however many were added.
            store().draws.subList(before, store().draws.size()).clear();
            user.put("uscore", score);
            store().config.put("androidver", version);
        }
    }

    @Test
    public void noDrawWhileLoggedOut() {
        String version = store().config.put("androidver", "1");
        try {
            int before = store().draws.size();
            fetchTodaysKey();
            launch(MainActivity.class);
            // While logged out, no draw row is added.
            assertEquals(before, store().draws.size());
        } finally {
            store().config.put("androidver", version);
        }
    }
}
