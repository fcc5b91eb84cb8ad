/*
 * Builds one goods row from the goodslistitem layout, with an image loaded from pic through
 * ImageLoader, a title, the price after "¥" and the quantity after "x". For example, price "9.90"
 * and number "2" show as "¥9.90" and "x2". The inflated layout becomes the row's only child, at
 * full width and wrapped height.
 */
package com.example.bigkewei.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.imagecache.ImageLoader;

public class GoodsListItem extends RelativeLayout{
		private Context mContext;
		private LinearLayout mRelativeLayout;
		private ImageLoader il;
		public TextView tv_title,tv_price,tv_number;
		public ImageView imageview;
		
		/**
		 * Adds no child views, leaving the row empty.
		 */
		public  GoodsListItem(Context context){
			super(context);
		}
		/**
		 * price and number are shown as given, with only the prefix added and no formatting or
		 * checks.
		 */
		public GoodsListItem(final Context context,String pic,String title,String price,String number){
			super(context);
			mContext = context;
			mRelativeLayout = (LinearLayout)(LayoutInflater.from(mContext).inflate(R.layout.goodslistitem, null));
			RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);				
			layoutParams.setMargins(0, 0, 0, 0);

			imageview = (ImageView) mRelativeLayout.findViewById(R.id.imageview);
			tv_title = (TextView)mRelativeLayout.findViewById(R.id.tv_title);
			tv_price = (TextView)mRelativeLayout.findViewById(R.id.tv_price);
			tv_number = (TextView)mRelativeLayout.findViewById(R.id.tv_number);
			if(il==null)
			il = new ImageLoader(mContext);
			il.DisplayImage(pic, imageview);
			tv_title.setText(title);
			tv_price.setText("¥"+price);
			tv_number.setText("x"+number);
			addView(mRelativeLayout,layoutParams);
	}

}
