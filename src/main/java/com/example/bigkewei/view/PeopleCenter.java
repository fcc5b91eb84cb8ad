/*
 * Shows the member's profile page: a top area with avatar, nickname, account number, balance,
 * points and a level badge, plus a list of entries that open other screens. On each resume with a
 * non-empty IApplication.memberId, checkinternet starts loadpic, which fetches a
 * GetPeopleCenterMode on a worker thread into the shared field gcm and then posts what=0 or
 * what=-1 to handler on the main thread. The handler fills the top area through showdata or
 * rewires the shop entry, and the click listeners later read gcm to choose which screen or toast
 * to show. isRole separately toggles the two agency rows from IApplication.role.
 */
package com.example.bigkewei.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.imagecache.ImageLoader;
import com.example.bigkewei.mode.GetPeopleCenterMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;
import com.example.bigkewei.wxapi.WXEntryActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

@SuppressLint("HandlerLeak")
public class PeopleCenter extends BaseActivity  {
	/**
	 * Created lazily on the first showdata call and reused after that.
	 */
	private ImageLoader il;
	private LinearLayout ly_top,myAgencyLayout,newAgencyLayout;
	private RelativeLayout ly_setting,ly_anchor,ly_myorder,ly_myfollow,ly_mygift,ly_myquestion,ly_myqiangbao,ly_openshop;
	private TextView tv_myopenshop,tv_jf,tv_ye,tv_membernum,textView1,tv_login;
	private Button btn_exitlogin;
	/**
	 * Screen width in pixels and half of it, used only to size ly_top in createview.
	 */
	private int widths,heights;
	private ImageView imageView2,imageView1;
	/**
	 * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
	 * the first press always show it.
	 */
	private long exitTime = 0;
	/**
	 * Latest profile from loadpic; null until a fetch returns a result, and left unchanged when a
	 * fetch throws. It is written on the worker thread and read by handler and the click listeners
	 * on the main thread.
	 */
	private GetPeopleCenterMode gcm;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.peoplecenter);
		createview();
	}
	
	
	@Override
	protected void onResume() {
		// A logged-out member gets no fetch and the points text is hidden; a logged-in member
		// triggers a fresh fetch on every resume, so coming back from login or another screen
		// refreshes the top area.
		if(IApplication.memberId.equals("")){
			tv_jf.setVisibility(View.GONE);
		}else{
			checkinternet();
		}
		isRole();
		super.onResume();
	}


	public void handleSuccessResponse(String requestUrl,
			BaseResponseEntity responseEntity) {
		
		
	}



	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// The dialog opened in loadpic is closed first, whichever outcome arrives.
			IF_Net.closeProgressDialog();
			switch (msg.what) {
			// The fetch threw, so gcm was not reassigned and still holds the result of an earlier
			// load, if any.
			case -1:
				if (gcm == null) {
					break;
				}
				// An app id that is non-empty and differs from the literal "YOUR_APP_ID" makes
				// this branch only show a toast and leave the shop entry unchanged.
				if(!TextUtils.isEmpty(gcm.getAppId())&&!gcm.getAppId().equals("YOUR_APP_ID")){
					Toast.makeText(PeopleCenter.this, "本账号已经在其它应用开店！", Toast.LENGTH_SHORT).show();
				}else{
				// Replaces the shop listener set in setAdapterItemClick with one that reads the
				// same earlier gcm: "1" leads to MyShop or a review-status toast, "2" leads to
				// AuthKnowActivity when isIdcardPass is "0" and to OpenShop otherwise.
				if (gcm.getIsOpenShop().equals("1")) {
                     tv_myopenshop.setText("我的店铺");
                     ly_openshop.setOnClickListener(new View.OnClickListener() {
                		
						@Override
						public void onClick(View v) {
							if(TextUtils.isEmpty(IApplication.memberId)){
								Toast.makeText(PeopleCenter.this, "请登录账号,查看该功能", Toast.LENGTH_SHORT).show();
							}else{
								if(gcm.getJohnCheckStatus().equals("1")){
									Intent it=new Intent(PeopleCenter.this, MyShop.class);
									it.putExtra("memberId", IApplication.memberId);
									startActivity(it);
								}else if(gcm.getJohnCheckStatus().equals("0")){
									Toast.makeText(PeopleCenter.this, "审核中", Toast.LENGTH_SHORT).show();
								}else if(gcm.getJohnCheckStatus().equals("-1")){
									Toast.makeText(PeopleCenter.this, gcm.getJohnFailCause(), Toast.LENGTH_SHORT).show();
								}
							}
						}
					});
				}else if(gcm.getIsOpenShop().equals("2")){
                    tv_myopenshop.setText("我要开店");
                    ly_openshop.setOnClickListener(new View.OnClickListener() {
                		
						@Override
						public void onClick(View v) {
							if(TextUtils.isEmpty(IApplication.memberId)){
								Toast.makeText(PeopleCenter.this, "请登录账号,查看该功能", Toast.LENGTH_SHORT).show();
							}else{
								if(gcm.getIsIdcardPass().equals("0")){
									Intent intent = new Intent(PeopleCenter.this, AuthKnowActivity.class);
									startActivity(intent);
								}else{
									Intent it=new Intent(PeopleCenter.this, OpenShop.class);
									startActivity(it);
								}
							}
						}
					});
				}
				}
				
				break;
			// A null gcm here means the fetch returned null instead of throwing.
			case 0:
				if (gcm == null) {
					Toast.makeText(PeopleCenter.this, "未检测到网络", Toast.LENGTH_SHORT).show();
					break;
				}
				// status must be the exact string "true"; any other value shows the server's
				// message instead of filling the top area.
				if (gcm.getStatus().equals("true")) {
					showdata();
					if (gcm.getIsOpenShop().equals("1")) {
	                     tv_myopenshop.setText("我的店铺");
					}else if(gcm.getIsOpenShop().equals("2")){
	                    tv_myopenshop.setText("我要开店");
					}
				}else {
					Toast.makeText(PeopleCenter.this, gcm.getMessage(), Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};
	/**
	 * 检查网络
	 */
	private void checkinternet() {
		// Without a network no dialog is opened and gcm is left as it was.
		if (IF_Net.checkNet(this)) {
			loadpic();
		} else {
			Toast.makeText(PeopleCenter.this, "未检测到网络", Toast.LENGTH_SHORT).show();
		}
	}

	private void loadpic() {
      // Opened here and closed by handler for whichever message the thread sends.
      IF_Net.showProgressDialog(this);
		new Thread(new Runnable() {
			public void run() {
				// Built before the try so the catch block can send it with the exception message
				// in obj.
				Message errorMsg = new Message();
				errorMsg.what = -1;
				try {
					// Runs off the main thread; the success message is sent only after this
					// assignment, so handler reads the new value.
					gcm = new ServiceJson(PeopleCenter.this)
							.GetPeopleCenterDate(IApplication.memberId);
				} catch (Exception exp) {
					exp.printStackTrace();
					errorMsg.obj = exp.getMessage();
					handler.sendMessage(errorMsg);
					return;
				}
				// Reached only when nothing was thrown, so each run sends exactly one message.
				handler.sendEmptyMessage(0);
			}
		}).start();

	}   
	
	/**
	 * Maps IApplication.role to the two agency rows: "0", "1" and "5" hide both, "2" shows only
	 * myAgencyLayout, "3" and "4" show both. Any other role leaves both rows as they were; without
	 * a member id both are hidden.
	 */
	private void isRole(){
		if(!TextUtils.isEmpty(IApplication.memberId)){
			if(IApplication.role.equals("0")||IApplication.role.equals("1")){
				myAgencyLayout.setVisibility(View.GONE);
				newAgencyLayout.setVisibility(View.GONE);
			}else if(IApplication.role.equals("2")){
				myAgencyLayout.setVisibility(View.VISIBLE);
				newAgencyLayout.setVisibility(View.GONE);
			}else if(IApplication.role.equals("3")||IApplication.role.equals("4")){
				myAgencyLayout.setVisibility(View.VISIBLE);
				newAgencyLayout.setVisibility(View.VISIBLE);
			}else if(IApplication.role.equals("5")){
				myAgencyLayout.setVisibility(View.GONE);
				newAgencyLayout.setVisibility(View.GONE);
			}
				
		}else{
			myAgencyLayout.setVisibility(View.GONE);
			newAgencyLayout.setVisibility(View.GONE);
		}
		
	}

	private void createview() {
		ly_top = (LinearLayout) this.findViewById(R.id.ly_top);
		DisplayMetrics dm = new DisplayMetrics();
 		getWindowManager().getDefaultDisplay().getMetrics(dm);
 		widths = dm.widthPixels;
 		// For example, a 1080-pixel-wide screen gives a top area of 1080 by 540 pixels.
 		heights = widths / 2;
 		ly_top.setLayoutParams(new LinearLayout.LayoutParams(widths, heights));
		tv_myopenshop=(TextView) this.findViewById(R.id.tv_myopenshop);
		ly_setting = (RelativeLayout) this.findViewById(R.id.ly_setting);
		ly_anchor = (RelativeLayout) this.findViewById(R.id.ly_anchor);
		ly_myorder = (RelativeLayout) this.findViewById(R.id.ly_myorder);
		ly_myfollow = (RelativeLayout) this.findViewById(R.id.ly_myfollow);
		ly_mygift = (RelativeLayout) this.findViewById(R.id.ly_mygift);
		ly_myquestion = (RelativeLayout) this.findViewById(R.id.ly_myquestion);
		ly_myqiangbao = (RelativeLayout) this.findViewById(R.id.ly_myqiangbao);
		
		myAgencyLayout=(LinearLayout) findViewById(R.id.myAgencyLayout);
		newAgencyLayout=(LinearLayout) findViewById(R.id.newAgencyLayout);
		imageView2 = (ImageView) this.findViewById(R.id.imageView2);
		textView1 = (TextView) this.findViewById(R.id.textView1);
		textView1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(PeopleCenter.this, WXEntryActivity.class));
			}
		});
		tv_membernum = (TextView) this.findViewById(R.id.tv_membernum);
		tv_login = (TextView) this.findViewById(R.id.tv_login);
		imageView1 = (ImageView) this.findViewById(R.id.imageView1);
		tv_ye = (TextView) this.findViewById(R.id.tv_ye);
		tv_jf = (TextView) this.findViewById(R.id.tv_jf);
		btn_exitlogin = (Button) this.findViewById(R.id.btn_exitlogin);
		ly_openshop=(RelativeLayout) this.findViewById(R.id.ly_openshop);
		tv_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The label reads "退出" only after showdata has run, so this branch logs out a
				// member whose profile was shown.
				if (tv_login.getText().toString().equals("退出")) {// 退出登录就把所有东西都清除了
					IApplication.memberId = "";
					IApplication.setting.edit()
							.putString("memberId", "").commit();
					// Role is cleared in memory and in its preferences as well, so isRole hides
					// both agency rows on the next resume.
					IApplication.role="";
					IApplication.roleSetting.edit()
					.putString("role", "").commit();
					
					imageView2.setImageResource(R.drawable.morentouxiang);
					imageView1.setImageBitmap(null);
					textView1.setText("请登录");
					textView1.setEnabled(true);
					tv_membernum.setText("");
					tv_login.setText("登录");
					tv_ye.setText("");
					tv_jf.setVisibility(View.GONE);
					tv_jf.setText("");
					// The shared cart-count view held in IApplication is hidden as part of logging
					// out.
					IApplication.tv_showshoppingcartnumber.setVisibility(View.INVISIBLE);
				}
				// Runs in both cases, so a tap on this label always ends on WXEntryActivity.
				startActivity(new Intent(PeopleCenter.this, WXEntryActivity.class));
			}
		});
		imageView2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// gcm is read here once a profile load has finished. Until then "0" is passed.
				if (!IApplication.memberId.equals("")) {
					Intent intent=new Intent(PeopleCenter.this, MyAdmin.class);
					intent.putExtra("isIdcardPass", gcm != null ? gcm.getIsIdcardPass() : "0");
					startActivity(intent);
				} else {
					startActivity(new Intent(PeopleCenter.this,WXEntryActivity.class));
					Toast.makeText(PeopleCenter.this, "请登录帐号!",Toast.LENGTH_SHORT).show();
				}

			}
		});
		setAdapterItemClick();
		// Sets the agency rows once at creation; onResume repeats this on every return.
		isRole();
	}

	private void setAdapterItemClick() {
		// 退出登录
		btn_exitlogin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Clears memberId in memory and in preferences, then resets the top area and hides
				// this button.
				if (!IApplication.memberId.equals("")) {
					IApplication.memberId = "";
					IApplication.setting.edit()
							.putString("memberId", "").commit();
					
					ly_top.setBackgroundResource(R.drawable.loginbackground);
					imageView2.setImageResource(R.drawable.morentouxiang);
					imageView1.setImageBitmap(null);
					textView1.setText("登录/注册");
					textView1.setEnabled(true);
					tv_membernum.setText("");
					tv_ye.setText("");
					tv_jf.setVisibility(View.GONE);
					tv_jf.setText("");
					IApplication.tv_showshoppingcartnumber.setVisibility(View.INVISIBLE);
					btn_exitlogin.setVisibility(View.GONE);
				}
				// Opened whether or not a member was logged in.
				startActivity(new Intent(PeopleCenter.this, WXEntryActivity.class));

			}
		});
		
		//我的代理
		myAgencyLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// This listener and the other agency, shop and live listeners do nothing for a
				// logged-in member while gcm is still null.
				if(TextUtils.isEmpty(IApplication.memberId)){
					Toast.makeText(PeopleCenter.this, "请登录账号,查看该功能", Toast.LENGTH_SHORT).show();
				}else if(gcm!=null){
					// Same app-id test as in handler: a non-empty id other than "YOUR_APP_ID"
					// blocks the screen with a toast.
					if(!TextUtils.isEmpty(gcm.getAppId())&&!gcm.getAppId().equals("YOUR_APP_ID")){
						Toast.makeText(PeopleCenter.this, "本账号已经在其它应用开店！", Toast.LENGTH_SHORT).show();
					}else{
						Intent intent = new Intent(PeopleCenter.this,
								MyAgencyActivity.class);
						startActivity(intent);
					}
					
				}
			}
		});
		
		//我要代理
		newAgencyLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if(TextUtils.isEmpty(IApplication.memberId)){
					Toast.makeText(PeopleCenter.this, "请登录账号,查看该功能", Toast.LENGTH_SHORT).show();
				}else if(gcm!=null){
					if(!TextUtils.isEmpty(gcm.getAppId())&&!gcm.getAppId().equals("YOUR_APP_ID")){
						Toast.makeText(PeopleCenter.this, "本账号已经在其它应用开店！", Toast.LENGTH_SHORT).show();
					}else{
						Intent intent = new Intent(PeopleCenter.this,
								NewAgencyActivity.class);
						startActivity(intent);
					}
					
				}
			}
		});
		
		//开店点击
		ly_openshop.setOnClickListener(new View.OnClickListener() {
    		
			@Override
			public void onClick(View v) {
				if(TextUtils.isEmpty(IApplication.memberId)){
					Toast.makeText(PeopleCenter.this, "请登录账号,查看该功能", Toast.LENGTH_SHORT).show();
				}else if(gcm!=null){
					if(!TextUtils.isEmpty(gcm.getAppId())&&!gcm.getAppId().equals("YOUR_APP_ID")){
						Toast.makeText(PeopleCenter.this, "本账号已经在其它应用开店！", Toast.LENGTH_SHORT).show();
					}else {
						// TextUtils.isEmpty covers a null or empty isOpenShop; values other than
						// "1" and "2" do nothing.
						if(!TextUtils.isEmpty(gcm.getIsOpenShop())&&gcm.getIsOpenShop().equals("1")){
							if(gcm.getJohnCheckStatus().equals("1")){
								Intent it=new Intent(PeopleCenter.this, MyShop.class);
								it.putExtra("memberId", IApplication.memberId);
								startActivity(it);
							}else if(gcm.getJohnCheckStatus().equals("0")){
								Toast.makeText(PeopleCenter.this, "审核中", Toast.LENGTH_SHORT).show();
							}else if(gcm.getJohnCheckStatus().equals("-1")){
								Toast.makeText(PeopleCenter.this, gcm.getJohnFailCause(), Toast.LENGTH_SHORT).show();
							}
						}else if(!TextUtils.isEmpty(gcm.getIsOpenShop())&&gcm.getIsOpenShop().equals("2")){
							if(gcm.getIsIdcardPass().equals("0")){
								Intent intent = new Intent(PeopleCenter.this, AuthKnowActivity.class);
								startActivity(intent);
							}else{
								Intent it=new Intent(PeopleCenter.this, OpenShop.class);
								startActivity(it);
							}
						}
						
					}
				}
			}
		});
		
		//开启直播
		ly_anchor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(TextUtils.isEmpty(IApplication.memberId)){
					Toast.makeText(PeopleCenter.this, "请登录账号,查看该功能", Toast.LENGTH_SHORT).show();
				}else if(gcm!=null){
					if(!TextUtils.isEmpty(gcm.getAppId())&&!gcm.getAppId().equals("YOUR_APP_ID")){
						Toast.makeText(PeopleCenter.this, "本账号已经在其它应用当主播！", Toast.LENGTH_SHORT).show();
					}else{
						// The live room needs isIdcardPass other than "0", isNotUse "0" and
						// liveCheckStatus "1"; status "0" shows a review toast, "2" shows the
						// failure cause, and any other status does nothing.
						if(gcm.getIsIdcardPass().equals("0")){
							Intent intent = new Intent(PeopleCenter.this, AuthKnowActivity.class);
							startActivity(intent);
						}else{
							if(gcm.getIsNotUse().equals("0")){
								if(gcm.getLiveCheckStatus().equals("1")){
									Intent it = new Intent(PeopleCenter.this, AnchorActivity.class);
									startActivity(it);
								}else if(gcm.getLiveCheckStatus().equals("0")){
									Toast.makeText(PeopleCenter.this, "审核中", Toast.LENGTH_SHORT).show();
								}else if(gcm.getLiveCheckStatus().equals("2")){
									Toast.makeText(PeopleCenter.this, gcm.getLiveFailCause(), Toast.LENGTH_SHORT).show();
								}
							}else{
								Toast.makeText(PeopleCenter.this, "直播间已停用", Toast.LENGTH_SHORT).show();
							}
						}	
					}
				}
			}
		});
		// 上传头像和设置
		ly_setting.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (TextUtils.isEmpty(IApplication.memberId)) {
					Toast.makeText(PeopleCenter.this, "请登录账号,查看该功能",Toast.LENGTH_SHORT).show();
				} else {
					Intent intent=new Intent(PeopleCenter.this, MyAdmin.class);
					intent.putExtra("isIdcardPass", gcm != null ? gcm.getIsIdcardPass() : "0");
					startActivity(intent);
				}
			}
		});
		// 我的订单
		ly_myorder.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (TextUtils.isEmpty(IApplication.memberId)) {
					Toast.makeText(PeopleCenter.this, "请登录账号,查看该功能",
							Toast.LENGTH_SHORT).show();
				} else {
					Intent it = new Intent(PeopleCenter.this, MyOrder.class);
					Bundle bundle=new Bundle();
					it.putExtra("bundle",bundle);
					startActivity(it);
					
				}
			}
		});
		// 我的关注
		ly_myfollow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (TextUtils.isEmpty(IApplication.memberId)) {
					Toast.makeText(PeopleCenter.this, "请登录账号,查看该功能",
							Toast.LENGTH_SHORT).show();
				} else {
					startActivity(new Intent(PeopleCenter.this,
							MyAttention.class));
				}
			}
		});
		// 我的礼券
		ly_mygift.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (TextUtils.isEmpty(IApplication.memberId)) {
					Toast.makeText(PeopleCenter.this, "请登录账号,查看该功能",
							Toast.LENGTH_SHORT).show();
				} else {
					Intent intent =new Intent(PeopleCenter.this, MyGiftCertificate.class);
					Bundle bd=new Bundle();
					// Without a fetched profile an empty isChoose is passed, just as empty service
					// contacts are passed for the help screen below.
					if(gcm!=null){
						bd.putString("isChoose", gcm.getIsChoose());
					}else{
						bd.putString("isChoose","");
					}				
					intent.putExtra("date", bd);
					startActivity(intent);
				}
			}
		});
		// 我的问题
		ly_myquestion.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (TextUtils.isEmpty(IApplication.memberId)) {
					Toast.makeText(PeopleCenter.this, "请登录账号,查看该功能",
							Toast.LENGTH_SHORT).show();
				} else {
					Intent i=new Intent(PeopleCenter.this, HelpCenter.class);
					 Bundle bds =new Bundle();
					if(gcm!=null){
						bds.putString("serviceTel", gcm.getServiceTel());
						bds.putString("serviceQq", gcm.getServiceQq());
					}else{
						bds.putString("serviceTel","");
						bds.putString("serviceQq","");
					}				
					i.putExtra("bd", bds);
					startActivity(i);
				}
			}
		});
		// 我的抢包
		ly_myqiangbao.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (TextUtils.isEmpty(IApplication.memberId)) {
					Toast.makeText(PeopleCenter.this, "请登录账号,查看该功能",
							Toast.LENGTH_SHORT).show();
				} else {
					Intent it = new Intent(PeopleCenter.this, MyGodsend.class);
					startActivity(it);
					
				}
			}
		});
	}

	private String strToUnicode(String str) {
		String strUTF = "";
		try {
			// Decodes percent escapes as UTF-8, e.g. "a%20b" becomes "a b" and "+" becomes a
			// space; if the encoding is rejected, the empty string is returned.
			strUTF = URLDecoder.decode(str,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
				
		return strUTF;
	}

	private void showdata() {
		// gcm is non-null here because handler checks it before calling this method.
		if (il == null){
			il = new ImageLoader(PeopleCenter.this);
		}
		ly_top.setBackgroundResource(R.drawable.login_background);
		tv_login.setText("退出");
		// The member name goes through strToUnicode, so percent escapes are decoded before
		// display.
		textView1.setText("昵称: " + strToUnicode(gcm.getMemberName()));
		if(!textView1.getText().toString().equals("登陆/注册")){
			textView1.setEnabled(false);
		}else{
			textView1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivity(new Intent(PeopleCenter.this, WXEntryActivity.class));
				}
			});
		}
		
		tv_membernum.setText("账号:" + gcm.getMemberNum());
		tv_ye.setText(gcm.getBalance() + "元");
		tv_jf.setVisibility(View.VISIBLE);
		// tv_jf is hidden while logged out and is shown again here.
		tv_jf.setText(gcm.getIntegral());
		Log.d("===返回的头像是==", gcm.getPic());
		
		// The avatar is loaded asynchronously through the Universal Image Loader singleton with
		// IApplication's square display options.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
				gcm.getPic(), imageView2, IApplication.getSquare_options());

		btn_exitlogin.setVisibility(View.VISIBLE);

		// Levels "1" to "6" each pick a badge; any other value leaves imageView1 showing whatever
		// it had before.
		if (gcm.getLevel().equals("1")) {
			imageView1.setImageResource(R.drawable.hy_one);
		} else if (gcm.getLevel().equals("2")) {
			imageView1.setImageResource(R.drawable.hy_two);
		} else if (gcm.getLevel().equals("3")) {
			imageView1.setImageResource(R.drawable.hy_three);
		} else if (gcm.getLevel().equals("4")) {
			imageView1.setImageResource(R.drawable.hy_four);
		} else if (gcm.getLevel().equals("5")) {
			imageView1.setImageResource(R.drawable.hy_five);
		} else if (gcm.getLevel().equals("6")) {
			imageView1.setImageResource(R.drawable.hy_six);
		}

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean keyResult = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// For example, with exitTime 0 a press at 10000 ms shows the toast and stores 10000; a
			// second press at 11500 ms gives a gap of 1500, which is not over 2000, so the app
			// exits.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				// Ends the whole process, not only this activity.
				System.exit(0);
			}
			keyResult = true;
		} else {
			// Other keys, and back-key events that are not ACTION_DOWN, get the default handling.
			keyResult = super.onKeyDown(keyCode, event);
		}

		return keyResult;
	}
}
