/*
 * Covers launch routing. On the first run, the splash stores a key the Store knows and opens the
 * guide. Once is_version_for_300 is set, the splash opens the main screen instead. The guide has
 * five pages, and only the last one moves on.
 */
package com.selrario.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.selrario.app.AppTest;
import com.selrario.app.MainActivity;
import com.selrario.app.R;
import com.selrario.app.base.ArtvApplication;

import org.junit.Test;

import backend.Store;

/** A1-A3: the process start, the splash with the day's key and its routing, and the guide. */
public class SplashAndGuideTest extends AppTest {

    @Test
    public void firstRunFetchesTheKeyAndOpensTheGuide() {
        assertTrue(app instanceof ArtvApplication);
        launch(SplashActivity.class);
        final String key = prefs.getString("apiKey", null);
        // The stored apiKey must be one the Store holds; Store.find returns that key's row.
        assertEquals(key, Store.find(store().keys, "key", key).get("key"));
        assertEquals(GuideActivity.class.getName(), started().getComponent().getClassName());
        // The splash sets this flag on the first run, which is what routes later runs past the
        // guide.
        assertTrue(prefs.getBoolean("is_version_for_300", false));
    }

    @Test
    public void laterRunsOpenTheMainScreen() {
        prefs.putBoolean("is_version_for_300", true);
        launch(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void onlyTheLastGuidePageOpensTheMainScreen() {
        GuideActivity guide = launch(GuideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
        assertEquals(5, pager.getAdapter().getCount());
        tap(pager.getChildAt(0).findViewById(R.id.rl_guide_bg));
        assertNull(started());
        tap(pager.getChildAt(4).findViewById(R.id.rl_guide_bg));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // Finishing the guide leaves the flag false, since this test launched the guide directly
        // without the splash.
        assertFalse(prefs.getBoolean("is_version_for_300", false));
    }
}
