/*
 * Opens each account web page through PageCtrl.startMineWebActivity and checks its title, the URL
 * its WebView loaded, and whether its share icon shows. Four parallel arrays, indexed together by
 * i, hold each page's type, path, title resource and shareability.
 */
package com.selrario.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.selrario.app.AppTest;
import com.selrario.app.MainActivity;
import com.selrario.app.R;
import com.selrario.app.utils.PageCtrl;

import org.junit.Test;

/** H11: the account's web pages, each at the address the server gives for the user. */
public class MineWebActivityTest extends AppTest {

    @Test
    public void eachPageLoadsTheServersAddressUnderItsTitle() {
        fetchTodaysKey();
        loginAs("1");
        MainActivity main = launch(MainActivity.class);
        String[] types = {"score", "active", "help", "system", "about", "contact"};
        String[] pages = {"score.php?uid=1", "active.php", "help.php", "system.php", "about.php", "contact.php"};
        int[] titles = {R.string.mine_points, R.string.hot_active, R.string.help_center, R.string.system_info, R.string.about_us,
                R.string.contact_offical};
        // Only score and system hide the share icon. Only the score path carries the user, as
        // uid=1 from loginAs.
        boolean[] shareable = {false, true, true, false, true, true};
        for (int i = 0; i < types.length; i++) {
            PageCtrl.startMineWebActivity(main, types[i]);
            MineWebActivity web = (MineWebActivity) launchStarted();
            assertEquals(main.getString(titles[i]), ((TextView) web.findViewById(R.id.tv_web_title)).getText().toString());
            // The address is the mock server's base URL, then api/html/, then the page path.
            assertEquals(server.url() + "api/html/" + pages[i], shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
            assertEquals(shareable[i] ? View.VISIBLE : View.GONE, web.findViewById(R.id.iv_web_share).getVisibility());
        }
    }
}
