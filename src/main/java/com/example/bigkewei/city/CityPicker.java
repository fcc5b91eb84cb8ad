/*
 * Three spinners side by side for province, city and district, filled from
 * TakeDeliveryAddress.strjson when the view is constructed, so that string must be loaded first.
 * The view listens to its own spinners: choosing a province refills cities and then districts,
 * choosing a city refills districts, and the getters read back the current names.
 */
package com.example.bigkewei.city;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.bigkewei.view.TakeDeliveryAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区三级选择:数据是 TakeDeliveryAddress.strjson(getCity 返回的JSON),
 * [{"name":"省","city":[{"name":"市","area":["区",...]},...]},...];选了省再填市,选了市再填区
 */
public class CityPicker extends LinearLayout implements AdapterView.OnItemSelectedListener {

	private JSONArray pros;
	private Spinner sp_pro, sp_city, sp_couny;

	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		// An empty string gives an empty array, leaving all three spinners empty.
		pros = TakeDeliveryAddress.strjson.equals("") ? new JSONArray() : JSON.parseArray(TakeDeliveryAddress.strjson);
		sp_pro = addspinner();
		sp_city = addspinner();
		sp_couny = addspinner();
		fill(sp_pro, pros);
		fillcity();
	}

	private Spinner addspinner() {
		Spinner sp = new Spinner(getContext());
		// Width 0 with weight 1 shares the row equally among the three spinners.
		addView(sp, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		sp.setOnItemSelectedListener(this);
		return sp;
	}

	private void fill(Spinner sp, JSONArray items) {
		List<String> names = new ArrayList<String>();
		// A null array yields an empty adapter; district entries are plain strings, while province
		// and city entries are objects whose "name" is shown.
		for (int i = 0; items != null && i < items.size(); i++) {
			Object o = items.get(i);
			names.add(o instanceof String ? (String) o : items.getJSONObject(i).getString("name"));
		}
		sp.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, names));
	}

	private JSONArray cities() {
		// Null when there are no provinces, otherwise the city array of the province now selected.
		return pros.isEmpty() ? null : pros.getJSONObject(sp_pro.getSelectedItemPosition()).getJSONArray("city");
	}

	private void fillcity() {
		fill(sp_city, cities());
		fillcouny();
	}

	private void fillcouny() {
		JSONArray cities = cities();
		// With no cities the district spinner is emptied instead of indexing into an empty array.
		fill(sp_couny, cities == null || cities.isEmpty() ? null
				: cities.getJSONObject(sp_city.getSelectedItemPosition()).getJSONArray("area"));
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (parent == sp_pro) {
			fillcity();
		} else if (parent == sp_city) {
			fillcouny();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	public String getPro() {
		return (String) sp_pro.getSelectedItem();
	}

	public String getCity() {
		return (String) sp_city.getSelectedItem();
	}

	public String getCouny() {
		return (String) sp_couny.getSelectedItem();
	}

	/**
	 * Joins the three names with no separator between them.
	 */
	public String getCity_string() {
		return getPro() + getCity() + getCouny();
	}
}
