/*
 * Splits a gift list into pages; each page is a GridView built when it is shown and removed when
 * it leaves.
 */
package com.example.bigkewei.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.example.bigkewei.network.GiftList;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物面板的分页适配器：每页 8 个礼物，用 GiftGridAdapter 排成 4 列。
 */
public class GiftAdapter extends PagerAdapter {

	private Context context;
	/**
	 * Starts empty so getCount works before setList is called; setList must not be given null, or
	 * getCount throws.
	 */
	private List<GiftList> list = new ArrayList<GiftList>();

	public GiftAdapter(Context context) {
		this.context = context;
	}

	public void setList(List<GiftList> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Rounds up, e.g. 9 gifts give 2 pages and 0 gifts give none.
		return (list.size() + 7) / 8;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page keys are the GridViews themselves.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		GridView gridView = new GridView(context);
		gridView.setNumColumns(4);
		// Every page gets the whole list together with its own page index.
		GiftGridAdapter adapter = new GiftGridAdapter(context, list);
		adapter.setList(list, position);
		gridView.setAdapter(adapter);
		container.addView(gridView);
		return gridView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
