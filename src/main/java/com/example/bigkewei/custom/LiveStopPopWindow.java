/*
 * A full-screen popup whose content comes from livestoppopwindow. A tap on the livestop text
 * starts the PlayLiveItem activity from the context passed in. The donghua view is looked up but
 * nothing else is done with it.
 */
package com.example.bigkewei.custom;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.view.PlayLiveItem;

public class LiveStopPopWindow extends PopupWindow {
    private ImageView donghua;
    private TextView livestop;
    private Context mcontext;
    private View menuView;

    public LiveStopPopWindow(Context context) {
        super();

        mcontext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        menuView = inflater.inflate(R.layout.livestoppopwindow, null);
        donghua = (ImageView) menuView.findViewById(R.id.donghua);
        livestop = (TextView) menuView.findViewById(R.id.livestop);
        livestop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // No FLAG_ACTIVITY_NEW_TASK is set, so mcontext must be an Activity for
                // startActivity to work.
                Intent it=new Intent(mcontext,PlayLiveItem.class);
                mcontext.startActivity(it);
            }
        });

        this.setContentView(menuView);
        // 窗口的高度
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 窗口的宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // A non-focusable popup does not take key focus, so the back key goes to the window
        // underneath rather than dismissing the popup.
        this.setFocusable(false);


    }
}
