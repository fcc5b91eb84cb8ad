/*
 * Shows the member's gift certificates in two tabs, "1" and "2", inside a pull-to-refresh scroll
 * view. Each load calls ServiceJson.getMygiftCertificateDate on a background thread and posts the
 * list to handler, which builds one MyGiftItem row per certificate into addview. First loads and
 * tab switches send message 0, pull-down refresh sends 1 and paging sends 2. The request counter
 * lets the handler drop replies that a newer load has superseded. When IApplication.isusebounds is
 * set, tapping a certificate in tab "1" returns it to the caller as a result instead of opening
 * its detail.
 */
package com.example.bigkewei.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.MyGiftItem;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.mode.GiftcertiFicateMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;
import com.example.bigkewei.refresh.PullToRefreshBase.OnRefreshListener;
import com.example.bigkewei.refresh.PullToRefreshScrollView;

import java.util.List;

/**
 * 我的礼券
 *
 */
@SuppressLint("HandlerLeak")
public class MyGiftCertificate extends BaseActivity {
    private LinearLayout LinearLayout;
    private LinearLayout ly1,ly2;
    private TextView tv1,tv2,tv11,tv12;
    private TextView tv_send;
    private LinearLayout addview;
    private SFProgrssDialog sfpd;
    private List<GiftcertiFicateMode> list;
    private ImageView imageView1;
    private ScrollView ScrollView;
    private PullToRefreshScrollView pullToRefreshScrollView;
    /**
     * Shopping-card flag sent with every query; the worker threads set it to "1" whenever
     * IApplication.isusebounds is true.
     */
    private String shoppingcard="0";
    /**
     * Generation counter for loads: loadpic and pull-down refresh increment it and tag their
     * message with the new value, and handler ignores any reply whose tag no longer matches.
     */
    private int request=0;
    /**
     * Selected tab, sent as the indate query value: "1" for ly1, "2" for ly2; it also decides
     * whether a tapped item can be returned as a result.
     */
    private String isIndate="1";
    /**
     * One-based page number; tab switches and pull-down refresh reset it to 1, and the load-more
     * listener increments it.
     */
    private int page=1;
    /**
     * Page size, passed to the service as a string, so each request asks for 20 rows.
     */
    private int max=20;
    /**
     * Decides whether the send button is offered; only "1" shows it, and the default "2" stays
     * when the launching intent carries no "date" bundle.
     */
    private String isChoose="2";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mygiftcertificate);
        // Order matters: loadview creates the progress dialog and createview creates addview and
        // the refresh view, and loadpic and handler use all of them, so checkinternet must come
        // last.
        loadview();
        createview();
        getfirstdate();
        checkinternet();
    }


    @Override
    public void handleSuccessResponse(String action,
                                      BaseResponseEntity responseEntity) {

    }
    private void loadview(){
        // The dialog is created once here and shown by loadpic for each load; handler dismisses it
        // for message 0 and for an empty reply.
        sfpd=SFProgrssDialog.showdialog(this, "我正在努力加载", false);
        ly1=(LinearLayout)findViewById(R.id.ly1);
        ly2=(LinearLayout)findViewById(R.id.ly2);
        tv11=(TextView)findViewById(R.id.tv11);
        tv12=(TextView)findViewById(R.id.tv12);
        tv1=(TextView)findViewById(R.id.tv1);
        tv2=(TextView)findViewById(R.id.tv2);
        // Switching tabs resets paging to page 1 and reloads through checkinternet, so the reply
        // takes handler's message 0 path, which clears and rebuilds the rows.
        ly1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                tv11.setVisibility(View.VISIBLE);
                tv12.setVisibility(View.INVISIBLE);
                tv1.setTextColor(Color.parseColor("#f15353"));
                tv2.setTextColor(Color.parseColor("#000000"));
                isIndate="1";
                page=1;
                checkinternet();
            }
        });
        // Mirror of the first tab's listener, selecting tab "2".
        ly2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                tv11.setVisibility(View.INVISIBLE);
                tv12.setVisibility(View.VISIBLE);
                tv2.setTextColor(Color.parseColor("#f15353"));
                tv1.setTextColor(Color.parseColor("#000000"));
                isIndate="2";
                page=1;
                checkinternet();
            }
        });
    }
    /**
     * Reads isChoose from the intent's "date" bundle; if the bundle is missing, the call throws,
     * the exception is caught and the default "2" stays.
     */
    private void getfirstdate(){
        try {
            isChoose=getIntent().getBundleExtra("date").getString("isChoose");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        imageView1=(ImageView) findViewById(R.id.imageView1);
        imageView1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        tv_send=(TextView)findViewById(R.id.tv_send);
        // The send button appears only for isChoose "1"; null, empty and any other value hide it.
        if(TextUtils.isEmpty(isChoose)){
            tv_send.setVisibility(View.GONE);
        }else if(isChoose.equals("1")){
            tv_send.setVisibility(View.VISIBLE);
            tv_send.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    startActivity(new Intent(MyGiftCertificate.this,SendGiftCertificate.class));
                }
            });
        }else{
            tv_send.setVisibility(View.GONE);
        }

    }

    /**
     * Without a connection no request is made and only a toast is shown; the progress dialog is
     * not shown in that case.
     */
    private void checkinternet(){
        if (IF_Net.checkNet(this)) {
            loadpic();
        } else {
            Toast.makeText(this, "未检测到网络", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadpic() {
        sfpd.show();
        // Increments request so that any earlier reply still in flight becomes stale: if load 2 is
        // running and the user switches tab, request becomes 3 and the reply tagged 2 is dropped.
        final int req=++request;
        // Tab and page are copied into finals before the thread starts, so a later tab switch
        // cannot change what this request asks for.
        final String indate=isIndate;
        final String pg=page+"";
        // The request runs off the main thread. Its result is passed in message 0, and the handler
        // stores it in the field list on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(IApplication.isusebounds){
                    shoppingcard="1";
                }
                List<GiftcertiFicateMode> result=new ServiceJson(MyGiftCertificate.this).getMygiftCertificateDate(IApplication.memberId,
                        shoppingcard, indate, pg, max+"");
                // arg1 carries the generation tag req, and obj holds the returned list, which may
                // be null.
                handler.obtainMessage(0, req, 0, result).sendToTarget();
            }
        }).start();
    }

    /**
     * Runs on the main thread and is the only code that updates the rows; msg.what selects the
     * path (0 first load, 1 refresh, 2 next page).
     */
    private Handler handler=new Handler(){
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // A stale reply is discarded without touching list or the rows; for refresh and paging
            // replies the pull-to-refresh indicator is still finished so it does not keep
            // spinning.
            if(msg.arg1!=request){
                if(msg.what!=0){
                    pullToRefreshScrollView.onRefreshComplete();
                }
                return;
            }
            list=(List<GiftcertiFicateMode>)msg.obj;
            // A null or empty reply closes the dialog, ends any refresh and shows the no-network
            // toast, leaving the current rows in place.
            if(list==null||list.isEmpty()){
                sfpd.dismiss();
                pullToRefreshScrollView.onRefreshComplete();
                Toast.makeText(MyGiftCertificate.this, "未检测到网络", Toast.LENGTH_SHORT).show();
                return;
            }
            switch (msg.what) {
                case 0:
                    sfpd.dismiss();
                    addview.removeAllViews();
                    // The status of the first element stands for the whole reply: "true" builds
                    // rows from the list; otherwise that element's message is shown as a toast and
                    // no rows are built.
                    if(list.get(0).getStatus().equals("true")){
                        for(final GiftcertiFicateMode mode:list){
                            MyGiftItem mi=new MyGiftItem(MyGiftCertificate.this,mode,isIndate);
                            mi.getLy_main().setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    // In selection mode only certificates in tab "1" can be
                                    // picked; taps on rows in tab "2" do nothing.
                                    if(IApplication.isusebounds){
                                        if(isIndate.equals("1")){
                                            Intent mIntent = new Intent();
                                            mIntent.putExtra("bonusId", mode.getBonusId());
                                            mIntent.putExtra("boundsprice", mode.getBonusPay());
                                            mIntent.putExtra("boundstitle", mode.getTitle());
                                            // The caller receives result code 1 with the bonusId,
                                            // boundsprice and boundstitle extras.
                                            int resultCode = 1;
                                            setResult(resultCode, mIntent);
                                            finish();
                                        }
                                    }else{
                                        // Outside selection mode the tap opens
                                        // MyGiftCertificateDetail with a bundle named "bd" holding
                                        // the four keys that screen reads.
                                        Intent i=new Intent(MyGiftCertificate.this,MyGiftCertificateDetail.class);
                                        Bundle bd=new Bundle();
                                        bd.putString("criteriaType", mode.getCriteriaType());
                                        bd.putString("indate", mode.getIndate());
                                        bd.putString("remark", mode.getRemark());
                                        bd.putString("pic", mode.getPic());
                                        i.putExtra("bd", bd);
                                        startActivity(i);
                                    }

                                }
                            });
                            addview.addView(mi);
                        }

                    }else{
                        Toast.makeText(MyGiftCertificate.this, list.get(0).getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Pull-down refresh: same as case 0, but it finishes the refresh indicator instead
                // of dismissing the dialog.
                case 1:
                    pullToRefreshScrollView.onRefreshComplete();
                    addview.removeAllViews();
                    if(list.get(0).getStatus().equals("true")){
                        for(final GiftcertiFicateMode mode:list){
                            MyGiftItem mi=new MyGiftItem(MyGiftCertificate.this,mode,isIndate);
                            mi.getLy_main().setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    if(IApplication.isusebounds){
                                        if(isIndate.equals("1")){
                                            Intent mIntent = new Intent();
                                            mIntent.putExtra("bonusId", mode.getBonusId());
                                            mIntent.putExtra("boundsprice", mode.getBonusPay());
                                            mIntent.putExtra("boundstitle", mode.getTitle());
                                            int resultCode = 1;
                                            setResult(resultCode, mIntent);
                                            finish();
                                        }
                                    }else{
                                        Intent i=new Intent(MyGiftCertificate.this,MyGiftCertificateDetail.class);
                                        Bundle bd=new Bundle();
                                        bd.putString("criteriaType", mode.getCriteriaType());
                                        bd.putString("indate", mode.getIndate());
                                        bd.putString("remark", mode.getRemark());
                                        bd.putString("pic", mode.getPic());
                                        i.putExtra("bd", bd);
                                        startActivity(i);
                                    }

                                }
                            });
                            addview.addView(mi);
                        }
                    }else{
                        Toast.makeText(MyGiftCertificate.this, list.get(0).getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Next page: rows are appended without removeAllViews, so earlier pages stay above
                // the new ones.
                case 2:
                    pullToRefreshScrollView.onRefreshComplete();
                    if(list.get(0).getStatus().equals("true")){
                        for(final GiftcertiFicateMode mode:list){
                            MyGiftItem mi=new MyGiftItem(MyGiftCertificate.this,mode,isIndate);
                            mi.getLy_main().setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    if(IApplication.isusebounds){
                                        if(isIndate.equals("1")){
                                            Intent mIntent = new Intent();
                                            mIntent.putExtra("bonusId", mode.getBonusId());
                                            mIntent.putExtra("boundsprice", mode.getBonusPay());
                                            mIntent.putExtra("boundstitle", mode.getTitle());
                                            int resultCode = 1;
                                            setResult(resultCode, mIntent);
                                            finish();
                                        }
                                    }else{
                                        Intent i=new Intent(MyGiftCertificate.this,MyGiftCertificateDetail.class);
                                        Bundle bd=new Bundle();
                                        bd.putString("criteriaType", mode.getCriteriaType());
                                        bd.putString("indate", mode.getIndate());
                                        bd.putString("remark", mode.getRemark());
                                        bd.putString("pic", mode.getPic());
                                        i.putExtra("bd", bd);
                                        startActivity(i);
                                    }

                                }
                            });
                            addview.addView(mi);
                        }
                    }else{
                        Toast.makeText(MyGiftCertificate.this, list.get(0).getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;

                default:
                    break;
            }
        };
    };


    /**
     * Inflates center_list, keeps its list_dl container as addview, and makes the inflated layout
     * the only child of the refreshable scroll view.
     */
    private void createview() {
        LinearLayout=(LinearLayout)LayoutInflater.from(this).inflate(R.layout.center_list, null);
        addview=(LinearLayout)LinearLayout.findViewById(R.id.list_dl);

        pullToRefreshScrollView=(PullToRefreshScrollView) findViewById(R.id.pull_addview);
        ScrollView=pullToRefreshScrollView.getRefreshableView();
        // Removes any child the layout gave the scroll view, since a ScrollView holds only one
        // direct child and the inflated list is added at the end.
        ScrollView.removeAllViews();
        // The first listener handles pull-down by restarting at page 1, and the second loads the
        // next page; both post to handler with the current request tag.
        pullToRefreshScrollView.setMyRefrsh(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                // A refresh starts a new generation as loadpic does, so a reply from an earlier
                // load or page that arrives later is dropped.
                final int req=++request;
                final String indate=isIndate;
                final String pg=page+"";
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if(IApplication.isusebounds){
                            shoppingcard="1";
                        }
                        List<GiftcertiFicateMode> result=new ServiceJson(MyGiftCertificate.this).getMygiftCertificateDate(IApplication.memberId,
                                shoppingcard, indate, pg, max+"");
                        handler.obtainMessage(1, req, 0, result).sendToTarget();
                    }
                }).start();
            }
        }, new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page advances before the request: after the first page, page becomes 2 and
                // the service is asked for page "2" with size "20".
                page++;
                // A page joins the load it follows, so it does not make that load stale.
                final int req=request;
                final String indate=isIndate;
                final String pg=page+"";
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if(IApplication.isusebounds){
                            shoppingcard="1";
                        }
                        List<GiftcertiFicateMode> result=new ServiceJson(MyGiftCertificate.this).getMygiftCertificateDate(IApplication.memberId,
                                shoppingcard, indate, pg, max+"");
                        handler.obtainMessage(2, req, 0, result).sendToTarget();
                    }
                }).start();
            }
        });
        // Added after the listeners are set; from here on addview shows inside the scroll view.
        ScrollView.addView(LinearLayout);
    }

}
