/*
 * Shows live-stream categories in a horizontal list and, below it, a pull-to-refresh list of the
 * selected category's streams, then sends a tapped stream to a live room, a trailer or a playback
 * screen depending on its status. Network calls run on plain background threads. They store
 * results in the fields lcm, ltm and gcm and post a code to the handler, which updates views on
 * the UI thread: 3 when categories load, 0 when a category's streams load, 1 after a pull refresh,
 * 4 when the member profile loads and -1 on error. For a live stream the screen first gets a chat
 * token for a generated user and connects through LiveKit. It then asks the server whether the
 * room can be entered, and handleSuccessResponse opens PlayLive only on a positive answer.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.IMRongView.FakeServers.FakeServer;
import com.example.bigkewei.IMRongView.FakeServers.HttpUtil;
import com.example.bigkewei.IMRongView.IMtool.LiveKit;
import com.example.bigkewei.R;
import com.example.bigkewei.adapter.LiveGridViewAdapter;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.firstpageitem.PlayLiveListItem;
import com.example.bigkewei.mode.GetPeopleCenterMode;
import com.example.bigkewei.mode.LiveClassifyDataBean;
import com.example.bigkewei.mode.LiveClassifyMode;
import com.example.bigkewei.mode.LiveItemDataBean;
import com.example.bigkewei.mode.LiveItemMode;
import com.example.bigkewei.mygridview.HorizontalListView;
import com.example.bigkewei.network.EntryLiveRoomRequest;
import com.example.bigkewei.network.EntryLiveRoomResponse;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;
import com.example.bigkewei.refresh.PullToRefreshBase;
import com.example.bigkewei.refresh.PullToRefreshScrollView;
import com.netway.softsecert.Encode;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayLiveItem extends BaseActivity {

	private LinearLayout addview;
	private LinearLayout LinearLayout;
	private ImageView img_goneback;
	private HorizontalListView hlistview;
	private ScrollView ScrollView;
	/**
	 * Screen width in pixels, read once in createview and passed to every list item.
	 */
	private int screen_width = 0;
	/**
	 * Item height kept at a 16:9 ratio of the width; see createview.
	 */
	private int heights = 0;
	private PullToRefreshScrollView pullToRefreshScrollView;
	/**
	 * Streams of the current category, written by background threads and read by the handler after
	 * codes 0 and 1.
	 */
	private LiveItemMode ltm;
	private LiveGridViewAdapter lgva;
	/**
	 * The stream tapped last. It is saved before the async login and entry check so
	 * handleSuccessResponse can fill the PlayLive bundle from it.
	 */
	private LiveItemDataBean liveData;
	/**
	 * Category list. It stays null until the first load succeeds, and pull-to-refresh uses that to
	 * decide whether to load categories instead of streams.
	 */
	private LiveClassifyMode lcm;
	/**
	 * Position of the selected category, shared by the item click, the refresh listener and the
	 * handler, so a refresh or a resume reloads the same category.
	 */
	private int index = 0;
	private GetPeopleCenterMode gcm;
	/**
	 * Member name from the profile load (code 4), passed to PlayLive as "name".
	 */
	private String name;
	/**
	 * Set from the "flag" extra. A non-empty value shows the back image and makes Back behave
	 * normally; an empty one enables the press-twice-to-exit rule.
	 */
	private String Flag;
	private String pic;
	/**
	 * Generated id of a logged-in member, sent to PlayLive as "userIda".
	 */
	private String userId;
	/**
	 * Chat user built by fakeLogin or fakeNoLogin and set as LiveKit's current user once the
	 * connection succeeds.
	 */
	private UserInfo user;
	/**
	 * Guest name and id made by fakeNoLogin, sent to PlayLive when no member is logged in.
	 */
	private String username;
	private String userid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.playliveitem);
		Flag = getIntent().getStringExtra("flag");
		// Must run after setContentView, since it looks up views in the inflated layout.
		createview();
		
	}

	@Override
	protected void onResume() {
		// Categories are reloaded on every resume. The result arrives as code 3, which then loads
		// the streams of the category at index.
		if (checkinternet()) {
			getliveclassifydata();

		} else {
			Toast.makeText(this, "未检测到网络", 0).show();
		}
		// refreshlist runs synchronously here, so addview and pullToRefreshScrollView exist before
		// the handler can process any code posted by the thread started above.
		refreshlist();
		super.onResume();
		// The profile is fetched only for a logged-in member; its name and picture feed the
		// PlayLive bundle and fakeLogin.
		if (!TextUtils.isEmpty(IApplication.memberId)) {
			userInfo();
		}

	}

	private boolean checkinternet() {
		return IF_Net.checkNet(this);
	}

	/**
	 * Fetches the streams of the category at position on a background thread and posts 0 on
	 * success or -1 with a message on failure. The handler closes the progress dialog shown here
	 * for either code.
	 */
	private void loadpic(final int position) {
		IF_Net.showProgressDialog(PlayLiveItem.this);
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message errorMsg = new Message();
				errorMsg.what = -1;
				try {
					// Reads the type id from lcm, so this runs only after categories have loaded:
					// from code 3 or from a tap on a category built from lcm.
					ltm = new ServiceJson(PlayLiveItem.this).getLivingData("20",
							"1",
							String.valueOf(lcm.getData().get(position).getLiveTypeId()));
					if (ltm == null) {
						throw new Exception("未知异常！");
					}
					if (ltm != null) {
						// A reply whose data is null counts as a failure, and its message is shown
						// through code -1.
						if (ltm.getData() == null) {
							errorMsg.obj = ltm.getMessage();
							handler.sendMessage(errorMsg);
							return;
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
					errorMsg.obj = e.getMessage();
					handler.sendMessage(errorMsg);
					return;

				}
				// Reached only when ltm and its data are both non-null.
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	// 获取各个直播分类
	private void getliveclassifydata() {
		// Runs off the UI thread and touches no views; the handler builds the category adapter on
		// code 3.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message errorMsg = new Message();
				errorMsg.what = -1;
				try {
					lcm = new ServiceJson(PlayLiveItem.this).getliveclassify("d2395e1f1285467b9c7c08441a59920a");
					if (lcm == null) {
						throw new Exception("未知异常！");
					}
					if (lcm != null) {
						if (lcm.getData() == null) {
							errorMsg.obj = lcm.getMessage();
							handler.sendMessage(errorMsg);
							return;
						}
					}
				} catch (Exception exp) {
					exp.printStackTrace();
					errorMsg.obj = exp.getMessage();
					handler.sendMessage(errorMsg);
					return;
				}

				handler.sendEmptyMessage(3);
			}
		}).start();

	}

	/**
	 * Fetches the member profile in the background and posts code 4 whatever the result; the
	 * handler checks for null and status "true" before using it.
	 */
	private void userInfo() {
		IF_Net.showProgressDialog(this);
		new Thread(new Runnable() {

			@Override
			public void run() {
				gcm = new ServiceJson(PlayLiveItem.this).GetPeopleCenterDate(IApplication.memberId);
				handler.sendEmptyMessage(4);
			}
		}).start();
	}

	/**
	 * Second step of joining a live room: sends the encoded live id as a JSON request, whose reply
	 * is checked in handleSuccessResponse under the url api/isAbleEntryLiveInfo.do, where the
	 * dialog shown here is closed.
	 */
	private void entryLiveRoom(String liveId) {
		IF_Net.showProgressDialog(this);
		EntryLiveRoomRequest request = new EntryLiveRoomRequest();
		request.setLiveId(IF_Net.UnicodeTostr(Encode.encode(liveId)));
		makeJSONRequest(request, 1);
	}

	private void createview() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screen_width = dm.widthPixels;
		// Integer division comes first, so a 1080-pixel width gives 1080 / 16 = 67, times 9 = 603,
		// slightly under the exact 607.5.
		heights = (screen_width / 16) * 9;

		hlistview = (HorizontalListView) findViewById(R.id.horizontal_live);
		hlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Storing the position before loading lets a later pull refresh or a code 3 reuse
				// the same category.
				index = position;
				loadpic(position);

				// Highlights the tapped category; lgva exists here because the list can only be
				// tapped after code 3 has set the adapter.
				lgva.changecolor(position);
				lgva.notifyDataSetChanged();
			}
		});
		
		img_goneback = (ImageView) findViewById(R.id.img_goneback);
		if (!TextUtils.isEmpty(Flag)) {
			img_goneback.setVisibility(View.VISIBLE);
			img_goneback.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	/**
	 * Builds a fresh center_list layout and puts it inside the pull-to-refresh scroll view in
	 * place of any earlier one. Each resume therefore starts with an empty addview that the
	 * handler then fills.
	 */
	private void refreshlist() {

		LinearLayout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.center_list, null);
		addview = (LinearLayout) LinearLayout.findViewById(R.id.list_dl);
		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_addview);
		// 实现PullToRefresh滚动listView
		ScrollView = pullToRefreshScrollView.getRefreshableView();
		// A ScrollView holds only one child, so the old layout must be removed before addView at
		// the end.
		ScrollView.removeAllViews();
		// The first listener reloads data; the second only ends the refresh animation.
		pullToRefreshScrollView
				.setMyRefrsh(new PullToRefreshBase.OnRefreshListener() {

					@Override
					public void onRefresh() {
						new Thread(new Runnable() {

							@Override
							public void run() {
								Message errorMsg = new Message();
								errorMsg.what = -1;
								try {
									// Without a usable category list there is no type id to query,
									// so the categories are loaded instead and the refresh is
									// ended later by code 3 or -1.
									if (lcm == null || !lcm.isStatus()) {
										if (checkinternet()) {
											getliveclassifydata();
										} else {
											throw new Exception("未检测到网络");
										}
										return;
									}
									ltm = new ServiceJson(
											PlayLiveItem.this).getLivingData(
											"20",
											"1",
											String.valueOf(lcm
													.getData().get(index)
													.getLiveTypeId()));
									if (ltm == null) {
										throw new Exception("未知异常！");
									}
									if (ltm != null) {
										if (ltm.getData() == null) {
											errorMsg
													.obj = ltm
													.getMessage();
											handler.sendMessage(errorMsg);
											return;
										}
									}
								} catch (Exception exp) {
									exp.printStackTrace();
									errorMsg.obj = exp.getMessage();
									handler.sendMessage(errorMsg);
									return;
								}

								// Code 1 renders like code 0 but also stops the refresh animation.
								handler.sendEmptyMessage(1);
							}
						}).start();
					}
				}, new PullToRefreshBase.OnRefreshListener() {

					@Override
					public void onRefresh() {
						pullToRefreshScrollView.onRefreshComplete();
					}
				});

		ScrollView.addView(LinearLayout);
	}

	@Override
	public void handleSuccessResponse(String url,
			BaseResponseEntity responseEntity) {
		// Closes the progress dialog for every reply before checking which request it answers.
		IF_Net.closeProgressDialog();
		if (url.equals("api/isAbleEntryLiveInfo.do")) {
			EntryLiveRoomResponse entryLiveRoomResponse = (EntryLiveRoomResponse) responseEntity;
			if (entryLiveRoomResponse.isStatus()) {
				// Entry is allowed only when the status is true and the message equals this exact
				// text. Any other message gets the same "room full" toast as a false status.
				if (entryLiveRoomResponse.getMessage().equals(
						"可以进入直播间!")) {

					Intent it1 = new Intent();
					it1.setClass(this, PlayLive.class);
					Bundle bundle = new Bundle();
					// Room details come from liveData, the stream saved when it was tapped.
					bundle.putString("path", liveData.getLiveUrl());
					bundle.putString("path1", liveData.getLiveUrl1());
					bundle.putInt("mediaCodec", 0);
					bundle.putInt("liveStreaming", 0);
					bundle.putString("username", liveData.getUserName());
					bundle.putString("adddress", liveData.getLiveAddress());
					bundle.putString("livetitle", liveData.getLiveTitle());
					bundle.putString("userpic", liveData.getUserPicUrl());
					bundle.putString("liveid", liveData.getLiveId());
					bundle.putString("name", name);
					// Logged-in members send their picture and generated id; guests send the guest
					// name and id made in fakeNoLogin.
					if (!IApplication.memberId.equals("")) {
						bundle.putString("pic", pic);
						bundle.putString("userIda", userId);

					} else {
						bundle.putString("liveusername", username);
						bundle.putString("userid", userid);
					}

					it1.putExtra("bundle", bundle);
					startActivity(it1);
				} else {
					Toast.makeText(this, "直播间人数超过上限, 不可以进入直播间!", 0).show();
				}

			} else {
				Toast.makeText(this, "直播间人数超过上限, 不可以进入直播间!", 0).show();
			}
		}

	}

	/**
	 * Created with no looper argument while the activity is being constructed, so it runs on the
	 * main thread and is where background results reach the views.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			IF_Net.closeProgressDialog();
			switch (msg.what) {
			case 0:
				// Clears the previous category's items before adding the new ones.
				addview.removeAllViews();
				if (ltm.isStatus()) {
					// One PlayLiveListItem per stream; list is final, so each click listener keeps
					// its own stream.
					for (final LiveItemDataBean list : ltm.getData()) {
						PlayLiveListItem cli = new PlayLiveListItem(
								PlayLiveItem.this,
								list.getJohnId(),
								list.getLivepic(),
								list.getUserPicUrl(),
								list.getUserName(),
								list.getLiveAddress(),
								list.getLiveTime(),
								list.getLiveTitle(),
								list.getLiveSubTitle(),
								list.getLiveMemo(),
								list.getLiveStatus(),
								screen_width,
								heights);
						addview.addView(cli);
						cli.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								liveData = list;
								// An empty memberId means a guest. Status 7 starts a live-room
								// join, 1 opens the trailer screen and 0 opens playback; other
								// statuses do nothing.
								if (IApplication.memberId.equals("")) {
										if(list.getLiveStatus()==7){
											IF_Net.showProgressDialog(PlayLiveItem.this);
											fakeNoLogin(list);
										}else if (list.getLiveStatus()==1) {
											Intent it1 = new Intent();
											it1.setClass(PlayLiveItem.this, PlayerTrailer.class);
											it1.putExtra("livetime", list.getLiveTime());
											it1.putExtra("livetitle", list.getLiveTitle());
											it1.putExtra("userpic", list.getUserPicUrl());
											startActivity(it1);
								
										}else if(list.getLiveStatus()==0){
											Intent it1 = new Intent();
											it1.setClass(PlayLiveItem.this, PlayBackActivity.class);
											it1.putExtra("playbackAddr", list.getPlaybackAddr());
											it1.putExtra("livetime", list.getLiveTime());
											it1.putExtra("username", list.getUserName());
											it1.putExtra("addr", list.getLiveAddress());
											it1.putExtra("mediaCodec", String.valueOf(0));
											it1.putExtra("liveStreaming", 0);
											it1.putExtra("liveTypeId", lcm.getData().get(0).getLiveTypeId()) ;
											it1.putExtra("title", list.getLiveTitle());
											it1.putExtra("userpic", list.getUserPicUrl());
											it1.putExtra("liveId", list.getLiveId());
											startActivity(it1);
										}
								} else {
									if(list.getLiveStatus()==7){
										IF_Net.showProgressDialog(PlayLiveItem.this);
										fakeLogin(list);
									}else if (list.getLiveStatus()==1) {
										Intent it1 = new Intent();
										it1.setClass(PlayLiveItem.this, PlayerTrailer.class);
										it1.putExtra("livetime", list.getLiveTime());
										it1.putExtra("livetitle", list.getLiveTitle());
										it1.putExtra("userpic", list.getUserPicUrl());
										startActivity(it1);
							
									}else if(list.getLiveStatus()==0){
										Intent it1 = new Intent();
										it1.setClass(PlayLiveItem.this, PlayBackActivity.class);
										it1.putExtra("playbackAddr", list.getPlaybackAddr());
										it1.putExtra("livetime", list.getLiveTime());
										it1.putExtra("username", list.getUserName());
										it1.putExtra("addr", list.getLiveAddress());
										it1.putExtra("mediaCodec", String.valueOf(0));
										it1.putExtra("liveStreaming", 0);
										it1.putExtra("liveTypeId", lcm.getData().get(0).getLiveTypeId()) ;
										it1.putExtra("title", list.getLiveTitle());
										it1.putExtra("userpic", list.getUserPicUrl());
										it1.putExtra("liveId", list.getLiveId());
										startActivity(it1);
									}
								}
							}
						});
					}
				} else {
					Toast.makeText(PlayLiveItem.this, "未检测到网络", 0).show();
					addview.removeAllViews();
				}
				break;
			case 1:
				// Renders like code 0, but first ends the pull refresh.
				pullToRefreshScrollView.onRefreshComplete();
				addview.removeAllViews();
				if (ltm.isStatus()) {
					for (final LiveItemDataBean list : ltm.getData()) {
						PlayLiveListItem cli = new PlayLiveListItem(
								PlayLiveItem.this,
								list.getJohnId(),
								list.getLivepic(),
								list.getUserPicUrl(),
								list.getUserName(),
								list.getLiveAddress(),
								list.getLiveTime(),
								list.getLiveTitle(),
								list.getLiveSubTitle(),
								list.getLiveMemo(),
								list.getLiveStatus(),
								screen_width,
								heights);
						addview.addView(cli);
						cli.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								liveData = list;
								if (IApplication.memberId.equals("")) {
										if(list.getLiveStatus()==7){
											IF_Net.showProgressDialog(PlayLiveItem.this);
											fakeNoLogin(list);
										}else if (list.getLiveStatus()==1) {
											Intent it1 = new Intent();
											it1.setClass(PlayLiveItem.this, PlayerTrailer.class);
											it1.putExtra("livetime", list.getLiveTime());
											it1.putExtra("livetitle", list.getLiveTitle());
											it1.putExtra("userpic", list.getUserPicUrl());
											startActivity(it1);
								
										}else if(list.getLiveStatus()==0){
											Intent it1 = new Intent();
											it1.setClass(PlayLiveItem.this, PlayBackActivity.class);
											it1.putExtra("playbackAddr", list.getPlaybackAddr());
											it1.putExtra("livetime", list.getLiveTime());
											it1.putExtra("username", list.getUserName());
											it1.putExtra("addr", list.getLiveAddress());
											it1.putExtra("mediaCodec", String.valueOf(0));
											it1.putExtra("liveStreaming", 0);
											it1.putExtra("title", list.getLiveTitle());
											it1.putExtra("userpic", list.getUserPicUrl());
											it1.putExtra("liveId", list.getLiveId());
											startActivity(it1);
										}
								} else {
									if(list.getLiveStatus()==7){
										IF_Net.showProgressDialog(PlayLiveItem.this);
										fakeLogin(list);
									}else if (list.getLiveStatus()==1) {
										Intent it1 = new Intent();
										it1.setClass(PlayLiveItem.this, PlayerTrailer.class);
										it1.putExtra("livetime", list.getLiveTime());
										it1.putExtra("livetitle", list.getLiveTitle());
										it1.putExtra("userpic", list.getUserPicUrl());
										startActivity(it1);
							
									}else if(list.getLiveStatus()==0){
										Intent it1 = new Intent();
										it1.setClass(PlayLiveItem.this, PlayBackActivity.class);
										it1.putExtra("playbackAddr", list.getPlaybackAddr());
										it1.putExtra("livetime", list.getLiveTime());
										it1.putExtra("username", list.getUserName());
										it1.putExtra("addr", list.getLiveAddress());
										it1.putExtra("pic", list.getUserPicUrl());
										it1.putExtra("mediaCodec", String.valueOf(0));
										it1.putExtra("liveStreaming", 0);
										it1.putExtra("title", list.getLiveTitle());
										it1.putExtra("userpic", list.getUserPicUrl());
										it1.putExtra("liveId", list.getLiveId());
										startActivity(it1);
									}
								}
							}
						});
					}
				} else
					Toast.makeText(PlayLiveItem.this, "未检测到网络", 0).show();
				break;
			case 2:
				pullToRefreshScrollView.onRefreshComplete();
				// Unlike codes 0 and 1, this appends without clearing addview, and its click
				// listener handles only the guest branch.
				if (ltm.isStatus()) {
					for (final LiveItemDataBean list : ltm.getData()) {
						PlayLiveListItem cli = new PlayLiveListItem(
								PlayLiveItem.this,
								list.getJohnId(),
								list.getLivepic(),
								list.getUserPicUrl(),
								list.getUserName(),
								list.getLiveAddress(),
								list.getLiveTime(),
								list.getLiveTitle(),
								list.getLiveSubTitle(),
								list.getLiveMemo(),
								list.getLiveStatus(),
								screen_width,
								heights);
						addview.addView(cli);
						cli.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								liveData = list;

								if (IApplication.memberId.equals("")) {
										if(list.getLiveStatus()==7){
											IF_Net.showProgressDialog(PlayLiveItem.this);
											fakeNoLogin(list);
										}else if (list.getLiveStatus()==1) {
											Intent it1 = new Intent();
											it1.setClass(PlayLiveItem.this, PlayerTrailer.class);
											it1.putExtra("livetime", list.getLiveTime());
											it1.putExtra("livetitle", list.getLiveTitle());
											it1.putExtra("userpic", list.getUserPicUrl());
											startActivity(it1);
								
										}else if(list.getLiveStatus()==0){
											Intent it1 = new Intent();
											it1.setClass(PlayLiveItem.this, PlayerTrailer.class);
											it1.putExtra("livetime", list.getLiveTime());
											it1.putExtra("livetitle", list.getLiveTitle());
											it1.putExtra("userpic", list.getUserPicUrl());
											startActivity(it1);
										}
								}
							}
						});
					}
				} else
					Toast.makeText(PlayLiveItem.this, "未检测到网络", 0).show();
				break;
			case 3:
				pullToRefreshScrollView.onRefreshComplete();
				// Rebuilds the adapter and reloads the category at index, so a resume keeps the
				// earlier choice.
				if (lcm != null) {
					lgva = new LiveGridViewAdapter(PlayLiveItem.this, lcm
							.getData());
					hlistview.setAdapter(lgva);
					loadpic(index);
					lgva.changecolor(index);
				} else {
					Toast.makeText(PlayLiveItem.this, "未检测到网络", 0).show();
				}
				break;
			case 4:
				// Status is compared as the text "true"; the name passes through strToUnicode
				// before being stored.
				if (gcm != null && "true".equals(gcm.getStatus())) {
					name = IF_Net.strToUnicode(gcm.getMemberName());
					// 头像
					pic = gcm.getPic();
				} else {
					Toast.makeText(PlayLiveItem.this, "未检测到网络", 0).show();
				}

				break;

			case -1:
				// Falls back to a generic text when there is no message; the list is emptied so
				// stale streams don't stay after a failure.
				Toast.makeText(PlayLiveItem.this, msg.obj == null ? "未知异常！" : msg.obj.toString(), 0).show();
				pullToRefreshScrollView.onRefreshComplete();
				addview.removeAllViews();
				break;

			}

		}

	};

	/**
	 * 登陆时
	 * 
	 * @param list
	 */
	private void fakeLogin(final LiveItemDataBean list) {

		long time = System.currentTimeMillis();

		// Picks a number from 100000 to 999999: Math.random() is in [0, 1), so the factor is in
		// [1, 10), and times 100000 it stays below 1000000 before the cast truncates.
		int num = (int) ((Math.random() * 9 + 1) * 100000);

		// String concatenation, not addition: 123456 with member id "42" gives "12345642", so the
		// chat id changes on each join.
		userId = num + IApplication.memberId;

		// The profile supplies the display name and avatar, so without it the join stops here and
		// the dialog is closed.
		if (gcm == null) {
			IF_Net.closeProgressDialog();
			Toast.makeText(PlayLiveItem.this, "未检测到网络", 0).show();
			return;
		}
		user = new UserInfo(userId, IF_Net.strToUnicode(gcm.getMemberName()),
				Uri.parse(gcm.getPic()));

		// Any code other than 200 shows the raw response; a 200 body must be JSON with a "token"
		// field.
		FakeServer.getToken(user, new HttpUtil.OnResponse() {
			@Override
			public void onResponse(int code, String response) {

				if (code != 200) {
					IF_Net.closeProgressDialog();

					Toast.makeText(PlayLiveItem.this, response, Toast.LENGTH_SHORT)
							.show();
				} else {
					String token = null;

					try {
						JSONObject result = new JSONObject(response);

						token = result.getString("token");

					} catch (JSONException e) {
						e.printStackTrace();
						IF_Net.closeProgressDialog();
						Toast.makeText(PlayLiveItem.this, "Token 解析失败!",
								Toast.LENGTH_SHORT).show();
						return;
					}

					// Only a successful connection goes on to the entry check; each failure path
					// closes the dialog and shows a toast.
					LiveKit.connect(token, new RongIMClient.ConnectCallback() {
						@Override
						public void onTokenIncorrect() {
							IF_Net.closeProgressDialog();
							Toast.makeText(PlayLiveItem.this, "不匹配？!", 0).show();
						}

						@Override
						public void onSuccess(String s) {

							IF_Net.closeProgressDialog();

							// The current user is set before entryLiveRoom, whose dialog replaces
							// the one just closed.
							LiveKit.setCurrentUser(user);
							entryLiveRoom(list.getLiveId());
						}

						@Override
						public void onError(RongIMClient.ErrorCode errorCode) {

							IF_Net.closeProgressDialog();

							Toast.makeText(PlayLiveItem.this, errorCode + "", 0).show();
						}
					});
				}

			}
		});

	}

	/**
	 * 未登录
	 * 
	 * @param list
	 */
	private void fakeNoLogin(final LiveItemDataBean list) {

		String time = String.valueOf(System.currentTimeMillis());

		// Guest id built from the current time in milliseconds, so two taps get different ids; the
		// guest name uses the same six-digit random range as fakeLogin.
		userid = "Android" + time;

		int num = (int) ((Math.random() * 9 + 1) * 100000);

		username = "游客" + num;

		// Guests get no avatar.
		user = new UserInfo(userid, username, null);

		FakeServer.getToken(user, new HttpUtil.OnResponse() {
			@Override
			public void onResponse(int code, String response) {

				if (code != 200) {
					IF_Net.closeProgressDialog();
					Toast.makeText(PlayLiveItem.this, response, Toast.LENGTH_SHORT)
							.show();
				} else {
					String token = null;

					try {
						JSONObject result = new JSONObject(response);

						token = result.getString("token");

					} catch (JSONException e) {
						e.printStackTrace();
						IF_Net.closeProgressDialog();
						Toast.makeText(PlayLiveItem.this, "Token 解析失败!",
								Toast.LENGTH_SHORT).show();
						return;
					}

					LiveKit.connect(token, new RongIMClient.ConnectCallback() {
						@Override
						public void onTokenIncorrect() {
							IF_Net.closeProgressDialog();
							Toast.makeText(PlayLiveItem.this, "不匹配？!", 0).show();
						}

						@Override
						public void onSuccess(String s) {

							IF_Net.closeProgressDialog();

							LiveKit.setCurrentUser(user);
							entryLiveRoom(list.getLiveId());
						}

						@Override
						public void onError(RongIMClient.ErrorCode errorCode) {

							IF_Net.closeProgressDialog();

							// Guests see a fixed timeout text instead of the error code shown in
							// fakeLogin.
							Toast.makeText(PlayLiveItem.this, "网络连接超时", 0).show();
						}
					});
				}
			}
		});
	}

	/**
	 * Time of the last Back press that showed the exit hint; 0 makes the first press always show
	 * it.
	 */
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (TextUtils.isEmpty(Flag)) {
				// Example: a press at 10000 ms after one at 9000 ms is within 2000 ms and exits; a
				// press at 12500 ms only shows the hint again and restarts the window.
				if ((System.currentTimeMillis() - exitTime) > 2000) {
					Toast.makeText(getApplicationContext(), "再按一次退出程序",
							Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
				} else {
					finish();
					// Ends the whole process, not just this activity.
					System.exit(0);
				}
				// Returning true consumes the key, so the default Back handling does not close the
				// activity on the first press.
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
