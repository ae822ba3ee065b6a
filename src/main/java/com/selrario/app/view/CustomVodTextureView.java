/*
 * Wraps a KSYTextureView video player in a RelativeLayout with its own half-screen and full-screen
 * control overlays, a buffering spinner, a seek preview and a pay overlay, and reports user
 * actions to an OnVideoMediaContollerListener. The caller stores the URL with prepareAsync, sets
 * the access flags with setIsFree and setPlayStatus, and calls bindActivity before any touch
 * arrives. A play tap then runs playClick, which may call playVideo to hand the URL to the player,
 * and onPrepared starts playback. A main-thread Handler holds the shared timing: SHOW_CONTROL
 * shows the controls and schedules a hide after 5 seconds, and UPDATE_SEEKBAR refreshes the seek
 * bar once a second. The host page must forward onPause, onResume and onDestroy so the player
 * moves to the background, resumes and is released.
 */
package com.selrario.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selrario.app.R;
import com.selrario.app.listener.IVodMediaController;
import com.selrario.app.listener.MyGestureListener;
import com.selrario.app.utils.AnimationUtil;
import com.selrario.app.utils.ImageUtil;
import com.selrario.app.utils.LoginUtil;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.utils.TimeUtils;
import com.selrario.app.utils.ToastUtils;
import com.ksy.statlibrary.util.NetworkUtil;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.KSYTextureView;

import java.io.IOException;

/**
 * 视频播放控制View
 */
public class CustomVodTextureView extends RelativeLayout implements IVodMediaController, View.OnClickListener {

    /**
     * Context from the constructor, used for toasts, string lookups, page navigation and image
     * loading.
     */
    private Context mContext;

    /**
     * Read from styled attribute index 0; when it stays 0, initView leaves the layout's own cover
     * image in place.
     */
    private int defaulDrawableRes;//默认背景图片
    /**
     * Read from styled attribute index 1 and passed to MyGestureListener in bindActivity.
     */
    private boolean isControlVolumn = true;//默认调整声音大小

    /**
     * Set by setFullScreenOrientation; it picks which lock button is shown and updated, and it is
     * passed to the listener on share and screen-size changes.
     */
    private boolean isLandScape = true;
    /**
     * Picks which seek bar and time label setSeekBarProgress updates and which overlay
     * showControllerView shows.
     */
    private boolean isFullScreen = false;
    /**
     * Toggled by either lock button and reset to false on completion; while true,
     * showControllerView does not tell the listener that controls are shown.
     */
    private boolean isLockScreen = false;
    /**
     * Tracks whether the overlay is visible, so that a single tap can flip it.
     */
    private boolean isShowControlView = true;
    /**
     * Becomes true only after playVideo has passed the URL to the player. Until then single taps
     * and seek gestures are ignored and setFullScreen does nothing.
     */
    private boolean isClickStart = false;
    /**
     * Cleared either by MEDIA_INFO_BUFFERING_END or by a user pause in onPlayOrPause.
     */
    private boolean isBufferingPause = false;//缓冲时暂停，缓冲结束后继续
    private boolean isPlayOnResume = false;//页面暂停时正在播放

    /**
     * Target position in milliseconds, chosen by a seek bar drag or a horizontal gesture and
     * applied with seekTo when the finger is released.
     */
    private int mVideoProgress = 0;

    /**
     * May be null; every call through it is null-checked.
     */
    private OnVideoMediaContollerListener mediaContollerListener;
    private GestureDetector mGestureDetector;
    private MyGestureListener myGestureListener;

    /**
     * These view references are filled by findView from the inflated custom_vod_texture_view
     * layout.
     */
    KSYTextureView textureVod;
    ImageView ivCustomVodImage;
    LinearLayout llCustomVodCenterCache;
    LinearLayout llCustomVodSpeed;
    ImageView ivCustomVodSpeedImage;
    TextView tvCustomVodSpeedText;
    ImageView ivProgress;

    View viewVodControlVolumn;
    View viewVodControlHalfView;
    ImageView ivMediaStart;
    ImageView ivMediaBack;
    TextView tvMediaTitle;
    ImageView ivMediaShare;
    ImageView ivMediaPause;
    ImageView ivMediaFullscreen;
    TextView tvMediaPlayTime;
    SeekBar seekbarMedia;
    TextView tvMediaTotalTime;
    RelativeLayout rlMediaStart;
    View viewVodControlFullView;
    RelativeLayout rlVodMediaLandTop;
    RelativeLayout rlVodMediaLandBottom;
    ImageView ivVodMediaLandBack;
    TextView tvVodMediaLandTitle;
    ImageView ivVodMediaLandShare;
    TextView tvVodMediaZannumFull;
    ImageView ivVodMediaLandCollect;
    ImageView ivVodMediaLandLock;
    ImageView ivVodMediaPortLock;
    ImageView ivVodMediaLandPause;
    TextView tvVodMediaLandPlayTime;
    TextView tvVodMediaLandTotalTime;
    SeekBar seekbarVodMediaLand;
    ImageView ivVodMediaHalfScreen;
    /**
     * Pay overlay that playClick shows when paid content is not yet authorized; its cancel and
     * ensure buttons hide it again.
     */
    View viewVodPay;
    ImageView ivPayCancel;
    TextView tvPayMoney;
    TextView tvPayEnsure;
    ImageView ivMediaDefaultImg;
    LinearLayout llMediaPay;

    private String videoUrl;//视频路径
    /**
     * Captured once, on the first render-start event, and shown over the video when playback
     * completes.
     */
    private Bitmap screenShotBitmap;//视频截图
    /**
     * isFree, payMoney and isCanPlay are set together by setIsFree and read by playClick.
     */
    private boolean isFree;
    private String payMoney;
    private boolean isCanPlay;

    private boolean isLive; //是否是直播
    private boolean isStatusRecord; //状态是否是录制
    private boolean isCollect; //是否收藏
    /**
     * mVideoWidth and mVideoHeight are recorded in onPrepared; the size-change listener acts only
     * once both are positive.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Handler message codes. SCALE_MODE shares the value 2 with UPDATE_SEEKBAR but is unrelated:
     * it is only passed to setVideoScalingMode.
     */
    private static final int HIDDEN_CONTROL = 0;
    private static final int SHOW_CONTROL = 1;
    private static final int UPDATE_SEEKBAR = 2;
    private static final int SCALE_MODE = 2;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, normally the
     * UI thread, so every message here touches views on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HIDDEN_CONTROL:
                    // Hiding also drops any pending auto-hide, so a stale timer cannot fire after
                    // a manual hide.
                    hideControllerView();
                    mHandler.removeMessages(HIDDEN_CONTROL);
                    break;
                case SHOW_CONTROL:
                    showControllerView();
                    // Removing the pending hide before posting a new one restarts the 5-second
                    // countdown, so each show or user action extends the time the controls stay
                    // visible.
                    mHandler.removeMessages(HIDDEN_CONTROL);
                    mHandler.sendEmptyMessageDelayed(HIDDEN_CONTROL, 5000);
                    break;
                case UPDATE_SEEKBAR:
                    // Passing 0 makes setSeekBarProgress read the player's current position, and
                    // that method posts the next UPDATE_SEEKBAR, which keeps a one-second refresh
                    // loop running.
                    setSeekBarProgress(0);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mediaPlayer, int percent) {
            // Any buffering update hides the spinner and stops its rotation; the percent value is
            // not used.
            llCustomVodCenterCache.setVisibility(View.GONE);
            ivProgress.clearAnimation();
        }
    };

    private IMediaPlayer.OnCompletionListener onCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mediaPlayer) {
            // Resets both time labels, shows the captured frame as a cover, unlocks the screen so
            // both full-screen bars show again, shows the controls, and sets both seek bars and
            // play icons to the start state.
            tvMediaPlayTime.setText("00:00");
            tvVodMediaLandPlayTime.setText("00:00");
            // The refresh loop stops here and at onDestroy. onPlayOrPause restarts it when
            // replaying from the end.
            mHandler.removeMessages(UPDATE_SEEKBAR);
            //播放完成后显示视频截图
            ivCustomVodImage.setImageBitmap(screenShotBitmap);
            ivCustomVodImage.setVisibility(View.VISIBLE);
            isLockScreen = false;
            rlVodMediaLandTop.setVisibility(VISIBLE);
            rlVodMediaLandBottom.setVisibility(VISIBLE);
            if(isLandScape){
                ivVodMediaLandLock.setImageResource(R.drawable.ic_video_unlock);
            }else{
                ivVodMediaPortLock.setImageResource(R.drawable.ic_video_unlock);
            }
            mHandler.sendEmptyMessage(SHOW_CONTROL);//显示出控制条
            // Both bars are reset because only the one matching the current full-screen mode is
            // refreshed by the loop.
            seekbarMedia.setProgress(0);
            seekbarVodMediaLand.setProgress(0);
            ivMediaPause.setImageResource(R.drawable.ic_video_play);
            ivVodMediaLandPause.setImageResource(R.drawable.ic_video_land_play);
        }
    };

    private IMediaPlayer.OnPreparedListener onPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mediaPlayer) {
            mVideoWidth = textureVod.getVideoWidth();
            mVideoHeight = textureVod.getVideoHeight();
            textureVod.setVideoScalingMode(SCALE_MODE);
            //关闭准备界面,开始播放
            ivCustomVodImage.setVisibility(View.GONE);
            // Playback starts as soon as preparation finishes, so callers need no separate start
            // call after playVideo.
            textureVod.start();
            //设置视频时长
            tvMediaTotalTime.setText(TimeUtils.convertMillisTime(mediaPlayer.getDuration()));
            tvVodMediaLandTotalTime.setText(TimeUtils.convertMillisTime(mediaPlayer.getDuration()));
            //启动定时器递归更新滑动条
            mHandler.sendEmptyMessage(UPDATE_SEEKBAR);
            // Sent after the refresh loop starts, so the controls appear with a fresh 5-second
            // hide timer.
            mHandler.sendEmptyMessage(SHOW_CONTROL);
        }
    };

    private IMediaPlayer.OnInfoListener onInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mediaPlayer, int what, int extra) {
            switch (what) {
                //截取视频画面，用于播放完成后显示
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    // Only the first render start is captured; later ones keep the existing
                    // bitmap.
                    if (screenShotBitmap == null) {
                        screenShotBitmap = textureVod.getScreenShot();
                    }
                    break;

                //开始缓冲，暂停播放并显示缓冲界面
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    // Pauses only if playing. BUFFERING_END starts only what this paused.
                    if (textureVod.isPlaying()) {
                        // Marks the pause as caused by buffering, so that BUFFERING_END can tell
                        // it apart from a user pause.
                        textureVod.pause();
                        isBufferingPause = true;
                        llCustomVodCenterCache.setVisibility(View.VISIBLE);
                    }
                    break;

                //缓冲结束，继续播放
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    // If the user paused during buffering, onPlayOrPause has already cleared the
                    // flag, so playback stays paused here.
                    if (isBufferingPause) {
                        isBufferingPause = false;
                        textureVod.start();
                    }
                    // The cover image is hidden whether or not playback was resumed.
                    ivCustomVodImage.setVisibility(View.GONE);
                    break;

                // Reloads the same URL with the accurate reload mode.
                case 40020:
                    textureVod.reload(videoUrl, true,
                            KSYMediaPlayer.KSYReloadMode.KSY_RELOAD_MODE_ACCURATE);
                    break;

                // Hides the cover image and applies the scaling mode again.
                case 50001:
                    ivCustomVodImage.setVisibility(View.GONE);
                    textureVod.setVideoScalingMode(SCALE_MODE);
                    break;

                default:
                    break;
            }
            return false;
        }
    };

    private IMediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mediaPlayer, int width, int height, int sarNum, int sarDen) {
            // Ignored until onPrepared has recorded a size. After that, a reported size that
            // differs makes the view re-read the size from the player and apply the scaling mode
            // again.
            if (mVideoWidth > 0 && mVideoHeight > 0) {
                if (width != mVideoWidth || height != mVideoHeight) {
                    mVideoWidth = mediaPlayer.getVideoWidth();
                    mVideoHeight = mediaPlayer.getVideoHeight();
                    if (textureVod != null) {
                        textureVod.setVideoScalingMode(SCALE_MODE);

                    }
                }
            }
        }
    };

    private IMediaPlayer.OnErrorListener onErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mediaPlayer, int what, int extra) {

            // Connectivity is checked first, and a toast explains a missing or disconnected
            // network. The error codes are examined only when both checks pass.
            if(!NetworkUtil.isNetworkAvailable(getContext())){
                ToastUtils.showShort(getContext(),getContext().getString(R.string.net_destory));
            }else if(!NetworkUtil.isNetworkConnected(getContext())){
                ToastUtils.showShort(getContext(),getContext().getString(R.string.net_disconnect));
            } else {
                // Most of the listed codes retry through onReload, one only shows the network
                // toast, and any other code is ignored.
                switch (what) {
                    case -100011:
                        onReload();
                        break;
                    case -10004:
                        onReload();
                        break;
                    case -10002:
                        ToastUtils.showShort(getContext(), getContext().getString(R.string.net_destory));
                        break;
                    case IMediaPlayer.MEDIA_ERROR_IO:
                        onReload();
                        break;
                    case IMediaPlayer.MEDIA_ERROR_UNKNOWN:
                        onReload();
                        break;
                    default:
                        break;

                }
            }
            return false;
        }
    };

    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags are handled; the refresh loop's own setProgress calls arrive with
            // fromUser false.
            if (fromUser) {
                mHandler.sendEmptyMessage(SHOW_CONTROL);
                llCustomVodSpeed.setVisibility(View.VISIBLE);
                // The icon compares the new position with the previous one. For example, a drag
                // from 30000 to 45000 shows the forward icon, and a drag back to 20000 shows the
                // backward icon.
                if (progress >= mVideoProgress) {
                    ivCustomVodSpeedImage.setImageResource(R.drawable.video_speed_front);
                } else {
                    ivCustomVodSpeedImage.setImageResource(R.drawable.video_speed_later);
                }
                // Progress is in milliseconds because setSeekBarProgress sets each bar's max to
                // the duration.
                tvCustomVodSpeedText.setText(TimeUtils.convertMillisTime(progress) + "/" + TimeUtils.convertMillisTime(textureVod.getDuration()));
                mVideoProgress = progress;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The seek happens only on release, so a drag does not seek many times; the bar is
            // then set straight to the target value.
            llCustomVodSpeed.setVisibility(View.GONE);
            textureVod.seekTo(mVideoProgress);
            setSeekBarProgress(mVideoProgress);
        }
    };

    public CustomVodTextureView(Context context) {
        this(context, null);
    }

    public CustomVodTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before inflation because initView needs the cover resource. findView
     * must run before initView and initListener, since both use the view fields.
     */
    public CustomVodTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The field initial values serve as defaults when the attribute is absent.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomKsyTextureView, defStyleAttr, 0);
        defaulDrawableRes = typedArray.getResourceId(0, defaulDrawableRes);
        isControlVolumn = typedArray.getBoolean(1, isControlVolumn);
        typedArray.recycle();
        //加载布局文件
        LayoutInflater.from(context).inflate(R.layout.custom_vod_texture_view, this);
        findView();
        initView();
        initListener();
    }

    private void findView() {
        textureVod = (KSYTextureView) findViewById(R.id.texture_vod);
        ivCustomVodImage = (ImageView) findViewById(R.id.iv_custom_vod_image);
        llCustomVodCenterCache = (LinearLayout) findViewById(R.id.ll_custom_vod_center_cache);
        llCustomVodSpeed = (LinearLayout) findViewById(R.id.ll_custom_vod_speed);
        ivCustomVodSpeedImage = (ImageView) findViewById(R.id.iv_custom_vod_speed_image);
        tvCustomVodSpeedText = (TextView) findViewById(R.id.tv_custom_vod_speed_text);
        ivProgress = (ImageView) findViewById(R.id.iv_progress);
        viewVodControlVolumn = findViewById(R.id.view_vod_control_volumn);
        viewVodControlHalfView = findViewById(R.id.view_vod_control_half_view);
        ivMediaStart = (ImageView) findViewById(R.id.iv_media_play);
        ivMediaBack = (ImageView) findViewById(R.id.iv_media_back);
        tvMediaTitle = (TextView) findViewById(R.id.tv_media_title);
        ivMediaShare = (ImageView) findViewById(R.id.iv_media_share);
        ivMediaPause = (ImageView) findViewById(R.id.iv_media_pause);
        ivMediaFullscreen = (ImageView) findViewById(R.id.iv_media_fullscreen);
        tvMediaPlayTime = (TextView) findViewById(R.id.tv_media_play_time);
        seekbarMedia = (SeekBar) findViewById(R.id.seekbar_media);
        tvMediaTotalTime = (TextView) findViewById(R.id.tv_media_total_time);
        rlMediaStart = (RelativeLayout) findViewById(R.id.rl_media_start);
        viewVodControlFullView = findViewById(R.id.view_vod_control_full_view);
        rlVodMediaLandTop = (RelativeLayout) findViewById(R.id.rl_vod_media_land_top);
        rlVodMediaLandBottom = (RelativeLayout) findViewById(R.id.rl_vod_media_land_bottom);
        ivVodMediaLandBack = (ImageView) findViewById(R.id.iv_vod_media_land_back);
        tvVodMediaLandTitle = (TextView) findViewById(R.id.tv_vod_media_land_title);
        ivVodMediaLandShare = (ImageView) findViewById(R.id.iv_vod_media_land_share);
        tvVodMediaZannumFull = (TextView) findViewById(R.id.tv_vod_media_zannum_full);
        ivVodMediaLandCollect = (ImageView) findViewById(R.id.iv_vod_media_land_collect);
        ivVodMediaLandLock = (ImageView) findViewById(R.id.iv_vod_media_land_lock);
        ivVodMediaPortLock = (ImageView) findViewById(R.id.iv_vod_media_port_lock);
        ivVodMediaLandPause = (ImageView) findViewById(R.id.iv_vod_media_land_pause);
        tvVodMediaLandPlayTime = (TextView) findViewById(R.id.tv_vod_media_land_play_time);
        tvVodMediaLandTotalTime = (TextView) findViewById(R.id.tv_vod_media_land_total_time);
        seekbarVodMediaLand = (SeekBar) findViewById(R.id.seekbar_vod_media_land);
        ivVodMediaHalfScreen = (ImageView) findViewById(R.id.iv_vod_media_half_screen);
        viewVodPay = findViewById(R.id.view_vod_pay);
        ivPayCancel = (ImageView) findViewById(R.id.iv_pay_cancel);
        tvPayMoney = (TextView) findViewById(R.id.tv_pay_money);
        tvPayEnsure = (TextView) findViewById(R.id.tv_pay_ensure);
        ivMediaDefaultImg = (ImageView) findViewById(R.id.iv_media_default_img);
        llMediaPay = (LinearLayout) findViewById(R.id.ll_media_pay);
    }

    private void initView() {
        // A resource id of 0 means no attribute was given.
        if (defaulDrawableRes != 0) {
            ivCustomVodImage.setImageResource(defaulDrawableRes);
        }
        // The seek listeners are attached and the bars enabled only if the player reports both
        // seek directions when the view is built.
        if (textureVod.canSeekForward() && textureVod.canSeekBackward()) {
            seekbarMedia.setOnSeekBarChangeListener(seekBarChangeListener);
            seekbarVodMediaLand.setOnSeekBarChangeListener(seekBarChangeListener);
            seekbarMedia.setEnabled(true);
            seekbarVodMediaLand.setEnabled(true);
        }
        // Raises the half-screen bar above its siblings so it stays on top for touch.
        seekbarMedia.bringToFront();
    }

    /**
     * Configures the player and routes every control click to onClick. reset comes first so that
     * the buffer size 20, timeouts 5 and 15, decode mode and listeners apply to a fresh player.
     */
    private void initListener() {
        //reset一次播放器
        textureVod.reset();
        //设置缓冲区大小
        textureVod.setBufferSize(20);
        //设置超时时间
        textureVod.setTimeout(5, 15);
        //设置解码模式
        textureVod.setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_AUTO);
        //设置屏幕常亮
        textureVod.setKeepScreenOn(true);
        //设置视频缓冲监听回调
        textureVod.setOnBufferingUpdateListener(onBufferingUpdateListener);
        //视频播放完毕监听
        textureVod.setOnCompletionListener(onCompletionListener);
        //视频准备完毕监听回调
        textureVod.setOnPreparedListener(onPreparedListener);
        //视频信息监听
        textureVod.setOnInfoListener(onInfoListener);
        //视频窗口大小变化监听
        textureVod.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
        //播放异常监听
        textureVod.setOnErrorListener(onErrorListener);
        //播放时保持屏幕常亮
        textureVod.setScreenOnWhilePlaying(true);

        // Every clickable control shares onClick, which dispatches on the view id.
        ivMediaBack.setOnClickListener(this);
        ivMediaStart.setOnClickListener(this);
        ivVodMediaLandBack.setOnClickListener(this);
        ivMediaShare.setOnClickListener(this);
        ivVodMediaLandShare.setOnClickListener(this);
        ivMediaPause.setOnClickListener(this);
        ivVodMediaLandPause.setOnClickListener(this);
        ivMediaFullscreen.setOnClickListener(this);
        ivVodMediaHalfScreen.setOnClickListener(this);
        tvVodMediaZannumFull.setOnClickListener(this);
        ivVodMediaLandCollect.setOnClickListener(this);
        ivVodMediaPortLock.setOnClickListener(this);
        ivVodMediaLandLock.setOnClickListener(this);
        ivPayCancel.setOnClickListener(this);
        tvPayEnsure.setOnClickListener(this);
    }

    /**
     * Must be called before touch events reach the view, because onTouchEvent uses the detector
     * built here. The volume flag read from attributes and the volume overlay are passed to the
     * gesture listener.
     */
    public void bindActivity(Activity activity) {
        myGestureListener = new MyGestureListener(activity, isControlVolumn, (RelativeLayout) viewVodControlVolumn, new MyGestureListener.OnMyGestureListener() {
            @Override
            public void onSingelClick() {
                // Before playback has been started, single taps do not toggle the controls.
                if(isClickStart) {
                    if (isShowControlView) {
                        mHandler.sendEmptyMessage(HIDDEN_CONTROL);
                    } else {
                        mHandler.sendEmptyMessage(SHOW_CONTROL);
                    }
                }
            }

            @Override
            public void onDoubleClick() {
                onPlayOrPause();
            }

            @Override
            public void onSeekProgressChange(float proportion) {//正数为快进，负数为快退
                // The seek preview only appears after playback has been started; the target is
                // applied on ACTION_UP in onTouchEvent.
                if(isClickStart) {
                    mHandler.sendEmptyMessage(SHOW_CONTROL);
                    llCustomVodSpeed.setVisibility(View.VISIBLE);
                    if (proportion > 0) {
                        ivCustomVodSpeedImage.setImageResource(R.drawable.video_speed_front);
                    } else {
                        ivCustomVodSpeedImage.setImageResource(R.drawable.video_speed_later);
                    }
                    // proportion is a fraction of the whole duration added to the current
                    // position. For example, a duration of 600000 with proportion 0.1 at 120000
                    // gives 180000. Proportion -0.3 at 60000 gives -120000, which is clamped to 0,
                    // and results past the duration are clamped to it.
                    int currProgress = (int) (textureVod.getDuration() * proportion + textureVod.getCurrentPosition());
                    if (currProgress < 0) {
                        currProgress = 0;
                    }
                    if (currProgress > textureVod.getDuration()) {
                        currProgress = (int) textureVod.getDuration();
                    }
                    tvCustomVodSpeedText.setText(TimeUtils.convertMillisTime(currProgress) + "/" + TimeUtils.convertMillisTime(textureVod.getDuration()));
                    mVideoProgress = currProgress;
                }
            }
        });
        // The detector takes MyGestureListener directly, so taps, double taps and scrolls reach
        // the callbacks above.
        mGestureDetector = new GestureDetector(getContext(), myGestureListener);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_media_pause:
            case R.id.iv_vod_media_land_pause://播放暂停
                onPlayOrPause();
                break;
            case R.id.iv_media_fullscreen://全屏
                // Sets the flag here too, so it becomes true even before playback starts, when
                // setFullScreen itself does nothing.
                isFullScreen = true;
                setFullScreen(true);
                break;
            case R.id.iv_media_play://点击播放视频
                playClick();
                break;
            case R.id.iv_media_back://返回
                if (mediaContollerListener != null) {
                    mediaContollerListener.onBackClick(false);
                }
                break;
            case R.id.iv_media_share://分享
                if (mediaContollerListener != null) {
                    mediaContollerListener.onShareClick(false);
                }
                break;
            case R.id.iv_pay_cancel://取消支付
                // Closing the pay overlay, whether cancelled or confirmed, always brings the play
                // button back.
                viewVodPay.setVisibility(View.GONE);
                ivMediaStart.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_pay_ensure://支付
                viewVodPay.setVisibility(View.GONE);
                ivMediaStart.setVisibility(View.VISIBLE);
                if (mediaContollerListener != null) {
                    mediaContollerListener.onPayClick();
                }
                break;
            case R.id.iv_vod_media_land_back://全屏状态返回
                if (mediaContollerListener != null) {
                    mediaContollerListener.onBackClick(true);
                }
                break;
            case R.id.iv_vod_media_land_collect://收藏
                if (mediaContollerListener != null) {
                    // The local collect state flips only when a listener exists, and only after it
                    // has been told.
                    mediaContollerListener.onCollectClick();
                    isCollect = !isCollect;
                    changeCollectState(isCollect);
                }
                break;
            case R.id.tv_vod_media_zannum_full://点赞
                if (mediaContollerListener != null) {
                    mediaContollerListener.onSupportClick();
                    // The label must hold a plain integer, because Integer.parseInt throws
                    // otherwise. For example, "12" becomes "13"; the white icon is then set and
                    // the view disabled, so one view allows only one like.
                    int vzans = Integer.parseInt(tvVodMediaZannumFull.getText().toString()) + 1;
                    changeZanNum(String.valueOf(vzans));
                    // setCompoundDrawables draws using the drawable's own bounds, so the bounds
                    // are set to its minimum size first.
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_video_zan_white);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvVodMediaZannumFull.setCompoundDrawables(drawable, null, null, null);
                    tvVodMediaZannumFull.setEnabled(false);
                }
                break;
            case R.id.iv_vod_media_land_share: //横屏分享
                if (mediaContollerListener != null) {
                    mediaContollerListener.onShareClick(isLandScape);
                }
                break;
            case R.id.iv_vod_media_land_lock: //横屏锁屏
            case R.id.iv_vod_media_port_lock://竖屏的锁屏
                // One flag serves both lock buttons. Locking hides the full-screen top and bottom
                // bars and reports the controls hidden, and unlocking reverses this; only the
                // button for the current orientation gets the new icon.
                isLockScreen = !isLockScreen;
                if (isLockScreen) {//锁屏
                    rlVodMediaLandTop.setVisibility(GONE);
                    rlVodMediaLandBottom.setVisibility(GONE);
                    if (mediaContollerListener != null) {
                        mediaContollerListener.onShowControllerView(false);
                    }
                    if(isLandScape){
                        ivVodMediaLandLock.setImageResource(R.drawable.ic_video_lock);
                    }else{
                        ivVodMediaPortLock.setImageResource(R.drawable.ic_video_lock);
                    }
                } else {//解锁
                    rlVodMediaLandTop.setVisibility(VISIBLE);
                    rlVodMediaLandBottom.setVisibility(VISIBLE);
                    if (mediaContollerListener != null) {
                        mediaContollerListener.onShowControllerView(true);
                    }
                    if(isLandScape){
                        ivVodMediaLandLock.setImageResource(R.drawable.ic_video_unlock);
                    }else{
                        ivVodMediaPortLock.setImageResource(R.drawable.ic_video_unlock);
                    }
                }
                break;
            case R.id.iv_vod_media_half_screen://收起全屏
                isFullScreen = false;
                setFullScreen(false);
                break;
        }
    }

    /**
     * 开始点击
     */
    public void playClick() {
        // A live item must be in the recorded state and have a URL before the same free or paid
        // checks as on-demand video apply.
        if (isLive) {
            if (!isStatusRecord) {
                ToastUtils.showShort(mContext, mContext.getString(R.string.live_not_ready));
            } else {
                // Only null is rejected here; an empty URL passes and is skipped silently by
                // playVideo.
                if (videoUrl == null) {
                    ToastUtils.showShort(mContext, mContext.getString(R.string.live_video_saving));
                } else {
                    if (isFree) {
                        playVideo();
                    } else {
                        // Paid content plays only for a logged-in, authorized user. A logged-in
                        // user without authorization sees the pay overlay with the price, and a
                        // logged-out user is sent to the index page.
                        if (LoginUtil.isLogin()) {
                            if (isCanPlay) {
                                playVideo();
                            } else {
                                viewVodPay.setVisibility(View.VISIBLE);
                                ivMediaStart.setVisibility(View.GONE);
                                tvPayMoney.setText(payMoney);
                            }
                        } else {
                            PageCtrl.startIndexActivity(mContext);
                        }
                    }
                }
            }
        } else {
            if (isFree) {//免费
                playVideo();
            } else {
                if (LoginUtil.isLogin()) {
                    if (isCanPlay) {
                        playVideo();//享有授权
                    } else {
                        viewVodPay.setVisibility(View.VISIBLE);//未授权，显示支付
                        ivMediaStart.setVisibility(View.GONE);
                        tvPayMoney.setText(payMoney);
                    }
                } else {
                    PageCtrl.startIndexActivity(mContext);
                }
            }
        }
    }

    /**
     * Shows the spinning buffering indicator and starts asynchronous preparation; onPrepared
     * continues from there.
     */
    public void playVideo() {
        try {
            // An empty URL does nothing at all, so isClickStart stays false and gestures stay
            // disabled.
            if (!TextUtils.isEmpty(videoUrl)) {
                llCustomVodCenterCache.setVisibility(View.VISIBLE);
                ivProgress.startAnimation(AnimationUtil.rotateRound());
                // 设置播放数据源
                textureVod.setDataSource(videoUrl);
                textureVod.prepareAsync();
                rlMediaStart.setVisibility(GONE);
                isClickStart = true;
            }
        } catch (IOException e) {
            // If setDataSource throws, the spinner is undone and an error toast is shown; the
            // start overlay stays visible and isClickStart is unchanged.
            e.printStackTrace();
            llCustomVodCenterCache.setVisibility(View.GONE);
            ivProgress.clearAnimation();
            ToastUtils.showShort(mContext, mContext.getString(R.string.video_url_error));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A gesture the detector consumes ends handling here.
        if (mGestureDetector.onTouchEvent(event)) {
            return true;
        } else {
            // On an unconsumed ACTION_UP the gesture state is cleared, and a visible seek preview
            // commits a seek to mVideoProgress, as a seek bar release does.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (myGestureListener != null) {
                    myGestureListener.clearData();
                    if (llCustomVodSpeed.getVisibility() == VISIBLE) {
                        llCustomVodSpeed.setVisibility(View.GONE);
                        textureVod.seekTo(mVideoProgress);
                        setSeekBarProgress(mVideoProgress);
                    }
                }
            }
            return super.onTouchEvent(event);
        }

    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setMediaControllerListener(OnVideoMediaContollerListener mediaControllerListener) {
        this.mediaContollerListener = mediaControllerListener;
        // The listener is told the current orientation in non-full-screen mode right away; the
        // setFullScreen call has no effect until playback has been started.
        if (mediaContollerListener != null) {
            mediaContollerListener.onScreenSizeChange(isLandScape, false);
        }
        setFullScreen(false);
    }

    /**
     * Only stores the URL; the player is given the URL when playVideo runs.
     */
    @Override
    public void prepareAsync(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public void setTitle(String videoTitle) {
        tvVodMediaLandTitle.setText(videoTitle);
    }

    /**
     * 重新加载视频
     */
    public void reloadUrl() {
        // Reloads with the flag true, while onReload passes false; an empty URL is skipped.
        if (!TextUtils.isEmpty(videoUrl)) {
            textureVod.reload(videoUrl, true);
        }
    }

    /**
     * 获取视频播放状态
     *
     * @return 返回当前视频播放状态
     */
    public boolean isPlaying() {
        // Reports false instead of calling the player when there is no player.
        return textureVod != null ? textureVod.isPlaying() : false;
    }

    public void setVideoPic(String videoPic) {
        // Loads the remote cover picture into the default image view through ImageUtil.
        new ImageUtil(mContext).load(videoPic,ivMediaDefaultImg);
    }

    /**
     * 设置是免费还是付费
     * @param isFree 是否免费
     * @param payMoney 价格
     * @param isCanPlay 是否可以播放
     */
    public void setIsFree(boolean isFree, String payMoney, boolean isCanPlay) {
        // Only stores the flags; they take effect at the next playClick.
        this.isFree = isFree;
        this.payMoney = payMoney;
        this.isCanPlay = isCanPlay;
    }

    /**
     * 设置直播数据
     * @param isLive  是不是直播
     * @param isStatusRecord  状态是否为录制
     */
    public void setPlayStatus(boolean isLive, boolean isStatusRecord) {
        // Only stores the flags; playClick reads them to decide the live branch.
        this.isLive = isLive;
        this.isStatusRecord = isStatusRecord;
    }

    //改变收藏的状态
    @Override
    public void changeCollectState(boolean isCollect) {
        // Keeps the field in step with the icon, so a later tap toggles from the shown state.
        this.isCollect = isCollect;
        if (isCollect) {
            ivVodMediaLandCollect.setImageResource(R.drawable.ic_video_collect_select);
        } else {
            ivVodMediaLandCollect.setImageResource(R.drawable.ic_video_collect);
        }
    }

    @Override
    public void changeZanNum(String vzans) {
        tvVodMediaZannumFull.setText(vzans);
    }

    @Override
    public void onPlayOrPause() {
        if (textureVod != null) {
            // A buffering pause counts as playing; clearing the flag stops BUFFERING_END from
            // restarting a video the user paused.
            if (textureVod.isPlaying() || isBufferingPause) {
                isBufferingPause = false;
                textureVod.pause();
                ivMediaPause.setImageResource(R.drawable.ic_video_play);
                ivVodMediaLandPause.setImageResource(R.drawable.ic_video_land_play);
            } else {
                // Less than one second before the end counts as finished. For example, a duration
                // of 60000 at 59500 leaves 500, so playback rewinds to 0 and the refresh loop,
                // stopped on completion, starts again.
                if(textureVod.getDuration() - textureVod.getCurrentPosition() < 1000){
                    textureVod.seekTo(0);
                    mHandler.sendEmptyMessage(UPDATE_SEEKBAR);
                }
                if(ivCustomVodImage.getVisibility() == View.VISIBLE){
                    ivCustomVodImage.setVisibility(View.GONE);
                }
                // The cover image, which may show the completion frame, is hidden before playback
                // resumes.
                textureVod.start();
                ivMediaPause.setImageResource(R.drawable.ic_video_pause);
                ivVodMediaLandPause.setImageResource(R.drawable.ic_video_land_pause);
            }
        }
    }

    @Override
    public void onReload() { //视频播放异常后重加载
        // Does nothing without a player or with an empty URL.
        if (textureVod != null && !TextUtils.isEmpty(videoUrl)) {
            textureVod.reload(videoUrl, false);
        }
    }

    @Override
    public void onDestroy() {//页面销毁
        // Drops every pending show, hide and refresh message before the player is released, so no
        // message touches a released player.
        mHandler.removeCallbacksAndMessages(null);
        if (textureVod != null) {
            textureVod.release();
        }
    }

    /**
     * Saves whether playback was running so onResume can restore only that state.
     */
    @Override
    public void onPause() {
        if (textureVod != null) {
            // Playback is moved to the background on pause. onResume returns to the foreground and
            // starts it again only if it was playing here.
            isPlayOnResume = textureVod.isPlaying();
            textureVod.runInBackground(false);
        }
    }

    @Override
    public void onResume() {
        if (textureVod != null) {
            // Returns the player to the foreground first; playback restarts only if onPause saw it
            // playing.
            textureVod.runInForeground();
            if (isPlayOnResume) {
                textureVod.start();
            }
        }
    }

    @Override
    public void setFullScreenOrientation(boolean isLand) {
        // The stored orientation later selects which lock button showControllerView shows.
        isLandScape = isLand;
        // Portrait hides the like count; landscape shows it again.
        tvVodMediaZannumFull.setVisibility(isLand ? VISIBLE : GONE);
    }

    @Override
    public void setFullScreen(boolean isFullScreen) {
        // Does nothing until playback has been started. It then hides the controls and tells the
        // listener the new size mode; without a captured frame, the cover image is set to the
        // default banner.
        if(isClickStart) {
            this.isFullScreen = isFullScreen;
            if (mediaContollerListener != null) {
                mHandler.sendEmptyMessage(HIDDEN_CONTROL);
                mediaContollerListener.onScreenSizeChange(isLandScape, isFullScreen);
            }
            if (screenShotBitmap == null) {
                if ((!isLandScape) && isFullScreen) {
                    ivCustomVodImage.setImageResource(R.drawable.default_banner);
                } else {
                    ivCustomVodImage.setImageResource(R.drawable.default_banner);
                }
            }
        }
    }

    @Override
    public void setSeekBarProgress(int startTime) {
        // Refreshes only the bar and label for the current mode, then posts the next
        // UPDATE_SEEKBAR one second later; completion and onDestroy remove it.
        if (textureVod != null) {
            long position;
            // A positive startTime is used as the position, and 0 or less reads the player's
            // position. This lets the seek paths show their target before the player has reached
            // it.
            if (startTime > 0){
                position = startTime;
            }else {
                position = textureVod.getCurrentPosition();
            }
            // The duration in milliseconds becomes the bar's max, so bar progress and seekTo share
            // units; both are cast from long to int.
            long duration = textureVod.getDuration();
            if (isFullScreen) {
                seekbarVodMediaLand.setMax((int) duration);
                seekbarVodMediaLand.setProgress((int) position);//设置初始位置
                if(position > 0){
                    tvVodMediaLandPlayTime.setText(TimeUtils.convertMillisTime(position));
                }
            } else {
                seekbarMedia.setMax((int) duration);
                seekbarMedia.setProgress((int) position);//设置初始位置
                // The label is skipped at position 0, so the "00:00" written on completion is not
                // overwritten.
                if(position > 0){
                    tvMediaPlayTime.setText(TimeUtils.convertMillisTime(position));
                }
            }
            //间隔一定时间后逐秒更新滑动条
            Message msg = new Message();
            msg.what = UPDATE_SEEKBAR;
            if (mHandler != null) mHandler.sendMessageDelayed(msg, 1000);
        }
    }

    @Override
    public void showControllerView() {
        // The listener is told only when the screen is unlocked, so a locked screen keeps its bars
        // hidden from the host.
        isShowControlView = true;
        if (!isLockScreen && mediaContollerListener != null) {
            mediaContollerListener.onShowControllerView(true);
        }
        // In full screen only the full overlay shows, with the lock button for the current
        // orientation; otherwise only the half overlay shows.
        if (isFullScreen) {
            viewVodControlHalfView.setVisibility(View.GONE);
            viewVodControlFullView.setVisibility(View.VISIBLE);
            if(isLandScape){
                ivVodMediaLandLock.setVisibility(View.VISIBLE);
                ivVodMediaPortLock.setVisibility(View.GONE);
            }else{
                ivVodMediaLandLock.setVisibility(View.GONE);
                ivVodMediaPortLock.setVisibility(View.VISIBLE);
            }
        } else {
            viewVodControlHalfView.setVisibility(View.VISIBLE);
            viewVodControlFullView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideControllerView() {
        // Unlike showControllerView, this always notifies the listener, whatever the lock state.
        isShowControlView = false;
        if (mediaContollerListener != null) {
            mediaContollerListener.onShowControllerView(false);
        }
        viewVodControlHalfView.setVisibility(View.GONE);
        viewVodControlFullView.setVisibility(View.GONE);
    }

    /**
     * Callbacks that this view sends to its host.
     */
    public interface OnVideoMediaContollerListener {
        /**
         * True when sent from the full-screen back button, false from the half-screen one.
         */
        public void onBackClick(boolean isLanscapeBack);

        /**
         * The half-screen share button passes false; the full-screen one passes the current
         * orientation.
         */
        public void onShareClick(boolean isLandScape);

        public void onPayClick();

        public void onCollectClick();

        public void onSupportClick();

        /**
         * Sent from setMediaControllerListener and setFullScreen with the stored orientation and
         * the requested mode.
         */
        public void onScreenSizeChange(boolean isLandScape, boolean isFullSreen);

        /**
         * Reports whether the control overlay is shown, so the host can match its own UI.
         */
        public void onShowControllerView(boolean isShow);
    }
}
