/*
 * Shows the signed-in member's shop and routes to its goods, order and decoration screens.
 * getMyShopInfo sends a MyShopRequest whose member id and app id each pass through Encode.encode
 * and then IF_Net.UnicodeTostr. The reply for "api/myJohnston.do" is stored in myShopData and
 * drawn by initData. The four tile listeners read that shared field, do nothing until a successful
 * reply has set it, and forward its id as the "shopId" extra. initRole decides from
 * IApplication.role which tiles accept clicks and whether their icons are gray.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.CircleImageView;
import com.example.bigkewei.network.MyShopRequest;
import com.example.bigkewei.network.MyShopResponse;
import com.example.bigkewei.ope.net.IF_Net;
import com.mytextview.MyTextView;
import com.netway.softsecert.Encode;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;

/**
 * 我的小店
 */
public class MyShop extends BaseActivity {
	private ImageView img_myshop_back;
	private CircleImageView img_myShopPic;
	private MyTextView shopName;
	private LinearLayout ly_myshopUpload, ly_myshopManage,ly_myshopOrderManage,ly_myshopShopRenovation;
	private ImageView uploadGoodsIcon;
	private ImageView orderManageIcon;
	/**
	 * Latest successful shop reply; it stays null until the first one arrives, which is why every
	 * tile handler returns early on null.
	 */
	private MyShopResponse myShopData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myshop);
		initView();
		getMyShopInfo();
	}
    
	private void getMyShopInfo() {
		MyShopRequest request = new MyShopRequest();
		request.setMemberId(IF_Net.UnicodeTostr(Encode.encode(IApplication.memberId)));
		request.setAppId(IF_Net.UnicodeTostr(Encode.encode("")));
		makeJSONRequest(request, 1);
	}
	 
	@Override
	protected void onResume() {
		// Android calls this after onCreate too, and again each time the screen returns to the
		// foreground, including after any screen launched from a tile closes, so the shop data is
		// fetched anew each time.
		getMyShopInfo();
		super.onResume();
	}
	
	
	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
		// Only this action is handled. On a failed status any earlier myShopData stays in place
		// and only the server message is shown.
		if (action.equals("api/myJohnston.do")) {
			MyShopResponse response =  (MyShopResponse) responseEntity;
			if (response.isStatus()) {
				myShopData = response;
				initData();
			} else {
				Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Role "0" or "1" enables upload and order management with coloured icons and leaves
	 * decoration as initView set it. Role "2" does the same but disables decoration. Any other
	 * value grays both icons, disables those two tiles and enables decoration. The manage tile is
	 * never changed here, and IApplication.role must be non-null because equals is called on it.
	 */
	private void initRole(){
		if (IApplication.role.equals("0") || IApplication.role.equals("1")) {
			uploadGoodsIcon.setImageResource(R.drawable.upload);
			orderManageIcon.setImageResource(R.drawable.ordermanger);
			ly_myshopUpload.setClickable(true);
			ly_myshopOrderManage.setClickable(true);
				
		}else {
			if (IApplication.role.equals("2")) {
				uploadGoodsIcon.setImageResource(R.drawable.upload);
				orderManageIcon.setImageResource(R.drawable.ordermanger);
				ly_myshopUpload.setClickable(true);
				ly_myshopOrderManage.setClickable(true);
				ly_myshopShopRenovation.setClickable(false);
			}else{
				uploadGoodsIcon.setImageResource(R.drawable.gray_upload);
				orderManageIcon.setImageResource(R.drawable.gray_ordermanager);
				ly_myshopUpload.setClickable(false);
				ly_myshopOrderManage.setClickable(false);
				ly_myshopShopRenovation.setClickable(true);
			}
		}
	}
	
	
	private void initView() {
		img_myShopPic = (CircleImageView) findViewById(R.id.img_myShopPic);
		shopName = (MyTextView) findViewById(R.id.shopName);
		img_myshop_back = (ImageView) findViewById(R.id.img_myshop_back);
		ly_myshopUpload = (LinearLayout) findViewById(R.id.ly_myshopUpload);
		ly_myshopManage = (LinearLayout) findViewById(R.id.ly_myshopManage);
		ly_myshopOrderManage = (LinearLayout) findViewById(R.id.ly_myshopOrderManage);
		ly_myshopShopRenovation = (LinearLayout) findViewById(R.id.ly_myshopShopRenovation);
		uploadGoodsIcon = (ImageView) findViewById(R.id.uploadGoodsIcon);
		orderManageIcon = (ImageView) findViewById(R.id.orderManageIcon);
		
		img_myshop_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		ly_myshopUpload.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (myShopData == null) return;
				Intent it = new Intent(MyShop.this, ShopGoodsUpload.class); // 商品上传
				it.putExtra("shopId", myShopData.getId());
				startActivity(it);
			}
		});
		
		ly_myshopManage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (myShopData == null) return;
				Intent it = new Intent(MyShop.this, GoodsManger.class); // 商品管理
				it.putExtra("shopId", myShopData.getId());
				startActivity(it);
			}
		});
		
		ly_myshopShopRenovation.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (myShopData == null) return;
				Intent it = new Intent(MyShop.this, BabyDescription.class); //宝贝描述
				it.putExtra("shopId", myShopData.getId());
				it.putExtra("releaseGood", "2");
				// The goods list is attached only when it is non-empty, so BabyDescription gets no
				// "data" extra for a shop without goods; getData() must return non-null here.
				if (myShopData.getData().size() !=0) {
					it.putExtra("data",(Serializable) myShopData.getData());
				}
				startActivity(it);
			}
		});
		
		ly_myshopOrderManage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if (myShopData == null) return;
				Intent intent = new Intent(MyShop.this, OrderManageActivity.class);
				intent.putExtra("shopId", myShopData.getId());
				startActivity(intent);
			}
		});
		// Runs after all listeners are set because View.setOnClickListener makes a view clickable.
		// Calling it earlier would let those calls undo the setClickable(false) choices.
		initRole();
	}
	
	private void initData() {
		// ImageLoader fetches the icon URL asynchronously into the circular view using the shared
		// square display options.
		ImageLoader.getInstance().displayImage(myShopData.getIco(), img_myShopPic, IApplication.getSquare_options());
		shopName.setText(myShopData.getName());
	}
}
