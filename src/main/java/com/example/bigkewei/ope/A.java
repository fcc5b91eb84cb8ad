package com.example.bigkewei.ope;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Keeps a Button reference; the button is not added as a child view.
 */

public class A extends LinearLayout{
	
	private Button btn;
	
	public A(Context context) {
		super(context);
		btn = new Button(context);
	}

	public Button getBtn() {
		return btn;
	}

	/**
	 * Swaps only the stored reference and leaves the layout's children unchanged.
	 */
	public void setBtn(Button btn) {
		this.btn = btn;
	}
	
}
