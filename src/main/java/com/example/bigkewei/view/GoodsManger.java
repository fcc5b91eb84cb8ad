/*
 * Shows one shop's goods in two tabs, type "1" (sell tab) and "2" (storehouse tab), and lets the
 * user delete goods, move them on or off the shelf, and open the upload screen. Each request fills
 * its fields with values passed through Encode.encode and then IF_Net.UnicodeTostr, sends them
 * with makeJSONRequest, and opens a progress dialog first. handleSuccessResponse closes that
 * dialog and picks the reply by its action string. After a successful delete or shelf change it
 * reloads the list for the tab stored in the type field, so the tab in view stays in view.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseFragmentActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.adapter.GoodsSellListAdapter;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.network.DeleteGoodsRequest;
import com.example.bigkewei.network.DeleteGoodsResponse;
import com.example.bigkewei.network.GoodsInfoRequest;
import com.example.bigkewei.network.MyGoodListRequest;
import com.example.bigkewei.network.MyGoodListResponse;
import com.example.bigkewei.network.OnOrUnShelveRequest;
import com.example.bigkewei.network.OnOrUnShelveResponse;
import com.example.bigkewei.ope.net.IF_Net;
import com.netway.softsecert.Encode;

/**
 * 
 *商品管理界面
 */
public class GoodsManger extends BaseFragmentActivity {
	
	private ImageView img_goodsmanger_back;
	private View view_storehouse;
	private ListView listView;
	private GoodsSellListAdapter adapter;
	private TextView tv_storehouse,tv_sell;
	private Button shopGoodsUploadBtn;
	/**
	 * Last successful list reply; initData reads its counts and rows.
	 */
	private MyGoodListResponse myGoodsData;
	/**
	 * Sent as the page parameter of every list request.
	 */
	private int page=1;
	/**
	 * Tab now shown, "1" or "2"; getGoodsList sets it, and onOrUnGoods and the shelf reply branch
	 * read it.
	 */
	private String type="1";
	
	private RelativeLayout re_house,re_sell;
	private View view_sell;
	
	/**
	 * Shop whose goods are listed; taken from the launching intent and passed on to the upload
	 * screen.
	 */
	private String shopId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goodsmanger);
		shopId=getIntent().getStringExtra("shopId");
		initView();
			
	}

	@Override
	protected void onResume() {
		// Reloads on every resume, so coming back from the upload screen shows fresh data; the
		// first load uses the default tab "1".
		getGoodsList(type);
		super.onResume();
	}


	private void getGoodsList(String type) {
		IF_Net.showProgressDialog(this);
		// Stored before the request is sent so later actions and reloads target the same tab.
		this.type=type;
		
		MyGoodListRequest request =new MyGoodListRequest();
		request.setMax(IF_Net.UnicodeTostr(Encode.encode("")));
		// Role is set only for roles "1" and "2"; any other role leaves it unset on the request.
		if(IApplication.role.equals("1")){
			request.setRole(IF_Net.UnicodeTostr(Encode.encode("")));
		}else if(IApplication.role.equals("2")){
			request.setRole(IF_Net.UnicodeTostr(Encode.encode("")));
		}
		request.setPage(IF_Net.UnicodeTostr(Encode.encode(page+"")));
		request.setShopId(IF_Net.UnicodeTostr(Encode.encode(shopId)));
		request.setType(IF_Net.UnicodeTostr(Encode.encode(type)));
		makeJSONRequest(request, 1);
	}
	/**
	 * Deletes one item; on success the handler shows a toast and reloads the current tab.
	 */
	public void deleteGoods(String goodsId){
		IF_Net.showProgressDialog(this);
		
		DeleteGoodsRequest request=new DeleteGoodsRequest();
		request.setGoodsId(IF_Net.UnicodeTostr(Encode.encode(goodsId)));
		if(IApplication.role.equals("1")){
			request.setRole(IF_Net.UnicodeTostr(Encode.encode("")));
		}else if(IApplication.role.equals("2")){
			request.setRole(IF_Net.UnicodeTostr(Encode.encode("")));
		}
		makeJSONRequest(request, 1);
	}
	/**
	 * Toggles an item's shelf state; the shelf value depends on the current tab, "1" or any other
	 * value.
	 */
	public void onOrUnGoods(String goodsId){
		IF_Net.showProgressDialog(this);
		
		OnOrUnShelveRequest request=new OnOrUnShelveRequest();
		request.setGoodsId(IF_Net.UnicodeTostr(Encode.encode(goodsId)));
		if(type.equals("1")){
			request.setShelf(IF_Net.UnicodeTostr(Encode.encode("")));
		}else{
			request.setShelf(IF_Net.UnicodeTostr(Encode.encode("")));
		}
		if(IApplication.role.equals("1")){
			request.setRole(IF_Net.UnicodeTostr(Encode.encode("")));
		}else if(IApplication.role.equals("2")){
			request.setRole(IF_Net.UnicodeTostr(Encode.encode("")));
		}
		makeJSONRequest(request, 1);
	}
	
	/**
	 * Sends a goods-info request without opening a progress dialog.
	 */
	public void getGoodsInfo(String goodsId){
		GoodsInfoRequest request=new GoodsInfoRequest();
		request.setGoodsId(IF_Net.UnicodeTostr(Encode.encode(goodsId)));
		makeJSONRequest(request, 1);
	}
	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity response) {
		// Closes the dialog before any branch runs, so it closes whichever action replied.
		IF_Net.closeProgressDialog();
		if(action.equals("api/myGoodsList.do")){
			MyGoodListResponse res=(MyGoodListResponse) response;
			// On a false status the server message is shown and the list already on screen is
			// kept.
			if(res.isStatus()){
				myGoodsData=res;
				initData();
			}else{
				Toast.makeText(this, res.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
		
		if(action.equals("api/deleteGoods.do")){
			DeleteGoodsResponse res=(DeleteGoodsResponse) response;
			if(res.isStatus()){
				Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
				getGoodsList(type);
			}else{
				Toast.makeText(this, res.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
		
		if(action.equals("api/onOrUnShelve.do")){
			OnOrUnShelveResponse res=(OnOrUnShelveResponse) response;
			if(res.isStatus()){
				// The toast differs by tab because the shelf action in tab "1" is the reverse of
				// the one in the other tab.
				if(type.equals("1")){
					Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
				}
				getGoodsList(type);
			}else{
				Toast.makeText(this, res.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	private void initData(){
		
		// Each tab label gets its count plus ")", e.g. getOnSale() of 5 gives "5)".
		tv_sell.setText(""+myGoodsData.getOnSale()+")");
		tv_storehouse.setText(""+myGoodsData.getWarehouse()+")");
		adapter.setList(myGoodsData.getData());
		// The adapter receives the tab type along with the rows, so it knows which tab they belong
		// to.
		adapter.setType(type);
	}
	
	/**
	 * The upload button is clickable and red only for roles "0", "1" and "2"; any other role gets
	 * a gray button that cannot be clicked.
	 */
	private void initRole() {
		if (IApplication.role.equals("0") ||IApplication.role.equals("1") ||
					IApplication.role.equals("2")) {
			shopGoodsUploadBtn.setClickable(true);
			shopGoodsUploadBtn.setBackgroundColor(Color.parseColor("#f15353"));
		} else {
			shopGoodsUploadBtn.setClickable(false);
			shopGoodsUploadBtn.setBackgroundColor(Color.parseColor("#cdcdcd"));
		}
	}
	 

	/**
	 * Binds the views, attaches the adapter and listeners, then applies the role; initRole must
	 * come after the button lookup.
	 */
	private void initView(){
		img_goodsmanger_back=(ImageView) findViewById(R.id.img_goodsmanger_back);
		view_storehouse=findViewById(R.id.view_storehouse);
		shopGoodsUploadBtn=(Button) findViewById(R.id.shopGoodsUploadBtn);
		
		re_house=(RelativeLayout) findViewById(R.id.re_house);
		re_sell=(RelativeLayout) findViewById(R.id.re_sell);
		view_sell=findViewById(R.id.view_sell);
		tv_sell=(TextView) findViewById(R.id.tv_sell);
		tv_storehouse=(TextView) findViewById(R.id.tv_storehouse);
		tv_sell=(TextView) findViewById(R.id.tv_sell);
		listView=(ListView) findViewById(R.id.listView);
		adapter=new GoodsSellListAdapter(this);
		listView.setAdapter(adapter);
		// Sell tab: highlights its label, swaps the underline views and loads type "1".
		re_sell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_sell.setTextColor(getResources().getColor(R.color.red));
				tv_storehouse.setTextColor(getResources().getColor(R.color.gray));
				view_storehouse.setVisibility(View.GONE);
				view_sell.setVisibility(View.VISIBLE);
				
				getGoodsList("1");
				
			}
		});
	
		// Storehouse tab: the mirror of the sell tab, loading type "2".
		re_house.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_storehouse.setTextColor(getResources().getColor(R.color.red));
				tv_sell.setTextColor(getResources().getColor(R.color.gray));
				view_storehouse.setVisibility(View.VISIBLE);
				view_sell.setVisibility(View.GONE);
				getGoodsList("2");
			}
		});
		
		img_goodsmanger_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		shopGoodsUploadBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					Intent intent = new Intent(GoodsManger.this, ShopGoodsUpload.class);
					intent.putExtra("shopId", shopId);
					startActivity(intent);
				}
			});
		
		initRole();
	}
	
	
	
	
	/**
	 * Requests the current tab's list from a worker thread, then sleeps one second.
	 */
	class LoadDataThread extends Thread {

		@Override
		public void run() {
			getGoodsList(type);
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
}
