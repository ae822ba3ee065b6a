/*
 * Callback for the main screen: version address, detail and code as strings, switches to four
 * tabs, and a luck draw reward text.
 */
package com.selrario.app.listener;

public interface MainCallback {
    void requestVersionAddress(String address);
    void requestVersionDetail(String detail);
    void requestVersionCode(String code);
    void changeToNews();
    void changeToVideo();
    void changeToTechnology();
    void changeToMine();
    void getLuckDraw(String rewardText);
}
