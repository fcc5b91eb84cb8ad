/*
 * Builds one row from a DataBean: the icon from getIco is loaded through ImageLoader into
 * imageview, getName fills tv_title and getDepict fills tv_sub_title. The inflated layout is added
 * as the only child, at full width and wrap-content height. All values are read once in the
 * constructor; db must not be null.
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
import com.example.bigkewei.mode.DataBean;

public class MZDetailItem extends RelativeLayout {
	private Context mContext;
	private LinearLayout mRelativeLayout;

	public ImageView imageview;
	private DataBean db;
	private ImageLoader il;

	public TextView tv_sub_title;
	public TextView tv_title;

	public MZDetailItem(Context context, DataBean db) {
		super(context);
		this.mContext = context;
		mRelativeLayout = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.mzdetailitem, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);

		imageview = (ImageView) mRelativeLayout.findViewById(R.id.imageview);
		tv_sub_title = (TextView) mRelativeLayout
				.findViewById(R.id.tv_sub_title);
		tv_title = (TextView) mRelativeLayout.findViewById(R.id.tv_title);

		// il is an instance field, so each row creates its own ImageLoader.
		if (il == null)
			il = new ImageLoader(mContext);
		il.DisplayImage(db.getIco(), imageview);
		tv_title.setText(db.getName());
		tv_sub_title.setText(db.getDepict());
		addView(mRelativeLayout, params);
	}

}
