/*
 * Shows an upcoming broadcast's title, start time and host picture, all taken from the launching
 * intent. A close control finishes the screen.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PlayerTrailer extends BaseActivity {
    private RelativeLayout img_player_close;
    private ImageView img_player_logo;
    private TextView live_time, live_title;
    private String livetitle = "";
    private String livetime = "";
    private String userpic = "";

    /**
     * Views are looked up before the extras are applied, because the setText calls need them. A
     * missing or empty time is shown as blank text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.playertrailer);

        initView();
        Intent it = getIntent();

        livetitle = it.getStringExtra("livetitle");
        livetime = it.getStringExtra("livetime");
        userpic = it.getStringExtra("userpic");

        live_title.setText(livetitle);

        if (!TextUtils.isEmpty(livetime)) {
            live_time.setText(livetime);
        } else {
            live_time.setText("");
        }

        // Loads the host picture asynchronously through the shared image loader, using the app's
        // square display options.
        ImageLoader.getInstance().displayImage(userpic, img_player_logo,
                IApplication.getSquare_options());

    }

    /**
     * This screen makes no network request, so the response callback has nothing to handle.
     */
    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity baseResponseEntity) {

    }

    private void initView() {

        img_player_close = (RelativeLayout) findViewById(R.id.img_player_close);
        img_player_logo = (ImageView) findViewById(R.id.img_player_logo);
        live_time = (TextView) findViewById(R.id.livetime);
        live_title = (TextView) findViewById(R.id.live_title);
        img_player_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();

            }
        });

    }


}
