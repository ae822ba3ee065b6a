/*
 * Sends requests through the HttpUtils services against the test backend and follows the replies
 * through HttpResultFunc and a ProgressSubscriber. It checks that a feedback form posted with the
 * day's key is stored, and that a download call stays a GET. A stale key date gets the request
 * refused, with the server's message going to the error listener. Connection failures show toasts.
 */
package com.selrario.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selrario.app.AppTest;
import com.selrario.app.net.biz.ICommonService;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** K5: each form request carries the day's key, and failures reach the toasts and the error listener. */
public class RequestPlumbingTest extends AppTest {

    /**
     * Collects the messages the error listener receives during one test.
     */
    private final List<String> errors = new ArrayList<>();

    /** As the presenters do: a service of HttpUtils, mapped by HttpResultFunc into a ProgressSubscriber. */
    private void receive(Observable<?> reply) {
        // Work runs on the io scheduler and results come back on the main thread; settle lets both
        // finish before receive returns.
        reply.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<>(
                new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object o) {
                    }
                }, app, false, new ErrorCodeListener() {
                    @Override
                    public void onErrorCode(String errorCode) {
                        errors.add(errorCode);
                    }
                }));
        settle();
    }

    private void sendFeedback(String text) {
        // Feedback from user "1" with the given text, mapped through HttpResultFunc.
        receive(HttpUtils.getInstance(app).createService(ICommonService.class).commiteFeedBack("1", text).map(new HttpResultFunc<>()));
    }

    @Test
    public void todaysKeyGoesWithTheFormFields() {
        fetchTodaysKey();
        sendFeedback("k5 今天的密钥");
        assertEquals(Collections.emptyList(), errors);
        // No error, and the store holds the text under field c from user 1.
        assertEquals("1", Store.find(store().feedback, "c", "k5 今天的密钥").get("uid"));
    }

    @Test
    public void aGetStaysAGetWithTodaysKey() throws Exception {
        fetchTodaysKey();
        retrofit2.Response<okhttp3.ResponseBody> reply = HttpUtils.getInstance(app).createService(ICommonService.class)
                .downloadFile(store().config.get("androidurl")).execute();
        assertEquals("GET", reply.raw().request().method());
    }

    @Test
    public void aStaleKeyIsLeftOutAndTheRefusalReachesTheListener() {
        fetchTodaysKey();
        // An old api_date makes the saved key out of date, so the request is refused with the
        // message below and nothing is stored.
        prefs.putString("api_date", "2000-01-01");
        sendFeedback("k5 过期的密钥");
        assertEquals(Collections.singletonList("接口密钥无效"), errors);
        assertNull(Store.find(store().feedback, "c", "k5 过期的密钥"));
    }

    @Test
    public void networkFailuresShowToasts() {
        // A ConnectException shows the net_disconnect string as a toast.
        receive(Observable.error(new ConnectException()));
        assertEquals(app.getString(com.selrario.app.R.string.net_disconnect), ShadowToast.getTextOfLatestToast());
        // An UnknownHostException shows a fixed message carrying code 5001.
        receive(Observable.error(new UnknownHostException()));
        assertEquals("服务器连接失败(5001)", ShadowToast.getTextOfLatestToast());
    }
}
