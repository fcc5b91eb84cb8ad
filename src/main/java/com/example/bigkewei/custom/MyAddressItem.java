/*
 * Builds one address card: it shows the name, phone, title and detailed address, and marks the
 * default address with a label. The delete and edit views and the container are private. Outside
 * code reaches them through getters, for example to attach click handlers. Of the address strings,
 * only detailedAdds is displayed. The one-argument constructor inflates nothing and leaves every
 * view null.
 */
package com.example.bigkewei.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.bigkewei.R;

@SuppressLint("NewApi")
public class MyAddressItem extends RelativeLayout {

	private Context mContext;
	private LinearLayout mRelativeLayout;

	public ImageView imageview;
	private TextView tv_name;
	private TextView tv_phone;
	private TextView tv_address;

	public TextView tv_title;
	private TextView tv_mr;
	
	private TextView tv_delete;
	private TextView tv_edit;
	private LinearLayout ly_addressitem;
	
	
	public MyAddressItem(Context context) {
		super(context);
	}

	public MyAddressItem(Context context, String name, String phone,
			String address, String isdef, String title,String detailedAdds,String province,String city,String district) {
		super(context);
		this.mContext = context;
		mRelativeLayout = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.myaddressitem, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);
		// The container field is bound to R.id.ly_back, not to an id that matches its name.
		ly_addressitem=(LinearLayout) mRelativeLayout.findViewById(R.id.ly_back);
		tv_mr=(TextView) mRelativeLayout.findViewById(R.id.tv_mr);
		tv_delete=(TextView) mRelativeLayout.findViewById(R.id.tv_delete);
		tv_edit=(TextView) mRelativeLayout.findViewById(R.id.tv_edit);
		
		tv_name = (TextView) mRelativeLayout.findViewById(R.id.tv_name);
		tv_phone = (TextView) mRelativeLayout.findViewById(R.id.tv_phone);
		tv_address = (TextView) mRelativeLayout.findViewById(R.id.tv_address);
		tv_title = (TextView) mRelativeLayout.findViewById(R.id.tv_title);


		// Only "1" shows the default label. Any other value clears tv_mr. isdef must not be null.
		if(isdef.equals("1")){
			tv_mr.setText("默认地址");
		}else{
			tv_mr.setText("");
		}
		
		tv_name.setText(name);
		tv_phone.setText(phone);
		tv_address.setText(detailedAdds);
		tv_title.setText(title);
		addView(mRelativeLayout, params);
	}

	public TextView getTv_delete() {
		return tv_delete;
	}

	/**
	 * This setter and the others below replace only the field. The view inside the inflated layout
	 * is unchanged.
	 */
	public void setTv_delete(TextView tv_delete) {
		this.tv_delete = tv_delete;
	}

	public TextView getTv_edit() {
		return tv_edit;
	}

	public void setTv_edit(TextView tv_edit) {
		this.tv_edit = tv_edit;
	}

	public LinearLayout getLy_addressitem() {
		return ly_addressitem;
	}

	public void setLy_addressitem(LinearLayout ly_addressitem) {
		this.ly_addressitem = ly_addressitem;
	}

	
}
