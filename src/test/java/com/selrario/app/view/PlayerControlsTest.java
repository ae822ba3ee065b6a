/*
 * Drives the vod, live and news detail screens under Robolectric by tapping their control views
 * and sending synthesized touch gestures to the player view. It then checks playback, overlays,
 * the music volume, window brightness, requested orientation and rows of the backend Store. Each
 * test fetches the day's key first. The two tests that like or collect also log in as user 1 and
 * read the like count before tapping, so they can expect exactly one more. press and lift split a
 * gesture so the screen can be checked while the finger is still down.
 */
package com.selrario.app.view;

import static com.selrario.app.activity.VodDetailActivityTest.playing;
import static com.selrario.app.activity.VodDetailActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ksyun.media.player.KSYTextureView;
import com.selrario.app.AppTest;
import com.selrario.app.R;
import com.selrario.app.utils.PageCtrl;

import org.junit.Test;

import backend.Store;
import backend.Store.Row;

/** E10: the controls of the players: pause, seek, volume, brightness, double tap, full screen, lock and the full-screen bar. */
public class PlayerControlsTest extends AppTest {

    /** Presses at the first point and moves to the second; the finger stays down. */
    private static void press(View view, long time, float x, float y, float toX, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // A press in place sends only the DOWN; a drag adds two MOVEs, to the midpoint at 50 ms
        // and to the end at 100 ms after the down time.
        if (toX != x || toY != y) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, (x + toX) / 2, (y + toY) / 2, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, toX, toY, 0));
        }
    }

    private static void lift(View view, long time, float x, float y) {
        // The UP comes at 150 ms, after any MOVE, and settle() runs before the caller checks the
        // screen.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    @Test
    public void theVodPlayerPausesSeeksSetsVolumeAndBrightnessAndGoesFullScreen() {
        fetchTodaysKey();
        loginAs("1");
        Row vod = Store.find(store().vods, "vid", "4");
        long likes = vod.num("vzan");
        PageCtrl.startVodDetailActivity(host(), "4");
        Activity screen = launchStarted();
        View player = screen.findViewById(R.id.texture_vod_detail);
        // The first tap on the play icon starts playback; after that the pause icon toggles
        // between paused and playing, as the asserts show.
        tap(screen, R.id.iv_media_play);
        assertTrue(playing(screen));
        tap(screen, R.id.iv_media_pause);
        assertFalse(playing(screen));
        tap(screen, R.id.iv_media_pause);
        assertTrue(playing(screen));

        float width = player.getWidth(), middle = player.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // A DOWN, an UP at 50 ms and a second DOWN at 100 ms, all at the centre, make a double
        // tap; playback is already paused before the second finger lifts.
        press(player, time, width / 2, middle, width / 2, middle);
        player.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, width / 2, middle, 0));
        press(player, time + 100, width / 2, middle, width / 2, middle);
        assertFalse(playing(screen));
        lift(player, time + 100, width / 2, middle);

        // A drag a quarter of the width to the right shows the seek overlay while the finger is
        // held and hides it on lift; both times read 00:00 here.
        press(player, time + 1000, width / 2, middle, width * 3 / 4, middle);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_custom_vod_speed).getVisibility());
        assertEquals("00:00/00:00", shown(screen, R.id.tv_custom_vod_speed_text));
        lift(player, time + 1000, width * 3 / 4, middle);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_custom_vod_speed).getVisibility());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // An 80 px upward drag at seven eighths of the width raises the music volume and shows its
        // label; the same drag at one eighth raises window brightness above half.
        press(player, time + 2000, width * 7 / 8, middle + 40, width * 7 / 8, middle - 40);
        assertTrue(shown(screen, R.id.tv_volumn_text).startsWith("音量："));
        lift(player, time + 2000, width * 7 / 8, middle - 40);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > volume);
        press(player, time + 3000, width / 8, middle + 40, width / 8, middle - 40);
        lift(player, time + 3000, width / 8, middle - 40);
        assertTrue(screen.getWindow().getAttributes().screenBrightness > 0.5f);

        // Full screen asks for landscape and hides the vp_vod_detail pager; the landscape lock
        // icon hides the top bar, and a second tap brings it back.
        tap(screen, R.id.iv_media_fullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        assertEquals(View.GONE, screen.findViewById(R.id.vp_vod_detail).getVisibility());
        tap(screen, R.id.iv_vod_media_land_lock);
        assertEquals(View.GONE, screen.findViewById(R.id.rl_vod_media_land_top).getVisibility());
        tap(screen, R.id.iv_vod_media_land_lock);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_vod_media_land_top).getVisibility());

        // The full-screen like raises both the stored vzan and the shown number by one; collecting
        // adds a row of type 2 for vod 4, and a second tap removes it.
        tap(screen, R.id.tv_vod_media_zannum_full);
        assertEquals(likes + 1, vod.num("vzan"));
        assertEquals(String.valueOf(likes + 1), shown(screen, R.id.tv_vod_media_zannum_full));
        tap(screen, R.id.iv_vod_media_land_collect);
        assertNotNull(Store.find(store().collections, "uid", "1", "type", "2", "pid", "4"));
        tap(screen, R.id.iv_vod_media_land_collect);
        assertNull(Store.find(store().collections, "uid", "1", "type", "2", "pid", "4"));
        tap(screen, R.id.iv_vod_media_land_share);
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());

        // In full screen, back only leaves full screen: the screen is portrait, the pager is
        // visible again and the activity does not finish.
        screen.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.vp_vod_detail).getVisibility());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theLivePlayersFullScreenBarLikesCollectsSharesAndLocks() {
        fetchTodaysKey();
        loginAs("1");
        Row live = Store.find(store().lives, "lid", "1");
        long likes = live.num("lzan");
        PageCtrl.startLiveRecordDetailActivity(host(), "1");
        launchStarted();
        Activity screen = launchStarted();
        KSYTextureView video = (KSYTextureView) screen.findViewById(R.id.texture_live);
        tap(screen, R.id.iv_media_play);
        tap(screen, R.id.iv_media_pause);
        assertFalse(video.isPlaying());
        tap(screen, R.id.iv_media_pause);
        assertTrue(video.isPlaying());

        // On the live screen, full screen is checked through ll_vod_tab1 going GONE, not through
        // orientation.
        tap(screen, R.id.iv_media_fullscreen);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_vod_tab1).getVisibility());
        tap(screen, R.id.iv_media_full_lock_port);
        assertEquals(View.GONE, screen.findViewById(R.id.rl_media_full_top).getVisibility());
        tap(screen, R.id.iv_media_full_lock_port);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_media_full_top).getVisibility());
        tap(screen, R.id.tv_media_full_zan);
        assertEquals(likes + 1, live.num("lzan"));
        tap(screen, R.id.tv_media_full_collect);
        // The type 3 row for live 1 is removed from the Store as soon as it is looked up; the
        // not-null assert then checks the row already held.
        Row collected = Store.find(store().collections, "uid", "1", "type", "3", "pid", "1");
        store().collections.remove(collected);
        assertNotNull(collected);
        tap(screen, R.id.iv_media_full_menu);
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());

        screen.onBackPressed();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_vod_tab1).getVisibility());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theNewsPlayerPlaysPausesAndGoesFullScreenAndBack() {
        fetchTodaysKey();
        // The news screen needs no login; only play, pause, full screen and back are exercised.
        PageCtrl.startNewsDetailActivity(host(), "1");
        Activity screen = launchStarted();
        KSYTextureView video = (KSYTextureView) screen.findViewById(R.id.texture_news);
        tap(screen, R.id.iv_media_play);
        assertTrue(video.isPlaying());
        tap(screen, R.id.iv_media_pause);
        assertFalse(video.isPlaying());
        tap(screen, R.id.iv_media_fullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        screen.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertFalse(screen.isFinishing());
    }
}
