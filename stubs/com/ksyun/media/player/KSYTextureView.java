/*
 * Stand-in for the KSY media player SDK's video view (com.ksyun.media.player, not served): a plain
 * stand-in that lets the app's video views run. A black view that decodes nothing. It keeps its
 * state, data source, position and listeners: prepareAsync() reports prepared and fully buffered
 * on the main thread, start() (once there is a data source) and pause() switch isPlaying(),
 * reload() reports the reload done. The video has no length or size (0), and seeking is allowed.
 */
package com.ksyun.media.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.IOException;

public class KSYTextureView extends FrameLayout implements IMediaPlayer {

    private static final int MEDIA_INFO_RELOADED = 50001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private boolean playing;
    private long position;
    private IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener;
    private IMediaPlayer.OnErrorListener onErrorListener;

    public KSYTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
        playing = false;
        position = 0;
    }

    public void setBufferSize(int size) {
    }

    public void setBufferTimeMax(float seconds) {
    }

    public void setTimeout(int prepareTimeout, int readTimeout) {
    }

    public void setDecodeMode(KSYMediaPlayer.KSYDecodeMode mode) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setVideoScalingMode(int mode) {
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setDataSource(String path) throws IOException {
        dataSource = path;
    }

    /**
     * Here the prepared callback and a 100 percent buffering update are always posted, even with
     * no data source. The KSY player opens the source first and can report an error instead.
     */
    public void prepareAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(KSYTextureView.this);
                }
                if (onBufferingUpdateListener != null) {
                    onBufferingUpdateListener.onBufferingUpdate(KSYTextureView.this, 100);
                }
            }
        });
    }

    public void reload(String path, boolean flushBuffer) {
        dataSource = path;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onInfoListener != null) {
                    onInfoListener.onInfo(KSYTextureView.this, MEDIA_INFO_RELOADED, 0);
                }
            }
        });
    }

    public void reload(String path, boolean flushBuffer, KSYMediaPlayer.KSYReloadMode mode) {
        reload(path, flushBuffer);
    }

    public void start() {
        playing = dataSource != null;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long msec) {
        position = Math.max(0, msec);
    }

    public boolean canSeekForward() {
        return true;
    }

    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public long getDuration() {
        // Always 0 here, whereas the KSY player gives the loaded video's length in milliseconds.
        return 0;
    }

    public long getCurrentPosition() {
        return position;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    /** Nothing is decoded, so there is no frame to give. */
    public Bitmap getScreenShot() {
        return null;
    }

    public void runInBackground(boolean keepPlaying) {
        pause();
    }

    public void runInForeground() {
    }

    /** Ends the player: nothing more is reported. */
    public void release() {
        reset();
        onBufferingUpdateListener = null;
        onCompletionListener = null;
        onPreparedListener = null;
        onInfoListener = null;
        onVideoSizeChangedListener = null;
        onErrorListener = null;
    }
}
