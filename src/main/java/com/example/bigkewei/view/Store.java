/*
 * Shows one store's page. It takes a store ID and builds a three-page pager with store, video and
 * goods pages. Two background threads load the store details and the member profile, and each
 * posts its result to the handler as message 0 or 1. A tap on the live-status icon uses the
 * store's live status to open the live room, the trailer or the playback. For a live room it first
 * gets a chat token, connects through LiveKit and asks the server for entry, and
 * handleSuccessResponse then opens PlayLive. The sgm field must be loaded before any tap handler
 * that reads it runs.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.IMRongView.FakeServers.FakeServer;
import com.example.bigkewei.IMRongView.FakeServers.HttpUtil;
import com.example.bigkewei.IMRongView.IMtool.LiveKit;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.fragmentview.StoreFragment;
import com.example.bigkewei.fragmentview.StoreFragmentPagerAdapter;
import com.example.bigkewei.fragmentview.StoreGoodsFragment;
import com.example.bigkewei.fragmentview.VideoFragment;
import com.example.bigkewei.mode.GetPeopleCenterMode;
import com.example.bigkewei.mode.StoreGoodsMode;
import com.example.bigkewei.network.EntryLiveRoomRequest;
import com.example.bigkewei.network.EntryLiveRoomResponse;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;
import com.netway.softsecert.Encode;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商店
 */
public class Store extends BaseActivity implements ViewPager.OnPageChangeListener { 
	private ViewPager viewpager;//商铺详情页卡
	private RelativeLayout re_storegray,re_storered,re_storegoods;
	private StoreFragment sf;
	private StoreGoodsFragment sgf;
	/**
	 * Holds the fragments in page order: 0 is store, 1 is video and 2 is goods. The tab click
	 * handlers and onPageSelected depend on these indexes.
	 */
	private  ArrayList<Fragment> list;
	private String johnstonid,goodsId;//商铺ID，商品ID
	/**
	 * onPageSelected shows vred for page 0, vred2 for page 1 and vred1 for page 2.
	 */
	private View vred,vgray,vred1,vgray1,vred2,vgray2;//分隔线
	private TextView tv_store_title;//商铺名称标题
	private ImageView img_store_back;//返回键
	private ImageView img_storebg;//列表页商铺背景图片
	private RelativeLayout videogray,videored,first_store;
	private TextView storegoods_tv,storegoods_tvred,store_name;
	private ImageView store_logo,liveStatusIcon;
	private SFProgrssDialog sfpds;
	private ViewGroup.LayoutParams para;
	/**
	 * fakeLogin sets userId for members, and fakeNoLogin sets userid and username for guests.
	 * Handler message 1 fills name and pic. All of them are later copied into the PlayLive bundle.
	 */
	private String userId,userid,username,pic,name;
	private RelativeLayout storeBgLayout; //直播区域
	/**
	 * widths is the screen width in pixels, and heights is one third of it. initView uses them to
	 * size the live banner.
	 */
	private int heights,widths;
	/**
	 * sgm is written by the StoreInfo thread and gcm by the userInfo thread. The main thread reads
	 * them only after the matching handler message or a later tap.
	 */
	private StoreGoodsMode sgm;
	private GetPeopleCenterMode gcm;
	private UserInfo user;
	/**
	 * The handler is created as a field while the activity is built on the main thread, so
	 * handleMessage runs there and may touch views. Message 0 means the store details are loaded,
	 * and message 1 means the profile is loaded.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				sfpds.dismiss();
				// When the store status is false, only the server's message is shown and the views
				// keep their layout defaults.
				if (sgm.isStatus()) {
					store_name.setText(sgm.getName());
					tv_store_title.setText(sgm.getName());
					// 商铺logo
					ImageLoader.getInstance().displayImage(sgm.getIco(),store_logo, IApplication.getSquare_options());
					ImageLoader.getInstance().displayImage(sgm.getPic(),img_storebg, IApplication.getSquare_options());
					// Uses the same codes that enterRoom routes on: "7" opens PlayLive, "0" opens
					// PlayBackActivity and "1" opens PlayerTrailer. Any other non-empty code keeps
					// the default icon. An empty or null status hides the icon.
					if(!TextUtils.isEmpty(sgm.getLiveStatus())){
						if (sgm.getLiveStatus().equals("7")) {
							liveStatusIcon.setImageResource(R.drawable.zhibo);
						} else if(sgm.getLiveStatus().equals("0")){
							liveStatusIcon.setImageResource(R.drawable.huifang);
						}else if(sgm.getLiveStatus().equals("1")){
							liveStatusIcon.setImageResource(R.drawable.yugao);
						}
					}else{
						liveStatusIcon.setVisibility(View.GONE);
					}
					
				} else {
					Toast.makeText(getApplicationContext(), sgm.getMessage(), Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				sfpds.dismiss();
				// Name and pic are kept only when gcm exists and its status string is exactly
				// "true". Otherwise they stay null and a no-network toast is shown.
				if(gcm != null && gcm.getStatus().equals("true")){
					name=IF_Net.strToUnicode(gcm.getMemberName());
					pic=gcm.getPic();
				}else{
					Toast.makeText(Store.this, "未检测到网络", Toast.LENGTH_SHORT).show();
				}
				break;
				default:
					break;
			}
		}
	};
	
	@SuppressWarnings("static-access")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because window features cannot be requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.store);
		//获取上个界面传递过来的信息

		Bundle bundle=getIntent().getExtras();
		// The extras must be present. getExtras returns null when the intent carries none, and
		// this line would then throw.
		goodsId = bundle.getString("storegoodsId");
		johnstonid=bundle.getString("storeId");

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		widths = dm.widthPixels; //宽度
		// For example, a 1080-pixel-wide screen gives a 1080 by 360 banner, a 3:1 ratio.
		heights = widths/3;  //高度

		// initView starts the store request and userInfo starts the profile request. The two
		// threads run at the same time, so message 0 and message 1 can arrive in either order.
		initView();
		//用户信息
		userInfo();
	}

	/**
	 * 进入房间操作
	 */
	private void entryLiveRoom(String liveId){
		// The progress dialog opened here is closed at the start of handleSuccessResponse. The
		// live ID is passed through Encode.encode and then IF_Net.UnicodeTostr before it is sent.
		IF_Net.showProgressDialog(this);
		EntryLiveRoomRequest request=new EntryLiveRoomRequest();
		request.setLiveId(IF_Net.UnicodeTostr(Encode.encode(liveId)));
		makeJSONRequest(request, 1);
	}
	/**服务器回调**/
	public void handleSuccessResponse(String action,final BaseResponseEntity responseEntity) {
		IF_Net.closeProgressDialog();
		// The progress dialog is closed for every action, but only the live-room entry check gets
		// a reply.
		if(action.equals("api/isAbleEntryLiveInfo.do")){
			EntryLiveRoomResponse response=(EntryLiveRoomResponse) responseEntity;
			if(response.isStatus()){
				// Entry needs both a true status and this exact message text. Any other message,
				// like a false status, shows the capacity toast.
				if(response.getMessage().equals("可以进入直播间!")){
					//进入直播间请求
					Intent it1 = new Intent(Store.this,PlayLive.class);
					Bundle bundle=new Bundle();
					bundle.putString("path", sgm.getLiveUrl());
					bundle.putString("path1", sgm.getLiveUrl1());
					bundle.putInt("mediaCodec", 0);
					bundle.putInt("liveStreaming", 0);
					bundle.putString("username", sgm.getUserName());
					bundle.putString("adddress", sgm.getLiveAddress());
					bundle.putString("livetitle", sgm.getLiveTitle());
					bundle.putString("userpic", sgm.getUserPicUrl());
					bundle.putString("liveid", sgm.getLiveId());
					bundle.putString("name", name);
					// An empty memberId means a guest, so the bundle carries the guest name and ID
					// from fakeNoLogin. A member gets the avatar and the randomised userId from
					// fakeLogin. The name key is always put and may be null.
					if(!IApplication.memberId.equals("")){
						bundle.putString("pic", pic);
						bundle.putString("userIda", userId);
					}else{
						bundle.putString("liveusername", username);
						bundle.putString("userid", userid);
					}

					// PlayLive receives these values nested under the "bundle" key, not as
					// top-level extras.
					it1.putExtra("bundle", bundle);
					startActivity(it1);
				}else{
					Toast.makeText(Store.this, "直播间人数超过上限, 不可以进入直播间!", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(Store.this, "直播间人数超过上限, 不可以进入直播间!", Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 *  初始化
	 */
	private void initView(){
		viewpager = (ViewPager) findViewById(R.id.store_viewpager);
		//创建list对象，用于存放fragmen对象
		list = new ArrayList<Fragment>();
		//将添加界面添加到list
		list.add(new StoreFragment(johnstonid));
		list.add(new VideoFragment(johnstonid));
		list.add(new StoreGoodsFragment(johnstonid));
		//创建adapter
		StoreFragmentPagerAdapter sfpAdapter=new StoreFragmentPagerAdapter(getSupportFragmentManager());
		sfpAdapter.setFragmentList(list);			
		viewpager.setAdapter(sfpAdapter);
		viewpager.setOnPageChangeListener(this);

		//上部分隔线
		vred=findViewById(R.id.vred);
		vgray=findViewById(R.id.vgray);
		vred1=findViewById(R.id.vred1);
		vgray1=findViewById(R.id.vgray1);
		vred2=findViewById(R.id.vred2);
		vgray2=findViewById(R.id.vgray2);
		////商铺logo，商铺名称，顶部标题
		store_logo=(ImageView) findViewById(R.id.store_logo);
		store_name=(TextView) findViewById(R.id.store_name);
		tv_store_title=(TextView) findViewById(R.id.tv_store_title);
		img_store_back=(ImageView) findViewById(R.id.img_store_back); 
		img_storebg=(ImageView) findViewById(R.id.img_storebg); 
		liveStatusIcon = (ImageView) findViewById(R.id.liveStatusIcon);
		re_storegray=(RelativeLayout)findViewById(R.id.re_storegray);
		re_storered=(RelativeLayout)findViewById(R.id.re_storered);
		re_storegoods=(RelativeLayout)findViewById(R.id.re_storegoods);
		first_store=(RelativeLayout)findViewById(R.id.first_store);

		videogray=(RelativeLayout)findViewById(R.id.videogray);
		videored=(RelativeLayout)findViewById(R.id.videored);
		storegoods_tv=(TextView)findViewById(R.id.storegoods_tv);
		storegoods_tvred=(TextView)findViewById(R.id.storegoods_tvred);


		/**返回**/
		img_store_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v){
				finish();
			}
		});

		/**商品**/
		re_storegoods.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v){
				// Changing the current item calls onPageSelected, which updates the tab highlight.
				viewpager.setCurrentItem(2);
			} 
		});

		//店铺 显示商铺 商品 视频
		re_storegray.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				viewpager.setCurrentItem(0);			
			}
		});
		//视频
		findViewById(R.id.videoLayout).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				viewpager.setCurrentItem(1);
			}
		});
		// Runs after the header views are found, so handler message 0 can fill them in. The banner
		// sizing below runs without waiting for the result.
		StoreInfo();
		storeBgLayout = (RelativeLayout) findViewById(R.id.storeBgLayout);
		// Resizes the banner to full screen width by one third of that width, as worked out in
		// onCreate.
		para=storeBgLayout.getLayoutParams();
		para.height = heights;
		para.width  = widths;
		storeBgLayout.setLayoutParams(para);
		//店铺地址
		findViewById(R.id.locationBtn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(Store.this, StoreDetailActivity.class);
				// Reads sgm, so it works only after the store details have arrived.
				intent.putExtra("johnId", sgm.getId());
				startActivity(intent);
			}
		});
		liveStatusIcon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// enterRoom reads the live status from sgm, so sgm must already be loaded.
				enterRoom();
			}
		});
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * 页卡切换，更新顶部标签状态
	 */
	@Override
	public void onPageSelected(int position) {
		// Each branch shows the red version of the selected tab and the grey version of the
		// others. Page 0 is store, 1 is video and 2 is goods.
		if(position==0){
			vred.setVisibility(View.VISIBLE);
			vred1.setVisibility(View.GONE);
			vred2.setVisibility(View.GONE);
			re_storered.setVisibility(View.VISIBLE);
			re_storegray.setVisibility(View.GONE);
			storegoods_tv.setVisibility(View.VISIBLE);
			storegoods_tvred.setVisibility(View.GONE);
			videogray.setVisibility(View.VISIBLE);
			videored.setVisibility(View.GONE);
		}else   if(position==2){
			vred.setVisibility(View.GONE);
			vred1.setVisibility(View.VISIBLE);
			vred2.setVisibility(View.GONE);
			re_storegray.setVisibility(View.VISIBLE);
			re_storered.setVisibility(View.GONE);
			storegoods_tv.setVisibility(View.GONE);
			storegoods_tvred.setVisibility(View.VISIBLE);
			videogray.setVisibility(View.VISIBLE);
			videored.setVisibility(View.GONE);
		}else if(position==1){	
			vred.setVisibility(View.GONE);
			vred1.setVisibility(View.GONE);
			vred2.setVisibility(View.VISIBLE);
			videogray.setVisibility(View.GONE);
			videored.setVisibility(View.VISIBLE);
			re_storegray.setVisibility(View.VISIBLE);
			re_storered.setVisibility(View.GONE);
			storegoods_tv.setVisibility(View.VISIBLE);
			storegoods_tvred.setVisibility(View.GONE);
		}
	}

	//获取店铺
	private void StoreInfo(){
		// The network call runs off the main thread, and message 0 brings the result back. The
		// fixed string arguments are passed through unchanged to ServiceJson.getStoreGoods.
		sfpds=SFProgrssDialog.showdialog(Store.this, "正在加载商铺信息", false);
		new Thread(new Runnable() {
			public void run() {
				ServiceJson ii=new ServiceJson(Store.this);
				sgm=ii.getStoreGoods(johnstonid,"2","1","0","0","1","10","d2395e1f1285467b9c7c08441a59920a");
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	/**
	 * 获取个人信息
	 */
	private void userInfo() {
		// Reassigns sfpds, so handler messages 0 and 1 each dismiss whichever dialog the field
		// points to at that moment.
		sfpds=SFProgrssDialog.showdialog(Store.this, "");
		new Thread(new Runnable() {
			public void run() {
				ServiceJson iJson=new ServiceJson(Store.this);
				// memberId is empty for guests, and the request is still sent.
				gcm=iJson.GetPeopleCenterDate(IApplication.memberId);
				handler.sendEmptyMessage(1);		
			}
		}).start();
	}	
	
	/** 
	 * 进入房间操作
	 */
	private void enterRoom(){
		// An empty memberId means no one is logged in. The "1" and "0" branches match the
		// logged-in ones, and only "7" differs: it gets a guest token instead of a member token.
		if(  IApplication.memberId.equals("")){	//未登录
			if(sgm.getLiveStatus().equals("7")){
				// This dialog is dismissed in the token and connect callbacks, or by the entry
				// check after a successful connect.
				sfpds=SFProgrssDialog.showdialog(Store.this, "正在加载直播界面");
				sfpds.show();
				fakeNoLogin(sgm);
			}else if(sgm.getLiveStatus().equals("1")){
				Intent it1 = new Intent(Store.this,PlayerTrailer.class);
				it1.putExtra("livetime", sgm.getLiveTime());
				it1.putExtra("livetitle", sgm.getLiveTitle());
				it1.putExtra("userpic", sgm.getUserPicUrl());
				Store.this.startActivity(it1); 
			}else if(sgm.getLiveStatus().equals("0")){
				Intent it1 = new Intent(Store.this,PlayBackActivity.class);
				it1.putExtra("playbackAddr", sgm.getPlaybackAddr());
				it1.putExtra("livetime", sgm.getLiveTime());
				it1.putExtra("username", sgm.getUserName());
				it1.putExtra("addr", sgm.getLiveAddress());
				// Here mediaCodec is sent as the string "0", while the PlayLive bundle sends it as
				// an int.
				it1.putExtra("mediaCodec", String.valueOf(0));
				it1.putExtra("liveStreaming", 0);
				it1.putExtra("liveTypeId", sgm.getLiveTypeId());
				it1.putExtra("title", sgm.getLiveTitle());
				it1.putExtra("userpic", sgm.getUserPicUrl());
				it1.putExtra("liveId", sgm.getLiveId());
				Store.this.startActivity(it1); 
			}
		}else{
			if(sgm.getLiveStatus().equals("7")){
				sfpds=SFProgrssDialog.showdialog(Store.this, "正在加载直播界面");
				sfpds.show();
				fakeLogin(sgm);
			}else if(sgm.getLiveStatus().equals("1")){
				Intent it1 = new Intent(Store.this,PlayerTrailer.class);
				it1.putExtra("livetime", sgm.getLiveTime());
				it1.putExtra("livetitle", sgm.getLiveTitle());
				it1.putExtra("userpic", sgm.getUserPicUrl());
				Store.this.startActivity(it1);
			}else if(sgm.getLiveStatus().equals("0")){
				Intent it1 = new Intent(Store.this,PlayBackActivity.class);
				it1.putExtra("playbackAddr", sgm.getPlaybackAddr());
				it1.putExtra("livetime", sgm.getLiveTime());
				it1.putExtra("username", sgm.getUserName());
				it1.putExtra("addr", sgm.getLiveAddress());
				it1.putExtra("mediaCodec", String.valueOf(0));
				it1.putExtra("liveStreaming", 0);
				it1.putExtra("liveTypeId", sgm.getLiveTypeId());
				it1.putExtra("title", sgm.getLiveTitle());
				it1.putExtra("userpic", sgm.getUserPicUrl());
				it1.putExtra("liveId", sgm.getLiveId());
				Store.this.startActivity(it1); 
			}
		}
	}
	/**
	 * 登录自动获取token
	 */
	private void fakeLogin(final StoreGoodsMode list){
		System.currentTimeMillis();
		// Math.random() is in [0,1), so the result is a six-digit number from 100000 to 999999.
		// For example, 0.5 gives (0.5*9+1)*100000 = 550000, which is then put in front of
		// memberId.
		final int id=(int) ((Math.random()*9+1)*100000);
		userId=id+IApplication.memberId;
		// A null gcm means the profile request never produced a result, so the chat user cannot be
		// built and the attempt stops.
		if (gcm == null) {
			sfpds.dismiss();
			Toast.makeText(Store.this, "未检测到网络", Toast.LENGTH_SHORT).show();
			return;
		}
		// The display name is the profile name passed through strToUnicode, and the avatar is the
		// profile picture parsed as a Uri.
		user = new UserInfo(userId,IF_Net.strToUnicode(gcm.getMemberName()),Uri.parse(gcm.getPic()));
		FakeServer.getToken(user, new HttpUtil.OnResponse() {
			@Override
			public void onResponse(int code, String result) {
				// Only HTTP 200 is parsed. The token is read from the JSON key "token", and any
				// other code shows the raw response text.
				if (code == 200) {					
					String token;
					try {
						token = new JSONObject(result).getString("token");
					} catch (JSONException e) {
						e.printStackTrace();
						sfpds.dismiss();
						Toast.makeText(Store.this, "Token 解析失败!", Toast.LENGTH_SHORT).show();
						return;
					}
					LiveKit.connect(token, new RongIMClient.ConnectCallback() {
						@Override
						public void onTokenIncorrect() {
							Toast.makeText(Store.this, "不匹配？!", Toast.LENGTH_SHORT).show();
							sfpds.dismiss();
						}
						@Override
						public void onSuccess(String userId) {
							sfpds.dismiss();
							// Registers the user that was built just before getToken. A second
							// attempt before this callback would have replaced the field.
							LiveKit.setCurrentUser(user);
							// Connecting to the chat service comes before the server entry check,
							// and PlayLive opens only after both succeed.
							entryLiveRoom(list.getLiveId());
						}
						@Override
						public void onError(RongIMClient.ErrorCode errorCode) {
							sfpds.dismiss();
							Toast.makeText(Store.this, errorCode+"",Toast.LENGTH_SHORT).show();
							
						}
					});

				} else {
					sfpds.dismiss();
					Toast.makeText(Store.this, result,Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	/**
	 * 未登录自动获取token
	 */
	private void fakeNoLogin(final StoreGoodsMode list){
		String time =String.valueOf( System.currentTimeMillis());
		// A guest ID is "Android" followed by the current time in milliseconds, so it changes on
		// every attempt.
		userid="Android"+time;
		final int id=(int) ((Math.random()*9+1)*100000);
		// Uses the same six-digit random range as fakeLogin. The guest UserInfo has no avatar, so
		// its Uri is null.
		username="游客"+id;
		user = new UserInfo(userid,username,null);
		FakeServer.getToken(user, new HttpUtil.OnResponse() {
			@Override
			public void onResponse(int code, String result) {
				if (code == 200) {
					String token;
					try {
						token = new JSONObject(result).getString("token");
					} catch (JSONException e) {
						e.printStackTrace();
						sfpds.dismiss();
						Toast.makeText(Store.this, "Token 解析失败!", Toast.LENGTH_SHORT).show();
						return;
					}
					LiveKit.connect(token, new RongIMClient.ConnectCallback() {
						@Override
						public void onTokenIncorrect() {
							Toast.makeText(Store.this, "不匹配？!", Toast.LENGTH_SHORT).show();
							sfpds.dismiss();
						}
						@Override
						public void onSuccess(String userId) {
							sfpds.dismiss();
							LiveKit.setCurrentUser(user);
							entryLiveRoom(list.getLiveId());
						}

						@Override
						public void onError(RongIMClient.ErrorCode errorCode) {
							sfpds.dismiss();
							// Shows a fixed timeout message whatever the error code, while
							// fakeLogin shows the code itself.
							Toast.makeText(Store.this, "网络连接超时", Toast.LENGTH_SHORT).show();
						}
					});

				} else {
					sfpds.dismiss();
					Toast.makeText(Store.this, result,Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

}
