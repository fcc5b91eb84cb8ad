/*
 * Backs the profit-detail ListView: setList replaces the rows and triggers a redraw, and getView
 * binds one item per row, reusing the views the list hands back.
 */
package com.example.bigkewei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.network.ProfitDetailItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益明细列表：每行显示商品名、收益和时间
 */
public class ProfitDetailAdapter extends BaseAdapter {

	private Context context;
	private List<ProfitDetailItem> list = new ArrayList<ProfitDetailItem>();

	public ProfitDetailAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Stores the given list as is, with null showing zero rows, and calls notifyDataSetChanged so
	 * the list asks getCount and getView again.
	 */
	public void setList(List<ProfitDetailItem> list) {
		this.list = list;
		notifyDataSetChanged();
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
			convertView = LayoutInflater.from(context).inflate(R.layout.profitdetailitem, null);
		}
		// Fetched once and used for all three fields; the amount gets the yuan suffix, so a
		// profile of 12.5 shows as "12.5元".
		ProfitDetailItem item = list.get(position);
		((TextView) convertView.findViewById(R.id.profitGoodsName)).setText(item.getGoodsName());
		((TextView) convertView.findViewById(R.id.profitMoney)).setText(item.getProfile() + "元");
		((TextView) convertView.findViewById(R.id.profitTime)).setText(item.getCreateTime());
		return convertView;
	}
}
