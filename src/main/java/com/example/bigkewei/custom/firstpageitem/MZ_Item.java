/*
 * Builds one store row from a Mz_ListItemMode. The logo loads through the shared Universal Image
 * Loader instance, using square display options from IApplication. The name, address, phone and
 * distance fill text views. Address and phone get a label prefix when present and are blanked
 * otherwise. Distance gets a km suffix, and its view is hidden when the value is empty or exactly
 * "0".
 */
package com.example.bigkewei.custom.firstpageitem;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.mode.Mz_ListItemMode;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MZ_Item extends RelativeLayout {

	private Context mContext;
	private LinearLayout mRelativeLayout;

	private ImageView image_storelogo;
	private TextView tv_storetitle;
	private TextView tv_dectext;
	private TextView phoneTv;
	private TextView distance;

	public MZ_Item(final Context context, final Mz_ListItemMode mode) {
		super(context);
		mContext = context;
		mRelativeLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.mz_item, null);
		// Height wraps content here, while the other item rows in this package fill their parent.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);
		
		image_storelogo = (ImageView)mRelativeLayout.findViewById(R.id.image_storelogo);
		tv_storetitle = (TextView)mRelativeLayout.findViewById(R.id.tv_storetitle);
		tv_dectext = (TextView)mRelativeLayout.findViewById(R.id.tv_dectext);
		phoneTv = (TextView)mRelativeLayout.findViewById(R.id.phoneTv);
		distance = (TextView)mRelativeLayout.findViewById(R.id.distance);
		
		ImageLoader.getInstance().displayImage(mode.getIco(), image_storelogo, IApplication.getSquare_options());
		tv_storetitle.setText(mode.getName());
		
		// 店址
		if (!TextUtils.isEmpty(mode.getAddress())) {
			tv_dectext.setText("店址：" + mode.getAddress());
		} else {
			tv_dectext.setText("");
		}

		// 电话
		if (!TextUtils.isEmpty(mode.getTel())) {
			phoneTv.setText("联系电话：" + mode.getTel());
		} else {
			phoneTv.setText("");
		}

		// 显示距离
		if (!TextUtils.isEmpty(mode.getDistance())&& !mode.getDistance().equals("0")) {
			distance.setText("距您：" + mode.getDistance() + "km");
			distance.setVisibility(View.VISIBLE);
		} else {
			distance.setVisibility(View.GONE);
		}
		
		this.addView(mRelativeLayout, params);
	}
}
