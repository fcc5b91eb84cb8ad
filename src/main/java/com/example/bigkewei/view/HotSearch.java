/*
 * Search entry screen. It loads hot keywords on a worker thread and shows them as tags in one flow
 * layout, and shows past searches, kept in SharedPreferences as one comma-terminated string, in a
 * second flow layout. Tapping a tag or submitting text opens SearchContentList with "senddate" set
 * to the word plus ",0" inside the "date" bundle, then finishes this screen. Search history holds
 * at most historynumber words; adding one when the history is full drops the oldest.
 */
package com.example.bigkewei.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.mode.HotSearchMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;

import java.util.ArrayList;
import java.util.List;

/**
 * The Handler is an anonymous inner class, so the leak lint warning is suppressed.
 */
@SuppressLint("HandlerLeak")
public class HotSearch extends Activity {

	private XCFlowLayout mFlowLayout;
	private SFProgrssDialog sfpd;
	/**
	 * Hot words from ServiceJson; the first element carries the status and message for the whole
	 * list.
	 */
	private List<HotSearchMode> list;
	int l = 0;
	private int k = 0;
	private ImageView tv_search;
	private EditText edit_content;
	private ImageView imageView1;
	private ImageView img_delete;
	public SharedPreferences setting;
	private final String SETTING_INFOS = "setting_history";
	private final String HISTORYWORD="historyword";
	/**
	 * History joined as "a,b," with a comma after each word.
	 */
	private String str_historyword = "";
	private XCFlowLayout mFlowLayout2;
	/**
	 * Parsed history words, used both for the tags and for the duplicate check in search.
	 */
	private List<String> list_history = new ArrayList<String>();
	/**
	 * Scratch list used to rebuild the history when it is full.
	 */
	private List<String> list_content = new ArrayList<String>();
	private int historynumber = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hotsearch);

		// Runs before the network check because onResume reads the preferences and the history
		// layout set up here.
		createbaseview(4);
		if (IF_Net.checkNet(this)) {
			loaddata();
		} else {
			Toast.makeText(this, "请设置您的网络!", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	protected void onResume() {
		// 清空list数组里面的内容
		list_history.clear();
		list_content.clear();
		// 清空所有控件
		mFlowLayout2.removeAllViews();
		// 清空String内容
		str_historyword = "";
		// 启动的时候再进行设置
		loadhistory();
		super.onResume();
	}

	private void createbaseview(int number) {
		setting = getSharedPreferences(SETTING_INFOS, 0);
		mFlowLayout2 = (XCFlowLayout) findViewById(R.id.flowlayout2);
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_search = (ImageView) findViewById(R.id.tv_search);
		tv_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				search();
			}
		});
		edit_content=(EditText) findViewById(R.id.edit_content);
		edit_content.setTypeface(IApplication.typeFace);
		edit_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search();
					return true;
				}
				return false;
			}
		});
		edit_content.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.length()>0){
					img_delete.setVisibility(View.VISIBLE);
				}else {
					img_delete.setVisibility(View.INVISIBLE);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});
		img_delete=(ImageView) findViewById(R.id.img_delete);
		img_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				edit_content.setText("");
			}
		});
	}

	/**
	 * load数据
	 */
	private void loaddata() {
		// The worker thread fetches the list and posts message 0; the handler dismisses the dialog
		// and builds the views on the main thread.
		sfpd = SFProgrssDialog.showdialog(this, "");
		new Thread(new Runnable() {

			@Override
			public void run() {
				ServiceJson sjs = new ServiceJson(HotSearch.this);
				list = sjs.getHotSearchDate();
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	private void loadhistory() {
		if (!setting.getString(HISTORYWORD, "").equals("")) {
			str_historyword = setting.getString(HISTORYWORD, "");
			Log.d("====str_historyword===", str_historyword);
			// String.split drops trailing empty strings, so "a,b," gives ["a","b"].
			String[] historyArray = str_historyword.split(",");
			for (int i = 0; i < historyArray.length; i++) {
				list_history.add(historyArray[i]);
			}

		}

		// One margin set of 10 px on every side is shared by all tags.
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = 10;
		lp.rightMargin = 10;
		lp.topMargin = 10;
		lp.bottomMargin = 10;
		for (int i = 0; i < list_history.size(); i++) {
			// A final copy of the index, so each listener reads its own word.
			final int k = i;
			TextView view = new TextView(this);
			view.setText(list_history.get(i));
			view.setTextColor(Color.BLACK);
			view.setTypeface(IApplication.typeFace);
			view.setBackgroundResource(R.drawable.tv_select_false);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(HotSearch.this,
							SearchContentList.class);
					Bundle bd = new Bundle();
					bd.putString("senddate", list_history.get(k).toString()
							+ ",0");
					i.putExtra("date", bd);
					startActivity(i);
					// Finishing here means Back from the results skips this screen.
					finish();
				}
			});
			mFlowLayout2.addView(view, lp);
		}
	}

	/**
	 * Builds hot-word tags the same way loadhistory builds history tags, using the titles in list.
	 */
	private void createview() {
		mFlowLayout = (XCFlowLayout) findViewById(R.id.flowlayout);
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = 10;
		lp.rightMargin = 10;
		lp.topMargin = 10;
		lp.bottomMargin = 10;
		for (int i = 0; i < list.size(); i++) {
			final int k = i;
			TextView view = new TextView(this);
			view.setText(list.get(i).getTitle());
			view.setTextColor(Color.BLACK);
			view.setTypeface(IApplication.typeFace);
			view.setBackgroundResource(R.drawable.tv_select_false);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(HotSearch.this,
							SearchContentList.class);
					Bundle bd = new Bundle();
					bd.putString("senddate", list.get(k).getTitle().toString()
							+ ",0");
					i.putExtra("date", bd);
					startActivity(i);
					finish();
				}
			});
			mFlowLayout.addView(view, lp);
		}

	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				sfpd.dismiss();
				// The status is read from the first element; on failure its message is shown and
				// no tags are built.
				if (list.get(0).getStatus().equals("true")) {
					createview();
				} else {
					Toast.makeText(HotSearch.this, list.get(0).getMessage(),
							Toast.LENGTH_SHORT).show();
				}

				break;
			}
		}
	};

	/**
	 * Multiplies by the screen density and rounds half up, e.g. 10 dp at density 1.5 gives 15.5,
	 * which becomes 15.
	 */
	public int Dp2Px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	public int Px2Dp(Context context, float px) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// The inverse: 15 px at density 1.5 gives 10.5, which becomes 10.
		return (int) (px / scale + 0.5f);
	}

	/**
	 * Saves non-empty text that is not already in the history, then always opens the results with
	 * the text, even when it is empty.
	 */
	private void search() {
		boolean issame = false;
		if (!edit_content.getText().toString().equals("")) {

			for (int i = 0; i < list_history.size(); i++) {
				if (edit_content.getText().toString()
						.equals(list_history.get(i))) {
					issame = true;
				}
			}

			// 当数组内没有该文字时，进行setting设置
			if (!issame) {
				// 当存储的文字个数<设置数目时
				if (list_history.size() < historynumber) {
					str_historyword = str_historyword
							+ edit_content.getText().toString() + ",";
					setting.edit().putString(HISTORYWORD, str_historyword).commit();
					
				}
				// 当存储的文字个数==设置数目时
				else {
					String[] historyArray = str_historyword.split(",");
					// Rebuild: index 0 (the oldest) is skipped, the rest are copied, and the new
					// word goes last; e.g. w0..w9 plus "x" becomes w1..w9,x.
					for (int i = 0; i <= historyArray.length; i++) {
						// 发现当最后一个数据时进行添加到数据list
						if (i == historyArray.length) {
							list_content.add(edit_content.getText().toString());
						}
						// 之前的数据也需要添加
						else if(i>0){
							list_content.add(historyArray[i]);
						}

					}
					// 清楚原有的数据
					str_historyword = "";
					for (int i = 0; i < list_content.size(); i++) {
						str_historyword += list_content.get(i) + ",";
					}
					setting.edit().putString(HISTORYWORD, str_historyword).commit();
				}
			}
		}

		Intent i = new Intent();
		Bundle bd = new Bundle();
		String input = edit_content.getText().toString();
		bd.putString("senddate", edit_content.getText().toString() + ",0");
		i.putExtra("date", bd);
		// The raw text is also sent on its own as "input", alongside the ",0" form in the bundle.
		i.putExtra("input", input);
		i.setClass(HotSearch.this, SearchContentList.class);
		startActivity(i);
		finish();
	}

}
