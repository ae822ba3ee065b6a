/*
 * Checks that RxBus delivers a post only to presenters registered under the post's tag, which is
 * the class name, and stops once a presenter unregisters. Delivery happens on the main looper, so
 * each post is followed by idling it. Every receiver unregisters at the end so the shared bus
 * keeps none of them for later tests.
 */
package com.selrario.app.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.listener.RxBusReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Presenters register on the bus under their class name; a post reaches only that tag's registrants. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RxBusTest {

    /**
     * A presenter that registers itself in its constructor and records each delivery as
     * "flag:data".
     */
    static class Receiver extends BasePresenter<Object> implements RxBusReceiver {
        final List<String> received = new ArrayList<>();

        Receiver(Context context) {
            super(context, null);
            registerRxBus(this);
        }

        @Override
        public void receiverFromRxBus(int flag, Object data) {
            received.add(flag + ":" + data);
        }
    }

    /**
     * Same code as Receiver, but its class name differs, so it registers under another tag.
     */
    static class OtherReceiver extends Receiver {
        OtherReceiver(Context context) {
            super(context);
        }
    }

    @Test
    public void postReachesThePresentersRegisteredUnderItsTagUntilTheyUnregister() {
        Context context = RuntimeEnvironment.getApplication();
        Receiver first = new Receiver(context);
        Receiver second = new Receiver(context);
        OtherReceiver other = new OtherReceiver(context);

        // Posting under Receiver's name reaches both Receiver instances but not the subclass.
        RxBus.get().post(Receiver.class.getName(), new RxBusObject(2, "url"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("2:url"), first.received);
        assertEquals(Collections.singletonList("2:url"), second.received);
        assertEquals(Collections.emptyList(), other.received);

        // After first unregisters, only second gets the next post; a null payload is recorded as
        // "null".
        first.unRegisterRxBus();
        RxBus.get().post(Receiver.class.getName(), new RxBusObject(3, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("2:url"), first.received);
        assertEquals(Arrays.asList("2:url", "3:null"), second.received);
        second.unRegisterRxBus();
        other.unRegisterRxBus();
    }
}
