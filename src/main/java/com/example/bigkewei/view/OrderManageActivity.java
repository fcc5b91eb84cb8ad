/*
 * Lists one shop's orders, filtered by one of nine status tabs and paged, with pull-to-refresh.
 * The shop id arrives as the "shopId" intent extra. position holds the selected tab and is sent as
 * ordersStateAdmin, and page is sent as the page number; the tab clicks, both refresh listeners
 * and the response handler all share these two fields. setPosition switches tabs and reloads from
 * page 1. The "api/johnstonOrdersList.do" reply replaces the list on page 1 and appends on later
 * pages. A successful "api/upadateOrdersState.do" reply reloads page 1 of the current tab.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseFragmentActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.adapter.OrderManageAdapter;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.mygridview.ListViewForScrollView;
import com.example.bigkewei.network.OrderManageList;
import com.example.bigkewei.network.OrderManageRequest;
import com.example.bigkewei.network.OrderManageResponse;
import com.example.bigkewei.network.UpdateOrderStatusRequest;
import com.example.bigkewei.network.UpdateOrderStatusResponse;
import com.example.bigkewei.ope.net.IF_Net;
import com.example.bigkewei.refresh.PullToRefreshBase;
import com.example.bigkewei.refresh.PullToRefreshScrollView;
import com.netway.softsecert.Encode;

import java.util.ArrayList;
import java.util.List;

public class OrderManageActivity extends BaseFragmentActivity implements View.OnClickListener {
    
    private View line01,line02,line03,line04,line05,line06,line07,line08,line09;
    private TextView textView01,textView02,textView03,textView04,textView05,textView06,textView07,textView08,textView09;
    private OrderManageAdapter adapter;
    /**
     * Sent as the flag of updateOrderStatus. setPosition clears it only for tabs 2, 4 and 5, so
     * other tabs keep whatever value it last held.
     */
    private String flag = "";
    /**
     * Accumulates rows across pages and is handed to the adapter after each reply. It is cleared
     * only when a page-1 reply comes back.
     */
    private List<OrderManageList> lists;
    private LinearLayout linearLayout;
    private ListViewForScrollView listView;
    private PullToRefreshScrollView refreshScrollView;
    private ScrollView scrollView;
    private String shopId;
    /**
     * 1-based page of the next list request. Tab switches, the reload listener, successful status
     * updates and RESULT_OK returns reset it to 1.
     */
    private int page = 1;
    /**
     * -1 until onCreate selects tab 1; after that onClick keeps it within 1..9.
     */
    private int position = -1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manage);
        lists = new ArrayList<OrderManageList>();
        // Null if the starting Intent lacks the extra; the value is encoded and sent as the john
        // id of every list request.
        shopId = getIntent().getStringExtra("shopId");
        initView();
        setPosition(1);
    }
    
    /**
     * 获取订单记录
     * @param position
     */
    private void getOrderList(int position){
        // The tab filter comes from the argument, but paging comes from the page field, so callers
        // set page before calling. The dialog opened here is closed by handleSuccessResponse.
        IF_Net.showProgressDialog(this);
        OrderManageRequest request = new OrderManageRequest();
        request.setMax(IF_Net.UnicodeTostr(Encode.encode("")));
        request.setPage(IF_Net.UnicodeTostr(Encode.encode(String.valueOf(page))));
        request.setAppId(IF_Net.UnicodeTostr(Encode.encode("")));
        request.setJohnId(IF_Net.UnicodeTostr(Encode.encode(shopId)));
        request.setOrdersStateAdmin(IF_Net.UnicodeTostr(Encode.encode(String.valueOf(position))));
        makeJSONRequest(request, 1);
    }
    
    /**
     * 更新订单状态
     * @param ordersId
     */
    public void updateOrderStatus(String ordersId){
        // Public, unlike the other request methods, so it can be called from outside the activity.
        // It sends the current value of flag together with the order id and the member id.
        IF_Net.showProgressDialog(this);
        UpdateOrderStatusRequest request = new UpdateOrderStatusRequest();
        request.setAppId(IF_Net.UnicodeTostr(Encode.encode("")));
        request.setFlag(IF_Net.UnicodeTostr(Encode.encode(flag)));
        request.setOrdersId(IF_Net.UnicodeTostr(Encode.encode(ordersId)));
        request.setMemberId(IF_Net.UnicodeTostr(Encode.encode(IApplication.memberId)));
        makeJSONRequest(request, 1);
    }
    
    /**
     * 初始化 加载视图
     */
    private void initView() {
        // The item layout is inflated only to obtain the list view, which then becomes the sole
        // child of that layout.
        linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_order_manage_list_item,null);
        listView = (ListViewForScrollView) linearLayout.findViewById(R.id.listView);
        // Detaches every child, including listView, so the next addView puts it back as the only
        // child.
        linearLayout.removeAllViews();
        adapter = new OrderManageAdapter(this);
        listView.setAdapter(adapter);
        linearLayout.addView(listView);
        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.refreshScrollView);
        scrollView = refreshScrollView.getRefreshableView();
        // A ScrollView accepts only one direct child, so its existing content is cleared before
        // linearLayout is added below.
        scrollView.removeAllViews();
        textView01 = (TextView) findViewById(R.id.textView01);
        textView02 = (TextView) findViewById(R.id.textView02);
        textView03 = (TextView) findViewById(R.id.textView03);
        textView04 = (TextView) findViewById(R.id.textView04);
        textView05 = (TextView) findViewById(R.id.textView05);
        textView06 = (TextView) findViewById(R.id.textView06);
        textView07 = (TextView) findViewById(R.id.textView07);
        textView08 = (TextView) findViewById(R.id.textView08);
        textView09 = (TextView) findViewById(R.id.textView09);
        line01 = (View) findViewById(R.id.line01);
        line02 = (View) findViewById(R.id.line02);
        line03 = (View) findViewById(R.id.line03);
        line04 = (View) findViewById(R.id.line04);
        line05 = (View) findViewById(R.id.line05);
        line06 = (View) findViewById(R.id.line06);
        line07 = (View) findViewById(R.id.line07);
        line08 = (View) findViewById(R.id.line08);
        line09 = (View) findViewById(R.id.line09);
        // The first listener reloads from page 1 and the second requests the next page; both keep
        // the current tab filter.
        refreshScrollView.setMyRefrsh(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getOrderList(position);
            }
        }, new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // For example, after pages 1 and 2 are shown this asks for page 3, and the reply
                // is appended to the list.
                page++;
                getOrderList(position);
            }
        });
        scrollView.addView(linearLayout);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.layout01).setOnClickListener(this);
        findViewById(R.id.layout02).setOnClickListener(this);
        findViewById(R.id.layout03).setOnClickListener(this);
        findViewById(R.id.layout04).setOnClickListener(this);
        findViewById(R.id.layout05).setOnClickListener(this);
        findViewById(R.id.layout06).setOnClickListener(this);
        findViewById(R.id.layout07).setOnClickListener(this);
        findViewById(R.id.layout08).setOnClickListener(this);
        findViewById(R.id.layout09).setOnClickListener(this);
    }
    
    /**
     * 设置位置
     * @param position
     */
    private void setPosition(int position){
        // Page is reset before the request, so a tab switch always starts at page 1. A position
        // outside 1..9 still sends a request but highlights no tab.
        page = 1;
        this.position = position;
        line01.setVisibility(View.GONE);
        line02.setVisibility(View.GONE);
        line03.setVisibility(View.GONE);
        line04.setVisibility(View.GONE);
        line05.setVisibility(View.GONE);
        line06.setVisibility(View.GONE);
        line07.setVisibility(View.GONE);
        line08.setVisibility(View.GONE);
        line09.setVisibility(View.GONE);
        // Every tab is first drawn in the neutral colour with its underline hidden. The chosen tab
        // then gets the accent colour and a visible underline.
        textView01.setTextColor(Color.parseColor("#757574"));
        textView02.setTextColor(Color.parseColor("#757574"));
        textView03.setTextColor(Color.parseColor("#757574"));
        textView04.setTextColor(Color.parseColor("#757574"));
        textView05.setTextColor(Color.parseColor("#757574"));
        textView06.setTextColor(Color.parseColor("#757574"));
        textView07.setTextColor(Color.parseColor("#757574"));
        textView08.setTextColor(Color.parseColor("#757574"));
        textView09.setTextColor(Color.parseColor("#757574"));
        getOrderList(position);
        if (position == 1) {
            line01.setVisibility(View.VISIBLE);
            textView01.setTextColor(Color.parseColor("#f15353"));
        }else if (position == 2) {
            flag = "";
            line02.setVisibility(View.VISIBLE);
            textView02.setTextColor(Color.parseColor("#f15353"));
        }else if (position == 3) {
            line03.setVisibility(View.VISIBLE);
            textView03.setTextColor(Color.parseColor("#f15353"));
        }else if (position == 4) {
            flag = "";
            line04.setVisibility(View.VISIBLE);
            textView04.setTextColor(Color.parseColor("#f15353"));
        }else if (position == 5) {
            flag = "";
            line05.setVisibility(View.VISIBLE);
            textView05.setTextColor(Color.parseColor("#f15353"));
        }else if (position == 6) {
            line06.setVisibility(View.VISIBLE);
            textView06.setTextColor(Color.parseColor("#f15353"));
        }else if (position == 7) {
            line07.setVisibility(View.VISIBLE);
            textView07.setTextColor(Color.parseColor("#f15353"));
        }else if (position == 8) {
            line08.setVisibility(View.VISIBLE);
            textView08.setTextColor(Color.parseColor("#f15353"));
        }else if (position == 9) {
            line09.setVisibility(View.VISIBLE);
            textView09.setTextColor(Color.parseColor("#f15353"));
        }
    }
    
    @Override
    public void handleSuccessResponse(String action,BaseResponseEntity responseEntity) {
        // Closes the dialog for every action before branching.
        IF_Net.closeProgressDialog();
        if (action.equals("api/johnstonOrdersList.do")) {
            OrderManageResponse response = (OrderManageResponse) responseEntity;
            if (response.isStatus()) {
                // Both status branches merge rows the same way, and a failed reply also shows its
                // message. getData() must be non-null in either case for addAll.
                if (page == 1) {
                    lists.clear();
                }
                lists.addAll(response.getData());
                adapter.setList(lists);
            } else {
                if (page == 1) {
                    lists.clear();
                }
                lists.addAll(response.getData());
                adapter.setList(lists);
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // Ends the pull indicator for either refresh direction once a list reply arrives.
            refreshScrollView.onRefreshComplete();
        }
        if (action.equals("api/upadateOrdersState.do")) {
            UpdateOrderStatusResponse response = (UpdateOrderStatusResponse) responseEntity;
            if (response.isStatus()) {
                // After a successful change, the current tab reloads from page 1 so the list
                // reflects the new order state.
                page = 1;
                getOrderList(position);
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.layout01:
                setPosition(1);
                break;
            case R.id.layout02:
                setPosition(2);
                break;
            case R.id.layout03:
                setPosition(3);
                break;
            case R.id.layout04:
                setPosition(4);
                break;
            case R.id.layout05:
                setPosition(5);
                break;
            case R.id.layout06:
                setPosition(6);
                break;
            case R.id.layout07:
                setPosition(7);
                break;
            case R.id.layout08:
                setPosition(8);
                break;
            case R.id.layout09:
                setPosition(9);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen started for result that returns RESULT_OK reloads the current tab from page
        // 1; the request code is not checked.
        if (resultCode == RESULT_OK) {
            page = 1;
            getOrderList(position);
        }
    }
}
