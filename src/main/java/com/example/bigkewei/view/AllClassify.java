/*
 * Two-pane goods category browser: the left list holds top-level categories and the right list the
 * subcategories of the selected one. Each onResume fetches the top level on a worker thread; the
 * handler's message 0 fills the left list, restores the remembered row and starts the subcategory
 * fetch, whose message 1 fills the right list. mUserLevelOnePosition and mUserLevelOneType carry
 * the selection between these steps and change on left-list clicks.
 */
package com.example.bigkewei.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.adapter.AllClassifyListViewitem;
import com.example.bigkewei.adapter.GoodstyperightlistAdapter;
import com.example.bigkewei.mode.GoodsTypeitemDataBean;
import com.example.bigkewei.mode.GoodsTypeitemMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;

/**
 * 作用：商品分类 
 * @后台接口  getGoodsTypeitem
 */
public class AllClassify extends BaseActivity {
	// 一级分类
	private GoodsTypeitemMode goodsTypeMode;
	// 二级分类
	private GoodsTypeitemMode subGoodsTypeMode;
	private ListView lv_allclassify;//左边滑动的listivew
	private ListView lv_right;//右边滑动的listview
	private GoodstyperightlistAdapter adapter;//右边listview的适配器
	private AllClassifyListViewitem aclv;
	private long exitTime = 0; // 按两次返回键退出app时使用
	/**
	 * Selected left-list index; it survives reloads on resume and falls back to 0 when the new
	 * list is too short.
	 */
	private int mUserLevelOnePosition = 0;
	private String mUserLevelOneType = "0";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allclassify);
		initView();
	}
	@Override
	protected void onResume() {
		super.onResume();
		checknet();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mUserLevelOneType = "0";
	}
	@Override
	public void handleSuccessResponse(String url,
			BaseResponseEntity responseEntity) {
		
	}
	private void checknet() {
		if (IF_Net.checkNet(this)) {
			// Runs on every resume, so returning to the screen refreshes both lists.
			loadLevelTypeOneData();
			lv_right.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(this, "未检测到网络", Toast.LENGTH_SHORT).show();
			lv_right.setVisibility(View.GONE);
		}
	}
	private void initView() {
		lv_allclassify=(ListView) findViewById(R.id.lv_allclassify);
		lv_right=(ListView) findViewById(R.id.lv_right);
		lv_allclassify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (IF_Net.checkNet(AllClassify.this)) {
					mUserLevelOnePosition = position;
					// Stores the clicked category's id so loadLevelTypeTwoData asks for its
					// children, then highlights that row.
					mUserLevelOneType = ((GoodsTypeitemDataBean) goodsTypeMode.getData().get(position)).getGoodsTypeId();
					loadLevelTypeTwoData();
					aclv.colorchange(position);
					aclv.notifyDataSetChanged();
				} else {
					Toast.makeText(AllClassify.this, "未检测到网络", Toast.LENGTH_SHORT).show();
					lv_right.setVisibility(View.GONE);
				}
			}
		});
	}
	// 请求一级分类接口数据
	private void loadLevelTypeOneData() {
		IF_Net.showProgressDialog(this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The parent id "0" requests the top-level categories.
					goodsTypeMode = new ServiceJson(AllClassify.this)
					.getGoodsTypeitem("0","YOUR_API_TOKEN");
				} catch (Exception exp) {
					// On failure the progress dialog closes and no message is posted, so both
					// lists keep their previous content.
					exp.printStackTrace();
					IF_Net.closeProgressDialog();
					return;
					}
					handler.sendEmptyMessage(0);
					}
				}).start();
	}
	private void loadLevelTypeTwoData() {
		IF_Net.showProgressDialog(this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					subGoodsTypeMode = new ServiceJson(AllClassify.this)
					.getGoodsTypeitem(mUserLevelOneType,"YOUR_API_TOKEN");
				} catch (Exception exp) {
					exp.printStackTrace();
					IF_Net.closeProgressDialog();
					return;
					}
					handler.sendEmptyMessage(1);
					}
				}).start();
	}
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The progress dialog closes for every message, whichever list it concerns.
			IF_Net.closeProgressDialog();
			switch (msg.what) {
			case 0://一级分类
				if (goodsTypeMode.isStatus()) {
					aclv = new AllClassifyListViewitem(AllClassify.this,goodsTypeMode.getData());
					// E.g. with 3 categories and a remembered position of 5, the selection returns
					// to 0.
					if (goodsTypeMode.getData().size() <= mUserLevelOnePosition) {
						mUserLevelOnePosition = 0;
					}
					// An empty top level shows the empty left list, clears the right one and skips
					// the subcategory request.
					if (goodsTypeMode.getData().size() == 0) {
						lv_allclassify.setAdapter(aclv);
						lv_right.setAdapter(null);
						break;
					}
					mUserLevelOneType = ((GoodsTypeitemDataBean) goodsTypeMode.getData().get(mUserLevelOnePosition)).getGoodsTypeId();
					lv_allclassify.setAdapter(aclv);
					aclv.colorchange(mUserLevelOnePosition);
					loadLevelTypeTwoData();
				} else {
					// A false status is reported with the same no-network toast.
					Toast.makeText(AllClassify.this, "未检测到网络", Toast.LENGTH_SHORT).show();
				}
				break;
				case 1://二级分类
					if(subGoodsTypeMode.isStatus()){
						adapter = new GoodstyperightlistAdapter(AllClassify.this,subGoodsTypeMode.getData());
						lv_right.setAdapter(adapter);
					}else{
						Toast.makeText(AllClassify.this, "未检测到网络", Toast.LENGTH_SHORT).show();
					}
				break;

			default:
				break;
			}
		}
	};
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Exits only when two back presses fall within 2000 ms: a press at 10000 ms warns and
			// records the time, and a second at 11500 ms (gap 1500) finishes and calls
			// System.exit(0). Since exitTime starts at 0, the first press always warns.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}
			// Returns true for the back key so the default handling does not also close the
			// activity.
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
