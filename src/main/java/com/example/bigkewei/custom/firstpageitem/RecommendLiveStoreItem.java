/*
 * Shows a section of recommended live broadcasts as a grid of two cells, each with a picture, user
 * name, title and city taken from the list at the same index. Tapping a cell branches on the
 * item's live status: "1" and "0" open PlayerTrailer with time, title and user picture, while "7"
 * starts the nested Verification flow. That flow builds a visitor UserInfo, gets a token through
 * FakeServer and connects through LiveKit. It then sends an entry request for the live id and, on
 * a positive reply, opens PlayLive with the item's stream data. The cell size is computed once
 * from the screen width and shared by every cell.
 */
package com.example.bigkewei.custom.firstpageitem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.example.bigkewei.mode.GetPeopleCenterMode;
import com.example.bigkewei.mode.TJLiveDataMode;
import com.example.bigkewei.network.EntryLiveRoomRequest;
import com.example.bigkewei.network.EntryLiveRoomResponse;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;
import com.example.bigkewei.view.PlayLive;
import com.example.bigkewei.view.PlayerTrailer;
import com.netway.softsecert.Encode;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendLiveStoreItem extends RelativeLayout {

	private TextView tv_recommendlivetitle;
	private Context mContext;
	private MyAdapter ma;
	private FrameLayout frme_title;
	private LinearLayout mRelativeLayout;
	private String flag = "1";
	private GridView gv_recommendlive;
	private List<TJLiveDataMode> list;
	private Activity activity;
	/**
	 * Size of each grid cell's image area, assigned once at the end of the constructor and read by
	 * the adapter on every bind.
	 */
	private final LinearLayout.LayoutParams parmas;

	/**
	 * context must be an Activity, because it is cast and used to read the display metrics.
	 */
	public RecommendLiveStoreItem(Context context, List<TJLiveDataMode> list) {
		super(context);
		this.mContext = context;
		activity = (Activity) mContext;
		this.list = list;
		mRelativeLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.livestoreitem, null);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		params.setMargins(0, 0, 0, 0);
		tv_recommendlivetitle = (TextView) mRelativeLayout
				.findViewById(R.id.tv_recommendlivetitle);
		frme_title = (FrameLayout) mRelativeLayout.findViewById(R.id.frme_title);
		params.setMargins(0, 0, 0, 0);
		gv_recommendlive = (GridView) mRelativeLayout
				.findViewById(R.id.gv_recommendlive);
		ma = new MyAdapter();
		// A transparent selector removes the pressed highlight, and the grid does not take focus.
		gv_recommendlive.setSelector(new ColorDrawable(0));
		gv_recommendlive.setFocusable(false);
		gv_recommendlive.setAdapter(ma);
		// A list with 0 or 1 item hides the grid; a null list skips this check and leaves the grid
		// visible.
		if (list != null && list.size() < 2) {
			gv_recommendlive.setVisibility(View.GONE);
		}
		gv_recommendlive.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Status is compared as a string; any value other than "7", "1" or "0" makes the
				// tap do nothing.
				if (list.get(position).getLiveStatus().equals("7")) {
					// This dialog is closed inside Verification on every token or connect outcome:
					// a non-200 code, a parse failure, a wrong token, an error, or success.
					IF_Net.showProgressDialog(mContext);
					Verification ver = new Verification(mContext);
					ver.fakeNoLogin(list.get(position));
				} else if (list.get(position).getLiveStatus().equals("1")) {
					Intent it1 = new Intent(mContext, PlayerTrailer.class);
					it1.putExtra("livetime", list.get(position).getLiveTime());
					it1.putExtra("livetitle", list.get(position).getLiveTitle());
					it1.putExtra("userpic", list.get(position).getUserPicUrl());
					mContext.startActivity(it1);
				} else if (list.get(position).getLiveStatus().equals("0")) {
					// Status "0" takes the same path as "1", with the same three extras.
					Intent it1 = new Intent(mContext, PlayerTrailer.class);
					it1.putExtra("livetime", list.get(position).getLiveTime());
					it1.putExtra("livetitle", list.get(position).getLiveTitle());
					it1.putExtra("userpic", list.get(position).getUserPicUrl());
					mContext.startActivity(it1);
				}
			}
		});

		// frme_title is looked up again and given a click listener with an empty body, so taps on
		// the title frame are consumed without any action.
		frme_title = (FrameLayout) mRelativeLayout.findViewById(R.id.frme_title);
		frme_title.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			
			}
		});
		addView(mRelativeLayout, params);
		// Each cell is half the screen width, with a 16:9 height in integer division: a
		// 1080-pixel-wide screen gives width 540 and height (540/16)*9 = 33*9 = 297.
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels / 2;
		int height = ((width / 16) * 9);
		parmas = new LinearLayout.LayoutParams(width, height);

	}

	/**
	 * 假登录
	 * 
	 */
	class Verification extends BaseActivity {
		Context context;
		String userId;
		String userid;
		String username;
		String name;
		String pic;
		GetPeopleCenterMode gcm;

		/**
		 * When a member id is set, loads that member's profile through ServiceJson and keeps the
		 * converted name and the picture for the PlayLive bundle; with no member id both stay
		 * null.
		 */
		public Verification(Context context) {
			this.context = context;
			if (!TextUtils.isEmpty(IApplication.memberId)) {
				gcm = new ServiceJson(context).GetPeopleCenterDate(IApplication.memberId);
				name = IF_Net.strToUnicode(gcm.getMemberName());
				pic = gcm.getPic();
			}
		}

		/**
		 * The item passed to fakeNoLogin; handleSuccessResponse reads its stream and display
		 * fields, so fakeNoLogin must run before any entry reply is handled.
		 */
		TJLiveDataMode listData;

		/**
		 * Generates a visitor identity: userid is "Android" plus the current milliseconds, userI
		 * is a random integer from 100000 to 999999, userId is that number followed by the member
		 * id, and username is a visitor label plus that number.
		 */
		private void fakeNoLogin(final TJLiveDataMode list) {

			listData = list;
			String time = "Android" + System.currentTimeMillis();
			userid = time;
			int userI = (int) ((Math.random() * 9 + 1) * 100000);
			userId = userI + IApplication.memberId;
			username = "游客" + userI;
			// Only userid and username go into the UserInfo used for the token and later set as
			// the current user; userId is kept only for the bundle.
			UserInfo user = new UserInfo(userid, username, null);
			// 用户生成融云（云cloud）token
			FakeServer.getToken(user, new HttpUtil.OnResponse() {

				@Override
				public void onResponse(int code, String body) {
					// Any HTTP code other than 200 ends the flow, closes the dialog and shows the
					// response body as a toast.
					if (code != 200) {
						IF_Net.closeProgressDialog();
						Toast.makeText(context, body, Toast.LENGTH_SHORT).show();
					} else {
						String token = null;
						try {
							// The token comes from the body's "token" key; bad JSON or a missing
							// key closes the dialog, shows an error toast and returns before
							// connecting.
							token = new JSONObject(body).getString("token");
						} catch (JSONException e) {
							e.printStackTrace();
							IF_Net.closeProgressDialog();
							Toast.makeText(context, "Token 解析失败!",
									Toast.LENGTH_SHORT).show();
							return;
						}
						// 连接到融云（云cloud）
						LiveKit.connect(token,
								new RongIMClient.ConnectCallback() {
									@Override
									public void onTokenIncorrect() {
										// Token 错误
										IF_Net.closeProgressDialog();
										Toast.makeText(context, "不匹配？!",
												Toast.LENGTH_SHORT).show();
									}

									@Override
									public void onSuccess(String userId) {
										// On success the visitor becomes LiveKit's current user
										// before the room entry request is sent with the item's
										// live id.
										IF_Net.closeProgressDialog();
										// 连接成功
										LiveKit.setCurrentUser(user);
										entryLiveRoom(list.getLiveId(), context);
									}

									@Override
									public void onError(RongIMClient.ErrorCode e) {
										IF_Net.closeProgressDialog();
										Toast.makeText(context, "网络连接超时",
												Toast.LENGTH_SHORT).show();
									}
								});
					}
				}
			});
		}

		/*
		 * 进入到直播间
		 */
		private void entryLiveRoom(String livingId, Context context) {
			// Reopens the progress dialog, passes the live id through Encode.encode and then
			// IF_Net.UnicodeTostr, and sends it as a JSON request with tag 1.
			IF_Net.showProgressDialog(context);
			EntryLiveRoomRequest elr = new EntryLiveRoomRequest();
			elr.setLiveId(IF_Net.UnicodeTostr(Encode.encode(livingId)));
			makeJSONRequest(elr, 1);
		}

		@Override
		public void handleSuccessResponse(String action,
				BaseResponseEntity responseEntity) {
			// The dialog is closed for every action, before checking which action answered.
			IF_Net.closeProgressDialog();
			// Only the api/isAbleEntryLiveInfo.do action is acted on; other actions just close the
			// dialog.
			if (action.equals("api/isAbleEntryLiveInfo.do")) {
				EntryLiveRoomResponse elrr = (EntryLiveRoomResponse) responseEntity;
				if (elrr.isStatus()) {
					// Entry needs both a true status and this exact message text; a different
					// message shows the same room-full toast as a false status.
					if (elrr.getMessage().equals("可以进入直播间!")) {
						// 跳转到播放界面
						Intent it1 = new Intent(IApplication.getmContext(),
								PlayLive.class);
						// The bundle carries the item's two stream URLs, zero for mediaCodec and
						// liveStreaming, and display fields; key names, "adddress" included, are
						// the contract with the receiving screen.
						Bundle bundle = new Bundle();
						bundle.putString("path", listData.getLiveUrl());
						bundle.putString("path1", listData.getLiveUrl1());
						bundle.putInt("mediaCodec", 0);
						bundle.putInt("liveStreaming", 0);
						bundle.putString("username", listData.getUserName());
						bundle.putString("adddress", listData.getLiveAddress());
						bundle.putString("livetitle", listData.getLiveTitle());
						bundle.putString("userpic", listData.getUserPicUrl());
						bundle.putString("liveid", listData.getLiveId());
						bundle.putString("name", name);
						// A non-empty member id adds the member picture and userId; otherwise the
						// visitor name and the milliseconds-based userid are added. memberId must
						// be non-null, since equals is called on it.
						if (!IApplication.memberId.equals("")) {
							bundle.putString("pic", pic);
							bundle.putString("userIda", userId);
						} else {
							bundle.putString("liveusername", username);
							bundle.putString("userid", userid);
						}
						it1.putExtra("bundle", bundle);
						// The intent is built on the application context but started from the
						// context stored in this Verification.
						context.startActivity(it1);
					} else {
						Toast.makeText(context, "直播间人数超过上限, 不可以进入直播间!",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(context, "直播间人数超过上限, 不可以进入直播间!",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Reports a fixed count of 2 cells, and getItem and getView index the list directly, so the
	 * list needs at least two entries whenever the grid is drawn.
	 */
	class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public MyAdapter() {
			mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// Reuses the holder tagged on convertView, so findViewById runs only when a cell is
			// first inflated.
			RecommendLiveHolder holder = null;
			if (convertView == null) {
				holder = new RecommendLiveHolder();
				convertView = mInflater.inflate(R.layout.recommendlivegridviewitem,
						null);
				holder.img_recommendlive = (ImageView) convertView
						.findViewById(R.id.img_recommendlive);
				holder.img_recommendloction = (ImageView) convertView
						.findViewById(R.id.img_recommendloction);
				holder.liveName = (TextView) convertView.findViewById(R.id.liveName);
				holder.liveSubtitle = (TextView) convertView
						.findViewById(R.id.liveSubtitle);
				holder.tv_recommendcity = (TextView) convertView
						.findViewById(R.id.tv_recommendcity);
				holder.image_layout = (RelativeLayout) convertView
						.findViewById(R.id.image_layout);
				convertView.setTag(holder);
			} else {
				holder = (RecommendLiveHolder) convertView.getTag();
			}
			// Applies the shared half-width 16:9 size to each cell's image area on every bind.
			holder.image_layout.setLayoutParams(parmas);
			ImageLoader.getInstance().displayImage(list.get(position).getLivepic(),
					holder.img_recommendlive);
			holder.liveName.setText(list.get(position).getUserName());
			holder.liveSubtitle.setText(list.get(position).getLiveTitle());
			// An empty or null address falls back to the same fixed placeholder text that
			// PlayLiveListItem uses.
			if (TextUtils.isEmpty(list.get(position).getLiveAddress())) {
				holder.tv_recommendcity.setText("月球上");
			} else {
				holder.tv_recommendcity.setText(list.get(position).getLiveAddress());
			}
			return convertView;
		}

	}

	/**
	 * Its fields are private but still reachable from MyAdapter, because both are nested in the
	 * same outer class.
	 */
	public final class RecommendLiveHolder {
		private ImageView img_recommendlive;
		private ImageView img_recommendloction;
		private TextView liveName;
		private TextView liveSubtitle;
		private TextView tv_recommendcity;
		private RelativeLayout image_layout;
	}

}
