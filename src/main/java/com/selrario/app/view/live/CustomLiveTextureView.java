/*
 * Wraps a live-stream player surface with a scrolling-comment (danmaku) overlay, a floating-heart
 * layer, an inline controller, a full-screen controller and a pay prompt. The constructor inflates
 * the layout, looks up the child views, builds the comment dialog, and configures the overlay and
 * the player. The host then calls bindActivity, setMediaControllerListener and setFragmentManager,
 * stores a URL with prepareAsync, and begins playback with startPlay. Player callbacks and taps go
 * through one Handler that shows the controls and hides them again five seconds later. Shared
 * flags (isClickStart, isFullScreen, isLandScape, isLockScreen, isBufferingPause) choose which
 * overlay and lock icon appear, and every visible change is reported to the host through
 * OnVideoMediaContollerListener; the host must also forward onPause, onResume and onDestroy.
 */
package com.selrario.app.view.live;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrario.app.R;
import com.selrario.app.dialog.CommentDialogFragment;
import com.selrario.app.listener.ILiveMediaController;
import com.selrario.app.listener.MyGestureListener;
import com.selrario.app.utils.ImageUtil;
import com.selrario.app.utils.LoginUtil;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.utils.PhoneUtils;
import com.selrario.app.utils.ToastUtils;
import com.ksy.statlibrary.util.NetworkUtil;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.KSYTextureView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Acts both as the ILiveMediaController the host drives and as the single click listener for every
 * button registered in initListener, which onClick tells apart by view id.
 */
public class CustomLiveTextureView extends RelativeLayout implements ILiveMediaController, View.OnClickListener {
    /**
     * Message codes for the handler below: HIDDEN_CONTROL hides both controllers, SHOW_CONTROL
     * shows one and schedules the hide.
     */
    private static final int HIDDEN_CONTROL = 0;
    private static final int SHOW_CONTROL = 1;
    CustomLiveHeartLayout heartView;
    LinearLayout llLiveCacheCenterView;
    TextView tvMediaFullTitleZan;
    TextView tvMediaFullCollect;
    ImageView ivMediaFullLockLand;
    ImageView ivMediaFullLockPort;
    ImageView ivMediaShare;
    RelativeLayout viewLiveVolunm;
    TextView tvMediaFullTitlePeople;
    TextView tvMediaFullZan;
    LinearLayout llMediaNum;
    ImageView ivMediaDefaultImg;
    RelativeLayout rlMediaStart;
    View viewVodPay;
    TextView tvMediaFullSwitchDanmu;
    KSYTextureView textureLive;

    /**
     * Set by setFullScreen and by the full-screen button; it selects the full-screen controller in
     * showControllerView and enables floating hearts in changeZanNum.
     */
    private boolean isFullScreen = false;
    /**
     * Starts as landscape; setFullScreenOrientation overwrites it, and it decides which of the two
     * lock icons is shown and updated.
     */
    private boolean isLandScape = true;
    private boolean isOpenDanmu = true;
    /**
     * Passed once to the gesture listener in bindActivity; nothing here changes it afterwards.
     */
    private boolean isControlVolumn = true;
    /**
     * Mirrors whether a controller is currently on screen, so a single tap knows whether to hide
     * or show.
     */
    private boolean isShowControlView = true;
    /**
     * Becomes true only after startPlay hands a non-empty URL to the player without an exception;
     * until then single taps and setFullScreen do nothing.
     */
    private boolean isClickStart = false;
    /**
     * True only while playback is held by a buffering-start event, so buffering end restarts just
     * that pause.
     */
    private boolean isBufferingPause = false;
    /**
     * Captured in onPause and read in onResume, so a stream the user had paused stays paused after
     * the host returns.
     */
    private boolean isPlayOnResume = false;
    private boolean isLockScreen = false;
    /**
     * Both come from setIsFree and are read only when the play button is tapped.
     */
    private boolean isCanPlay;
    private boolean isFree;
    /**
     * Stored by prepareAsync; read by startPlay, by the reload on info code 40020, and by
     * onReload.
     */
    private String videoUrl;
    /**
     * Zero until onPrepared records the real size; onVideoSizeChanged ignores events while either
     * value is still zero.
     */
    private int videoWidth;
    private int videoHeight;

    /**
     * Needed by the send-comment button, which shows the dialog with it, so setFragmentManager
     * must be called before that button can be tapped.
     */
    private FragmentManager manager;
    private OnVideoMediaContollerListener mediaContollerListener;
    private MyGestureListener myGestureListener;
    private GestureDetector mGestureDetector;
    private DanmakuContext danmakuContext;
    private CommentDialogFragment danmuDialog;
    /**
     * Shown in the pay prompt followed by a ¥ sign.
     */
    private String payMoney;

    RelativeLayout viewMediaController;
    ImageView ivMediaBack;
    TextView tvMediaTitle;
    ImageView ivMediaPause;
    TextView tvWechatPay;
    TextView tvAliPay;
    ImageView ivMediaFullscreen;
    RelativeLayout rlMediaSeekbarLayout;
    RelativeLayout viewMediaControllerFull;
    RelativeLayout rlMediaFullTop;
    RelativeLayout rlMediaBottomFunction;
    ImageView ivMediaFullBack;
    TextView tvMediaFullTitle;
    TextView tvMediaFullSendDanmu;
    ImageView ivMediaFullMenu;
    ImageView ivMediaPlay;
    ImageView ivPayCancel;
    TextView tvPayMoney;
    TextView tvPayEnsure;
    TextView tvPayCancel;
    LinearLayout llMediaPayMethod;
    LinearLayout llMediaPay;
    DanmakuView danmuView;
    ImageView ivCustomLiveImage;

    public CustomLiveTextureView(Context context) {
        this(context, null);
    }

    public CustomLiveTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLiveTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this view attaches the layout's children, so findView can only run after
        // it.
        LayoutInflater.from(getContext()).inflate(R.layout.custom_live_texture_view, this);
        // The order matters: initListener uses the views found here, and addDanmuView needs the
        // overlay context that initListener builds.
        findView();
        initView();
        initListener();
    }

    private void findView() {
        textureLive = (KSYTextureView) findViewById(R.id.texture_live);
        danmuView = (DanmakuView) findViewById(R.id.danmu_view);
        heartView = (CustomLiveHeartLayout) findViewById(R.id.heart_view);
        ivCustomLiveImage = (ImageView) findViewById(R.id.iv_custom_live_image);
        llLiveCacheCenterView = (LinearLayout) findViewById(R.id.ll_live_cache_center_view);
        viewLiveVolunm = (RelativeLayout) findViewById(R.id.view_live_volunm);

        viewMediaController = (RelativeLayout) findViewById(R.id.view_media_controller);
        ivMediaBack = (ImageView) findViewById(R.id.iv_media_back);
        tvMediaTitle = (TextView) findViewById(R.id.tv_media_title);
        ivMediaShare = (ImageView) findViewById(R.id.iv_media_share);
        ivMediaPause = (ImageView) findViewById(R.id.iv_media_pause);
        ivMediaFullscreen = (ImageView) findViewById(R.id.iv_media_fullscreen);
        rlMediaSeekbarLayout = (RelativeLayout) findViewById(R.id.rl_media_seekbar_layout);
        // The seek bar starts hidden, and nothing in this view shows it again.
        rlMediaSeekbarLayout.setVisibility(GONE);

        viewMediaControllerFull = (RelativeLayout) findViewById(R.id.view_media_controller_full);
        rlMediaFullTop = (RelativeLayout) findViewById(R.id.rl_media_full_top);
        rlMediaBottomFunction = (RelativeLayout) findViewById(R.id.rl_media_bottom_function);
        ivMediaFullBack = (ImageView) findViewById(R.id.iv_media_full_back);
        tvMediaFullTitle = (TextView) findViewById(R.id.tv_media_full_title);

        llMediaNum = (LinearLayout) findViewById(R.id.ll_media_num);
        tvMediaFullTitlePeople = (TextView) findViewById(R.id.tv_media_full_title_people);
        tvMediaFullTitleZan = (TextView) findViewById(R.id.tv_media_full_title_zan);
        ivMediaFullMenu = (ImageView) findViewById(R.id.iv_media_full_menu);

        tvMediaFullSendDanmu = (TextView) findViewById(R.id.tv_media_full_send_danmu);
        tvMediaFullSwitchDanmu = (TextView) findViewById(R.id.tv_media_full_switch_danmu);
        tvMediaFullZan = (TextView) findViewById(R.id.tv_media_full_zan);
        tvMediaFullCollect = (TextView) findViewById(R.id.tv_media_full_collect);
        ivMediaFullLockLand = (ImageView) findViewById(R.id.iv_media_full_lock_land);
        ivMediaFullLockPort = (ImageView) findViewById(R.id.iv_media_full_lock_port);

        ivMediaDefaultImg = (ImageView) findViewById(R.id.iv_media_default_img);
        rlMediaStart = (RelativeLayout) findViewById(R.id.rl_media_start);
        ivMediaPlay = (ImageView) findViewById(R.id.iv_media_play);
        viewVodPay = findViewById(R.id.view_vod_pay);
        ivPayCancel = (ImageView) findViewById(R.id.iv_pay_cancel);
        tvPayMoney = (TextView) findViewById(R.id.tv_pay_money);
        tvPayEnsure = (TextView) findViewById(R.id.tv_pay_ensure);
        ivMediaDefaultImg = (ImageView) findViewById(R.id.iv_media_default_img);

        llMediaPay = (LinearLayout) findViewById(R.id.ll_media_pay);
        llMediaPayMethod = (LinearLayout) findViewById(R.id.ll_media_pay_method);
        tvWechatPay = (TextView) findViewById(R.id.tv_wechat_pay);
        tvAliPay = (TextView) findViewById(R.id.tv_ali_pay);
        tvPayCancel = (TextView) findViewById(R.id.tv_pay_cancel);
    }

    private void initView() {
        // One dialog instance is built here and reused for every send-comment tap.
        danmuDialog = CommentDialogFragment.newInstance("danmu");
        danmuDialog.setOnEnsureSendClickListener(new CommentDialogFragment.EnsureSendListener() {
            @Override
            public void onEnsureSendClick(String commentContent) {
                // Sending shows the overlay and forwards the text to the host; nothing here adds
                // the sent text to the overlay, which happens only when addDanmuView is called.
                danmuView.show();
                if (mediaContollerListener != null) {
                    mediaContollerListener.sendDanmu(commentContent);
                }
            }
        });
    }

    /**
     * Adds one right-to-left scrolling comment at the overlay's current time, so it enters the
     * screen at once. A comment the viewer sent gets priority 1 and others get 0. It returns
     * quietly when the factory yields nothing or after onDestroy has cleared danmuView.
     */
    public void addDanmuView(String msg, boolean isSendDanmu) {
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(
            BaseDanmaku.TYPE_SCROLL_RL, danmakuContext);
        if (danmaku == null || danmuView == null) {
            return;
        }
        danmaku.text = msg;
        danmaku.padding = 8;
        if (isSendDanmu) {
            danmaku.priority = 1;
        } else {
            danmaku.priority = 0;
        }
        // The 16dp text size is converted to pixels, so the comment keeps the same physical size
        // across screen densities.
        danmaku.textSize = PhoneUtils.dp2px(getContext(), 16f);
        danmaku.textColor = Color.WHITE;
        danmaku.setTime(danmuView.getCurrentTime());
        danmuView.addDanmaku(danmaku);
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    //弹幕器，弹幕解析，播放器监听
    private BaseDanmakuParser parser = new BaseDanmakuParser() {
        @Override
        protected IDanmakus parse() {
            return new Danmakus();
        }
    };
    /**
     * Configures the overlay first (at most 5 lines of scrolling comments, overlap prevention for
     * scrolling and top-fixed comments, scroll speed factor 1.5), then resets and tunes the player
     * and wires its six callbacks, and finally registers this view as the click listener of each
     * control button.
     */
    private void initListener() {
        Map<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 5);
        Map<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        danmuView.enableDanmakuDrawingCache(true);
        danmuView.setCallback(new DrawHandler.Callback() {
            // Preparation finishes asynchronously, so the overlay is started from this callback
            // rather than right after prepare is called.
            @Override public void prepared() { danmuView.start(); }
            @Override public void updateTimer(DanmakuTimer timer) {  }
            @Override public void danmakuShown(BaseDanmaku danmaku) {     }
            @Override public void drawingFinished() { }
        });
        // The context must exist before prepare below, and addDanmuView reads its factory for
        // every comment it creates.
        danmakuContext = DanmakuContext.create();
        danmakuContext.setScrollSpeedFactor(1.5f).setMaximumLines(maxLinesPair).preventOverlapping(overlappingEnablePair);
        danmuView.prepare(parser, danmakuContext);

        // Reset comes before the buffer, timeout and decode settings so those settings apply to a
        // fresh player state.
        textureLive.reset();
        textureLive.setBufferTimeMax(4f);
        textureLive.setBufferSize(20);
        textureLive.setTimeout(5, 15);
        textureLive.setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_AUTO);
        textureLive.setKeepScreenOn(true);
        textureLive.setOnBufferingUpdateListener(onBufferingUpdateListener);
        textureLive.setOnCompletionListener(onCompletionListener);
        textureLive.setOnPreparedListener(onPreparedListener);
        textureLive.setOnInfoListener(onInfoListener);
        textureLive.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
        textureLive.setOnErrorListener(onErrorListener);
        textureLive.setScreenOnWhilePlaying(true);

        ivMediaBack.setOnClickListener(this);
        ivMediaFullBack.setOnClickListener(this);
        ivMediaShare.setOnClickListener(this);
        ivMediaPause.setOnClickListener(this);
        ivMediaFullscreen.setOnClickListener(this);
        tvMediaFullZan.setOnClickListener(this);
        ivMediaFullMenu.setOnClickListener(this);
        tvMediaFullSendDanmu.setOnClickListener(this);
        tvMediaFullSwitchDanmu.setOnClickListener(this);
        tvMediaFullTitleZan.setOnClickListener(this);
        tvMediaFullCollect.setOnClickListener(this);
        ivMediaFullLockLand.setOnClickListener(this);
        ivMediaFullLockPort.setOnClickListener(this);
        ivMediaPlay.setOnClickListener(this);
        ivPayCancel.setOnClickListener(this);
        tvPayEnsure.setOnClickListener(this);
        tvPayCancel.setOnClickListener(this);
        tvWechatPay.setOnClickListener(this);
        tvAliPay.setOnClickListener(this);
    }
    private IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
            // Any buffering progress hides the loading indicator that startPlay or a
            // buffering-start event made visible.
            llLiveCacheCenterView.setVisibility(GONE);
        }
    };
    private IMediaPlayer.OnCompletionListener onCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            // At the end of the stream the cover image returns and the lock is released, so both
            // full-screen bars come back and the lock icon for the current orientation shows
            // unlocked.
            ivCustomLiveImage.setVisibility(VISIBLE);
            if (isFullScreen && isLandScape) {
            }
            isLockScreen = false;
            rlMediaFullTop.setVisibility(VISIBLE);
            rlMediaBottomFunction.setVisibility(VISIBLE);
            if (isLandScape) {
                ivMediaFullLockLand.setImageResource(R.drawable.ic_video_unlock);
            } else {
                ivMediaFullLockPort.setImageResource(R.drawable.ic_video_unlock);
            }
            // The pause button switches to its play icon, so the next tap goes through
            // onPlayOrPause and starts again; the controls are then shown and will auto-hide.
            ivMediaPause.setImageResource(R.drawable.ic_video_play);
            handler.sendEmptyMessage(SHOW_CONTROL);
        }
    };
    private IMediaPlayer.OnPreparedListener onPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            //获取视频文件的宽高
            videoWidth = textureLive.getVideoWidth();
            // The size stored here enables onVideoSizeChanged, which ignores all events until both
            // values are non-zero.
            videoHeight = textureLive.getVideoHeight();
            textureLive.setVideoScalingMode(SCALE_MODE);
            // Playback starts as soon as preparation ends, with no further tap; the cover image is
            // hidden first so the first frame is visible.
            ivCustomLiveImage.setVisibility(GONE);
            textureLive.start();
            handler.sendEmptyMessage(SHOW_CONTROL);
        }
    };
 private IMediaPlayer.OnInfoListener onInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            switch (what) {
                case KSYMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    // A buffering start pauses only if playback was running. The matching end
                    // below starts only what this paused, not what the user paused.
                    if (textureLive.isPlaying()) {
                        // The loading indicator stays up until the matching buffering-end event or
                        // a buffering update hides it.
                        textureLive.pause();
                        isBufferingPause = true;
                        llLiveCacheCenterView.setVisibility(VISIBLE);
                    }
                    break;
                case KSYMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    if (isBufferingPause) {
                        isBufferingPause = false;
                        textureLive.start();
                    }
                    // The indicator is hidden on buffering end whether or not this listener did
                    // the pausing.
                    llLiveCacheCenterView.setVisibility(GONE);
                    break;
                // Info code 40020 reloads the stored URL with the accurate reload mode.
                case 40020:
                    textureLive.reload(videoUrl, true, KSYMediaPlayer.KSYReloadMode.KSY_RELOAD_MODE_ACCURATE);
                    break;
                // Info code 50001 hides the cover image and applies the scaling mode again.
                case 50001:
                    ivCustomLiveImage.setVisibility(GONE);
                    textureLive.setVideoScalingMode(SCALE_MODE);
                    break;
            }
            // Returning false for every code, including the handled ones, leaves the event
            // unconsumed.
            return false;
        }
    };
    private IMediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
            // Acts only after onPrepared has stored a size and the new size differs from it; for
            // example, stored 1280x720 and an event of 720x1280 rereads both values from the
            // player and reapplies scaling, while an event that arrives before preparation is
            // ignored.
            if (videoWidth > 0 && videoHeight > 0 && (width != videoWidth || height != videoHeight)) {
                //获取视频文件的宽高
                videoWidth = iMediaPlayer.getVideoWidth();
                videoHeight = iMediaPlayer.getVideoHeight();
                if (textureLive != null) {
                    textureLive
                        .setVideoScalingMode(SCALE_MODE);
                }
            }
        }
    };
    private IMediaPlayer.OnErrorListener onErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            // Network checks come first: no network or a lost connection only shows a toast, and
            // only with a live connection does an IO error release the player, bring back the
            // cover image and hide the pause button.
            if (!NetworkUtil.isNetworkAvailable(getContext())) {
                ToastUtils.showShort(getContext(), getContext().getString(R.string.net_destory));
            } else if (!NetworkUtil.isNetworkConnected(getContext())) {
                ToastUtils.showShort(getContext(), getContext().getString(R.string.net_disconnect));
            } else if (what == IMediaPlayer.MEDIA_ERROR_IO) {
                textureLive.release();
                ivCustomLiveImage.setVisibility(VISIBLE);
                if (isFullScreen && !isLandScape) {
                }
                ivMediaPause.setVisibility(INVISIBLE);
            }
            // False is returned in every branch.
            return false;
        }
    };

    /**
     * Drives the controller visibility so that every show and hide runs through one queue.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HIDDEN_CONTROL:
                    hideControllerView();
                    break;
                case SHOW_CONTROL:
                    // Any pending hide is removed before a new one is queued, so each show
                    // restarts the five-second countdown; showing at 0s and again at 3s hides at
                    // 8s, not at 5s.
                    showControllerView();
                    handler.removeMessages(HIDDEN_CONTROL);
                    handler.sendEmptyMessageDelayed(HIDDEN_CONTROL, 5000);
                    break;
            }
        }
    };
    /**
     * Passed to setVideoScalingMode after preparation, on info code 50001 and after a size change.
     */
    private static final int SCALE_MODE = 2;
    /**
     * Creates the only gesture detector; onTouchEvent uses it without a null check, so this must
     * be called before the view receives any touch.
     */
    public void bindActivity(Activity activity) {
        myGestureListener = new MyGestureListener(activity, isControlVolumn, viewLiveVolunm, new MyGestureListener.OnMyGestureListener() {

            @Override
            public void onSingelClick() {
                // A single tap toggles the controls only once playback has been started; before
                // startPlay succeeds it does nothing.
                if (isClickStart) {
                    if (isShowControlView) {
                        handler.sendEmptyMessage(HIDDEN_CONTROL);
                    } else {
                        handler.sendEmptyMessage(SHOW_CONTROL);
                    }
                }
            }

            @Override
            public void onDoubleClick() {
                // A double tap toggles play and pause whether or not startPlay has run.
                onPlayOrPause();
            }

            @Override
            public void onSeekProgressChange(float percent) {

            }
        });
        mGestureDetector = new GestureDetector(getContext(), myGestureListener);
    }

    /**
     * Reports the current orientation as not full screen right away, then calls
     * setFullScreen(false), which has no effect until isClickStart is true.
     */
    public void setMediaControllerListener(OnVideoMediaContollerListener mediaContollerListener) {
        this.mediaContollerListener = mediaContollerListener;
        if (this.mediaContollerListener != null) {
            this.mediaContollerListener.onScreenSizeChange(isLandScape, false);
        }
        setFullScreen(false);
    }

    public void setVideoPic(String videoPic) {
        // Loads the cover picture into the default image shown before playback starts.
        new ImageUtil(getContext()).load(videoPic, ivMediaDefaultImg);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector gets each event first; when it consumes one, the listener's state
        // is not cleared for that event.
        if (mGestureDetector.onTouchEvent(event)) {
            return true;
        }
        // On a finger lift the detector did not consume, the gesture listener's accumulated data
        // is cleared so the next gesture starts fresh.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (myGestureListener != null) {
                myGestureListener.clearData();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_media_pause:
                onPlayOrPause();
                break;
            case R.id.iv_media_fullscreen:
                // The flag is set here before the call, so it reads true even when setFullScreen
                // returns early because playback has not started.
                isFullScreen = true;
                setFullScreen(true);
                break;
            // Free content starts at once; paid content needs a login (otherwise the index page
            // opens) and, when isCanPlay is false, shows the pay prompt with the amount instead of
            // playing.
            case R.id.iv_media_play:
                if (isFree) {
                    if (mediaContollerListener != null) {
                        mediaContollerListener.onStartPlay();
                    }
                } else {
                    if (LoginUtil.isLogin()) {
                        if (isCanPlay) {
                            if (mediaContollerListener != null) {
                                mediaContollerListener.onStartPlay();
                            }
                        } else {
                            viewVodPay.setVisibility(VISIBLE);
                            ivMediaPlay.setVisibility(GONE);
                            // The amount from setIsFree is shown with the ¥ sign after it.
                            tvPayMoney.setText(payMoney + "¥");
                        }
                    } else {
                        PageCtrl.startIndexActivity(getContext());
                    }
                }
                break;
            case R.id.iv_media_back:
                if (mediaContollerListener != null) {
                    mediaContollerListener.onBackClick(false);
                }
                break;
            case R.id.iv_media_share:
                if (mediaContollerListener != null) {
                    mediaContollerListener.onShareClick(false);
                }
                break;
            case R.id.iv_media_full_back:
                if (mediaContollerListener != null) {
                    mediaContollerListener.onBackClick(true);
                }
                break;
            case R.id.iv_media_full_menu:
                if (mediaContollerListener != null) {
                    // Passes the current orientation flag, not the full-screen flag, as the
                    // callback's argument.
                    mediaContollerListener.onShareClick(isLandScape);
                }
                break;
            case R.id.tv_media_full_title_zan:
                if (mediaContollerListener != null) {
                    mediaContollerListener.onSupportClick();
                }
                break;
            case R.id.iv_media_full_lock_land:
            case R.id.iv_media_full_lock_port:
                // Locking hides both full-screen bars and tells the host the controls are gone;
                // unlocking restores them. Only the lock icon for the current orientation gets its
                // image updated.
                isLockScreen = !isLockScreen;
                if (isLockScreen) {
                    rlMediaFullTop.setVisibility(GONE);
                    rlMediaBottomFunction.setVisibility(GONE);
                    if (mediaContollerListener != null) {
                        mediaContollerListener.onShowControllerView(false);
                    }
                    if (isLandScape) {
                        ivMediaFullLockLand.setImageResource(R.drawable.ic_video_lock);
                    } else {
                        ivMediaFullLockPort.setImageResource(R.drawable.ic_video_lock);
                    }
                } else {
                    rlMediaFullTop.setVisibility(VISIBLE);
                    rlMediaBottomFunction.setVisibility(VISIBLE);
                    if (mediaContollerListener != null) {
                        mediaContollerListener.onShowControllerView(true);
                    }
                    if (isLandScape) {
                        ivMediaFullLockLand.setImageResource(R.drawable.ic_video_unlock);
                    } else {
                        ivMediaFullLockPort.setImageResource(R.drawable.ic_video_unlock);
                    }
                }
                break;
            case R.id.tv_media_full_send_danmu:
                // Shows the reusable dialog with the manager from setFragmentManager; its send
                // callback is wired in initView.
                danmuDialog.show(manager, "danmu");
                break;
            case R.id.tv_media_full_switch_danmu:
                // The overlay starts open: the first tap closes it.
                isOpenDanmu = !isOpenDanmu;
                if (!isOpenDanmu) {
                    danmuView.setVisibility(GONE);
                    tvMediaFullSwitchDanmu.setText(getContext().getString(R.string.danmu_open));
                    tvMediaFullSwitchDanmu.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_live_danmu_open, 0, 0);
                } else {
                    danmuView.setVisibility(VISIBLE);
                    tvMediaFullSwitchDanmu.setText(getContext().getString(R.string.danmu_close));
                    tvMediaFullSwitchDanmu.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_live_danmu_close, 0, 0);
                }
                break;
            case R.id.tv_media_full_zan:
                if (mediaContollerListener != null) {
                    mediaContollerListener.onSupportClick();
                }
                break;
            case R.id.tv_media_full_collect:
                if (mediaContollerListener != null) {
                    mediaContollerListener.onCollectClick();
                }
                break;
            // Closing the prompt brings back the play button so the user can try again.
            case R.id.iv_pay_cancel:
                viewVodPay.setVisibility(GONE);
                ivMediaPlay.setVisibility(VISIBLE);
                break;
            // Confirming closes the prompt the same way and then hands payment off to the host.
            case R.id.tv_pay_ensure:
                viewVodPay.setVisibility(GONE);
                ivMediaPlay.setVisibility(VISIBLE);
                if (mediaContollerListener != null) {
                    mediaContollerListener.onPayClick();
                }
                break;
        }
    }

    public void setFragmentManager(FragmentManager manager) {
        this.manager = manager;
    }

    @Override
    public void prepareAsync(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Does nothing for a null or empty URL. Otherwise it shows the loading indicator, sets the
     * source and prepares asynchronously, and onPrepared starts playback; isClickStart becomes
     * true only when both calls return without an exception.
     */
    public void startPlay() {
        try {
            if (!TextUtils.isEmpty(videoUrl)) {
                llLiveCacheCenterView.setVisibility(VISIBLE);
                textureLive.setDataSource(videoUrl);
                textureLive.prepareAsync();
                rlMediaStart.setVisibility(GONE);
                isClickStart = true;
            }
        } catch (IOException e) {
            // On a bad source the loading indicator is hidden again and an error toast is shown;
            // the start overlay stays visible and isClickStart stays false.
            e.printStackTrace();
            llLiveCacheCenterView.setVisibility(GONE);
            ToastUtils.showShort(getContext(), getContext().getString(R.string.video_url_error));
        }
    }

    /**
     * Stores the values that the play button branch reads; calling this after the prompt is
     * already shown does not update the amount on screen.
     */
    public void setIsFree(boolean isFree, String payMoney, boolean isCanPlay) {
        this.isFree = isFree;
        this.payMoney = payMoney;
        this.isCanPlay = isCanPlay;
    }

    @Override
    public void setTitle(String title) {
        // Only the full-screen title is set; the inline title view is not touched here.
        tvMediaFullTitle.setText(title);
    }

    @Override
    public void changeCollectState(boolean isCollect) {
        Drawable drawable;
        if (isCollect) {
            drawable = getResources().getDrawable(R.drawable.ic_video_collect_select);
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_video_collect);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvMediaFullCollect.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    public void changeZanNum(String vzan) {
        // The count on screen is the reference, so an unchanged value does no work and adds no
        // hearts.
        String originVZan = tvMediaFullTitleZan.getText().toString();
        if (!TextUtils.equals(vzan, originVZan)) {
            tvMediaFullTitleZan.setText(vzan);
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_video_zan_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvMediaFullZan.setCompoundDrawables(null, drawable, null, null);
            //加心
            if (isFullScreen) {
                // In full screen the difference becomes the heart count: going from "120" to "123"
                // adds 3 hearts. Both the new and the shown value must parse as decimal integers
                // for this branch.
                int zanAdd = Integer.parseInt(vzan) - Integer.parseInt(originVZan);
                heartView.addMoreHeart(zanAdd);
            }
        }
    }

    @Override
    public void changeOnlineNumber(String vHot) {
        // Shows the online count exactly as given, with no formatting.
        tvMediaFullTitlePeople.setText(vHot);
    }

    @Override
    public void onPlayOrPause() {
        if (textureLive != null) {
            if (textureLive.isPlaying() || isBufferingPause) {
                isBufferingPause = false;
                textureLive.pause();
                ivMediaPause.setImageResource(R.drawable.ic_video_play);
            } else {
                // Starting hides the cover image if it is showing, for example after completion or
                // an IO error.
                if (ivCustomLiveImage.getVisibility() == VISIBLE) {
                    ivCustomLiveImage.setVisibility(GONE);
                }
                textureLive.start();
                ivMediaPause.setImageResource(R.drawable.ic_video_pause);
            }
        }
    }

    @Override
    public void onReload() {
        if (textureLive != null && !TextUtils.isEmpty(videoUrl)) {
            textureLive.reload(videoUrl, false);
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (textureLive != null) {
            textureLive.release();
            textureLive = null;
        }
        if (danmuView != null) {
            danmuView.release();
            danmuView = null;
        }
        heartView.clearAnimation();
    }

    @Override
    public void onPause() {
        if (textureLive != null) {
            isPlayOnResume = textureLive.isPlaying();
            textureLive.runInBackground(false);
        }
        // The overlay is paused only once prepared, since the prepare call in initListener
        // completes asynchronously.
        if (danmuView != null && danmuView.isPrepared()) {
            danmuView.pause();
        }
    }

    @Override
    public void onResume() {
        if (textureLive != null) {
            textureLive.runInForeground();
            // Playback starts again only if it was playing when the view was paused.
            if (isPlayOnResume) {
                textureLive.start();
            }
        }
        // The overlay is resumed only if it was prepared and actually paused.
        if (danmuView != null && danmuView.isPrepared() && danmuView.isPaused()) {
            danmuView.resume();
        }
    }

    @Override
    public void setFullScreenOrientation(boolean isLandScape) {
        this.isLandScape = isLandScape;
        if (!isLandScape) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.tv_media_full_title);
            layoutParams.topMargin = 50;
            llMediaNum.setLayoutParams(layoutParams);
        }
        setFullScreen(false);
    }

    @Override
    public void setFullScreen(boolean isFull) {
        if (isClickStart) {
            isFullScreen = isFull;
            if (mediaContollerListener != null) {
                mediaContollerListener.onScreenSizeChange(isLandScape, isFull);
                handler.sendEmptyMessage(HIDDEN_CONTROL);
            }
            if (isFull) {
                heartView.setVisibility(VISIBLE);
            } else {
                heartView.setVisibility(GONE);
            }
        }

    }

    @Override
    public void showControllerView() {
        isShowControlView = true;
        if (!isLockScreen) {
            if (mediaContollerListener != null) {
                mediaContollerListener.onShowControllerView(true);
            }
        }
        if (isFullScreen) {
            viewMediaController.setVisibility(GONE);
            viewMediaControllerFull.setVisibility(VISIBLE);
            if (isLandScape) {
                ivMediaFullLockLand.setVisibility(VISIBLE);
                ivMediaFullLockPort.setVisibility(GONE);
            } else {
                ivMediaFullLockLand.setVisibility(GONE);
                ivMediaFullLockPort.setVisibility(VISIBLE);
            }
        } else {
            viewMediaController.setVisibility(VISIBLE);
            viewMediaControllerFull.setVisibility(GONE);
        }
    }

    @Override
    public void hideControllerView() {
        isShowControlView = false;
        if (mediaContollerListener != null) {
            mediaContollerListener.onShowControllerView(false);
        }
        viewMediaController.setVisibility(GONE);
        viewMediaControllerFull.setVisibility(GONE);
    }

    /**
     * Callbacks through which the host performs navigation, sharing, paying and sending comments,
     * and learns each change of controller visibility or screen mode.
     */
    public interface OnVideoMediaContollerListener {
        void onShowControllerView(boolean isShow);

        void onBackClick(boolean isFullScreen);

        void onShareClick(boolean isFullScreen);

        void onScreenSizeChange(boolean isLandScape, boolean isFullScreen);

        void onSupportClick();

        void onCollectClick();

        void onGiftClick(boolean isFullScreen);

        void onStartPlay();

        void onReportClick();

        void onPayClick();

        void sendDanmu(String content);

    }
}
