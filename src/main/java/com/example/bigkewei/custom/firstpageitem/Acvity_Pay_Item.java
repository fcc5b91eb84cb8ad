/*
 * Builds a flash-sale card. The constructor fills a logo, a product image, a title, prices and the
 * stock count from a Quickly_Buy_Mode. It splits the remaining day, hour, minute and second
 * strings into two digit views each. It then reads those digits back into the int fields s2
 * through d1 and starts a MyCount timer for the total seconds; each tick steps the digits down by
 * one second. The constructor and the window callbacks share mc, end_time and detach_time: on
 * detach the timer stops, and on reattach the missed ticks are replayed and counting resumes on
 * the original second boundary. A ViewPager below shows the XSQG_List_Mode list, with page dots
 * when the list has more than four items.
 */
package com.example.bigkewei.custom.firstpageitem;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.adapter.IndexMidAdapter;
import com.example.bigkewei.banner.BaseViewPager;
import com.example.bigkewei.imagecache.ImageLoader;
import com.example.bigkewei.mode.Quickly_Buy_Mode;
import com.example.bigkewei.mode.XSQG_List_Mode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Acvity_Pay_Item extends RelativeLayout{

	private Context mContext;
	private LinearLayout mRelativeLayout;

	private BaseViewPager midViewPager;
	private LinearLayout midDotLayout;
	private List<ImageView> midDotList = new ArrayList<ImageView>();
	private List<XSQG_List_Mode> list;
	private ImageView image_logo;
	private ImageView image_pic;
	private TextView tv_title;
	private TextView tv_maintitle;
	private TextView tv_day1;
	private TextView tv_day2;
	private TextView tv_day;
	private TextView tv_h1;
	private TextView tv_h2;
	private TextView tv_m1;
	private TextView tv_m2;
	private TextView tv_s1;
	private TextView tv_s2;
	private TextView tv_newprice;
	private TextView tv_oldprice;//oldprice
	private LinearLayout ly_addline;
	private TextView tv_lastnumber;
	
	
	private ImageLoader il;
	/**
	 * Total countdown length in seconds, fixed in the constructor. It is both the timer's length
	 * and the cap in ticksBy, because the run makes one tick per second.
	 */
	private int all_second = 0;
	
	public Acvity_Pay_Item(final Context context,final Quickly_Buy_Mode mode, String pic , String t,final List<XSQG_List_Mode> list) {
		super(context);
		mContext = context;
		this.list = list;
		mRelativeLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.acvity_pay_item, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		params.setMargins(0, 0, 0, 0);
		
		midViewPager = (BaseViewPager)mRelativeLayout.findViewById(R.id.midViewPager);
		midDotLayout = (LinearLayout)mRelativeLayout.findViewById(R.id.midDotLayout);
		
		image_logo = (ImageView)mRelativeLayout.findViewById(R.id.image_logo);
		image_pic = (ImageView)mRelativeLayout.findViewById(R.id.image_pic);
		tv_title = (TextView)mRelativeLayout.findViewById(R.id.tv_title);
		tv_maintitle = (TextView)mRelativeLayout.findViewById(R.id.tv_maintitle);
		tv_day1 = (TextView)mRelativeLayout.findViewById(R.id.tv_day1);
		tv_day2 = (TextView)mRelativeLayout.findViewById(R.id.tv_day2);
		tv_day = (TextView)mRelativeLayout.findViewById(R.id.tv_day);
		tv_h1 = (TextView)mRelativeLayout.findViewById(R.id.tv_h1);
		tv_h2 = (TextView)mRelativeLayout.findViewById(R.id.tv_h2);
		tv_m1 = (TextView)mRelativeLayout.findViewById(R.id.tv_m1);
		tv_m2 = (TextView)mRelativeLayout.findViewById(R.id.tv_m2);
		tv_s1 = (TextView)mRelativeLayout.findViewById(R.id.tv_s1);
		tv_s2 = (TextView)mRelativeLayout.findViewById(R.id.tv_s2);
		tv_newprice = (TextView)mRelativeLayout.findViewById(R.id.tv_newprice);
		tv_oldprice = (TextView)mRelativeLayout.findViewById(R.id.tv_oldprice);
		ly_addline = (LinearLayout)mRelativeLayout.findViewById(R.id.ly_addline);
		tv_lastnumber = (TextView)mRelativeLayout.findViewById(R.id.tv_lastnumber);
		
		if(il==null){
			il = new ImageLoader(mContext);
		}
		il.DisplayImage(pic, image_logo);
		tv_title.setText(t);
		tv_maintitle.setText(mode.getGoodsName());
		// A one-character day count is padded to two digits, so "3" shows as 0 and 3. The value
		// "0", an empty string or any other length hides both day digits and their unit label.
		if(mode.getDayNum().length()==1&&!mode.getDayNum().equals("0")){
			tv_day1.setText("0");
			tv_day2.setText(mode.getDayNum());
		}else if(mode.getDayNum().length()==2){
			tv_day1.setText(mode.getDayNum().substring(0, 1));
			tv_day2.setText(mode.getDayNum().substring(1, mode.getDayNum().length()));
		}else{
			tv_day1.setVisibility(View.GONE);
			tv_day2.setVisibility(View.GONE);
			tv_day.setVisibility(View.GONE);
		}
		
		// Hours, minutes and seconds are split the same way but are never hidden: a value that is
		// not one or two characters long shows as 00.
		if(mode.getHourNum().length()==1){
			tv_h1.setText("0");
			tv_h2.setText(mode.getHourNum());
		}else if(mode.getHourNum().length()==2){
			tv_h1.setText(mode.getHourNum().substring(0, 1));
			tv_h2.setText(mode.getHourNum().substring(1, mode.getHourNum().length()));
		}else{
			tv_h1.setText("0");
			tv_h2.setText("0");
		}
		
		if(mode.getMinuteNum().length()==1){
			tv_m1.setText("0");
			tv_m2.setText(mode.getMinuteNum());
		}else if(mode.getMinuteNum().length()==2){
			tv_m1.setText(mode.getMinuteNum().substring(0, 1));
			tv_m2.setText(mode.getMinuteNum().substring(1, mode.getMinuteNum().length()));
		}else{
			tv_m1.setText("0");
			tv_m2.setText("0");
		}
		
		if(mode.getSecondNum().length()==1){
			tv_s1.setText("0");
			tv_s2.setText(mode.getSecondNum());
		}else if(mode.getSecondNum().length()==2){
			tv_s1.setText(mode.getSecondNum().substring(0, 1));
			tv_s2.setText(mode.getSecondNum().substring(1, mode.getSecondNum().length()));
		}else{
			tv_s1.setText("0");
			tv_s2.setText("0");
		}
		il.DisplayImage(mode.getPic(), image_pic);
		tv_newprice.setText(mode.getNewPrice());
		tv_oldprice.setText(mode.getOldPrice());
		
		final TextView tv = new TextView(context);
		// The strike-through bar is sized from the old price's text length. For "99.00" the width
		// is (5-1)*11+5 = 49 dp, which at density 2.0 is 98 px; the bar is 2 px tall.
		RelativeLayout.LayoutParams paramss = new RelativeLayout.LayoutParams(Dp2Px(context, (tv_oldprice.getText().toString().length()-1)*11+5), 2);
		tv.setLayoutParams(paramss);
		tv.setBackgroundColor(Color.parseColor("#999999"));
		ly_addline.addView(tv);
		
		tv_lastnumber.setText("剩余"+mode.getStock()+"件");
		
		
		// A day count above one is counted as one before it is added. Day "3" with hour "05" gives
		// 1*86400 + 5*3600 = 104400 seconds.
		if(!mode.getDayNum().equals("")){
			int d = Integer.valueOf(mode.getDayNum());
			if(d>1){
				d = 1;
			}
			all_second+=(d*24*60*60);
		}
		
		if(!mode.getHourNum().equals("")){
			all_second+=(Integer.valueOf(mode.getHourNum())*60*60);
		}
		if(!mode.getMinuteNum().equals("")){
			all_second+=(Integer.valueOf(mode.getMinuteNum())*60);
		}
		if(!mode.getSecondNum().equals("")){
			all_second+=(Integer.valueOf(mode.getSecondNum()));
		}
		Log.d("all_second", ""+all_second);
		// The digit fields are read from the views rather than from the model, so they match what
		// is shown, and empty text counts as 0. If a parse fails, the exception is printed and no
		// timer starts. mc then stays null, so onDetachedFromWindow never sets detach_time and
		// onAttachedToWindow never builds a timer.
		try{
			 s2 = Integer.valueOf(tv_s2.getText().toString().equals("")?"0":tv_s2.getText().toString());
			 s1 = Integer.valueOf(tv_s1.getText().toString().equals("")?"0":tv_s1.getText().toString());
			 m2 = Integer.valueOf(tv_m2.getText().toString().equals("")?"0":tv_m2.getText().toString());
			 m1 = Integer.valueOf(tv_m1.getText().toString().equals("")?"0":tv_m1.getText().toString());
			 h2 = Integer.valueOf(tv_h2.getText().toString().equals("")?"0":tv_h2.getText().toString());
			 h1 = Integer.valueOf(tv_h1.getText().toString().equals("")?"0":tv_h1.getText().toString());
			 d2 = Integer.valueOf(tv_day2.getText().toString().equals("")?"0":tv_day2.getText().toString());
			 d1 = Integer.valueOf(tv_day1.getText().toString().equals("")?"0":tv_day1.getText().toString());
			 /*每隔秒杀时间一秒发送一次信息 */
				if(mc!=null){
					mc.cancel();
				}
			  mc = new MyCount(all_second*1000, 1000);
			  mc.start();
			  // end_time is on the elapsedRealtime clock, which keeps counting through deep sleep
			  // and ignores wall-clock changes. onAttachedToWindow recovers the original start
			  // time from it.
			  end_time = SystemClock.elapsedRealtime()+all_second*1000L;
		 }catch (Exception e) {
			 e.printStackTrace();
		}
		
		this.addView(mRelativeLayout, params);
		initViewMidViewPager();
	}

	private MyCount mc ; 
	private long end_time;
	private long detach_time;

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// detach_time is set only when a timer was running. onAttachedToWindow checks exactly that
		// before it rebuilds one.
		if(mc!=null){
			mc.cancel();
			mc = null;
			detach_time = SystemClock.elapsedRealtime();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Worked case with all_second 10 and start at 0. Detached at 2500 ms, 3 ticks had run (0,
		// 1000, 2000). Reattached at 5200 ms, due is 6, so the loop replays 3 ticks and next is
		// 6000. The new 4000 ms timer starts 800 ms later and makes the last 4 ticks, for 10 in
		// all.
		if(mc==null&&detach_time>0){
			long now = SystemClock.elapsedRealtime();
			long start = end_time-all_second*1000L;
			long due = ticksBy(now-start);
			// The old timer's next tick; start() ticks at once, so the new timer starts then.
			final long next = start+due*1000L;
			final MyCount c = new MyCount(Math.max(end_time-next, 0), 1000);
			mc = c;
			// Applies the missed ticks straight to the digit fields. onTick ignores its argument,
			// so 0 is passed.
			for(long i=ticksBy(detach_time-start);i<due;i++){
				c.onTick(0);
			}
			detach_time = 0;
			postDelayed(new Runnable() {
				public void run() {
					// Skips the start if the view was detached again, or a newer timer took over,
					// before this runnable ran; either case changes mc.
					if(mc==c){
						c.start();
					}
				}
			}, Math.max(next-now, 0));
		}
	}

	/** The ticks a timer started elapsed ms ago has made: one at once, then one a second. */
	private long ticksBy(long elapsed) {
		// For example, 2500 ms gives 2+1 = 3 ticks. A negative elapsed gives 0, and the result
		// never exceeds all_second, the tick count of the whole run.
		return elapsed<0 ? 0 : Math.min(all_second, elapsed/1000+1);
	}

	private void initViewMidViewPager(){
		midDotList.clear();
		midDotLayout.removeAllViews();
		if(list!=null){
			// Dots appear only when the list forms more than one group of four. Nine items give
			// 9/4+1 = 3 dots, eight give 2, and four or fewer give none. The adapter is still set
			// whenever the list is non-null.
			int size = 0;
			if(list.size()<=4){
				size = 0;
			}else if(list.size()%4==0){
				size = list.size()/4;
			}else{
				size = list.size()/4+1;
			}
			if(size>1){
				for(int i=0;i<size;i++){
					ImageView imageView = new ImageView(mContext);
					// Each dot is 10 by 10 px, with a 10 px gap before every dot after the first.
					// The first dot starts highlighted.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10,10);
					if(i!=0){
						params.leftMargin = 10;
					}
					imageView.setLayoutParams(params);
					midDotList.add(imageView);
					if(i==0){
						imageView.setBackgroundResource(R.drawable.home_icon_circle_h);
					}else{
						imageView.setBackgroundResource(R.drawable.home_icon_circle);
					}
					midDotLayout.addView(imageView);
				}
			}
			IndexMidAdapter midAdapter = new IndexMidAdapter(mContext);
			midAdapter.setList(list);
			midViewPager.setAdapter(midAdapter);
			midViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				
				@Override
				public void onPageSelected(int arg0) {
					setMidImageBackground(arg0);
				}
				
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
					
				}
				
				@Override
				public void onPageScrollStateChanged(int arg0) {
					
				}
			});
		}
	}
	
	 /**
	  * The page index is taken modulo the dot count, so page 4 with 3 dots lights dot 1. With no
	  * dots the loop never runs, so the modulo is never evaluated.
	  */
	 private void setMidImageBackground( int selectItemsIndex){  
 	       for(int i=0;i<midDotList.size();i++){  
 	           if(i==selectItemsIndex%midDotList.size()){  
 	        	   midDotList.get(i).setBackgroundResource(R.drawable.home_icon_circle_h);  
 	           }  
 	           else{  
 	        	   midDotList.get(i).setBackgroundResource(R.drawable.home_icon_circle);  
 	           }  
 	       }  
 	   }
	
	/**
	 * Parses both strings as doubles, multiplies them as BigDecimal and truncates toward zero to
	 * an int. "2.5" times "3" gives 7; a non-numeric string makes Double.valueOf throw
	 * NumberFormatException.
	 */
	public int mul(String v1, String v2) {  
        BigDecimal b1 = new BigDecimal(Double.valueOf(v1).doubleValue());  
        BigDecimal b2 = new BigDecimal(Double.valueOf(v2).doubleValue());  
        return b1.multiply(b2).intValue();  
    }
	
	/**
	 * Each tick decrements the lowest non-zero digit and refills every digit below it with its
	 * top value: 9 for units, 5 for tens of minutes and seconds. Borrowing a day sets
	 * hours to 24. Once every digit is 0, further ticks change nothing.
	 */
	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		
		@Override
		public void onFinish() {
		}
		
		@Override
		public void onTick(long millisUntilFinished) {
			 if(s2>0){
				 tv_s2.setText(""+(--s2));
			 }else if(s1>0){
					 s1-=1;
					 tv_s1.setText(""+s1);
					 s2 = 9;
					 tv_s2.setText(""+s2);
			 }else if(m2>0){
				 tv_m2.setText(""+(--m2));
				 s1 = 5;
				 s2 = 9;
				 tv_s1.setText(""+s1);
				 tv_s2.setText(""+s2);
			 }else if(m1>0){
					 m1-=1;
					 tv_m1.setText(""+m1);
					 m2 = 9;
					 tv_m2.setText(""+m2);
					 s1 = 5;
					 s2 = 9;
					 tv_s1.setText(""+s1);
					 tv_s2.setText(""+s2);
			 }else if(h2>0){
				 h2-=1;
				 tv_h2.setText(""+h2);
				 m1 = 5;
				 m2 = 9;
				 tv_m1.setText(""+m1);
				 tv_m2.setText(""+m2);
				 s1 = 5;
				 s2 = 9;
				 tv_s1.setText(""+s1);
				 tv_s2.setText(""+s2);
			 }else if(h1>0){
				 h1-=1;
				 tv_h1.setText(""+h1);
				 h2 = 9;
				 tv_h2.setText(""+h2);
				 m1 = 5;
				 m2 = 9;
				 tv_m1.setText(""+m1);
				 tv_m2.setText(""+m2);
				 s1 = 5;
				 s2 = 9;
				 tv_s1.setText(""+s1);
				 tv_s2.setText(""+s2);
			 }else if(d2>0){
				 d2-=1;
				 tv_day2.setText(""+d2);
				 h1 = 2;
				 h2 = 4;
				 tv_h1.setText(""+h1);
				 tv_h2.setText(""+h2);
			 }else if(d1>0){
				 d1-=1;
				 tv_day1.setText(""+d1);
				 d2=9;
				 tv_day2.setText(""+d2);
			 }
		 	
		}
	} 
	/**
	 * Current countdown digits, with the units digit before the tens digit for seconds, minutes,
	 * hours and days. The constructor sets them and only onTick calls change them.
	 */
	int s2 ;
	int s1 ;
	int m2 ;
	int m1 ;
	int h2 ;
	int h1 ;
	int d2 ;
	int d1; 
	
	
	/**
	 * Rounds to the nearest pixel: 49 dp at density 1.5 is 73.5, plus 0.5 gives 74.
	 */
	public int Dp2Px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Inverse of Dp2Px, with the same half-up rounding for non-negative input.
	 */
	public int Px2Dp(Context context, float px) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (px / scale + 0.5f);
	}
}
