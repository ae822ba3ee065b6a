/*
 * Controller contract for a VOD player. It shows or hides the controls, sets seek-bar progress,
 * prepares a URL and handles play, pause, resume, reload and destroy, with title and full-screen
 * setters and updates for zan text and collect state.
 */
package com.selrario.app.listener;

public interface IVodMediaController {
    void hideControllerView();
    void showControllerView();
    void setSeekBarProgress(int progress);
    void prepareAsync(String url);
    void onPlayOrPause();
    void onPause();
    void onResume();
    void onReload();
    void onDestroy();
    void setTitle(String title);
    void setFullScreenOrientation(boolean isLandscape);
    void setFullScreen(boolean isFullScreen);
    void changeZanNum(String text);
    void changeCollectState(boolean isCollected);
}
