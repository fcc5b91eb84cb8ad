/*
 * Shows the member's profit and a list of agencies, choosing which list to load by the member's
 * role. onCreate starts a thread that fetches the member center data and posts message 0, so the
 * Handler writes the profit. It then sends one JSON request through the base activity's
 * makeJSONRequest, and the answer reaches handleSuccessResponse, which picks the response type by
 * its action path and fills the adapter. The progress dialog opens before the request and closes
 * when a response arrives.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.adapter.MyAgencyAdapter;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.mode.GetPeopleCenterMode;
import com.example.bigkewei.network.QueryAgencyRequest;
import com.example.bigkewei.network.QueryAgencyResponse;
import com.example.bigkewei.network.QueryOneAgencyRequest;
import com.example.bigkewei.network.QueryOneAgencyResponse;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;
import com.netway.softsecert.Encode;

public class MyAgencyActivity extends BaseActivity implements View.OnClickListener {

    private TextView agencyMoney;
    private Button lookDetailBtn;
    private ListView listView;

    private MyAgencyAdapter adapter;
    /**
     * Written by the worker thread in getProfit and read by the Handler only after message 0.
     */
    private GetPeopleCenterMode peopleInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_agency);
        initView();
        getProfit();
        // Role "2" loads the single-agency query; any other role loads the general agency query.
        if(IApplication.role.equals("2")){
            getOneAgency();
        }else {
            getMyAgency();
        }

    }

    private void initView() {
        agencyMoney = (TextView) findViewById(R.id.agencyMoney);
        lookDetailBtn = (Button) findViewById(R.id.lookDetailBtn);
        listView = (ListView) findViewById(R.id.listView);
        adapter = new MyAgencyAdapter(this);
        listView.setAdapter(adapter);
        findViewById(R.id.back).setOnClickListener(this);
        lookDetailBtn.setOnClickListener(this);
    }

    private void getOneAgency() {
        IF_Net.showProgressDialog(this);
        QueryOneAgencyRequest request= new QueryOneAgencyRequest();
        request.setMemberId(IF_Net.UnicodeTostr(Encode.encode(IApplication.memberId)));
        makeJSONRequest(request,1);
    }

    private void getMyAgency() {
        IF_Net.showProgressDialog(this);
        QueryAgencyRequest request= new QueryAgencyRequest();
        request.setMemberId(IF_Net.UnicodeTostr(Encode.encode(IApplication.memberId)));
        makeJSONRequest(request,1);
    }

    private void getProfit() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                peopleInfo=new ServiceJson(MyAgencyActivity.this)
                        .GetPeopleCenterDate(IApplication.memberId);
                handler.sendEmptyMessage(0);
            }
        }).start();
    }


    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // Profit gets the 元 suffix, so a profit of 12.5 shows as "12.5元".
                    agencyMoney.setText(peopleInfo.getProfit()+"元");
                    break;
            }
        }
    };

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        // The dialog is closed first, so it goes away for either action and for a false status.
        IF_Net.closeProgressDialog();
        // Each action path is cast to its own response class; a response with any other action
        // only closes the dialog.
        if(action.equals("api/memberQueryDistri.do")){
            QueryAgencyResponse response= (QueryAgencyResponse) responseEntity;
            if(response.isStatus()){
                adapter.setList(response.getList());
            }else{
                Toast.makeText(this,response.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }else if(action.equals("api/memberQueryMyDistri.do")){
            QueryOneAgencyResponse response= (QueryOneAgencyResponse) responseEntity;
            if(response.isStatus()){
                // A null or empty list shows a toast but is still passed to setList.
                if(response.getList()==null||response.getList().size()==0)
                    Toast.makeText(MyAgencyActivity.this, "对不起，您还没有代理!", Toast.LENGTH_SHORT).show();
                adapter.setList(response.getList());
            }else {
                Toast.makeText(this,response.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                onBackPressed();
                break;
            // The detail button opens ProfitDetailActivity with no extras.
            case R.id.lookDetailBtn:
                Intent intent=new Intent(this,ProfitDetailActivity.class);
                startActivity(intent);
                break;
        }
    }
}
