/*
 * Builds a horizontal strip of category cells from a list of JohnTypeDataBean. Each entry becomes
 * one inflated cell showing its picture and type name, and tapping a cell starts ContentList with
 * that entry's johnTypeId. All the work happens in the constructor, so the strip shows the list as
 * it was when the view was built.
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
import com.example.bigkewei.mode.JohnTypeDataBean;
import com.example.bigkewei.view.ContentList;

import java.util.List;

/**
 * 首页商品分类：一条横排，每个店铺分类一格（图标与名称），点击打开该分类的商品列表
 */
public class Top_Kind_Item extends RelativeLayout {

	public Top_Kind_Item(final Context context, final List<JohnTypeDataBean> list) {
		super(context);
		// Inflated without a parent, so the row is attached at the end with explicit match-parent
		// width and wrap-content height.
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.top_kind_item, null);
		ImageLoader il = new ImageLoader(context);
		LinearLayout ly_kindlist = (LinearLayout) layout.findViewById(R.id.ly_kindlist);
		// An empty list gives an empty row; cells are added in list order.
		for (int i = 0; i < list.size(); i++) {
			View cell = LayoutInflater.from(context).inflate(R.layout.top_kind_item_cell, null);
			il.DisplayImage(list.get(i).getPic(), (ImageView) cell.findViewById(R.id.image_kind));
			((TextView) cell.findViewById(R.id.tv_kind)).setText(list.get(i).getTypeName());
			// Copied into a final local so that each listener keeps the id of its own cell instead
			// of reading the list later.
			final String johnTypeId = list.get(i).getJohnTypeId();
			cell.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, ContentList.class);
					Bundle bundle = new Bundle();
					// ContentList gets the id inside a Bundle under the extra "bundle", not as a
					// top-level extra.
					bundle.putString("johnTypeId", johnTypeId);
					intent.putExtra("bundle", bundle);
					context.startActivity(intent);
				}
			});
			ly_kindlist.addView(cell);
		}
		this.addView(layout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
