/*
 * Drives IndexActivity, the login and registration screen, against the Store's users, sms and
 * bindings rows. Phone login sends a code and refuses a wrong one. On the right code it creates
 * the user, saves userId, logs set-alias with the phone, returns RESULT_OK and finishes, and the
 * caller's mine tab then shows the new user. Each social button logs in as a user with a binding
 * row, after which a popup asks to bind a phone; cancelling that popup logs the user out. Empty or
 * malformed phones and empty codes are refused by toast, and no SMS is sent.
 */
package com.selrario.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrario.app.AppTest;
import com.selrario.app.MainActivity;
import com.selrario.app.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** H1-H3: login or registration by phone and SMS code, by WeChat or QQ, and the phone binding that follows. */
public class IndexActivityTest extends AppTest {

    /**
     * Sets the text of the EditText with this id under parent, which may be the activity's decor
     * view or a popup's content view.
     */
    private static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    /** The code the stand-in sent to the phone, as the user reads it from the SMS. */
    private static String sms(String phone) {
        // Reads column c of the sms row for the phone; it throws NullPointerException if no code
        // was sent to that phone.
        return Store.find(store().sms, "p", phone).get("c");
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aNewPhoneGetsACodeIsRegisteredAndFillsTheMinePage() {
        fetchTodaysKey();
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.mine_layout);
        // The mine tap while logged out starts the login. The same request is launched here and
        // answered to main later, so the result path is covered too.
        Intent request = started();
        IndexActivity login = launch(IndexActivity.class, request);
        // This phone has no user yet, so logging in with it registers one.
        String phone = "13900000014";
        assertNull(Store.find(store().users, "uphone", phone));
        type(login.getWindow().getDecorView(), R.id.et_index_phone, phone);
        tap(login, R.id.tv_index_time);
        TextView time = (TextView) login.findViewById(R.id.tv_index_time);
        assertEquals(login.getString(R.string.already_send), toast());
        // After the code is sent, the button shows a countdown ending in the resend text and stays
        // disabled.
        assertTrue(time.getText().toString().endsWith("秒后重新获取") && !time.isEnabled());
        // A wrong code must show the code error toast and create no user.
        type(login.getWindow().getDecorView(), R.id.et_index_code, "000000");
        tap(login, R.id.tv_index_login);
        assertEquals("验证码错误", toast());
        assertNull(Store.find(store().users, "uphone", phone));
        type(login.getWindow().getDecorView(), R.id.et_index_code, sms(phone));
        tap(login, R.id.tv_index_login);
        String uid = Store.find(store().users, "uphone", phone).get("uid");
        assertEquals(uid, prefs.getString("userId", null));
        assertTrue(ShadowLog.getLogsForTag("com.selrario.app").toString().contains("set-alias " + phone));
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Idling the main looper for 61 seconds runs the countdown out, after which the button
        // shows the get-code text again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(login.getString(R.string.get_verification_code), time.getText().toString());

        // Delivers the login's RESULT_OK back to main, so the next mine tap shows the logged-in
        // user.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        tap(main, R.id.mine_layout);
        String mine = text(main.findViewById(R.id.ll_mine_login_info));
        // The new user's name ends in 0014, the last four digits of the phone, and the score
        // starts at 0.
        assertTrue(mine, mine.contains("用户0014\n积分：0\n"));
    }

    @Test
    public void emptyOrMalformedPhonesAndEmptyCodesAreRefused() {
        fetchTodaysKey();
        IndexActivity login = launch(IndexActivity.class);
        View screen = login.getWindow().getDecorView();
        int sent = store().sms.size();
        // Seven digits fail the phone check before any code request; the sms count checked at the
        // end proves no code went out.
        type(screen, R.id.et_index_phone, "1380000");
        tap(login, R.id.tv_index_time);
        assertEquals(login.getString(R.string.phone_error), toast());
        type(screen, R.id.et_index_phone, "");
        tap(login, R.id.tv_index_login);
        assertEquals(login.getString(R.string.phone_null), toast());
        type(screen, R.id.et_index_phone, "13800000001");
        tap(login, R.id.tv_index_login);
        assertEquals(login.getString(R.string.code_null), toast());
        assertEquals(sent, store().sms.size());
        assertNull(prefs.getString("userId", null));
    }

    @Test
    public void aWechatUserWithoutPhoneBindsOne() {
        fetchTodaysKey();
        installApp("com.tencent.mm");
        IndexActivity login = launch(IndexActivity.class);
        // With only the com.tencent.mm package installed, the iv_index_qq button is hidden.
        assertEquals(View.GONE, login.findViewById(R.id.iv_index_qq).getVisibility());
        tap(login, R.id.iv_index_wechat);
        String uid = prefs.getString("userId", null);
        // This button yields a binding of type 2, while iv_index_qq yields type 1 (see the cancel
        // test).
        assertEquals("2", Store.find(store().bindings, "uid", uid).get("type"));
        PopupWindow window = shadowOf(app).getLatestPopupWindow();
        assertTrue(window.isShowing() && window.isTouchable());
        View bind = window.getContentView();
        // Asking for a code before a phone is typed gives the phone format toast.
        tap(bind.findViewById(R.id.tv_bind_time));
        assertEquals(login.getString(R.string.phone_error), toast());
        String phone = "13900000015";
        type(bind, R.id.et_bind_phone, phone);
        String key = prefs.getString("apiKey", null);
        // Swaps the saved API key for one the server rejects. The code request then fails with the
        // invalid-key toast, and the button stays enabled for a retry. The real key is put back
        // before the next tap.
        prefs.putString("apiKey", "refused");
        tap(bind.findViewById(R.id.tv_bind_time));
        assertEquals("接口密钥无效", toast());
        assertTrue(bind.findViewById(R.id.tv_bind_time).isEnabled());
        prefs.putString("apiKey", key);
        tap(bind.findViewById(R.id.tv_bind_time));
        type(bind, R.id.et_bind_code, sms(phone));
        // The right code binds the phone in both the Store and prefs, closes the popup and
        // finishes the login.
        tap(bind.findViewById(R.id.tv_bind_phone));
        assertEquals(phone, Store.find(store().users, "uid", uid).get("uphone"));
        assertEquals(phone, prefs.getString("phone", null));
        assertFalse(window.isShowing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void cancellingThePhoneBindingLogsOut() {
        fetchTodaysKey();
        installApp("com.tencent.mobileqq");
        IndexActivity login = launch(IndexActivity.class);
        tap(login, R.id.iv_index_qq);
        String uid = prefs.getString("userId", null);
        assertEquals("1", Store.find(store().bindings, "uid", uid).get("type"));
        PopupWindow window = shadowOf(app).getLatestPopupWindow();
        // Cancelling the binding clears userId, closes the popup and finishes the login.
        tap(window.getContentView().findViewById(R.id.tv_bind_cancel));
        assertNull(prefs.getString("userId", null));
        assertFalse(window.isShowing());
        assertTrue(login.isFinishing());
        // A second login through the same button must find the existing binding and give back the
        // same uid instead of creating a new user.
        tap(launch(IndexActivity.class), R.id.iv_index_qq);
        assertEquals(uid, prefs.getString("userId", null));
    }
}
