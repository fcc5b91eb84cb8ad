/*
 * Shows the logged-in member's profit records in a list. onCreate attaches an empty adapter and
 * sends one request, and handleSuccessResponse fills the adapter from the reply.
 */
package com.example.bigkewei.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.adapter.ProfitDetailAdapter;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.network.ProfitDetailRequest;
import com.example.bigkewei.network.ProfitDetailResponse;
import com.example.bigkewei.ope.net.IF_Net;
import com.netway.softsecert.Encode;

public class ProfitDetailActivity extends BaseActivity {

    private ListView listView;
    private ProfitDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_detail);
        initView();
        getProfitDetail();
    }

    /**
     * The adapter is attached empty here, so the list shows nothing until the response arrives.
     */
    private void initView() {
        listView = (ListView) findViewById(R.id.listView);
        adapter = new ProfitDetailAdapter(this);
        listView.setAdapter(adapter);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Opens a progress dialog that handleSuccessResponse closes. The member id and app id are both
     * encoded and then converted before sending.
     */
    private void getProfitDetail() {
        IF_Net.showProgressDialog(this);
        ProfitDetailRequest request = new ProfitDetailRequest();
        request.setMemberId(IF_Net.UnicodeTostr(Encode.encode(IApplication.memberId)));
        request.setAppId(IF_Net.UnicodeTostr(Encode.encode("")));
        makeJSONRequest(request, 1);
    }

    /**
     * Handles only the memberProfitDetails action. A successful but empty list shows the server
     * message and still passes the empty list to the adapter. A failed status only shows the
     * message and leaves the adapter's current list in place.
     */
    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity baseResponseEntity) {
        IF_Net.closeProgressDialog();
        if (action.equals("api/memberProfitDetails.do")){
            ProfitDetailResponse response = (ProfitDetailResponse) baseResponseEntity;
            if(response.isStatus()){
                if(response.getList().size() == 0){
                    Toast.makeText(this, response.getMessage(),Toast.LENGTH_SHORT).show();
                }
                adapter.setList(response.getList());
            }else{
                Toast.makeText(this, response.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
    }
}
