/*
 * Shows a fixed list of feedback categories in a dialog and passes the tapped label back to the
 * hosting context. onCreate inflates the layout, fills the ListView from getData, and on a tap
 * calls choseresult on the context cast to IdeaReturn, then dismisses. The context passed to the
 * constructor must implement IdeaReturn, or a tap throws ClassCastException.
 */
package com.example.bigkewei.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.view.IdeaReturn;

import java.util.ArrayList;
import java.util.List;

public class IdeaDialog extends Dialog {
    private ListView listview;

    private int dialogheight;
    private String content;
    private TextView tv_content;
    private Context mcContext;
    private Button btn_sure;
    private Button btn_cancel;

    public IdeaDialog(Context context, int theme, int dialogheight) {
        super(context, theme);
        this.dialogheight = dialogheight;
        this.mcContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.ideadialog, null);
        // The first LayoutParams argument is the width, so dialogheight sets the content width
        // here.
        this.setContentView(view, new ViewGroup.LayoutParams(
                dialogheight, ViewGroup.LayoutParams.WRAP_CONTENT));

        listview = (ListView) view.findViewById(R.id.listview);
        listview.setAdapter(new ArrayAdapter(mcContext,
                android.R.layout.simple_expandable_list_item_1, getData()));
        // The listener calls getData again and indexes it by the clicked position. This picks the
        // same label the adapter shows because both lists are built in the same order.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                ((IdeaReturn) mcContext).choseresult(getData().get(arg2));
                IdeaDialog.this.dismiss();
            }
        });
    }

    /**
     * Returns a new list on each call. Its order sets both the rows shown and the label returned
     * for each position, so reordering it changes both together.
     */
    private List<String> getData() {
        List<String> data = new ArrayList<String>();

        data.add("功能意见");
        data.add("包装意见");
        data.add("物流意见");
        data.add("界面意见");
        data.add("您的新需求");
        data.add("操作意见");
        data.add("流量问题");
        data.add("其它");

        return data;
    }
}
