/*
 * Builds one gift-certificate card from GiftcertiFicateMode. isIndate picks either a greyed or an
 * active colour scheme and background. The title is split into its first character and the rest.
 * tv_3 and tv_4 describe the scope and the minimum spend, and tv_5 shows the deadline. The card is
 * 400 pixels high with fixed pixel margins.
 */
package com.example.bigkewei.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.mode.GiftcertiFicateMode;

public class MyGiftItem extends RelativeLayout {

	private Context mContext;
	private LinearLayout mRelativeLayout;
	private LinearLayout ly_main;

	public TextView tv_1;
	public TextView tv_2;
	public TextView tv_3;
	public TextView tv_4;
	public TextView tv_5;

	public MyGiftItem(Context context) {
		super(context);
	}

	public MyGiftItem(Context context, GiftcertiFicateMode mode,String isIndate) {
		super(context);
		this.mContext = context;
		mRelativeLayout = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.mygiftitem, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 400);
		params.setMargins(20, 20, 20, 10);
		tv_1 = (TextView) mRelativeLayout.findViewById(R.id.tv_1);
		tv_2 = (TextView) mRelativeLayout.findViewById(R.id.tv_2);
		tv_3 = (TextView) mRelativeLayout.findViewById(R.id.tv_3);
		tv_4 = (TextView) mRelativeLayout.findViewById(R.id.tv_4);
		tv_5 = (TextView) mRelativeLayout.findViewById(R.id.tv_5);
		ly_main=(LinearLayout) mRelativeLayout.findViewById(R.id.ly_main);

		// Only "2" gives the greyed look and the liquanbackno background. Any other value,
		// including an empty one, gets the active colours.
		if (isIndate.equals("2")) {
			tv_1.setTextColor(Color.parseColor("#c1c2c2"));
			tv_2.setTextColor(Color.parseColor("#c1c2c2"));
			tv_3.setTextColor(Color.parseColor("#8c8c8c"));
			tv_4.setTextColor(Color.parseColor("#8c8c8c"));
			tv_5.setTextColor(Color.parseColor("#8c8c8c"));
			ly_main.setBackgroundResource(R.drawable.liquanbackno);
		}else{
			tv_1.setTextColor(Color.parseColor("#f15353"));
			tv_2.setTextColor(Color.parseColor("#f15353"));
			tv_3.setTextColor(Color.parseColor("#292929"));
			tv_4.setTextColor(Color.parseColor("#292929"));
			tv_5.setTextColor(Color.parseColor("#878789"));
			ly_main.setBackgroundResource(R.drawable.liquanback);
		}

		// A title such as "A50" puts "A" in tv_1 and "50" in tv_2. The title must have at least
		// one character or substring throws.
		tv_1.setText(mode.getTitle().substring(0, 1));
		tv_2.setText(mode.getTitle().substring(1,mode.getTitle().length()));
		
		// Criteria type "0" shows a whole-store label, "1" the goods name and "2" the goods type
		// name. Any other value leaves tv_3 with its layout text.
		if(mode.getCriteriaType().equals("0")){
			tv_3.setText("全场可以使用");			
		}else if(mode.getCriteriaType().equals("1")){
			tv_3.setText(mode.getGoodsName());
		}else if(mode.getCriteriaType().equals("2")){
			tv_3.setText(mode.getGoodsTypeName());			
		}
		// A criteria of "0" shows the no-minimum text. Any other value, such as "100", is placed
		// inside the spend-threshold sentence as given.
		tv_4.setText(mode.getCriteria().equals("0")?"无消费金额限制":"消费满"+mode.getCriteria()+ "元可用");
		tv_5.setText(mode.getIndate() + "截止");
		addView(mRelativeLayout, params);
	}

	/**
	 * Returns the card's background container, the view whose background the constructor set.
	 */
	public LinearLayout getLy_main() {
		return ly_main;
	}

	public void setLy_main(LinearLayout ly_main) {
		this.ly_main = ly_main;
	}

}
