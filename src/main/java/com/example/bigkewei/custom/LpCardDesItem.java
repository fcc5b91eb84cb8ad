/*
 * Wraps one LpCardMode as a full-width row whose tv_content shows mode.getContent(). The content
 * is read once in the constructor, so later changes to mode are not shown.
 */
package com.example.bigkewei.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.mode.LpCardMode;

public class LpCardDesItem extends RelativeLayout {
	private Context mContext;
	private LinearLayout mRelativeLayout;
	public TextView tv_content;



	public LpCardDesItem(Context context,LpCardMode mode) {
		super(context);
		this.mContext = context;
		mRelativeLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.lpcarditem, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0 , 0);
		tv_content=(TextView) mRelativeLayout.findViewById(R.id.tv_content);
		tv_content.setText(mode.getContent());
		addView(mRelativeLayout, params);
	}


}
