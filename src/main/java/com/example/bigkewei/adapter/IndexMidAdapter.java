/*
 * Splits a list into pages; each page is a GridView built when it is shown and removed when it
 * leaves.
 */
package com.example.bigkewei.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.example.bigkewei.mode.XSQG_List_Mode;

import java.util.List;

/**
 * 首页抢购卡片下方的翻页：每页一个四列的GridView（IndexMidGridAdapter），4件一页
 */
public class IndexMidAdapter extends PagerAdapter {

	private Context context;
	private List<XSQG_List_Mode> list;

	public IndexMidAdapter(Context context) {
		this.context = context;
	}

	public void setList(List<XSQG_List_Mode> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Rounds up, e.g. 5 items give 2 pages; a null list gives none.
		return list == null ? 0 : (list.size() + 3) / 4;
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
		IndexMidGridAdapter adapter = new IndexMidGridAdapter(context, list);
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
