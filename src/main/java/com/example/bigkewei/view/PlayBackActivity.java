/*
 * Plays a recorded stream in a texture video view, using the stream address, uploader details and
 * decoder choice passed in as intent extras. onCreate reads the extras and builds the share link,
 * then initView binds the views, configures the player through setOptions, registers the
 * listeners, sets the video path and starts a background goods fetch. Background fetches store
 * their results in fields and post a message to the main-thread handler, which then shows the
 * goods count, the goods popup or the share dialog. Errors with listed codes schedule a reconnect
 * through mHandler after 500 ms, and any other code closes the screen. The full-screen and back
 * controls switch orientation and aspect ratio, and onConfigurationChanged rewires the share and
 * gift buttons for each orientation.
 */
package com.example.bigkewei.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.utils.EncryptUtils;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.custom.LivingShareDialog;
import com.example.bigkewei.custom.MediaController;
import com.example.bigkewei.mode.LiveGoods;
import com.example.bigkewei.mode.LiveShareContent;
import com.example.bigkewei.ope.json.ServiceJson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.HashMap;

public class PlayBackActivity extends BaseActivity implements PLMediaPlayer.OnBufferingUpdateListener{
    private PLVideoTextureView playback_PLVideoView;
    private View LoadingView;
    private ImageView CoverView;
    private ImageView playback_back,playback_gift,playback_share,playback_share1,playback_back2,playback_fullscreen;
    private TextView playback_username,playback_location,playback_goodsnum;
    private ImageView playback_pic;
    private AVOptions options;
    private RelativeLayout re_zhuboxiuxi;
    private TextView livestop;
    /**
     * All but url come from intent extras in onCreate; url is built there from liveId and
     * liveTypeId and handed to every share dialog.
     */
    private String liveId,userName,userPic,playBackAddr,liveTypeId,address,codec,url;
    /**
     * liveW and liveH are filled from the stream metadata in the info listener.
     */
    private int liveW;
    private int liveH;
    private LivepopWindow liveGoodsPopWindow;
    private LivepopWindowRight liveGoodsPopWindowRight;
    private LiveGoods liveGoods;
    private LivingShareDialog lsDialog;
    private LiveShareContent liveShareContent;
    /**
     * Holds the display width in pixels (set in onCreate) and is passed as the dialog height for
     * the portrait share dialog; fullheight holds the display height and is used for the landscape
     * dialog.
     */
    private int dialogheight = 0;
    private int fullheight;
    /**
     * Starts true, is cleared in onResume and set again in onPause; the reconnect handler finishes
     * the screen instead of reopening the stream while it is true.
     */
    private boolean mIsActivityPaused = true;
    private PowerManager mPowerManager = null;
    private PowerManager.WakeLock mWakeLock = null;
    /**
     * The what value of the delayed reconnect message that mHandler acts on.
     */
    private static final int MESSAGE_ID_RECONNECTING = 1;


    /**
     * Called from initView before setVideoPath, so the view already holds these options when the
     * stream is opened.
     */
    private void setOptions(int codecType) {
        options = new AVOptions();
        // 连接超时时间，timeout 参数，单位是 ms 毫秒
        options.setInteger(AVOptions.KEY_PREPARE_TIMEOUT, 10 * 1000);
        // The frame read timeout is also 10 000 ms, the same as the prepare timeout above.
        options.setInteger(AVOptions.KEY_GET_AV_FRAME_TIMEOUT, 10 * 1000);
        // Probe size is 128 * 1024 = 131072 bytes.
        options.setInteger(AVOptions.KEY_PROBESIZE, 128 * 1024);
        // The initial cache is 2000 ms; the maximum set below is 2 * 2000 = 4000 ms.
        options.setInteger(AVOptions.KEY_CACHE_BUFFER_DURATION, 2000);
        // 解码方式由调用方传入
        options.setInteger(AVOptions.KEY_MEDIACODEC,codecType);
        // 0 marks the source as not a live stream, which matches a recorded playback address.
        options.setInteger(AVOptions.KEY_LIVE_STREAMING, 0);
        // Auto start is off, so playback begins only when the onPrepared listener in initView
        // calls start.
        options.setInteger(AVOptions.KEY_START_ON_PREPARED, 0);

        options.setInteger(AVOptions.KEY_MAX_CACHE_BUFFER_DURATION,2*2000);
        playback_PLVideoView.setAVOptions(options);
        // Each call builds a new controller and attaches it to the view.
        MediaController mMediaController = new MediaController(this,
                false,
                false);
        playback_PLVideoView.setMediaController(mMediaController);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playback);


        // Metrics are read once at creation; on a 1080 x 1920 portrait screen dialogheight becomes
        // 1080 and fullheight becomes 1920.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        dialogheight = dm.widthPixels;
        fullheight = dm.heightPixels;
        playBackAddr=getIntent().getStringExtra("playbackAddr");
        userName=getIntent().getStringExtra("username");
        address=getIntent().getStringExtra("addr");
        userPic=getIntent().getStringExtra("userpic");
        // The mediaCodec extra must be a decimal integer string, because initView parses it with
        // Integer.valueOf, which throws NumberFormatException on null or other text.
        codec=getIntent().getStringExtra("mediaCodec");
        liveId=getIntent().getStringExtra("liveId");
        liveTypeId=getIntent().getStringExtra("liveTypeId");
        // Both ids pass through EncryptUtils.Encode with an empty second argument; String.valueOf
        // turns a missing liveId into the text "null".
        url="http://www.playback.example/api/liveShare.do?liveId="+EncryptUtils.Encode(String.valueOf(liveId),"")+"&liveTypeId="+ EncryptUtils.Encode(liveTypeId,"");
        // Runs after the extras are read, since initView uses playBackAddr, userName, address,
        // userPic, codec and liveId.
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsActivityPaused = false;
        playback_PLVideoView.start();
        mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = mPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "PlayBackActivity");
        mWakeLock.acquire();
    }

    /**
     * Binds the views, shows the uploader's name, location and picture, configures the player and
     * its listeners, opens the stream, and wires the back, full-screen, exit-full-screen and share
     * buttons.
     */
    private void initView(){
        playback_PLVideoView=(PLVideoTextureView)findViewById(R.id.playback_PLVideoView);
        playback_back=(ImageView)findViewById(R.id.playback_back);
        playback_back2=(ImageView)findViewById(R.id.playback_back2);
        LoadingView=findViewById(R.id.playback_LoadingView);
        playback_pic=(ImageView)findViewById(R.id.playback_pic);
        playback_username=(TextView)findViewById(R.id.playback_username);
        playback_gift=(ImageView)findViewById(R.id.playback_gift);
        CoverView=(ImageView)findViewById(R.id.CoverView);
        re_zhuboxiuxi=(RelativeLayout)findViewById(R.id.re_zhuboxiuxi);
        playback_share=(ImageView)findViewById(R.id.playback_share);
        playback_share1=(ImageView)findViewById(R.id.playback_share1);
        playback_fullscreen=(ImageView)findViewById(R.id.playback_fullscreen);
        playback_goodsnum=(TextView)findViewById(R.id.playback_goodsnum);
        playback_location=(TextView)findViewById(R.id.playback_location);



        playback_username.setText(userName);
        // A null or empty address leaves the location text blank.
        if(TextUtils.isEmpty(address)){
            playback_location.setText("");
        }else{
            playback_location.setText(address);
        }
        // The avatar is loaded only when a picture URL was passed.
        if(!TextUtils.isEmpty(userPic)){
            ImageLoader.getInstance().displayImage(userPic,playback_pic);
        }
        playback_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The indicator is shown at once and stays up until the info listener hides it on
        // rendering start or on code 702.
        playback_PLVideoView.setBufferingIndicator(LoadingView);
        LoadingView.setVisibility(View.VISIBLE);
        // CoverView is reassigned here to the playback_CoverView view, replacing the reference
        // found from R.id.CoverView above; only this one is handed to the player.
        CoverView=(ImageView)findViewById(R.id.playback_CoverView);
        playback_PLVideoView.setCoverView(CoverView);

        // The parsed codec value goes straight into KEY_MEDIACODEC.
        setOptions(Integer.valueOf(codec));


        playback_PLVideoView.setOnInfoListener(mOnInfoListener);
        playback_PLVideoView.setOnErrorListener(mOnErrrorListener);
        playback_PLVideoView.setOnCompletionListener(new PLMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(PLMediaPlayer plMediaPlayer) {
                // Only when the player reports it is no longer playing does it stop the view, stop
                // and release the player, and show the re_zhuboxiuxi overlay.
                if (!plMediaPlayer.isPlaying()){
                    playback_PLVideoView.stopPlayback();
                    plMediaPlayer.stop();
                    plMediaPlayer.release();
                    System.gc();
                    /**
                     * 回播放完之后控制界面显示逻辑
                     */
                    re_zhuboxiuxi.setVisibility(View.VISIBLE);

                }
            }
        });

        playback_PLVideoView.setOnPreparedListener(new PLMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(PLMediaPlayer plMediaPlayer) {
                // Needed because KEY_START_ON_PREPARED is 0, so the player does not start by
                // itself after preparing.
                plMediaPlayer.start();
            }
        });
        // Set after the options and all listeners, so every callback is in place when the stream
        // opens.
        playback_PLVideoView.setVideoPath(playBackAddr);

        // The goods request starts in parallel with stream preparation.
        loadpic();

        // Fills the parent, swaps the back buttons and hides the full-screen button, then requests
        // landscape; onConfigurationChanged then hides the portrait share button.
        playback_fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playback_PLVideoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
                playback_back2.setVisibility(View.VISIBLE);
                playback_fullscreen.setVisibility(View.GONE);
                playback_back.setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        // Reverses the full-screen click: 16:9 ratio, portrait orientation, and the portrait back,
        // full-screen and share buttons shown again.
        playback_back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playback_PLVideoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_16_9);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                playback_back2.setVisibility(View.GONE);
                playback_fullscreen.setVisibility(View.VISIBLE);
                playback_back.setVisibility(View.VISIBLE);
                playback_share.setVisibility(View.VISIBLE);
            }
        });
        playback_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsShare();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // In landscape, back undoes full screen with the same steps as playback_back2 instead of
        // leaving; only in portrait does the screen close.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            playback_PLVideoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_16_9);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            playback_back2.setVisibility(View.GONE);
            playback_fullscreen.setVisibility(View.VISIBLE);
            playback_back.setVisibility(View.VISIBLE);
            playback_share.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Left empty; results on this screen arrive through the handler instead.
     */
    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {

    }

    @Override
    public void onBufferingUpdate(PLMediaPlayer plMediaPlayer, int i) {

    }


    /**
     * Returns true for every code, including those not listed.
     */
    private PLMediaPlayer.OnInfoListener mOnInfoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer mp, int what, int extra) {
            switch (what) {
                case PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    LoadingView.setVisibility(View.GONE);
                    break;
                // Compares the metadata "width" and "height" strings as integers: 1280 x 720 gives
                // 16:9 and shows the full-screen button, 720 x 1280 fills the parent, and equal
                // sizes change nothing.
                case 10001:
                    // 根据视频宽高决定显示比例
                    HashMap<String, String> meta = mp.getMetadata();
                    Log.i("牛牛牛牛牛牛牛牛牛牛牛牛牛牛","meta: " +meta.toString());
                    // Each value is parsed from the metadata map, so a missing "width" or "height"
                    // key throws here.
                    liveW=Integer.valueOf(meta.get("width").toString());
                    liveH=Integer.valueOf(meta.get("height").toString());
                    Log.i("","" + meta.get("width").toString());
                    if(Integer.valueOf(meta.get("width").toString())>Integer.valueOf(meta.get("height").toString())){
                        playback_PLVideoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_16_9);
                        playback_fullscreen.setVisibility(View.VISIBLE);
                        Log.v("云云云","摄像头直播了");
                    }else if(Integer.valueOf(meta.get("width").toString())<Integer.valueOf(meta.get("height").toString())){
                        playback_PLVideoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
                        Log.v("云云云","手机开始直播了");
                    }
                    break;
                case 702:
                    LoadingView.setVisibility(View.GONE);
                    break;
            }
            return true;
        }
    };

    private PLMediaPlayer.OnErrorListener mOnErrrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer plMediaPlayer, int errorCode) {
            // Only the listed codes lead to a reconnect; the first two also show a toast first.
            boolean isNeedReconnect = false;
            switch (errorCode) {
                case -875574520:
                    Toast.makeText(PlayBackActivity.this,"播放资源不存在",Toast.LENGTH_SHORT).show();
                    isNeedReconnect = true;
                    break;
                case -541478725:
                    Toast.makeText(PlayBackActivity.this,"空的播放列表",Toast.LENGTH_SHORT).show();
                    isNeedReconnect = true;
                    break;
                case -111:
                    isNeedReconnect = true;
                    break;
                case -110:
                    isNeedReconnect = true;
                    break;
                case -11:
                    isNeedReconnect = true;
                    break;
                case -5:
                    isNeedReconnect = true;
                    break;
                case -2:
                    isNeedReconnect = true;
                    break;
            }

            // A reconnect keeps the screen open, and any code not listed finishes the activity.
            if (isNeedReconnect) {
                sendReconnectMessage();
            } else {
                finish();
            }

            return true;
        }
    };

    /**
     * Runs the ServiceJson call on a new thread, stores the result in liveGoods and posts what 0,
     * so the views are touched only inside the handler.
     */
    private void loadpic(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                liveGoods=new  ServiceJson(PlayBackActivity.this).getLiveGoodsData(liveId,"");
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * Created with no looper argument, so it uses the looper of the thread that builds the
     * activity, and all three message cases update views there.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A false status shows the server message; a true status with an empty list
                    // hides the count, and the gift button then only shows a toast.
                    if (liveGoods.isStatus()) {
                        if(liveGoods.getActigoodslist().size()>0) {
                            playback_goodsnum.setVisibility(View.VISIBLE);
                            // Shows the goods count as text, for example 3 items gives "3".
                            playback_goodsnum.setText(liveGoods.getActigoodslist().size() + "");
                            playback_gift.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The popup gets the goods list and is shown at the bottom of
                                    // the ly_playlive view.
                                    liveGoodsPopWindow=new LivepopWindow(PlayBackActivity.this,liveGoods.getActigoodslist(),"");
                                    liveGoodsPopWindow.showAtLocation((View) findViewById(R.id.ly_playlive), Gravity.BOTTOM, 0, 0);
                                }
                            });
                        }else{
                            playback_goodsnum.setVisibility(View.GONE);
                            playback_gift.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Toast.makeText(PlayBackActivity.this,"主播没有设置商品",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }else{
                        Toast.makeText(PlayBackActivity.this, liveGoods.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;

                // Case 1 comes from goodsShare, the portrait share button, and sizes the dialog
                // with dialogheight, the display width.
                case 1:
                    if(liveShareContent.isStatus()) {
                        lsDialog=new LivingShareDialog(PlayBackActivity.this,R.style.dialog,dialogheight,liveShareContent,url);
                        Window dialogwindow = lsDialog.getWindow();
                        dialogwindow.setGravity(Gravity.BOTTOM);
                        lsDialog.show();
                        // The dialog can be closed with back or by touching outside it.
                        lsDialog.setCancelable(true);
                        lsDialog.setCanceledOnTouchOutside(true);

                    }else{
                        Toast.makeText(PlayBackActivity.this, liveShareContent.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Case 2 comes from goodsShare1, the landscape share button; success is judged by
                // exact equality of the message text rather than by isStatus, and the dialog uses
                // fullheight.
                case 2:
                    if (liveShareContent.getMessage().equals("直播信息获取成功!")) {
                        lsDialog=new LivingShareDialog(PlayBackActivity.this,R.style.dialog,fullheight,liveShareContent,url);
                        Window dialogwindow = lsDialog.getWindow();
                        dialogwindow.setGravity(Gravity.BOTTOM);
                        lsDialog.show();
                        lsDialog.setCancelable(true);
                        lsDialog.setCanceledOnTouchOutside(true);
                    } else {
                        Toast.makeText(PlayBackActivity.this, liveShareContent.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * Fetches share content on a new thread and posts what 1, so the dialog is built on the
     * handler's thread.
     */
    private void goodsShare(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                liveShareContent=new  ServiceJson(PlayBackActivity.this).getContent("");
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * Same fetch as goodsShare, but posts what 2 so the handler sizes the dialog for landscape.
     */
    private void goodsShare1(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                liveShareContent=new  ServiceJson(PlayBackActivity.this).getContent("");
                handler.sendEmptyMessage(2);
            }
        }).start();
    }

    /**
     * In landscape, swaps to the second share button and opens goods at the right edge; otherwise
     * it hides that button and opens goods at the bottom. Either branch replaces the gift listener
     * that handler case 0 set.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            playback_share.setVisibility(View.GONE);
            playback_share1.setVisibility(View.VISIBLE);
            playback_gift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses liveGoods as loaded by loadpic, so it depends on that fetch having
                    // finished.
                    liveGoodsPopWindowRight=new LivepopWindowRight(PlayBackActivity.this,liveGoods.getActigoodslist(),"");
                    liveGoodsPopWindowRight.showAtLocation((View) findViewById(R.id.ly_playlive), Gravity.RIGHT, 0, 0);
                }
            });
            playback_share1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goodsShare1();
                }
            });
        } else {
            playback_share1.setVisibility(View.GONE);
            playback_gift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    liveGoodsPopWindow=new LivepopWindow(PlayBackActivity.this,liveGoods.getActigoodslist(),"");
                    liveGoodsPopWindow.showAtLocation((View) findViewById(R.id.ly_playlive), Gravity.BOTTOM, 0, 0);
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsActivityPaused = true;
        // The wake lock is released on every pause and created again in the next onResume.
        playback_PLVideoView.pause();
        if (mWakeLock != null) {
            mWakeLock.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback when the screen is destroyed; the completion listener may already have
        // released the player.
        playback_PLVideoView.stopPlayback();
        System.gc();
    }

    /**
     * Pending messages are cleared first, so several errors in a row lead to a single reconnect
     * 500 ms later.
     */
    private void sendReconnectMessage() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING), 500);
    }
    /**
     * Bound to the main looper, so a reconnect always touches the video view on the main thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_ID_RECONNECTING:
                    // A reconnect that arrives after onPause, or when
                    // Utils.isLiveStreamingAvailable returns false, closes the screen instead.
                    if (mIsActivityPaused
                            || !Utils.isLiveStreamingAvailable()) {
                        finish();
                        return;
                    }
                    // Without a network it waits another 500 ms and checks again, looping until
                    // the network returns or the screen pauses.
                    if (!Utils.isNetworkAvailable(PlayBackActivity.this)) {
                        sendReconnectMessage();
                        return;
                    }
                    // Stops and reopens the same address, so the player prepares again and
                    // onPrepared starts it.
                    playback_PLVideoView.stopPlayback();
                    playback_PLVideoView.setVideoPath(playBackAddr);
                    break;
                default:
                    break;
            }
        }
    };
}
