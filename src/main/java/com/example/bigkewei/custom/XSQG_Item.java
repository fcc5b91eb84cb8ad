/*
 * Builds one flash-sale row from a mode: loads the picture, shows the sale price and the old price
 * each with a ¥ sign, and adds the inflated layout to itself at full width.
 */
package com.example.bigkewei.custom;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.imagecache.ImageLoader;
import com.example.bigkewei.mode.XSQG_List_Mode;

/**
 * 限时抢购列表的一行：图片、抢购价、划掉的原价
 */
public class XSQG_Item extends RelativeLayout {

	public XSQG_Item(Context context, XSQG_List_Mode mode) {
		super(context);
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xsqg_item, null);
		new ImageLoader(context).DisplayImage(mode.getPic(), (ImageView) layout.findViewById(R.id.image_pic));
		((TextView) layout.findViewById(R.id.tv_newprice)).setText("¥" + mode.getGoingprice());
		TextView tv_oldprice = (TextView) layout.findViewById(R.id.tv_oldprice);
		tv_oldprice.setText("¥" + mode.getOldprice());
		// ORing the flag keeps whatever flags the paint already has while drawing a line through
		// the old price.
		tv_oldprice.getPaint().setFlags(tv_oldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		this.addView(layout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
