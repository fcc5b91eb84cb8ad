/*
 * A ListView subclass that adds no behavior of its own and can be inflated from XML layouts
 * through its two-argument constructor.
 */
package com.example.bigkewei.IMRongView.IMtool;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * @ClassName: ChatListView
 */
public class ChatListView extends ListView {

    public ChatListView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

}
