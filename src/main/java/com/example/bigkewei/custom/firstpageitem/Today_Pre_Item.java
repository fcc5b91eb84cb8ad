/*
 * Builds the today's-picks block: loads the header icon and title, then adds one cell per list
 * entry to ly_todaylist, each opening GoodsDetail for its goods when tapped.
 */
package com.example.bigkewei.custom.firstpageitem;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.imagecache.ImageLoader;
import com.example.bigkewei.mode.Today_Pre;
import com.example.bigkewei.view.GoodsDetail;

import java.util.List;

/**
 * 首页今日必买：标题图标与标题，下面两列商品（图片、名称、价格），点击打开商品详情
 */
public class Today_Pre_Item extends RelativeLayout {

	public Today_Pre_Item(final Context context, final List<Today_Pre> list, String pic, String title) {
		super(context);
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.today_pre_item, null);
		// One loader serves the header icon and every cell.
		ImageLoader il = new ImageLoader(context);
		il.DisplayImage(pic, (ImageView) layout.findViewById(R.id.image_logo));
		((TextView) layout.findViewById(R.id.tv_title)).setText(title);
		LinearLayout ly_todaylist = (LinearLayout) layout.findViewById(R.id.ly_todaylist);
		// An empty list leaves only the header.
		for (int i = 0; i < list.size(); i++) {
			View cell = LayoutInflater.from(context).inflate(R.layout.today_pre_item_cell, null);
			il.DisplayImage(list.get(i).getPic(), (ImageView) cell.findViewById(R.id.image_pic));
			((TextView) cell.findViewById(R.id.tv_goodsname)).setText(list.get(i).getTitle());
			((TextView) cell.findViewById(R.id.tv_newprice)).setText("¥" + list.get(i).getNewPrice());
			// GoodsDetail gets url and goods id joined by a comma, e.g. url "a" and id "12" give
			// "a,12", stored under "id" in a Bundle passed as the extra "date".
			final String id = list.get(i).getUrl() + "," + list.get(i).getGoodsId();
			cell.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, GoodsDetail.class);
					Bundle bd = new Bundle();
					bd.putString("id", id);
					intent.putExtra("date", bd);
					context.startActivity(intent);
				}
			});
			ly_todaylist.addView(cell);
		}
		// Full width, with the height following the number of cells.
		this.addView(layout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
