/*
 * Shows a paged product list for a category, with keyword search, three sort columns, a filter
 * popup for category, region and price, and a second tab listing stores. onCreate wires the views,
 * applies an optional incoming search condition, then loads page one if the network is up. Every
 * load calls ServiceJson on a worker thread and posts a Message to handler, which runs on the main
 * thread. The handler replaces the rows (what 0 and 1), appends rows (what 2) or fills the store
 * adapter (what 3). The filter, sort and page fields are shared: UI callbacks write them, and
 * workers read them when they build a request.
 */
package com.example.bigkewei.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.bigkewei.R;
import com.example.bigkewei.adapter.StoreContentAdapter;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.ContentListItem;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.mode.GoodsByJohnTypeDataBean;
import com.example.bigkewei.mode.GoodsByJohnTypeMode;
import com.example.bigkewei.mode.MDDetailMode;
import com.example.bigkewei.mode.ProductListMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;
import com.example.bigkewei.refresh.PullToRefreshBase;
import com.example.bigkewei.refresh.PullToRefreshScrollView;

import java.util.List;

/**
 * Implements the checkbox listener itself, so every filter checkbox reports to the single
 * onCheckedChanged below.
 */
@SuppressLint("HandlerLeak")
public class GoodsTypeContentList extends Activity implements
		CompoundButton.OnCheckedChangeListener {
	private String type;//二级类目ID
	private String johnTypeId;//一级类目id
	private LinearLayout ly1,ly2,ly3,ly4;//4个按钮
	private TextView tv11,tv22,tv33;
	private TextView tv_search;
	private ImageView imageViewback,imageView1 ,img_delete;
	private EditText edit_content;//产品关键字编辑栏
	private LinearLayout addview;//放商品列表项的位置
	/**
	 * Pages start at 1. Every new query (search, sort, filter, pull-down) resets it to 1, and only
	 * pull-up increments it. With max at 10, three pull-ups after the first load ask for page 4.
	 */
	private int page = 1;//页数
	private int max = 10;//单页数量
	/**
	 * Written only by handleMessage on the main thread, from the obj of each product message
	 * (every what except 3).
	 */
	private List<ProductListMode> list ;//产品列表数据对象
	private SFProgrssDialog sfpds;//ProgrssDialog
	private boolean bl_search = false;//是否搜索状态
	private Button btn_store,btn_goods;
	private TextView tv_goodstypesearch;
	private EditText edt_goodstypesearch;
	private ImageView img_backgoodstype;
	private ListView lv_storecontent;//商家List
	private LinearLayout ly_listcontent;//商品List
	private MDDetailMode mdd;//商家列表实体类
	private GoodsByJohnTypeMode goodstype;//根据一级类目查找商品
	private GoodsByJohnTypeDataBean listgb;
	/**
	 * Rebuilt from scratch on each successful store load rather than updated.
	 */
	private StoreContentAdapter sca;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.goodstypecontenlist);
		
		// Both ids come from the "bundle" extra. If that extra is absent, getBundleExtra returns
		// null and this line throws, so callers must always supply it.
		johnTypeId = getIntent().getBundleExtra("bundle").getString("johnTypeId");
		type = getIntent().getBundleExtra("bundle").getString("goodstypeId");
        // The order matters. createview makes edit_content and the dialog that getsenddate and
        // loadpic use, and refreshlist makes addview, which the handler fills. So the first load,
        // started from checkinternet, has to come last.
        createview();
		getsenddate();
		switchtitle();
		refreshlist();
		checkinternet();
	}

	
	
	
	/*
	 * 
	 * 
	 * 解析传入的搜索条件，设置keyword、infoType、tagType、minPrice、maxPrice或activityId。
	 * 
	 * 
	 */
	private String getsenddate = "";
	private String infoType = "";//类目
	private String chose_infoType = "";//类目
	private String tagType = "";//地区,tagType
	private String chose_tagType = "";//地区
	private String max_price = "";//最大价钱
	private String min_price = "";//最小价钱
	private String maxPrice = "";//最大价钱
	private String minPrice = "";//最小价钱
	private String keyword = "";//产品关键字
	/**
	 * Expects "value,code" in the "date" extra. Code 0 sets keyword, 1 infoType, 2 tagType, 3 a
	 * "min~max" price range and 4 activityId. For example, "100~300,3" gives minPrice "100" and
	 * maxPrice "300". A missing extra or a missing or non-numeric code throws into the catch,
	 * which leaves every filter empty. An unknown code changes nothing.
	 */
	private void getsenddate() {
		try {
			getsenddate = getIntent().getBundleExtra("date").getString("senddate");
			String[] str = getsenddate.split(",");
			switch (Integer.valueOf(str[1])) {
			case 0:
				keyword = str[0];
				// Also shows the keyword in the search box, which works only because createview
				// ran first.
				edit_content.setText(keyword);
				break;
			case 1:
				infoType = str[0];
				break;
			case 2:
				tagType = str[0];
				break;
			case 3:
				// If the value has no "~", strprice[1] throws after minPrice has already been set,
				// so only minPrice changes.
				String[] strprice = str[0].split("~");
				this.minPrice = strprice[0];
				this.maxPrice = strprice[1];
				break;
			case 4:
				this.activityId = str[0];
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 判断网络
	 */
	private void checkinternet() {
		// Without a network nothing is requested, and the list stays empty until a later load.
		if (IF_Net.checkNet(this)) {
			loadpic();
		} else {
			Toast.makeText(GoodsTypeContentList.this, "未检测到网络",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 加载商品
	 */
	private void loadpic() {
		// Dismissed only by handler cases 0 and 3, so each loadpic relies on its what-0 reply to
		// hide the dialog.
		sfpds.show();
		new Thread(new Runnable() {
			public void run() {
				
				// Each worker passes its own result in the message, and handleMessage copies it into
				// list on the main thread, so the handler sees the result of the call that sent it.
				List<ProductListMode> result = new ServiceJson(GoodsTypeContentList.this).getProductListDate(
								TextUtils.isEmpty(infoType) ? GoodsTypeContentList.this.type : infoType, tagType, minPrice,maxPrice,
								keyword, synthesisSort, priceSort, moodsSort,
								String.valueOf(page), String.valueOf(max), "",
								GoodsTypeContentList.this.activityId, GoodsTypeContentList.this.isRecommend);
				handler.obtainMessage(0, result).sendToTarget();
			}
		}).start();
	}
	/**
	 * 加载商家
	 */
	private void loaddata() {
		sfpds.show();
		new Thread(new Runnable() {
			public void run() {
				
				// The worker writes the shared mdd field and then sends an empty what-3 message.
				// The handler reads mdd after delivery, so this result does not travel in the
				// message.
				mdd = new ServiceJson(GoodsTypeContentList.this).getMDdata(String
						.valueOf(max), String.valueOf(page), String
						.valueOf(johnTypeId), "d2395e1f1285467b9c7c08441a59920a",  String
						.valueOf(IApplication.getInstance().getLongitude()),String
						.valueOf(IApplication.getInstance().getLatitude()));
				handler.sendEmptyMessage(3);
			}
		}).start();
	}
	
	/**
	 * Pull-to-refresh host. Its inner ScrollView receives the center_list layout, whose list_dl
	 * child becomes addview.
	 */
	private PullToRefreshScrollView pullToRefreshScrollView;
	private ScrollView ScrollView;
	private LinearLayout LinearLayout;

	/**
	 * 手机屏幕尺寸
	 */
	private int screen_width = 0;

	
	private void createview() {
		sfpds = SFProgrssDialog.showdialog(GoodsTypeContentList.this, "我正在努力加载",
				false);

		// The screen width in pixels, used to size the filter popup.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screen_width = dm.widthPixels;

		tv11 = (TextView) findViewById(R.id.tv11);
		tv22 = (TextView) findViewById(R.id.tv22);
		tv33 = (TextView) findViewById(R.id.tv33);
		tv44 = (TextView) findViewById(R.id.tv44);

		ly1 = (LinearLayout) findViewById(R.id.ly1);
		ly2 = (LinearLayout) findViewById(R.id.ly2);
		ly3 = (LinearLayout) findViewById(R.id.ly3);
		ly4 = (LinearLayout) findViewById(R.id.ly4);
		tv_search = (TextView) findViewById(R.id.tv_search);
		imageViewback = (ImageView) findViewById(R.id.imageViewback);
		tv_goodstypesearch = (TextView) findViewById(R.id.tv_goodstypesearch);
		// Tapping this label opens HotSearch; it runs no search here.
		tv_goodstypesearch.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent it = new Intent(GoodsTypeContentList.this,HotSearch.class);
				startActivity(it);
			}
		});
		edt_goodstypesearch = (EditText) findViewById(R.id.edt_goodstypesearch);
		// Like the label above, a tap on this field opens HotSearch instead of filtering in place.
		edt_goodstypesearch.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent it = new Intent(GoodsTypeContentList.this,HotSearch.class);
				startActivity(it);
			}
		});
		img_backgoodstype = (ImageView) findViewById(R.id.img_backgoodstype);
		img_backgoodstype.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				GoodsTypeContentList.this.finish();
			}
		});
		imageViewback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				GoodsTypeContentList.this.finish();
			}
		});
		tv_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Takes the keyword from the box, restarts at page 1 and sets isRecommend back to
				// "0" before loading. It keeps the current category, region, price and sort.
				if (IF_Net.checkNet(GoodsTypeContentList.this)) {
					keyword = edit_content.getText().toString();
					page = 1;
					bl_search = true;
					isRecommend = "0";
					loadpic();
				} else {
					Toast.makeText(GoodsTypeContentList.this, "未检测到网络",
							Toast.LENGTH_SHORT).show();
				}

			}
		});
		edit_content = (EditText) findViewById(R.id.edit_searchcontent);
		edit_content.setTypeface(IApplication.typeFace);
		if(!TextUtils.isEmpty(getIntent().getStringExtra("input"))){
			edit_content.setText(getIntent().getStringExtra("input"));
		}
		
		// A tap on the box opens HotSearch, while typed text is read only when tv_search is
		// pressed.
		edit_content.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent it = new Intent(GoodsTypeContentList.this,HotSearch.class);
				startActivity(it);
			}
		});
		edit_content.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Shows the clear button only while the box holds text.
				if (s.length() > 0) {
					img_delete.setVisibility(View.VISIBLE);
				} else {
					img_delete.setVisibility(View.INVISIBLE);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {

			}
		});
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				
				GoodsTypeContentList.this.finish();
			}

		});
		img_delete = (ImageView) findViewById(R.id.img_delete);
		img_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Clearing the text fires the watcher above, which hides this button again.
				edit_content.setText("");
			}

		});

		ly_listcontent = (LinearLayout) findViewById(R.id.ly_listcontent);
		btn_store = (Button) findViewById(R.id.btn_store);
		btn_goods = (Button) findViewById(R.id.btn_goods);
		lv_storecontent = (ListView) findViewById(R.id.lv_storecontent);
		// Store tab: swaps the two buttons' colours, shows the store ListView and hides the
		// product rows. It requests the store list again on every tap.
		btn_store.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				btn_store.setBackgroundColor(getResources()
						.getColor(R.color.red));
				btn_store.setTextColor(getResources().getColor(R.color.white));
				btn_store.setBackgroundResource(R.drawable.contentbgwhite);
				btn_goods.setBackgroundColor(getResources().getColor(
						R.color.white));
				btn_goods.setTextColor(getResources().getColor(R.color.red));
				btn_goods.setBackgroundResource(R.drawable.contentbtnbg);
				lv_storecontent.setVisibility(View.VISIBLE);

				ly_listcontent.setVisibility(View.GONE);
				loaddata();
			}
		});
		// The goods tab only switches visibility, showing the product rows already loaded without
		// a new request.
		btn_goods.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				btn_goods.setTextColor(getResources().getColor(R.color.white));
				btn_goods.setBackgroundColor(getResources()
						.getColor(R.color.red));
				btn_goods.setBackgroundResource(R.drawable.contentbtnbgred);

				btn_store.setBackgroundColor(getResources().getColor(
						R.color.white));
				btn_store.setTextColor(getResources().getColor(R.color.red));
				btn_store.setBackgroundResource(R.drawable.contentbtnbg);
				ly_listcontent.setVisibility(View.VISIBLE);
				lv_storecontent.setVisibility(View.GONE);
			}
		});
		lv_storecontent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent it = new Intent(GoodsTypeContentList.this,Store.class);
				Bundle bd = new Bundle();
				// The position indexes the data from the last store response, the same list the
				// adapter was built from.
				bd.putString("storeId", String.valueOf(mdd.getData().get(position).getId()));
				it.putExtras(bd);
				startActivity(it);
			}
		});
	}
	private TextView btn_cancel, btn_sure;
	private  EditText  edit_1 ,edit_2;
	private  CheckBox ch1 ,ch2 ,ch3 ,ch4 ,ch5;
	private  CheckBox ch21 ,ch22 ,ch23 ,ch24 ,ch25 ,ch26;

	private RadioGroup group_3;
	/**
	 * Works together with str_4: index i gives the minimum and maximum of the i-th preset price
	 * radio. For example, rbtn_32 gives 200 to 500. Index 4 is empty in both arrays, so that
	 * preset sends no price bounds.
	 */
	private String[] str_3 = { "0", "200", "500", "1000","" };
	private String[] str_4 = { "200", "500", "1000", "2000","" };
	/**
	 * Built once in showOutMenu and then reused, so the popup's selections persist between
	 * openings.
	 */
	private PopupWindow window = null;

	/**
	 * Binds the filter popup's controls. It runs only once, when the window is first built.
	 */
	private void createchosekind(View view) {
		btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
		btn_sure = (TextView) view.findViewById(R.id.btn_sure);
		
		edit_1 = (EditText) view.findViewById(R.id.edit_1);
		edit_1.setTypeface(IApplication.typeFace);
		edit_2 = (EditText) view.findViewById(R.id.edit_2);
		edit_2.setTypeface(IApplication.typeFace);
		
		ch1 = (CheckBox) view.findViewById(R.id.ch1);
		ch1.setTypeface(IApplication.typeFace);
		ch1.setOnCheckedChangeListener(this);
		ch2 = (CheckBox) view.findViewById(R.id.ch2);
		ch2.setTypeface(IApplication.typeFace);
		ch2.setOnCheckedChangeListener(this);
		ch3 = (CheckBox) view.findViewById(R.id.ch3);
		ch3.setTypeface(IApplication.typeFace);
		ch3.setOnCheckedChangeListener(this);
		ch4 = (CheckBox) view.findViewById(R.id.ch4);
		ch4.setTypeface(IApplication.typeFace);
		ch4.setOnCheckedChangeListener(this);
		ch5 = (CheckBox) view.findViewById(R.id.ch5);
		ch5.setTypeface(IApplication.typeFace);
		ch5.setOnCheckedChangeListener(this);
		
		ch21 = (CheckBox) view.findViewById(R.id.ch21);
		ch21.setTypeface(IApplication.typeFace);
		ch21.setOnCheckedChangeListener(this);
		ch22 = (CheckBox) view.findViewById(R.id.ch22);
		ch22.setTypeface(IApplication.typeFace);
		ch22.setOnCheckedChangeListener(this);
		ch23 = (CheckBox) view.findViewById(R.id.ch23);
		ch23.setTypeface(IApplication.typeFace);
		ch23.setOnCheckedChangeListener(this);
		ch24 = (CheckBox) view.findViewById(R.id.ch24);
		ch24.setTypeface(IApplication.typeFace);
		ch24.setOnCheckedChangeListener(this);
		ch25 = (CheckBox) view.findViewById(R.id.ch25);
		ch25.setTypeface(IApplication.typeFace);
		ch25.setOnCheckedChangeListener(this);
		ch26 = (CheckBox) view.findViewById(R.id.ch26);
		ch26.setTypeface(IApplication.typeFace);
		ch26.setOnCheckedChangeListener(this);

		group_3 = (RadioGroup) view.findViewById(R.id.group_3);
		// Assumes every child of group_3 is a RadioButton. Any other child type would throw
		// ClassCastException on this cast.
		for (int i = 0; i < group_3.getChildCount(); i++) {
			RadioButton r = (RadioButton) group_3.getChildAt(i);
			r.setTypeface(IApplication.typeFace);
		}
		group_3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int id) {
				// Each preset radio stores its bounds and disables the custom price fields.
				// rbtn_36 enables those fields and clears the preset bounds. btn_sure uses
				// edit_1.isEnabled() to tell which mode is active.
				switch (id) {
				case R.id.rbtn_31:
					min_price = str_3[0];
					max_price = str_4[0];
					edit_1.setEnabled(false);edit_2.setEnabled(false);
					break;
				case R.id.rbtn_32:
					min_price = str_3[1];
					max_price = str_4[1];
					edit_1.setEnabled(false);edit_2.setEnabled(false);
					break;
				case R.id.rbtn_33:
					min_price = str_3[2];
					max_price = str_4[2];
					edit_1.setEnabled(false);edit_2.setEnabled(false);
					break;
				case R.id.rbtn_34:
					min_price = str_3[3];
					max_price = str_4[3];
					edit_1.setEnabled(false);edit_2.setEnabled(false);
					break;
				case R.id.rbtn_35:
					min_price = str_3[4];
					max_price = str_4[4];
					edit_1.setEnabled(false);edit_2.setEnabled(false);
					break;
				case R.id.rbtn_36:
					edit_1.setEnabled(true);edit_2.setEnabled(true);
					min_price = "";
					max_price = "";
					break;
				default:
					break;
				}
			}

		});

		
		
		btn_sure.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				isRecommend = "0";
				// In custom mode edit_1 must be filled, while edit_2 may stay empty, which sends
				// an empty maxPrice. Both branches apply category and region, replace both prices,
				// restart at page 1 and reload.
				if(edit_1.isEnabled()){
				if(!edit_1.getText().toString().equals("")){
					// Copies the checkbox state into infoType and tagType. Until confirm is
					// pressed, the checkboxes do not affect any request.
					choosekind();
					chooseplace();
					minPrice = edit_1.getText().toString();
					maxPrice = edit_2.getText().toString();
					tv44.setVisibility(View.INVISIBLE);
					window.dismiss();
					page = 1;
					loadpic();
				}else{
					Toast.makeText(GoodsTypeContentList.this, "请填写区间价钱!", Toast.LENGTH_SHORT).show();
				}
				}else{
					choosekind();
					chooseplace();
					maxPrice = max_price;
					minPrice = min_price;
					tv44.setVisibility(View.INVISIBLE);
					window.dismiss();
					page = 1;
					loadpic();
				}
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Cancel only closes the popup. The boxes stay as the user left them, and they are
				// applied at the next confirm.
				window.dismiss();
			}
		});

	}

	
	// 各排序字段：0为不按此项排序，1和2为两个排序方向（再次点击切换）
	private String synthesisSort = "0", priceSort = "0", moodsSort = "0";
	/**
	 * Sort direction toggles: true means the next tap on that column sends "1", false means "2".
	 * They persist when the user switches columns. So tapping price, then popularity, then price
	 * again sends priceSort "1" and then "2".
	 */
	private boolean bln_priceSort = true, bln_moodsSort = true;
	private TextView tv44;
	/**
	 * Set only to "0" in this class; search and filter confirm both reset it before loading.
	 */
	private String isRecommend = "0";//是否查询推荐
	private void switchtitle() {
		// Opens the filter popup; the other three columns set sorting.
		ly4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				showOutMenu();
			}
		});
		// Only one of tv11, tv22 and tv33 is visible at a time, marking the active sort column.
		// Each column tap zeroes the other two sort fields, so only one ordering is sent.
		ly1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				tv11.setVisibility(View.VISIBLE);
				tv22.setVisibility(View.INVISIBLE);
				tv33.setVisibility(View.INVISIBLE);
				// This sort has no direction toggle; it always sends "1" when chosen.
				synthesisSort = "1";
				priceSort = "0";
				moodsSort = "0";
				page = 1;
				loadpic();
			}
		});
		ly2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				tv11.setVisibility(View.INVISIBLE);
				tv22.setVisibility(View.VISIBLE);
				tv33.setVisibility(View.INVISIBLE);
				synthesisSort = "0";
				if (bln_priceSort) {
					priceSort = "1";
					bln_priceSort = false;
				} else {
					priceSort = "2";
					bln_priceSort = true;
				}
				moodsSort = "0";
				page = 1;
				loadpic();
			}
		});
		ly3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				tv11.setVisibility(View.INVISIBLE);
				tv22.setVisibility(View.INVISIBLE);
				tv33.setVisibility(View.VISIBLE);
				page = 1;
				synthesisSort = "0";
				if (bln_moodsSort) {
					moodsSort = "1";
					bln_moodsSort = false;
				} else {
					moodsSort = "2";
					bln_moodsSort = true;
				}
				priceSort = "0";
				loadpic();

			}
		});
	}
	/*
	 * 
	 * 设置下拉刷新和上拉加载
	 */

	private void refreshlist() {
		// center_list is inflated first and added at the end. removeAllViews runs before that, so
		// the ScrollView ends up with the single direct child that a ScrollView allows.
		LinearLayout = (LinearLayout) LayoutInflater.from(
				GoodsTypeContentList.this).inflate(R.layout.center_list, null);

		addview = (LinearLayout) LinearLayout.findViewById(R.id.list_dl);
		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_addview);
		ScrollView = pullToRefreshScrollView.getRefreshableView();
		ScrollView.removeAllViews();
		pullToRefreshScrollView.setMyRefrsh(
		// pull down .
		new PullToRefreshBase.OnRefreshListener() {
			// Pull-down restarts at page 1 and posts what 1, which replaces the rows. No progress
			// dialog is shown for it.
			public void onRefresh() {
				page = 1;
				new Thread(new Runnable() {
					public void run() {
						List<ProductListMode> result=new ServiceJson(GoodsTypeContentList.this)
								.getProductListDate(TextUtils.isEmpty(infoType) ? type : infoType, tagType, minPrice,
										maxPrice, keyword, synthesisSort,
										priceSort, moodsSort,
										String.valueOf(page),
										String.valueOf(max),
										"", activityId, isRecommend);
						handler.obtainMessage(1, result).sendToTarget();
					}
				}).start();
			}
		},
		// pull up.
		new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// The footer is released at once, and page is advanced on the main thread before
				// the worker reads it. So the request carries the new page: after the first load
				// it asks for page 2.
				pullToRefreshScrollView.onRefreshComplete();
				page++;
				new Thread(new Runnable() {
					public void run() {
						List<ProductListMode> result=new ServiceJson(GoodsTypeContentList.this)
								.getProductListDate(TextUtils.isEmpty(infoType) ? type : infoType, tagType, minPrice,
										maxPrice, keyword, synthesisSort,
										priceSort, moodsSort,
										String.valueOf(page),
										String.valueOf(max),
										"", activityId,isRecommend);
						handler.obtainMessage(2, result).sendToTarget();
					}
				}).start();
			}
		});
		ScrollView.addView(LinearLayout);
	}


	/**
	 * 选择POP
	 */
	private void showOutMenu() {

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.contentlistpopmenu, null);
		// The window is created only on the first call. Its width is screen_width minus a fifth,
		// so a 1080 px screen gives 864 px.
		if (window == null) {
			window = new PopupWindow(view, screen_width - screen_width / 5,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);

			window.setAnimationStyle(R.style.popuContentListStyle);
			// The background drawable, together with the focusable flag, lets a tap outside close
			// the popup, which also runs the dismiss listener.
			window.setBackgroundDrawable(new BitmapDrawable());

			createchosekind(view);

			// Restores the full window opacity that was dimmed to 0.7 when the popup was shown.
			window.setOnDismissListener(new PopupWindow.OnDismissListener() {
				public void onDismiss() {
					// popupwindow消失时，恢复
					WindowManager.LayoutParams params = getWindow()
							.getAttributes();
					params.alpha = 1.0f;
					getWindow().setAttributes(params);
				}
			});
		}
		// outside menu darker lighter
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Dims the activity behind the popup; the dismiss listener sets the value back to 1.0.
		params.alpha = 0.7f;
		getWindow().setAttributes(params);
		window.showAtLocation((View) findViewById(R.id.ly), Gravity.RIGHT, 0, 0);

	}

	/**
	 * Builds a comma-terminated list from ch1 to ch4; for example, ch1 and ch3 checked give
	 * "1,3,". A checked ch5 empties it, and loadpic then falls back to the second-level id.
	 */
	private void choosekind() {

		chose_infoType = "";
		;
		if (ch1.isChecked() == true) {
			chose_infoType = (chose_infoType + "1,");
		}
		;
		if (ch2.isChecked() == true) {
			chose_infoType = (chose_infoType + "2,");
		}
		;
		if (ch3.isChecked() == true) {
			chose_infoType = (chose_infoType + "3,");
		}
		;
		if (ch4.isChecked() == true) {
			chose_infoType = (chose_infoType + "4,");
		}
		;
		if (ch5.isChecked() == true) {
			chose_infoType = "";
		}
		;
		infoType = chose_infoType;

	}

	/**
	 * Same scheme for regions: ch21 to ch25 append "1," to "5,". A checked ch26 empties it, so no
	 * region is sent.
	 */
	private void chooseplace() {
		chose_tagType = "";
		;
		if (ch21.isChecked() == true) {
			chose_tagType = (chose_tagType + "1,");
		}
		;
		if (ch22.isChecked() == true) {
			chose_tagType = (chose_tagType + "2,");
		}
		;
		if (ch23.isChecked() == true) {
			chose_tagType = (chose_tagType + "3,");
		}
		;
		if (ch24.isChecked() == true) {
			chose_tagType = (chose_tagType + "4,");
		}
		;
		if (ch25.isChecked() == true) {
			chose_tagType = (chose_tagType + "5,");
		}
		;
		if (ch26.isChecked() == true) {
			chose_tagType = "";
		}
		;
		tagType = chose_tagType;

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		// Keeps ch5 exclusive of ch1 to ch4, and ch26 exclusive of ch21 to ch25. Unchecking with
		// setChecked calls this listener again with isChecked false, which does nothing, so the
		// cascade stops after one level.
		switch (buttonView.getId()) {
		case R.id.ch1:
			if(isChecked==true){
				ch5.setChecked(false);
			}
			break;
		case R.id.ch2:
			if(isChecked==true){
				ch5.setChecked(false);
			}break;
		case R.id.ch3:
			if(isChecked==true){
				ch5.setChecked(false);
			}
			break;
		case R.id.ch4:
			if(isChecked==true){
				ch5.setChecked(false);
			}
			break;
		case R.id.ch5:
			if(isChecked==true){
				ch1.setChecked(false);
				ch2.setChecked(false);
				ch3.setChecked(false);
				ch4.setChecked(false);
			}
			
			break;
			
		case R.id.ch21:
			if(isChecked==true){
				ch26.setChecked(false);
			}
			break;
		case R.id.ch22:
			if(isChecked==true){
				ch26.setChecked(false);
			}break;
		case R.id.ch23:
			if(isChecked==true){
				ch26.setChecked(false);
			}
			break;
		case R.id.ch24:
			if(isChecked==true){
				ch26.setChecked(false);
			}
			break;
		case R.id.ch25:
			if(isChecked==true){
				ch26.setChecked(false);
			}
			break;
		case R.id.ch26:
			if(isChecked==true){
				ch21.setChecked(false);
				ch22.setChecked(false);
				ch23.setChecked(false);
				ch24.setChecked(false);
				ch25.setChecked(false);
			}
			
			break;
		default:
			break;
		}

	}
	/**
	 * 过滤
	 */
	private String activityId = "";

	/**
	 * Created on the main thread with no Looper argument, so it runs there and is the only place
	 * where worker results reach the views.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			// Every what except 3 carries a List in obj. Store results arrive through mdd instead,
			// so list keeps its previous value for what 3.
			if (msg.what != 3) list = (List<ProductListMode>) msg.obj;
			switch (msg.what) {
			// Reply to loadpic. It dismisses the dialog and clears the rows. A null or empty list,
			// or a first element whose status is "false", adds nothing.
			case 0:
				sfpds.dismiss();
				addview.removeAllViews();
				if(list != null && !list.isEmpty() && !list.get(0).getStatus().equals("false")){
				for (final ProductListMode mode : list) {
					ContentListItem cli = new ContentListItem(
							GoodsTypeContentList.this, mode.getRdpType(),
							mode.getPic(), mode.getTitle(), mode.getDepict(),
							mode.getActivityEndTime(), mode.getDiscount(),
							mode.getNewPrice(), mode.getPrice(), mode.getStock());
					addview.addView(cli);
					
					cli.setOnClickListener(new View.OnClickListener() {
						public void onClick(View view) {
							Intent intent = new Intent(GoodsTypeContentList.this, GoodsDetail.class);
							Bundle bd = new Bundle();
							// GoodsDetail receives "url,productId" under "id", inside the "date"
							// bundle.
							bd.putString("id", mode.getUrl()+","+mode.getProductId());
							intent.putExtra("date", bd);
							startActivity(intent);
						}
					});
				}}else{
					ContentListItem cl = new ContentListItem(GoodsTypeContentList.this);
					cl.setVisibility(View.GONE);
				}
				break;
			// Pull-down result: clears and rebuilds the rows. Here only null is checked before the
			// rows are built.
			case 1:
				pullToRefreshScrollView.onRefreshComplete();
				addview.removeAllViews();
				if(list != null){
				for (final ProductListMode mode : list) {
					ContentListItem cli = new ContentListItem(
							GoodsTypeContentList.this, mode.getRdpType(),
							mode.getPic(), mode.getTitle(), mode.getDepict(),
							mode.getActivityEndTime(), mode.getDiscount(),
							mode.getNewPrice(), mode.getPrice(), mode.getStock());
					addview.addView(cli);
					cli.setOnClickListener(new View.OnClickListener() {
						public void onClick(View view) {
							Intent intent = new Intent(GoodsTypeContentList.this, GoodsDetail.class);
							Bundle bd = new Bundle();
							bd.putString("id", mode.getUrl()+","+mode.getProductId());
							intent.putExtra("date", bd);
							startActivity(intent);
						}
					});
				}}else{
					ContentListItem cl = new ContentListItem(GoodsTypeContentList.this);
					cl.setVisibility(View.GONE);
				}
				break;
			// Pull-up result: appends to the existing rows without clearing them. An empty or
			// failed page leaves them as they were.
			case 2:
				pullToRefreshScrollView.onRefreshComplete();
				if(list != null && !list.isEmpty() && !list.get(0).getStatus().equals("false")){
				for (final ProductListMode mode : list) {
					ContentListItem cli = new ContentListItem(
							GoodsTypeContentList.this, mode.getRdpType(),
							mode.getPic(), mode.getTitle(), mode.getDepict(),
							mode.getActivityEndTime(), mode.getDiscount(),
							mode.getNewPrice(), mode.getPrice(), mode.getStock());
					addview.addView(cli);
					cli.setOnClickListener(new View.OnClickListener() {
						public void onClick(View view) {
							Intent intent = new Intent(GoodsTypeContentList.this, GoodsDetail.class);
							Bundle bd = new Bundle();
							bd.putString("id", mode.getUrl()+","+mode.getProductId());
							intent.putExtra("date", bd);
							startActivity(intent);
						}
					});
				}}else{
					ContentListItem cl = new ContentListItem(GoodsTypeContentList.this);
					cl.setVisibility(View.GONE);
				}
				break;
			case 3:
				sfpds.dismiss();
				// Success is recognised only by this exact message text. Otherwise the server's
				// message is shown, or a fixed text when mdd is null. A duration of 0 equals
				// Toast.LENGTH_SHORT.
				if(mdd != null && mdd.getMessage().equals("查询成功!")){
				sca = new StoreContentAdapter(GoodsTypeContentList.this,mdd.getData());
				lv_storecontent.setAdapter(sca);
				}else{
					Toast.makeText(GoodsTypeContentList.this,mdd == null ? "未知异常！" : mdd.getMessage(),0).show();
				}
				
				break;
			}
		};
	};

}
