/*
 * Builds one shopping-cart row in the constructor. It inflates shppingcartitem, looks up the
 * controls and fills in the title, description, unit price, quantity, stock text, line total,
 * selection state and picture. The controls are exposed as public fields, most with getters and
 * setters, so the cart screen can attach listeners and update the quantity and total itself. price
 * is kept on the row for those later calculations. The setters only replace field references and
 * do not change the inflated layout.
 */
package com.example.bigkewei.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.common.Algorithm;
import com.example.bigkewei.imagecache.ImageLoader;

import java.text.DecimalFormat;

public class ShppingCartItem extends RelativeLayout {

	
	private Context mContext;
	public ImageLoader il;
	private LinearLayout mRelativeLayout;



	public TextView tv_title;

	public TextView tv_dect;// 描述;
	private LinearLayout ly_full;
	public ImageView imageview;

	public CheckBox check_delete;


	public TextView tv_shopadd;//加

	public TextView tv_shopdelete;//减

	/**
	 * Unit price as passed to the constructor; it must be non-null there because it is formatted
	 * with DecimalFormat.
	 */
	public Double price;

	public TextView tv_number;//订货数量

	public ImageView minute;//减

	public ImageView plus;//加

	public TextView tv_allprice;//总价
	
	public CheckBox check;
	public TextView tv_price;// 价格
	public TextView tv_save;// 库存
	public CheckBox getCheck() {
		return check;
	}

	public void setCheck(CheckBox check) {
		this.check = check;
	}


	public TextView getTv_allprice() {
		return tv_allprice;
	}

	public void setTv_allprice(TextView tv_allprice) {
		this.tv_allprice = tv_allprice;
	}

	public ImageView getPlus() {
		return plus;
	}

	public void setPlus(ImageView plus) {
		this.plus = plus;
	}

	public ImageView getMinute() {
		return minute;
	}

	public void setMinute(ImageView minute) {
		this.minute = minute;
	}

	public TextView getTv_number() {
		return tv_number;
	}

	public void setTv_number(TextView tv_number) {
		this.tv_number = tv_number;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public TextView getTv_shopdelete() {
		return tv_shopdelete;
	}

	public void setTv_shopdelete(TextView tv_shopdelete) {
		this.tv_shopdelete = tv_shopdelete;
	}

	public TextView getTv_shopadd() {
		return tv_shopadd;
	}

	public void setTv_shopadd(TextView tv_shopadd) {
		this.tv_shopadd = tv_shopadd;
	}

	public CheckBox getCheck_delete() {
		return check_delete;
	}

	public void setCheck_delete(CheckBox check_delete) {
		this.check_delete = check_delete;
	}

	public ImageView getImageview() {
		return imageview;
	}

	public void setImageview(ImageView imageview) {
		this.imageview = imageview;
	}

	public LinearLayout getLy_full() {
		return ly_full;
	}

	public void setLy_full(LinearLayout ly_full) {
		this.ly_full = ly_full;
	}

	public TextView getTv_dect() {
		return tv_dect;
	}

	public void setTv_dect(TextView tv_dect) {
		this.tv_dect = tv_dect;
	}

	public TextView getTv_title() {
		return tv_title;
	}

	public void setTv_title(TextView tv_title) {
		this.tv_title = tv_title;
	}

	/**
	 * Adds no child and leaves every view field null.
	 */
	public ShppingCartItem(Context context) {
		super(context);
	}

	public ShppingCartItem(Context context, String title,String dect,String isSelect,Double price,String pic,String productNum,
			String isStore,String stock) {
		super(context);
		mContext=context;
		this.price=price;
		mRelativeLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.shppingcartitem, null);
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);
	
		check=(CheckBox)mRelativeLayout.findViewById(R.id.check);
		check_delete=(CheckBox)mRelativeLayout.findViewById(R.id.check_delete);
		imageview=(ImageView)mRelativeLayout.findViewById(R.id.imageview);
		plus=(ImageView)mRelativeLayout.findViewById(R.id.plus);
		tv_title=(TextView)mRelativeLayout.findViewById(R.id.tv_title);
		tv_shopdelete=(TextView)mRelativeLayout.findViewById(R.id.tv_shopdelete);
		tv_shopadd=(TextView)mRelativeLayout.findViewById(R.id.tv_shopadd);
		tv_dect=(TextView)mRelativeLayout.findViewById(R.id.tv_dect);
		tv_price=(TextView)mRelativeLayout.findViewById(R.id.tv_price);
		tv_number=(TextView)mRelativeLayout.findViewById(R.id.tv_number);
		tv_save=(TextView)mRelativeLayout.findViewById(R.id.tv_save);
		tv_allprice=(TextView)mRelativeLayout.findViewById(R.id.tv_allprice);
		ly_full=(LinearLayout)mRelativeLayout.findViewById(R.id.ly_full);
		// This pattern uses no grouping, keeps at least one integer digit and always gives two
		// decimals: 12.5 gives "12.50", 0.5 gives "0.50" and 1234567.891 gives "1234567.89".
		DecimalFormat df=new DecimalFormat("########0.00");
		tv_dect.setText(dect);
		// Algorithm.mul receives the two-decimal price string and productNum; with price 12.5 and
		// productNum "3" the arguments are "12.50" and "3". The same formatted string also feeds
		// tv_price, so both labels start from one rounded value.
		tv_allprice.setText("¥"+Algorithm.mul(df.format(price), productNum));
		tv_number.setText(productNum);
		// Stock is shown as passed after the label text, with no number formatting.
		tv_save.setText("库存 "+stock);
		// isSelect must be non-null. Only "1" checks the box; any other value leaves the checkbox
		// at its layout default.
		if(isSelect.equals("1")){
			check.setChecked(true);
		}
		tv_price.setText("¥"+df.format(price));
		tv_title.setText(title);
		// Always true on a new row, since il has no initializer.
		if (il == null) {
			il = new ImageLoader(mContext);
		}
		il.DisplayImage(pic, imageview);
		addView(mRelativeLayout, params);

	}
}
