/*
 * Date-picking dialog whose onCreate inflates a DatePicker, a title and two buttons. The getters
 * hand these views to the caller, who sets the title, reads the picked date and attaches the
 * button handlers. The views are found only in onCreate, so the dialog must be created or shown
 * before the getters are used, or they return null. The width comes from dialogheight and the
 * height wraps the content.
 */
package com.example.bigkewei.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;

public class ChoseTimeDialog extends Dialog {

    /**
     * dialogheight is the dialog width in pixels, handed to LayoutParams in onCreate.
     */
    public ChoseTimeDialog(Context context, int theme, int dialogheight) {
        super(context, theme);
        this.dialogheight = dialogheight;
    }

    /**
     * Leaves dialogheight at 0, which onCreate then uses as the width.
     */
    public ChoseTimeDialog(Context context) {
        super(context);
    }

    private int dialogheight;
    //取消按钮
    private Button btn_cancel;
    //确定按钮
    private Button btn_sure;
    private TextView tv_title;
    private DatePicker datePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.chosetimedialog, null);
        setContentView(view, new android.view.ViewGroup.LayoutParams(
                dialogheight, ViewGroup.LayoutParams.WRAP_CONTENT));
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        // Both buttons use the app-wide IApplication.typeFace.
        btn_cancel.setTypeface(IApplication.typeFace);
        btn_sure = (Button) view.findViewById(R.id.btn_sure);
        btn_sure.setTypeface(IApplication.typeFace);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        datePicker = (DatePicker)view.findViewById(R.id.datepicker);

    }

    public DatePicker getDatePicker() {
        return datePicker;
    }

    /**
     * Setters replace only the field reference; the view on screen stays the one inflated in
     * onCreate.
     */
    public void setDatePicker(DatePicker datePicker) {
        this.datePicker = datePicker;
    }

    public TextView getTv_title() {
        return tv_title;
    }

    public void setTv_title(TextView tv_title) {
        this.tv_title = tv_title;
    }

    public Button getBtn_cancel() {
        return btn_cancel;
    }

    public void setBtn_cancel(Button btn_cancel) {
        this.btn_cancel = btn_cancel;
    }

    public Button getBtn_sure() {
        return btn_sure;
    }

    public void setBtn_sure(Button btn_sure) {
        this.btn_sure = btn_sure;
    }
}
