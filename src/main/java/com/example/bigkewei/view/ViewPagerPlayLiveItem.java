/*
 * Builds a row of tab buttons from a live-classification list fetched on a background thread, and
 * ties the checked tab to the page shown in the ViewPager. onCreate inflates the layout and wires
 * the group listener in initView, then getData starts a worker that stores the result in lcm and
 * posts message 0. The handler reads lcm on the main thread, adds one RadioButton per entry and
 * checks the first. That check fires the group listener, which finds the checked child's index and
 * moves the pager to it.
 */
package com.example.bigkewei.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.mode.LiveClassifyDataBean;
import com.example.bigkewei.mode.LiveClassifyMode;
import com.example.bigkewei.ope.json.ServiceJson;

public class ViewPagerPlayLiveItem extends BaseActivity{
  private RadioGroup radio_title;
  private ViewPager PlayLive_viewPager;
  private LiveClassifyMode lcm;
  private RadioButton[] radioBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpagerplayliveitem);
		initView();
		getData();
	}
	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
		
	}
   private void initView(){
	   radio_title=(RadioGroup)findViewById(R.id.radio_title);
	   PlayLive_viewPager=(ViewPager)findViewById(R.id.PlayLive_viewPager);
	   radio_title.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
		
			// Matching is by position among the group's children, so a page index equals the order
			// in which buttons were added; a checkedId matching no child leaves the pager where it
			// is.
			for(int i=0;i<radio_title.getChildCount();i++){
				if(radio_title.getChildAt(i).getId()==checkedId){
					PlayLive_viewPager.setCurrentItem(i);
				}
							
			}
		}
	});
	   
	   
   }
  /**
   * Created during field initialisation on the thread running onCreate, so handleMessage runs on
   * the main thread and may touch views.
   */
  private Handler handler=new Handler(){
	  public void handleMessage(android.os.Message msg) {
		switch (msg.what) {
		case 0:
			// lcm is null when the fetch returned nothing; a network warning is shown and no tabs
			// are added.
			if(lcm==null){
				Toast.makeText(ViewPagerPlayLiveItem.this, "未检测到网络", Toast.LENGTH_SHORT).show();
				break;
			}
			radioBtn=new RadioButton[lcm.getData().size()];
			for(int i=0;i<lcm.getData().size();i++){
				RadioButton rb=new RadioButton(ViewPagerPlayLiveItem.this);
				rb.setText(lcm.getData().get(i).getTypeName());
				rb.setGravity(Gravity.CENTER);
				rb.setButtonDrawable(R.drawable.radiobuttonbg);
				rb.setBackgroundResource(R.drawable.radiobuttonbg);
				LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
				rb.setLayoutParams(params);
				radio_title.addView(rb);
				radioBtn[i]=rb;
			}
			// With an empty list no button is checked, so the listener never fires and the pager
			// stays on its current page.
			if(radioBtn.length>0){
				radioBtn[0].setChecked(true);
			}
			break;

		default:
			break;
		}
	};
  };
   private void getData(){
	   new Thread(new Runnable() {
		   @Override
		   public void run() {
			   // Runs off the main thread; lcm is written here and read by the handler only after
			   // message 0 arrives.
			   lcm=new ServiceJson(ViewPagerPlayLiveItem.this).getliveclassify("");
			   handler.sendEmptyMessage(0);
		   }
	   }).start();
   }
}
