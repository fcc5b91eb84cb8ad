/*
 * Shows an evaluation form for one ordered item: three rows of five star checkboxes plus
 * selectable tags loaded from the server, and submits the chosen tags with a score. onCreate reads
 * the picture, title and ids from the intent bundle "bd" and, if the network check passes, fetches
 * the tag list on a background thread; handler message 0 builds the tags through loaddate when the
 * first entry's status is "true". getpost collects the selected tags and the number of checked
 * boxes in the first row, sends them on another thread, and message 1 closes the screen on
 * success. list_click runs parallel to list and records which tags are selected.
 */
package com.example.bigkewei.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.imagecache.ImageLoader;
import com.example.bigkewei.mode.BaseMode;
import com.example.bigkewei.mode.HyMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;

import java.util.ArrayList;
import java.util.List;

public class GoEvaluate extends BaseActivity {
	private XCFlowLayout mFlowLayout;
	private List<CheckBox> list_checkbox = new ArrayList<CheckBox>();
	private CheckBox check1, check2, check3, check4, check5;
	
	private List<CheckBox> list_checkbox2 = new ArrayList<CheckBox>();
	private CheckBox check21, check22, check23, check24, check25;
	
	private List<CheckBox> list_checkbox3 = new ArrayList<CheckBox>();
	private CheckBox check31, check32, check33, check34, check35;
	
	private int l=0,k=0;
	private LinearLayout ly;
	private String pic,title,goodsId,ordersId;
	/**
	 * Tag entries from gethylist; element 0 also carries the status and message for the whole
	 * reply, as the handler reads them from there.
	 */
	private List<HyMode> list;
	private ImageLoader il;
	private ImageView imageview;
	private TextView tv_title;
	private List<String>list_content=new ArrayList<String>();
	private List<String>list_id=new ArrayList<String>();
	/**
	 * One flag per entry of list at the same index, true while that tag is selected; rebuilt by
	 * loaddate.
	 */
	private List<Boolean> list_click=new ArrayList<Boolean>();
	private SFProgrssDialog sfpd;
	private BaseMode bm;
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				sfpd.dismiss();
				// Only list.get(0) is checked for the status; on any other status the toast shows
				// and the screen stays open without tags.
				if (list.get(0).getStatus().equals("true")) {
					loaddate();
				}else {
					Toast.makeText(GoEvaluate.this, list.get(0).getMessage(), Toast.LENGTH_SHORT).show();
				}
				
				break;
			case 1:
				sfpd.dismiss();
				if (bm.getStatus().equals("true")) {
					finish();
					Toast.makeText(GoEvaluate.this, "评论成功~", Toast.LENGTH_SHORT).show();
				}else {
					list_content.clear();
					list_id.clear();
					Toast.makeText(GoEvaluate.this, bm.getMessage(), Toast.LENGTH_SHORT).show();
				}
				break;
			}
		};
	}; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.goevaluate);
		createview();
		// createview runs first so the views and intent values exist before the fetch; without a
		// network the screen closes before any request is made.
		if (IF_Net.checkNet(GoEvaluate.this)) {
			loaddata();
		}else {
			Toast.makeText(GoEvaluate.this, "请设置您的网络!", Toast.LENGTH_SHORT).show();
			finish();
		}
		
		
	}
	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
         
	}
	private void loaddata(){
		sfpd=SFProgrssDialog.showdialog(GoEvaluate.this, "");
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				list =new ServiceJson(GoEvaluate.this).gethylist();
				handler.sendEmptyMessage(0);
			}
		}).start();
	}
	private void createview() {
		mFlowLayout = (XCFlowLayout) findViewById(R.id.flowlayout);
		// 满意程度
		check1 = (CheckBox) findViewById(R.id.check1);
		check2 = (CheckBox) findViewById(R.id.check2);
		check3 = (CheckBox) findViewById(R.id.check3);
		check4 = (CheckBox) findViewById(R.id.check4);
		check5 = (CheckBox) findViewById(R.id.check5);
		list_checkbox.add(check1);
		list_checkbox.add(check2);
		list_checkbox.add(check3);
		list_checkbox.add(check4);
		list_checkbox.add(check5);
		
		//物流
		check21 = (CheckBox) findViewById(R.id.check21);
		check22 = (CheckBox) findViewById(R.id.check22);
		check23 = (CheckBox) findViewById(R.id.check23);
		check24 = (CheckBox) findViewById(R.id.check24);
		check25 = (CheckBox) findViewById(R.id.check25);
		
		list_checkbox2.add(check21);
		list_checkbox2.add(check22);
		list_checkbox2.add(check23);
		list_checkbox2.add(check24);
		list_checkbox2.add(check25);
		
		//服务满意度
		check31 = (CheckBox) findViewById(R.id.check31);
		check32 = (CheckBox) findViewById(R.id.check32);
		check33 = (CheckBox) findViewById(R.id.check33);
		check34 = (CheckBox) findViewById(R.id.check34);
		check35 = (CheckBox) findViewById(R.id.check35);
		
		list_checkbox3.add(check31);
		list_checkbox3.add(check32);
		list_checkbox3.add(check33);
		list_checkbox3.add(check34);
		list_checkbox3.add(check35);
		// The launching intent must carry a bundle extra named "bd"; without it getBundleExtra
		// returns null and these lines throw. goodsId and ordersId are sent later by getpost.
		pic=getIntent().getBundleExtra("bd").getString("pic");
		title=getIntent().getBundleExtra("bd").getString("title");
		goodsId=getIntent().getBundleExtra("bd").getString("goodsId");
		ordersId=getIntent().getBundleExtra("bd").getString("ordersId");
		imageview=(ImageView) findViewById(R.id.imageview);
		tv_title=(TextView) findViewById(R.id.tv_title);
		if (il==null) {
			il=new ImageLoader(GoEvaluate.this);
		}
		il.DisplayImage(pic, imageview);
		tv_title.setText(title);
		//满意程度
		for(int i=0;i<list_checkbox.size();i++){
			final int index=i;
			// Each box's id is overwritten with its position, 0 to 4. The listener below relies on
			// getId() equal to that index. The other two rows use the ids 5 to 9 and 10 to 14.
			list_checkbox.get(i).setId(i);
			list_checkbox.get(i).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Checking a box checks every box before it in the row; unchecking one
					// unchecks every box after it, walking down from the last. For example,
					// checking box 3 checks 0, 1 and 2, and unchecking box 1 then unchecks 4, 3
					// and 2, so the checked boxes stay a run starting at box 0. Each setChecked
					// that changes a state fires that box's own listener, which finds its
					// neighbours already set.
					if (isChecked) {
						for (int j = 0; j < list_checkbox.get(index).getId(); j++) {
							list_checkbox.get(j).setChecked(true);
						}
					}else{
						for (int j = list_checkbox.size()-1; j > list_checkbox.get(index).getId(); j--) {
							list_checkbox.get(j).setChecked(false);
						}
					}
					
				}
			});
		}
		
		//物流
		for(int i=0;i<list_checkbox2.size();i++){
			final int index=i;
			list_checkbox2.get(i).setId(i+5);
			list_checkbox2.get(i).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						// Same cascade as the first row, driven by the captured position index
						// rather than getId, since these ids are offset by 5.
						for (int j = 0; j < index; j++) {
							list_checkbox2.get(j).setChecked(true);
						}
					}else{
						for (int j = list_checkbox2.size()-1; j > index; j--) {
							list_checkbox2.get(j).setChecked(false);
						}
					}
					
				}
			});
		}
		
		//服务满意
		for(int i=0;i<list_checkbox3.size();i++){
			final int index=i;
			list_checkbox3.get(i).setId(i+10);
			list_checkbox3.get(i).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						for (int j = 0; j < index; j++) {
							list_checkbox3.get(j).setChecked(true);
						}
					}else{
						for (int j = list_checkbox3.size()-1; j > index; j--) {
							list_checkbox3.get(j).setChecked(false);
						}
					}
					
				}
			});
		}
		
	}
	
	private void loaddate() {
		// One params object is shared by every tag; its margins are raw pixels, not dp.
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = 5;
		lp.rightMargin = 5;
		lp.topMargin = 5;
		lp.bottomMargin = 5;
		// Refilled with one false per entry, so indices match list and all tags start unselected.
		list_click.clear();
		for (int i = 0; i < list.size(); i++) {
			final int index=i;
			list_click.add(false);
			TextView view = new TextView(GoEvaluate.this);
			view.setText(list.get(i).getContent());
			view.setTextColor(Color.BLACK);
			view.setTypeface(IApplication.typeFace);
			view.setClickable(true);
			view.setBackgroundResource(R.drawable.tv_select_false);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping toggles the flag at this tag's index and swaps the background
					// between the selected and unselected drawables.
					if (list_click.get(index)) {
						list_click.set(index, false);
						v.setBackgroundResource(R.drawable.tv_select_false);
					}else {
						list_click.set(index, true);
						v.setBackgroundResource(R.drawable.tv_select_true);
					}
					
				}
			});
			mFlowLayout.addView(view, lp);
		}
	}
	/**
	 * Kept as fields and reset at the start of each getpost; the worker Runnable reads them when
	 * it runs.
	 */
	String content="";
	String clauseIds="";
	int sp=0,wl=0,fw=0;
	public void getpost(View v) {
		content="";
		clauseIds="";
		sp=0;
		wl=0;
		fw=0;
		// Selected tags are joined with a trailing "|": choosing tags "A" and "C" with clause ids
		// 7 and 9 gives "A|C|" and "7|9|", and the substring calls in the request drop the last
		// "|" to send "A|C" and "7|9".
		for (int i = 0; i < list_click.size(); i++) {
			if (list_click.get(i)) {
				 content=content+list.get(i).getContent()+"|";
				 clauseIds=clauseIds+list.get(i).getClauseId()+"|";
			}
		}
		//满意程度
		for(int i=0;i<list_checkbox.size();i++){
			// sp becomes the number of checked boxes in the first row, 0 to 5.
			if (list_checkbox.get(i).isChecked()) {
				sp++;
			}
		}
		
		// Non-empty content means at least one tag was selected, so clauseIds also ends with "|"
		// and both substring calls have a character to drop. At least one star must also be
		// checked, or the rating toast shows.
		if (content.length()>0) {
			if (sp>0) {
				sfpd=SFProgrssDialog.showdialog(GoEvaluate.this, "");
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						bm=new ServiceJson(GoEvaluate.this).pj(IApplication.memberId, goodsId, ordersId, content.substring(0, content.length()-1), clauseIds.substring(0, clauseIds.length()-1), fw+"", wl+"", sp+"");
						handler.sendEmptyMessage(1);
					}
				}).start();
			}else {
				Toast.makeText(GoEvaluate.this, "请完成星级评价",Toast.LENGTH_SHORT).show();
			}
			
		}else {
			Toast.makeText(GoEvaluate.this, "请选择评价内容",Toast.LENGTH_SHORT).show();
		}
		
	}
	
	public void goback(View v) {
		finish();
	}
	public int Dp2Px(Context context, float dp) {
	    final float scale =context.getResources().getDisplayMetrics().density;
	     // Adding 0.5 before the int cast rounds to the nearest integer for non-negative input: 10
	     // dp at density 2.0 gives 20.5, cast to 20.
	     return (int) (dp * scale + 0.5f);
	   }
	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public int Px2Dp(Context context, float px) {
	   final float scale = context.getResources().getDisplayMetrics().density;
	   // Inverse of Dp2Px with the same rounding: 30 px at density 1.5 is 20 dp, plus 0.5 gives
	   // 20.5, cast to 20.
	   return (int) (px / scale + 0.5f);
	}
	public void ideareturn(View v) {
		startActivity(new Intent(GoEvaluate.this, IdeaReturn.class));
		 
	}
}
