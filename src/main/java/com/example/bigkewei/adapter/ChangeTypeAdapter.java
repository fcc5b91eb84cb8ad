/*
 * Lists goods type names, one row per type, reusing row views as the list scrolls.
 */
package com.example.bigkewei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.mode.ChangeTypeModeDataBean;

import java.util.List;

/**
 * 商品类别列表
 */
public class ChangeTypeAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<ChangeTypeModeDataBean> list;

	public ChangeTypeAdapter(Context context, List<ChangeTypeModeDataBean> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list shows as empty instead of throwing.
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
			// Inflated without a parent, so the layout params of the XML root are not applied.
			convertView = inflater.inflate(R.layout.shoptypeitem, null);
		}
		((TextView) convertView.findViewById(R.id.tv_typeName)).setText(list.get(position).getGoodsTypeName());
		// The name is set on every bind, so a reused row never keeps an earlier name.
		return convertView;
	}
}
