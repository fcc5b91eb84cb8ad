/*
 * Shows the logged-in member's shopping cart as one ShppingCartItem row per entry and keeps a
 * running count and price total of the selected rows. Every server call (load, quantity change,
 * select one, select all, delete) runs on a new thread, stores its result in a field and posts a
 * numbered message to the handler, which updates the views on the main thread. Click listeners put
 * the row's quantity view, price and checkbox into shared fields before a request starts, and the
 * handler reads those fields when the reply arrives. Row data sits in parallel lists indexed by
 * row position. Edit mode swaps each row's selection box for a deletion box and the pay bar for
 * the delete bar.
 */
package com.example.bigkewei.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.Algorithm;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.common.MyPreferences;
import com.example.bigkewei.custom.MyOrderDialog;
import com.example.bigkewei.custom.ShppingCartItem;
import com.example.bigkewei.mode.BaseMode;
import com.example.bigkewei.mode.ShppingCartContentMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Silences the lint warning about the anonymous Handler subclass below, which holds a reference to
 * this activity.
 */
@SuppressLint("HandlerLeak")
public class ShoppingCart extends BaseActivity{
	/**
	 * The loading thread replaces this list as a whole; element 0 carries the overall status and
	 * message that handler case 0 reads.
	 */
	private List<ShppingCartContentMode> list_date=new ArrayList<ShppingCartContentMode>();
	/**
	 * Written by updatenumber or updatenumbers on a worker thread and read by handler cases 1 and
	 * 4.
	 */
	private BaseMode str;//json解析状态
	private LinearLayout ly_cartcontent,ly_cartstate,ly,ly_pay,ly_edit;
	private TextView tv_allnumber,tv_allmoney,tv_cart_state,tv_edit,Tv_number,Tv_allprice;
	private Button btn_buy,btn_detele;
	/**
	 * Quantity and price total of the selected rows: rebuilt in case 0 from rows whose isSelect is
	 * "1", then adjusted step by step by cases 1 to 4.
	 */
	private int number=0;private double money=0;
	private CheckBox check,check_delete,editedCheck;
	/**
	 * str_check is the status of the last selection request, compared with "true" in cases 2 and
	 * 3; ball is "1" or "0" while a select-all request is pending and "" otherwise, and row
	 * checkbox clicks do nothing while it is non-empty.
	 */
	private String str_check="",ball="";
	private String str_isstore="";
	/**
	 * isbln_delete records the state the delete-all listener last applied; it flips on each change
	 * rather than being read from the checkbox.
	 */
	private boolean isclickall,selectedState, isbln_edit = false, isbln_delete = false;
	/**
	 * This list and the five after it run in parallel, filled in case 0 in list_date order so
	 * index i means the same row in each; list_islimit uses "0" for no limit.
	 */
	private List<CheckBox> list_check_delete = new ArrayList<CheckBox>();
	private List<CheckBox> list_check = new ArrayList<CheckBox>();
	private List<String> list_ishave = new ArrayList<String>();
	private List<String> list_islimit = new ArrayList<String>();
	private List<String> list_cartid = new ArrayList<String>();
	private List<TextView> list_tv = new ArrayList<TextView>();
	/**
	 * Sum of the quantities of all rows, selected or not, shown on the shared badge and saved
	 * through MyPreferences.
	 */
	private int cart_goodstotalnumber=0;
	/**
	 * Two thirds of the screen width, set in createview and passed to each MyOrderDialog as its
	 * height.
	 */
	public int dialogheight = 0;
	private MyOrderDialog dialog;
	private BaseMode deleteResult;
	private ImageView imageView1;
	private SharedPreferences preferences;
	/**
	 * Unit price of the row last changed, kept as a string because Algorithm takes string
	 * operands.
	 */
	private String price;
	/**
	 * Time of the last back press that showed the exit prompt; 0 means none yet.
	 */
	private long exitTime = 0;
	/**
	 * Prints at most two decimals and drops trailing zeros, e.g. 12.0 gives "12" and 3.456 gives
	 * "3.46".
	 */
	DecimalFormat format = new DecimalFormat("###.##");
	/**
	 * Mirrors each delete checkbox, so the states survive while the delete-all listener unchecks
	 * every row.
	 */
	private List<Boolean> delBool = new ArrayList<Boolean>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android rejects window features requested after content
		// is set. Data is loaded in onResume, not here.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shoppingcart);
		createview();
	}
	@Override
	protected void onResume() {
	
		if(IApplication.gonext){
			imageView1.setVisibility(View.VISIBLE);
		}else{
			imageView1.setVisibility(View.GONE);
		}
		// An empty member id means no one is logged in, so a prompt replaces the cart and editing
		// is hidden.
		if(IApplication.memberId.equals("")){
			ly_cartstate.setVisibility(View.VISIBLE);
			ly_cartcontent.setVisibility(View.GONE);
			tv_cart_state.setText("请登录您的帐号查询购物车!");
			tv_edit.setVisibility(View.INVISIBLE);
		
		}else{
			// Leaves edit mode before the reload so the rebuilt rows start with their selection
			// boxes showing.
			if(isbln_edit){
				
				setedit();
				
			}
			checkinternet();
		}
		// With no rows, both counts in checkStatus are 0, so the select-all box ends up checked.
		checkStatus();
		super.onResume();
	}
	
	private void checkinternet(){
		// Clears the previous rows and totals only when the network is up; otherwise the old rows
		// stay behind the error message.
		if(IF_Net.checkNet(ShoppingCart.this)){
			needclearobject();
			getdata();
		}else{
			ly_cartstate.setVisibility(View.VISIBLE);
			ly_cartcontent.setVisibility(View.GONE);
			if(cart_goodstotalnumber>0){
			IApplication.tv_showshoppingcartnumber.setVisibility(View.INVISIBLE);
			}
			tv_cart_state.setText("您的网络异常，请检测网络!");
			tv_edit.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * A true argument means the cart holds goods: show the badge with the total, the list and the
	 * edit button; false shows the empty-cart message. Both branches save the total.
	 */
	private void checkgcartnumber(boolean b){
		if(b){
			if(IApplication.tv_showshoppingcartnumber!=null){
				IApplication.tv_showshoppingcartnumber.setVisibility(View.VISIBLE);
				IApplication.tv_showshoppingcartnumber.setText(""+cart_goodstotalnumber);
			}
			ly_cartstate.setVisibility(View.GONE);
			ly_cartcontent.setVisibility(View.VISIBLE);
			tv_edit.setVisibility(View.VISIBLE);
			MyPreferences.setShopCartName(String.valueOf(cart_goodstotalnumber));
		}else{
			IApplication.tv_showshoppingcartnumber.setVisibility(View.INVISIBLE);
			ly_cartstate.setVisibility(View.VISIBLE);
			ly_cartcontent.setVisibility(View.GONE);
			tv_cart_state.setText("购物车空空如也");
			tv_edit.setVisibility(View.INVISIBLE);
			MyPreferences.setShopCartName(String.valueOf(cart_goodstotalnumber));
		}
	}
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Each message closes the progress dialog first, because every request opens one
			// before its thread starts.
			IF_Net.closeProgressDialog();
			switch (msg.what) {
			case 0:
				// Status "true" builds the rows, "0" is treated as an empty cart, and anything
				// else shows the server's message.
				if(list_date.get(0).getStatus().equals("true")){
					list_ishave.clear();
					list_islimit.clear();
					list_tv.clear();
					delBool.clear();
					for (final ShppingCartContentMode mode : list_date) {
						delBool.add(false);
						if(mode.getIsSelect().equals("1")){
							// For example, a selected row with goodsNum "2" and price 9.5 adds
							// 19.0 to money and 2 to number.
							money+=Algorithm.mul(mode.getGoodsNum(), String.valueOf(mode.getPrice()));
							number+=Integer.valueOf(mode.getGoodsNum());
						}
						list_ishave.add(mode.getStock());
						// list_cartid is cleared by needclearobject, not with the three lists
						// above.
						list_cartid.add(mode.getCartId());
						list_islimit.add(mode.getLimitnum());
						cart_goodstotalnumber+=Integer.valueOf(mode.getGoodsNum());
						// The row's checkboxes and quantity view go into the parallel lists so
						// that later loops can reach them by index.
						final ShppingCartItem sc = new ShppingCartItem(ShoppingCart.this, mode.getTitle(),mode.getDepict(), mode.getIsSelect(),
								mode.getPrice(),mode.getPic(), mode.getGoodsNum(), mode.getIsStore(),mode.getStock());
						list_check_delete.add(sc.getCheck_delete());
						list_check.add(sc.getCheck());
						list_tv.add(sc.getTv_number());
					
						// Description, title and image all open GoodsDetail, passing "url,goodsId"
						// as "id" inside a bundle stored under "date".
						sc.getTv_dect().setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent it=new Intent(ShoppingCart.this,GoodsDetail.class);
								Bundle bundle=new Bundle();
								bundle.putString("id",  mode.getUrl() +"," +  mode.getGoodsId());

								it.putExtra("date", bundle);
								ShoppingCart.this.startActivity(it);
							}
						});
						sc.getTv_title().setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent it=new Intent(ShoppingCart.this,GoodsDetail.class);
								Bundle bundle=new Bundle();
								bundle.putString("id",  mode.getUrl() + "," + mode.getGoodsId());
								it.putExtra("date", bundle);
								ShoppingCart.this.startActivity(it);
							}
						});
						sc.getImageview().setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent it=new Intent(ShoppingCart.this,GoodsDetail.class);
								Bundle bundle=new Bundle();
								bundle.putString("id", mode.getUrl() + "," + mode.getGoodsId());
								it.putExtra("date", bundle);
								ShoppingCart.this.startActivity(it);
							}
						});
						sc.getTv_shopdelete().setOnClickListener(
								new OnClickListener() {

									@Override
									public void onClick(View arg0) {
										
										// Decreases only from 2 or more, e.g. a shown 3 requests
										// "2"; the fields set here are read by handler case 1 when
										// the reply arrives.
										Tv_number=sc.getTv_number();
										if(Integer.valueOf(Tv_number.getText().toString()) > 1){
											price = String.valueOf(sc.getPrice());
											Tv_allprice=sc.getTv_allprice();
											editedCheck = sc.getCheck();
											updatenumber(IApplication.memberId,mode.getGoodsId(),""+(Integer.valueOf(Tv_number.getText().toString()).intValue()-1));
										}
									}

								});

						sc.getTv_shopadd().setOnClickListener(
								new OnClickListener() {

									@Override
									public void onClick(View arg0) {
										Tv_number = sc.getTv_number();
										// Stock text with no space must equal "充足" before the
										// limit check; with a space, the text before it is parsed
										// as the count left in stock.
										int m = mode.getStock().indexOf(" ");
										
										if(m == -1){
											if(mode.getStock().equals("充足")){
												
												// A limit of "0" means no limit; otherwise a
												// quantity already at the limit cannot rise.
												if(mode.getLimitnum().equals("0")){
													
													price = String.valueOf(sc.getPrice());
													Tv_allprice=sc.getTv_allprice();
													editedCheck = sc.getCheck();
													updatenumbers(IApplication.memberId,mode.getGoodsId(),""+(Integer.valueOf(Tv_number.getText().toString()).intValue()+1));	
												}else{
													if(Integer.valueOf(Tv_number.getText().toString()) >= Integer.valueOf(mode.getLimitnum())){
														Toast.makeText(ShoppingCart.this, "超过活动商品限制购买数量", Toast.LENGTH_SHORT).show();
													}else{
														price = String.valueOf(sc.getPrice());
														Tv_allprice=sc.getTv_allprice();
														editedCheck = sc.getCheck();
														updatenumbers(IApplication.memberId,mode.getGoodsId(),""+(Integer.valueOf(Tv_number.getText().toString()).intValue()+1));
													}
												}
											}else{
												Toast.makeText(ShoppingCart.this, "无货", Toast.LENGTH_SHORT).show();
											}
										}else{
											String s = mode.getStock().substring(0, m);
											
											// With a stock count of 5, a quantity of 4 may rise to
											// 5, but a quantity of 5 may not.
											if (Integer.valueOf(Tv_number.getText().toString()).intValue() < Integer.valueOf(s).intValue()) {
												price = String.valueOf(sc.getPrice());
												Tv_allprice=sc.getTv_allprice();
												editedCheck = sc.getCheck();
												updatenumbers(IApplication.memberId,
														mode.getGoodsId(),
														""+ (Integer.valueOf(Tv_number.getText().toString())+ 1));
											}else{
												Toast.makeText(ShoppingCart.this, "库存不足",Toast.LENGTH_SHORT).show();
											}
										}
									}
								});

						// Copies every delete box into delBool and checks the delete-all box only
						// when all n boxes are checked.
						sc.getCheck_delete().setOnClickListener(
								new OnClickListener() {

									@Override
									public void onClick(View v) {
										
										int n = 0;
										
										for (int j = 0; j < list_check_delete.size(); j++) {
											if(list_check_delete.get(j).isChecked()){
												
												delBool.set(j, true);
												
											}else{
												
												delBool.set(j, false);
												
											}
										}
										
										
										for (int i = 0; i < delBool.size(); i++) {
											
											if(delBool.get(i)){
												n++;
											}
										}
										
										if(n  == list_check_delete.size())
										{
											check_delete.setChecked(true);
										}else{
											check_delete.setChecked(false);
										}
										
										// Unchecking the delete-all box fires its listener, which
										// unchecks every row; this loop restores the states saved
										// in delBool.
										if(n>0){
											for (int i = 0; i < list_check_delete.size(); i++) {
												
												if(delBool.get(i)){
													
													list_check_delete.get(i).setChecked(true);
													
												}else{
													
													list_check_delete.get(i).setChecked(false);
													
												}
											}
										}
										
									}
								});
						
						sc.getCheck().setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// Skipped while a select-all request is pending, so those rows'
								// replies don't change the totals twice.
								if(ball.equals("")){
										
									// Clears the select-all box at the first unchecked row, or
									// checks it once the loop reaches the last row.
									for (int i = 0; i < list_check.size(); i++) {
										
										
										
										if(!list_check.get(i).isChecked()){
											check.setChecked(false);
											break;
										}else {
											
											if (i == list_check.size() - 1) {
												check.setChecked(true);
											}
										}
									}
								
								// The box has already toggled; totals change only when handler
								// case 3 receives a successful reply.
								selectedState = ((CheckBox) v).isChecked(); // 选择状态
								Tv_number = sc.getTv_number();
								price = String.valueOf(sc.getPrice());
								if(((CheckBox) v).isChecked()){
									updatestatusS(IApplication.memberId,mode.getGoodsId(),"0","1");
								} else{
									updatestatusS(IApplication.memberId,mode.getGoodsId(),"0","0");
								} 	
								}
							}
						});
								
						// Rows are added in list order, so ly.getChildAt(i) in case 2 is the row
						// for list_date index i.
						ly.addView(sc);
					}
					checkStatus();
					
					MyPreferences.setShopCartName(String.valueOf(cart_goodstotalnumber));
					tv_allnumber.setText("共"+number+"件");
					tv_allmoney.setText(""+format.format(money));
					if(cart_goodstotalnumber>0){
						checkgcartnumber(true);
						
					}else{
						checkgcartnumber(false);
					}
					}else if(list_date.get(0).getStatus().equals("0")){
						checkgcartnumber(false);
					}
					else{
						Toast.makeText(ShoppingCart.this, list_date.get(0).getMessage(), Toast.LENGTH_SHORT).show();
					}
				break;
			case 1:
				// Works from the shown quantity; the new line total is price times quantity, e.g.
				// 9.5 and 2 give 19.0.
				if(str.getStatus().equals("true")){
					int mm=Integer.valueOf(Tv_number.getText().toString());
					if(mm>1){
					
					mm=mm-1;
					Tv_number.setText(""+mm);
					cart_goodstotalnumber=cart_goodstotalnumber-1;
					// 刷新购物车图标总数
					if(cart_goodstotalnumber>0){
							checkgcartnumber(true);
						}else{
							checkgcartnumber(false);
						}
					
					double all=Algorithm.mul(price, ""+mm);
					// 刷新总钱数
					Tv_allprice.setText(""+all);
					// Only a selected row counts toward the totals, so one unit price comes off
					// them, e.g. money 28.5 becomes 19.0.
					if (editedCheck.isChecked()) {
						number = number - 1;
						money = Algorithm.sub(""+ money, price);
						tv_allnumber.setText("共" + number + "件");
						tv_allmoney.setText("" + format.format(money));
					}
					
					}else{
						Toast.makeText(ShoppingCart.this, "操作失败", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(ShoppingCart.this, str.getMessage(), Toast.LENGTH_SHORT).show();
				}
				break;
			case 2:
				// ball tells which direction the select-all request went; it is reset to "" in
				// both branches so row clicks work again.
				if(str_check.equals("true")){
					int n = 0;
					double a = 0;
					if(ball.equals("1")){
					// Recomputes both totals from every row's shown quantity and price instead of
					// adjusting them.
					for (int i = 0; i < list_date.size(); i++) {
						
						((ShppingCartItem)ly.getChildAt(i)).getCheck().setChecked(true);	
						n+=Integer.valueOf(((ShppingCartItem)ly.getChildAt(i)).getTv_number().getText().toString());
						a+=Algorithm.mul(((ShppingCartItem)ly.getChildAt(i)).getTv_number().getText().toString(), String.valueOf(((ShppingCartItem)ly.getChildAt(i)).getPrice()));
					}
					Log.d("a====", a+"");
					money=a;
					number=n;
					tv_allnumber.setText("共"+n+"件");
					tv_allmoney.setText(a+"元");
					}else{
						for (int i = 0; i < list_date.size(); i++) {
							((ShppingCartItem)ly.getChildAt(i)).getCheck().setChecked(false);
						}
						tv_allnumber.setText("共:0件");
						tv_allmoney.setText("0");
						money=0;
						number=0;
						 isclickall=false;
					}
					ball="";
				}else{
					Toast.makeText(ShoppingCart.this, "操作失败", Toast.LENGTH_SHORT).show();
					ball="";
				}
				break;
			case 3:
				if(str_check.equals("true")){
					// Adds or removes the whole line of the clicked row from the totals.
					refasha(selectedState, Tv_number,price);
				}else{
					Toast.makeText(ShoppingCart.this, "操作失败", Toast.LENGTH_SHORT).show();
				}
				break;
			case 4:
				// Mirror of case 1 for an increase: one unit price is added when the row is
				// selected.
				if(str.getStatus().equals("true")){
					int mm=Integer.valueOf(Tv_number.getText().toString());
					mm=mm+1;
					Tv_number.setText(""+mm);
					cart_goodstotalnumber=cart_goodstotalnumber+1;
					if(cart_goodstotalnumber>0){
							checkgcartnumber(true);
						}else{
							checkgcartnumber(false);
						}
					double all=Algorithm.mul(price, ""+mm);
					Tv_allprice.setText(""+all);
					if (editedCheck.isChecked()) {
						number = number + 1;
						money =Algorithm.add(""+money, price);
						tv_allnumber.setText("共" + number + "件");
						tv_allmoney.setText("" + format.format(money));
					}
				}else{
					Toast.makeText(ShoppingCart.this, str.getMessage(), Toast.LENGTH_SHORT).show();
				}
				break;
			case 5:
				Toast.makeText(ShoppingCart.this, str_isstore, Toast.LENGTH_SHORT).show();
				break;
			case 6:
				// Forcing isbln_edit to true makes setedit leave edit mode before the list
				// reloads.
				if(deleteResult.getStatus().equals("true")){
					check_delete.setChecked(false);
					isbln_edit = true;
					setedit();
					checkinternet();
				}
				Toast.makeText(ShoppingCart.this, deleteResult.getMessage(), Toast.LENGTH_SHORT).show();
				break;
			}
		}
		
	};
	/**
	 * Rows and totals are reset only when rows exist; list_ishave, list_islimit, list_tv and
	 * delBool are cleared in handler case 0 instead.
	 */
	private void needclearobject(){
		if(list_date.size()>0){
			list_date.clear();
			ly.removeAllViews();
			number=0;money=0;cart_goodstotalnumber=0;
		}
		if(list_check_delete.size() >0){
			list_check_delete.clear();
		}
		if(list_check.size()>0){
			list_check.clear();
		}
		if(list_cartid.size()>0){
			list_cartid.clear();
		}
	}
	/**
	 * Replaces list_date on the worker thread, then handler case 0 builds the views on the main
	 * thread.
	 */
	private void getdata(){
		
		IF_Net.showProgressDialog(ShoppingCart.this);
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				list_date=new ServiceJson(ShoppingCart.this).getShoppingCartContentDate(IApplication.memberId);
				handler.sendEmptyMessage(0);
			}
		}).start();
	}
	/**
	 * Same edit call as updatenumbers but with flag "2"; used for decreases and answered by
	 * message 1.
	 */
	private void updatenumber(final String memberId,final String goodsId,final String goodsNum){
		IF_Net.showProgressDialog(ShoppingCart.this);
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				str=new ServiceJson(ShoppingCart.this).ShopCartNumberEdit(memberId, goodsId, goodsNum,"2");
				handler.sendEmptyMessage(1);
			}
		}).start();
	}
	/**
	 * Edit call with flag "1"; used for increases and answered by message 4.
	 */
	private void updatenumbers(final String memberId,final String goodsId,final String goodsNum){
		IF_Net.showProgressDialog(ShoppingCart.this);
		new Thread(new Runnable() {
			
			@Override
			public void run() {
					str=new ServiceJson(ShoppingCart.this).ShopCartNumberEdit(memberId,goodsId,goodsNum,"1");
				handler.sendEmptyMessage(4);
			}
		}).start();
	}
	/**
	 * Select-all request: the goods id sent is null whatever is passed, and the reply arrives as
	 * message 2.
	 */
	private void updatestatus(final String memberId,final String goodsId,final String isSelectAll,final String isSelect){
		IF_Net.showProgressDialog(ShoppingCart.this);
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				str_check=new ServiceJson(ShoppingCart.this).ShopCartState(memberId, null, isSelectAll, isSelect);
				handler.sendEmptyMessage(2);
			}
		}).start();
	}
	
	//当只点击某个check时判断
	private void updatestatusS(final String memberId,final String goodsId,final String isSelectAll,final String isSelect){
		IF_Net.showProgressDialog(ShoppingCart.this);
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				str_check=new ServiceJson(ShoppingCart.this).ShopCartState(memberId, goodsId, isSelectAll, isSelect);
				handler.sendEmptyMessage(3);
			}
		}).start();
	}
	/**
	 * cartId is a comma-joined id list with isDeleteAll "0", or empty with "1" to clear the cart;
	 * the reply arrives as message 6.
	 */
	private void deleteshopcartgoods(final String cartId,final String isDeleteAll) {
		IF_Net.showProgressDialog(ShoppingCart.this);
		new Thread(new Runnable() {

			@Override
			public void run() {
				deleteResult = new ServiceJson(ShoppingCart.this).deleteShopCartGoods(IApplication.memberId,cartId,isDeleteAll);
				handler.sendEmptyMessage(6);
			}
		}).start();
	}
	@Override
	public void handleSuccessResponse(String strResponseAction, BaseResponseEntity baseEntity) {
		
		
	}
	/**
	 * Checks the select-all box only when every row selection box is checked.
	 */
	private void checkStatus(){
		int checkNum = 0;
		for (int j = 0; j < list_check.size(); j++) {
			CheckBox mcheck = list_check.get(j);
			if(mcheck.isChecked()){
				checkNum++;
			}
		}
		if(checkNum ==list_check.size()){
			check.setChecked(true);
		}else{
			check.setChecked(false);
		}
	}
	/**
	 * The parameters shadow the fields of the same names; e.g. quantity 2 at 9.5 moves money by
	 * 19.0 and number by 2.
	 */
	private void refasha(boolean b,TextView Tv_number,String price){

		if(b){
			int mm=Integer.valueOf(Tv_number.getText().toString());
			Double all=Algorithm.mul(price, Tv_number.getText().toString());
			money=Algorithm.add(""+money, ""+all);
			number+=mm;
			tv_allnumber.setText("共"+number+"件");
			tv_allmoney.setText(""+format.format(money));
		}else{
			int mm=Integer.valueOf(Tv_number.getText().toString());
			Double all=Algorithm.mul(price, Tv_number.getText().toString());
			money=Algorithm.sub(""+money, ""+all);
			number-=mm;
			tv_allnumber.setText("共"+number+"件");
			tv_allmoney.setText(""+format.format(money));		
		}
	  
	}
	
	private void createview(){
		// 宽  
        int displayWidth;
        DisplayMetrics dm = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(dm);  
        displayWidth = dm.widthPixels;  
        
        // e.g. a width of 1080 px gives a dialog height of 720.
        displayWidth = (int) (displayWidth / 1.5); 
        dialogheight = displayWidth;
		ly_cartcontent = (LinearLayout) findViewById(R.id.ly_cartcontent);
		ly_cartstate = (LinearLayout) findViewById(R.id.ly_cartstate);
		tv_cart_state=(TextView) findViewById(R.id.tv_cart_state);
		
		ly = (LinearLayout) findViewById(R.id.ly);
		
		ly_pay = (LinearLayout) findViewById(R.id.ly_pay);
		ly_edit = (LinearLayout) findViewById(R.id.ly_edit);
		tv_allnumber = (TextView) findViewById(R.id.tv_allnumber);
		tv_allmoney = (TextView) findViewById(R.id.tv_allmoney);
		btn_buy = (Button) findViewById(R.id.btn_buy);
		btn_buy.setTypeface(IApplication.typeFace);
		btn_detele = (Button)findViewById(R.id.btn_delete);
		btn_detele.setTypeface(IApplication.typeFace);
		btn_buy.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Checks run in order: something selected, no out-of-stock row, quantities within
				// stock, quantities within limits; the first failure shows a toast.
				if(money<=0){
					Toast.makeText(ShoppingCart.this, "请至少选择一件商品!", Toast.LENGTH_SHORT).show();
				}else{
					if(number<=0){
						Toast.makeText(ShoppingCart.this, "请至少选择一件商品!", Toast.LENGTH_SHORT).show();
					}else{
						if(ishavegood()){
							if(ismore()){
								if(islimit()){
									// Request code 1 is matched in onActivityResult.
									startActivityForResult( new Intent(ShoppingCart.this,SureList.class), 1);
								}else{
									Toast.makeText(ShoppingCart.this, "超过活动商品限制购买数量!", Toast.LENGTH_SHORT).show();
								}
							}else{
								Toast.makeText(ShoppingCart.this, "库存不足!", Toast.LENGTH_SHORT).show();
							}
						}else{
							Toast.makeText(ShoppingCart.this, "库存不足!", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});
		btn_detele.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// With delete-all checked the whole cart goes; otherwise the ids of checked rows
				// are joined, e.g. ids 11 and 13 give "11,13,".
				if(check_delete.isChecked()){
					deleteAllDialog();
				}else{
					String cartid = "";
					for (int i = 0; i < list_check_delete.size(); i++) {
						if(list_check_delete.get(i).isChecked()){
							cartid = cartid + list_cartid.get(i) + ",";
						}
					}
					if(cartid.length() >0){
						Log.d("====cartid====", cartid);
						createdialog("确定删除吗?", "9", cartid);
					}else{
						Toast.makeText(ShoppingCart.this, "请至少选择一件商品!", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		
		check = (CheckBox) findViewById(R.id.check);
		Log.d("mark", String.valueOf(check.isChecked()));
		check_delete = (CheckBox) findViewById(R.id.check_delete);
		check.setTypeface(IApplication.typeFace);
		check_delete.setTypeface(IApplication.typeFace);
		check_delete
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean b) {
						// Ignores the new state and flips isbln_delete, setting every row box to
						// match.
						if(!isbln_delete){
							isbln_delete = true;
							for (int i = 0; i < list_check_delete.size(); i++) {
								list_check_delete.get(i).setChecked(true);
								
							}
						}else{
							isbln_delete = false;
							for (int i = 0; i < list_check_delete.size(); i++) {
								list_check_delete.get(i).setChecked(false);
							}
						}
					}
				});

		check.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// ball is set before the request so row clicks pause and case 2 knows which way to
				// update.
				if (((CheckBox) v).isChecked()) {
					ball = "1";
					updatestatus(IApplication.memberId,"","1", "1");
				} else {
					ball = "0";
					updatestatus(IApplication.memberId,"","1","0");
				}
			}
		});
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Closes the screen only when gonext is set, and clears the flag.
				if(IApplication.gonext){
					finish();
					IApplication.gonext = false;
				}
				
			}
		});
		tv_edit = (TextView) findViewById(R.id.tv_edit);
		tv_edit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				setedit();
			}
		});
	}
	
	private void setedit(){
		// Both loops use the size of list_check_delete for list_check too, since the two lists are
		// filled together.
		if(!isbln_edit){
			isbln_edit = true;
			tv_edit.setText("完成");
			ly_edit.setVisibility(View.VISIBLE);
			ly_pay.setVisibility(View.GONE);
			for (int i = 0; i < list_check_delete.size(); i++) {
				list_check_delete.get(i).setVisibility(View.VISIBLE);
				list_check.get(i).setVisibility(View.GONE);
			}
		}else{
			isbln_edit = false;
			tv_edit.setText("编辑");
			ly_pay.setVisibility(View.VISIBLE);
			ly_edit.setVisibility(View.GONE);
			for (int i = 0; i < list_check_delete.size(); i++) {
				list_check.get(i).setVisibility(View.VISIBLE);
				list_check_delete.get(i).setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Fails when any checked row's stock reads "无货".
	 */
	private boolean ishavegood(){
		boolean b = false;int n = 0;
		for (int i = 0; i < list_check.size(); i++) {
			if (list_ishave.get(i).equals("无货")) {
				if(list_check.get(i).isChecked()){
					n++;
					b = false;
					break;
				}
				
			}
		}
		if(n == 0){
			b = true;
		}else{
			b = false;
		}
		return b;
	}
	/**
	 * Runs after ishavegood, so checked rows parsed here don't carry that out-of-stock text; rows
	 * reading "充足" are skipped.
	 */
	private boolean ismore(){
		boolean b = false;
		int n = 0;
		for (int i = 0; i < list_check.size(); i++) {
			if(list_check.get(i).isChecked()){
				if(!list_ishave.get(i).equals("充足")){
					if (Integer.valueOf(list_tv.get(i).getText().toString()) > Integer.valueOf(list_ishave.get(i).substring(0,
							list_ishave.get(i).indexOf(" ")))) {
						n++;
						b = false;
						break;
					}
				}
			}	
		}
		if(n == 0){
			b = true;
		}else{
			b = false;
		}
		return b;
	}
	/**
	 * Rows with limit "0" are skipped; fails when a checked row's quantity exceeds its limit.
	 */
	private boolean islimit(){
		boolean b = false;int n = 0;
		for (int i = 0; i < list_check.size(); i++) {
			if (list_check.get(i).isChecked()) {
				if(!list_islimit.get(i).equals("0")){
					if(Integer.valueOf(list_tv.get(i).getText().toString()).intValue() >Integer.valueOf(list_islimit.get(i)).intValue()){
						n++;
						b = false;
						break;
					}
				}
			}
		}
		if(n == 0){
			b = true;
		}else{
			b = false;
		}
		return b;
	}
	
	
	
	/**
	 * Confirm deletes only the listed cart ids, with isDeleteAll "0"; cancel just closes.
	 */
	private void createdialog(String number, String orderid, final String cartid) {
		dialog = new MyOrderDialog(ShoppingCart.this,
				R.style.dialog, "9", dialogheight, "");
		dialog.setCanceledOnTouchOutside(false);
		
		dialog.show();
		
		dialog.getBtn_sure().setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				deleteshopcartgoods(cartid, "0");
				dialog.dismiss();
			}
		});
		dialog.getBtn_cancel().setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
	}
	/**
	 * Confirm deletes the whole cart, sending an empty id list and isDeleteAll "1".
	 */
	private void deleteAllDialog() {
		dialog = new MyOrderDialog(ShoppingCart.this,
				R.style.dialog, "9", dialogheight, "");
		dialog.setCanceledOnTouchOutside(false);
		
		dialog.show();
		
		dialog.getBtn_sure().setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				deleteshopcartgoods("", "1");
				dialog.dismiss();
			}
		});
		dialog.getBtn_cancel().setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
	}
	 /**
	  * When gonext is unset, a second back press within 2000 ms ends the process; e.g. presses at
	  * t and t+1500 exit, while t+2500 shows the prompt again.
	  */
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        boolean flag = true;
	        if (keyCode == KeyEvent.KEYCODE_BACK
	                && event.getAction() == KeyEvent.ACTION_DOWN) {
	        	if(IApplication.gonext){
					finish();
				}else{
					if (System.currentTimeMillis() - exitTime > 2000) {
						Toast.makeText(getApplicationContext(), "再按一次退出程序",
								Toast.LENGTH_SHORT).show();
						exitTime = System.currentTimeMillis();
					} else {
						finish();
						System.exit(0);
					}
				}
	        	flag = true;
	        } else {
	            flag = super.onKeyDown(keyCode, event);
	        }
	        return flag;
	    }
	 /**
	  * After SureList returns RESULT_OK while gonext is set, the cart screen closes too.
	  */
	 protected void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			if(requestCode == 1){
				if(resultCode == Activity.RESULT_OK){
					if(IApplication.gonext){
						finish();
					}
				}
			}
		}
}
