/*
 * Plays one live broadcast in a Pili video view and joins a Rong IM chat room named "ChatRoom"
 * plus the live ID. Around the video it offers chat, floating hearts, paid gifts, goods popups,
 * sharing and a strip of up to four member avatars. onCreate reads the launch bundle and registers
 * handler1 for chat events. initView wires the views, sets the player options, joins the room and
 * installs the global receive listener, and checkinternet starts background fetches whose results
 * come back as message codes on the main-thread handler. The stream-status result picks path from
 * two stream addresses, and PlayerMsg chat messages later record a switch in path1, which
 * reconnect, completion and restart prefer over path. Player errors either queue a 500 ms
 * reconnect on mHandler or finish the activity, and several failure cases raise a stop overlay
 * whose button quits the room and closes the screen.
 */
package com.example.bigkewei.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.utils.EncryptUtils;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.IMRongView.HeartLayout;
import com.example.bigkewei.IMRongView.IMChatRoom.ChatListAdapter;
import com.example.bigkewei.IMRongView.IMtool.ChatListView;
import com.example.bigkewei.IMRongView.IMtool.LiveKit;
import com.example.bigkewei.IMRongView.message.GiftMessage;
import com.example.bigkewei.IMRongView.message.GiftMsgView;
import com.example.bigkewei.IMRongView.message.InfoMsgView;
import com.example.bigkewei.IMRongView.message.PlayerMessage;
import com.example.bigkewei.IMRongView.message.TextMsgView;
import com.example.bigkewei.R;
import com.example.bigkewei.adapter.GiftAdapter;
import com.example.bigkewei.adapter.PlayLiveMemberPicAdapter;
import com.example.bigkewei.adapter.PlayLiveMemberPicAdapter1;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.LiveStopPopWindow;
import com.example.bigkewei.custom.LivingShareDialog;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.mode.ChatGuoLvMode;
import com.example.bigkewei.mode.GetPeopleCenterMode;
import com.example.bigkewei.mode.LiveGoods;
import com.example.bigkewei.mode.LiveShareContent;
import com.example.bigkewei.mode.MemberPicMode;
import com.example.bigkewei.mode.MemberPicModeDataBean;
import com.example.bigkewei.mode.StreamStatusMode;
import com.example.bigkewei.network.GetGiftListRequest;
import com.example.bigkewei.network.GetGiftListResponse;
import com.example.bigkewei.network.GiftList;
import com.example.bigkewei.network.LiveChargeStatisticsResponse;
import com.example.bigkewei.network.UpdateExitTimeResponse;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;
import com.mytextview.MyTextView;
import com.netway.softsecert.Encode;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Implements Handler.Callback so that handler1, built with this as its callback, delivers chat
 * events from LiveKit to handleMessage further down.
 */
public class PlayLive extends BaseActivity implements Handler.Callback {

    private PLVideoTextureView mVideoView;
    private EditText edt_content;
    private Button btn_send;
    private ChatListAdapter chatListAdapter;
    private ChatListView chatListView;
    /**
     * Set in onCreate as "ChatRoom" plus liveId before initView joins it, and passed to every
     * RongIMClient quitChatRoom call in this class and to abcount's member query.
     */
    private String roomid;
    private ImageView live_heart1;
    private TextView tv_chat;
    private MemberPicMode mpm;
    private GridView gv_userpic;
    private ImageView pic1, pic2, pic3, pic4;
    private LivepopWindow livepopWindow;
    private LivepopWindowRight livepopWindowRight;
    private TextView countTv;
    private GiftAdapter giftAdapter;
    /**
     * Second stream address, from the bundle key "path1". It is played when status entry 0 is
     * disconnected and entry 1 connected, or after a PlayerMsg whose type is not "1", and it is
     * handed to both goods popups built in onConfigurationChanged.
     */
    private String mVideoPath1 = null;
    private LinearLayout re_playlivebottom;
    private RelativeLayout re_chat;
    private ViewPager viewPager;
    private LinearLayout giftLayout, dotLayout;
    /**
     * Seeded in initView from countTv's layout text. The minus button keeps it at 1 or more, while
     * the plus button has no upper bound.
     */
    private int giftCount;
    private RelativeLayout jianTv;
    private TextView addTv;
    private Button sendBtn;
    /**
     * Filled by the gift-list response. setSelectGift reads it by index, so a position outside its
     * size throws.
     */
    private List<GiftList> giftList;
    /**
     * Null until setSelectGift runs. sendBtn refuses to start payment while it is empty, and
     * onResume appends it to the gift chat message after a successful payment.
     */
    private String giftStr;
    private String giftId;
    private ImageView img_fullscreen, img_live_back2;
    /**
     * Looked up with the same id as loadingView, so both fields refer to one view. The stop
     * overlays hide it through this field, while the info listener shows and hides it through the
     * other.
     */
    private LinearLayout LoadingView;
    private View loadingView;
    /**
     * Created by setOptions and given to the video view. The -2003 error branch later rewrites its
     * mediacodec key on this same object.
     */
    private AVOptions options;
    private String url;
    // layout
    private RelativeLayout img_live_back, ly_playlive, re_zhuboxiuxi;
    private ImageView img_live_share, img_live_gift, img_live_present, img_live_share1;
    /**
     * Holds the screen width in pixels, not a height. Handler case 3 passes it to the share
     * dialog, and case 4 passes fullheight, the screen height, instead.
     */
    private int dialogheight = 0;
    private int fullheight;
    //直播相关
    private String mVideoPath = null;
    /**
     * Null until a PlayerMsg arrives. From then on the reconnect handler, the completion listener
     * and onRestart play it in preference to path.
     */
    private String path1;
    /**
     * Hardware decoding flag read from "mediaCodec" and passed to setOptions.
     */
    private int codec;

    private static final String LOGIN = "0";
    private static final String UN_LOGIN = "1";
    /**
     * The only message code mHandler acts on. sendReconnectMessage queues it.
     */
    private static final int MESSAGE_ID_RECONNECTING = 0x01;
    private AVOptions mAVOptions;

    private int mDisplayAspectRatio = 1;
    /**
     * Starts true, is cleared in onResume and set again in onPause and onRestart. A reconnect that
     * fires while it is true finishes the activity instead of reloading.
     */
    private boolean mIsActivityPaused = true;
    private boolean mIsStopped = false;

    /**
     * Stream address chosen by handler case 6 from the status result. It is also the fallback
     * whenever path1 is still null.
     */
    private String path = null;

    /**
     * The default of 1 is replaced in initView by the bundle's "liveStreaming" int, and
     * Bundle.getInt returns 0 when the key is absent. So a bundle without it gives live-streaming
     * 0 and no delay optimisation.
     */
    private int mIsLiveStreaming = 1;
    private int max = 100;
    private int page = 1;
    private ImageView CoverView;
    private GetPeopleCenterMode gcm;
    /**
     * Result of the word check run by getchat. Handler case 1 reads its code to decide what text
     * is sent.
     */
    private ChatGuoLvMode cgm;
    private String username = "";
    private String address = "";
    private String livetitle = "";
    private String userpic = "";
    private TextView live_goodsnum, tv_live_location, tv_live_username;
    /**
     * Assigned on the loadpic thread and read on the main thread in handler case 0 and by both
     * goods popups, so it stays null until that result arrives.
     */
    private LiveGoods liveGoods;
    private TextView livestop;
    private int height;

    /**
     * Source of the random heart colours, shared by local taps and hearts received from the room.
     */
    private Random random = new Random();
    /**
     * Built in a field initializer, so it is bound to the thread that constructs the activity, and
     * it routes its messages to this class's handleMessage. onCreate registers it with LiveKit.
     */
    private Handler handler1 = new Handler(this);
    private String getUsername;
    private String getUserpic;
    private String liveusername;
    private String userid;
    /**
     * From the bundle key "liveid". It feeds the room name, the share link, the goods and
     * stream-status lookups and the extras sent to the rank and payment screens.
     */
    private String liveId;
    /**
     * Built when the room join succeeds. It is attached to the join notification.
     */
    private UserInfo user;
    private LiveStopPopWindow lspw;
    /**
     * id to id3 hold the raw member user ids from abcount. picUrl1 to picUrl4 hold the same ids
     * without their first six characters, and the avatar lookup threads read these fields.
     */
    private String id;
    private String id1;
    private String id2;
    private String id3;
    private String picUrl1;
    private String picUrl2;
    private String picUrl3;
    private String picUrl4;
    /**
     * Object name of the last message received. The receive listener matches its branches on
     * substrings of it.
     */
    private String messageType;
    /**
     * Stream status snapshot from getLiveStreamStatus. Handler case 6 and the PlayerMsg branch
     * read entries 0 and 1 of its data list, which therefore needs at least two entries once it is
     * non-empty.
     */
    private StreamStatusMode ssm;
    /**
     * Total member count from abcount. The InfoNtf branch adds one locally so the label moves at
     * once, before the next total from abcount overwrites it.
     */
    private int userCount;
    private TextView tv_test;
    private ImageView user_pic;
    /**
     * From the bundle key "userIda". It is used as the chat user id when IApplication.memberId is
     * not empty.
     */
    private String userIda;
    private String liveType;
    private PlayLiveMemberPicAdapter adapter;
    private PlayLiveMemberPicAdapter1 adapter1;
    private List<ImageView> dotList = new ArrayList<ImageView>();
    private List<MemberPicModeDataBean> list;
    /**
     * liveW and liveH hold the stream's width and height taken from the player metadata in the
     * info listener.
     */
    private int liveW;
    private int liveH;
    private LivingShareDialog lsDialog;
    private LiveShareContent liveShareContent;
    private SFProgrssDialog sfpds;
    private PLMediaPlayer mMediaPlayer;
    /**
     * Compared with "2" in the charge-statistics response. Only that value makes the response quit
     * the room and finish.
     */
    private String sign="1";
    /**
     * Reacts to player info codes. It only switches the loading view and sets the display ratio,
     * and it returns true for every code.
     */
    private PLMediaPlayer.OnInfoListener mOnInfoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer mp, int what, int extra) {
            // Codes 3 and 702 hide the loading view, 701 shows it, and 10001 reads the stream
            // metadata. Any other code is ignored.
            switch (what) {
                case 3:
                case 702:
                    loadingView.setVisibility(View.GONE);
                    break;
                case 701:
                    loadingView.setVisibility(View.VISIBLE);
                    break;
                case 10001:
                    // stream metadata: choose the display ratio from the video size
                    HashMap<String, String> meta = mp.getMetadata();
                    Log.i("牛牛牛牛牛牛牛牛牛牛牛牛牛牛", "meta: " + meta.toString());
                    // If either dimension is missing, a progress dialog is shown and the ratio is
                    // left unchanged.
                    if(TextUtils.isEmpty(meta.get("width")) || TextUtils.isEmpty(meta.get("height"))){
                        sfpds = SFProgrssDialog.showdialog(PlayLive.this, "正在加载直播");
                        sfpds.show();
                    }else{
                        // Integer.valueOf throws NumberFormatException if the metadata holds a
                        // non-numeric width or height.
                        liveW = Integer.valueOf(meta.get("width").toString());
                        liveH = Integer.valueOf(meta.get("height").toString());
                        Log.i("", meta.get("width").toString() + "");
                        // Example: width 1280 and height 720 give ratio 3 and show the full-screen
                        // button, 720 by 1280 gives ratio 2, and equal sides leave the ratio as it
                        // was.
                        if (Integer.valueOf(meta.get("width").toString()) > Integer.valueOf(meta.get("height").toString())) {
                            mVideoView.setDisplayAspectRatio(3);
                            img_fullscreen.setVisibility(View.VISIBLE);
                            Log.v("云云云", "摄像头直播了");
                        } else if (Integer.valueOf(meta.get("width").toString()) < Integer.valueOf(meta.get("height").toString())) {
                            mVideoView.setDisplayAspectRatio(2);
                            Log.v("云云云", "手机开始直播了");
                        }
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    };
    /**
     * Ignores the reported size and sets only the display orientation. The getVideoWidth and
     * getVideoHeight calls have no effect on the result.
     */
    private PLMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(PLMediaPlayer mp, int width, int height) {
            mp.getVideoWidth();
            mp.getVideoHeight();
            // == compares references, so orientation 1 is chosen only when path holds the very
            // String taken from mVideoPath1, as handler case 6 assigns it. Equal text held in
            // another String object gives 3.
            if (path == mVideoPath1) {
                mVideoView.setDisplayOrientation(1);
            } else {
                mVideoView.setDisplayOrientation(3);
            }
        }
    };

    /**
     * Builds a fresh AVOptions object from the current mIsLiveStreaming value and the given codec
     * flag, and hands it to the video view. initView calls this before any setVideoPath in this
     * class, so the first load uses these values.
     */
    private void setOptions(int codecType) {
        options = new AVOptions();

        // the unit of timeout is ms
        options.setInteger("timeout", 5000);
        // 5 * 1000 = 5000 ms, the same limit as the plain timeout above.
        options.setInteger("get-av-frame-timeout", 5 * 1000);
        // 128 * 1024 = 131072 bytes.
        options.setInteger("probesize", 128 * 1024);
        // 1 -> hw codec enable, 0 -> disable
        options.setInteger("mediacodec", codecType);

        // The value comes from the bundle, as read in initView. Delay optimisation is added only
        // when it is exactly 1.
        options.setInteger("live-streaming", mIsLiveStreaming);
        if (mIsLiveStreaming == 1) {
            options.setInteger("delay-optimization", 1);
        }

        // whether start play automatically after prepared
        options.setInteger("start-on-prepared", 0);

        // Because start-on-prepared is 0, playback starts only through the prepared listener in
        // initView, which calls start().
        mVideoView.setAVOptions(options);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去除title bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.playlive);

        Intent intent = getIntent();
        // Every extra comes from the "bundle" Bundle extra. If the launching intent carries no
        // such bundle, getBundleExtra returns null and these calls throw.
        getUsername = intent.getBundleExtra("bundle").getString("name");
        getUserpic = intent.getBundleExtra("bundle").getString("pic");
        liveId = intent.getBundleExtra("bundle").getString("liveid");
        userIda = intent.getBundleExtra("bundle").getString("userIda");
        mVideoPath1 = intent.getBundleExtra("bundle").getString("path1");
        // Example: liveId "25" gives "ChatRoom25". A missing liveId gives "ChatRoomnull" through
        // string concatenation.
        roomid = "ChatRoom" + liveId;
        // Registered before initView joins the room, so chat events forwarded by LiveKit already
        // have a handler.
        LiveKit.addEventHandler(handler1);
        // Share link with the encoded live ID. It is passed to the share dialog in handler cases 3
        // and 4.
        url = "http://www.shop.example/api/liveShare.do?liveId=" + EncryptUtils.Encode(String.valueOf(liveId), "");
        DisplayMetrics DM = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(DM);
        // The width goes into dialogheight, a third of the height into height, and the full height
        // into fullheight.
        dialogheight = DM.widthPixels;
        height = DM.heightPixels / 3;
        fullheight=DM.heightPixels;
        int i = liveH;
        int x = liveW;
        // initView must run first. It creates the views that the handler cases touch and joins
        // roomid, which has to be set above, before checkinternet and getGiftList start fetches
        // that report back into those views.
        initView();
        checkinternet();
        getGiftList();
    }

    /**
     * Records the name and id of the gift at position in giftList. sendBtn and the post-payment
     * chat message both read these fields.
     */
    public void setSelectGift(int position) {
        giftStr = giftList.get(position).getGiftName();
        giftId = giftList.get(position).getGiftId();
    }

    /**
     * Shows the shared progress dialog and sends the gift-list request. The answer is handled in
     * the api/giftList.do branch of handleSuccessResponse.
     */
    private void getGiftList() {
        IF_Net.showProgressDialog(this);
        GetGiftListRequest request = new GetGiftListRequest();
        request.setAppId(IF_Net.UnicodeTostr(Encode.encode("")));
        request.setMax(IF_Net.UnicodeTostr(Encode.encode("")));
        request.setPage(IF_Net.UnicodeTostr(Encode.encode("")));
        makeJSONRequest(request, 1);
    }

    /**
     * Dispatches on the action string. Each branch casts the response to its own type and, on a
     * false status, shows the server message as a toast.
     */
    @Override
    public void handleSuccessResponse(String action,
                                      BaseResponseEntity responseEntity) {
        // The progress dialog is closed before the action check, so it closes for any action that
        // succeeds.
        IF_Net.closeProgressDialog();

        if (action.equals("api/giftList.do")) {
            GetGiftListResponse response = (GetGiftListResponse) responseEntity;

            if (response.isStatus()) {
                giftList = response.getData();

                // An empty list leaves the pager without an adapter and without dots.
                if (giftList.size() != 0) {
                    initViewMidViewPager();
                }

            } else {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT)
                        .show();
            }

        }

        // On success this exits the live room only when sign equals "2". Otherwise nothing visible
        // happens.
        if (action.equals("api/insertLiveChargeStatistics.do")) {
            LiveChargeStatisticsResponse response = (LiveChargeStatisticsResponse) responseEntity;

            if (response.isStatus()) {
                 if (sign.equals("2")) {
                    // quitChatRoom is asynchronous. LiveKit.logout runs only in its success
                    // callback, and finish() below does not wait for it.
                    RongIMClient.getInstance().quitChatRoom(roomid,
                            new RongIMClient.OperationCallback() {
                                @Override
                                public void onSuccess() {
                                    LiveKit.logout();
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                }
                            });
                    mVideoView.stopPlayback();
                    System.gc();
                    finish();
                }

            } else {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT)
                        .show();
            }

        }

        // The exit-time response quits the room, stops playback and finishes whenever its status
        // is true.
        if (action.equals("api/updateExitTime.do")) {
            UpdateExitTimeResponse response = (UpdateExitTimeResponse) responseEntity;

            if (response.isStatus()) {
                RongIMClient.getInstance().quitChatRoom(roomid,
                        new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                LiveKit.logout();
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                            }
                        });
                mVideoView.stopPlayback();
                System.gc();
                finish();
            } else {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT)
                        .show();
            }

        }
    }

    /**
     * Builds the gift pager and one indicator dot per page of eight gifts. Both lists are cleared
     * first, so calling it again does not duplicate dots.
     */
    private void initViewMidViewPager() {
        dotList.clear();
        dotLayout.removeAllViews();

        int size;

        // Example: 8 gifts give 0 pages and no dots, 9 give 9/8 + 1 = 2, 16 give 2, and 20 give
        // 20/8 + 1 = 3.
        if (giftList.size() <= 8) {
            size = 0;
        } else if (giftList.size() % 8 == 0) {
            size = giftList.size() / 8;
        } else {
            size = giftList.size() / 8 + 1;
        }

        // Since size is either 0 or at least 2 here, a single page of eight or fewer gifts never
        // shows a dot.
        if (size > 1) {
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        getResources().getDimensionPixelSize(R.dimen.dimen7),
                        getResources().getDimensionPixelSize(R.dimen.dimen7));
                // Dots after the first get a 10 px left gap, and the first starts highlighted
                // because the pager opens on page 0.
                if (i != 0) {
                    params.leftMargin = 10;
                }
                imageView.setLayoutParams(params);
                dotList.add(imageView);
                if (i == 0) {
                    imageView
                            .setBackgroundResource(R.drawable.home_icon_circle_h);
                } else {
                    imageView.setBackgroundResource(R.drawable.home_icon_circle);
                }
                dotLayout.addView(imageView);
            }
        }

        // GiftAdapter receives the whole list. The page-change listener keeps the highlighted dot
        // in step with the page.
        giftAdapter = new GiftAdapter(this);
        giftAdapter.setList(giftList);
        viewPager.setAdapter(giftAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setMidImageBackground(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Highlights the dot at the selected page index modulo the dot count and resets the rest. When
     * there are no dots the loop body never runs, so the modulo by zero is never evaluated.
     */
    private void setMidImageBackground(int selectItemsIndex) {
        for (int i = 0; i < dotList.size(); i++) {
            // Example: with 3 dots, page 4 highlights dot 4 % 3 = 1.
            if (i == selectItemsIndex % dotList.size()) {
                dotList.get(i).setBackgroundResource(R.drawable.home_icon_circle_h);
            } else {
                dotList.get(i).setBackgroundResource(R.drawable.home_icon_circle);
            }
        }
    }

    /**
     * Binds every view, reads the remaining bundle extras, sets player options, wires all click
     * handlers, joins the chat room and installs the receive listener. onCreate calls it before
     * any fetch starts, because the fetch results update these views.
     */
    private void initView() {
        giftLayout = (LinearLayout) findViewById(R.id.giftLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
        jianTv = (RelativeLayout) findViewById(R.id.jianTv);
        // The layout view is a MyTextView, but only TextView methods are used on it here.
        countTv = (MyTextView) findViewById(R.id.countTv);
        addTv = (TextView) findViewById(R.id.addTv);
        sendBtn = (Button) findViewById(R.id.sendBtn);
        user_pic = (ImageView) findViewById(R.id.user_pic);
        re_playlivebottom = (LinearLayout) findViewById(R.id.re_playlivebottom);
        re_chat = (RelativeLayout) findViewById(R.id.re_chat);
        tv_live_username = (TextView) findViewById(R.id.tv_live_username);
        tv_live_location = (TextView) findViewById(R.id.tv_live_location);
        img_live_back = (RelativeLayout) findViewById(R.id.img_live_back);
        img_live_share = (ImageView) findViewById(R.id.img_live_share);
        LoadingView = (LinearLayout) findViewById(R.id.LoadingView);
        img_fullscreen = (ImageView) findViewById(R.id.img_fullscreen);
        img_live_gift = (ImageView) findViewById(R.id.img_live_gift);
        img_live_present = (ImageView) findViewById(R.id.img_live_present);
        ly_playlive = (RelativeLayout) findViewById(R.id.ly_playlive);
        mVideoView = (PLVideoTextureView) findViewById(R.id.PLVideoView);
        // The completion, error and info listeners decide between reloading, the stop overlay and
        // finishing. They are defined as fields further down.
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        mVideoView.setOnInfoListener(mOnInfoListener);
        // Starts playback as soon as the player is prepared, which the start-on-prepared value of
        // 0 in setOptions leaves to this callback.
        mVideoView.setOnPreparedListener(new PLMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(PLMediaPlayer plMediaPlayer) {

                        plMediaPlayer.start();
            }
        });
        tv_chat = (TextView) findViewById(R.id.tv_chat);
        live_goodsnum = (TextView) findViewById(R.id.live_goodsnum);
        live_heart1 = (ImageView) findViewById(R.id.live_heart1);
        heartLayout = (HeartLayout) findViewById(R.id.heart_layout);
        edt_content = (EditText) findViewById(R.id.edt_content);
        btn_send = (Button) findViewById(R.id.btn_send);
        tv_test = (TextView) findViewById(R.id.tv_usercount);
        gv_userpic = (GridView) findViewById(R.id.gv_userpic);
        pic1 = (ImageView) findViewById(R.id.pic1);
        pic2 = (ImageView) findViewById(R.id.pic2);
        pic3 = (ImageView) findViewById(R.id.pic3);
        pic4 = (ImageView) findViewById(R.id.pic4);
        img_live_back2 = (ImageView) findViewById(R.id.img_live_back2);
        re_zhuboxiuxi = (RelativeLayout) findViewById(R.id.re_zhuboxiuxi);
        livestop = (TextView) findViewById(R.id.livestop);
        // Alpha 80 out of 255 leaves the chat button's background mostly see-through.
        tv_chat.getBackground().setAlpha(80);
        // Tapping the gift panel's root closes it. The dismissLayout button below does the same.
        giftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                giftLayout.setVisibility(View.GONE);
            }
        });
        // Swaps the bottom bar for the chat input row and forces the soft keyboard onto the text
        // box.
        tv_chat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                re_playlivebottom.setVisibility(View.GONE);
                re_chat.setVisibility(View.VISIBLE);
                edt_content.setFocusable(true);
                edt_content.requestFocus();
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mInputMethodManager.showSoftInput(edt_content, InputMethodManager.SHOW_FORCED);
            }
        });
        // getchat reads the text on a background thread, and the message is sent later from
        // handler case 1. This handler only restores the bottom bar and hides the keyboard.
        btn_send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getchat();
                re_chat.setVisibility(View.GONE);
                re_playlivebottom.setVisibility(View.VISIBLE);
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mInputMethodManager.hideSoftInputFromWindow(edt_content.getWindowToken(), 0);
            }
        });
        // Same view id as LoadingView. It is shown at once and stays visible until an info code
        // hides it.
        loadingView = findViewById(R.id.LoadingView);
        // Lets the video view drive this view as its buffering indicator, next to the explicit
        // show and hide calls in the info listener.
        mVideoView.setBufferingIndicator(loadingView);
        loadingView.setVisibility(View.VISIBLE);
        CoverView = (ImageView) findViewById(R.id.CoverView);
        mVideoView.setCoverView(CoverView);
        Intent intent = getIntent();
        // Keys are read exactly as spelled here, including "adddress". A missing key yields null
        // for strings and 0 for ints.
        liveusername = intent.getBundleExtra("bundle").getString("liveusername");
        userid = intent.getBundleExtra("bundle").getString("userid");
        username = intent.getBundleExtra("bundle").getString("username");
        address = intent.getBundleExtra("bundle").getString("adddress");
        livetitle = intent.getBundleExtra("bundle").getString("livetitle");
        userpic = intent.getBundleExtra("bundle").getString("userpic");
        mVideoPath = intent.getBundleExtra("bundle").getString("path");
        // Both ints must be read before setOptions below, which bakes them into the AVOptions
        // object.
        mIsLiveStreaming = intent.getBundleExtra("bundle").getInt("liveStreaming");
        codec = intent.getBundleExtra("bundle").getInt("mediaCodec");
        setOptions(codec);
        img_live_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tv_live_username.setText(username);
        // A null or empty address shows an empty label.
        if (TextUtils.isEmpty(address)) {
            tv_live_location.setText("");
        } else {
            tv_live_location.setText(address);
        }
        // Loads the anchor avatar from the userpic extra with the app's square image options.
        ImageLoader.getInstance().displayImage(userpic, user_pic, IApplication.getSquare_options());
        // Full screen uses ratio 2, hides the normal back button and forces landscape. The
        // landscape icons are applied in onConfigurationChanged when the change is delivered
        // there.
        img_fullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mVideoView.setDisplayAspectRatio(2);
                img_live_back2.setVisibility(View.VISIBLE);
                img_fullscreen.setVisibility(View.GONE);
                img_live_back.setVisibility(View.GONE);
                PlayLive.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        // Reverses the full-screen button: ratio 3, normal buttons shown again and portrait
        // forced.
        img_live_back2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mVideoView.setDisplayAspectRatio(3);
                img_live_back2.setVisibility(View.GONE);
                img_fullscreen.setVisibility(View.VISIBLE);
                img_live_share.setVisibility(View.VISIBLE);
                img_live_back.setVisibility(View.VISIBLE);
                PlayLive.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        // The adapter must exist before joinChatRoom, because the join callback, the receive
        // listener and handleMessage all append messages to it.
        chatListView = (ChatListView) findViewById(R.id.chat_listview);
        chatListAdapter = new ChatListAdapter();
        chatListView.setAdapter(chatListAdapter);
        joinChatRoom(roomid);
        // Draws a heart locally and sends a GiftMessage of type "1", which the GiftMsg branch of
        // the receive listener draws as a heart.
        live_heart1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                heartLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // nextInt(255) returns 0 to 254, so no colour channel reaches 255.
                        int rgb = Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255));
                        heartLayout.addHeart(rgb);
                    }
                });
                GiftMessage content1 = new GiftMessage("1","");
                LiveKit.sendMessage(content1);
            }
        });
        // Fetches the share content on a background thread. Handler case 3 opens the dialog with
        // it.
        img_live_share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getLiveContent();
            }
        });

        // Installs the global receive listener right after the join request is issued.
        StreamStatus();

        // Opens the ranking screen for this live ID.
        findViewById(R.id.rankBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(PlayLive.this,RankActivity.class);
                intent.putExtra("liveId",liveId);
                startActivity(intent);
            }
        });

        findViewById(R.id.dismissLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                giftLayout.setVisibility(View.GONE);
            }
        });

        // Only opens the gift panel. The gifts shown come from the earlier gift-list response.
        img_live_present.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                giftLayout.setVisibility(View.VISIBLE);
            }
        });

        // The layout's initial countTv text must parse as an integer, or Integer.parseInt throws
        // here.
        giftCount = Integer.parseInt(countTv.getText().toString());
        addTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                giftCount++;
                countTv.setText("" + giftCount);
            }
        });

        // Example: at 2 one tap gives 1, and at 1 taps change nothing.
        jianTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (giftCount > 1) {
                    giftCount--;
                    countTv.setText("" + giftCount);
                }
            }
        });

        // Hands the chosen gift and count to the payment screen. After payment, onResume announces
        // the gift in the room.
        sendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires a gift chosen through setSelectGift; otherwise only a toast is shown.
                if (!TextUtils.isEmpty(giftStr)) {
                    Intent intent=new Intent(PlayLive.this,SelectPayStyleActivity.class);
                    intent.putExtra("giftId",giftId);
                    intent.putExtra("giftNum",countTv.getText().toString());
                    intent.putExtra("liveId",liveId);
                    startActivity(intent);
                    giftLayout.setVisibility(View.GONE);
                } else {
                    Toast.makeText(PlayLive.this, "", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Each press undoes one layer. An open gift panel is closed first, then landscape returns to
     * portrait, and only after that does back leave the room and finish.
     */
    @Override
    public void onBackPressed() {
        if (giftLayout.getVisibility() == View.VISIBLE) {
            giftLayout.setVisibility(View.GONE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mVideoView.setDisplayAspectRatio(3);
            img_live_back2.setVisibility(View.GONE);
            img_fullscreen.setVisibility(View.VISIBLE);
            img_live_share.setVisibility(View.VISIBLE);
            img_live_back.setVisibility(View.VISIBLE);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // Leaving is asynchronous on the chat side. logout runs only if the quit succeeds,
            // while playback stops and the activity finishes at once.
            RongIMClient.getInstance().quitChatRoom(roomid, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    LiveKit.logout();
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
            mVideoView.stopPlayback();
            System.gc();
            finish();
        }
    }

    /**
     * Clears the paused flag so pending reconnects reload instead of finishing, takes a screen
     * wake lock, and sends any pending gift announcement.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.v("回回回","onResume");
        mIsActivityPaused = false;
        // A new wake lock is created and acquired on every resume, and onPause releases the
        // current one.
        mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = mPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "PlayBackActivity");
        mWakeLock.acquire();
        // The payment screen reports through this global flag. Clearing it after sending means
        // each payment is announced once.
        if(IApplication.getInstance().isPaySuccess()){
            // Example: count "3" with gift name "Rose" sends type "2" with text "3Rose", which the
            // GiftMsg branch shows as a chat line.
            GiftMessage content1 = new GiftMessage("2",""+countTv.getText().toString()+""+giftStr);
            LiveKit.sendMessage(content1);
            IApplication.getInstance().setPaySuccess(false);
        }
    }
    /**
     * Assigned in initView and used both for local heart taps and for hearts received from the
     * room.
     */
    private HeartLayout heartLayout;
    //edittext以外的地方点击会消失
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Receives only touches that no child view consumed. While any view holds focus it
        // collapses the chat row and returns whether the keyboard was actually hidden; otherwise
        // it falls back to the default handling.
        boolean inputShown = true;
        if (getCurrentFocus() != null) {
            re_chat.setVisibility(View.GONE);
            re_playlivebottom.setVisibility(View.VISIBLE);
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputShown = mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } else {
            inputShown = super.onTouchEvent(event);
        }
        return inputShown;
    }
    /**
     * 监听聊天室消息
     */

    private void StreamStatus() {
        // Replaces RongIMClient's single global receive listener, so only the listener set last
        // receives messages. Each message is matched by a substring of its object name, view
        // changes are wrapped in runOnUiThread or heartLayout.post, and true is returned for every
        // message.
        RongIMClient.getInstance();
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(final io.rong.imlib.model.Message message, int i) {
                // contains matches any object name that includes these substrings, not only an
                // exact name.
                messageType = message.getObjectName();
                if (messageType.contains("InfoNtf")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // abcount refreshes the total asynchronously. The local increment
                            // shows a change at once, until that total arrives and overwrites it.
                            abcount();
                            userCount = userCount + 1;
                            tv_test.setText(userCount + "");
                            final InformationNotificationMessage content2 = InformationNotificationMessage.obtain("");
                            MessageContent mc = message.getContent();
                            InformationNotificationMessage im = (InformationNotificationMessage) mc;
                            InfoMsgView inm = new InfoMsgView(PlayLive.this);
                            inm.setContent(im);
                            chatListAdapter.addMessage(mc);
                            chatListAdapter.notifyDataSetChanged();
                        }
                    });
                } else if (messageType.contains("GiftMsg")) {
                    // GiftMessage type "1" is a heart and type "2" is a paid-gift line in the chat
                    // list. Other types are ignored.
                    final MessageContent mc = message.getContent();
                    GiftMessage im = (GiftMessage) mc;
                    if(im.getType().equals("1")){
                        heartLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                int rgb = Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255));
                                heartLayout.addHeart(rgb);
                            }
                        });
                    }else if(im.getType().equals("2")){
                        runOnUiThread(new Runnable() {
                            public void run() {
                                GiftMsgView giftMsgView = new GiftMsgView(PlayLive.this);
                                giftMsgView.setContent(im);
                                chatListAdapter.addMessage(mc);
                                chatListAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                } else if (messageType.contains("PlayerMsg")) {
                    // A PlayerMsg switches which stream is played. path1 records the choice, so
                    // later reconnects, completions and restarts reload the new stream.
                    MessageContent content = message.getContent();
                    PlayerMessage playerMessage = (PlayerMessage) content;
                    // Type "1" goes to mVideoPath with ratio 2 and no full-screen button.
                    if (playerMessage.getType().equals("1")) {
                        path1 = mVideoPath;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mVideoView.stopPlayback();
                                mVideoView.setVideoPath(mVideoPath);
                                img_fullscreen.setVisibility(View.GONE);
                                mVideoView.setDisplayAspectRatio(2);
                            }
                        });
                        Log.v("云云云", "切换手机状态了");
                    } else {
                        // Any other type goes to mVideoPath1, but only if entry 1 of the
                        // stream-status snapshot taken at start-up reads "connected". That
                        // snapshot must be loaded, with at least two entries.
                        path1 = mVideoPath1;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(ssm.getData().get(1).getStreamStatus().equals("connected")){
                                    mVideoView.setVideoPath(mVideoPath1);
                                    img_fullscreen.setVisibility(View.VISIBLE);
                                    mVideoView.setDisplayAspectRatio(3);
                                }else{
                                    // If the second stream was not connected in that snapshot, the
                                    // stop overlay is shown and playback stops, although path1
                                    // already points at the second stream.
                                    mVideoView.setOnErrorListener(mOnErrorListener);
                                    re_zhuboxiuxi.setVisibility(View.VISIBLE);
                                    tv_chat.setClickable(false);
                                    img_live_gift.setClickable(false);
                                    img_live_share.setClickable(false);
                                    img_live_back.setClickable(false);
                                    live_heart1.setClickable(false);
                                    LoadingView.setVisibility(View.GONE);
                                    livestop.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            RongIMClient.getInstance().quitChatRoom(roomid, new RongIMClient.OperationCallback() {
                                                @Override
                                                public void onSuccess() {
                                                    LiveKit.logout();
                                                }

                                                @Override
                                                public void onError(RongIMClient.ErrorCode errorCode) {
                                                }
                                            });
                                            mVideoView.stopPlayback();
                                            System.gc();
                                            finish();
                                        }
                                    });
                                    mVideoView.stopPlayback();
                                }
                            }
                        });
                        Log.v("云云云", "切换摄像头状态了");

                    }
                } else if (messageType.contains("LiveEndMsg")) {
                    // LiveEndMsg shows the stop overlay, stops playback and hides the video view.
                    // The overlay's button is the only remaining way out, because the back button
                    // is made non-clickable.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            re_zhuboxiuxi.setVisibility(View.VISIBLE);
                            tv_chat.setClickable(false);
                            img_live_gift.setClickable(false);
                            img_live_share.setClickable(false);
                            img_live_back.setClickable(false);
                            live_heart1.setClickable(false);
                            LoadingView.setVisibility(View.GONE);
                            livestop.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RongIMClient.getInstance().quitChatRoom(roomid, new RongIMClient.OperationCallback() {
                                        @Override
                                        public void onSuccess() {
                                            LiveKit.logout();
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {
                                        }
                                    });
                                    mVideoView.stopPlayback();
                                    System.gc();
                                    finish();
                                }
                            });
                            mVideoView.stopPlayback();
                            // Unlike most other overlay cases, the video view itself is hidden
                            // here.
                            mVideoView.setVisibility(View.GONE);
                            System.gc();
                            Log.d("","");
                        }
                    });
                    Log.v("云云云", "");
                } else if (messageType.contains("TxtMsg")) {
                    // Appends the received text message to the chat list unchanged.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            MessageContent mc = message.getContent();
                            TextMessage tm = (TextMessage) mc;
                            final TextMessage content1 = TextMessage.obtain(tm.getContent());
                            TextMsgView tmv = new TextMsgView(PlayLive.this);
                            tmv.setContent(tm);
                            Log.v("云云云", tm.getContent());
                            chatListAdapter.addMessage(mc);
                            chatListAdapter.notifyDataSetChanged();
                        }
                    });

                }
                // Every received message reaches this log line, including those matched by no
                // branch.
                Log.i("云云云", message.getContent() + "@" + messageType + "@" + message.getConversationType() + "@");

                // Returning true for every message.
                return true;
            }
        });
    }

    //聊天室人数
    private void abcount() {
        // Queries the room with a member count of 4 and updates the total label. It then fills
        // pic1 to pic4 from the returned members. Ids containing "Android", "IOS" or "WEB" get the
        // placeholder image, and the rest are sent, without their first six characters, to
        // getmemberPic on a background thread whose result code tells the handler which slots to
        // fill.
        LiveKit.getChatRoomInfo(roomid, 4, ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_DESC, new RongIMClient.ResultCallback<ChatRoomInfo>() {
            @Override
            public void onSuccess(final ChatRoomInfo chatRoomInfo) {
                // The label shows the room's total member count, not the number of members
                // returned.
                userCount = chatRoomInfo.getTotalMemberCount();
                tv_test.setText(userCount + "");
                // This log line reads the first member, so the member list must not be empty.
                Log.i("", chatRoomInfo.getMemberInfo().get(0).getUserId() + "");
                Log.i("聊天室多少人", chatRoomInfo.getTotalMemberCount() + "");
                // Each branch handles one member-list size. A list larger than four matches no
                // branch and leaves the avatars unchanged.
                if (chatRoomInfo.getMemberInfo().size() == 1) {
                    id = chatRoomInfo.getMemberInfo().get(0).getUserId();
                    // Example: an id "member42" becomes "42". An id shorter than six characters
                    // makes substring throw.
                    picUrl1 = id.substring(6, id.length());
                    if (!id.contains("Android") && !id.contains("IOS") && !id.contains("WEB")) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Code 5 puts the first result into pic1.
                                handler.obtainMessage(5, new ServiceJson(PlayLive.this).getmemberPic(picUrl1)).sendToTarget();
                            }
                        }).start();

                    } else {
                        pic1.setImageResource(R.drawable.jiazai);
                    }

                } else if (chatRoomInfo.getMemberInfo().size() == 2) {
                    // Two members: both lookups go through code 7 into pic1 and pic2. If only id
                    // is looked up, pic2 gets the placeholder and code 5 fills pic1.
                    id = chatRoomInfo.getMemberInfo().get(0).getUserId();
                    id1 = chatRoomInfo.getMemberInfo().get(1).getUserId();
                    picUrl1 = id.substring(6, id.length());
                    picUrl2 = id1.substring(6, id1.length());
                    if (!id.contains("Android") && !id.contains("IOS") && !id.contains("WEB")) {
                        if (!id1.contains("Android") && !id1.contains("IOS") && !id1.contains("WEB")) {
                            if (!id.contains("Android") && !id.contains("IOS") && !id.contains("WEB")
                                    || !id1.contains("Android") && !id1.contains("IOS") && !id1.contains("WEB")) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        handler.obtainMessage(7, new ServiceJson(PlayLive.this).getmemberPic(picUrl1 + "," + picUrl2)).sendToTarget();
                                    }
                                }).start();
                            } else {
                                pic1.setImageResource(R.drawable.jiazai);
                                pic2.setImageResource(R.drawable.jiazai);
                            }
                        } else {
                            pic2.setImageResource(R.drawable.jiazai);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    handler.obtainMessage(5, new ServiceJson(PlayLive.this).getmemberPic(picUrl1)).sendToTarget();
                                }
                            }).start();
                        }
                    } else {
                        // When the first id is a client id, the second is looked up without
                        // checking it, and code 10 puts its picture into pic2.
                        pic1.setImageResource(R.drawable.jiazai);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                handler.obtainMessage(10, new ServiceJson(PlayLive.this).getmemberPic(picUrl2)).sendToTarget();
                            }
                        }).start();
                    }

                } else if (chatRoomInfo.getMemberInfo().size() == 3) {
                    // Three members: all three lookups go through code 8. If the third is a client
                    // id, code 7 fills pic1 and pic2; if the second is, code 12 fills pic1 and
                    // pic3; if the first is, code 11 fills pic2 and pic3.
                    id = chatRoomInfo.getMemberInfo().get(0).getUserId();
                    id1 = chatRoomInfo.getMemberInfo().get(1).getUserId();
                    id2 = chatRoomInfo.getMemberInfo().get(2).getUserId();
                    picUrl1 = id.substring(6, id.length());
                    picUrl2 = id1.substring(6, id1.length());
                    picUrl3 = id2.substring(6, id2.length());
                    if (!id.contains("Android") && !id.contains("IOS") && !id.contains("WEB")) {
                        if (!id1.contains("Android") && !id1.contains("IOS") && !id1.contains("WEB")) {
                            if (!id2.contains("Android") && !id2.contains("IOS") && !id2.contains("WEB")) {
                                if (!id.contains("Android") && !id.contains("IOS") && !id.contains("WEB")
                                        || !id1.contains("Android") && !id1.contains("IOS") && !id1.contains("WEB")) {
                                    if (!id.contains("Android") && !id.contains("IOS") && !id.contains("WEB")
                                            || !id2.contains("Android") && !id2.contains("IOS") && !id2.contains("WEB")) {
                                        if (!id1.contains("Android") && !id1.contains("IOS") && !id1.contains("WEB")
                                                || !id2.contains("Android") && !id2.contains("IOS") && !id2.contains("WEB")) {
                                            if (!id.contains("Android") && !id.contains("IOS") && !id.contains("WEB")
                                                    || !id1.contains("Android") && !id1.contains("IOS") && !id1.contains("WEB")
                                                    || !id2.contains("Android") && !id2.contains("IOS") && !id2.contains("WEB")) {
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        handler.obtainMessage(8, new ServiceJson(PlayLive.this).getmemberPic(picUrl1 + "," + picUrl2 + "," + picUrl3)).sendToTarget();
                                                    }
                                                }).start();
                                            } else {
                                                pic1.setImageResource(R.drawable.jiazai);
                                                pic2.setImageResource(R.drawable.jiazai);
                                                pic3.setImageResource(R.drawable.jiazai);
                                            }
                                        } else {
                                            pic2.setImageResource(R.drawable.jiazai);
                                            pic3.setImageResource(R.drawable.jiazai);
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    handler.obtainMessage(5, new ServiceJson(PlayLive.this).getmemberPic(picUrl1)).sendToTarget();
                                                }
                                            }).start();
                                        }
                                    } else {
                                        pic1.setImageResource(R.drawable.jiazai);
                                        pic3.setImageResource(R.drawable.jiazai);
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                handler.obtainMessage(10, new ServiceJson(PlayLive.this).getmemberPic(picUrl2)).sendToTarget();
                                            }
                                        }).start();
                                    }
                                } else {
                                    pic1.setImageResource(R.drawable.jiazai);
                                    pic2.setImageResource(R.drawable.jiazai);
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Code 16 puts the single result into pic3.
                                            handler.obtainMessage(16, new ServiceJson(PlayLive.this).getmemberPic(picUrl3)).sendToTarget();
                                        }
                                    }).start();
                                }
                            } else {
                                // The third id is a client id, so pic3 gets the placeholder.
                                pic3.setImageResource(R.drawable.jiazai);
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        handler.obtainMessage(7, new ServiceJson(PlayLive.this).getmemberPic(picUrl1 + "," + picUrl2)).sendToTarget();
                                    }
                                }).start();
                            }
                        } else {
                            // The second id is a client id. The third id is not checked before
                            // picUrl3 is looked up.
                            pic2.setImageResource(R.drawable.jiazai);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    handler.obtainMessage(12, new ServiceJson(PlayLive.this).getmemberPic(picUrl1 + "," + picUrl3)).sendToTarget();
                                }
                            }).start();
                        }
                    } else {
                        // The first id is a client id. The second and third are looked up without
                        // checking.
                        pic1.setImageResource(R.drawable.jiazai);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                handler.obtainMessage(11, new ServiceJson(PlayLive.this).getmemberPic(picUrl2 + "," + picUrl3)).sendToTarget();
                            }
                        }).start();
                    }
                } else if (chatRoomInfo.getMemberInfo().size() == 4) {
                    // Four members: all four lookups use code 9. A client id at the fourth, third,
                    // second or first position switches to code 8, 15, 14 or 13, which fill the
                    // other three slots in order.
                    id = chatRoomInfo.getMemberInfo().get(0).getUserId();
                    id1 = chatRoomInfo.getMemberInfo().get(1).getUserId();
                    id2 = chatRoomInfo.getMemberInfo().get(2).getUserId();
                    id3 = chatRoomInfo.getMemberInfo().get(3).getUserId();
                    picUrl1 = id.substring(6, id.length());
                    picUrl2 = id1.substring(6, id1.length());
                    picUrl3 = id2.substring(6, id2.length());
                    picUrl4 = id3.substring(6, id3.length());
                    if (!id.contains("Android") && !id.contains("IOS") && !id.contains("WEB")) {
                        if (!id1.contains("Android") && !id1.contains("IOS") && !id1.contains("WEB")) {
                            if (!id2.contains("Android") && !id2.contains("IOS") && !id2.contains("WEB")) {
                                if (!id3.contains("Android") && !id3.contains("IOS") && !id3.contains("WEB")) {
                                    if (!id.contains("Android") && !id.contains("IOS") && !id.contains("WEB")
                                            || !id1.contains("Android") && !id1.contains("IOS") && !id1.contains("WEB")) {
                                        if (!id.contains("Android") && !id.contains("IOS") && !id.contains("WEB")
                                                || !id2.contains("Android") && !id2.contains("IOS") && !id2.contains("WEB")) {
                                            if (!id.contains("Android") && !id.contains("IOS")
                                                    && (!id.contains("WEB")
                                                    || !id3.contains("Android") && !id3.contains("IOS") && !id3.contains("WEB"))) {
                                                if (!id.contains("Android") && !id.contains("IOS") && !id.contains("WEB")
                                                        || !id1.contains("Android") && !id1.contains("IOS") && !id1.contains("WEB")
                                                        || !id2.contains("Android") && !id2.contains("IOS") && !id2.contains("WEB")
                                                        || !id3.contains("Android") && !id3.contains("IOS") && !id3.contains("WEB")) {
                                                    new Thread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            handler.obtainMessage(9, new ServiceJson(PlayLive.this).getmemberPic(picUrl1 + "," + picUrl2 + "," + picUrl3 + "," + picUrl4)).sendToTarget();
                                                        }
                                                    }).start();
                                                } else {
                                                    pic1.setImageResource(R.drawable.jiazai);
                                                    pic2.setImageResource(R.drawable.jiazai);
                                                    pic3.setImageResource(R.drawable.jiazai);
                                                    pic4.setImageResource(R.drawable.jiazai);
                                                }
                                            } else {
                                                pic1.setImageResource(R.drawable.jiazai);
                                                pic4.setImageResource(R.drawable.jiazai);
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Code 11 puts results 0 and 1 into pic2 and pic3.
                                                        handler.obtainMessage(11, new ServiceJson(PlayLive.this).getmemberPic(picUrl2 + "," + picUrl3)).sendToTarget();
                                                    }
                                                }).start();
                                            }
                                        } else {
                                            pic1.setImageResource(R.drawable.jiazai);
                                            pic3.setImageResource(R.drawable.jiazai);
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Code 18 puts results 0 and 1 into pic2 and pic4.
                                                    handler.obtainMessage(18, new ServiceJson(PlayLive.this).getmemberPic(picUrl2 + "," + picUrl4)).sendToTarget();
                                                }
                                            }).start();
                                        }
                                    } else {
                                        pic1.setImageResource(R.drawable.jiazai);
                                        pic2.setImageResource(R.drawable.jiazai);
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Code 17 puts results 0 and 1 into pic3 and pic4.
                                                handler.obtainMessage(17, new ServiceJson(PlayLive.this).getmemberPic(picUrl3 + "," + picUrl4)).sendToTarget();
                                            }
                                        }).start();
                                    }
                                } else {
                                    // The fourth id is a client id, so pic4 gets the placeholder
                                    // and code 8 fills pic1 to pic3.
                                    pic4.setImageResource(R.drawable.jiazai);
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            handler.obtainMessage(8, new ServiceJson(PlayLive.this).getmemberPic(picUrl1 + "," + picUrl2 + "," + picUrl3)).sendToTarget();
                                        }
                                    }).start();
                                }
                            } else {
                                // The third id is a client id. Code 15 maps the three results onto
                                // pic1, pic2 and pic4.
                                pic3.setImageResource(R.drawable.jiazai);
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        handler.obtainMessage(15, new ServiceJson(PlayLive.this).getmemberPic(picUrl1 + "," + picUrl2 + "," + picUrl4)).sendToTarget();
                                    }
                                }).start();
                            }
                        } else {
                            // The second id is a client id. Code 14 maps the results onto pic1,
                            // pic3 and pic4.
                            pic2.setImageResource(R.drawable.jiazai);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    handler.obtainMessage(14, new ServiceJson(PlayLive.this).getmemberPic(picUrl1 + "," + picUrl3 + "," + picUrl4)).sendToTarget();
                                }
                            }).start();
                        }
                    } else {
                        // The first id is a client id. The remaining three are looked up
                        // unchecked, and code 13 maps them onto pic2, pic3 and pic4.
                        pic1.setImageResource(R.drawable.jiazai);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                handler.obtainMessage(13, new ServiceJson(PlayLive.this).getmemberPic(picUrl2 + "," + picUrl3 + "," + picUrl4)).sendToTarget();
                            }
                        }).start();
                    }
                }
            }

            // A failed query leaves the count label and the avatars as they were.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }

        });
    }

    /**
     * Restyles the bottom icons for the new orientation and replaces the goods button's listener.
     * This also drops any listener set in handler case 0, including the toast for a live with no
     * goods.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            img_live_gift.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Landscape shows the goods popup on the right edge. Portrait shows it at the
                    // bottom. Both read liveGoods, so they depend on loadpic having delivered its
                    // result.
                    livepopWindowRight = new LivepopWindowRight(PlayLive.this, liveGoods.getActigoodslist(), mVideoPath1);
                    livepopWindowRight.showAtLocation((View) PlayLive.this.findViewById(R.id.ly_playlive), Gravity.RIGHT, 0, 0);
                }
            });
            img_live_share.setImageResource(R.drawable.player_share2);
            img_live_present.setImageResource(R.drawable.gift_icon2);
            live_heart1.setImageResource(R.drawable.live_heart2);
            tv_chat.setBackgroundResource(R.drawable.tv_shape_chat_bg2);

        } else {
            img_live_gift.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    livepopWindow = new LivepopWindow(PlayLive.this, liveGoods.getActigoodslist(), mVideoPath1);
                    livepopWindow.showAtLocation((View) PlayLive.this.findViewById(R.id.ly_playlive), Gravity.BOTTOM, 0, 0);
                }
            });
            img_live_share.setImageResource(R.drawable.player_share1);
            img_live_present.setImageResource(R.drawable.gift_icon);
            live_heart1.setImageResource(R.drawable.live_heart1);
            tv_chat.setBackgroundResource(R.drawable.tv_shape_chat_bg);
        }
    }
    /**
     * Without a network neither the stream status nor the goods are fetched. The video then never
     * gets a path and only the toast appears.
     */
    private void checkinternet() {
        if (IF_Net.checkNet(this)) {
            getLiveStreamStatus();
            loadpic();
        }else {
            Toast.makeText(this, "未检测到网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the goods list on a new thread and signals handler case 0 on the main thread once
     * liveGoods is set.
     */
    private void loadpic() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                liveGoods = new ServiceJson(PlayLive.this).getLiveGoodsData(liveId, "");
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * Sends the typed text to the word check on a new thread. Handler case 1 then sends the chat
     * message.
     */
    public void getchat() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The text is read here on the background thread and read again in handler case 1.
                // The box is cleared only there, so both reads see the same text unless it is
                // edited in between.
                cgm = new ServiceJson(PlayLive.this).getStr(edt_content.getText().toString(), "");
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * Fetches share content on a new thread. Case 3 sizes the dialog with the screen width.
     */
    public void getLiveContent() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                liveShareContent = new ServiceJson(PlayLive.this).getContent("");
                handler.sendEmptyMessage(3);
            }
        }).start();
    }

    /**
     * Same fetch as getLiveContent, but case 4 sizes the dialog with the full screen height.
     */
    private void getLiveContent1() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                liveShareContent = new ServiceJson(PlayLive.this).getContent("");
                handler.sendEmptyMessage(4);
            }
        }).start();
    }
    /**
     * 获取直播流状态
     */
    private void getLiveStreamStatus() {
        // Fetches both stream statuses for liveId on a new thread. Handler case 6 then chooses
        // what to play.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ssm = new ServiceJson(PlayLive.this).getStreamStatus(liveId, "");
                handler.sendEmptyMessage(6);
            }
        }).start();

    }

    /**
     * URL-decodes the text as UTF-8. Example: "a+b%21" becomes "a b!". If decoding throws the
     * declared exception, the empty starting value is returned.
     */
    private String strToUnicode(String str) {
        String strUTF = "";
        try {
            strUTF = URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return strUTF;
    }

    /**
     * Runs on the main thread and handles the results of the background fetches, each posted with
     * its own code: 0 goods, 1 word check, 2 member name, 3 and 4 share content, 6 stream status,
     * and 5 or 7 to 18 member avatars.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(final Message msg) {
            // Each member-picture lookup hands its own result in the message.
            if (msg.what == 5 || msg.what >= 7) {
                mpm = (MemberPicMode) msg.obj;
            }
            switch (msg.what) {
                // Shows the goods count and lets the goods button open the bottom popup with the
                // current path. An empty list gets a toast listener instead, and a false status
                // only shows a toast.
                case 0:
                    if (liveGoods.isStatus()) {
                        if (liveGoods.getActigoodslist().size() > 0) {
                            live_goodsnum.setVisibility(View.VISIBLE);
                            live_goodsnum.setText(liveGoods.getActigoodslist().size() + "");
                            // Assigning a click listener makes the view clickable again, which
                            // matters after a stop overlay has disabled this button.
                            img_live_gift.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    livepopWindow = new LivepopWindow(PlayLive.this, liveGoods.getActigoodslist(), path);
                                    livepopWindow.showAtLocation((View) PlayLive.this.findViewById(R.id.ly_playlive), Gravity.BOTTOM, 0, 0);
                                }
                            });
                        } else {
                            live_goodsnum.setVisibility(View.GONE);
                            img_live_gift.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Toast.makeText(PlayLive.this, "主播没有设置商品", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } else {
                        Toast.makeText(PlayLive.this, "未检测到网络", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Code 1 from the word check replaces the whole message with "***". Any other code
                // sends the text as typed. The box is cleared in both cases.
                case 1:
                    if (cgm.getCode() == 1) {
                        TextMessage content1 = TextMessage.obtain("***");
                        LiveKit.sendMessage(content1);
                        edt_content.setText("");
                    } else {
                        TextMessage content = TextMessage.obtain(edt_content.getText().toString());
                        LiveKit.sendMessage(content);
                        edt_content.setText("");
                    }
                    break;
                case 2:
                    String zi1 = strToUnicode(gcm.getMemberName());
                    break;
                // Opens the share dialog only when the message equals the exact success text. Any
                // other message is shown as a toast.
                case 3:
                    if (liveShareContent.getMessage().equals("直播信息获取成功!")) {
                        lsDialog = new LivingShareDialog(PlayLive.this, R.style.dialog, dialogheight, liveShareContent, url);
                        lsDialog.getWindow().setGravity(Gravity.BOTTOM);
                        lsDialog.show();
                        lsDialog.setCancelable(true);
                        lsDialog.setCanceledOnTouchOutside(true);
                    } else {
                        Toast.makeText(PlayLive.this, liveShareContent.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Same as case 3, but the dialog receives the screen height instead of the width.
                case 4:
                    if (liveShareContent.getMessage().equals("直播信息获取成功!")) {
                        lsDialog = new LivingShareDialog(PlayLive.this, R.style.dialog, fullheight, liveShareContent, url);
                        lsDialog.getWindow().setGravity(Gravity.BOTTOM);
                        lsDialog.show();
                        lsDialog.setCancelable(true);
                        lsDialog.setCanceledOnTouchOutside(true);
                    } else {
                        Toast.makeText(PlayLive.this, liveShareContent.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Single lookup for pic1. A null data list shows the server message instead of a
                // placeholder.
                case 5:
                    if (mpm.getData() == null) {
                        Toast.makeText(PlayLive.this, mpm.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        if (mpm.getData() != null) {
                            ImageLoader.getInstance().displayImage(mpm.getData().get(0).getPic(), pic1, IApplication.getSquare_options());
                        }
                    }
                    break;
                // Picks the stream from entries 0 and 1 of the status list. A missing address for
                // the chosen stream, an empty list or two disconnected streams raise the stop
                // overlay, and a null list only shows the server message. Status pairs other than
                // connected or disconnected change nothing.
                case 6:
                    if (ssm.getData() != null) {
                        if (ssm.getData().size() != 0) {
                            // Both connected: the first stream wins and its play type is kept in
                            // liveType.
                            if (ssm.getData().get(0).getStreamStatus().equals("connected") && ssm.getData().get(1).getStreamStatus().equals("connected")) {
                                liveType = ssm.getData().get(0).getPlayType();
                                path = mVideoPath;
                                // The stop overlay shows the rest panel, makes chat, goods, share,
                                // back and heart non-clickable, hides the loading view and wires
                                // livestop to quit the room and finish.
                                if (TextUtils.isEmpty(path)) {
                                    re_zhuboxiuxi.setVisibility(View.VISIBLE);
                                    tv_chat.setClickable(false);
                                    img_live_gift.setClickable(false);
                                    img_live_share.setClickable(false);
                                    img_live_back.setClickable(false);
                                    live_heart1.setClickable(false);
                                    LoadingView.setVisibility(View.GONE);
                                    livestop.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            RongIMClient.getInstance().quitChatRoom(roomid, new RongIMClient.OperationCallback() {
                                                @Override
                                                public void onSuccess() {
                                                    LiveKit.logout();
                                                }

                                                @Override
                                                public void onError(RongIMClient.ErrorCode errorCode) {
                                                }
                                            });
                                            mVideoView.stopPlayback();
                                            System.gc();
                                            finish();
                                        }
                                    });
                                    mVideoView.stopPlayback();
                                    mVideoView.setVisibility(View.GONE);
                                } else {
                                    mVideoView.setVideoPath(path);
                                }
                            } else if (ssm.getData().get(0).getStreamStatus().equals("connected") && ssm.getData().get(1).getStreamStatus().equals("disconnected")) {
                                // First connected and second disconnected: the first stream,
                                // handled exactly like the both-connected case.
                                liveType = ssm.getData().get(0).getPlayType();
                                path = mVideoPath;
                                if (TextUtils.isEmpty(path)) {
                                    re_zhuboxiuxi.setVisibility(View.VISIBLE);
                                    tv_chat.setClickable(false);
                                    img_live_gift.setClickable(false);
                                    img_live_share.setClickable(false);
                                    img_live_back.setClickable(false);
                                    live_heart1.setClickable(false);
                                    LoadingView.setVisibility(View.GONE);
                                    livestop.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            RongIMClient.getInstance().quitChatRoom(roomid, new RongIMClient.OperationCallback() {
                                                @Override
                                                public void onSuccess() {
                                                    LiveKit.logout();
                                                }

                                                @Override
                                                public void onError(RongIMClient.ErrorCode errorCode) {
                                                }
                                            });
                                            mVideoView.stopPlayback();
                                            System.gc();
                                            finish();
                                        }
                                    });
                                    mVideoView.stopPlayback();
                                    mVideoView.setVisibility(View.GONE);
                                } else {
                                    mVideoView.setVideoPath(path);
                                }
                            } else if (ssm.getData().get(0).getStreamStatus().equals("disconnected") && ssm.getData().get(1).getStreamStatus().equals("connected")) {
                                // Only the second stream is connected. path becomes mVideoPath1,
                                // the same reference the size listener compares against.
                                liveType = ssm.getData().get(1).getPlayType();
                                path = mVideoPath1;
                                if (TextUtils.isEmpty(path)) {
                                    re_zhuboxiuxi.setVisibility(View.VISIBLE);
                                    tv_chat.setClickable(false);
                                    img_live_gift.setClickable(false);
                                    img_live_share.setClickable(false);
                                    img_live_back.setClickable(false);
                                    live_heart1.setClickable(false);
                                    LoadingView.setVisibility(View.GONE);
                                    livestop.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            RongIMClient.getInstance().quitChatRoom(roomid, new RongIMClient.OperationCallback() {
                                                @Override
                                                public void onSuccess() {
                                                    LiveKit.logout();
                                                }

                                                @Override
                                                public void onError(RongIMClient.ErrorCode errorCode) {
                                                }
                                            });
                                            mVideoView.stopPlayback();
                                            System.gc();
                                            finish();
                                        }
                                    });
                                    mVideoView.stopPlayback();
                                    mVideoView.setVisibility(View.GONE);
                                } else {
                                    mVideoView.setVideoPath(path);
                                }
                                Log.v("云云云", path + "");
                                // The full-screen button appears in this case even when the
                                // overlay was raised for a missing address.
                                img_fullscreen.setVisibility(View.VISIBLE);
                            } else if (ssm.getData().get(0).getStreamStatus().equals("disconnected") && ssm.getData().get(1).getStreamStatus().equals("disconnected")) {
                                // Both disconnected: stop overlay and stopped playback, with the
                                // video view left visible.
                                re_zhuboxiuxi.setVisibility(View.VISIBLE);
                                tv_chat.setClickable(false);
                                img_live_gift.setClickable(false);
                                img_live_share.setClickable(false);
                                img_live_back.setClickable(false);
                                live_heart1.setClickable(false);
                                LoadingView.setVisibility(View.GONE);
                                livestop.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        RongIMClient.getInstance().quitChatRoom(roomid, new RongIMClient.OperationCallback() {
                                            @Override
                                            public void onSuccess() {
                                                LiveKit.logout();
                                            }

                                            @Override
                                            public void onError(RongIMClient.ErrorCode errorCode) {
                                            }
                                        });
                                        mVideoView.stopPlayback();
                                        System.gc();
                                        finish();
                                    }
                                });
                                mVideoView.stopPlayback();
                            }
                        } else {
                            // An empty status list is treated like two disconnected streams.
                            re_zhuboxiuxi.setVisibility(View.VISIBLE);
                            tv_chat.setClickable(false);
                            img_live_gift.setClickable(false);
                            img_live_share.setClickable(false);
                            img_live_back.setClickable(false);
                            live_heart1.setClickable(false);
                            LoadingView.setVisibility(View.GONE);
                            livestop.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RongIMClient.getInstance().quitChatRoom(roomid, new RongIMClient.OperationCallback() {
                                        @Override
                                        public void onSuccess() {
                                            LiveKit.logout();
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {
                                        }
                                    });
                                    mVideoView.stopPlayback();
                                    System.gc();
                                    finish();
                                }
                            });
                            mVideoView.stopPlayback();
                        }
                    } else {
                        // A null data list only shows the server message, and playback never
                        // starts.
                        Toast.makeText(PlayLive.this, ssm.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Two results mapped to pic1 and pic2. Null data sets both placeholders.
                case 7:
                    if (mpm.getData() == null) {
                        pic1.setImageResource(R.drawable.jiazai);
                        pic2.setImageResource(R.drawable.jiazai);
                    } else {
                        if (mpm.getData() != null) {
                            ImageLoader.getInstance().displayImage(mpm.getData().get(1).getPic(), pic2, IApplication.getSquare_options());
                            ImageLoader.getInstance().displayImage(mpm.getData().get(0).getPic(), pic1, IApplication.getSquare_options());
                        }
                    }

                    break;
                // Three results mapped to pic1 to pic3 in order.
                case 8:
                    if (mpm.getData() == null) {
                        pic1.setImageResource(R.drawable.jiazai);
                        pic2.setImageResource(R.drawable.jiazai);
                        pic3.setImageResource(R.drawable.jiazai);
                    } else {
                        if (mpm.getData() != null) {
                            ImageLoader.getInstance().displayImage(mpm.getData().get(2).getPic(), pic3, IApplication.getSquare_options());
                            ImageLoader.getInstance().displayImage(mpm.getData().get(1).getPic(), pic2, IApplication.getSquare_options());
                            ImageLoader.getInstance().displayImage(mpm.getData().get(0).getPic(), pic1, IApplication.getSquare_options());
                        }
                    }
                    break;
                // Four results mapped to pic1 to pic4 in order.
                case 9:
                    if (mpm.getData() == null) {
                        pic1.setImageResource(R.drawable.jiazai);
                        pic2.setImageResource(R.drawable.jiazai);
                        pic3.setImageResource(R.drawable.jiazai);
                        pic4.setImageResource(R.drawable.jiazai);
                    } else {
                        if (mpm.getData() != null) {
                            ImageLoader.getInstance().displayImage(mpm.getData().get(3).getPic(), pic4, IApplication.getSquare_options());
                            ImageLoader.getInstance().displayImage(mpm.getData().get(2).getPic(), pic3, IApplication.getSquare_options());
                            ImageLoader.getInstance().displayImage(mpm.getData().get(1).getPic(), pic2, IApplication.getSquare_options());
                            ImageLoader.getInstance().displayImage(mpm.getData().get(0).getPic(), pic1, IApplication.getSquare_options());
                        }
                    }
                    break;
                // The single result goes to pic2. Null data sets placeholders in pic1 and pic2.
                case 10:
                    if (mpm.getData() == null) {
                        pic1.setImageResource(R.drawable.jiazai);
                        pic2.setImageResource(R.drawable.jiazai);
                    } else {
                        ImageLoader.getInstance().displayImage(mpm.getData().get(0).getPic(), pic2, IApplication.getSquare_options());
                    }
                    break;
                // Results 0 and 1 go to pic2 and pic3.
                case 11:
                    if (mpm.getData() == null) {
                        pic1.setImageResource(R.drawable.jiazai);
                        pic2.setImageResource(R.drawable.jiazai);
                        pic3.setImageResource(R.drawable.jiazai);
                    } else {
                        ImageLoader.getInstance().displayImage(mpm.getData().get(0).getPic(), pic2, IApplication.getSquare_options());
                        ImageLoader.getInstance().displayImage(mpm.getData().get(1).getPic(), pic3, IApplication.getSquare_options());
                    }
                    break;
                // Results 0 and 1 go to pic1 and pic3.
                case 12:
                    if (mpm.getData() == null) {
                        pic1.setImageResource(R.drawable.jiazai);
                        pic2.setImageResource(R.drawable.jiazai);
                        pic3.setImageResource(R.drawable.jiazai);
                    } else {
                        ImageLoader.getInstance().displayImage(mpm.getData().get(0).getPic(), pic1, IApplication.getSquare_options());
                        ImageLoader.getInstance().displayImage(mpm.getData().get(1).getPic(), pic3, IApplication.getSquare_options());
                    }
                    break;
                // Results 0 to 2 go to pic2, pic3 and pic4.
                case 13:
                    if (mpm.getData() == null) {
                        pic1.setImageResource(R.drawable.jiazai);
                        pic2.setImageResource(R.drawable.jiazai);
                        pic3.setImageResource(R.drawable.jiazai);
                        pic4.setImageResource(R.drawable.jiazai);
                    } else {
                        ImageLoader.getInstance().displayImage(mpm.getData().get(0).getPic(), pic2, IApplication.getSquare_options());
                        ImageLoader.getInstance().displayImage(mpm.getData().get(1).getPic(), pic3, IApplication.getSquare_options());
                        ImageLoader.getInstance().displayImage(mpm.getData().get(2).getPic(), pic4, IApplication.getSquare_options());
                    }
                    break;
                // Results 0 to 2 go to pic1, pic3 and pic4.
                case 14:
                    if (mpm.getData() == null) {
                        pic1.setImageResource(R.drawable.jiazai);
                        pic2.setImageResource(R.drawable.jiazai);
                        pic3.setImageResource(R.drawable.jiazai);
                        pic4.setImageResource(R.drawable.jiazai);
                    } else {
                        ImageLoader.getInstance().displayImage(mpm.getData().get(0).getPic(), pic1, IApplication.getSquare_options());
                        ImageLoader.getInstance().displayImage(mpm.getData().get(1).getPic(), pic3, IApplication.getSquare_options());
                        ImageLoader.getInstance().displayImage(mpm.getData().get(2).getPic(), pic4, IApplication.getSquare_options());
                    }
                    break;
                // Results 0 to 2 go to pic1, pic2 and pic4.
                case 15:
                    if (mpm.getData() == null) {
                        pic1.setImageResource(R.drawable.jiazai);
                        pic2.setImageResource(R.drawable.jiazai);
                        pic3.setImageResource(R.drawable.jiazai);
                        pic4.setImageResource(R.drawable.jiazai);
                    } else {
                        ImageLoader.getInstance().displayImage(mpm.getData().get(0).getPic(), pic1, IApplication.getSquare_options());
                        ImageLoader.getInstance().displayImage(mpm.getData().get(1).getPic(), pic2, IApplication.getSquare_options());
                        ImageLoader.getInstance().displayImage(mpm.getData().get(2).getPic(), pic4, IApplication.getSquare_options());
                    }
                    break;
                // Cases 16 to 18 read the data list without a null check.
                case 16:
                    ImageLoader.getInstance().displayImage(mpm.getData().get(0).getPic(), pic3, IApplication.getSquare_options());
                    break;
                // Results 0 and 1 go to pic3 and pic4.
                case 17:
                    ImageLoader.getInstance().displayImage(mpm.getData().get(0).getPic(), pic3, IApplication.getSquare_options());
                    ImageLoader.getInstance().displayImage(mpm.getData().get(1).getPic(), pic4, IApplication.getSquare_options());
                    break;
                // Results 0 and 1 go to pic2 and pic4.
                case 18:
                    ImageLoader.getInstance().displayImage(mpm.getData().get(0).getPic(), pic2, IApplication.getSquare_options());
                    ImageLoader.getInstance().displayImage(mpm.getData().get(1).getPic(), pic4, IApplication.getSquare_options());
                    break;
            }
        }
    };

    /**
     * Handles player errors by code, then either queues a reconnect or finishes the activity. It
     * returns true for every code.
     */
    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {
            // Only the -541478725 branch and codes without a branch leave this false, and those
            // finish the activity.
            boolean isNeedReconnect = false;
            Log.e("1111111", "Error happened, errorCode = " + errorCode);
            switch (errorCode) {
                // The branch for this code shows a toast and asks for a reconnect.
                case -875574520:
                    Toast.makeText(PlayLive.this, "播放资源不存在", Toast.LENGTH_SHORT).show();
                    isNeedReconnect = true;
                    break;
                case -541478725:
                    Toast.makeText(PlayLive.this, "空的播放列表", Toast.LENGTH_SHORT).show();
                    break;
                case -2003:
                    // fall back to software decoding
                    options.setInteger("mediacodec", 0);
                    isNeedReconnect = true;
                    break;
                // This code raises the stop overlay and also queues a reconnect, so the path is
                // reloaded 500 ms later while the activity is resumed.
                case -2002:
                    re_zhuboxiuxi.setVisibility(View.VISIBLE);
                    img_live_gift.setClickable(false);
                    img_live_share.setClickable(false);
                    img_live_back.setClickable(false);
                    live_heart1.setClickable(false);
                    tv_chat.setClickable(false);
                    livestop.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RongIMClient.getInstance().quitChatRoom(roomid, new RongIMClient.OperationCallback() {
                                @Override
                                public void onSuccess() {
                                    LiveKit.logout();
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                }
                            });
                            mVideoView.stopPlayback();
                            System.gc();
                            finish();
                        }
                    });
                    mVideoView.stopPlayback();
                    isNeedReconnect = true;
                    break;
                // These codes only show a toast and reconnect.
                case -2001:
                    Toast.makeText(PlayLive.this, "播放器准备超时", Toast.LENGTH_SHORT).show();
                    isNeedReconnect = true;
                    break;
                case -111:
                    Toast.makeText(PlayLive.this, "", Toast.LENGTH_SHORT).show();
                    isNeedReconnect = true;
                    break;
                // Overlay and reconnect, with the loading view left as it is.
                case -110:
                    re_zhuboxiuxi.setVisibility(View.VISIBLE);
                    tv_chat.setClickable(false);
                    img_live_gift.setClickable(false);
                    img_live_share.setClickable(false);
                    img_live_back.setClickable(false);
                    live_heart1.setClickable(false);
                    livestop.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RongIMClient.getInstance().quitChatRoom(roomid, new RongIMClient.OperationCallback() {
                                @Override
                                public void onSuccess() {
                                    LiveKit.logout();
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                }
                            });
                            mVideoView.stopPlayback();
                            System.gc();
                            finish();
                        }
                    });
                    mVideoView.stopPlayback();
                    Toast.makeText(PlayLive.this, "", Toast.LENGTH_SHORT).show();
                    isNeedReconnect = true;
                    break;
                case -11:
                    Toast.makeText(PlayLive.this, "与服务器断开连接", Toast.LENGTH_SHORT).show();
                    isNeedReconnect = true;
                    break;
                // Same overlay-and-reconnect handling as -110.
                case -5:
                    re_zhuboxiuxi.setVisibility(View.VISIBLE);
                    tv_chat.setClickable(false);
                    img_live_gift.setClickable(false);
                    img_live_share.setClickable(false);
                    img_live_back.setClickable(false);
                    live_heart1.setClickable(false);
                    livestop.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RongIMClient.getInstance().quitChatRoom(roomid, new RongIMClient.OperationCallback() {
                                @Override
                                public void onSuccess() {
                                    LiveKit.logout();
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                }
                            });
                            mVideoView.stopPlayback();
                            System.gc();
                            finish();
                        }
                    });
                    mVideoView.stopPlayback();
                    isNeedReconnect = true;
                    break;
                // The overlay here also hides the loading view before reconnecting.
                case -2:
                    re_zhuboxiuxi.setVisibility(View.VISIBLE);
                    tv_chat.setClickable(false);
                    img_live_gift.setClickable(false);
                    img_live_share.setClickable(false);
                    img_live_back.setClickable(false);
                    live_heart1.setClickable(false);
                    LoadingView.setVisibility(View.GONE);
                    livestop.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RongIMClient.getInstance().quitChatRoom(roomid, new RongIMClient.OperationCallback() {
                                @Override
                                public void onSuccess() {
                                    LiveKit.logout();
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                }
                            });
                            mVideoView.stopPlayback();
                            System.gc();
                            finish();
                        }
                    });
                    mVideoView.stopPlayback();
                    isNeedReconnect = true;
                    break;
                default:
                    break;
            }
            // Reconnecting goes through the debounced 500 ms message. Otherwise the screen closes.
            if (isNeedReconnect) {
                sendReconnectMessage();
            } else {
                finish();
            }
            return true;
        }
    };

    /**
     * Bound to the main looper, so reloads triggered from player callbacks run on the main thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_ID_RECONNECTING) {
                // While the activity is paused, or when Utils.isLiveStreamingAvailable() returns
                // false, a queued reconnect finishes the activity.
                if (!mIsActivityPaused && Utils.isLiveStreamingAvailable()) {
                    if (!Utils.isNetworkAvailable(PlayLive.this)) {
                        // With no network it queues another attempt 500 ms later, repeating until
                        // the network is back or the activity pauses.
                        sendReconnectMessage();
                    } else {
                        mVideoView.stopPlayback();
                        // Reloads the stream chosen by the last PlayerMsg, or the status-based
                        // path before any such message.
                        mVideoView.setVideoPath(path1 != null ? path1 : path);
                    }
                } else {
                    // Finishes the activity, the other result of the check above.
                    finish();
                }
            }
        }
    };


    /**
     * A stream that ends after more than 10000 ms of duration is treated as finished and gets the
     * overlay. A shorter one is reloaded.
     */
    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            plMediaPlayer.getDuration();
            plMediaPlayer.isPlaying();
            // Example: a duration of 12000 ms shows the overlay and releases the player, while
            // 5000 ms reloads path1 or path.
            if (plMediaPlayer.getDuration() > 10000) {
                re_zhuboxiuxi.setVisibility(View.VISIBLE);
                img_live_gift.setClickable(false);
                img_live_share.setClickable(false);
                img_live_back.setClickable(false);
                live_heart1.setClickable(false);
                tv_chat.setClickable(false);
                livestop.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RongIMClient.getInstance().quitChatRoom(roomid, new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                LiveKit.logout();
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                            }
                        });
                        mVideoView.stopPlayback();
                        System.gc();
                        finish();
                    }
                });
                mVideoView.stopPlayback();
                // The player handed to this callback is released after stopPlayback on the view.
                plMediaPlayer.release();
            } else {
                // Reloads path1 if a PlayerMsg set it, otherwise path.
                mVideoView.setVideoPath(path1 != null ? path1 : path);
            }
            System.gc();
        }
    };
    /**
     * Debounces reconnects. Any message already pending on mHandler is dropped before a new one is
     * queued, so three errors within 500 ms cause a single reload.
     */
    private void sendReconnectMessage() {
        // A null token removes every pending callback and message on mHandler.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING), 500);
    }

    /**
     * Joins the room, then announces this viewer with an information notification and refreshes
     * the member count and avatars. A failed join is ignored.
     */
    private void joinChatRoom(String roomId) {


        LiveKit.joinChatRoom(roomId, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                final InformationNotificationMessage content2 = InformationNotificationMessage.obtain("");
                // An empty memberId uses the bundle's userid and liveusername with no portrait.
                // Otherwise userIda, the name and the picture from onCreate are used.
                if (IApplication.memberId.equals("")) {
                    user = new UserInfo(userid, liveusername, null);
                    content2.setUserInfo(user);
                } else {
                    user = new UserInfo(userIda, getUsername, Uri.parse(getUserpic));
                    content2.setUserInfo(user);
                }
                // The member query runs after the announcement is sent, so the avatars are
                // refreshed after this viewer announces itself.
                LiveKit.sendMessage(content2);
                abcount();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Callback for handler1. Codes 0 and 1 both append the message content, and the list is
     * refreshed for any code.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                MessageContent content = (MessageContent) msg.obj;
                chatListAdapter.addMessage(content);
                break;

            case 1:
                MessageContent content1 = (MessageContent) msg.obj;
                chatListAdapter.addMessage(content1);
                break;

        }
        chatListAdapter.notifyDataSetChanged();
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    /**
     * Marks the activity paused so a pending reconnect finishes instead of reloading, and releases
     * the wake lock taken in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.v("回回回","onPause");
        mIsActivityPaused = true;
        // The check skips release when no wake lock exists yet.
        if (mWakeLock != null) {
            mWakeLock.release();
        }
    }

    /**
     * Reloads and starts the current stream when the activity comes back from being stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.v("回回回","onPause");
        // onResume runs right after onRestart and clears this flag again.
        mIsActivityPaused = true;
        mVideoView.setVideoPath(path1 != null ? path1 : path);
        mVideoView.start();
    }

    @Override
    protected void onDestroy() {
        mVideoView.stopPlayback();
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // A null listener is passed to abandonAudioFocus.
        audioManager.abandonAudioFocus(null);
        // Unlike the other exits, this goes through LiveKit and ignores both outcomes.
        LiveKit.quitChatRoom(new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        // Playback and chat are released before the superclass teardown runs.
        super.onDestroy();
    }

    /**
     * Both fields stay null until the first onResume. The null check in onPause relies on that.
     */
    private PowerManager mPowerManager = null;
    private PowerManager.WakeLock mWakeLock = null;
}
