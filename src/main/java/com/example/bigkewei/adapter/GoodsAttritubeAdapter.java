/*
 * Lists goods property names, each with an input field. The edit flag decides whether the fields
 * show stored values or stay blank.
 */
package com.example.bigkewei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.mode.GoodsPropertyDataBean;

import java.util.List;

/**
 * 商品属性列表：每行一个属性名和输入框，编辑时输入框显示已填的值
 */
public class GoodsAttritubeAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<GoodsPropertyDataBean> list;
	/**
	 * False by default, so the fields start blank.
	 */
	private boolean edit;

	public GoodsAttritubeAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setList(List<GoodsPropertyDataBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public void setEdit(boolean edit) {
		this.edit = edit;
		// Rebinds the rows, so the fields switch between stored values and blank.
		notifyDataSetChanged();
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
			convertView = inflater.inflate(R.layout.goodsattributeitem, null);
		}
		((TextView) convertView.findViewById(R.id.tv_propertyName)).setText(list.get(position).getPropertyName());
		((EditText) convertView.findViewById(R.id.edt_edit)).setText(edit ? list.get(position).getValue() : "");
		// Both views are rewritten on every bind, so reused rows show only their own data, and
		// text typed into a field is replaced at the next rebind.
		return convertView;
	}
}
