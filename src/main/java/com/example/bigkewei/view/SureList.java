/*
 * Order confirmation screen: it fetches the cart summary on a background thread, and when the
 * handler gets message 0 it builds the view with goods rows, receiver details and totals. Coupon,
 * invoice, address and delivery-mode choices are made in other activities started with request
 * codes 1 to 4, and onActivityResult copies their extras into the string fields that later feed
 * orderSubmit. Each network call runs on a new Thread and reports back through handler with a
 * message code, so slm, lm, obM and pay_result_admin are written off the UI thread and read in
 * handleMessage. After a successful submit (message 5), chosepaykind routes by str_zf to a payment
 * activity or to the six-digit balance-password dialog, whose result arrives as message 4.
 */
package com.example.bigkewei.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.Algorithm;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.CallPhoneDialog;
import com.example.bigkewei.custom.GoodsListItem;
import com.example.bigkewei.custom.MySetPwdDialog;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.mode.BaseMode;
import com.example.bigkewei.mode.GetListMode;
import com.example.bigkewei.mode.LogisticsMode;
import com.example.bigkewei.mode.SelectAddessMode;
import com.example.bigkewei.mode.SureListInMode;
import com.example.bigkewei.mode.SureListMode;
import com.example.bigkewei.mode.ordersubmitMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;
import com.example.bigkewei.wxapi.PayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * HandlerLeak is suppressed because handler below is an anonymous inner Handler that holds a
 * reference to this activity.
 */
@SuppressLint({ "SimpleDateFormat", "HandlerLeak" })
public class SureList extends Activity {
	private ImageView imageView1;
	private Button btn_sure;//确定按钮
	// Server response loaded by getallprice; createView reads the totals, receiver, address and
	// invoice balance from it.
	private SureListMode slm;
	private GetListMode glm;
	// Logistics response, written by the coupon request (message 6) and by loaddata (message 7).
	private LogisticsMode lm;
	private CallPhoneDialog dialog;//确认是否购买的提示框
	// Order submission response; it is passed serialized to the payment activities and supplies
	// the order id and diff for balance payment.
	private ordersubmitMode obM;
	private List<SelectAddessMode> list;
	// Each request replaces this progress dialog, and the matching handler case dismisses it.
	private SFProgrssDialog sfpd;
	//商品集合
	private LinearLayout ly_goodslist;
	//选择收货地址选项
	private LinearLayout ly_address;
	private TextView tv_name;
	private TextView tv_phone;
	private TextView tv_address;
	//配送方式
	private TextView tv_sendtime;
	//商品总价
	private TextView tv_goodsprice;
	//礼券抵扣金额
	private TextView tv_minuteprice;
	//配送金额
	private TextView tv_roadprice;
	//实付款，订单总价
	private TextView tv_lastpay;
	//预计送达时间
	private TextView tv_thinksendtime;
	//礼券选项
	private TextView tv_bounds;
	//发票信息
	private TextView tv_invoice;
	//商品内容
	private TextView tv_goodslist;
	// Address id, first taken from slm and then replaced by the request code 3 result; it is sent
	// with the logistics and order requests.
	private String siteId="";
	//获取礼券id
	private String bounsid="";
	//发票抬头
	private String fp_tt="";
	//发票内容
	private String fp_mt="";
	private boolean b=true;
	// Remaining balance-password attempts: starts at 3 and drops by one on each failed message 4;
	// at 0 the screen closes.
	private int number=3;
	// Payment route key "a", "b" or "c", always set together with payType and read by
	// chosepaykind.
	private String str_zf="";
	public int dialogheight=0;
	public int dialogheights=0;
	private BaseMode pay_result_admin;
	private MySetPwdDialog setpwddialog;
	//支付方式选项
	private CheckBox checkBox1,checkBox2,checkBox3;
	// "1" when invoice details were returned, "2" when none; sureorder1 always sends "2" whatever
	// this holds.
	private String isInvoice="0";
	private String isDeliveryTime="0",deliveryTime="";
	//支付类型，1支付宝支付，2微信支付，3余额支付
	private String payType="";
	//配送编号
	private String logisticsId="";
	//配送方式：1快递配送  2专车配送  3到店自提
	private String isSpecialCar="1";
	//配送费/礼券金额
	private String str_freight="",str_bounds="";
	//礼券金额/标题
	private String boundsprice="",boundstitle="";
	// Every payment checkbox listener sets this false, and the invoice screen opens only while it
	// is false.
	private boolean isyefp=false;//判断是否选择了余额支付
	//发票金额
	private String invoiceAmount="";
	// version is sent unchanged to orderSubmit; secondDay holds the string extra from the
	// delivery-mode result.
	private String diff="",version="",secondDay="";
	
	// Created on the main thread, so handleMessage runs there. Codes: 0 cart summary, 4 balance
	// payment, 5 order submit, 6 coupon logistics, 7 logistics after an address change; 1 and 3
	// only dismiss the progress dialog.
	private Handler handler=new Handler() {
		
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				sfpd.dismiss();
				// Status "true" means success; otherwise the screen closes and shows the server
				// message.
				if (slm.getStatus().equals("true")) {
					createView();
					// The summary's default address becomes the site for the later logistics and
					// submit requests.
					siteId = slm.getSiteId();
					for (SureListInMode sli : slm.getList()) {
						Log.d("PIC", sli.getPic());
						GoodsListItem gli=new GoodsListItem(SureList.this, sli.getPic(), sli.getTitle(), sli.getPrice(), sli.getGoodsNum());
						ly_goodslist.addView(gli);
					}
				}else {
					SureList.this.finish();
					Toast.makeText(SureList.this, slm.getMessage(),Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				sfpd.dismiss();
				break;
			case 3:
				sfpd.dismiss();
				break;
			case 4:
				sfpd.dismiss();
				//余额支付返回
				if (pay_result_admin.getStatus().equals("true")) {
					setpwddialog.dismiss();
					SureList.this.setResult(-1);
					SureList.this.finish();
					
				}else {
					// Failure trace: the first wrong password leaves 2 and clears the six boxes
					// for re-entry; the third leaves 0, so the dialog and screen close.
					number--;
					if (number>0) {
						for (int i = 0; i < 6; i++) {
							setpwddialog.getTv()[i].setText("");
						}
						Toast.makeText(SureList.this, "您还有"+number+"次机会",Toast.LENGTH_SHORT).show();
					}else {
						setpwddialog.dismiss();
						SureList.this.finish();	
					}
				}
				// The server message is shown after both success and failure.
				Toast.makeText(SureList.this, pay_result_admin.getMessage(),Toast.LENGTH_SHORT).show();
				break;
			case 5:
				sfpd.dismiss();
				//判断是否成功
				if (obM.getStatus().equals("true")) {
					chosepaykind();
				}else {
					Toast.makeText(SureList.this, "网络通信异常",Toast.LENGTH_SHORT).show();
				}
				break;
			case 6:
				sfpd.dismiss();
				if (lm.getStatus().equals("true")) {
					// Recording the applied coupon amount lets the delivery-mode result (request
					// code 4) subtract it again.
					str_bounds = boundsprice;
					//设置显示礼券
					tv_bounds.setText("可用礼券:"+boundstitle);
					tv_bounds.setTextColor(Color.parseColor("#fa3a45"));
					tv_minuteprice.setText("￥"+boundsprice);
					// The goods total text loses its leading currency character, e.g. "100" from
					// "￥100", and goes with boundsprice to Algorithm.sub; the result then goes
					// with the freight to Algorithm.add when the freight is non-empty.
					String str_all=""+Algorithm.sub(tv_goodsprice.getText().toString().substring(1, tv_goodsprice.getText().toString().length()),boundsprice);
					str_freight=lm.getFreight();
					logisticsId=lm.getLogisticsId();
					if (!str_freight.equals("")) {
						str_all=""+Algorithm.add(str_all,str_freight);
						tv_roadprice.setText(str_freight);
					}
					tv_lastpay.setText("￥"+str_all);
					//重置发票
					if (!boundsprice.equals("")) {
						fp_mt = "";
						fp_tt = "";
						invoiceAmount = "";
						tv_invoice.setText("发票信息:"+fp_mt);
					}
				}else {
					// The coupon is dropped, so later logistics and submit requests send an empty
					// bonus id.
					bounsid="";
					boundsprice="";
					boundstitle="";
					Toast.makeText(SureList.this,lm.getMessage(),Toast.LENGTH_SHORT).show();
				}
				
				break;
			case 7:
				sfpd.dismiss();
				// Freight is shown as returned, without a currency sign, and the delivery label
				// goes back to express.
				if (lm != null) {
					tv_roadprice.setText(lm.getFreight());
				}
				tv_sendtime.setText("配送方式:快递配送");
				
				break;
			}
		}
	};
	List<String> list_pwd=new ArrayList<String>();

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.surelist);
		// Most views, including the checkboxes, are looked up only in createView once message 0
		// arrives, so they stay null until then.
		getallprice();
		DisplayMetrics dm=new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// On a 1080-pixel-wide screen, dialogheight is 720 and dialogheights is 981.
		dialogheight=(int) ((int)dm.widthPixels/1.5);
		dialogheights=(int) ((int)dm.widthPixels/1.1);
		btn_sure=(Button)findViewById(R.id.btn_sure);
		btn_sure.setTypeface(IApplication.typeFace);
		btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//判断是否选择支付方式
				if (checkBox1!=null&&(checkBox1.isChecked()||checkBox2.isChecked()||checkBox3.isChecked())) {
					// Invoice content that is exactly "不开发票" submits through sureorder1 with no
					// invoice; anything else goes through sureorder with the invoice fields.
					if (fp_mt.equals("不开发票")) {
						sureorder1();
					}else {
						sureorder();
					}
					
				}else {
					Toast.makeText(SureList.this, "请选择一种支付方式!",Toast.LENGTH_SHORT).show();
				}
			}
		});
		imageView1=(ImageView)findViewById(R.id.imageView1);
		imageView1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				SureList.this.finish();
			}
		});
	
		

		
	}
	//回到页面时重置选择状态，支付成功则关闭页面
	protected void onResume() {
		// Both selection flags are reset on every return to this screen.
		if (IApplication.ischoseaddress) {
			IApplication.ischoseaddress=false;
		}
		//判断微信支付成功
		if (IApplication.wxerrCode==0) {
			SureList.this.finish();
			IApplication.wxerrCode=8;
		}
		//支付宝支付成功
		if (IApplication.zfberrCode==9000) {
			SureList.this.finish();
			IApplication.zfberrCode=8;
		}
		//判断是否选择了礼券
		if (IApplication.isusebounds) {
			IApplication.isusebounds=false;
		}
		
		super.onResume();
	}
	//创建界面
	private void createView(){
		ly_goodslist=(LinearLayout)findViewById(R.id.ly_goodslist);
		tv_name=(TextView)findViewById(R.id.tv_name);
		tv_phone=(TextView)findViewById(R.id.tv_phone);
		tv_address=(TextView)findViewById(R.id.tv_address);
		tv_sendtime=(TextView)findViewById(R.id.tv_sendtime);
		tv_sendtime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//选择配送方式:content为"地址id,当前方式"(0快递 1专车 2自提)
				Intent intent=new Intent(SureList.this,ChooseSendKind.class);
				Bundle bd=new Bundle();
				// Sends "siteId,index", where the index is isSpecialCar minus one; for example,
				// express "1" sends "<siteId>,0".
				bd.putString("content", siteId+","+(Integer.parseInt(isSpecialCar)-1));
				bd.putString("bounsid", bounsid);
				intent.putExtra("date", bd);
				// The result is handled as request code 4 only if the child also returns 4 as its
				// result code.
				SureList.this.startActivityForResult(intent, 4);
			}
		});
		tv_goodsprice=(TextView)findViewById(R.id.tv_goodsprice);
		// Both the goods total and the payable start at the summary total; coupon and freight
		// adjust the payable later.
		tv_goodsprice.setText("￥"+slm.getTotal());
		tv_minuteprice=(TextView)findViewById(R.id.tv_minuteprice);
		tv_minuteprice.setText("￥0");
		tv_roadprice=(TextView)findViewById(R.id.tv_roadprice);
		tv_lastpay=(TextView)findViewById(R.id.tv_lastpay);
		tv_lastpay.setText("￥"+slm.getTotal());
		tv_thinksendtime=(TextView)findViewById(R.id.tv_thinksendtime);
		ly_address=(LinearLayout)findViewById(R.id.ly_address);
		checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
		checkBox2 = (CheckBox) findViewById(R.id.checkBox2);
		checkBox3 = (CheckBox) findViewById(R.id.checkBox3);
		//支付宝支付
		checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean b) {
				if (b) {
					checkBox2.setChecked(false);
					checkBox3.setChecked(false);
					str_zf="a";
					payType="1";
				}
				// This runs on both check and uncheck, so the invoice text resets whenever the
				// payment choice changes.
				tv_invoice.setText("发票信息:");
				isyefp=false;
				tv_invoice.setClickable(true);
			}
		});
		//微信支付
		checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean b) {
				if (b) {
					checkBox1.setChecked(false);
					checkBox3.setChecked(false);
					str_zf="b";
					payType="2";
				}
				tv_invoice.setText("发票信息:");
				isyefp=false;
				tv_invoice.setClickable(true);
			}
		});
		//账户余额支付
		checkBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean b) {
				if (b) {
					checkBox2.setChecked(false);
					checkBox1.setChecked(false);
					str_zf="c";
					payType="3";
				}
				tv_invoice.setText("发票信息:余额支付没有可开发票金额");
				tv_invoice.setClickable(false);
				isyefp=false;
			}
		});
		
		tv_name.setText(" "+slm.getReceiptName());
		tv_phone.setText(slm.getPhoneNum());
		// Starts a background address fetch whose result is posted as message 8.
		getaddress();
		// Shows the address after its first space; if there is no space, indexOf gives -1 and the
		// whole string is shown.
		tv_address.setText(slm.getReceiptSite().substring(slm.getReceiptSite().indexOf(" ")+1, slm.getReceiptSite().length()));
		tv_thinksendtime.setText("预计:快速送达");
		tv_roadprice.setText("￥0");
		ly_address.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					// Flag is cleared again in onResume; the result returns as request code 3.
					IApplication.ischoseaddress=true;
					Intent intent=new Intent(SureList.this,TakeDeliveryAddress.class);
					SureList.this.startActivityForResult(intent, 3);
			}
		});
		tv_bounds=(TextView)findViewById(R.id.tv_bounds);
		tv_bounds.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The result returns as request code 1, and onResume clears the flag.
				IApplication.isusebounds=true;
				Intent intent=new Intent(SureList.this,MyGiftCertificate.class);
				SureList.this.startActivityForResult(intent, 1);
			}
		});
		tv_invoice=(TextView)findViewById(R.id.tv_invoice);
		tv_invoice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The invoice screen opens only when the delivery mode is not "0", a payment type
				// is chosen and isyefp is false.
				if (!isSpecialCar.equals("0")) {
					if (!payType.equals("")) {
						if (!isyefp) {
							Intent intent=new Intent(SureList.this,InVoiceMessage.class);
							Bundle bd=new Bundle();
							bd.putString("kind", payType);
							bd.putString("maxpay", slm.getInvoiceBalance());
							// Passes the payable without its currency character, plus the current
							// invoice label as the flag.
							bd.putString("lastpay", tv_lastpay.getText().toString().substring(1, tv_lastpay.getText().toString().length()));
							bd.putString("flag", tv_invoice.getText().toString());
							bd.putString("fpName", fp_tt);
							intent.putExtra("bd", bd);
							SureList.this.startActivityForResult(intent, 2);
						}
					}else {
						Toast.makeText(SureList.this, "请先选择支付方式!",Toast.LENGTH_SHORT).show();
					}
				}else {
					Toast.makeText(SureList.this, "请先选择配送方式!",Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		tv_goodslist=(TextView)findViewById(R.id.tv_goodslist);
		tv_goodslist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
			}
		});
	}
	//加载不同的配送方式的物流费
	private void loaddata(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Same logistics call as the coupon path, but it reports through message 7, which
				// only updates the freight and the delivery label.
				lm =new ServiceJson(SureList.this).logios(IApplication.memberId, siteId, isSpecialCar, bounsid);
				handler.sendEmptyMessage(7);
			}
		}).start();
	}
	
	//选择支付方式
	public void chosewhickpay(View view){
		// Its public View parameter matches what an android:onClick attribute needs; it returns
		// early while the checkboxes don't exist yet. Each setChecked call also fires the
		// listeners above.
		if (checkBox1 == null) {
			return;
		}
		switch (view.getId()) {
		case R.id.relative1:
			checkBox1.setChecked(true);
			checkBox2.setChecked(false);
			checkBox3.setChecked(false);
			str_zf="a";
			payType="1";
			break;
		case R.id.relative2:
			checkBox1.setChecked(false);
			checkBox2.setChecked(true);
			checkBox3.setChecked(false);
			str_zf="b";
			payType="2";
			break;
		case R.id.relative3:
			checkBox1.setChecked(false);
			checkBox2.setChecked(false);
			checkBox3.setChecked(true);
			str_zf="c";
			payType="3";
			break;
		}
	}
	
	//请求数据
	private void getallprice(){
		// Without a network, only a toast is shown; slm stays null and the screen is never filled.
		if (IF_Net.checkNet(this)) {
			sfpd=SFProgrssDialog.showdialog(this, "");
			new Thread(new Runnable() {
				@Override
				public void run() {
					slm =new ServiceJson(SureList.this).getSureListDate(IApplication.memberId);
					handler.sendEmptyMessage(0);
				}
			}).start();
		}else {
			Toast.makeText(this, "未检测到网络",Toast.LENGTH_SHORT).show();
		}
	}
	//获取地址数据
	private void getaddress(){
		if (IF_Net.checkNet(this)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					list =new ServiceJson(SureList.this).selectAddress(IApplication.memberId);
					// Code 8 has no case in handleMessage, so list is stored without any view
					// update.
					handler.sendEmptyMessage(8);
				}
			}).start();
		}
	}
	//创建提示框
	private void createdialog(String number){
		// Confirming runs chosepaykind and cancelling closes the screen; the dialog cannot be
		// dismissed by touch or back.
		dialog=new CallPhoneDialog(SureList.this, R.style.dialog,dialogheight,"确定购买吗?","应付款:"+obM.getPayTotals()+"元");
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
		dialog.getBtn_sure().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				chosepaykind();
				dialog.dismiss();
			}
		});
		dialog.getBtn_cancel().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				SureList.this.finish();
			}
		});
		
	}
	//判断选择的是那种支付方式
	private void chosepaykind(){
		// Payment routes: "a" and "b" each start a payment activity with obM under "list", set
		// RESULT_OK and close this screen.
		if (str_zf.equals("a")) {
			IApplication.ZFUTAOST="1";
			Intent intent = new Intent(SureList.this, PayDemoActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("list", obM);
			intent.putExtras(mBundle);
			startActivity(intent);
			SureList.this.setResult(-1);
			SureList.this.finish();
		}else if (str_zf.equals("b")) {
			IApplication.WXTAOST="1";
			Intent intent = new Intent(SureList.this, PayActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("list", obM);
			intent.putExtras(mBundle);
			startActivity(intent);
			SureList.this.setResult(-1);
			SureList.this.finish();
		}else if (str_zf.equals("c")) {
			// A positive diff sends the shortfall, order id and order number to YueBuzuZF and
			// keeps this screen open; otherwise the balance-password dialog opens.
			if (obM.getDiff()>0) {
				//余额不足，跳转补差额页面
				Intent it = new Intent(SureList.this,YueBuzuZF.class);
				Bundle bundle = new Bundle();
				bundle.putString("diff", obM.getDiff()+"");
				bundle.putString("orderId", obM.getOrdersId());
				bundle.putString("ordersNum", obM.getOrdersNum());
				it.putExtra("bd", bundle);
				startActivity(it);
			}else {
				//显示余额支付密码框
				createpwddialog("请输入密码");
			}
		}
	}
	
	//创建支付密码框
	private void createpwddialog(String title){
		// Cancelling the password dialog also closes this screen.
		setpwddialog=new MySetPwdDialog(SureList.this, R.style.dialog,title,dialogheights);
		setpwddialog.setCanceledOnTouchOutside(false);
		setpwddialog.setCancelable(false);
		setpwddialog.show();
		setpwddialog.getTv_cancel().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				setpwddialog.dismiss();
				SureList.this.finish();
			}
		});
		// Each keypad button gets a listener: digit keys append to list_pwd, and btnx removes the
		// last digit when there are 1 to 6.
		for (int i = 0; i < setpwddialog.getBtn().length; i++) {
			setpwddialog.getBtn()[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.btn1:
						list_pwd.add("1");
						setshowpwd(list_pwd);
						break;
					case R.id.btn2:
						list_pwd.add("2");
						setshowpwd(list_pwd);
						break;
					case R.id.btn3:
						list_pwd.add("3");
						setshowpwd(list_pwd);
						break;
					case R.id.btn4:
						list_pwd.add("4");
						setshowpwd(list_pwd);
						break;
					case R.id.btn5:
						list_pwd.add("5");
						setshowpwd(list_pwd);
						break;
					case R.id.btn6:
						list_pwd.add("6");
						setshowpwd(list_pwd);
						break;
					case R.id.btn7:
						list_pwd.add("7");
						setshowpwd(list_pwd);
						break;
					case R.id.btn8:
						list_pwd.add("8");
						setshowpwd(list_pwd);
						break;
					case R.id.btn9:
						list_pwd.add("9");
						setshowpwd(list_pwd);
						break;
					case R.id.btn0:
						list_pwd.add("0");
						setshowpwd(list_pwd);
						break;
					case R.id.btnx:
						if (list_pwd.size()>0&&list_pwd.size()<7) {
							list_pwd.remove(list_pwd.size()-1);
						}
						setshowpwd(list_pwd);
						break;
					}
				}
			});
		}
	}
	//设置展示支付零钱的密码，输满6位后提交
	private void setshowpwd(List<String> lst){
		// Clears the six boxes, then refills them from lst. Because lst is list_pwd itself,
		// clearing it on the sixth digit ends the loop at i=0, so setpwd runs once with all six
		// digits joined.
		String str1="";
		for (int i = 0; i < 6; i++) {
			setpwddialog.getTv()[i].setText("");
		}
		for (int i = 0; i < lst.size(); i++) {
			setpwddialog.getTv()[i].setText(lst.get(i));
			if (lst.size()==6) {
				for (int j = 0; j < lst.size(); j++) {
					str1=str1+lst.get(j);
				}
				list_pwd.clear();
				setpwd(str1);
			}
		}
	}
	//支付密码
	private void setpwd(final String pwd){
		Log.d("==账户余额的支付密码是==", obM.getOrdersId());
		if (IF_Net.checkNet(SureList.this)) {
			sfpd=SFProgrssDialog.showdialog(SureList.this,"支付中......");
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The result returns as message 4, where number counts the remaining attempts.
					pay_result_admin = new ServiceJson(SureList.this).adminPay(IApplication.memberId, obM.getOrdersId(), pwd);
					handler.sendEmptyMessage(4);
				}
			}).start();
		}else {
			Toast.makeText(SureList.this, "未检测到网络",Toast.LENGTH_SHORT).show();
		}
		
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are handled only when the child returns data and uses its request code as the
		// result code.
		if (data!=null&&requestCode==resultCode) {
			switch (requestCode) {
			case 1:
				// After the coupon extras are stored, freight is recalculated with the new bonus
				// id, and message 6 applies both.
				bounsid=data.getStringExtra("bonusId");
				boundsprice=data.getStringExtra("boundsprice");
				boundstitle=data.getStringExtra("boundstitle");
				//发送网络请求获取配送费
				sfpd=SFProgrssDialog.showdialog(this, "我正在努力加载..");
				new Thread(new Runnable() {
					@Override
					public void run() {
						lm =new ServiceJson(SureList.this).logios(IApplication.memberId, siteId, isSpecialCar, bounsid);
						handler.sendEmptyMessage(6);
					}
				}).start();
				break;
			case 2:
				String str_tt=data.getStringExtra("str_tt");
				String str_mt=data.getStringExtra("str_mt");
				invoiceAmount=data.getStringExtra("invoiceAmount");
				// Example: an empty title with content "" or "不开发票" gives "2"; any title gives
				// "1".
				if (str_tt.equals("")&&(str_mt.equals("不开发票")||str_mt.equals(""))) {
					isInvoice="2";
				}else {
					isInvoice="1";
				}
				fp_tt=str_tt;
				fp_mt=str_mt;
				if (!fp_tt.equals("")) {
					tv_invoice.setText("发票信息:"+fp_mt+":"+fp_tt);
				}else {
					tv_invoice.setText("发票信息:"+fp_mt);
				}
				break;
			case 3:
				// A new address resets the coupon, freight and delivery mode to express, and
				// returns the payable to the goods total before loaddata refetches the freight.
				String name=data.getStringExtra("name");
				String phone=data.getStringExtra("phone");
				// The address extra is read here but not kept; the label is built from province,
				// city and district.
				data.getStringExtra("address");
				String siteid=data.getStringExtra("siteid");
				String province=data.getStringExtra("province");
				String city=data.getStringExtra("city");
				String district=data.getStringExtra("district");
				tv_name.setText(name);
				tv_phone.setText(phone);
				tv_address.setText(province+city+district);
				siteId=siteid;
				logisticsId="";
				bounsid="";
				boundsprice="";
				boundstitle="";
				str_bounds="";
				str_freight="";
				isSpecialCar="1";
				deliveryTime="";
				tv_minuteprice.setText("￥0");
				tv_roadprice.setText("￥0");
				tv_lastpay.setText("￥"+slm.getTotal());
				tv_sendtime.setText("配送方式:快递配送");
				tv_thinksendtime.setText("预计:快速送达");
				//刷新选择
				tv_bounds.setTypeface(IApplication.typeFace);
				tv_bounds.setText("可用礼券:");
				tv_bounds.setTextColor(Color.parseColor("#454444"));
				tv_invoice.setText("发票信息:");
				// Keeps the no-invoice notice when balance payment is still chosen.
				if (payType == "3" && str_zf == "c") {
					tv_invoice.setText("发票信息:余额支付没有可开发票金额");
					tv_invoice.setClickable(false);
					isyefp=false;
				}
				loaddata();
				break;
			case 4:
				logisticsId=data.getStringExtra("logisticsId");
				isSpecialCar=data.getStringExtra("isSpecialCar");
				
				str_freight=data.getStringExtra("freight");
				tv_roadprice.setText("￥"+data.getStringExtra("freight"));
				deliveryTime = data.getStringExtra("deliveryTime");
				secondDay = data.getStringExtra("secondDay");
				// sd is read as an int extra with default 5: 0 shows the time as is, 1 adds a
				// next-day prefix, and any other value leaves the estimate unchanged.
				int sd = data.getIntExtra("secondDay", 5);
				
				// Payable is the goods total plus the returned freight, less str_bounds when a
				// coupon is applied.
				String str_alls=""+Algorithm.add(tv_goodsprice.getText().toString().substring(1, tv_goodsprice.getText().toString().length()),data.getStringExtra("freight"));
				if (!str_bounds.equals("")) {
					str_alls=""+Algorithm.sub(str_alls,str_bounds);
				}
				tv_lastpay.setText("￥"+str_alls);
				//加载不同的方式状态
				if (isSpecialCar.equals("1")) {
					tv_sendtime.setText("配送方式:快递配送");
					tv_thinksendtime.setText("预计:次日送达");
				}else if (isSpecialCar.equals("2")) {
					tv_sendtime.setText("配送方式:专车配送");
					if (sd == 0) {
						tv_thinksendtime.setText("预计:"+deliveryTime);
					} else if (1 == sd) {
						tv_thinksendtime.setText("预计:第二天"+deliveryTime);
					}
				}else if (isSpecialCar.equals("3")) {
					tv_sendtime.setText("配送方式:到店自提");
					tv_thinksendtime.setText("预计:");
				}
				break;
			}
			// Since requestCode equals resultCode here, this runs only after case 3. A "message"
			// extra blanks the receiver; otherwise the plain address extra replaces the
			// province-city-district label set above.
			if (resultCode==3) {
				//判断显示信息
				if (data.hasExtra("message")) {
					tv_name.setText("");
					tv_phone.setText("");
					tv_address.setText("");
				}else {
					String name=data.getStringExtra("name");
					String phone=data.getStringExtra("phone");
					String address=data.getStringExtra("address");
					String siteid=data.getStringExtra("siteid");
					tv_name.setText(name);
					tv_phone.setText(phone);
					tv_address.setText(address);
					siteId=siteid;
					logisticsId="";
					tv_sendtime.setText("配送方式：快递配送");
				}
			}
		}
	}
	
	//提交订单
	private void sureorder(){
		// For payTypes 1 and 2, the invoice amount is the payable without its currency character;
		// balance payment keeps the invoice screen's value.
		if (payType.equals("1")||payType.equals("2")) {
			invoiceAmount=tv_lastpay.getText().toString().substring(1, tv_lastpay.getText().toString().length());
		}
		Log.d("logisticsId", "logisticsId="+logisticsId);
		if (IF_Net.checkNet(SureList.this)) {
			if (!TextUtils.isEmpty(tv_address.getText().toString())) {
				// With invoice content set, an amount such as "15.5" is below 20, so only the
				// toast appears.
				if (!TextUtils.isEmpty(fp_mt)&&Double.valueOf(invoiceAmount)<20) {
					Toast.makeText(SureList.this, "发票金额不得小于20元",Toast.LENGTH_SHORT).show();
				}else {
					sfpd=SFProgrssDialog.showdialog(SureList.this,"提交订单中......");
					new Thread(new Runnable() {
						@Override
						public void run() {
							// The response returns as message 5, which on success goes straight to
							// chosepaykind.
							obM =new ServiceJson(SureList.this).orderSubmit(IApplication.memberId, siteId,bounsid,isInvoice, fp_tt, fp_mt, payType, "2", deliveryTime,invoiceAmount,version);
							handler.sendEmptyMessage(5);
						}
					}).start();
				}
			}else {
				Toast.makeText(SureList.this, "请填写地址",Toast.LENGTH_SHORT).show();
			}
		}else {
			Toast.makeText(SureList.this, "未检测到网络",Toast.LENGTH_SHORT).show();
		}
	}
	//提交订单（不开发票）
	private void sureorder1(){
		// Same flow as sureorder, but with no 20-yuan check, isInvoice "2" and an empty invoice
		// title and content.
		if (payType.equals("1")||payType.equals("2")) {
			invoiceAmount=tv_lastpay.getText().toString().substring(1, tv_lastpay.getText().toString().length());
		}
		Log.d("logisticsId", "logisticsId="+logisticsId);
		if (IF_Net.checkNet(SureList.this)) {
			if (!TextUtils.isEmpty(tv_address.getText().toString())) {
				sfpd=SFProgrssDialog.showdialog(SureList.this,"提交订单中......");
				new Thread(new Runnable() {
					@Override
					public void run() {
						obM =new ServiceJson(SureList.this).orderSubmit(IApplication.memberId, siteId,bounsid,"2", "", "", payType, "2",deliveryTime,invoiceAmount,version);
						handler.sendEmptyMessage(5);
					}
				}).start();
			}else {
				Toast.makeText(SureList.this, "请填写地址",Toast.LENGTH_SHORT).show();
			}
		}else {
			Toast.makeText(SureList.this, "未检测到网络",Toast.LENGTH_SHORT).show();
		}
	}
}
