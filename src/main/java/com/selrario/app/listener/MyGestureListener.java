/*
 * Turns touch gestures on a player surface into playback actions. Single and double taps are
 * forwarded to an OnMyGestureListener, and centre or mostly horizontal drags become seek ratios.
 * Vertical drags at the right or left edge change the music-stream volume or the window
 * brightness. The constructor requests audio focus and looks up the overlay views inside the
 * passed layout. Starting volume and brightness are cached on the first slide of a gesture, so
 * clearData must run when the gesture ends to reset them and hide the overlay.
 */
package com.selrario.app.listener;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrario.app.R;
import com.selrario.app.utils.PhoneUtils;

public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

    private Activity activity;
    private boolean isControlVolumn;
    private RelativeLayout volumnlightlayout;
    private OnMyGestureListener onMyGestureListener;

    /**
     * Starting stream volume for the current slide; -1 means not read yet, so onVolumeSlide reads
     * it once per gesture until clearData resets it.
     */
    private int mVolume = -1;
    /**
     * Starting window brightness for the current slide; any negative value means not read yet.
     */
    private float mBrightness = -1f;
    private AudioManager mAudioManager;
    private int mMaxVolume;

    private ContentResolver contentResolver;
    private LinearLayout volumnlayout, brightlayout;
    private ProgressBar volumn_progress, brightlignt_progress;
    private TextView volumn_text;
    /**
     * Screen size in pixels, captured once in the constructor; onScroll divides drag distances by
     * these values.
     */
    private float windowWidth, windowHeight;

    public MyGestureListener(Activity activity, boolean isControlVolumn, RelativeLayout volumnlightlayout, OnMyGestureListener onMyGestureListener) {
        this.activity = activity;
        this.isControlVolumn = isControlVolumn;
        this.volumnlightlayout = volumnlightlayout;
        this.onMyGestureListener = onMyGestureListener;

        mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // mFocusChangeListener is already set here, because field initializers run before the
        // constructor body even though it is declared further down.
        requestFocus();

        contentResolver = activity.getContentResolver();
        windowWidth = PhoneUtils.getPhoneScreenWidth(activity);
        windowHeight = PhoneUtils.getPhoneScreenHeight(activity);

        // The passed layout must contain these volume, light and text views, because every slide
        // changes their visibility and text.
        volumnlayout = volumnlightlayout.findViewById(R.id.rl_volumn_layout);
        volumn_progress = volumnlayout.findViewById(R.id.pb_volumn);
        brightlayout = volumnlightlayout.findViewById(R.id.ll_light_layout);
        brightlignt_progress = brightlayout.findViewById(R.id.pb_light);
        volumn_text = volumnlightlayout.findViewById(R.id.tv_volumn_text);
    }

    /**
     * Returns true only when the system grants focus for the music stream.
     */
    public boolean requestFocus() {
        return mFocusChangeListener != null
                && AudioManager.AUDIOFOCUS_REQUEST_GRANTED == mAudioManager.requestAudioFocus(mFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public boolean abandonFocus() {
        return mFocusChangeListener != null
                && AudioManager.AUDIOFOCUS_REQUEST_GRANTED == mAudioManager.abandonAudioFocus(mFocusChangeListener);
    }

    private OnAudioFocusChangeListener mFocusChangeListener = new OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only a permanent loss releases focus; transient losses and regaining focus are
            // ignored.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN: //重新获得焦点
                    break;
                case AudioManager.AUDIOFOCUS_LOSS: //永久丢失焦点，如被其他播放器抢占
                    abandonFocus();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: //暂时丢失焦点，如来电
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: //瞬间丢失焦点
                    break;
            }
        }
    };

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (onMyGestureListener != null) {
            onMyGestureListener.onSingelClick();
        }
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (isControlVolumn) {
            // e1 is the down event that started the gesture and e2 the latest move, so every delta
            // is measured from the gesture start, not from the previous move.
            float mOldX = e1.getX();
            float mOldY = e1.getY();
            float mNewX = e2.getX();
            float mNewY = e2.getY();

            // 中间区域或横向滑动调节进度，左侧调节亮度，右侧调节音量
            if (volumnlightlayout.getVisibility() == View.GONE && (mOldX < windowWidth * 3.0 / 4 && mOldX > windowWidth * 1.0 / 4 || Math.abs(mNewX - mOldX) >= Math.abs(mNewY - mOldY))) {
                // Seek is chosen only while the overlay is hidden and the drag either starts in
                // the middle half or is mostly horizontal. The rate is the signed horizontal
                // distance over screen width; for example, 1080 wide and 540 to 810 gives 0.25.
                if (onMyGestureListener != null) {
                    onMyGestureListener.onSeekProgressChange((mNewX - mOldX) / windowWidth);
                }
            } else {
                // Otherwise only the outer quarters act: the right edge sets volume, the left edge
                // sets brightness, and the middle does nothing. Upward drags give a positive
                // percent scaled by 9/16 of the shorter side; on a 1920 by 1080 landscape screen,
                // a 300 px upward drag gives 300/607.5, about 0.49.
                if (windowWidth > windowHeight) {
                    if (mOldX > windowWidth * 3.0 / 4) {
                        onVolumeSlide((mOldY - mNewY) / (windowHeight * 9.0f / 16));
                    } else if (mOldX < windowWidth * 1.0 / 4) {
                        onBrightnessSlide((mOldY - mNewY) / (windowHeight * 9.0f / 16));
                    }
                } else {
                    if (mOldX > windowWidth * 3.0 / 4) {
                        onVolumeSlide((mOldY - mNewY) / (windowWidth * 9.0f / 16));
                    } else if (mOldX < windowWidth * 1.0 / 4) {
                        onBrightnessSlide((mOldY - mNewY) / (windowWidth * 9.0f / 16));
                    }
                }
            }
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }



    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (onMyGestureListener != null) {
            onMyGestureListener.onDoubleClick();
        }
        return true;
    }

    private void onVolumeSlide(float percent) {
        // The base is read once per gesture, and later calls add percent to that same base, which
        // matches the absolute deltas that onScroll passes.
        if (mVolume == -1) {
            mVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (mVolume < 0) {
                mVolume = 0;
            }
        }

        volumnlightlayout.setVisibility(View.VISIBLE);
        volumnlayout.setVisibility(View.VISIBLE);
        brightlayout.setVisibility(View.GONE);

        // Example: with max 15, base 5 and percent 0.4, index is 11, shown as 73 percent, and the
        // stream is set to 11; index is clamped to the range 0 through max.
        double index = percent * mMaxVolume + mVolume;
        if (index > mMaxVolume) {
            index = mMaxVolume;
        } else if (index < 0) {
            index = 0;
        }

        int required = (int) (index / mMaxVolume * 100);
        // Exactly zero after clamping shows the mute text instead of a percentage.
        if (index == 0.0) {
            volumn_text.setText("静音");
        } else {
            volumn_text.setText("音量：" + required + "%");
        }
        volumn_progress.setProgress(required);

        // The cast truncates, so 10.8 sets level 10; flags 0 means no system volume UI is shown.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) index, 0);
    }

    private void onBrightnessSlide(float percent) {
        // A zero or negative window brightness means no value is set for this window, so 0.5 is
        // used as the base; positive values below 0.01 are raised to 0.01.
        if (mBrightness < 0) {
            mBrightness = activity.getWindow().getAttributes().screenBrightness;
            if (mBrightness <= 0.00f) {
                mBrightness = 0.50f;
            }
            if (mBrightness < 0.01f) {
                mBrightness = 0.01f;
            }
        }

        volumnlightlayout.setVisibility(View.VISIBLE);
        volumnlayout.setVisibility(View.GONE);
        brightlayout.setVisibility(View.VISIBLE);

        WindowManager.LayoutParams lpa = activity.getWindow().getAttributes();
        // Example: base 0.5 and percent 0.3 give 0.8, shown as 80 percent; the result is kept
        // between 0.01 and 1.
        lpa.screenBrightness = mBrightness + percent;
        if (lpa.screenBrightness > 1.0f) {
            lpa.screenBrightness = 1.0f;
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f;
        }
        // Writing the attributes back is what applies the new brightness, and only to this
        // activity's window.
        activity.getWindow().setAttributes(lpa);

        int i = (int) (lpa.screenBrightness * 100);
        volumn_text.setText("亮度：" + i + "%");
        brightlignt_progress.setProgress(i);
    }

    /**
     * Call this when a touch gesture ends. It clears both cached bases so the next slide reads
     * fresh values, and hiding the overlay lets onScroll choose seeking again.
     */
    public void clearData() {
        mVolume = -1;
        mBrightness = -1f;
        volumnlightlayout.setVisibility(View.GONE);
    }

    /**
     * onSeekProgressChange receives the signed horizontal drag since the gesture start as a
     * fraction of screen width.
     */
    public interface OnMyGestureListener {
        void onSingelClick();
        void onDoubleClick();
        void onSeekProgressChange(float rate);
    }

}
