/*
 * Shows a message of an unrecognized kind by inflating a fixed layout into this view once, at
 * construction. setContent then looks up that layout's text view on each call.
 */
package com.example.bigkewei.IMRongView.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.bigkewei.R;

import io.rong.imlib.model.MessageContent;

/**
 * @ClassName: UnknownMsgView
 * @Description:未知消息
 */
public class UnknownMsgView extends BaseMsgView {


    View view;

    public UnknownMsgView(Context context) {
        super(context);
        // With this view as the root, the layout's children are attached here and inflate returns
        // this view itself, so the field holds this view.
        view = LayoutInflater.from(getContext()).inflate(R.layout.msg_unknown_view, this);
    }

    @Override
    public void setContent(MessageContent msgContent) {
        // A new holder is built on every call, and nothing is kept between calls.
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.textView = (TextView) view.findViewById(R.id.textView);
    }

    class ViewHolder {
        TextView textView;
    }
}
