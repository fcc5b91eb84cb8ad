/*
 * Shows product search results. It reads a "value,type" search parameter from the launching intent
 * and keeps the query in fields: keyword, info type, region, price bounds, activity id, three sort
 * flags, page and isRecommend. The search button, the sort tabs and the filter popup change those
 * fields, then start a background fetch through ServiceJson. The fetch posts its result to the
 * handler, whose message code picks the action: 0 is a fresh load, 1 is a pull-down refresh that
 * rebuilds the list, and 2 is a load-more that appends. Each product becomes a ContentListItem
 * that opens GoodsDetail when tapped.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.example.bigkewei.mode.ProductListMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;
import com.example.bigkewei.refresh.PullToRefreshBase;
import com.example.bigkewei.refresh.PullToRefreshScrollView;

import java.util.List;

/**
 * 搜索结果界面
 */
@SuppressLint("HandlerLeak")
public class SearchContentList extends Activity implements CompoundButton.OnCheckedChangeListener {
	private ImageView imageView1;
	private TextView tv_searchpic;
	private TextView tv_search;
	private TextView tv11, tv22, tv33, tv44;
	private ImageView img_backlast;
	private EditText edt_search;
	private Button btn_goods;
	private Button btn_store;
	private LinearLayout LinearLayout;
	private LinearLayout addview;
	private ScrollView ScrollView;
	private List<ProductListMode> list;
	private ListView lv_storecontent;
	private StoreContentAdapter sca;
	private LinearLayout ly_listcontent;
	private PullToRefreshScrollView pullToRefreshScrollView;
	/**
	 * One-based page index sent as a string; every new query resets it to 1, and only load-more
	 * increments it.
	 */
	private int page = 1;
	/**
	 * Page size sent with every request.
	 */
	private int max = 10;
	/**
	 * Set true only by the search button; after a failed fresh load, handler case 0 uses it to
	 * decide whether to clear all filters and sorts.
	 */
	private boolean bl_search = false;
	private EditText edit_content;
	private SFProgrssDialog sfpds;
	private ImageView img_delete;
	private LinearLayout ly1, ly2, ly3, ly4;
	private PopupWindow window;

	private CheckBox ch1, ch2, ch3, ch4, ch5;// 选择商品类型
	private CheckBox ch21, ch22, ch23, ch24, ch25, ch26;// 选择地区
	private RadioGroup group_3;
	private TextView btn_cancel;
	private TextView btn_sure;
	private EditText edit_1;
	private EditText edit_2;
	/**
	 * Lower bounds, paired by index with str_4 and picked by the preset price radio buttons:
	 * rbtn_31 gives 0 to 200, rbtn_32 gives 200 to 500, and so on. The last pair is empty on both
	 * sides.
	 */
	private String[] str_3 = new String[] { "0", "200", "500", "1000", "" };
	private String[] str_4 = new String[] { "200", "500", "1000", "2000", "" };
	private String keyword = "";// 关键字
	/**
	 * Raw intent parameter in the form value,type, for example "100~500,3".
	 */
	private String getsenddate = "";// 传入的搜索参数
	private String infoType = "";
	private String chose_infoType = "";// 信息类型
	private String tagType = "";
	private String chose_tagType = "";// 地区范围
	/**
	 * max_price and min_price hold the radio selection only until the popup is confirmed; maxPrice
	 * and minPrice are the values actually sent.
	 */
	private String max_price = "";
	private String min_price = "";
	private String maxPrice = "";
	private String minPrice = "";
	private int screen_width = 0;
	private String activityId = "";

	private String synthesisSort = "0";// 综合排序（"0"默认／"1"综合排序）
	private String priceSort = "0";// 价格排序（"0"默认，"1"/"2"切换方向）
	private String moodsSort = "0";// 人气排序（"0"默认，"1"/"2"切换方向）
	/**
	 * Each price-tab click flips this flag, so the clicks send "1", "2", "1" and so on. Switching
	 * to another tab does not reset it, so returning to price continues the alternation.
	 */
	private boolean bln_priceSort = true;// 点击价格时切换排序方向
	private boolean bln_moodsSort = true;// 点击人气时切换排序方向

	/**
	 * Sent with every request. The search button and the filter confirm reset it to "0"; a
	 * successful response overwrites it with the first item's value.
	 */
	private String isRecommend = "0";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.searchcontentlist);

		// Order matters: createview binds edit_content, which getsenddate writes for keyword
		// searches. refreshlist binds addview and the refresh view before checkinternet starts the
		// first fetch whose handler uses them.
		createview();
		getsenddate();
		switchtitle();
		refreshlist();
		checkinternet();
	}

	/**
	 * Splits the parameter at commas; the second part selects which single query field the first
	 * part fills. The catch covers a missing bundle, a missing comma, a non-numeric type or a
	 * price without "~", leaving the other fields at their empty defaults. For example, "100,3"
	 * sets minPrice to "100" before the missing "~" throws, and maxPrice stays "".
	 */
	private void getsenddate() {
		try {
			getsenddate = getIntent().getBundleExtra("date").getString("senddate");
			String[] strseach = getsenddate.split(",");
			switch (Integer.valueOf(strseach[1])) {
			case 0:
				// 关键字
				keyword = strseach[0];
				// Runs after the text watcher is attached, so a non-empty keyword makes the clear
				// icon visible.
				edit_content.setText(keyword);  
				break;
			case 1:
				// 信息类型
				infoType = strseach[0];
				break;
			case 2:
				// 地区范围
				tagType = strseach[0];
				break;
			case 3:
				// 最高最低价格
				String[] strprice = strseach[0].split("~");
				minPrice = strprice[0];
				maxPrice = strprice[1];
				break;
			case 4:
				// 活动ID
				activityId = strseach[0];
				break;

			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void checkinternet() {
		if (IF_Net.checkNet(this)) {
			loadpic();
		} else {
			Toast.makeText(this, "未检测到网络", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Shows the loading dialog, then fetches on a new thread. The query fields are read when the
	 * thread runs, not when loadpic is called.
	 */
	private void loadpic() {
		sfpds.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<ProductListMode> result = new ServiceJson(SearchContentList.this).getProductListDate(infoType,
						tagType, minPrice, maxPrice,
						keyword, synthesisSort, priceSort, moodsSort, String.valueOf(page),
						String.valueOf(max), "", activityId, isRecommend);
				// The handler was created on the UI thread, so the result is handled there with
				// code 0, which rebuilds the whole list.
				handler.obtainMessage(0, result).sendToTarget();
			}
		}).start();
	}

	private void createview() {
		// Created first because loadpic and every handler branch dismiss or show it.
		sfpds = SFProgrssDialog.showdialog(this, "我正在努力加载", false);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Pixel width is kept for sizing the filter popup.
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
		tv_searchpic = (TextView) findViewById(R.id.tv_searchpic);
		tv_searchpic.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(SearchContentList.this, HotSearch.class);
				startActivity(it);
				// Tapping the top search box hands off to HotSearch and closes this screen;
				// tapping edit_content below opens HotSearch but keeps this screen.
				finish();
			}
		});
		edt_search = (EditText) findViewById(R.id.edt_search);
		edt_search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(SearchContentList.this, HotSearch.class);
				startActivity(it);
				finish();
			}
		});
		img_backlast = (ImageView) findViewById(R.id.img_backlast);
		img_backlast.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (IF_Net.checkNet(SearchContentList.this)) {
					// A new search takes the keyword from the box, restarts at page 1 and clears
					// the recommendation flag. It keeps the current filters and sorts unless the
					// result fails, in which case handler case 0 clears them.
					keyword = edit_content.getText().toString();
					page = 1;
					bl_search = true;
					isRecommend = "0";
					loadpic();
				} else {
					Toast.makeText(SearchContentList.this, "未检测到网络", Toast.LENGTH_SHORT).show();
				}
			}
		});
		edit_content = (EditText) findViewById(R.id.edit_searchcontent);
		edit_content.setTypeface(IApplication.typeFace);
		// This setText runs before the text watcher is attached, so it does not touch img_delete,
		// which is still unbound here.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("input"))) {
			edit_content.setText(getIntent().getStringExtra("input"));
		}
		edit_content.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(SearchContentList.this, HotSearch.class);
				startActivity(it);
			}
		});
		edit_content.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Shows the clear icon only while the box has text.
				if (s.length() > 0) {
					img_delete.setVisibility(View.VISIBLE);
				} else {
					img_delete.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		img_delete = (ImageView) findViewById(R.id.img_delete);
		img_delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				edit_content.setText("");
			}
		});
		ly_listcontent = (LinearLayout) findViewById(R.id.ly_listcontent);
	}

	/***
	 * popupwindow初始化
	 * 
	 * @param view
	 */
	private void createchosekind(View view) {
		// Runs once, when the popup is first built; every check box reports to this activity's
		// onCheckedChanged.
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
		// Each child of group_3 is cast to RadioButton, so any other child type would throw here.
		for (int x = 0; x < group_3.getChildCount(); x++) {
			RadioButton radio = (RadioButton) group_3.getChildAt(x);
			radio.setTypeface(IApplication.typeFace);
		}
		group_3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Preset ranges copy a bound pair from str_3 and str_4 into the pending fields and
				// lock the text boxes. rbtn_36 unlocks them for a custom range and clears the
				// pending pair.
				switch (checkedId) {
				case R.id.rbtn_31:
					min_price = str_3[0];
					max_price = str_4[0];
					edit_1.setEnabled(false);
					edit_2.setEnabled(false);
					break;
				case R.id.rbtn_32:
					min_price = str_3[1];
					max_price = str_4[1];
					edit_1.setEnabled(false);
					edit_2.setEnabled(false);
					break;
				case R.id.rbtn_33:
					min_price = str_3[2];
					max_price = str_4[2];
					edit_1.setEnabled(false);
					edit_2.setEnabled(false);
					break;
				case R.id.rbtn_34:
					min_price = str_3[3];
					max_price = str_4[3];
					edit_1.setEnabled(false);
					edit_2.setEnabled(false);
					break;
				case R.id.rbtn_35:
					min_price = str_3[4];
					max_price = str_4[4];
					edit_1.setEnabled(false);
					edit_2.setEnabled(false);
					break;
				case R.id.rbtn_36:
					edit_1.setEnabled(true);
					edit_2.setEnabled(true);
					min_price = "";
					max_price = "";
					break;
				default:
					break;
				}
			}
		});
		btn_sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isRecommend = "0";
				// An enabled edit_1 marks a custom range. Only the lower bound is required; an
				// empty upper box is sent as "".
				if (edit_1.isEnabled()) {
					if (!edit_1.getText().toString().equals("")) {
						choosekind();
						chooseplace();
						minPrice = edit_1.getText().toString();
						maxPrice = edit_2.getText().toString();
						// tv44 is hidden whenever a filter is confirmed.
						tv44.setVisibility(View.INVISIBLE);
						window.dismiss();
						page = 1;
						loadpic();
					} else {
						Toast.makeText(SearchContentList.this, "请填写区间价钱!", Toast.LENGTH_SHORT).show();
					}
				} else {
					// With no custom range, the pending radio pair is applied. If no radio button
					// was picked, that pair is still empty, so both price bounds are cleared.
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
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
	}

	/**
	 * Each tab makes only its own indicator visible, resets the other two sort fields to "0" and
	 * reloads from page 1, so at most one sort is active.
	 */
	private void switchtitle() {
		ly4.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				showOutMenu();
			}
		});
		ly1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tv11.setVisibility(View.VISIBLE);
				tv22.setVisibility(View.INVISIBLE);
				tv33.setVisibility(View.INVISIBLE);
				// Composite sort has no direction; it always sends "1".
				synthesisSort = "1";
				priceSort = "0";
				moodsSort = "0";
				page = 1;
				loadpic();
			}
		});
		ly2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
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
		ly3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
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

	private void refreshlist() {
		// The inflated center_list layout becomes the single child of the scroll view; addview
		// inside it is the container the handler fills.
		LinearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.center_list, null);
		addview = (LinearLayout) LinearLayout.findViewById(R.id.list_dl);
		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_addview);
		ScrollView = pullToRefreshScrollView.getRefreshableView();
		// A ScrollView holds at most one child, so it is emptied before center_list is added.
		ScrollView.removeAllViews();
		// The first listener handles pull-down: it reloads page 1 and posts code 1. The second
		// handles load-more: it posts code 2 for the next page.
		pullToRefreshScrollView.setMyRefrsh(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				new Thread(new Runnable() {
					@Override
					public void run() {
						List<ProductListMode> result = new ServiceJson(
								SearchContentList.this).getProductListDate(infoType, tagType, minPrice,
								maxPrice, keyword, synthesisSort, priceSort, moodsSort,
								String.valueOf(page), String.valueOf(max), "",
								activityId,isRecommend);
						handler.obtainMessage(1, result).sendToTarget();
					}
				}).start();
			}
		}, new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The load-more indicator is closed right away and again when the result arrives.
				pullToRefreshScrollView.onRefreshComplete();
				// The page is advanced before the request and is not rolled back when the handler
				// gets an empty result, so the next load-more asks for the page after it.
				page++;
				new Thread(new Runnable() {
					@Override
					public void run() {
						List<ProductListMode> result = new ServiceJson(
								SearchContentList.this).getProductListDate(infoType, tagType, minPrice,
								maxPrice, keyword, synthesisSort, priceSort, moodsSort,
								String.valueOf(page), String.valueOf(max), "",
								activityId, isRecommend);
						handler.obtainMessage(2, result).sendToTarget();
					}
				}).start();
			}
		});
		ScrollView.addView(LinearLayout);
	}

	private void showOutMenu() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.contentlistpopmenu, null);
		// The popup and its listeners are built once and reused on later calls.
		if (null == window) {
			// Width is screen width minus a fifth: a 1080-pixel screen gives 1080 - 216 = 864
			// pixels.
			window = new PopupWindow(view, screen_width - screen_width / 5,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			window.setAnimationStyle(R.style.popuContentListStyle);
			// A background drawable is set so the focusable popup can be dismissed by touching
			// outside it or pressing back.
			window.setBackgroundDrawable(new BitmapDrawable());
			createchosekind(view);
			window.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					// Removes the dimming set below, whichever way the popup closes.
					WindowManager.LayoutParams params = getWindow().getAttributes();
					params.alpha = 1f;
					getWindow().setAttributes(params);
				}
			});
		}
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Dims the activity to 70% while the popup is open.
		params.alpha = 0.7f;
		getWindow().setAttributes(params);
		window.showAtLocation((View) findViewById(R.id.ly), Gravity.RIGHT, 0, 0);
	}

	/***
	 * 选择商品类型
	 */
	private void choosekind() {
		// Builds a comma-terminated id list; ch1 and ch3 give "1,3,". Checking ch5 ("all")
		// overrides this to "", which is the same value sent when no box is checked.
		chose_infoType = "";
		if (ch1.isChecked()) {
			chose_infoType = chose_infoType + "1,";
		}
		if (ch2.isChecked()) {
			chose_infoType = chose_infoType + "2,";
		}
		if (ch3.isChecked()) {
			chose_infoType = chose_infoType + "3,";
		}
		if (ch4.isChecked()) {
			chose_infoType = chose_infoType + "4,";
		}
		if (ch5.isChecked()) {
			chose_infoType = "";
		}
		infoType = chose_infoType;
	}

	/***
	 * 选择地区
	 */
	private void chooseplace() {
		// Same scheme for regions: ch21 and ch24 give "1,4,", and ch26 ("all") sends "".
		chose_tagType = "";
		if (ch21.isChecked()) {
			chose_tagType = chose_tagType + "1,";
		}
		if (ch22.isChecked()) {
			chose_tagType = chose_tagType + "2,";
		}
		if (ch23.isChecked()) {
			chose_tagType = chose_tagType + "3,";
		}
		if (ch24.isChecked()) {
			chose_tagType = chose_tagType + "4,";
		}
		if (ch25.isChecked()) {
			chose_tagType = chose_tagType + "5,";
		}
		if (ch26.isChecked()) {
			chose_tagType = "";
		}
		tagType = chose_tagType;

	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean b) {
		switch (v.getId()) {
		case R.id.ch1:
			if (b) {
				ch5.setChecked(false);
			}
			break;
		case R.id.ch2:
			if (b) {
				ch5.setChecked(false);
			}
			break;
		case R.id.ch3:
			if (b) {
				ch5.setChecked(false);
			}
			break;
		case R.id.ch4:
			if (b) {
				ch5.setChecked(false);
			}
			break;
		case R.id.ch5:// 全部
			if (b) {
				ch1.setChecked(false);
				ch2.setChecked(false);
				ch3.setChecked(false);
				ch4.setChecked(false);
			}
			break;

		case R.id.ch21:
			if (b) {
				ch26.setChecked(false);
			}
			break;
		case R.id.ch22:
			if (b) {
				ch26.setChecked(false);
			}
			break;
		case R.id.ch23:
			if (b) {
				ch26.setChecked(false);
			}
			break;
		case R.id.ch24:
			if (b) {
				ch26.setChecked(false);
			}
			break;
		case R.id.ch25:
			if (b) {
				ch26.setChecked(false);
			}
			break;
		case R.id.ch26:// 全部
			if (b) {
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

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Handles results from all three fetch paths; msg.what tells which path sent them.
			list = (List<ProductListMode>) msg.obj;
			// A null or empty result ends any loading UI and shows the no-network toast for every
			// message code, and the list is left as it was.
			if (list == null || list.isEmpty()) {
				sfpds.dismiss();
				pullToRefreshScrollView.onRefreshComplete();
				Toast.makeText(SearchContentList.this, "未检测到网络", Toast.LENGTH_SHORT).show();
				return;
			}
			switch (msg.what) {
			case 0:
				sfpds.dismiss();
				addview.removeAllViews();
				// Status, isRecommend and message are read from the first item only and apply to
				// the whole response.
				if (list.get(0).getStatus().equals("true")) {
					bl_search = false;
					isRecommend = list.get(0).getIsRecommend();
					// "1" means the server returned recommended products instead of matches.
					if(isRecommend.equals("1")){
						Toast.makeText(SearchContentList.this, "未查到相关物品,请查看推荐商品", Toast.LENGTH_SHORT).show();
					}
					for (final ProductListMode mode : list) {
						ContentListItem cli = new ContentListItem(SearchContentList.this,mode.getRdpType(), mode.getPic(),
								mode.getTitle(), mode.getDepict(), mode.getActivityEndTime(),
								mode.getDiscount(), mode.getNewPrice(), mode.getPrice(), mode.getStock());
						addview.addView(cli);
						cli.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								Intent intent = new Intent(SearchContentList.this,
										GoodsDetail.class);
								Bundle bd = new Bundle();
								// GoodsDetail receives a "date" bundle whose "id" is the url and
								// product id joined by a comma.
								bd.putString("id", mode.getUrl() + "," + mode.getProductId());
								intent.putExtra("date", bd);
								startActivity(intent);
							}
						});
					}
				} else {
					// A failed keyword search clears filters, sorts, page and activity id, but
					// keeps the keyword. It does not reset the sort toggles, the tab indicators or
					// the popup's check boxes.
					if (bl_search) {
						bl_search = false;
						infoType = "";
						tagType = "";
						minPrice = "";
						maxPrice = "";
						synthesisSort = "0";
						priceSort = "0";
						moodsSort = "0";
						page = 1;
						activityId = "";
					}
					Toast.makeText(SearchContentList.this, list.get(0).getMessage(),
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				pullToRefreshScrollView.onRefreshComplete();
				// A pull-down refresh replaces the list. Unlike code 0, it does not show
				// recommendation notices or reset filters on failure.
				addview.removeAllViews();
				if (list.get(0).getStatus().equals("true")) {
					isRecommend = list.get(0).getIsRecommend();
					for (final ProductListMode mode : list) {
						ContentListItem cli = new ContentListItem(SearchContentList.this,mode.getRdpType(), mode.getPic(),
								mode.getTitle(), mode.getDepict(), mode.getActivityEndTime(),
								mode.getDiscount(), mode.getNewPrice(), mode.getPrice(), mode.getStock());
						addview.addView(cli);
						cli.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								Intent intent = new Intent(SearchContentList.this,
										GoodsDetail.class);
								Bundle bd = new Bundle();
								bd.putString("id", mode.getUrl() + "," + mode.getProductId());
								intent.putExtra("date", bd);
								startActivity(intent);
							}
						});
					}
				} else {
					Toast.makeText(SearchContentList.this, list.get(0).getMessage(),
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 2:
				pullToRefreshScrollView.onRefreshComplete();
				// Load-more appends to addview without clearing it, so earlier pages stay visible.
				if (list.get(0).getStatus().equals("true")) {
					isRecommend = list.get(0).getIsRecommend();
					for (final ProductListMode mode : list) {
						ContentListItem cli = new ContentListItem(SearchContentList.this,mode.getRdpType(), mode.getPic(),
								mode.getTitle(), mode.getDepict(), mode.getActivityEndTime(),
								mode.getDiscount(), mode.getNewPrice(), mode.getPrice(), mode.getStock());
						addview.addView(cli);
						cli.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								Intent intent = new Intent(SearchContentList.this,
										GoodsDetail.class);
								Bundle bd = new Bundle();
								bd.putString("id", mode.getUrl() + "," + mode.getProductId());
								intent.putExtra("date", bd);
								startActivity(intent);
							}
						});
					}
				} else {
					Toast.makeText(SearchContentList.this, list.get(0).getMessage(),
							Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	};
}
