/*
 * Stand-in for DanmakuFlameMaster (master.flame.danmaku, the danmaku renderer, not served): a plain
 * stand-in that lets the live room's code run. A transparent view that
 * keeps the danmaku it is given and its clock (prepared, started, paused), and shows and hides;
 * it draws nothing.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {

    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    private DrawHandler.Callback callback;
    private boolean prepared;
    private boolean paused;
    private long startedAt;
    private long pausedAt;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Becomes prepared and tells the callback so on the main thread. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        prepared = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (prepared && callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    public void start() {
        startedAt = SystemClock.uptimeMillis();
        paused = false;
    }

    /** ms since start, pauses left out. */
    public long getCurrentTime() {
        return (paused ? pausedAt : SystemClock.uptimeMillis()) - startedAt;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        danmakus.add(danmaku);
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        if (!paused) {
            pausedAt = SystemClock.uptimeMillis();
            paused = true;
        }
    }

    public void resume() {
        if (paused) {
            startedAt += SystemClock.uptimeMillis() - pausedAt;
            paused = false;
        }
    }

    public void release() {
        prepared = false;
        danmakus.clear();
    }
}
