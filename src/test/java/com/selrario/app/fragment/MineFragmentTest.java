/*
 * Logs in as user 1, opens MainActivity and switches to the Mine tab. It then checks the user
 * block, the tool row built from the Store's mine-module recommends, and which screen each entry
 * opens.
 */
package com.selrario.app.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import com.selrario.app.AppTest;
import com.selrario.app.MainActivity;
import com.selrario.app.R;
import com.selrario.app.bean.IndexRecommend;

import java.util.List;

import org.junit.Test;

import backend.Store;

/** H5: the Mine page of a logged-in user: the stored user, the server's tool row, and every entry. */
public class MineFragmentTest extends AppTest {

    private MainActivity minePage() {
        fetchTodaysKey();
        loginAs("1");
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.mine_layout);
        return main;
    }

    @Test
    public void theStoredUserAndTheServersToolsAreShown() {
        MainActivity main = minePage();
        // The user block joins its lines with newlines, and the score is whatever the prefs hold
        // after login.
        assertEquals("用户0001\n积分：" + prefs.getString("score", null) + "\n喜欢国画\n个人资料\n",
                text(main.findViewById(R.id.ll_mine_login_info)));
        List<Store.Row> tools = Store.all(store().recommends, "module", "mine");
        ViewGroup row = (ViewGroup) main.findViewById(R.id.ll_mine_tool);
        // There is one child per tool row. The second tool is tapped, and the IndexRecommend it
        // sends carries that row's rid.
        assertEquals(tools.size(), row.getChildCount());
        assertEquals(tools.get(1).get("rname") + "\n", text(row.getChildAt(1)));
        tap(row.getChildAt(1));
        IndexRecommend opened = started().getParcelableExtra("indexRecommend");
        assertEquals(tools.get(1).get("rid"), opened.getRecommendId());
    }

    @Test
    public void eachEntryOpensItsScreen() {
        MainActivity main = minePage();
        int[] entries = {R.id.iv_mine_setting, R.id.iv_mine_personal, R.id.tv_mine_points, R.id.tv_mine_vip, R.id.tv_mine_collect,
                R.id.tv_mine_active, R.id.tv_mine_class, R.id.tv_mine_help, R.id.tv_mine_coupon, R.id.tv_mine_order, R.id.tv_mine_reply,
                R.id.tv_mine_system, R.id.tv_mine_about, R.id.tv_mine_feed, R.id.tv_mine_contact};
        // Paired by index with entries; a type extra, when present, follows the class name after a
        // space.
        String[] screens = {"SettingActivity", "PersonalSettingActivity", "MineWebActivity score", "VipActivity", "MineCollectActivity",
                "MineWebActivity active", "MineClassActivity", "MineWebActivity help", "OrderActivity 1", "OrderActivity 2", "MineReplyActivity",
                "MineWebActivity system", "MineWebActivity about", "FeedBackActivity", "MineWebActivity contact"};
        for (int i = 0; i < entries.length; i++) {
            tap(main, entries[i]);
            Intent intent = started();
            Object type = intent.getExtras() == null ? null : intent.getExtras().get("type");
            // getShortClassName gives .activity.Name for classes in the app package, so stripping
            // that prefix leaves the class name. For example, OrderActivity with type 1 gives
            // "OrderActivity 1".
            String screen = intent.getComponent().getShortClassName().replace(".activity.", "");
            assertEquals(screens[i], type == null ? screen : screen + " " + type);
        }
    }
}
