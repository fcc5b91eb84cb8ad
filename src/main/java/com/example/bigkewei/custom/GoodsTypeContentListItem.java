/*
 * Builds one product row for a goods list: it inflates a layout, fills its views from the
 * constructor's strings, and adds the layout as the only child of this RelativeLayout. The type
 * flags turn on up to three badge icons. The regular price is shown struck through, or hidden when
 * it equals the activity price. The picture is loaded through ImageLoader. The text views are
 * public fields that callers can reach after construction. The one-argument constructor inflates
 * nothing, so every view field stays null.
 */
package com.example.bigkewei.custom;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.imagecache.ImageLoader;

public class GoodsTypeContentListItem extends RelativeLayout {
	private Context mContext;
	private LinearLayout mRelativeLayout;
	private ImageView imv1;
	private ImageView imv2;
	private ImageView imv3;
	private LinearLayout ly_addline;
	private FrameLayout frame_price;

	public TextView tv_title;
	public TextView tv_price;
	public TextView tv_save;
	private Button tv_addshoppingcart;

	private ImageView imageview;

	private ImageLoader il;

	public TextView tv_activityEndTime;
	public TextView tv_activityPrice;

	public GoodsTypeContentListItem(Context context) {
		super(context);
	}

	public GoodsTypeContentListItem(Context context, String type, String pic,
									String title, String depict, String activityEndTime,
									String discount, String activityPrice, String price,
									String stock) {
		super(context);
		this.mContext = context;
		mRelativeLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.contentlistitem, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);

		imv1 = (ImageView) mRelativeLayout.findViewById(R.id.imv1);
		imv2 = (ImageView) mRelativeLayout.findViewById(R.id.imv2);
		imv3 = (ImageView) mRelativeLayout.findViewById(R.id.imv3);

		ly_addline = (LinearLayout) mRelativeLayout
				.findViewById(R.id.ly_addline);
		frame_price = (FrameLayout) mRelativeLayout
				.findViewById(R.id.frame_price);
		imageview = (ImageView) mRelativeLayout.findViewById(R.id.imageview);
		tv_title = (TextView) mRelativeLayout.findViewById(R.id.tv_title);
		tv_price = (TextView) mRelativeLayout.findViewById(R.id.tv_price);
		tv_save = (TextView) mRelativeLayout.findViewById(R.id.tv_save);
		tv_addshoppingcart = (Button) mRelativeLayout.findViewById(R.id.tv_addshoppingcart);

		// The check is exact string equality, so "10" and "10.00" count as different prices.
		// activityPrice must not be null.
		if (activityPrice.equals(price)) {
			tv_price.setVisibility(View.GONE);
		}

		tv_save.setText(stock);
		tv_price.setText("¥" + price);
		// ORs the strike-through bit into the existing paint flags so that flags already set, such
		// as anti-aliasing, stay on.
		tv_price.getPaint().setFlags(
				tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		tv_activityEndTime = (TextView) mRelativeLayout
				.findViewById(R.id.tv_activityEndTime);
		tv_activityPrice = (TextView) mRelativeLayout
				.findViewById(R.id.tv_activityPrice);

		// il is an instance field, so each row creates its own ImageLoader.
		if (il == null)
			il = new ImageLoader(mContext);

		// type is a comma-separated flag list: "1,0,1" sets the imv1 and imv3 badges, and a "1" in
		// the second place also shows frame_price. Once a comma is present, split must yield at
		// least three fields or str[2] throws. split drops trailing empty fields, so "1,1," yields
		// two. A type with no comma shows no badges.
		if (type.indexOf(",") != -1) {
			String str[] = type.split(",");
			if (str[0].equals("1")) {
				imv1.setImageResource(R.drawable.qiang);
			}
			if (str[1].equals("1")) {
				imv2.setImageResource(R.drawable.goods_list_state_jiangs);
				frame_price.setVisibility(View.VISIBLE);
			}
			if (str[2].equals("1")) {
				imv3.setImageResource(R.drawable.zeng);
			}
		}
		Log.d("pic", pic+"===");
		il.DisplayImage(pic, imageview);
		tv_title.setText(title);
		// An empty end date leaves tv_activityEndTime with whatever text the layout gives it.
		if (activityEndTime.length() > 0) {
			tv_activityEndTime.setText("活动截止日期:" + activityEndTime);
		}
		tv_activityPrice.setText("¥" + activityPrice);
		addView(mRelativeLayout, params);
	}

	/**
	 * Multiplies by the display density and adds 0.5 so the int cast rounds to nearest: 7dp at
	 * density 1.5 gives 10.5 + 0.5 = 11px.
	 */
	public int Dp2Px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Divides by the density and rounds the same way: 11px at density 1.5 gives 7.33 + 0.5, which
	 * truncates to 7dp.
	 */
	public int Px2Dp(Context context, float px) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (px / scale + 0.5f);
	}
}
