/*
 * Stand-in for the KSY media player SDK (com.ksyun.media.player, not served): a plain stand-in.
 * The buffering codes and the decode and reload modes the app passes to KSYTextureView.
 */
package com.ksyun.media.player;

public final class KSYMediaPlayer {

    public static final int MEDIA_INFO_BUFFERING_START = IMediaPlayer.MEDIA_INFO_BUFFERING_START;
    public static final int MEDIA_INFO_BUFFERING_END = IMediaPlayer.MEDIA_INFO_BUFFERING_END;

    public enum KSYDecodeMode {
        KSY_DECODE_MODE_AUTO
    }

    public enum KSYReloadMode {
        KSY_RELOAD_MODE_ACCURATE
    }
}
