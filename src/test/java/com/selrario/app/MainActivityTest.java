/*
 * Exercises MainActivity under Robolectric against the backend Store. On launch it checks that a
 * 91-day-old login is cleared and a 10-day-old one is kept and refreshed, and that a permission
 * request and one device report go out. It then walks the bottom tabs, a recreation, the mine tab
 * while logged out, and the double back press. shown() is the shared probe: it returns the single
 * visible fragment. Tests that edit Store rows put the seeded values back in finally blocks so
 * later tests see them unchanged.
 */
package com.selrario.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;

import com.selrario.app.activity.IndexActivity;
import com.selrario.app.fragment.IndexFragment;
import com.selrario.app.fragment.MineFragment;
import com.selrario.app.fragment.NewsFragment;
import com.selrario.app.fragment.TechnologyFragment;
import com.selrario.app.fragment.VideoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** A4-A5: the main screen's start of session, its five tabs, and leaving with two back presses. */
public class MainActivityTest extends AppTest {

    /**
     * Returns the only visible fragment, or null if none is visible. The assertNull inside the
     * loop fails as soon as a second visible fragment turns up, so each tab check also proves the
     * other tabs are hidden.
     */
    private Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                assertNull("two tabs shown", shown);
                shown = fragment;
            }
        }
        return shown;
    }

    @Test
    public void aStaleLoginIsDroppedPermissionsAskedAndTheDeviceReported() {
        fetchTodaysKey();
        loginAs("1");
        // 91 days back in milliseconds is 91 × 24 × 3600 × 1000 = 7,862,400,000. That needs the
        // long literal 91L, because int arithmetic would overflow past 2,147,483,647. The test
        // expects a login this old to be dropped.
        prefs.putLong("login_date", System.currentTimeMillis() - 91L * 24 * 3600 * 1000);
        // Counts device reports before launch so that the new report sits at index reports, the
        // first slot after the old entries.
        int reports = store().stats.size();
        MainActivity main = launch(MainActivity.class);
        assertNull(prefs.getString("userId", null));
        // Index 1 of the last permission request is expected to be the external storage write
        // permission; index 0 is not checked.
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", shadowOf(main).getLastRequestedPermission().requestedPermissions[1]);
        assertEquals(reports + 1, store().stats.size());
        assertEquals("Android", store().stats.get(reports).get("on"));
    }

    @Test
    public void aRecentLoginStaysAndTheUserIsRefreshed() {
        fetchTodaysKey();
        loginAs("1");
        // 10 days back is 864,000,000 ms, and a login this recent is expected to survive the
        // launch.
        prefs.putLong("login_date", System.currentTimeMillis() - 10L * 24 * 3600 * 1000);
        // Changes the user's signature on the server side so the launch can be seen pulling fresh
        // user data into prefs; the finally block restores the seeded value.
        Store.find(store().users, "uid", "1").put("usign", "刷新后的签名");
        try {
            launch(MainActivity.class);
            assertEquals("1", prefs.getString("userId", null));
            assertEquals("刷新后的签名", prefs.getString("sign", null));
        } finally {
            Store.find(store().users, "uid", "1").put("usign", "喜欢国画");
        }
    }

    @Test
    public void theBottomTabsShowOneFragmentEach() {
        fetchTodaysKey();
        MainActivity main = launch(MainActivity.class);
        assertTrue(shown(main) instanceof IndexFragment);
        tap(main, R.id.news_layout);
        assertTrue(shown(main) instanceof NewsFragment);
        tap(main, R.id.technology_layout);
        assertTrue(shown(main) instanceof TechnologyFragment);
        tap(main, R.id.video_layout);
        assertTrue(shown(main) instanceof VideoFragment);
        tap(main, R.id.index_layout);
        assertTrue(shown(main) instanceof IndexFragment);
        // The login comes only before the mine tap, since mine while logged out opens the login
        // screen instead of the tab.
        loginAs("1");
        tap(main, R.id.mine_layout);
        assertTrue(shown(main) instanceof MineFragment);
    }

    @Test
    public void aRecreatedMainShowsItsOneIndexTabAndSwitchesTabs() {
        fetchTodaysKey();
        // A controller is used instead of launch so the same activity can be recreated, as on a
        // configuration change.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // Switching to news before recreating shows that the restored screen goes back to the
        // index tab rather than keeping news.
        tap(controller.get(), R.id.news_layout);
        controller.recreate();
        settle();
        MainActivity main = controller.get();
        assertTrue(shown(main) instanceof IndexFragment);
        // Counts every IndexFragment the manager holds, visible or not; a count above one would
        // mean recreation added a duplicate on top of the saved one.
        int indexTabs = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            indexTabs += fragment instanceof IndexFragment ? 1 : 0;
        }
        assertEquals(1, indexTabs);
        tap(main, R.id.news_layout);
        assertTrue(shown(main) instanceof NewsFragment);
    }

    @Test
    public void mineWhileLoggedOutOpensTheLoginAndKeepsTheTab() {
        fetchTodaysKey();
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.mine_layout);
        // The login request is started while the index tab stays visible, so the mine tab is not
        // selected without a user.
        assertEquals(IndexActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(shown(main) instanceof IndexFragment);
    }

    @Test
    public void oneBackPressWarnsAndASecondLeaves() {
        fetchTodaysKey();
        MainActivity main = launch(MainActivity.class);
        // The first back press only shows the exit toast and leaves the activity running; the
        // second press, straight after, finishes it.
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
