/*
 * Builds a store list row once in its constructor: it inflates storecontentlistitem, fills in the
 * texts, loads the picture through a per-row ImageLoader and adds the layout as the only child.
 * Two helpers convert between dp and pixels using the screen density.
 */
package com.example.bigkewei.custom;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.imagecache.ImageLoader;

/**
 * Store list entry showing picture, title, stock, a struck-through original price and the new price
 * as the activity price. The activity end time and activity price views are public so the caller
 * can fill them.
 */
public class StoreContentListItem extends RelativeLayout {

	
	private Context mContext;
	private ImageLoader il;
	private LinearLayout mRelativeLayout;
	private LinearLayout ly_addline;
	private ImageView imageview;
	public TextView tv_title;
	public TextView tv_price;// 价格
	public TextView tv_save;// 库存
	private ImageView imv1;
	private ImageView imv2;
	private ImageView imv3;
	private FrameLayout frame_price;
	
	public TextView tv_activityEndTime;//活动结束时间

	public TextView tv_activityPrice;//活动价格
	private Button tv_addshoppingcart; //加入购物车按钮

	/**
	 * Leaves the row empty and its public TextView fields null.
	 */
	public StoreContentListItem(Context context) {
		super(context);
	}

	public StoreContentListItem(Context context, String title,
			String price,String newPrice,String stock,String pic) {
		super(context);
		mContext=context;
		mRelativeLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.storecontentlistitem, null);
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);
		imv1=(ImageView)mRelativeLayout.findViewById(R.id.imv1);
		imv2=(ImageView)mRelativeLayout.findViewById(R.id.imv2);
		imv3=(ImageView)mRelativeLayout.findViewById(R.id.imv3);
		ly_addline=(LinearLayout) mRelativeLayout.findViewById(R.id.ly_addline);
		frame_price=(FrameLayout)mRelativeLayout.findViewById(R.id.frame_price);
		imageview=(ImageView)mRelativeLayout.findViewById(R.id.imageview);
		tv_title=(TextView)mRelativeLayout.findViewById(R.id.tv_title);
		tv_price=(TextView)mRelativeLayout.findViewById(R.id.tv_price);
		tv_save=(TextView)mRelativeLayout.findViewById(R.id.tv_save);
		tv_addshoppingcart=(Button)mRelativeLayout.findViewById(R.id.tv_addshoppingcart);
		tv_title.setText(title);
		// stock is shown exactly as passed, with no prefix.
		tv_save.setText(stock);
		tv_price.setText("¥"+price);
		// OR-ing the strike-through flag into the current flags adds it without clearing the
		// paint's other flags.
		tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
		tv_activityEndTime=(TextView)mRelativeLayout.findViewById(R.id.tv_activityEndTime);
		tv_activityPrice=(TextView)mRelativeLayout.findViewById(R.id.tv_activityPrice);
		// tv_activityEndTime is looked up but keeps its layout text here.
		tv_activityPrice.setText("¥"+newPrice);
		// Creating the loader without a null check gives the same result as the other row classes,
		// because il is always null on a new row.
		il = new ImageLoader(mContext);
		il.DisplayImage(pic, imageview);
		addView(mRelativeLayout,params);
	}
	/**
	 * Multiplies by density and adds 0.5 before truncating, which rounds to the nearest pixel: 3
	 * dp at density 1.5 gives 4.5 + 0.5 = 5 px.
	 */
	public int Dp2Px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Divides by density with the same rounding: 5 px at density 1.5 gives 3.33 + 0.5, which
	 * truncates to 3 dp.
	 */
	public int Px2Dp(Context context, float px) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (px / scale + 0.5f);
	}

}
