/*
 * Shows one gift certificate's scope, validity, remark and picture, all taken from the "bd" bundle
 * that MyGiftCertificate puts in the launching intent; only the image is loaded, through
 * ImageLoader.
 */
package com.example.bigkewei.view;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.imagecache.ImageLoader;

/**
 * 我的礼券详情
 */
public class MyGiftCertificateDetail extends BaseActivity {
    private ImageView imageview;
    private TextView tv_1,tv_2,tv_3;
    private ImageLoader il;
    private String criteriaType;
    private String pic;
    private String indate;
    private String remark;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mygiftcertificatedetail);
        createview();

    }


    @Override
    public void handleSuccessResponse(String action,
                                      BaseResponseEntity responseEntity) {

    }
    private void createview(){
        imageview=(ImageView)findViewById(R.id.imageview);
        tv_1=(TextView)findViewById(R.id.tv_1);
        tv_2=(TextView)findViewById(R.id.tv_2);
        tv_3=(TextView)findViewById(R.id.tv_3);

        // The intent must carry the bundle "bd"; all four strings are read from it before any of
        // them is used.
        criteriaType=getIntent().getBundleExtra("bd").getString("criteriaType");
        pic=getIntent().getBundleExtra("bd").getString("pic");
        indate=getIntent().getBundleExtra("bd").getString("indate");
        remark=getIntent().getBundleExtra("bd").getString("remark");
        // criteriaType "0", "1" and "2" select the whole-store, per-product and per-product-type
        // texts; any other value leaves tv_1 as laid out.
        if(criteriaType.equals("0")){
            tv_1.setText("全场可以使用");
        }else if(criteriaType.equals("1")){
            tv_1.setText("针对商品使用");
        }else if(criteriaType.equals("2")){
            tv_1.setText("针对商品类型使用");
        }
        tv_2.setText(indate);
        // An empty remark is shown as "无" (none) instead of a blank line.
        if(remark.equals("")){
            tv_3.setText("无");
        }else{
            tv_3.setText(remark);
        }

        if(il==null){
            il=new ImageLoader(this);
        }
        il.DisplayImage(pic, imageview);
    }

    /**
     * 返回
     * @param v
     */
    public void goback(View v){
        // Ends this activity and returns to the screen that started it.
        finish();
    }
}
