/*
 * Builds one order-line row by inflating orderlistdetailitem and filling in the picture, title,
 * quantity and price, then wires an evaluation label. All of this happens once in the constructor,
 * and the inflated layout is then added as the row's only child. When isevaluate is true the label
 * is shown, and state decides its text and whether it is clickable. Clicking it starts GoEvaluate
 * with the product and order data packed into a Bundle under the extra key "bd".
 */
package com.example.bigkewei.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.imagecache.ImageLoader;
import com.example.bigkewei.view.GoEvaluate;

public class OrderListDetailItem extends RelativeLayout {

	
	private Context mContext;
	private ImageLoader il;
	private LinearLayout mRelativeLayout;
	public ImageView imageview;
	public TextView tv_title;
	private TextView tv_number;
	private TextView tv_price;




	private TextView tv_evalyate;

	/**
	 * Adds no child view, so a row built this way stays empty and its public view fields stay
	 * null.
	 */
	public OrderListDetailItem(Context context) {
		super(context);
	}

	public OrderListDetailItem(Context context, final String pic,
			final String title,String number,String price,boolean isevaluate,final String state,final String goodsId,final String ordersId) {
		super(context);
		mContext=context;
		mRelativeLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.orderlistdetailitem, null);
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);
		
		imageview=(ImageView)mRelativeLayout.findViewById(R.id.imageview);
		tv_title=(TextView)mRelativeLayout.findViewById(R.id.tv_title);
		tv_number=(TextView)mRelativeLayout.findViewById(R.id.tv_number);
		tv_price=(TextView)mRelativeLayout.findViewById(R.id.tv_price);
		tv_evalyate=(TextView)mRelativeLayout.findViewById(R.id.tv_evalyate);
		// il has no initializer, so this is always true on a new instance and each row gets its
		// own ImageLoader.
		if (il == null) {
			il = new ImageLoader(mContext);
		}
		il.DisplayImage(pic, imageview);
		tv_title.setText(title);
		// Quantity and price are shown as given, with prefixes added: number "3" becomes "x3" and
		// price "9.90" becomes "¥9.90".
		tv_number.setText("x"+number);
		tv_price.setText("¥"+price);
		if(isevaluate){
			tv_evalyate.setVisibility(View.VISIBLE);
			// state must be non-null whenever isevaluate is true, since equals is called on it.
			// Only "1" marks the item as already evaluated, and that case attaches no click
			// listener.
			if(state.equals("1")){
				tv_evalyate.setText("已评价");	
			}else{
				tv_evalyate.setText("去评价");
				// The listener captures the final constructor parameters, so GoEvaluate always
				// receives the values given at construction.
				tv_evalyate.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Intent i=new Intent(mContext,GoEvaluate.class);
						Bundle bd=new Bundle();
						bd.putString("pic", pic);
						bd.putString("title", title);
						bd.putString("goodsId", goodsId);
						bd.putString("ordersId", ordersId);
						// The receiving screen must read the Bundle stored under "bd", not
						// individual extras.
						i.putExtra("bd", bd);
						mContext.startActivity(i);
					}
				}); 
			}
		}else{
			tv_evalyate.setVisibility(View.GONE);
		}
		
		addView(mRelativeLayout, params);

	}
}
