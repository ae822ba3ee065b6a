/*
 * Stand-in for DanmakuFlameMaster (master.flame.danmaku, the danmaku renderer, not served): a plain
 * stand-in that lets the live room's code run. Holds the callback type of DanmakuView.
 */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    public interface Callback {
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
