/*
 * Shows one product's detail page in a WebView, with an optional video player above it, from an id
 * string passed in the "date" bundle extra. onCreate splits that string into a page URL and a
 * goods id, and createview wires the views and listeners. onResume checks the network, then loads
 * the cart count and the follow state. Each background thread stores its result in a field
 * (scnmode, scamode, gsm, gf, gfn, storeMode) and posts a numbered message to handler, which reads
 * that field on the UI thread and updates views, so a message may only be sent after its field is
 * assigned. isLoaded blocks the follow and add-to-cart clicks until the cart-count request returns
 * status "true".
 */
package com.example.bigkewei.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.common.MyPreferences;
import com.example.bigkewei.custom.MediaController;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.custom.WxShareDialog;
import com.example.bigkewei.mode.GoodsFollowMode;
import com.example.bigkewei.mode.GoodsShareMode;
import com.example.bigkewei.mode.GoodsStoreMode;
import com.example.bigkewei.mode.ShoppingCartAddMode;
import com.example.bigkewei.mode.ShoppingCartNumberMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;
import com.example.bigkewei.wxapi.WXEntryActivity;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.util.HashMap;

@SuppressLint({ "SetJavaScriptEnabled", "HandlerLeak" })
public class GoodsDetail extends BaseActivity {

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
	}

	// Progress dialog shared by every request; each handler case except 5 dismisses whichever
	// dialog is current.
	private SFProgrssDialog sfpd;
	private LinearLayout ly_nonet;
	// Raw "id" extra, expected as "pageUrl,goodsId" and split in onCreate.
	private String date;
	private WebView webview;
	private TextView tv_number;
	private TextView tv_follow;
	private TextView tv_follow_red;
	private ImageView img_follow;
	private ImageView img_follow_red;
	private FrameLayout relat_cart;
	private ShoppingCartNumberMode scnmode;
	private ShoppingCartAddMode scamode;
	private Button btn_joinchart;
	private String url;
	private String goodsId;
	private LinearLayout ly_store;
	private GoodsStoreMode storeMode;
	private ImageView imageView1;
	private GoodsFollowMode gf;
	private GoodsFollowMode gfn;
	private GoodsShareMode gsm;
	// Holds the screen width, not a height, and is passed to WxShareDialog when sharing.
	private int dialogheight = 0;
	private WxShareDialog dialog;

	private PLVideoTextureView mVideo;// 视频
	private MediaController mMediaController;

	/**
	 * 加载完成标志
	 */
	private boolean isLoaded = false;

	/**
	 * 直播或点播选项:
	 * 1：直播
	 * 0：点播
	 */
	private int mIsLiveStreaming = 1;
	private ImageView closelive;
	private FrameLayout frame_live;

	private AVOptions options;
	// When true, leaving the page opens Paging instead of just going back.
	private boolean fromH5;

	// Builds player options for mVideo, so it must run after mVideo is looked up; createview calls
	// it with codecType 0.
	private void setOptions(int codecType) {
		options = new AVOptions();

		// 连接超时时间，单位毫秒
		options.setInteger("timeout", 10 * 1000);

		// 获取视频数据时的超时时间，单位毫秒
		options.setInteger("get-av-frame-timeout", 10 * 1000);

		// 探测数据大小
		options.setInteger("probesize", 128 * 1024);

		// 直播或点播，1 为直播，0 为点播；直播时开启延迟优化
		options.setInteger("live-streaming", mIsLiveStreaming);
		// mIsLiveStreaming is only set at its declaration, so delay optimization is always
		// switched on here.
		if (mIsLiveStreaming == 1) {
			options.setInteger("delay-optimization", 1);
		}

		// 解码方式
		options.setInteger("mediacodec", codecType);

		// 是否自动启动播放
		options.setInteger("start-on-prepared", 0);
		// With start-on-prepared set to 0, playback begins from the OnPreparedListener in
		// createview, which calls start itself.
		mVideo.setAVOptions(options);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置无标题
		setContentView(R.layout.goodsdetail);
		// The "date" bundle must be present, and the id must contain a comma, or urlid[1] throws
		// ArrayIndexOutOfBoundsException.
		date = this.getIntent().getBundleExtra("date").getString("id");
		path = this.getIntent().getBundleExtra("date").getString("path");
		flag = this.getIntent().getBundleExtra("date").getString("live");
		// The key is spelled "formH5", so the sender must use the same spelling.
		fromH5 = this.getIntent().getBundleExtra("date").getBoolean("formH5");
		String[] urlid = date.split(",");
		url = urlid[0];
		goodsId = urlid[1];
		// Example: an id of "detail.html,42" gives url "detail.html?goodsId=42&app=1&memberId="
		// followed by the current member id, and goodsId "42".
		url = url + "?goodsId=" + goodsId + "&app=1&memberId="
				+ IApplication.memberId;
		Log.d("======Detail=====", url);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		dialogheight = dm.widthPixels;
		IF_Net.UnicodeTostr(IF_Net.Encode(""));
		IF_Net.UnicodeTostr(IF_Net.Encode(""));
		IF_Net.UnicodeTostr(IF_Net.Encode(""));
		IF_Net.UnicodeTostr(IF_Net.Encode(""));
		IF_Net.UnicodeTostr(IF_Net.Encode(""));
		IF_Net.UnicodeTostr(IF_Net.Encode(""));
		IF_Net.UnicodeTostr(IF_Net.Encode(""));
		if (!TextUtils.isEmpty(date)) {
			createview();
		} else {
			noNetview();
		}
	}

	/**
	 * 重新连接消息...
	 */
	private static final int MESSAGE_ID_RECONNECTING = 0x01;

	// Starts true so the reconnect handler does nothing before the first onResume.
	private boolean mIsActivityPaused = true;

	@Override
	protected void onResume() {
		// Runs on every resume, so the cart badge and follow icon refresh after returning from the
		// cart or login screens.
		checkinternet();
		mIsActivityPaused = false;
		mVideo.start();
		super.onResume();
	}

	// Without a network the activity closes at once instead of showing stale data.
	private void checkinternet() {
		if (IF_Net.checkNet(this)) {
			loadpic();
			getFollow();
		} else {
			this.finish();
			Toast.makeText(this, "未检测到网络", 0).show();
		}
	}

	// Dismisses any earlier dialog before showing a new one so dialogs do not stack; the result
	// arrives as message 0.
	private void loadpic() {
		if (sfpd != null) {
			sfpd.dismiss();
		}
		sfpd = SFProgrssDialog.showdialog(this, "");
		new Thread(new Runnable() {

			@Override
			public void run() {
				// ServiceJson calls run on a worker thread; only the handler touches views.
				scnmode = new ServiceJson(GoodsDetail.this)
						.ShopCartNumber(IApplication.memberId);
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	/**
	 * 没有网络
	 */
	private void noNetview() {
		ly_nonet = (LinearLayout) findViewById(R.id.ly_nonet);
		ly_nonet.setVisibility(View.GONE);
		webview.setVisibility(View.GONE);
	}

	/**
	 * 创建详情
	 */
	private void createview() {
		// 视频
		mVideo = (PLVideoTextureView) findViewById(R.id.mVideo);
		closelive = (ImageView) findViewById(R.id.closelive);
		webview = (WebView) findViewById(R.id.webview);
		final ProgressBar bar = (ProgressBar) findViewById(R.id.myProgressBar);
		// Loads every followed link inside this same WebView rather than passing it to another
		// app.
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return false;
			}
		});
		webview.loadUrl(url);
		webview.getSettings().setJavaScriptEnabled(true);

		webview.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {

				// At 100 the bar is set to GONE; the INVISIBLE check below then no longer matches,
				// so later loads update its progress without showing it again.
				if (newProgress == 100) {

					bar.setVisibility(View.GONE);

				} else {

					if (View.INVISIBLE == bar.getVisibility()) {

						bar.setVisibility(View.VISIBLE);

					}

					bar.setProgress(newProgress);

				}

				super.onProgressChanged(view, newProgress);

			}

		});
		tv_number = (TextView) this.findViewById(R.id.tv_number);
		tv_number.setTypeface(IApplication.typeFace);
		btn_joinchart = (Button) this.findViewById(R.id.btn_joinchart);
		btn_joinchart.setTypeface(IApplication.typeFace);
		relat_cart = (FrameLayout) this.findViewById(R.id.relat_cart);
		relat_cart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// An empty memberId means nobody is logged in, so the login activity opens instead
				// of the cart.
				if (IApplication.memberId.equals("")) {
					startActivity(new Intent(GoodsDetail.this,
							WXEntryActivity.class));
					Toast.makeText(GoodsDetail.this, "", 0).show();
				} else {
					// Set before opening the cart.
					IApplication.gonext = true;
					startActivity(new Intent(GoodsDetail.this,
							ShoppingCart.class));
				}
			}
		});
		imageView1 = (ImageView) this.findViewById(R.id.imageView1);
		imageView1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Same exit behaviour as onBackPressed.
				if (fromH5) {
					Intent intent = new Intent(GoodsDetail.this, Paging.class);
					Bundle mBundle = new Bundle();
					intent.putExtras(mBundle);
					startActivity(intent);
					finish();
				} else {
					finish();
				}
			}
		});

		tv_follow = (TextView) this.findViewById(R.id.tv_follow);
		img_follow_red = (ImageView) this.findViewById(R.id.img_follow_red);
		img_follow = (ImageView) this.findViewById(R.id.img_follow);
		// Both follow icons call the same getGoodsFollowNo service; which icon ends up visible is
		// decided by isAttention in the reply (message 4), not by which icon was tapped.
		img_follow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isLoaded) {
					Toast.makeText(GoodsDetail.this, "请等待加载完成！",
							Toast.LENGTH_SHORT).show();
					return;
				} else if (IApplication.memberId.equals("")) {
					startActivity(new Intent(GoodsDetail.this,
							WXEntryActivity.class));
					Toast.makeText(GoodsDetail.this, "", 0).show();
				} else {
					sfpd = SFProgrssDialog.showdialog(GoodsDetail.this, "");
					new Thread(new Runnable() {
						@Override
						public void run() {
							gfn = new ServiceJson(GoodsDetail.this)
									.getGoodsFollowNo(IApplication.memberId,
											goodsId);
							handler.sendEmptyMessage(4);
						}
					}).start();
				}
			}
		});
		img_follow_red.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!isLoaded) {
					Toast.makeText(GoodsDetail.this, "请等待加载完成！",
							Toast.LENGTH_SHORT).show();
				} else {
					isLoad();
					if (IApplication.memberId.equals("")) {
						startActivity(new Intent(GoodsDetail.this,
								WXEntryActivity.class));
						Toast.makeText(GoodsDetail.this, "", 0).show();
					} else {
						sfpd = SFProgrssDialog.showdialog(GoodsDetail.this,
								"取消关注商品中....");

						new Thread(new Runnable() {
							@Override
							public void run() {
								gfn = new ServiceJson(GoodsDetail.this)
										.getGoodsFollowNo(
												IApplication.memberId, goodsId);
								handler.sendEmptyMessage(4);
							}
						}).start();
					}

				}
			}
		});

		frame_live = (FrameLayout) this.findViewById(R.id.frame_live);

		/**
		 * 检查是否有视频.
		 */
		if (!TextUtils.isEmpty(flag) && !TextUtils.isEmpty(path)) {
			mVideo.setVisibility(View.VISIBLE);
			// Starts with ratio 2; mOnInfoListener may switch it to 3 once the video size is
			// known.
			mVideo.setDisplayAspectRatio(2);

			int codecType = 0;

			/**
			 * 解码配置
			 */
			setOptions(codecType);

			/**
			 * 监听视频播放回调
			 */
			mVideo.setOnCompletionListener(mOnCompletionListener);
			mVideo.setOnInfoListener(mOnInfoListener);
			mVideo.setOnPreparedListener(new PLMediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(PLMediaPlayer plMediaPlayer) {
					plMediaPlayer.start();
				}
			});
			mVideo.setVideoPath(path);
			mVideo.start();
			closelive.setVisibility(View.VISIBLE);
			closelive.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 隐藏 视频背景画框 视频铺画框 关闭按钮.
					mVideo.stopPlayback();
					mVideo.setVisibility(View.GONE);
					closelive.setVisibility(View.GONE);
					frame_live.setVisibility(View.GONE);
				}
			});
		} else {
			// 隐藏 视频和视频背景画框.
			mVideo.setVisibility(View.GONE);
			frame_live.setVisibility(View.GONE);
		}

		// The store query starts before ly_store is assigned, but its result is handled on the UI
		// thread only after createview returns, by which time ly_store is set.
		IsStore();
		ly_store = (LinearLayout) this.findViewById(R.id.ly_store);
		ly_store.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(GoodsDetail.this, Store.class);
				Bundle bundle = new Bundle();
				bundle.putString("storegoodsId", goodsId);
				// The store id comes from the result of the store query (storeMode).
				bundle.putString("storeId", String.valueOf(storeMode.getId()));
				it.putExtras(bundle);
				startActivity(it);
			}
		});
	}

	/**
	 * 设置重新连接消息...
	 */
	private void sendReconnectMessage() {
		// Clearing every pending message first keeps at most one reconnect queued, run 500 ms
		// later.
		mHandler.removeCallbacksAndMessages(null);
		mHandler.sendMessageDelayed(
				mHandler.obtainMessage(MESSAGE_ID_RECONNECTING), 500);
	}

	// Bound to the main looper, so reconnect attempts touch mVideo on the UI thread.
	protected Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_ID_RECONNECTING:
				// Reconnects only while the activity is resumed and Utils reports live streaming
				// available; otherwise the activity finishes.
				if (!mIsActivityPaused && Utils.isLiveStreamingAvailable()) {
					// With no network it queues another attempt 500 ms later instead of reloading.
					if (!Utils.isNetworkAvailable(GoodsDetail.this)) {
						sendReconnectMessage();
						return;
					}

					/**
					 * 重新连接视频流
					 */
					mVideo.setVideoPath(path);
					mVideo.start();
				} else {
					finish();
				}
			default:
				break;
			}
		}
	};

	private String path;
	private String flag;

	// Only shows a toast when loading is not done; it returns nothing, so callers check isLoaded
	// themselves.
	private void isLoad() {
		if (!isLoaded) {
			Toast.makeText(this, "请等待加载完成！", Toast.LENGTH_SHORT).show();
			return;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mVideo.pause();
		// Marks the activity paused so a queued reconnect finishes the activity instead of
		// restarting the stream.
		mIsActivityPaused = true;
	}

	@Override
	protected void onDestroy() {
		// Stops the player before the activity is torn down.
		mVideo.stopPlayback();
		super.onDestroy();
	}

	// No dialog is opened here, so case 5 does not dismiss sfpd.
	private void IsStore() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				storeMode = new ServiceJson(GoodsDetail.this)
						.getGoodsStore(goodsId, "");
				handler.sendEmptyMessage(5);
			}
		}).start();
	}

	/** 微信分享. */
	public void wechatShare(String httpurl, String title, String description,
			int flag) {
		// Resets the shared share flag before each send.
		IApplication.iswxshare = "0";
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = httpurl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = description;
		Bitmap thumb = BitmapFactory.decodeResource(getResources(),
				R.drawable.fenxiangtu);
		msg.setThumbImage(thumb);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the request's transaction id.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// A flag of 0 sends to a WeChat chat session; any other value posts to the timeline.
		req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
		IApplication.api.sendReq(req);
	}

	// Its View parameter matches the signature Android needs for an android:onClick layout
	// handler.
	public void getGoodsShareResult(View view) {
		if (IF_Net.checkNet(this)) {
			getDetail();
		} else {
			this.finish();
			Toast.makeText(this, "未检测到网络", 0).show();
		}
	}

	// Fetches share data for the current goods; message 2 opens the share dialog.
	private void getDetail() {
		sfpd = SFProgrssDialog.showdialog(GoodsDetail.this, "获取商品信息中....");
		new Thread(new Runnable() {
			@Override
			public void run() {
				gsm = new ServiceJson(GoodsDetail.this).goodsShare(goodsId);
				handler.sendEmptyMessage(2);
			}
		}).start();
	}

	// Opens no dialog of its own; case 3 dismisses the one loadpic opened, since checkinternet
	// calls loadpic first.
	private void getFollow() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// goodsId商品ID memberId会员编号
				gf = new ServiceJson(GoodsDetail.this).getGoodsFollow(
						IApplication.memberId, goodsId);
				handler.sendEmptyMessage(3);
			}
		}).start();

	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				sfpd.dismiss();
				// Status is compared as the string "true", not as a boolean.
				if (scnmode.getStatus().equals("true")) {
					isLoaded = true;

					// The badge shows only when a member is logged in and the stored cart count is
					// non-empty and not "0".
					if (!TextUtils.isEmpty(IApplication.memberId)
							&& !TextUtils.isEmpty(MyPreferences.getShopCartName())
							&& !MyPreferences.getShopCartName().equals("0")) {
						tv_number.setText(MyPreferences
								.getShopCartName());
						tv_number.setVisibility(View.VISIBLE);
					} else {
						tv_number.setVisibility(View.INVISIBLE);
					}
				} else {
					Toast.makeText(GoodsDetail.this, scnmode.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				sfpd.dismiss();
				Toast.makeText(GoodsDetail.this, scamode.getMessage(),
						Toast.LENGTH_SHORT).show();
				// On success the server count is shown and saved to preferences, so the next case
				// 0 shows the same number.
				if (scamode.getStatus().equals("true")) {
					tv_number.setText(scamode.getShoppingcartNum());
					tv_number.setVisibility(View.VISIBLE);
					MyPreferences.setShopCartName(scamode.getShoppingcartNum());
				}
				break;
			case 2:
				sfpd.dismiss();
				if (gsm.getStatus().equals("true")) {
					// The dialog gets the screen width and the share data, and sits at the bottom
					// of the window.
					dialog = new WxShareDialog(GoodsDetail.this,
							R.style.dialog, dialogheight, gsm);
					dialog.getWindow().setGravity(Gravity.BOTTOM);
					dialog.show();
					dialog.setCancelable(true);
					dialog.setCanceledOnTouchOutside(true);
				} else {
					Toast.makeText(GoodsDetail.this, gsm.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 3:
				sfpd.dismiss();
				if (gf.getStatus().equals("true")) {
					// isAttention is parsed as an integer, so a non-numeric value throws
					// NumberFormatException; 1 shows the red (followed) icon, anything else shows
					// the plain one.
					if (Integer.valueOf(gf.getIsAttention()) == 1) {
						img_follow_red.setVisibility(View.VISIBLE);
						img_follow.setVisibility(View.GONE);
					} else {
						img_follow.setVisibility(View.VISIBLE);
						img_follow_red.setVisibility(View.GONE);
					}
				}
				break;
			case 4:
				sfpd.dismiss();
				if (gfn.getStatus().equals("true")) {
					if (Integer.valueOf(gfn.getIsAttention()) == 1) {
						img_follow_red.setVisibility(View.VISIBLE);
						img_follow.setVisibility(View.GONE);
					} else {
						img_follow.setVisibility(View.VISIBLE);
						img_follow_red.setVisibility(View.GONE);
					}
				}
				// The server message is toasted whether or not the status was "true".
				Toast.makeText(GoodsDetail.this, gfn.getMessage(),
						Toast.LENGTH_SHORT).show();
				break;
			case 5:
				// Success here is judged by an exact match on the returned message text, not by a
				// status field.
				if (storeMode.getMessage().equals("查询成功!")) {
					// The store entry is shown only when isInStore is "0".
					if (storeMode.getIsInStore().equals("0")) {
						ly_store.setVisibility(View.VISIBLE);
					}
					// The add-to-cart listener is installed only here, so the button does nothing
					// until the store query succeeds.
					btn_joinchart.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							if (!isLoaded) {
								Toast.makeText(GoodsDetail.this, "请等待加载完成！",
										Toast.LENGTH_SHORT).show();
								return;
							} else if (IApplication.memberId.equals("")) {
								startActivity(new Intent(GoodsDetail.this,
										WXEntryActivity.class));
								Toast.makeText(GoodsDetail.this, "", 0).show();
								return;
							}
							// Dismisses any earlier dialog before opening a new one, so they do
							// not stack.
							if (sfpd != null) {
								sfpd.dismiss();
							}
							sfpd = SFProgrssDialog.showdialog(GoodsDetail.this,
									"");
							new Thread(new Runnable() {
								public void run() {
									scamode = new ServiceJson(GoodsDetail.this)
											.ShopCartAdd(
													IApplication.memberId,
													goodsId,
													String.valueOf(storeMode
															.getId()));
									handler.sendEmptyMessage(1);
								}
							}).start();
						}
					});
					storeMode.getId();
				} else {
					Toast.makeText(GoodsDetail.this, storeMode.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	};

	// Switches the display ratio when the player reports the video's size.
	private PLMediaPlayer.OnInfoListener mOnInfoListener = new PLMediaPlayer.OnInfoListener() {

		/**
		 * 视频播放信息回调，视频宽大于高时切换显示比例.
		 * @param mp 视频播放器
		 * @param risCode 信息类型
		 * @param i 其他
		 * @return 总是返回 true
		 */
		@Override
		public boolean onInfo(PLMediaPlayer mp, int risCode, int i) {
			switch (risCode) {
			/**
			 * 视频元数据
			 */
			case 10001:
				HashMap<String, String> map = mp.getMetadata();
				Log.i("牛牛牛牛牛牛牛牛牛牛牛牛牛牛", "meta: " + map.toString());
				Log.i("", "" + map.get("width").toString());
				// "width" "height"
				int width = Integer.valueOf(map.get("width").toString());
				int height = Integer.valueOf(map.get("height").toString());
				if (width > height) {
					mVideo.setDisplayAspectRatio(3);
				}
				break;
			default:
				break;
			}
			// Returns true for every info code, including the ones it ignores.
			return true;
		}
	};

	/**
	 * 播放完成回调
	 */
	private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
		// performClick runs the close listener, which is registered only when a video was shown.
		@Override
		public void onCompletion(PLMediaPlayer plMediaPlayer) {
			// 只关闭视频，和关闭按钮一样
			closelive.performClick();
		}
	};

	// When fromH5 is set, opens Paging with an empty bundle and finishes; otherwise back works as
	// usual.
	@Override
	public void onBackPressed() {
		if (fromH5) {
			Intent intent = new Intent(GoodsDetail.this, Paging.class);
			Bundle mBundle = new Bundle();
			intent.putExtras(mBundle);
			startActivity(intent);
			this.finish();
		} else {
			super.onBackPressed();
		}
	}
}
