/*
 * Runs a live broadcast with a chat room beside it. onCreate reads the GetLiveCheckResponse extra
 * and configures a Qiniu MediaStreamingManager, which begins pushing once onStateChanged sees
 * READY, and joins the Rong IM room "ChatRoom"+liveId. Incoming room messages reach the screen
 * through the global listener set in StreamStatus and through handler1, which is registered with
 * LiveKit; both append to chatListAdapter. Worker threads call ServiceJson for the chat filter,
 * the goods list and member avatars, leave the result in a field or in msg.obj, and post a numeric
 * code to handler, whose switch updates the views on the UI thread.
 */
package com.example.bigkewei.mediastreaming;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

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
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.CircleImageView;
import com.example.bigkewei.mode.ChatGuoLvMode;
import com.example.bigkewei.mode.LiveGoods;
import com.example.bigkewei.mode.MemberPicMode;
import com.example.bigkewei.network.GetLiveCheckResponse;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.view.LivepopWindow;
import com.example.bigkewei.view.RankActivity;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.mytextview.MyTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiniu.android.dns.DnsManager;
import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.http.DnspodFree;
import com.qiniu.android.dns.local.AndroidDnsServer;
import com.qiniu.android.dns.local.Resolver;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URISyntaxException;
import java.util.Random;

/**
 * 开始直播
 */
public class SWCameraStreamingActivity extends Activity implements Handler.Callback, View.OnClickListener,StreamingStateChangedListener {

    /**
     * Assigned inside onCreate's try block, so it can still be null if that block throws before
     * the constructor runs; onResume, onDestroy, Switcher and the READY thread all check for null
     * before using it.
     */
    private MediaStreamingManager mMediaStreamingManager;
    private MicrophoneStreamingSetting mMicrophoneStreamingSetting;
    private Random random = new Random();
    /**
     * Code that handler receives once getLiveGoods' worker thread has stored liveGoods.
     */
    private final int START_REFRESH=0;
    /**
     * Written as 01, which Java reads as an octal literal with the value 1. It therefore differs
     * from START_REFRESH (0) and stays below the avatar codes, which start at 5.
     */
    private final int GET_CHAT=01;
    /**
     * Starts at 1, the value Switcher stores after selecting the front camera, so the first switch
     * goes to the back camera and stores 0.
     */
    private int mCurrentCamFacingIndex = 1;
    private StreamingProfile streamingProfile;
    /**
     * One shared instance, so cameraBtn.removeCallbacks can cancel a switch that is still pending
     * before a new one is posted.
     */
    private Switcher mSwitcher = new Switcher();
    private RelativeLayout cameraBtn;
    private String publishUrl;
    private EditText edt_content;
    private Button btn_send;
    /**
     * Written by getChat's worker thread just before it sends GET_CHAT, and read only in that case
     * of handler.
     */
    private ChatGuoLvMode cgm;
    /**
     * Set from the room's total member count in getChatRoomInfo, and raised by one at once for
     * each InfoNtf message so the label changes before the refreshed count arrives.
     */
    private int fansCount=0;
    private MyTextView tv_chat;
    private RelativeLayout re_chat;
    private LinearLayout re_playlivebottom;
    private MyTextView fansCountTv;
    /**
     * Filled from msg.obj for every handler code of 5 or more; the avatar cases then read the
     * picture list from it.
     */
    private MemberPicMode mpm;
    private MyTextView goodsNum;
    /**
     * Stays null until getLiveGoods' thread returns. Both START_REFRESH and the gift button check
     * for null before using it.
     */
    private LiveGoods liveGoods;
    private LivepopWindow livepopWindow;
    /**
     * User ids of the members returned by the latest getChatRoomInfo, in list order. Only as many
     * fields as there are members are overwritten, so a smaller room leaves the higher ones
     * holding older ids.
     */
    private String id,id1,id2,id3;
    /**
     * Each holds the matching id with its first six characters removed, and is the value sent to
     * getmemberPic. For example, the id "abcdef123" gives "123".
     */
    private String picUrl1,picUrl2,picUrl3,picUrl4;
    /**
     * The four avatar slots, filled in the same order as the member list. A slot whose member is
     * anonymous shows the jiazai drawable instead of a fetched picture.
     */
    private CircleImageView headIcon, pic1, pic2, pic3, pic4;
    private MyTextView username, locationTv;
    private HeartLayout heartLayout;
    private ImageView heartIcon;
    /**
     * Built in onCreate as "ChatRoom" followed by the live id, and used for joining, querying and
     * quitting the room.
     */
    private String roomId;
    private ChatListView chatListView;
    private ChatListAdapter chatListAdapter;
    private UserInfo user;
    private GetLiveCheckResponse liveData;
    private GoogleApiClient client;
    /**
     * A new lock is created and acquired in every onResume and released in onPause. The lifecycle
     * always runs onPause before the next onResume, so each lock is released before the field is
     * replaced.
     */
    private PowerManager.WakeLock mWakeLock;
    /**
     * Uses this activity as its Callback, so messages that LiveKit posts to it run
     * handleMessage(Message) on the UI thread.
     */
    private Handler handler1 = new Handler(this);
    /**
     * Created during construction on the main thread without an explicit Looper, so its messages
     * run on the UI thread. Worker threads store their result in cgm or liveGoods before sending
     * the code, or pass the mpm result in msg.obj, so the field is set by the time the case runs.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Every code of 5 or more carries a MemberPicMode in obj, so it is stored first and
            // the cases below read mpm. GET_CHAT (1) and START_REFRESH (0) rely on cgm and
            // liveGoods instead.
            if (msg.what >= 5) {
                mpm = (MemberPicMode) msg.obj;
            }
            switch (msg.what)
            {
                case GET_CHAT:
                    // A code of 1 from the filter service replaces the whole message with "***".
                    // Any other code sends the typed text unchanged.
                    if (cgm.getCode()==1){//内容被过滤，以***代替
                        TextMessage message=TextMessage.obtain("***");
                        LiveKit.sendMessage(message);
                        edt_content.setText("");
                    }else {
                        // The text is read again when the message is handled, not when the filter
                        // was called, so anything typed in between is what gets sent.
                        TextMessage message=TextMessage.obtain(edt_content.getText().toString());
                        LiveKit.sendMessage(message);
                        edt_content.setText("");
                    }
                    break;
                // One fetched picture, placed in pic1. Sent when only the first member is a real
                // user: a room of one, two with the second anonymous, or three with the last two
                // anonymous. A null list shows the server's message as a toast instead.
                case 5:
                    if (mpm.getData()==null){
                        Toast.makeText(SWCameraStreamingActivity.this, mpm.getMessage(), Toast.LENGTH_SHORT).show();
                    }else if (mpm.getData()!=null){
                        ImageLoader.getInstance().displayImage(mpm.getData().get(0).getPic(), pic1, IApplication.getSquare_options());
                    }
                    break;
                // Two pictures: list index 0 goes to pic1 and index 1 to pic2. Sent for two real
                // members, or for three where only the third is anonymous.
                case 7:
                    if (mpm.getData()==null){
                        pic1.setImageResource(R.drawable.jiazai);
                        pic2.setImageResource(R.drawable.jiazai);
                    }else if (mpm.getData()!=null){
                        ImageLoader.getInstance().displayImage(mpm.getData().get(1).getPic(), pic2, IApplication.getSquare_options());
                        ImageLoader.getInstance().displayImage(mpm.getData().get(0).getPic(), pic1, IApplication.getSquare_options());
                    }
                    break;
                // Three pictures for pic1 to pic3, in list order. Sent when three members are all
                // real, or when four members have only the fourth anonymous.
                case 8:

                    if (mpm.getData()==null){
                        pic1.setImageResource(R.drawable.jiazai);
                        pic2.setImageResource(R.drawable.jiazai);
                        pic3.setImageResource(R.drawable.jiazai);
                    }else if (mpm.getData()!=null){
                        ImageLoader.getInstance().displayImage(mpm.getData().get(2).getPic(), pic3, IApplication.getSquare_options());
                        ImageLoader.getInstance().displayImage(mpm.getData().get(1).getPic(), pic2, IApplication.getSquare_options());
                        ImageLoader.getInstance().displayImage(mpm.getData().get(0).getPic(), pic1, IApplication.getSquare_options());
                    }
                    break;
                // Four pictures, list index i going to slot i+1. Sent only when all four returned
                // members are real users.
                case 9:

                    if (mpm.getData()==null){
                        pic1.setImageResource(R.drawable.jiazai);
                        pic2.setImageResource(R.drawable.jiazai);
                        pic3.setImageResource(R.drawable.jiazai);
                        pic4.setImageResource(R.drawable.jiazai);
                    }else if (mpm.getData()!=null){
                        ImageLoader.getInstance().displayImage(mpm.getData().get(3).getPic(), pic4, IApplication.getSquare_options());
                        ImageLoader.getInstance().displayImage(mpm.getData().get(2).getPic(), pic3, IApplication.getSquare_options());
                        ImageLoader.getInstance().displayImage(mpm.getData().get(1).getPic(), pic2, IApplication.getSquare_options());
                        ImageLoader.getInstance().displayImage(mpm.getData().get(0).getPic(), pic1, IApplication.getSquare_options());
                    }
                    break;
                // One picture, placed in pic2. Sent for two members with the first anonymous, or
                // three with the first and third anonymous.
                case 10:

                    if (mpm.getData()==null){
                        pic1.setImageResource(R.drawable.jiazai);
                        pic2.setImageResource(R.drawable.jiazai);
                    }else {
                        ImageLoader.getInstance().displayImage(mpm.getData().get(0).getPic(), pic2, IApplication.getSquare_options());
                    }
                    break;
                // Two pictures for pic2 and pic3. Sent when the first of three members is
                // anonymous, or when the first and fourth of four are.
                case 11:
                    if (mpm.getData()==null){
                        pic1.setImageResource(R.drawable.jiazai);
                        pic2.setImageResource(R.drawable.jiazai);
                        pic3.setImageResource(R.drawable.jiazai);
                    }else {
                        ImageLoader.getInstance().displayImage(mpm.getData().get(0).getPic(), pic2, IApplication.getSquare_options());
                        ImageLoader.getInstance().displayImage(mpm.getData().get(1).getPic(), pic3, IApplication.getSquare_options());
                    }
                    break;
                // Two pictures for pic1 and pic3, skipping pic2, whose member is anonymous. The
                // request joined picUrl1 and picUrl3 in that order.
                case 12:
                    if (mpm.getData()==null){
                        pic1.setImageResource(R.drawable.jiazai);
                        pic2.setImageResource(R.drawable.jiazai);
                        pic3.setImageResource(R.drawable.jiazai);
                    }else {
                        ImageLoader.getInstance().displayImage(mpm.getData().get(0).getPic(), pic1, IApplication.getSquare_options());
                        ImageLoader.getInstance().displayImage(mpm.getData().get(1).getPic(), pic3, IApplication.getSquare_options());
                    }
                    break;
                // Three pictures for pic2 to pic4. Sent when only the first of four members is
                // anonymous.
                case 13:
                    if (mpm.getData()==null){
                        pic1.setImageResource(R.drawable.jiazai);
                        pic2.setImageResource(R.drawable.jiazai);
                        pic3.setImageResource(R.drawable.jiazai);
                        pic4.setImageResource(R.drawable.jiazai);
                    }else {
                        ImageLoader.getInstance().displayImage(mpm.getData().get(0).getPic(), pic2, IApplication.getSquare_options());
                        ImageLoader.getInstance().displayImage(mpm.getData().get(1).getPic(), pic3, IApplication.getSquare_options());
                        ImageLoader.getInstance().displayImage(mpm.getData().get(2).getPic(), pic4, IApplication.getSquare_options());
                    }
                    break;
                // Three pictures for pic1, pic3 and pic4. Sent when only the second of four
                // members is anonymous.
                case 14:
                    if (mpm.getData()==null){
                        pic1.setImageResource(R.drawable.jiazai);
                        pic2.setImageResource(R.drawable.jiazai);
                        pic3.setImageResource(R.drawable.jiazai);
                        pic4.setImageResource(R.drawable.jiazai);
                    }else {
                        ImageLoader.getInstance().displayImage(mpm.getData().get(0).getPic(), pic1, IApplication.getSquare_options());
                        ImageLoader.getInstance().displayImage(mpm.getData().get(1).getPic(), pic3, IApplication.getSquare_options());
                        ImageLoader.getInstance().displayImage(mpm.getData().get(2).getPic(), pic4, IApplication.getSquare_options());
                    }
                    break;
                // Three pictures for pic1, pic2 and pic4. Sent when only the third of four members
                // is anonymous.
                case 15:
                    if (mpm.getData()==null){
                        pic1.setImageResource(R.drawable.jiazai);
                        pic2.setImageResource(R.drawable.jiazai);
                        pic3.setImageResource(R.drawable.jiazai);
                        pic4.setImageResource(R.drawable.jiazai);
                    }else {
                        ImageLoader.getInstance().displayImage(mpm.getData().get(0).getPic(), pic1, IApplication.getSquare_options());
                        ImageLoader.getInstance().displayImage(mpm.getData().get(1).getPic(), pic2, IApplication.getSquare_options());
                        ImageLoader.getInstance().displayImage(mpm.getData().get(2).getPic(), pic4, IApplication.getSquare_options());
                    }
                    break;
                // One picture, placed in pic3. Sent when the first two of three members are
                // anonymous. Unlike the cases above, this case has no branch for a null list.
                case 16:

                    ImageLoader.getInstance().displayImage(mpm.getData().get(0).getPic(), pic3, IApplication.getSquare_options());
                    break;
                // Two pictures for pic3 and pic4. Sent when the first two of four members are
                // anonymous.
                case 17:
                    ImageLoader.getInstance().displayImage(mpm.getData().get(0).getPic(), pic3, IApplication.getSquare_options());
                    ImageLoader.getInstance().displayImage(mpm.getData().get(1).getPic(), pic4, IApplication.getSquare_options());
                    break;
                // Two pictures for pic2 and pic4. Sent when the first and third of four members
                // are anonymous.
                case 18:

                    ImageLoader.getInstance().displayImage(mpm.getData().get(0).getPic(), pic2, IApplication.getSquare_options());
                    ImageLoader.getInstance().displayImage(mpm.getData().get(1).getPic(), pic4, IApplication.getSquare_options());
                    break;
                // Runs once per getLiveGoods call. The badge shows the number of goods, is hidden
                // when there are none, and a failed status shows the service message instead.
                case START_REFRESH:
                    if (liveGoods == null) {
                        break;
                    }
                    if (liveGoods.isStatus()){
                        if (liveGoods.getActigoodslist().size()>0){
                            goodsNum.setVisibility(View.VISIBLE);
                            goodsNum.setText(liveGoods.getActigoodslist().size() + "");
                        }else {
                            goodsNum.setVisibility(View.GONE);
                        }
                    }else {
                        Toast.makeText(SWCameraStreamingActivity.this,liveGoods.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                    break;

            }
        }

    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保持屏幕常亮
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_swcamera_streaming);
        //接收传入的直播数据
        liveData= (GetLiveCheckResponse) getIntent().getExtras().get("liveData");
        // For example, a live id of 42 gives the room "ChatRoom42". The same string is used to
        // join, query and quit the room.
        roomId="ChatRoom"+liveData.getLiveId();
        // Registered before the room is joined, so events that LiveKit forwards for this session
        // reach handleMessage(Message).
        LiveKit.addEventHandler(handler1);
        publishUrl=liveData.getLiveUrl();
        AspectFrameLayout afl = (AspectFrameLayout) findViewById(R.id.cameraPreview_afl);
        afl.setShowMode(AspectFrameLayout.SHOW_MODE.FULL);
        CameraPreviewFrameView cameraPreviewFrameView =
                (CameraPreviewFrameView) findViewById(R.id.cameraPreview_surfaceView);
        //定义根据码流设置的对象
        streamingProfile = new StreamingProfile();
        // If this block throws URISyntaxException, the manager may stay null and the state
        // listener is never set, so no READY state will start streaming. The view, chat and goods
        // setup after the catch still runs.
        try {
            //这个类用于改变推流的特性，包括码率，分辨率，帧率等
            streamingProfile.setVideoQuality(11).setAudioQuality(11)
                    .setEncodingSizeLevel(1)
                    .setEncoderRCMode(StreamingProfile.EncoderRCModes.BITRATE_PRIORITY)
                    .setDnsManager(getMyDnsManager()).setAdaptiveBitrateEnable(true)
                    .setFpsControllerEnable(true)
                    .setStreamStatusConfig(new StreamingProfile.StreamStatusConfig(3))
                    .setPublishUrl(publishUrl)
                    .setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.PORT)
                    .setSendingBufferProfile(new StreamingProfile.SendingBufferProfile(0.2f, 0.8f, 3.0f, 20 * 1000));
            //定义摄像头设置的对象
            CameraStreamingSetting setting = new CameraStreamingSetting();
            // Camera id 1 matches the starting value of mCurrentCamFacingIndex, which Switcher
            // treats as the front camera.
            setting.setCameraId(1).setContinuousFocusModeEnabled(true).setCameraPrvSizeLevel(
                    CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM).setCameraPrvSizeRatio(
                    CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);
            //根据以上码流及摄像头的设置，初始化MediaStreamingManager，它是集合音视频编码，音视频数据发送的管理类
            mMediaStreamingManager = new MediaStreamingManager(this, afl, cameraPreviewFrameView,
                    AVCodecType.HW_VIDEO_WITH_HW_AUDIO_CODEC);
            //定义麦克的设置
            mMicrophoneStreamingSetting = new MicrophoneStreamingSetting();
            //蓝牙设备默认关闭
            mMicrophoneStreamingSetting.setBluetoothSCOEnabled(false);
            //使MediaStreamingManager与其他设置生效
            mMediaStreamingManager.prepare(setting, mMicrophoneStreamingSetting, null, streamingProfile);
            //设置状态的监听
            mMediaStreamingManager.setStreamingStateListener(this);

            // A PlayerMessage with "1" is sent here during setup. The back button sends one with
            // "2" before leaving the room.
            PlayerMessage message = new PlayerMessage("1");
            LiveKit.sendMessage(message);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }


        // initView must run first: initData writes to the views it finds, and the goods request
        // ends in START_REFRESH, which writes to goodsNum.
        initView();
        initData();
        getLiveGoods();

        // Built at the end of onCreate, which always runs before onStart, so client exists when
        // onStart connects it.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * Runs the chat filter on a new thread, because the ServiceJson call is made outside the UI
     * thread. It then hands the result to handler as GET_CHAT, which does the actual send.
     */
    public void getChat()
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The EditText is read on the worker thread. cgm is assigned before the message is
                // sent, so the GET_CHAT case finds it set.
                cgm=new ServiceJson(SWCameraStreamingActivity.this).getStr(edt_content.getText().toString(), "YOUR_CHAT_FILTER_KEY");
                handler.sendEmptyMessage(GET_CHAT);

            }
        }).start();
    }

    /**
     * Fetches the goods list for this live id on a new thread. It stores the result in liveGoods
     * before posting START_REFRESH, which sets the badge.
     */
    private void getLiveGoods() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                liveGoods = new ServiceJson(SWCameraStreamingActivity.this).getLiveGoodsData(liveData.getLiveId(), "YOUR_LIVE_GOODS_KEY");
                handler.sendEmptyMessage(START_REFRESH);
            }
        }).start();
    }

    /**
     * Builds a new App Indexing view action on every call. onStart and onStop each build their
     * own, with the same name and URL.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("SWCameraStreaming Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        client.connect();
        // The client is connected before the indexing start call is made with it.
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        // The indexing session is ended before the client is disconnected.
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    /**
     * Finds every view, then joins the room and installs the message listener. These two calls
     * come after chatListAdapter exists because their callbacks write into it.
     */
    private void initView() {
        headIcon = (CircleImageView)findViewById(R.id.headIcon);
        username = (MyTextView)findViewById(R.id.username);
        locationTv = (MyTextView)findViewById(R.id.locationTv);
        fansCountTv = (MyTextView)findViewById(R.id.fansCount);
        pic1 = (CircleImageView)findViewById(R.id.pic1);
        pic2 = (CircleImageView)findViewById(R.id.pic2);
        pic3 = (CircleImageView)findViewById(R.id.pic3);
        pic4 = (CircleImageView)findViewById(R.id.pic4);
        chatListView=(ChatListView) findViewById(R.id.chat_listview);//消息列表
        chatListAdapter = new ChatListAdapter();
        chatListView.setAdapter(chatListAdapter);

        heartLayout=(HeartLayout)findViewById(R.id.heart_layout);
        heartIcon=(ImageView)findViewById(R.id.heartIcon);
        edt_content=(EditText)findViewById(R.id.edt_content);
        btn_send=(Button)findViewById(R.id.btn_send);
        tv_chat=(MyTextView)findViewById(R.id.tv_chat);
        re_chat=(RelativeLayout)findViewById(R.id.re_chat);
        re_playlivebottom=(LinearLayout)findViewById(R.id.re_playlivebottom);
        cameraBtn= (RelativeLayout) findViewById(R.id.cameraBtn);
        goodsNum= (MyTextView) findViewById(R.id.goodsNum);
        joinChatRoom(roomId);
        StreamStatus();
        btn_send.setOnClickListener(this);
        tv_chat.setOnClickListener(this);
        heartIcon.setOnClickListener(this);
        cameraBtn.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.rankBtn).setOnClickListener(this);
        findViewById(R.id.img_live_gift).setOnClickListener(this);
    }


    /**
     * Shows the host's picture and name from liveData. The location falls back to the fixed text
     * "月球上" when the app has no city.
     */
    private void initData() {

        ImageLoader.getInstance().displayImage(liveData.getPic(), headIcon, IApplication.getSquare_options());
        username.setText(liveData.getMemberName());
        if (!TextUtils.isEmpty(IApplication.getInstance().getCity())) {
            locationTv.setText(IApplication.getInstance().getCity());
        }else {
            locationTv.setText("月球上");
        }
    }

    /**
     * Installs one receive listener on RongIMClient and sorts each message by whether its object
     * name contains InfoNtf, GiftMsg or TxtMsg. Names that match none of these are dropped. Work
     * that touches views is moved onto the UI thread with runOnUiThread or heartLayout.post.
     */
    private void StreamStatus() {
        // The returned instance is not used. The listener below is set through a static call.
        RongIMClient.getInstance();
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(final io.rong.imlib.model.Message message,int i){
                String messageType = message.getObjectName();
                // The type is matched by substring, so any object name containing "InfoNtf" takes
                // this branch.
                if(messageType.contains("InfoNtf")){//有新用户加入

                    SWCameraStreamingActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            // getChatRoomInfo is asynchronous, so the count is raised locally
                            // first; the callback later replaces it with the server total.
                            getChatRoomInfo();
                            fansCount++;
                            fansCountTv.setText(fansCount+"人");
                            MessageContent mc=message.getContent();
                            final InformationNotificationMessage im = (InformationNotificationMessage)mc;

                            InfoMsgView inm=new InfoMsgView(SWCameraStreamingActivity.this);
                            inm.setContent(im);
                            // The raw message content is added to the adapter. The InfoMsgView
                            // built above is not attached to anything.
                            chatListAdapter.addMessage(mc);
                            chatListAdapter.notifyDataSetChanged();
                        }
                    });
                }else if (messageType.contains("GiftMsg")){//收到了点赠信息

                    MessageContent mc=message.getContent();
                    final GiftMessage im = (GiftMessage) mc;
                    // Type "1" only floats a heart and type "2" goes into the chat list. Any other
                    // type, or a message without a type, adds nothing.
                    if (im.getType().equals("1")) {
                        heartLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                // nextInt(255) returns 0 to 254, so each colour channel stays just
                                // below full intensity.
                                int color = Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255));
                                heartLayout.addHeart(color);

                            }
                        });
                    }else if (im.getType().equals("2")){
                        SWCameraStreamingActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                GiftMsgView giftMsgView=new GiftMsgView(SWCameraStreamingActivity.this);
                                giftMsgView.setContent(im);
                                chatListAdapter.addMessage(im);
                                chatListAdapter.notifyDataSetChanged();
                            }
                        });

                    }
                }else if (messageType.contains("TxtMsg")){//收到了文本信息

                    SWCameraStreamingActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            MessageContent mc=message.getContent();
                            final TextMessage tm = (TextMessage)mc;
                            TextMessage.obtain(tm.getContent());
                            TextMsgView tmv=new TextMsgView(SWCameraStreamingActivity.this);
                            tmv.setContent(tm);
                            chatListAdapter.addMessage(mc);
                            chatListAdapter.notifyDataSetChanged();
                        }
                    });

                }
                // Returns true for every message, including those of types this listener ignores.
                return true;
            }
        });
    }


    /**
     * After a successful join, the first members are loaded into the avatar slots. A failed join
     * is ignored, so the slots stay empty and no error is shown.
     */
    private void joinChatRoom(String roomId) {
        LiveKit.joinChatRoom(roomId, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                getChatRoomInfo();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every clickable view registered in initView ends up here, dispatched by its id.
        switch (view.getId()) {
            case R.id.back:
                // The "2" PlayerMessage is sent and the room is quit. LiveKit.logout runs only if
                // the quit succeeds, and finish() does not wait for that callback.
                PlayerMessage message = new PlayerMessage("2");
                LiveKit.sendMessage(message);
                RongIMClient.getInstance().quitChatRoom(roomId, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        LiveKit.logout();
                    }
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
                System.gc();
                finish();
                break;
            case R.id.cameraBtn://切换前后置摄像头
                // Debounces taps. Each tap cancels a pending switch and schedules a new one after
                // 100 ms, so two taps 50 ms apart cause a single switch, made 100 ms after the
                // second tap.
                cameraBtn.removeCallbacks(mSwitcher);
                cameraBtn.postDelayed(mSwitcher, 100);
                break ;
            case R.id.rankBtn:
                Intent intent=new Intent(SWCameraStreamingActivity.this, RankActivity.class);
                intent.putExtra("liveId",liveData.getLiveId());
                startActivity(intent);
                break;
            // The input bar and keyboard are hidden at once while getChat's filter request is
            // still running. The text field is cleared only when GET_CHAT is handled.
            case R.id.btn_send:
                getChat();
                re_chat.setVisibility(View.GONE);
                re_playlivebottom.setVisibility(View.VISIBLE);
                InputMethodManager mInputMethodManager = ((InputMethodManager) getSystemService (INPUT_METHOD_SERVICE));
                mInputMethodManager.hideSoftInputFromWindow(edt_content.getWindowToken(), 0);
                break;

            case R.id.img_live_gift:
                // The popup opens only when goods have loaded and the list is not empty. It
                // receives the goods list and the publish URL.
                if (liveGoods != null && liveGoods.getActigoodslist().size() > 0) {
                    livepopWindow = new LivepopWindow(this, liveGoods.getActigoodslist(), publishUrl);
                    livepopWindow.showAtLocation((View) findViewById(R.id.ly_playlive), Gravity.BOTTOM, 0, 0);
                } else {
                    Toast.makeText(SWCameraStreamingActivity.this, "主播没有设置商品", Toast.LENGTH_SHORT).show();
                }
                break;
            // Swaps the bottom bar for the chat input and gives it focus. The 2 passed to
            // showSoftInput is the value of InputMethodManager.SHOW_FORCED.
            case R.id.tv_chat:

                re_playlivebottom.setVisibility(View.GONE);
                re_chat.setVisibility(View.VISIBLE);
                edt_content.setFocusable(true);
                edt_content.requestFocus();
                InputMethodManager mInputMethodManager1 = ((InputMethodManager) getSystemService (INPUT_METHOD_SERVICE));
                mInputMethodManager1.showSoftInput(edt_content, 2);
                break;
            case R.id.heartIcon:
                // The heart is shown locally at once. The GiftMessage of type "1" sent next is the
                // kind that StreamStatus turns into a heart on receipt.
                heartLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        int color = Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255));
                        heartLayout.addHeart(color);

                    }
                });
                GiftMessage msg=new GiftMessage("1","");
                LiveKit.sendMessage(msg);
                break;
        }
    }

    /**
     * Asks for up to 4 members in descending member order, matching the four avatar slots. Rooms
     * whose list has 0 or more than 4 entries change only the count, not the slots.
     */
    private void getChatRoomInfo() {
        LiveKit.getChatRoomInfo(roomId, 4, ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_DESC, new RongIMClient.ResultCallback<ChatRoomInfo>() {
            @Override
            public void onSuccess(final ChatRoomInfo chatRoomInfo) {
                // Sets the count from the server total, which replaces any local increments made
                // by the InfoNtf branch.
                fansCount=chatRoomInfo.getTotalMemberCount();
                fansCountTv.setText(fansCount + "人");
                if (chatRoomInfo.getMemberInfo().size()==1){//只有一个人加入
                    id=chatRoomInfo.getMemberInfo().get(0).getUserId();
                    // Each user id must have at least six characters; a shorter one makes
                    // substring throw StringIndexOutOfBoundsException.
                    picUrl1=id.substring(6,id.length());

                    // The same test as isAnon: ids containing Android, IOS or WEB get the jiazai
                    // placeholder and no picture request.
                    if (id.contains("Android")||id.contains("IOS")||id.contains("WEB")){
                        // 如果包含，则说明是匿名ID
                        pic1.setImageResource(R.drawable.jiazai);
                        // 包含匿名ID
                    }else {
                        //正常用户ID
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // getmemberPic runs on the worker thread. obtainMessage carries
                                // its MemberPicMode in obj under code 5, which puts it in pic1.
                                handler.obtainMessage(5, new ServiceJson(SWCameraStreamingActivity.this).getmemberPic(picUrl1)).sendToTarget();
                            }
                        }).start();
                    }

                }else if (chatRoomInfo.getMemberInfo().size()==2){//有两个人加入
                    id=chatRoomInfo.getMemberInfo().get(0).getUserId();
                    id1=chatRoomInfo.getMemberInfo().get(1).getUserId();
                    picUrl1=id.substring(6,id.length());
                    picUrl2=id1.substring(6,id1.length());

                    // Every one of the four anonymous/real patterns for two members is covered.
                    // Only real members' ids go into the request, and the code chosen tells
                    // handler which slots the returned pictures fill.
                    if (isAnon(id)&&!isAnon(id1)){
                        // 如果包含，则说明是匿名ID
                        pic1.setImageResource(R.drawable.jiazai);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Only picUrl2 is requested. Code 10 places the single result in
                                // pic2, next to the placeholder in pic1.
                                handler.obtainMessage(10, new ServiceJson(SWCameraStreamingActivity.this).getmemberPic(picUrl2)).sendToTarget();
                            }
                        }).start();
                        // 包含匿名ID
                    }else if (!isAnon(id)&&isAnon(id1)){
                        // 如果包含，则说明是匿名ID
                        pic2.setImageResource(R.drawable.jiazai);// 包含匿名ID
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                handler.obtainMessage(5, new ServiceJson(SWCameraStreamingActivity.this).getmemberPic(picUrl1)).sendToTarget();
                            }
                        }).start();
                    }else if (isAnon(id)&&isAnon(id1)){
                        pic1.setImageResource(R.drawable.jiazai);
                        pic2.setImageResource(R.drawable.jiazai);
                    }else {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Ids are joined with commas. handler assumes list index i belongs
                                // to the i-th id in this string, so index 0 goes to pic1 and index
                                // 1 to pic2.
                                handler.obtainMessage(7, new ServiceJson(SWCameraStreamingActivity.this).getmemberPic(picUrl1+","+picUrl2)).sendToTarget();
                            }
                        }).start();
                    }
                }else if (chatRoomInfo.getMemberInfo().size()==3){//有三个人加入
                    id=chatRoomInfo.getMemberInfo().get(0).getUserId();
                    id1=chatRoomInfo.getMemberInfo().get(1).getUserId();
                    id2=chatRoomInfo.getMemberInfo().get(2).getUserId();
                    picUrl1=id.substring(6,id.length());
                    picUrl2=id1.substring(6,id1.length());
                    picUrl3=id2.substring(6,id2.length());


                    // All eight patterns for three members are covered. Each branch puts
                    // placeholders in the anonymous slots and picks a code whose case fills
                    // exactly the remaining ones.
                    if (isAnon(id)&&!isAnon(id1)&&!isAnon(id2)){
                        // 如果包含，则说明是匿名ID
                        pic1.setImageResource(R.drawable.jiazai);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                handler.obtainMessage(11, new ServiceJson(SWCameraStreamingActivity.this).getmemberPic(picUrl2+","+picUrl3)).sendToTarget();
                            }
                        }).start();
                    }else if (!isAnon(id)&&isAnon(id1)&&!isAnon(id2)){
                        // 如果包含，则说明是匿名ID
                        pic2.setImageResource(R.drawable.jiazai);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Code 12 sends list index 0 to pic1 and index 1 to pic3, matching
                                // the order of picUrl1 and picUrl3 in the request.
                                handler.obtainMessage(12, new ServiceJson(SWCameraStreamingActivity.this).getmemberPic(picUrl1+","+picUrl3)).sendToTarget();
                            }
                        }).start();
                    }  else if (!isAnon(id)&&!isAnon(id1)&&isAnon(id2)){//第3个ID是匿名ID
                        pic3.setImageResource(R.drawable.jiazai);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                handler.obtainMessage(7, new ServiceJson(SWCameraStreamingActivity.this).getmemberPic(picUrl1+","+picUrl2)).sendToTarget();
                            }
                        }).start();
                    } else if (isAnon(id)&&isAnon(id1)&&!isAnon(id2)){
                        pic1.setImageResource(R.drawable.jiazai);
                        pic2.setImageResource(R.drawable.jiazai);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // A single request for the third member, placed in pic3 by code
                                // 16.
                                handler.obtainMessage(16, new ServiceJson(SWCameraStreamingActivity.this).getmemberPic(picUrl3)).sendToTarget();
                            }
                        }).start();
                    } else if (isAnon(id)&&!isAnon(id1)&&isAnon(id2)){
                        pic1.setImageResource(R.drawable.jiazai);
                        pic3.setImageResource(R.drawable.jiazai);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                handler.obtainMessage(10, new ServiceJson(SWCameraStreamingActivity.this).getmemberPic(picUrl2)).sendToTarget();
                            }
                        }).start();
                    }else if (!isAnon(id)&&isAnon(id1)&&isAnon(id2)){
                        pic2.setImageResource(R.drawable.jiazai);
                        pic3.setImageResource(R.drawable.jiazai);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                handler.obtainMessage(5, new ServiceJson(SWCameraStreamingActivity.this).getmemberPic(picUrl1)).sendToTarget();
                            }
                        }).start();
                    }else if (isAnon(id)&&isAnon(id1)&&isAnon(id2)){
                        pic1.setImageResource(R.drawable.jiazai);
                        pic2.setImageResource(R.drawable.jiazai);
                        pic3.setImageResource(R.drawable.jiazai);
                    }else {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                handler.obtainMessage(8, new ServiceJson(SWCameraStreamingActivity.this).getmemberPic(picUrl1+","+picUrl2+","+picUrl3)).sendToTarget();
                            }
                        }).start();
                    }

                }else if (chatRoomInfo.getMemberInfo().size()==4){//有4个人人加入

                    id=chatRoomInfo.getMemberInfo().get(0).getUserId();
                    id1=chatRoomInfo.getMemberInfo().get(1).getUserId();
                    id2=chatRoomInfo.getMemberInfo().get(2).getUserId();
                    id3=chatRoomInfo.getMemberInfo().get(3).getUserId();
                    picUrl1=id.substring(6,id.length());
                    picUrl2=id1.substring(6,id1.length());
                    picUrl3=id2.substring(6,id2.length());
                    picUrl4=id3.substring(6,id3.length());


                    // The branches for four members handle each single anonymous slot, plus the
                    // pairs first+second, first+fourth and first+third.
                    if (isAnon(id)&&!isAnon(id1)&&!isAnon(id2)&&!isAnon(id3)){
                        // 如果包含，则说明是匿名ID
                        pic1.setImageResource(R.drawable.jiazai);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Code 13 fills pic2 to pic4 from the three requested ids, in
                                // order.
                                handler.obtainMessage(13, new ServiceJson(SWCameraStreamingActivity.this).getmemberPic(picUrl2+","+picUrl3+","+picUrl4)).sendToTarget();
                            }
                        }).start();
                    }else if (!isAnon(id)&&isAnon(id1)&&!isAnon(id2)&&!isAnon(id3)){
                        // 如果包含，则说明是匿名ID
                        pic2.setImageResource(R.drawable.jiazai);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                handler.obtainMessage(14, new ServiceJson(SWCameraStreamingActivity.this).getmemberPic(picUrl1+","+picUrl3+","+picUrl4)).sendToTarget();
                            }
                        }).start();
                    }  else if (!isAnon(id)&&!isAnon(id1)&&isAnon(id2)&&!isAnon(id3)){//第3个ID是匿名ID
                        pic3.setImageResource(R.drawable.jiazai);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                handler.obtainMessage(15, new ServiceJson(SWCameraStreamingActivity.this).getmemberPic(picUrl1+","+picUrl2+","+picUrl4)).sendToTarget();
                            }
                        }).start();
                    }else if (!isAnon(id)&&!isAnon(id1)&&!isAnon(id2)&&isAnon(id3)){
                        pic4.setImageResource(R.drawable.jiazai);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                handler.obtainMessage(8, new ServiceJson(SWCameraStreamingActivity.this).getmemberPic(picUrl1+","+picUrl2+","+picUrl3)).sendToTarget();
                            }
                        }).start();
                    }else if (isAnon(id)&&isAnon(id1)&&!isAnon(id2)&&!isAnon(id3)){
                        pic1.setImageResource(R.drawable.jiazai);
                        pic2.setImageResource(R.drawable.jiazai);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                handler.obtainMessage(17, new ServiceJson(SWCameraStreamingActivity.this).getmemberPic(picUrl3+","+picUrl4)).sendToTarget();
                            }
                        }).start();
                    }else if (isAnon(id)&&!isAnon(id1)&&!isAnon(id2)&&isAnon(id3)){
                        pic1.setImageResource(R.drawable.jiazai);
                        pic4.setImageResource(R.drawable.jiazai);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // With the first and fourth members anonymous, code 11 fills pic2
                                // and pic3 from picUrl2 and picUrl3.
                                handler.obtainMessage(11, new ServiceJson(SWCameraStreamingActivity.this).getmemberPic(picUrl2+","+picUrl3)).sendToTarget();
                            }
                        }).start();
                    }else if (isAnon(id)&&!isAnon(id1)&&isAnon(id2)&&!isAnon(id3)){
                        pic1.setImageResource(R.drawable.jiazai);
                        pic3.setImageResource(R.drawable.jiazai);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Code 18 sends index 0 (picUrl2) to pic2 and index 1 (picUrl4) to
                                // pic4.
                                handler.obtainMessage(18, new ServiceJson(SWCameraStreamingActivity.this).getmemberPic(picUrl2+","+picUrl4)).sendToTarget();
                            }
                        }).start();
                    }else if (isAnon(id)||isAnon(id1)||isAnon(id2)||isAnon(id3)){

                        // Reached by every remaining mix that has an anonymous id: the pairs
                        // second+third, second+fourth and third+fourth, and any three or four
                        // anonymous. All four slots then show the placeholder, including slots of
                        // real members. For example, ids 2 and 3 anonymous with ids 1 and 4 real
                        // fetches nothing.
                        pic1.setImageResource(R.drawable.jiazai);
                        pic2.setImageResource(R.drawable.jiazai);
                        pic3.setImageResource(R.drawable.jiazai);
                        pic4.setImageResource(R.drawable.jiazai);
                    }else {
                        // None of the four is anonymous, so one request for all four ids goes out
                        // under code 9.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                handler.obtainMessage(9, new ServiceJson(SWCameraStreamingActivity.this).getmemberPic(picUrl1+","+picUrl2+","+picUrl3+","+picUrl4)).sendToTarget();
                            }
                        }).start();
                    }
                }
            }

            // A failed query is ignored, so the count and avatars keep their previous values.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * Treats an id as anonymous when it contains "Android", "IOS" or "WEB" anywhere, with case
     * taken into account.
     */
    private boolean isAnon(String userId) {
        return userId.contains("Android")||userId.contains("IOS")||userId.contains("WEB");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the manager's camera and encoding, guarded because construction in onCreate can
        // fail.
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.resume();
        }
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE) ;
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness. ON_AFTER_RELEASE keeps
        // it on for a short time after onPause releases the lock.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "SWCameraStreamingActivity") ;
        mWakeLock.acquire();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isHeld guards against releasing a lock that is already released, which would throw.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Streaming is paused only here, and onPause only releases the wake lock. Capture therefore
        // continues while the activity is in the background, until it is destroyed.
        if (mMediaStreamingManager != null) {
            // Guarded by the same null check as onResume, since the manager may never have been
            // built.
            mMediaStreamingManager.pause();
            mMediaStreamingManager.destroy();
        }
        System.gc();
    }

    /**
     * Only READY is acted on; every other state, and the extra object passed with it, is ignored.
     */
    @Override
    public void onStateChanged(StreamingState streamingState, Object o) {
        switch (streamingState) {
            case READY:
                // startStreaming is called on a new thread rather than in the callback. The null
                // check there is the same guard used by the lifecycle methods.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if(mMediaStreamingManager!=null) {
                            mMediaStreamingManager.startStreaming();

                        }
                    }
                }).start();
                break;
            default:
                break;
        }
    }

    //依次使用DnspodFree、系统DNS和119.29.29.29解析推流域名
    private static DnsManager getMyDnsManager() {
        IResolver r0 = new DnspodFree();
        IResolver r1 = AndroidDnsServer.defaultResolver();
        IResolver r2 = null;
        // If this throws IOException, r2 stays null and is still placed in the array as the third
        // resolver.
        try {
            r2 = new Resolver(InetAddress.getByName("119.29.29.29"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new DnsManager(NetworkInfo.normal, new IResolver[] {r0, r1, r2});
    }


    /**
     * Codes 0 and 1 from LiveKit both append obj as MessageContent. Any other code changes
     * nothing, but the list is refreshed after every message. Returning false lets Handler go on
     * to its own handleMessage.
     */
    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0: {
                MessageContent content = (MessageContent) message.obj;
                chatListAdapter.addMessage(content);
                break;
            }
            case 1: {
                MessageContent content = (MessageContent) message.obj;
                chatListAdapter.addMessage(content);
                break;
            }
        }
        chatListAdapter.notifyDataSetChanged();
        return false;
    }

    /**
     * Posted by the camera button with a 100 ms delay. Each run swaps between front and back,
     * tracked through mCurrentCamFacingIndex.
     */
    private class Switcher implements Runnable {
        @Override
        public void run() {
            CameraStreamingSetting.CAMERA_FACING_ID facingId;
            // The index is compared with enum ordinals. At the start value 1 it selects the back
            // camera and stores 0; the next run selects the front camera and stores 1.
            if (mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal()) {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
                mCurrentCamFacingIndex = 0;
            } else if (mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK.ordinal()) {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
                mCurrentCamFacingIndex = 1;
            } else {
                // Any other index selects the third camera and leaves the index unchanged.
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
            }
            if (mMediaStreamingManager != null) {
                // The switch is skipped when the manager was never created.
                mMediaStreamingManager.switchCamera(facingId);
            }
        }
    }
}
