/*
 * Shows in a WebView the page whose URL comes in the "content" extra, with JavaScript enabled, and
 * closes when the back image is tapped.
 */
package com.example.bigkewei.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;

@SuppressLint("SetJavaScriptEnabled")
public class MainUrl extends BaseActivity {
    private ImageView ly_return;
    private WebView webview;
    private String content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mainurl);
        createview();
    }

    /**
     * Empty because this screen makes no JSON request.
     */
    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {

    }
    private void createview(){
        // getExtras returns null when the Intent has no extras, so the caller has to pass a Bundle
        // holding "content".
        content=getIntent().getExtras().getString("content");
        webview=(WebView)findViewById(R.id.webview);
        webview.loadUrl(content);
        webview.getSettings().setJavaScriptEnabled(true);
        ly_return=(ImageView)findViewById(R.id.imageView1);
        ly_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
