/*
 * Feeds a parsed JSON reply through HttpResultFunc into a ProgressSubscriber in the same way the
 * presenters do. A reply with code 1 passes its content to onNext, and a reply with code 0 passes
 * its msg to the error listener and leaves the progress dialog closed. keys and errors collect the
 * two callbacks, and JUnit makes a new instance for each test, so both start empty.
 */
package com.selrario.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selrario.app.bean.PhoneKey;
import com.selrario.app.dialog.ProgressDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import rx.Observable;

/**
 * A reply is mapped through HttpResultFunc into a ProgressSubscriber, as the presenters do: the
 * content reaches the SubscriberOnNextListener, a failure's message the ErrorCodeListener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpResultFuncTest {

    private final List<String> keys = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    private void receive(String json) {
        // A TypeToken keeps the generic type, so Gson builds the content as a PhoneKey.
        HttpResult<PhoneKey> reply = new Gson().fromJson(json, new TypeToken<HttpResult<PhoneKey>>() {
        }.getType());
        // A real activity hosts the subscriber's progress dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressSubscriber<PhoneKey> subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<PhoneKey>() {
            @Override
            public void onNext(PhoneKey phoneKey) {
                keys.add(phoneKey.getKey());
            }
        }, activity, true, new ErrorCodeListener() {
            @Override
            public void onErrorCode(String errorCode) {
                errors.add(errorCode);
            }
        });
        Observable.just(reply).map(new HttpResultFunc<PhoneKey>()).subscribe(subscriber);
        // Idling the main looper runs any delivery posted to it before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void successHandsTheContentOn() {
        // Code 1 hands the content on: one key, and no error.
        receive("{\"code\":1,\"msg\":\"\",\"content\":{\"key\":\"k-2026\"}}");
        assertEquals(Collections.singletonList("k-2026"), keys);
        assertEquals(Collections.emptyList(), errors);
    }

    @Test
    public void failureHandsTheMessageToTheErrorListenerAndClosesTheProgressDialog() {
        // Code 0 with no content gives no onNext call, and the msg reaches the error listener.
        receive("{\"code\":0,\"msg\":\"验证码错误\"}");
        assertEquals(Collections.emptyList(), keys);
        assertEquals(Collections.singletonList("验证码错误"), errors);
        // The latest dialog is the subscriber's ProgressDialog, and it must no longer be showing
        // after the failure.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog);
        assertFalse(dialog.isShowing());
    }
}
