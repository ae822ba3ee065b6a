/*
 * Controller contract for a live player. It shows or hides the controls, prepares a URL and
 * handles play, pause, resume, reload and destroy, with title and full-screen setters and updates
 * for the online count, collect state and zan text.
 */
package com.selrario.app.listener;

public interface ILiveMediaController {
    void hideControllerView();
    void showControllerView();
    void prepareAsync(String url);
    void onPlayOrPause();
    void onPause();
    void onResume();
    void onReload();
    void onDestroy();
    void setTitle(String title);
    void setFullScreenOrientation(boolean isLandscape);
    void setFullScreen(boolean isFullScreen);
    void changeOnlineNumber(String text);
    void changeCollectState(boolean isCollected);
    void changeZanNum(String text);
}
