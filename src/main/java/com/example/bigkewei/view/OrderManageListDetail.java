/*
 * Shows one order's details and lets the user pay for it or change its state, using the ordersId,
 * ordersState and balance passed in the "bd" extras bundle. Background threads fetch data into
 * fields and post a "what" code to the handler, which runs on the main thread and reacts to the
 * result. Each onResume reloads the detail; code 0 then builds the payment model obM and calls
 * createView, which fills the views and wires the buttons. The action button goes through a
 * confirmation dialog to updateOrderStatus, whose reply arrives in handleSuccessResponse. The
 * six-digit keypad path runs createpwddialog, then setshowpwd, then setpwd, and its result comes
 * back as code 4.
 */
package com.example.bigkewei.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.Algorithm;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.MyOrderManageDialog;
import com.example.bigkewei.custom.MyPayDialog;
import com.example.bigkewei.custom.MySetPwdDialog;
import com.example.bigkewei.custom.OrderListDetailItem;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.mode.BaseMode;
import com.example.bigkewei.mode.OrderListDetailMode;
import com.example.bigkewei.mode.OrderListDetailNextMode;
import com.example.bigkewei.mode.ResginMode;
import com.example.bigkewei.mode.SureListMode;
import com.example.bigkewei.mode.ordersubmitMode;
import com.example.bigkewei.network.UpdateOrderStatusRequest;
import com.example.bigkewei.network.UpdateOrderStatusResponse;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;
import com.example.bigkewei.wxapi.PayActivity;
import com.netway.softsecert.Encode;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单的二级页面
 */
@SuppressLint("HandlerLeak")
public class OrderManageListDetail extends BaseActivity {
	/**
	 * Read from the intent in onCreate, then used both to fetch the detail and to send the state
	 * update.
	 */
	private String ordersId;// 订单Id
	private MyPayDialog dialog;// 支付的dialog
	

	/**
	 * Written by the loadpic thread before it sends code 0; createView and the click handlers read
	 * it, so they rely on a load having finished.
	 */
	private OrderListDetailMode mode;// 订单Id请求的实体类

	/**
	 * Filled by the setpwd thread and read by handler case 4.
	 */
	private BaseMode pay_result_admin;// 设置密码支付请求情况

	/**
	 * Starts as an empty instance so createView can write into it even before sureOrdersDiff
	 * replaces it with the server result.
	 */
	private SureListMode slm = new SureListMode();// 确认订单的实体

	/**
	 * Height passed to the pay dialog and the order-action dialog, set from the screen width in
	 * onCreate.
	 */
	public int dialogheight = 0;
	public int dialogheights = 0;// 密码框的高度

	private LinearLayout addview;// 动态添加的布局

	private ImageView imageView1;// 返回按钮

	// 支付按钮和取消订单按钮的父容器
	private LinearLayout ly_bottom;// 支付按钮和取消订单按钮的父容器

	private TextView textView2;// “合计”

	private Button btn_cancelorder;// 取消订单
	private Button btn_pay;// 支付

	private TextView tv_result;// 订单状态
	
	private TextView tv_paykind;// 支付方式
	private TextView tv_ordernumber;// 订单编号
	private TextView tv_ordertime;// 下单时间
	private TextView tv_addressmobile;// 收货人手机
	private TextView tv_address;// 收货地址
	private TextView tv_addressname;// 收货人
	private TextView tv_goodsprice;// 商品总价
	private TextView tv_minuteprice;// 立减金额
	private TextView tv_endprice;// 实付款金额
	private TextView tv_roadprice;// 送货费
	private TextView tv_fpmessage;// 发票信息
	private TextView tv_sendtime;// 配送方式
	private TextView paytv;

	/**
	 * A new dialog is built on every tap of the action button.
	 */
	private MyOrderManageDialog dialog_order;

	private ResginMode rm;

	private Float diff;

	private SureListMode slm_resultwx;// 微信支付请求结果

	private String siteId = "";
	private String version = "";
	private String bounsid = "";// 立减Id
	private String fp_tt = "";// 发票抬头或个人
	private String fp_mt = "";// 发票内容
	private String invoiceAmount = "";// 发票金额
	/**
	 * Built in handler case 0 from the loaded detail, then serialized as "list" into the Alipay
	 * and WeChat payment intents.
	 */
	private ordersubmitMode obM;
	private String isInvoice = "0";
	private String logisticsId = "";// 配送id

	private String payType = "";// 支付类型

	private SFProgrssDialog sfpd;

	private String deliveryTime = "";

	/**
	 * Selects the bottom-button text in createView and the flag chosen in createdialog.
	 */
	private String ordersState;
	/**
	 * Set by the confirm button in createdialog just before updateOrderStatus encodes it into the
	 * request.
	 */
	private String flag;
	private String balance;// 余额

	/**
	 * True only when ordersState is "6", and passed to every item row.
	 */
	private boolean isevaluate = false;

	/**
	 * Created during activity construction on the main thread, so each handleMessage runs there
	 * and may touch views. In this class, loadpic sends 0, setpwd sends 4 and sureOrdersDiff sends
	 * 8; the other codes read fields that no code here writes.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				sfpd.dismiss();
				// Status is compared as the string "true"; any other value only shows the server
				// message.
				if (mode.getStatus().equals("true")) {
					obM = new ordersubmitMode();
					// Uses the first item's title as the description, or "" when the order has no
					// items, so get(0) is never reached on an empty list.
					obM.setDec(mode.getMode().size() > 0 ? mode.getMode()
							.get(0).getTitle() : "");
					// setPayTotal receives Algorithm.muls of the pay money and "100", while
					// setPayTotals keeps the pay money unchanged.
					obM.setPayTotal(Algorithm.muls(mode.getPayMoney(), "100"));
					obM.setPayTotals(mode.getPayMoney());
					obM.setOrdersId(mode.getOrdersId());
					obM.setOrdersNum(mode.getOrdersNum());
					createView();
				}
				else {
					Toast.makeText(OrderManageListDetail.this, mode.getMessage(), 0).show();
				}
				
				break;
			case 1:
				sfpd.dismiss();
				Toast.makeText(OrderManageListDetail.this,slm_resultwx.getMessage(),0).show();
				// The message is shown in both cases, but the screen closes only on success.
				if (slm_resultwx.getStatus().equals("true")) {
					OrderManageListDetail.this.finish();
					}
				
				break;
			case 4:
				sfpd.dismiss();
				if (pay_result_admin.getStatus().equals("true")) {
					OrderManageListDetail.this.finish();
					}
				Toast.makeText(OrderManageListDetail.this,pay_result_admin.getMessage(),0).show();;
				break;
			case 5:
				sfpd.dismiss();
				if (rm.getStatus().equals("true")) {
					OrderManageListDetail.this.finish();
				}
				
				Toast.makeText(OrderManageListDetail.this, rm.getMessage(), 0).show();
				break;
			case 6:
				sfpd.dismiss();
				Toast.makeText(OrderManageListDetail.this, "", 0).show();
				break;
			case 7:
				sfpd.dismiss();
				// The branching matches chosepaykind: a positive diff opens YueBuzuZF with the
				// diff as a string, and otherwise the keypad opens with an empty title.
				if (obM.getStatus().equals("true")) {
					if (obM.getDiff() > 0) {
						Intent it = new Intent(OrderManageListDetail.this,
								YueBuzuZF.class);
						Bundle bundle = new Bundle();
						bundle.putString("diff", obM.getDiff() + "");
						it.putExtra("bd", bundle);
						startActivity(it);
					} else {
						// 弹出支付密码输入框
						createpwddialog("");
					}
				}
				break;
			case 8:
				sfpd.dismiss();
				// Keeps the site and logistics ids from the sureOrdersDiff result.
				siteId = slm.getSiteId();
				logisticsId = slm.getLogisticsId();
				break;
			}
		}
	};
	private MySetPwdDialog setpwddialog;
	List<String> list_pwd = new ArrayList<String>();// 密码的

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.orderlistdetail);
		// Binds the views first, because createView and the listeners dereference them later.
		goout();
		// The caller must supply the "bd" bundle; without it getBundleExtra returns null and this
		// line throws.
		ordersId = getIntent().getBundleExtra("bd").getString("ordersId");
		ordersState = getIntent().getBundleExtra("bd").getString("ordersState");
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// For example, a 1080-pixel-wide screen gives 1080/1.5 = 720 here and (int)(1080/1.1) =
		// 981 on the next line.
		dialogheight = (int) (dm.widthPixels / 1.5);
		dialogheights = (int) (dm.widthPixels / 1.1);// 赋值dialog的高度
		// Runs once per creation, while the detail load sits in onResume so it repeats on each
		// return, for example after a payment screen closes.
		sureOrdersDiff();

	}

	@Override
	protected void onResume() {
		// Reloads the order every time the screen comes to the foreground.
		checkinternet();
		super.onResume();
	}

	private void goout() {
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				OrderManageListDetail.this.finish();

			}
		});
		tv_result = (TextView) findViewById(R.id.tv_result);// 订单状态
		textView2 = (TextView) findViewById(R.id.textView2);

		tv_ordernumber = (TextView) findViewById(R.id.tv_ordernumber);
		tv_ordertime = (TextView) findViewById(R.id.tv_ordertime);
		tv_addressmobile = (TextView) findViewById(R.id.tv_addressmobile);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_addressname = (TextView) findViewById(R.id.tv_addressname);
		tv_goodsprice = (TextView) findViewById(R.id.tv_goodsprice);
		tv_minuteprice = (TextView) findViewById(R.id.tv_minuteprice);
		tv_endprice = (TextView) findViewById(R.id.tv_endprice);
		tv_roadprice = (TextView) findViewById(R.id.tv_roadprice);
		tv_fpmessage = (TextView) findViewById(R.id.tv_fpmessage);
		tv_sendtime = (TextView) findViewById(R.id.tv_sendtime);
		tv_paykind = (TextView) findViewById(R.id.tv_paykind);
		addview = (LinearLayout) findViewById(R.id.addview);
		// 底部按钮
		ly_bottom = (LinearLayout) findViewById(R.id.ly_bottom);
		// 底部支付按钮
		btn_pay = (Button) findViewById(R.id.btn_pay);
		// 底部按钮- 取消订单
		btn_cancelorder = (Button) findViewById(R.id.btn_cancelorder);

		btn_cancelorder.setTypeface(IApplication.typeFace);
		btn_pay.setTypeface(IApplication.typeFace);

		paytv = (TextView) findViewById(R.id.paytv);

		balance = getIntent().getBundleExtra("bd").getString("balance");// "余额";
	}

	/**
	 * Loads only when IF_Net.checkNet passes; otherwise a toast is shown and mode keeps its
	 * previous value.
	 */
	private void checkinternet() {
		// 判断网络
		if (IF_Net.checkNet(OrderManageListDetail.this)) {
			loadpic();
		} else {
			Toast.makeText(OrderManageListDetail.this, "未检测到网络", 0).show();
		}

	}

	private void loadpic() {
		// Dismisses any earlier spinner so repeated onResume loads do not stack dialogs.
		if (sfpd != null) {
			sfpd.dismiss();
		}
		sfpd = SFProgrssDialog.showdialog(this, "我正在努力加载...");
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The network call runs off the main thread, and mode is assigned before code 0 is
				// posted so the handler reads the new value.
				mode = new ServiceJson(OrderManageListDetail.this)
						.getMyOrderListDetailDate(ordersId);
				handler.sendEmptyMessage(0);
			}
		}).start();

	}

	// 支付的接口
	private void chosepaykind() {
		// A positive diff sends the user to YueBuzuZF with the diff in the "bd" bundle; otherwise
		// the password keypad is shown.
		if (obM.getDiff() > 0) {
			Intent it = new Intent(OrderManageListDetail.this, YueBuzuZF.class);
			Bundle bundle = new Bundle();
			bundle.putString("diff", obM.getDiff() + "");
			it.putExtra("bd", bundle);

			startActivity(it);
		} else {
			// 弹出支付密码输入框
			createpwddialog("");
		}
	}

	private void createView() {
		// States "2", "4" and "5" show the action button with different text; any other state, or
		// an empty one, hides the whole bottom bar, pay button included.
		if (!TextUtils.isEmpty(ordersState)) {
			// 0待付款 1待发货 2待收货（配送中） 3待评价 4退款中 5 退款或借钱成功 6交易完成
			if (ordersState.equals("2")) {
				textView2.setText("");
				paytv.setText("");
				btn_cancelorder.setText("发货");
				btn_cancelorder.setVisibility(View.VISIBLE);
			} else if (ordersState.equals("4")) {// 退款有关
				textView2.setText("");
				paytv.setText("");
				btn_cancelorder.setText("确认收货");
				btn_cancelorder.setVisibility(View.VISIBLE);
			} else if (ordersState.equals("5")) {
				textView2.setText("");
				paytv.setText("");
				btn_cancelorder.setText("取消订单");
				btn_cancelorder.setVisibility(View.VISIBLE);
			}
			// 其他状态不显示底部按钮
			else {
				textView2.setText("");
				ly_bottom.setVisibility(View.GONE);
			}
		} else {
			ly_bottom.setVisibility(View.GONE);
		}

		// The + "" concatenation turns each value into text, and a null reference would show as
		// "null".
		tv_ordernumber.setText(mode.getOrdersNum() + "");
		tv_ordertime.setText(mode.getAddTime() + "");
		tv_addressmobile.setText(mode.getPhoneNum());
		tv_address.setText(mode.getReceiptSite());
		tv_addressname.setText(mode.getReceiptName());
		tv_goodsprice.setText(mode.getTotalPrice() + "");
		tv_minuteprice.setText(mode.getBoundsPay() + "");
		tv_endprice.setText(mode.getPayMoney() + "");
		tv_roadprice.setText(mode.getFreight() + "");

		// The constant goes first in each equals call, so a null logistics type falls through to
		// the else branch instead of throwing.
		if ("0".equals(mode.getLogisticsType())) {
			tv_sendtime.setText("");
		} else if ("1".equals(mode.getLogisticsType())) {
			tv_sendtime.setText("");
		} else if ("2".equals(mode.getLogisticsType())) {
			tv_sendtime.setText("");
		} else {
			tv_sendtime.setText("");
		}

		// Only take-out orders ("2") pick a label by pay way and store pickup ("1") has its own;
		// any other value leaves tv_paykind unchanged.
		if (mode.getIsTakeOrder().equals("2")) {// 外卖单
			// 支付类型：1-余额支付 2-微信支付 3-支付宝支付 4-到付
			if (mode.getPayWay().equals("1")) {
				tv_paykind.setText("");
			} else if (mode.getPayWay().equals("2")) {
				tv_paykind.setText("");
			} else if (mode.getPayWay().equals("3")) {
				tv_paykind.setText("");
			} else {
				tv_paykind.setText("");
			}
		} else if (mode.getIsTakeOrder().equals("1")) {// 门店自提
			tv_paykind.setText("");
		}
		// Shows "content:title" when the invoice title is non-empty, otherwise only the content.
		tv_fpmessage
				.setText(mode.getInvoiceTitle().length() > 0 ? (mode
						.getInvoiceContent() + ":" + mode.getInvoiceTitle())
						: mode.getInvoiceContent());
		// Copies total, id and title into slm, the object that sureOrdersDiff fills.
		slm.setTotal(mode.getTotalPrice());// 赋值总价
		slm.setOrdersId(mode.getOrdersId());// 订单id
		slm.setOrdersTitle(mode.getOrdersTitle());// 赋值的商品名字
		// 商品的明细的信息
		addview.removeAllViews();
		// Rows are cleared above because createView runs after every reload; without that the
		// items would be listed twice.
		isevaluate = "6".equals(ordersState);// 已完成的订单可以评价
		// Each row opens GoodsDetail with "id" set to url + "," + goodsId inside the "date"
		// bundle.
		for (final OrderListDetailNextMode m : mode.getMode()) {
			OrderListDetailItem old = new OrderListDetailItem(
					OrderManageListDetail.this, m.getPic(), m.getTitle(),
					m.getGoodsNum(), m.getPrice(), isevaluate,
					m.getIsComments(), m.getGoodsId(), mode.getOrdersId());// 分别是图片路径，商品名字，数量，价格,评论的状态
			old.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(OrderManageListDetail.this,
							GoodsDetail.class);
					Bundle bd = new Bundle();
					// For example, a url "a" and goodsId "12" give "a,12".
					bd.putString("id", m.getUrl() + "," + m.getGoodsId());
					intent.putExtra("date", bd);
					startActivity(intent);
				}
			});
			addview.addView(old);
		}
		// 支付按钮的点击事件
		btn_pay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A fresh pay dialog is built on each tap, and it can be cancelled or dismissed by
				// touching outside.
				dialog = new MyPayDialog(OrderManageListDetail.this,
						R.style.dialog, dialogheight);
				dialog.show();
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
				// 这个是支付宝支付的
				dialog.getBtn_zfb().setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
						// Sets the shared flag to "1" before leaving; this screen stays open under
						// the Alipay screen.
						IApplication.ZFUTAOST = "1";
						Intent intent = new Intent(OrderManageListDetail.this,
								PayDemoActivity.class);
						Bundle mBundle = new Bundle();
						mBundle.putSerializable("list", obM);
						intent.putExtras(mBundle);
						startActivity(intent);

					}
				});
				dialog.getBtn_wx().setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
						// Sets the shared flag to "1"; unlike the Alipay path, this one also
						// finishes the detail screen.
						IApplication.WXTAOST = "1";
						Intent intent = new Intent(OrderManageListDetail.this,
								PayActivity.class);
						Bundle mBundle = new Bundle();
						mBundle.putSerializable("list", obM);
						intent.putExtras(mBundle);
						startActivity(intent);
						OrderManageListDetail.this.finish();
					}
				});

			}
		});
		btn_cancelorder.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 弹出订单操作确认框
				createdialog(ordersState, mode.getOrdersId(),
						mode.getBackState());

			}
		});

	}

	/**
	 * Each request field goes through Encode.encode and then IF_Net.UnicodeTostr. The request is
	 * sent with makeJSONRequest and code 1, and the reply arrives in handleSuccessResponse. The
	 * caller must set flag first, as createdialog does.
	 */
	public void updateOrderStatus(String ordersId) {
		IF_Net.showProgressDialog(OrderManageListDetail.this);
		UpdateOrderStatusRequest request = new UpdateOrderStatusRequest();

		request.setAppId(IF_Net
				.UnicodeTostr(Encode.encode("")));
		request.setFlag(IF_Net.UnicodeTostr(Encode.encode(flag)));
		request.setOrdersId(IF_Net.UnicodeTostr(Encode.encode(ordersId)));
		request.setMemberId(IF_Net.UnicodeTostr(Encode
				.encode(IApplication.memberId)));

		makeJSONRequest(request, 1);

	}

	// 接口返回
	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity base) {
		// Closes the progress dialog opened in updateOrderStatus before checking which action
		// replied.
		IF_Net.closeProgressDialog();
		if (action.equals("api/upadateOrdersState.do")) {
			UpdateOrderStatusResponse orderStatusResponse = (UpdateOrderStatusResponse) base;
			if (orderStatusResponse.isStatus()) {
				Toast.makeText(OrderManageListDetail.this, "", 0).show();
				// 成功刷新listview数据,
				setResult(Activity.RESULT_OK);
				finish();
			} else {
				Toast.makeText(OrderManageListDetail.this, orderStatusResponse.getMessage(), 0).show();
			}
		}
	}

	private void createdialog(String number, final String orderid,
			String backstate) {
		Log.d("backstate", backstate);
		dialog_order = new MyOrderManageDialog(OrderManageListDetail.this,
				R.style.dialog, number, dialogheight, backstate);
		dialog_order.show();

		dialog_order.getBtn_sure().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog_order.dismiss();
				// States other than "2", "4" and "5" leave flag at its previous value.
				if (ordersState.equals("2")) {
					flag = "";
				} else if (ordersState.equals("4")) {// 退款有关
					flag = "";
				} else if (ordersState.equals("5")) {// 退款有关
					flag = "";
				}
				// Sends the ordersId field read from the intent, not the orderid parameter.
				updateOrderStatus(ordersId);
			}
		});
		dialog_order.getBtn_cancel().setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialog_order.dismiss();
					}
				});
	}

	/**
	 * The keypad can only be closed with tv_cancel or by reaching six digits, since back and
	 * outside touches are disabled.
	 */
	private void createpwddialog(String title) {
		setpwddialog = new MySetPwdDialog(OrderManageListDetail.this,
				R.style.dialog, title, dialogheights);
		setpwddialog.setCanceledOnTouchOutside(false);
		setpwddialog.setCancelable(false);
		setpwddialog.show();
		setpwddialog.getTv_cancel().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				setpwddialog.dismiss();

			}
		});

		// Every key shares the same kind of listener, which switches on the view id to append a
		// digit or handle delete.
		for (int i = 0; i < setpwddialog.getBtn().length; i++) {
			setpwddialog.getBtn()[i].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.btn0:
						list_pwd.add("0");
						setshowpwd(list_pwd);
						break;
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
					case R.id.btnx:
						// Delete removes the last digit only when one to six digits are held; an
						// empty list is left as it is.
						if (list_pwd.size() > 0 && list_pwd.size() < 7) {
							list_pwd.remove(list_pwd.size() - 1);
						}
						setshowpwd(list_pwd);
						break;
					default:
						break;
					}
				}

			});
		}

	}

	/**
	 * Clears all six cells and refills one per digit. When the sixth digit arrives, the digits are
	 * joined, for example 1,2,3,4,5,6 into "123456", and then sent.
	 */
	private void setshowpwd(List<String> lst) {
		String str1 = "";
		// 首先要赋值为空
		for (int j = 0; j < 6; j++) {
			setpwddialog.getTv()[j].setText("");
		}
		for (int i = 0; i < lst.size(); i++) {
			setpwddialog.getTv()[i].setText(lst.get(i));
			if (lst.size() == 6) {
				for (int p = 0; p < lst.size(); p++) {
					str1 = str1 + lst.get(p);

				}
				// lst is the same list as list_pwd, so clearing it here also ends the outer loop
				// after its first pass.
				list_pwd.clear();
				setpwddialog.dismiss();
				setpwd(str1);// 调用支付接口

			}
		}

	}

	/**
	 * Submits the password with the member and order ids on a background thread; handler case 4
	 * closes the screen on success.
	 */
	private void setpwd(final String pwd) {
		if (IF_Net.checkNet(OrderManageListDetail.this)) {
			sfpd = SFProgrssDialog.showdialog(OrderManageListDetail.this, "");
			new Thread(new Runnable() {

				@Override
				public void run() {
					pay_result_admin = new ServiceJson(
							OrderManageListDetail.this).adminPay(
							IApplication.memberId, mode.getOrdersId(), pwd);

					handler.sendEmptyMessage(4);

				}
			}).start();
		} else {
			Toast.makeText(OrderManageListDetail.this, "未检测到网络", 0).show();
		}

	}

	/**
	 * Fetches the order-confirmation data without a spinner and does nothing when offline; the
	 * result arrives as code 8.
	 */
	private void sureOrdersDiff() {
		if (IF_Net.checkNet(OrderManageListDetail.this)) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					slm = new ServiceJson(OrderManageListDetail.this)
							.getSureListDate(IApplication.memberId);
					handler.sendEmptyMessage(8);
				}
			}).start();
		}

	}
}
