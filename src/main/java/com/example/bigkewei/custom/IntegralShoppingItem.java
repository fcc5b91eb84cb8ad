/*
 * Builds one row of a points-exchange list: it inflates a layout, sets the title, the points text
 * and a labelled deadline, loads the picture through ImageLoader, and adds the layout as the only
 * child. The convert view stays private and outside code reaches it through getTv_convert. The
 * one-argument constructor inflates nothing, so the view fields stay null.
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

public class IntegralShoppingItem extends RelativeLayout {

	private Context mContext;
	private LinearLayout mRelativeLayout;

	public TextView tv_title;
	public TextView tv_jf;
	public TextView tv_time;
	private TextView tv_convert;

	private ImageView img_price;
	private ImageLoader il;

	public IntegralShoppingItem(Context context) {
		super(context);
	}

	public IntegralShoppingItem(Context context, String pic, String title,
			String jf, String time) {
		super(context);
		this.mContext = context;
		mRelativeLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.integralshoppingitem, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);
		img_price = (ImageView) mRelativeLayout.findViewById(R.id.img_price);
		tv_title = (TextView) mRelativeLayout.findViewById(R.id.tv_title);
		tv_jf = (TextView) mRelativeLayout.findViewById(R.id.tv_jf);
		tv_time = (TextView) mRelativeLayout.findViewById(R.id.tv_time);
		tv_convert = (TextView) mRelativeLayout.findViewById(R.id.tv_convert);

		tv_title.setText(title);

		// il is an instance field, so each row builds its own ImageLoader.
		if (il == null)
			il = new ImageLoader(mContext);

		il.DisplayImage(pic,img_price);

		tv_jf.setText(jf);
		// The deadline is shown after a fixed label. An empty time still shows the label.
		tv_time.setText("截止日期:" + time);
		addView(mRelativeLayout, params);
	}

	public TextView getTv_convert() {
		return tv_convert;
	}

	/**
	 * Replaces only the field. The view shown in the inflated layout stays the one found in the
	 * constructor.
	 */
	public void setTv_convert(TextView tv_convert) {
		this.tv_convert = tv_convert;
	}
}
