/*
 * Shows a share-reward coupon screen and lets the user share an invitation link. onCreate binds
 * the layout and stores the screen width for the share dialog. If the network is available, a
 * worker thread fetches the share data for IApplication.memberId into sgmode and then posts
 * message 0 to handler, which runs data() on the main thread to fill the text views. The share
 * button opens a WXsharegiftDialog at the bottom of the screen, passing it that width and sgmode.
 * wechatShare builds a WeChat webpage message and sends it through IApplication.api.
 */
package com.example.bigkewei.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.WXsharegiftDialog;
import com.example.bigkewei.mode.GiftcertiFicateMode;
import com.example.bigkewei.mode.ShareGiftMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

/**
 * 分享有礼界面
 * 
 * @fileName ShareGift.java
 * @package com.example.bigkewei.view
 */
public class ShareGift extends Activity {
	private ImageView img_back;
	private ShareGiftMode sgmode;
	private TextView tv_1;
	private TextView tv_2;
	private TextView tv_3;
	private TextView tv_4;
	private TextView tv_numdata;
	private TextView tv_tuijianNum;
	private Button btn_sharefriend;
	private WXsharegiftDialog dialog;
	private String isIndate = "1";
	private GiftcertiFicateMode gfm;
	private LinearLayout Llayout_sharegift;
	/**
	 * Set in onCreate to the display width in pixels, and passed as the third constructor argument
	 * of WXsharegiftDialog.
	 */
	private int dialogheight = 0;// 界面宽度

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sharegift);

		initView();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		dialogheight = dm.widthPixels;

	}

	private void initView() {
		img_back = (ImageView) findViewById(R.id.img_back);
		tv_1 = (TextView) findViewById(R.id.tv_fuhao);
		tv_2 = (TextView) findViewById(R.id.tv_jine);
		tv_3 = (TextView) findViewById(R.id.tv_shiyongchangjing);
		tv_4 = (TextView) findViewById(R.id.tv_xiaofei);
		btn_sharefriend = (Button) findViewById(R.id.btn_sharefriend);
		tv_tuijianNum = (TextView) findViewById(R.id.tv_tuijianNum);
		Llayout_sharegift = (LinearLayout) findViewById(R.id.rl_gift);

		checkinternet();
		img_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btn_sharefriend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new dialog is built on each click, from whatever sgmode holds at that moment.
				dialog = new WXsharegiftDialog(ShareGift.this, R.style.dialog,
						dialogheight, sgmode);
				dialog.getWindow().setGravity(Gravity.BOTTOM);
				dialog.show();
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);

			}
		});
	}

	/**
	 * Without a network only a toast is shown, so sgmode stays unset and data() is never run.
	 */
	private void checkinternet() {
		if (IF_Net.checkNet(this)) {

			giftData();

		} else {
			Toast.makeText(this, "未检测到网络", Toast.LENGTH_SHORT).show();
		}
	}

	private void giftData() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				sgmode = new ServiceJson(ShareGift.this)
						.getShareGiftData(IApplication.memberId);
				// The message is sent only after sgmode is assigned, so data() on the main thread
				// reads the fetched value.
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	// 微信分享：flags 为 0 时分享给好友，否则分享到朋友圈
	public void wechatShare(String httpurl, String MemberCode, int flags) {
		// Marks IApplication.iswxshare as "0" before the request is sent.
		IApplication.iswxshare = "0";
		int flag = flags;
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = httpurl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = "我的推荐码:" + MemberCode;
		msg.description = "邀请朋友加入，邀请注册成功后，您和您的朋友都将获得优惠券奖励。我的推荐码：" + MemberCode;
		Bitmap thumb = BitmapFactory.decodeResource(getResources(),
				R.drawable.weixinfengxiang);
		msg.setThumbImage(thumb);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds is used as the transaction id, so each request gets its
		// own value.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
		IApplication.api.sendReq(req);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				data();
				break;
			default:
				break;
			}
		};
	};

	private void data() {
		String str = sgmode.getTitle();
		// Splits the title into its first character and the rest. For example, "A50" puts "A" in
		// tv_1 and "50" in tv_2. A null or one-character title leaves both views unchanged.
		if (str != null && str.length() > 1) {
			String head = str.substring(0, 1);
			String end = str.substring(1, str.length());
			tv_1.setText(head);
			tv_2.setText(end);
		}
		// Any type other than 0, 1 or 2 leaves tv_3 as laid out.
		int criteriaType = sgmode.getCriteriaType();
		if (criteriaType == 0) {
			tv_3.setText("全场可以使用");
		} else if (criteriaType == 1) {
			tv_3.setText("针对商品使用");
		} else if (criteriaType == 2) {
			tv_3.setText("针对商品类型使用");
		}
		String criteria = sgmode.getCriteria();
		if (!TextUtils.isEmpty(criteria)) {
			try {
				// A criteria of "100" parses to 100.0 and shows "消费满100.0可用". A zero, negative or
				// unparsable value leaves tv_4 unchanged, and the exception is swallowed.
				Float fv = Float.parseFloat(criteria);
				if(fv>0){
					tv_4.setText("消费满" + fv + "可用");
				}
			} catch (Exception e) {
			}
		}

		// Only the fixed prefix is wrapped in a black font tag, so the member code after it takes
		// the view's default colour.
		String prefixHtml = "<font color='#000000'>邀请朋友加入，邀请注册成功后，您和您的朋友都将获得优惠券奖励。</font>";
		tv_tuijianNum.setText(Html.fromHtml(prefixHtml + "我的推荐码："
				+ sgmode.getMemberCode()));
	}
}
