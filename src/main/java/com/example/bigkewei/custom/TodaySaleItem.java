/*
 * Builds one grid cell by inflating the gridview layout and showing the picture, title and
 * "¥"-prefixed price. It shows or hides a divider based on the cell's position n. The position is
 * kept in number so callers can read it back later.
 */
package com.example.bigkewei.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.imagecache.ImageLoader;

public class TodaySaleItem extends RelativeLayout {

	
	private Context mContext;
	private ImageLoader il;

	private LinearLayout mRelativeLayout;
	private TextView tv_line;

	public TextView tv_title;
	public ImageView imageview;




	/**
	 * Set from n in the constructor. setNumber changes only this value, not the divider visibility
	 * already chosen.
	 */
	private int number;
	public TextView tv_price;

	public TodaySaleItem(Context context) {
		super(context);
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public TodaySaleItem(Context context, final String pic,
			final String title,String price,int n) {
		super(context);
		mContext=context;
		number=n;
		mRelativeLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.gridview, null);
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);
		imageview=(ImageView)mRelativeLayout.findViewById(R.id.imageview);
		tv_title=(TextView)mRelativeLayout.findViewById(R.id.tv_title);
		tv_price=(TextView)mRelativeLayout.findViewById(R.id.tv_price);
		tv_line=(TextView)mRelativeLayout.findViewById(R.id.tv_line);
		// Odd n hides the divider and even n shows it, so in cells numbered 0 to 3 the divider
		// appears on 0 and 2. Java's remainder keeps the sign, so a negative odd n such as -3
		// gives -1 and shows the divider.
		if(n%2==1){
			tv_line.setVisibility(View.GONE);
		}else{
			tv_line.setVisibility(View.VISIBLE);
		}
		if (il == null) {
			il = new ImageLoader(mContext);
		}
		il.DisplayImage(pic, imageview);
		tv_title.setText(title);
		tv_price.setText("¥"+price);
		addView(mRelativeLayout, params);

	}
}
