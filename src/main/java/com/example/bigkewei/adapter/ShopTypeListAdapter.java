/*
 * Lists shop categories by name and paints the row whose position equals defSelect red and every
 * other row black; the caller picks that row through setDefSelect.
 */
package com.example.bigkewei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.mode.JohnTypeDataBean;

import java.util.List;

/**
 * 店铺类目列表，选中的一项显示为红色
 */
public class ShopTypeListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<JohnTypeDataBean> list;
	/**
	 * -1 matches no position, so no row is red until setDefSelect is called.
	 */
	private int defSelect = -1;

	public ShopTypeListAdapter(Context context, List<JohnTypeDataBean> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Only stores the index; colors change when the list next redraws, e.g. after the caller calls
	 * notifyDataSetChanged.
	 */
	public void setDefSelect(int defSelect) {
		this.defSelect = defSelect;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shoptypeitem, null);
		}
		TextView tv_typeName = (TextView) convertView.findViewById(R.id.tv_typeName);
		tv_typeName.setText(list.get(position).getTypeName());
		// Set on every bind because a recycled row may still be red from an earlier position.
		tv_typeName.setTextColor(convertView.getResources().getColor(
				position == defSelect ? R.color.red : R.color.black));
		return convertView;
	}
}
