/*
 * Lets the user pick one of three delivery options for an order and returns the choice to the
 * calling screen with result code 4. The incoming "siteId,kind" string preselects a radio button.
 * Every later change of selection reruns a background logistics query, and its answer, handed to
 * the main thread through the handler, fills in the description, freight and logistics id. On
 * confirm, options 1 and 3 return at once. Option 2 first fetches delivery times and waits for one
 * to be picked in a dialog before getsendtime returns the result.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.ChoseSendTimeDialog;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.mode.ChoseSendTime;
import com.example.bigkewei.mode.LogisticsMode;
import com.example.bigkewei.ope.json.ServiceJson;

import java.util.List;

/**
 * @描述 说明：选择配送方式
 *
 */
public class ChooseSendKind extends BaseActivity {
    private RadioGroup radio ;
    private RadioButton radio_1 ;
    private RadioButton radio_2 ;
    private RadioButton radio_3 ;
    /**
     * Delivery option code sent to the logistics query and returned to the caller: "1", "2" or "3"
     * for the three radio buttons, or "" when the incoming kind matched none of them.
     */
    private String isSpecialCar = "1" ;
    private String logisticsId ="";
    private String freight = "";
    private LogisticsMode lm;
    private Button btn_sure;
    private String kind ;
    private String siteId ;
    private SFProgrssDialog sfpd;
    /**
     * Height handed to the delivery time dialog; crateView sets it from the screen width.
     */
    private int dialogheight =0;
    private List<ChoseSendTime> list ;
    private ChoseSendTimeDialog dialog ;
    private String str_sendtime ="";
    private String bounsid ="";
    private TextView tv_dect ;
    /**
     * Lets the first logistics answer, loaded when the screen opens, update the screen silently;
     * every later answer also shows its message as a toast.
     */
    private boolean isFirst = true ;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.choosesendkind);
        // getdata must run before crateView, which reads kind, and crateView before loaddata,
        // which sends the isSpecialCar that crateView sets.
        getdata();
        crateView();
        loaddata();
    }
    @Override
	public void handleSuccessResponse(String mRequestName,
			BaseResponseEntity response) {

	}
    /**
     * Splits the "content" extra of the "date" bundle at commas, taking siteId from the first part
     * and kind from the second; for example "12,1" gives siteId "12" and kind "1".
     */
    private void getdata (){
    	String call=getIntent().getBundleExtra("date").getString("content");
    	bounsid =getIntent().getBundleExtra("date").getString("bounsid");
    	String[] arrStr = call.split(",");
    	siteId=arrStr[0];
    	kind=arrStr[1];
    	

    	Log.d("isSpecialCar",isSpecialCar );
    }
    /**
     * 获取物流信息
     */
    private void loaddata (){
        // Shows the progress dialog, then queries logistics for the member, site, current option
        // and bounsid off the main thread; the answer is stored in lm, and message 0 hands it to
        // the handler, which dismisses the dialog.
        sfpd = SFProgrssDialog.showdialog(this, "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                lm = new ServiceJson(ChooseSendKind.this).logios(IApplication.memberId, siteId,isSpecialCar,bounsid);
                handler.sendEmptyMessage(0);
            }
        }).start();
    }
    private int secondDay = 0;
    /**
     * Created on the main thread, so both cases run there and may touch views; message 0 follows a
     * logistics query and message 1 a delivery time query, each sent after the worker thread has
     * stored its result in lm or list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:// 获取到物流信息
                    sfpd.dismiss();
                    // Only a "true" status shows the confirm button and records the id, freight
                    // and secondDay that lastSure and getsendtime return; otherwise the earlier
                    // values stay in the fields.
                    if(lm.getStatus().equals("true")){
                        btn_sure.setVisibility(View.VISIBLE);
                        tv_dect.setText(lm.getDepict());
                        logisticsId =lm.getLogisticsId();
                        freight =lm.getFreight();
                        secondDay = lm.getSecondDay();
                    }else{
                        btn_sure.setVisibility(View.INVISIBLE);
                        tv_dect.setText(lm.getMessage());
                    }
                    if(!isFirst){
                        Toast.makeText(ChooseSendKind.this, lm.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    isFirst = false ;
                    break;
                case 1:// 获取到配送时间
                    sfpd.dismiss();
                    // Only the first entry's status and message decide whether the time dialog
                    // opens.
                    if(list.get(0).getStatus().equals("true")){
                        dialog = new ChoseSendTimeDialog(ChooseSendKind.this, R.style.dialog,dialogheight, list, listener,secondDay);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setCancelable(true) ;
                        dialog.show();
                    }else{
                        Toast.makeText(ChooseSendKind.this, list.get(0).getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
    private ChoseSendTimeDialog.DialogListener listener;

    /**
     * Called with the chosen delivery time; unlike the direct returns in lastSure, it also passes
     * secondDay.
     */
    public void getsendtime(String str) {
    	str_sendtime =str;
    	Intent mIntent = new Intent();
		mIntent.putExtra("logisticsId", logisticsId);
		mIntent.putExtra("isSpecialCar", isSpecialCar);
		mIntent.putExtra("freight", freight);
		mIntent.putExtra("deliveryTime", str_sendtime);
		mIntent.putExtra("secondDay",secondDay);
		setResult(4, mIntent);
		finish();
    }

	private void crateView() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// For example, a screen 1080 pixels wide gives a dialog height of 720 pixels.
		dialogheight = (int) (dm.widthPixels /1.5);
		radio=(RadioGroup)findViewById(R.id.radio);
		radio_1=(RadioButton)findViewById(R.id.radio_1);
		radio_2=(RadioButton)findViewById(R.id.radio_2);
		radio_3=(RadioButton)findViewById(R.id.radio_3);
		btn_sure=(Button)findViewById(R.id.btn_sure);
		tv_dect=(TextView)findViewById(R.id.tv_dect);

		radio_1.setTypeface(IApplication.typeFace);
		radio_2.setTypeface(IApplication.typeFace);
        radio_3.setTypeface(IApplication.typeFace);

		// The check is set before the listener below is registered, so this preselection does not
		// start a query; the first query comes from loaddata in onCreate.
		if (kind.equals("0")) {
			radio_1.setChecked(true);
			isSpecialCar = "1";
		} else if (kind.equals("1")) {
			radio_2.setChecked(true);
			isSpecialCar = "2";
		} else if (kind.equals("2")) {
			radio_3.setChecked(true);
			isSpecialCar = "3";
		} else {
			isSpecialCar = "";
		}
		radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each change switches the option code and reloads logistics for it, replacing the
				// description, freight and id shown.
				switch (checkedId) {
				case R.id.radio_1:
					isSpecialCar = "1";
					loaddata();
					break;
				case R.id.radio_2:
					isSpecialCar = "2";
					loaddata();
					break;
				case R.id.radio_3:
					isSpecialCar = "3";
					loaddata();
					break;
				}
			}
		});
	}
	public void goup(View v){
		finish();
	}
	/**
	 * Click handler for the confirm button, which a successful logistics answer makes visible.
	 */
	public void lastSure(View view){
		if(!isSpecialCar.equals("")){
			if(isSpecialCar.equals("1")){
	    		Intent mIntent = new Intent();
	    		mIntent.putExtra("logisticsId", ""+logisticsId);
	    		mIntent.putExtra("isSpecialCar", isSpecialCar);
	    		mIntent.putExtra("freight", freight);
	    		mIntent.putExtra("deliveryTime", "");
	    		Log.d("logisticsId","logisticsId/"+logisticsId);
	    		setResult(4, mIntent);
	    		finish();
			}else if(isSpecialCar.equals("2")){
		        // Option 2 needs a delivery time, so the available times are fetched off the main
		        // thread and handler case 1 shows the dialog.
		        sfpd = SFProgrssDialog.showdialog(this, "");
		        new Thread(new Runnable() {
		            @Override
		            public void run() {
		            	list = new ServiceJson(ChooseSendKind.this).getsendtime();
		                handler.sendEmptyMessage(1);
		            }
		        }).start();
			}else if("3".equals(isSpecialCar)){
				Intent mIntent = new Intent();
	    		mIntent.putExtra("logisticsId", ""+logisticsId);
	    		mIntent.putExtra("isSpecialCar", "3");
	    		mIntent.putExtra("freight", freight);
	    		mIntent.putExtra("deliveryTime", "");
	    		Log.d("logisticsId","logisticsId/"+logisticsId);
	    		setResult(4, mIntent);
	    		finish();
			}
		}else{
			// Reached when the incoming kind matched no option and the user has not picked one
			// since.
			Toast.makeText(ChooseSendKind.this, "请选择配送方式", Toast.LENGTH_SHORT).show();
		}

	}

}
