/*
 * Sets up the full-payment screen for an order the user started, with a back arrow that finishes
 * the activity and an agreement line rendered from HTML.
 */
package com.example.bigkewei.view;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;

/**
 * 我发起的抢单全额支付页面
 */
public class MyGodsendPay extends BaseActivity {
    private ImageView img_godsend_goods_back;
    private TextView tv_godsend_Agreement;
    private Button btn_godsen_pay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mygodsendpay);
        initView();
    }
    @Override
    public void handleSuccessResponse(String action,
            BaseResponseEntity responseEntity) {
        
    }
    private void initView() {
        img_godsend_goods_back = (ImageView) findViewById(R.id.img_godsend_goods_back);
        img_godsend_goods_back.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_godsen_pay = (Button) findViewById(R.id.btn_godsen_pay);
        tv_godsend_Agreement = (TextView) findViewById(R.id.tv_godsend_Agreement);
        String text = "<font color='#000000'>我已阅读并同意</font>";
        // Only the first phrase is wrapped in a black font tag; the agreement title is appended
        // outside the tag, so it keeps the TextView's own text color.
        tv_godsend_Agreement.setText(Html.fromHtml(text+"《1元抢宝用户服务协议》"));
    }
}
