/*
 * Backs a ListView of agents: setList swaps in the rows and asks the list to redraw, and getView
 * fills one recycled or newly inflated row per position with name and phone.
 */
package com.example.bigkewei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.network.AgencyItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的代理列表：每行显示代理的名字和手机号
 */
public class MyAgencyAdapter extends BaseAdapter {

	private Context context;
	private List<AgencyItem> list = new ArrayList<AgencyItem>();

	public MyAgencyAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the caller's list object rather than a copy; null is allowed and counts as no rows in
	 * getCount.
	 */
	public void setList(List<AgencyItem> list) {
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
		// A recycled row already holds the layout, so only a fresh one is inflated; both texts are
		// rewritten every time so old values never stay.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.myagencyitem, null);
		}
		((TextView) convertView.findViewById(R.id.agencyName)).setText(list.get(position).getMemberName());
		((TextView) convertView.findViewById(R.id.agencyMobile)).setText(list.get(position).getMobile());
		return convertView;
	}
}
