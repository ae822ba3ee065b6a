/*
 * Stand-in for DanmakuFlameMaster (master.flame.danmaku, the danmaku renderer, not served): a plain
 * stand-in that lets the live room's code run. Only the type is used.
 */
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
}
