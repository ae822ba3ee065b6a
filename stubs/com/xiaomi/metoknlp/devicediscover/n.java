/*
 * Stand-in for a class of the Xiaomi push SDK (com.xiaomi.metoknlp.devicediscover, its
 * device-discovery part, not served; the name is the SDK's own): a plain stand-in with just the
 * members that MessageHandler, in the app's sources, uses. Nothing starts a discovery here.
 */
package com.xiaomi.metoknlp.devicediscover;

import java.util.HashMap;
import java.util.concurrent.Future;

class n {

    interface Listener {
        void d(String text);
    }

    final Object b = new Object();
    int d;
    Listener e;
    Future<?> g;

    /** The scan has ended. */
    void c() {
    }

    /** A scan's results arrived. */
    static void a(n owner, HashMap<?, ?> results) {
    }
}
