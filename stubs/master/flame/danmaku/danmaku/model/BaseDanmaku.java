/*
 * Stand-in for DanmakuFlameMaster (master.flame.danmaku, the danmaku renderer, not served): a plain
 * stand-in that lets the live room's code run. One danmaku: its text, look and time.
 */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_TOP = 5;

    public CharSequence text;
    public int padding;
    public byte priority;
    public float textSize;
    public int textColor;
    private long time;

    /** The time on the view's clock at which it shows, in ms. */
    public void setTime(long time) {
        this.time = time;
    }
}
