/*
 * A dialog holding a CityPicker and a confirm button. The views are found in onCreate, which runs
 * when the dialog is first shown. Before that, getBtn_sure and getCityPicker return null, so
 * callers should show the dialog before using them.
 */
package com.example.bigkewei.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.example.bigkewei.R;
import com.example.bigkewei.city.CityPicker;

public class MyCityDialog extends Dialog {

	private int dialogheight;

	private Button btn_sure;
	private CityPicker cityPicker;

	public MyCityDialog(Context context, int theme, int dialogheight) {
		super(context, theme);
		this.dialogheight = dialogheight;
	}

	/**
	 * Leaves dialogheight at 0, and onCreate passes it as the content width.
	 */
	public MyCityDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.mycitydialog, null);
		// The first LayoutParams argument is the width, so dialogheight sets how wide the content
		// is.
		this.setContentView(view, new ViewGroup.LayoutParams(dialogheight,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		btn_sure = (Button) view.findViewById(R.id.btn_sure);
		// Dialog.findViewById searches the content view, so this lookup only works after
		// setContentView above.
		cityPicker = (CityPicker) findViewById(R.id.citypicker);
	}

	public Button getBtn_sure() {
		return btn_sure;
	}

	public void setBtn_sure(Button btn_sure) {
		this.btn_sure = btn_sure;
	}

	public CityPicker getCityPicker() {
		return cityPicker;
	}

	public void setCityPicker(CityPicker cityPicker) {
		this.cityPicker = cityPicker;
	}

}
