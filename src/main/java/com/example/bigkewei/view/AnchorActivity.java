/*
 * Shows the signed-in anchor's own live room (cover, title, time, name, avatar and a status badge)
 * and leads them from a start button to a streaming screen. Every onResume sends a live-check
 * request; its success reply is stored in liveData, drawn by initData, and then used by fakeLogin
 * to connect to the Rong IM service. The camera and phone buttons record the chosen play type and
 * open a three-item dialog: sharing loads share content on a worker thread and shows the share
 * sheet through the handler, while starting asks for the stream status. handleSuccessResponse
 * chains the replies: a fitting stream status sends changePlayType, and its success opens
 * SWCameraStreamingActivity or CameraLiveActivity. The button handlers do nothing until liveData
 * has arrived.
 */
package com.example.bigkewei.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.utils.EncryptUtils;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.IMRongView.FakeServers.FakeServer;
import com.example.bigkewei.IMRongView.FakeServers.HttpUtil;
import com.example.bigkewei.IMRongView.IMtool.LiveKit;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.CircleImageView;
import com.example.bigkewei.custom.LivingShareDialog;
import com.example.bigkewei.mediastreaming.CameraLiveActivity;
import com.example.bigkewei.mediastreaming.SWCameraStreamingActivity;
import com.example.bigkewei.mode.LiveShareContent;
import com.example.bigkewei.network.ChangePlayTypeRequest;
import com.example.bigkewei.network.ChangePlayTypeResponse;
import com.example.bigkewei.network.GetLiveCheckRequest;
import com.example.bigkewei.network.GetLiveCheckResponse;
import com.example.bigkewei.network.GetStreamStatusRequest;
import com.example.bigkewei.network.GetStreamStatusResponse;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;
import com.mytextview.MyTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class AnchorActivity extends BaseActivity implements View.OnClickListener{
	
	private CircleImageView headIcon;//认证主播的头像
	private TextView anchorName,liveTimeTv,title;//  认证主播的名字，直播时间，直播标题
	private ImageView faceIcon;//直播的封面
	private Button cameraBtn,phoneBtn;//用摄像机开始直播，用手机开始直播
	/**
	 * Status codes compared with liveData.getLiveStatus(): ADVANCE and PLAY_BACK both show the
	 * advance badge, PLAYING shows the playing badge, and any other value leaves both badges as
	 * they were.
	 */
	private static final int PLAY_BACK = 0;
	private static final int ADVANCE = 1;
	private static final int PLAYING = 7;
	private RelativeLayout infoLayout;
	/**
	 * Badges switched by initData; only advance and playing have their visibility changed there.
	 */
	private MyTextView advance,playing,playBack;
	private GetLiveCheckResponse liveData;//主播直播的一些信息
	private GetStreamStatusResponse streamStatusData;//设备直播状态
	/**
	 * Static, so the value is shared by every instance of this activity and outlives each one; it
	 * is set on a button click and read later by the stream-status handler, changePlayType and the
	 * launch thread.
	 */
	private static String PLAY_TYPE = "";//直播的方式，“0”手机直播，“1”摄像机直播
	private LivingShareDialog liveShareDialog;//微信分享首页的dialog 
	private LiveShareContent liveShare;//分享时的内容
	/**
	 * Order matters: the dialog listener maps index 0 to sharing, 1 to starting and anything else
	 * to dismissing.
	 */
	private String[] shareStr={"分享直播间","开始直播","取消"};
	private AlertDialog.Builder dialog;
	private String liveUrl;//直播间分享的链接
	/**
	 * Holds the screen width in pixels (see onCreate), which is handed to LivingShareDialog.
	 */
	private int dialogheight;//dialog的大小
	/**
	 * Set when the share sheet is shown; the next onResume then sends one stream-status request
	 * and clears it, so coming back from sharing continues into the start flow.
	 */
	private boolean isShare;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_anchor);
		DisplayMetrics dm = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		dialogheight = dm.widthPixels; 
		initView();
	}

	private void initView(){
		headIcon = (CircleImageView) findViewById(R.id.headIcon);
		anchorName = (TextView) findViewById(R.id.anchorName);
		faceIcon = (ImageView) findViewById(R.id.faceIcon);
		liveTimeTv = (TextView) findViewById(R.id.liveTimeTv);
		title = (TextView) findViewById(R.id.title);
		infoLayout = (RelativeLayout) findViewById(R.id.infoLayout);
		advance = (MyTextView) findViewById(R.id.advance);
		playing = (MyTextView) findViewById(R.id.playing);
		playBack = (MyTextView) findViewById(R.id.playBack);
		cameraBtn =(Button) findViewById(R.id.cameraBtn);
		phoneBtn = (Button) findViewById(R.id.phoneBtn);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.authLayout).setOnClickListener(this);
		findViewById(R.id.liveSetLayout).setOnClickListener(this);
		cameraBtn.setOnClickListener(this);
		phoneBtn.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		// Runs on each resume, so coming back from SetLiveInfoActivity reloads the data; each
		// successful reply runs initData and therefore fakeLogin again.
		liveCheck();
		if (isShare) {
			getStreamStatus();
			isShare = false;
		}
		super.onResume();
	}
	
	private void initData(){
		if(liveData!=null){
			// The live ID is encoded with EncryptUtils.Encode before being appended; the resulting
			// link is later passed to the share dialog.
			liveUrl = "http://live.example/api/liveShare.do?liveId="
					+ EncryptUtils.Encode(String.valueOf(liveData.getLiveId()), "");
			liveTimeTv.setText(liveData.getLiveTime());
			title.setText(liveData.getLiveTitle());
			ImageLoader.getInstance().displayImage(liveData.getLivepic(), faceIcon, IApplication.getSquare_options());
			ImageLoader.getInstance().displayImage(liveData.getPic(), headIcon, IApplication.getSquare_options());
			anchorName.setText(liveData.getMemberName());
			// The info panel appears only when a cover image exists; onClick applies the same
			// cover check before a stream can start.
			if(!TextUtils.isEmpty(liveData.getLivepic())){
				infoLayout.setVisibility(View.VISIBLE);
			}else{
				infoLayout.setVisibility(View.GONE);
			}
			if(liveData.getLiveStatus()==ADVANCE || liveData.getLiveStatus()==PLAY_BACK){
				advance.setVisibility(View.VISIBLE);
				playing.setVisibility(View.GONE);
			}else if (liveData.getLiveStatus()==PLAYING) {
				advance.setVisibility(View.GONE);
				playing.setVisibility(View.VISIBLE);
			}
		}
		// Only reached after a successful live check, so liveData is set when fakeLogin reads its
		// name and picture.
		fakeLogin();
	}
	
	/**
	 * 
	 * 主播直播检查（api/getLiveCheck.do）
	 *
	 */
	private void liveCheck(){
		GetLiveCheckRequest request = new GetLiveCheckRequest();
		// Each request field is passed through Encode.encode and then IF_Net.UnicodeTostr, the
		// same wrapping used by the other requests here.
		request.setAppId(IF_Net.UnicodeTostr(com.netway.softsecert.Encode.encode("")));
		request.setMemberId(IF_Net.UnicodeTostr(com.netway.softsecert.Encode.encode(IApplication.memberId)));
		// All three requests pass 1 here; their replies are told apart only by the action string
		// in handleSuccessResponse.
		makeJSONRequest(request, 1);
	}
	
	/**
	 * 
	 * 获取直播流状态
	 *
	 */
	private void getStreamStatus(){
		GetStreamStatusRequest request = new GetStreamStatusRequest();
		// liveData is non-null here because both callers are reached only after a button click
		// that required it.
		request.setLiveId(IF_Net.UnicodeTostr(com.netway.softsecert.Encode.encode(liveData.getLiveId())));
		makeJSONRequest(request, 1);
	}
	
	/**
	 * 
	 * 更改直播方式
	 *
	 */
	private void changePlayType(String playTpe){
		ChangePlayTypeRequest request = new ChangePlayTypeRequest();
		request.setLiveId(IF_Net.UnicodeTostr(com.netway.softsecert.Encode.encode(liveData.getLiveId())));
		request.setPlayType(IF_Net.UnicodeTostr(com.netway.softsecert.Encode.encode(playTpe)));
		makeJSONRequest(request, 1);
	}
	
	/**
	 * 
	 * 直播列表项的分享内容信息
	 *
	 */
	public void shareLive(){
		 new Thread(new Runnable() {
			
			@Override
			public void run() {
				// The network fetch runs off the main thread; message 3 hands the result back so
				// the dialog is built on the main thread.
				liveShare = new ServiceJson(AnchorActivity.this).getContent("");
				handler.sendEmptyMessage(3);
			}
		}).start();
	}
	@Override
	public void handleSuccessResponse(final String action,
			BaseResponseEntity responseEntity) {
		// The three action checks are separate ifs, each casting the entity to its own response
		// type.
		if (action.equals("api/getLiveCheck.do")) {
			GetLiveCheckResponse response = (GetLiveCheckResponse)responseEntity;
			if (response.isStatus()) {
				liveData = response;
				initData();
			}else{
				Toast.makeText(this, response.getMessage(), 0).show();
			}
		}
		if (action.equals("api/getStreamStatus.do")) {
			GetStreamStatusResponse response = (GetStreamStatusResponse)responseEntity;
			if (response.isStatus()) {
				streamStatusData = response;
				// Every device entry is checked, and only one whose type equals PLAY_TYPE decides:
				// phone ("0") may start only while its stream is "disconnected", camera ("1") only
				// while its stream is "connected". Example: PLAY_TYPE "1" with entries [{0,
				// connected}, {1, connected}] skips the first and sends changePlayType("1") for
				// the second. Each further matching entry sends its own request or toast.
				for (int i = 0; i < streamStatusData.getData().size(); i++) {
					if(streamStatusData.getData().get(i).getPlayType().equals("0") && PLAY_TYPE.equals("0")){
						if (streamStatusData.getData().get(i).getStreamStatus().equals("disconnected")) {
							changePlayType(PLAY_TYPE);
						}else{
							Toast.makeText(this, "已有设备手机直播中，请先关闭正在直播的直播间", 0).show();
						}
					}else if(streamStatusData.getData().get(i).getPlayType().equals("1") && PLAY_TYPE.equals("1")){
						if (streamStatusData.getData().get(i).getStreamStatus().equals("connected")) {
							changePlayType(PLAY_TYPE);
						}else{
							Toast.makeText(this, "你可能未安装摄像头，或者摄像头未打开。", 0).show();
						}
					}
				}
			}else{
				Toast.makeText(this, response.getMessage(), 0).show();
			}
		}
		if (action.equals("api/changePlayType.do")) {
			ChangePlayTypeResponse response = (ChangePlayTypeResponse)responseEntity;
			if (response.isStatus()) {
				// The screen switch is started from a new thread; any exception is only printed.
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
							if (PLAY_TYPE.equals("0")) {//手机直播
									Intent intent = new Intent(AnchorActivity.this, SWCameraStreamingActivity.class);
									// Phone mode passes the whole live-check response as one
									// extra.
									intent.putExtra("liveData", liveData);
									startActivity(intent);
							} else {//摄像机直播
								Intent intent = new Intent(AnchorActivity.this, CameraLiveActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("path",liveData.getLiveUrl());
								bundle.putString("path1",liveData.getLiveUrl1());
								// Camera mode passes single fields inside a bundle under "bundle";
								// the receiver has to read them by these exact keys, spellings
								// included.
								bundle.putInt("mediaCodec", 0);
								bundle.putInt("liveStreaming", 0);                           
								bundle.putString("username", liveData.getMemberName());//主播的名字
								bundle.putString("adddress", IApplication.getInstance().getCity());
								bundle.putString("livetitle", liveData.getLiveTitle());
								bundle.putString("userpic", liveData.getPic());
								bundle.putString("liveid", liveData.getLiveId());
								bundle.putString("name", liveData.getMemberName());
								bundle.putString("pic", liveData.getPic());
								bundle.putString("userIda", IApplication.memberId);
								intent.putExtra("bundle", bundle);
								startActivity(intent);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}
				}).start();
			}else{
				Toast.makeText(this, response.getMessage(), 0).show();
			}
		}
	}
	
	/**
	 * Kept as a field so the connect callback can register the same object as the current user.
	 */
	private UserInfo user;
	/**
	 * 
	 * 用随机前缀加会员id作为用户id，获取token并连接融云
	 *
	 */
	private void fakeLogin() {
		// Math.random() is in [0, 1), so m is in [1, 10) and i is in [100000, 999999]; for example
		// 0.5 gives m 5.5, i 550000 and userId "550000" followed by the member ID.
		double m = 1 + (Math.random() * ((9 - 1) + 1));
		int i = (int) (m * 100000);
		String userId = i + IApplication.memberId;
		user = new UserInfo(userId, IF_Net.strToUnicode(liveData.getMemberName()),
				Uri.parse(liveData.getPic()));
		FakeServer.getToken(user, new HttpUtil.OnResponse() {
			@Override
			public void onResponse(int statusCode, String response) {
				// A non-200 reply closes the progress dialog and shows the response body as a
				// toast.
				if (statusCode != HttpURLConnection.HTTP_OK) {
					IF_Net.closeProgressDialog();
					Toast.makeText(AnchorActivity.this, response,
							Toast.LENGTH_SHORT).show();
				} else {
					String token;
					try {
						JSONObject jsonObject = new JSONObject(response);
						// A reply without a "token" field throws JSONException, and the method
						// returns without connecting.
						token = jsonObject.getString("token");
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(AnchorActivity.this, "", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					LiveKit.connect(token,
							new RongIMClient.ConnectCallback() {
								@Override
								public void onTokenIncorrect() {
									Toast.makeText(AnchorActivity.this, "",
											Toast.LENGTH_SHORT).show();
								}

								@Override
								public void onSuccess(String userId) {
									LiveKit.setCurrentUser(user);
								}

								@Override
								public void onError(
										RongIMClient.ErrorCode errorCode) {
									Toast.makeText(AnchorActivity.this, ""
											+ errorCode, Toast.LENGTH_SHORT).show();
								}
							});
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.onBackPressed();
			break;
		case R.id.authLayout://申请认证
			if(liveData!=null){
			  Intent intent = new Intent(this, AnchorAuthActivity.class);
			  intent.putExtra("icon", liveData.getPic());
			  intent.putExtra("name", liveData.getMemberName());
			  startActivity(intent);
			}
			break;
		case R.id.liveSetLayout://直播设置
			 if (liveData == null) {
				 break;
			 }
			 // Reads "year" from the private preferences file "year", defaulting to 0 when it was
			 // never stored.
			 int year = this.getSharedPreferences("year", Context.MODE_PRIVATE).getInt("year", 0);
			 Intent intent = new Intent(this, SetLiveInfoActivity.class);
			 intent.putExtra("liveId", liveData.getLiveId());
			 intent.putExtra("year", year);
			 intent.putExtra("liveTitle", liveData.getLiveTitle());
			 intent.putExtra("liveTime", liveData.getLiveTime());
			 intent.putExtra("livepic", liveData.getLivepic());
			 intent.putExtra("liveTypeId", liveData.getLiveTypeId());
			 intent.putExtra("liveSubTitle", liveData.getLiveSubTitle());
			 intent.putExtra("liveMemo", liveData.getLiveMemo());
			 intent.putExtra("liveAddress", liveData.getLiveAddress());
			 startActivity(intent);
			break;
		case R.id.cameraBtn:
			if (liveData == null) {
				break;
			}
			// Streaming needs a cover image; PLAY_TYPE is set after show() but before any item can
			// be tapped, because dialog clicks arrive later on the main thread.
			if (!TextUtils.isEmpty(liveData.getLivepic())) {
				shareLiveDialog();
				PLAY_TYPE = "1";//摄像机直播
			}else{
				Toast.makeText(this, "", 0).show();
			}
			break;
		case R.id.phoneBtn:
			if (liveData == null) {
				break;
			}
			if (!TextUtils.isEmpty(liveData.getLivepic())) {
				shareLiveDialog();
				PLAY_TYPE = "0";//手机直播
			}else{
				Toast.makeText(this, "", 0).show();
			}
			break;
		default:
			break;
		}
	}
	
	private void shareLiveDialog() {
		// A new builder is made on every click, so each press shows a fresh dialog.
		dialog = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
		dialog.setItems(shareStr, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {// 微信  分享直播间
					shareLive();
				}else if(which == 1){//获取设置流状态,确保手机和摄像机只能有一个开始直播
					getStreamStatus();
				}else {
					dialog.dismiss();
				}
				
			}
		}).show();
		dialog.setCancelable(true);
	}
	
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 3:
				// Success is recognised only by this exact message text; any other message is
				// shown as a toast instead.
				if(liveShare.getMessage().equals("直播信息获取成功!")){
					liveShareDialog = new LivingShareDialog(AnchorActivity.this, R.style.dialog,dialogheight,liveShare,liveUrl);
					// The width stored in dialogheight sizes the sheet, which sits at the bottom
					// of the screen.
					liveShareDialog.getWindow().setGravity(Gravity.BOTTOM); //dialog显示在底部
					liveShareDialog.show();
					liveShareDialog.setCancelable(true);
					liveShareDialog.setCanceledOnTouchOutside(true);
					isShare = true;
				}else {
					Toast.makeText(AnchorActivity.this, liveShare.getMessage(), 0).show();
				}
				break;
			}
		}
	};

}
