/*
 * Shows a dialog with a title, a phone number and cancel and confirm buttons, which callers fetch
 * through the getters to attach their own click handlers. The views are looked up only in
 * onCreate, which Dialog runs when the dialog is first created or shown, so the getters return
 * null before that. The width comes from the dialogheight argument and the height wraps the
 * content.
 */
package com.example.bigkewei.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;

/**
 * 通用对话框
 */
public class CallPhoneDialog extends Dialog {

    public CallPhoneDialog(Context context) {
        super(context);

    }

    /**
     * Only this constructor sets the title, the number and the size; the one-argument form leaves
     * str and phone null and dialogheight at 0.
     */
    public CallPhoneDialog(Context context, int theme, int dialogheight, String str, String phone) {
        super(context, theme);
        this.dialogheight = dialogheight;
        this.str = str;
        this.phone = phone;
    }

    private String str;
    private String phone;
    //取消按钮
    private Button btn_cancel;
    //确定按钮
    private Button btn_sure;
    private int dialogheight;
    private TextView tv_tile;
    private TextView tv_pone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.callphonedialog, null);

        // dialogheight is passed as the LayoutParams width, not the height; the height is
        // WRAP_CONTENT.
        setContentView(view, new android.view.ViewGroup.LayoutParams(dialogheight,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_pone = (TextView) view.findViewById(R.id.tv_pone);
        tv_pone.setText(phone);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_sure = (Button) view.findViewById(R.id.btn_sure);
        tv_tile = (TextView) view.findViewById(R.id.tv_tile);
        tv_tile.setText(str);
        // Both buttons share the typeface held in the static IApplication.typeFace.
        btn_cancel.setTypeface(IApplication.typeFace);
        btn_sure.setTypeface(IApplication.typeFace);

    }

    public Button getBtn_cancel() {
        return btn_cancel;
    }

    /**
     * Only swaps the field reference; the button shown in the inflated layout stays the one found
     * in onCreate.
     */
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
