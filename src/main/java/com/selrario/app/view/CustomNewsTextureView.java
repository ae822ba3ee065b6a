/*
 * Wraps a KSYTextureView player in a RelativeLayout that has its own start overlay, cover image,
 * loading indicator, seek preview and two control panels, one for half screen and one for full
 * screen. The host stores a URL with prepareAsync, calls bindActivity so touch gestures work, and
 * sets a listener. Tapping play hands the URL to the player, and onPrepared starts playback,
 * begins a one-second seek-bar refresh loop and shows the controls, which mHandler hides again
 * after five seconds. Seek-bar drags and swipe gestures both write mVideoProgress, and the player
 * seeks there when the finger lifts. The host must forward onPause, onResume and onDestroy, and
 * must call bindActivity before touches arrive, because mGestureDetector is only created there.
 */
package com.selrario.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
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
import com.selrario.app.utils.ImageUtil;
import com.selrario.app.utils.TimeUtils;
import com.selrario.app.utils.ToastUtils;
import com.ksy.statlibrary.util.NetworkUtil;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.KSYTextureView;

import java.io.IOException;

public class CustomNewsTextureView extends RelativeLayout implements IVodMediaController, View.OnClickListener {
    /**
     * Message codes handled by mHandler: hide the controls, show the controls and schedule a hide,
     * and refresh the seek bars.
     */
    private static final int HIDDEN_CONTROL = 0;
    private static final int SHOW_CONTROL = 1;
    private static final int UPDATE_SEEKBAR = 2;
    /**
     * Scaling mode given to the player after prepare, after info code 50001 and after a change in
     * video size.
     */
    private static final int SCALE_MODE = 2;

    /**
     * Child views filled in by findView from the inflated layout; every other method reads them,
     * so findView must run before any of them.
     */
    KSYTextureView textureNews;
    ImageView ivCustomNewsImage;
    LinearLayout llCustomNewsCenterCache;
    LinearLayout llCustomNewsSpeed;
    ImageView ivCustomNewsSpeedImage;
    TextView tvCustomNewsSpeedText;
    View viewNewsControlVolumn;
    /**
     * Half-screen control panel; showControllerView shows it or the full-screen panel depending on
     * isFullScreen, and hideControllerView hides both.
     */
    View viewNewsControlHalfView;
    ImageView ivMediaPause;
    ImageView ivMediaFullscreen;
    TextView tvMediaPlayTime;
    SeekBar seekbarMedia;
    TextView tvMediaTotalTime;
    View viewNewsControlFullView;
    RelativeLayout rlNewsMediaLandTop;
    RelativeLayout rlNewsMediaLandBottom;
    ImageView ivNewsMediaLandBack;
    TextView tvNewsMediaLandTitle;
    ImageView ivNewsMediaLandShare;
    TextView tvNewsMediaZannumFull;
    ImageView ivNewsMediaLandCollect;
    ImageView ivNewsMediaLandLock;
    ImageView ivNewsMediaPortLock;
    ImageView ivNewsMediaLandPause;
    TextView tvNewsMediaLandPlayTime;
    TextView tvNewsMediaLandTotalTime;
    SeekBar seekbarNewsMediaLand;
    ImageView ivNewsMediaHalfScreen;
    /**
     * Start overlay with the cover picture and play button; it is hidden only once the play tap
     * has handed the URL to the player.
     */
    RelativeLayout rlMediaStart;
    ImageView ivMediaDefaultImg;
    ImageView ivMediaPlay;

    private Context mContext;
    /**
     * First rendered frame, captured once on the first VIDEO_RENDERING_START; it becomes the cover
     * after completion, and while it is null setFullScreen still resets the default cover.
     */
    private Bitmap screenShotBitmap;
    private boolean isControlVolumn = true;// 默认响应控制声音和亮度
    private boolean isLandScape = true;// 默认横屏
    private boolean isFullScreen = false;//默认半屏
    private boolean isLockScreen = false;// 默认是解锁
    private boolean isShowControlView = true;// 默认是显示控制界面
    /**
     * Becomes true only after the play tap sets the data source without an exception; it gates
     * single taps, swipe seeking and setFullScreen.
     */
    private boolean isClickStart = false;
    private boolean isBufferingPause = false;// 缓冲时暂停，缓冲结束后继续
    private boolean isPlayOnResume = false;// 页面暂停时正在播放

    /**
     * Cover drawable from styled attribute index 0; the value 0 means none was given, and initView
     * then leaves the image as the layout defines it.
     */
    private int defaulDrawableRes;
    /**
     * Target position in milliseconds from the last seek-bar drag or swipe. The player only seeks
     * to it when the drag ends, and the seek-bar listener compares each new value against it to
     * pick a forward or backward icon.
     */
    private int mVideoProgress = 0;//点击进度条位置
    private int mVideoWidth;//视频分辨率的宽
    private int mVideoHeight;//视频分辨率的高
    /**
     * Set only by prepareAsync; the play tap, reload on error and info code 40020 all read it.
     */
    private String videoUrl;//视频播放地址
    private GestureDetector mGestureDetector;
    private MyGestureListener myGestureListener;
    private OnVideoMediaContollerListener mediaContollerListener;

    public CustomNewsTextureView(Context context) {
        this(context, null);
    }

    public CustomNewsTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNewsTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Attributes are read before inflating so that initView can apply the cover resource, and
        // findView must come before initView and initListener because both use the view fields.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomKsyTextureView, defStyleAttr, 0);
        // 属性 0：默认封面图，属性 1：是否响应声音和亮度控制
        defaulDrawableRes = typedArray.getResourceId(0, defaulDrawableRes);
        isControlVolumn = typedArray.getBoolean(1, isControlVolumn);
        typedArray.recycle();
        // With this view passed as root, the layout's children are attached to this
        // RelativeLayout, which is what lets findView locate them.
        LayoutInflater.from(context).inflate(R.layout.custom_news_texture_view, this);
        findView();
        initView();
        initListener();
    }

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, which for a view is
     * the UI thread, so every visibility and seek-bar change sent through it runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HIDDEN_CONTROL:
                    hideControllerView();
                    // Drops any other pending hide, so a hide already queued cannot fire a second
                    // time after a later show.
                    mHandler.removeMessages(HIDDEN_CONTROL);
                    break;
                case SHOW_CONTROL:
                    showControllerView();
                    // Each show restarts the five-second timer: with taps at 0 s and 3 s, the
                    // controls hide at 8 s.
                    mHandler.removeMessages(HIDDEN_CONTROL);
                    mHandler.sendEmptyMessageDelayed(HIDDEN_CONTROL, 5000);
                    break;
                case UPDATE_SEEKBAR:
                    // Passing 0 makes setSeekBarProgress read the current position, and that call
                    // queues the next tick, which keeps the loop going.
                    setSeekBarProgress(0);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void findView() {
        textureNews = (KSYTextureView) findViewById(R.id.texture_news);
        ivCustomNewsImage = (ImageView) findViewById(R.id.iv_custom_news_image);
        llCustomNewsCenterCache = (LinearLayout) findViewById(R.id.ll_custom_news_center_cache);
        llCustomNewsSpeed = (LinearLayout) findViewById(R.id.ll_custom_news_speed);
        ivCustomNewsSpeedImage = (ImageView) findViewById(R.id.iv_custom_news_speed_image);
        tvCustomNewsSpeedText = (TextView) findViewById(R.id.tv_custom_news_speed_text);
        viewNewsControlVolumn = findViewById(R.id.view_news_control_volumn);
        viewNewsControlHalfView = findViewById(R.id.view_news_control_half_view);
        ivMediaPause = (ImageView) findViewById(R.id.iv_media_pause);
        ivMediaFullscreen = (ImageView) findViewById(R.id.iv_media_fullscreen);
        tvMediaPlayTime = (TextView) findViewById(R.id.tv_media_play_time);
        seekbarMedia = (SeekBar) findViewById(R.id.seekbar_media);
        tvMediaTotalTime = (TextView) findViewById(R.id.tv_media_total_time);
        viewNewsControlFullView = findViewById(R.id.view_news_control_full_view);
        rlNewsMediaLandTop = (RelativeLayout) findViewById(R.id.rl_vod_media_land_top);
        rlNewsMediaLandBottom = (RelativeLayout) findViewById(R.id.rl_vod_media_land_bottom);
        ivNewsMediaLandBack = (ImageView) findViewById(R.id.iv_vod_media_land_back);
        tvNewsMediaLandTitle = (TextView) findViewById(R.id.tv_vod_media_land_title);
        ivNewsMediaLandShare = (ImageView) findViewById(R.id.iv_vod_media_land_share);
        tvNewsMediaZannumFull = (TextView) findViewById(R.id.tv_vod_media_zannum_full);
        ivNewsMediaLandCollect = (ImageView) findViewById(R.id.iv_vod_media_land_collect);
        ivNewsMediaLandLock = (ImageView) findViewById(R.id.iv_vod_media_land_lock);
        ivNewsMediaPortLock = (ImageView) findViewById(R.id.iv_vod_media_port_lock);
        ivNewsMediaLandPause = (ImageView) findViewById(R.id.iv_vod_media_land_pause);
        tvNewsMediaLandPlayTime = (TextView) findViewById(R.id.tv_vod_media_land_play_time);
        tvNewsMediaLandTotalTime = (TextView) findViewById(R.id.tv_vod_media_land_total_time);
        seekbarNewsMediaLand = (SeekBar) findViewById(R.id.seekbar_vod_media_land);
        ivNewsMediaHalfScreen = (ImageView) findViewById(R.id.iv_vod_media_half_screen);
        rlMediaStart = (RelativeLayout) findViewById(R.id.rl_media_start);
        ivMediaDefaultImg = (ImageView) findViewById(R.id.iv_media_default_img);
        ivMediaPlay = (ImageView) findViewById(R.id.iv_media_play);
    }

    private void initView() {
        if (defaulDrawableRes != 0) {
            ivCustomNewsImage.setImageResource(defaulDrawableRes);
        }
        // This check runs in the constructor, before any data source is set. Only if the player
        // reports both seek directions are the seek bars given the shared listener and enabled.
        if (textureNews.canSeekForward() && textureNews.canSeekBackward()) {
            seekbarMedia.setOnSeekBarChangeListener(seekBarChangeListener);
            seekbarNewsMediaLand.setOnSeekBarChangeListener(seekBarChangeListener);
            seekbarMedia.setEnabled(true);
            seekbarNewsMediaLand.setEnabled(true);
        }
        // Raises the half-screen seek bar above its siblings in its parent, so it draws over views
        // that overlap it.
        seekbarMedia.bringToFront();
    }

    private void initListener() {
        // Resets the player first, then applies the buffer, timeout and decode settings and
        // registers all player callbacks before any data source is set.
        textureNews.reset(); // Reset mediaPlayer
        textureNews.setBufferSize(20);
        textureNews.setTimeout(5, 15);
        textureNews.setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_AUTO);
        textureNews.setKeepScreenOn(true);
        textureNews.setOnBufferingUpdateListener(onBufferingUpdateListener);
        textureNews.setOnCompletionListener(onCompletionListener);
        textureNews.setOnPreparedListener(onPreparedListener);
        textureNews.setOnInfoListener(onInfoListener);
        textureNews.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
        textureNews.setOnErrorListener(onErrorListener);
        textureNews.setScreenOnWhilePlaying(true); // control screen light
        // Every clickable control sends its taps to onClick, which tells them apart by view id.
        ivNewsMediaLandBack.setOnClickListener(this);
        ivNewsMediaLandShare.setOnClickListener(this);
        ivMediaPause.setOnClickListener(this);
        ivNewsMediaLandPause.setOnClickListener(this);
        ivMediaFullscreen.setOnClickListener(this);
        ivNewsMediaHalfScreen.setOnClickListener(this);
        tvNewsMediaZannumFull.setOnClickListener(this);
        ivNewsMediaLandCollect.setOnClickListener(this);
        ivNewsMediaPortLock.setOnClickListener(this);
        ivNewsMediaLandLock.setOnClickListener(this);
        ivMediaPlay.setOnClickListener(this);
    }

    public void bindActivity(Activity activity) {
        // Gestures are handled by MyGestureListener, which receives the activity, the volume and
        // brightness flag and the overlay it may draw into, and reports back through the three
        // callbacks below.
        myGestureListener = new MyGestureListener(activity, isControlVolumn, (RelativeLayout) viewNewsControlVolumn, new MyGestureListener.OnMyGestureListener() {
            @Override
            public void onSingelClick() {
                // Before playback is requested a single tap does nothing; after that it flips
                // between showing and hiding the controls according to isShowControlView.
                if (isClickStart) {
                    if (isShowControlView) {
                        mHandler.sendEmptyMessage(HIDDEN_CONTROL);
                    } else {
                        mHandler.sendEmptyMessage(SHOW_CONTROL);
                    }
                }
            }

            @Override
            public void onDoubleClick() {
                // Unlike the other two callbacks, a double tap is not gated by isClickStart.
                onPlayOrPause();
            }

            @Override
            public void onSeekProgressChange(float progress) {
                if (isClickStart) {
                    mHandler.sendEmptyMessage(SHOW_CONTROL);
                    llCustomNewsSpeed.setVisibility(View.VISIBLE);
                    if (progress > 0) {
                        ivCustomNewsSpeedImage.setImageResource(R.drawable.video_speed_front);
                    } else {
                        ivCustomNewsSpeedImage.setImageResource(R.drawable.video_speed_later);
                    }
                    // The progress value is a fraction of the whole duration added to the current
                    // position. With a duration of 200000 ms and a position of 50000 ms, a value
                    // of 0.1 gives 70000; a value of -0.5 gives -50000, which is clamped to 0.
                    int currProgress = (int) (textureNews.getDuration() * progress + textureNews.getCurrentPosition());
                    if (currProgress < 0) {
                        currProgress = 0;
                    }
                    if (currProgress > textureNews.getDuration()) {
                        currProgress = (int) textureNews.getDuration();
                    }
                    tvCustomNewsSpeedText.setText(TimeUtils.convertMillisTime(currProgress) + "/" + TimeUtils.convertMillisTime(textureNews.getDuration()));
                    // Only stored here; onTouchEvent seeks to it when the finger lifts.
                    mVideoProgress = currProgress;
                }
            }
        });
        mGestureDetector = new GestureDetector(getContext(), myGestureListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_vod_media_land_back:
                // The listener is always given true here, whatever the current orientation.
                if (mediaContollerListener != null) {
                    mediaContollerListener.onBackClick(true);
                }
                break;
            case R.id.iv_vod_media_land_share:
                if (mediaContollerListener != null) {// 分享功能
                    mediaContollerListener.onShareClick(isLandScape);
                }
                break;
            // Does nothing while videoUrl is empty, and the start overlay stays visible. If
            // setDataSource throws, isClickStart stays false, the overlay stays and the loading
            // view goes.
            case R.id.iv_media_play:
                try {
                    if (!TextUtils.isEmpty(videoUrl)) {
                        llCustomNewsCenterCache.setVisibility(View.VISIBLE);
                        textureNews.setDataSource(videoUrl);
                        textureNews.prepareAsync();
                        rlMediaStart.setVisibility(GONE);
                        isClickStart = true;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    llCustomNewsCenterCache.setVisibility(View.GONE);
                    ToastUtils.showShort(mContext, mContext.getString(R.string.video_url_error));
                }
                break;
            case R.id.iv_media_pause:
            case R.id.iv_vod_media_land_pause:
                onPlayOrPause();
                break;
            case R.id.iv_media_fullscreen:
                // The flag is set here even when setFullScreen ignores the call because playback
                // was not yet requested; in that case no callback fires and the controls do not
                // change.
                isFullScreen = true;
                setFullScreen(true);
                break;
            case R.id.iv_vod_media_half_screen:
                isFullScreen = false;
                setFullScreen(false);
                break;
            case R.id.tv_vod_media_zannum_full:
                if (mediaContollerListener != null) {// 点赞功能 一次点赞后为不可用
                    mediaContollerListener.onSupportClick();
                    tvNewsMediaZannumFull.setEnabled(false);
                    // The shown count must be a plain integer, so "12" becomes "13"; parseInt
                    // throws on any other text, and the button is already disabled by then.
                    int num = Integer.parseInt(tvNewsMediaZannumFull.getText().toString()) + 1;
                    changeZanNum(String.valueOf(num));
                }
                break;
            case R.id.iv_vod_media_land_collect:
                if (mediaContollerListener != null) {// 收藏功能
                    mediaContollerListener.onCollectClick();
                    // The local flag flips after the listener is told, and changeCollectState then
                    // redraws the icon from the new value.
                    isCollect = !isCollect;
                    changeCollectState(isCollect);
                }
                break;
            case R.id.iv_vod_media_port_lock:
            case R.id.iv_vod_media_land_lock:// 锁屏
                // While locked, the landscape top and bottom bars are hidden and the host is told
                // the controls are hidden. The icon changes only on the lock button for the
                // current orientation, so the other button keeps its previous icon.
                isLockScreen = !isLockScreen;
                if (isLockScreen) {
                    rlNewsMediaLandTop.setVisibility(GONE);
                    rlNewsMediaLandBottom.setVisibility(GONE);
                    if (mediaContollerListener != null) {
                        mediaContollerListener.onShowControllerView(false);
                    }
                    if (isLandScape) {
                        ivNewsMediaLandLock.setImageResource(R.drawable.ic_video_lock);
                    } else {
                        ivNewsMediaPortLock.setImageResource(R.drawable.ic_video_lock);
                    }
                } else {
                    rlNewsMediaLandTop.setVisibility(View.VISIBLE);
                    rlNewsMediaLandBottom.setVisibility(View.VISIBLE);
                    if (mediaContollerListener != null) {
                        mediaContollerListener.onShowControllerView(true);
                    }
                    if (isLandScape) {
                        ivNewsMediaLandLock.setImageResource(R.drawable.ic_video_unlock);
                    } else {
                        ivNewsMediaPortLock.setImageResource(R.drawable.ic_video_unlock);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Mirrors the collect icon; changeCollectState sets it, and the collect button flips it.
     */
    private boolean isCollect;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consume;
        // When the detector does not consume the event, a finger lift ends a swipe seek: the
        // listener's drag data is cleared and, if the seek preview is still showing, the player
        // seeks to mVideoProgress and the bar is moved to that position.
        if (mGestureDetector.onTouchEvent(event)) {
            consume = true;
        } else {
            if (event.getAction() == MotionEvent.ACTION_UP && myGestureListener != null) {
                myGestureListener.clearData();
                if (llCustomNewsSpeed.getVisibility() == View.VISIBLE) {
                    llCustomNewsSpeed.setVisibility(View.GONE);
                    textureNews.seekTo(mVideoProgress);
                    setSeekBarProgress(mVideoProgress);
                }
            }
            consume = super.onTouchEvent(event);
        }
        return consume;
    }

    /**
     * Any buffering update hides the loading indicator, whatever the percentage.
     */
    private IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
            llCustomNewsCenterCache.setVisibility(View.GONE);
        }
    };

    /**
     * On completion, the labels and bars go back to zero and the first frame becomes the cover.
     * The lock is cleared, the bars are shown and the play icons are restored, so the next tap
     * restarts the video from the start.
     */
    private IMediaPlayer.OnCompletionListener onCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            tvMediaPlayTime.setText("00:00");
            tvNewsMediaLandPlayTime.setText("00:00");
            // Stops the refresh loop so that the bars stay at 0 and are not moved back to the end
            // position.
            mHandler.removeMessages(UPDATE_SEEKBAR);
            ivCustomNewsImage.setImageBitmap(screenShotBitmap);
            ivCustomNewsImage.setVisibility(View.VISIBLE);
            isLockScreen = false;
            rlNewsMediaLandTop.setVisibility(View.VISIBLE);
            rlNewsMediaLandBottom.setVisibility(View.VISIBLE);
            if (isLandScape) {
                ivNewsMediaLandLock.setImageResource(R.drawable.ic_video_unlock);
            } else {
                ivNewsMediaPortLock.setImageResource(R.drawable.ic_video_unlock);
            }
            mHandler.sendEmptyMessage(SHOW_CONTROL);
            seekbarMedia.setProgress(0);
            seekbarNewsMediaLand.setProgress(0);
            ivMediaPause.setImageResource(R.drawable.ic_video_play);
            ivNewsMediaLandPause.setImageResource(R.drawable.ic_video_land_play);
        }
    };

    private IMediaPlayer.OnPreparedListener onPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            // The size is stored so that onVideoSizeChanged only reacts to later changes compared
            // with these values.
            mVideoWidth = textureNews.getVideoWidth();
            mVideoHeight = textureNews.getVideoHeight();
            textureNews.setVideoScalingMode(SCALE_MODE);//自适应 全屏
            ivCustomNewsImage.setVisibility(View.GONE);
            textureNews.start(); // 第一次播放
            tvMediaTotalTime.setText(TimeUtils.convertMillisTime(iMediaPlayer.getDuration()));
            tvNewsMediaLandTotalTime.setText(TimeUtils.convertMillisTime(iMediaPlayer.getDuration()));
            // Starts the one-second refresh loop and shows the controls, which hide again after
            // five seconds.
            mHandler.sendEmptyMessage(UPDATE_SEEKBAR);
            mHandler.sendEmptyMessage(SHOW_CONTROL);
        }
    };

    private IMediaPlayer.OnInfoListener onInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    // Captured only once, so the cover after completion is always the frame from
                    // the first time rendering started.
                    if (screenShotBitmap == null) {// 视频刚开始播放时获取第1帧
                        screenShotBitmap = textureNews.getScreenShot();
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    // Pauses only if playing. The matching BUFFERING_END case below starts only
                    // what this paused.
                    if (textureNews.isPlaying()) {
                        textureNews.pause();
                        isBufferingPause = true;
                        llCustomNewsCenterCache.setVisibility(View.VISIBLE);
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    // isBufferingPause is consumed here. If the user pauses during buffering,
                    // onPlayOrPause clears it first, so playback does not resume on its own.
                    if (isBufferingPause) {
                        isBufferingPause = false;
                        textureNews.start();
                    }
                    // The cover is hidden whenever buffering ends, whether or not this listener
                    // paused the player.
                    ivCustomNewsImage.setVisibility(View.GONE);
                    break;
                case 40020:// 播放器建议重新加载
                    // For this code the same URL is reloaded in accurate mode; for 50001 the cover
                    // is hidden and the scaling mode applied again.
                    textureNews.reload(videoUrl, true, KSYMediaPlayer.KSYReloadMode.KSY_RELOAD_MODE_ACCURATE);
                    break;
                case 50001:// 重新加载完成
                    ivCustomNewsImage.setVisibility(View.GONE);
                    textureNews.setVideoScalingMode(SCALE_MODE);//自适应 全屏
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    private IMediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            // Ignores size events until onPrepared has stored a positive size. On a change it
            // reads the new size from the player rather than from the event arguments, then
            // applies the scaling mode again.
            if (mVideoWidth > 0 && mVideoHeight > 0) {
                if (width != mVideoWidth || height != mVideoHeight) {
                    mVideoWidth = mp.getVideoWidth();
                    mVideoHeight = mp.getVideoHeight();
                    if (textureNews != null) {
                        textureNews.setVideoScalingMode(SCALE_MODE);//自适应 全屏
                    }
                }
            }
        }
    };

    private IMediaPlayer.OnErrorListener onErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            // The network state is checked before the error code, so with no network only a toast
            // appears and nothing is reloaded.
            if (!NetworkUtil.isNetworkAvailable(getContext())) {
                ToastUtils.showShort(getContext(), getContext().getString(R.string.net_destory));
            } else if (!NetworkUtil.isNetworkConnected(getContext())) {
                ToastUtils.showShort(getContext(), getContext().getString(R.string.net_disconnect));
            } else {
                switch (what) {
                    // Codes -100011 and -10004, plus the IO and unknown errors, reload the stored
                    // URL; -10002 shows the network toast; all other codes are ignored.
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

    public boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * The new listener is told the current orientation with half screen at once. The following
     * setFullScreen(false) does nothing until playback has been requested.
     */
    public void setMediaControllerListener(OnVideoMediaContollerListener listener) {
        mediaContollerListener = listener;
        if (mediaContollerListener != null) {
            mediaContollerListener.onScreenSizeChange(isLandScape, false);
        }
        setFullScreen(false);
    }

    @Override
    public void prepareAsync(String newPath) {
        this.videoUrl = newPath;
    }

    @Override
    public void setTitle(String title) {
        tvNewsMediaLandTitle.setText(title);
    }

    @Override
    public void changeCollectState(boolean isCollect) {
        this.isCollect = isCollect;
        if (isCollect) {
            ivNewsMediaLandCollect.setImageResource(R.drawable.ic_video_collect_select);
        } else {
            ivNewsMediaLandCollect.setImageResource(R.drawable.ic_video_collect);
        }
    }

    @Override
    public void changeZanNum(String vzan) {
        tvNewsMediaZannumFull.setText(vzan);
    }

    @Override
    public void onPlayOrPause() {
        if (textureNews == null) {
            return;
        }
        // A pause caused by buffering counts as playing, so this tap keeps the video paused and
        // cancels the automatic resume at buffering end.
        if (textureNews.isPlaying() || isBufferingPause) {
            isBufferingPause = false;
            textureNews.pause();
            ivMediaPause.setImageResource(R.drawable.ic_video_play);
            ivNewsMediaLandPause.setImageResource(R.drawable.ic_video_land_play);
        } else {
            // With a duration of 60000 ms and a position of 59500 ms the gap is 500, which is
            // below 1000, so playback restarts from 0 and the bars are refreshed.
            if ((textureNews.getDuration() - textureNews.getCurrentPosition()) < 1000) {// 快播完时从头重播
                textureNews.seekTo(0);
                mHandler.sendEmptyMessage(UPDATE_SEEKBAR);
            }

            if (ivCustomNewsImage.getVisibility() == View.VISIBLE) {// 重新播放后图片要隐藏掉
                ivCustomNewsImage.setVisibility(GONE);
            }
            textureNews.start();
            ivMediaPause.setImageResource(R.drawable.ic_video_pause);
            ivNewsMediaLandPause.setImageResource(R.drawable.ic_video_land_pause);
        }
    }

    @Override
    public void onReload() {
        // Does nothing without a player or a stored URL; otherwise it uses the two-argument reload
        // with false.
        if (textureNews == null || TextUtils.isEmpty(videoUrl)) {
            return;
        }
        textureNews.reload(videoUrl, false);
    }

    @Override
    public void onDestroy() {
        // Removing all messages first stops the refresh loop and any pending hide, so the handler
        // does not touch the player after release.
        mHandler.removeCallbacksAndMessages(null);
        if (textureNews != null) {
            textureNews.release();
        }
    }

    @Override
    public void onPause() {
        if (textureNews != null) {
            // Remembers whether the video was playing so that onResume restarts only in that case.
            isPlayOnResume = textureNews.isPlaying();
            textureNews.runInBackground(false);
        }
    }

    @Override
    public void onResume() {
        if (textureNews != null) {
            textureNews.runInForeground();
            // Playback restarts on resume only if it was playing at the pause.
            if (isPlayOnResume) {
                textureNews.start();
            }
        }
    }

    @Override
    public void setFullScreenOrientation(boolean isLandScape) {
        // The stored orientation chooses the lock icon and lock button, and is passed to the share
        // and screen-size callbacks.
        this.isLandScape = isLandScape;
        // Portrait hides the like button; landscape shows it again.
        tvNewsMediaZannumFull.setVisibility(isLandScape ? VISIBLE : GONE);// 竖屏时不允许点赞操作
    }

    @Override
    public void setFullScreen(boolean isFullScreen) {
        // Does nothing before playback is requested, so the flag and the host keep their previous
        // state.
        if (isClickStart) {
            this.isFullScreen = isFullScreen;
            if (mediaContollerListener != null) {
                // The controls are hidden before the host is told about the new size, and only
                // when a listener is set.
                mHandler.sendEmptyMessage(HIDDEN_CONTROL);
                mediaContollerListener.onScreenSizeChange(isLandScape, isFullScreen);
            }

            // Until a first frame has been captured, the cover is set to default_banner for the
            // new mode.
            if (screenShotBitmap == null) {// 还没开始播放 全屏和半屏的默认封面要设置好
                if (!isLandScape && isFullScreen) {
                    ivCustomNewsImage.setImageResource(R.drawable.default_banner);
                } else {
                    ivCustomNewsImage.setImageResource(R.drawable.default_banner);
                }
            }
        }
    }

    @Override
    public void setSeekBarProgress(int progress) {
        // A positive progress is used as the explicit position, and 0 or below reads the current
        // position. For example, onStopTrackingTouch passes 30000, so the bar shows 30000 even
        // before the seek has finished.
        if (textureNews != null) {
            long position;
            if (progress > 0) {
                position = progress;
            } else {
                position = textureNews.getCurrentPosition();
            }
            long duration = textureNews.getDuration();
            // Only the bar, time label and pause icon for the current mode are refreshed. After a
            // switch, the other mode's bar catches up on the next one-second tick.
            if (isFullScreen) {
                seekbarNewsMediaLand.setMax((int) duration);
                seekbarNewsMediaLand.setProgress((int) position);
                // The time label changes only for a positive position, so the "00:00" set at
                // completion stays until playback moves.
                if (position > 0) {
                    tvNewsMediaLandPlayTime.setText(TimeUtils.convertMillisTime(position));
                }

                if (textureNews.isPlaying()) {
                    ivNewsMediaLandPause.setImageResource(R.drawable.ic_video_land_pause);
                } else {
                    ivNewsMediaLandPause.setImageResource(R.drawable.ic_video_land_play);
                }
            } else {
                seekbarMedia.setMax((int) duration);
                seekbarMedia.setProgress((int) position);
                if (position > 0) {
                    tvMediaPlayTime.setText(TimeUtils.convertMillisTime(position));
                }

                if (textureNews.isPlaying()) {
                    ivMediaPause.setImageResource(R.drawable.ic_video_pause);
                } else {
                    ivMediaPause.setImageResource(R.drawable.ic_video_play);
                }
            }
            // Each call queues another UPDATE_SEEKBAR one second later, and that message calls
            // back here with 0. Once started, the refresh keeps repeating until onCompletion or
            // onDestroy removes the pending messages.
            Message msg = new Message();
            msg.what = UPDATE_SEEKBAR;
            if (mHandler != null) {
                mHandler.sendMessageDelayed(msg, 1000);
            }
        }
    }

    @Override
    public void showControllerView() {
        // This flag is what the single-tap handler reads to decide between showing and hiding.
        isShowControlView = true;
        // While locked, the host is not told that the controls are shown, though the panels below
        // still become visible.
        if (!isLockScreen && mediaContollerListener != null) {
            mediaContollerListener.onShowControllerView(true);
        }

        if (isFullScreen) {// 全屏
            // 半屏控制面板隐藏
            viewNewsControlHalfView.setVisibility(View.GONE);
            // 全屏控制面板显示
            viewNewsControlFullView.setVisibility(View.VISIBLE);
            if (isLandScape) {// 横屏
                ivNewsMediaLandLock.setVisibility(View.VISIBLE);
                ivNewsMediaPortLock.setVisibility(View.GONE);
            } else {// 竖屏
                ivNewsMediaLandLock.setVisibility(View.GONE);
                ivNewsMediaPortLock.setVisibility(View.VISIBLE);
            }
        } else {// 半屏
            viewNewsControlHalfView.setVisibility(View.VISIBLE);
            viewNewsControlFullView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideControllerView() {
        isShowControlView = false;
        // The host is told about a hide only in full screen, but both panels are hidden in every
        // mode.
        if (isFullScreen && mediaContollerListener != null) {
            mediaContollerListener.onShowControllerView(false);
        }
        viewNewsControlHalfView.setVisibility(View.GONE);
        viewNewsControlFullView.setVisibility(View.GONE);
    }

    public void setVideoPic(String videoPic) {
        // Loads the given picture into the start overlay's cover through ImageUtil.
        new ImageUtil(mContext).load(videoPic, ivMediaDefaultImg);
    }

    /**
     * Callbacks to the host; every call in this view checks first that a listener is set.
     */
    public interface OnVideoMediaContollerListener {
        void onSupportClick();

        void onCollectClick();

        void onScreenSizeChange(boolean isLandScape, boolean isFullScreen);

        void onBackClick(boolean isLandScape);

        void onShareClick(boolean isLandScape);

        void onShowControllerView(boolean isShow);
    }

    // 拖动进度条
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags count here, so the refresh loop's own setProgress calls never
            // overwrite mVideoProgress. If the last target was 40000 ms and the drag is now at
            // 45000, the forward icon is shown, with a landscape variant in full screen.
            if (fromUser) {
                mHandler.sendEmptyMessage(SHOW_CONTROL);
                llCustomNewsSpeed.setVisibility(View.VISIBLE);
                if (progress >= mVideoProgress) {
                    if (isFullScreen) {
                        ivCustomNewsSpeedImage.setImageResource(R.drawable.video_speed_front_land);
                    } else {
                        ivCustomNewsSpeedImage.setImageResource(R.drawable.video_speed_front);
                    }
                } else {
                    if (isFullScreen) {
                        ivCustomNewsSpeedImage.setImageResource(R.drawable.video_speed_later_land);
                    } else {
                        ivCustomNewsSpeedImage.setImageResource(R.drawable.video_speed_later);
                    }
                }
                tvCustomNewsSpeedText.setText(TimeUtils.convertMillisTime(progress) + "/" + TimeUtils.convertMillisTime(textureNews.getDuration()));
                mVideoProgress = progress;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            llCustomNewsSpeed.setVisibility(View.GONE);
            // When the finger lifts, the preview is hidden, the player seeks to the last dragged
            // value and the bar moves to it at once.
            textureNews.seekTo(mVideoProgress);
            setSeekBarProgress(mVideoProgress);
        }
    };
}
