/*
 * Shows two lists, orders the user started and orders the user joined, with tab headers that swap
 * which list is visible. Both lists are filled from rows that getData and getData1 build from
 * fixed values, and tapping any row in either list opens OneGodsend without extras. The tab
 * headers are two sets of four views; each tap hides one set and shows the other.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.adapter.GodsendListItemAdater;
import com.example.bigkewei.adapter.GrabListitem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyGodsend extends BaseActivity {
    private TextView tv_godsend_record,tv_godsend_record1,tv_godsend_records,tv_godsend_recordss;
    private ImageView img_mygodsend_back;
    private ListView list_mygodsend,list_grab;//我发起的抢单，我参与的抢单
    /**
     * Indicator views paired with the tab texts; the click listeners toggle them in two sets of
     * four together with the text views.
     */
    private View view_godsend_black,view_godsend_red,view_godsend_black1,view_godsend_red1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mygodsend);
        initView();
    }
    @Override
    public void handleSuccessResponse(String action,
            BaseResponseEntity responseEntity) {
        
    }
    private void initView() {
        tv_godsend_record = (TextView) findViewById(R.id.tv_godsend_record);
        tv_godsend_record1 = (TextView) findViewById(R.id.tv_godsend_record1);
        tv_godsend_records = (TextView) findViewById(R.id.tv_godsend_records);
        img_mygodsend_back = (ImageView) findViewById(R.id.img_mygodsend_back);
        tv_godsend_recordss = (TextView) findViewById(R.id.tv_godsend_recordss);
        
        view_godsend_black1 = findViewById(R.id.view_godsend_black1);
        view_godsend_red1 = findViewById(R.id.view_godsend_red1);
        view_godsend_red = findViewById(R.id.view_godsend_red);
        view_godsend_black = findViewById(R.id.view_godsend_black);
        // Selects the joined tab by hiding list_mygodsend and showing list_grab. The listener
        // reads both list fields, which are assigned further down in initView; this works because
        // no click can arrive before initView returns.
        tv_godsend_records.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                
                tv_godsend_records.setVisibility(View.GONE);
                view_godsend_black.setVisibility(View.GONE);
                tv_godsend_record.setVisibility(View.GONE);
                view_godsend_red1.setVisibility(View.GONE);
                
                tv_godsend_record1.setVisibility(View.VISIBLE);
                view_godsend_black1.setVisibility(View.VISIBLE);
                tv_godsend_recordss.setVisibility(View.VISIBLE);
                view_godsend_red.setVisibility(View.VISIBLE);
                list_mygodsend.setVisibility(View.GONE);
                list_grab.setVisibility(View.VISIBLE);
            }
        });
        // Exact reverse of the listener above, bringing back the started-orders list and its
        // headers.
        tv_godsend_record1.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                tv_godsend_records.setVisibility(View.VISIBLE);
                view_godsend_black.setVisibility(View.VISIBLE);
                tv_godsend_record.setVisibility(View.VISIBLE);
                view_godsend_red1.setVisibility(View.VISIBLE);
                
                tv_godsend_record1.setVisibility(View.GONE);
                view_godsend_black1.setVisibility(View.GONE);
                tv_godsend_recordss.setVisibility(View.GONE);
                view_godsend_red.setVisibility(View.GONE);
                list_mygodsend.setVisibility(View.VISIBLE);
                list_grab.setVisibility(View.GONE);
            }
        });
        img_mygodsend_back.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                finish();
                
            }
        });
        list_mygodsend = (ListView) findViewById(R.id.list_mygodsend);
        // Five rows for the started-orders list, handed to GodsendListItemAdater.
        List<Map<String, Object>> list = getData();
        list_mygodsend.setAdapter(new GodsendListItemAdater(this, list));
        list_mygodsend.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // Position and id are ignored, so every row opens the same OneGodsend screen.
                Intent it = new Intent(MyGodsend.this,OneGodsend.class);
                startActivity(it);
            }
        });
          //我参与的抢单ListView
        list_grab = (ListView) findViewById(R.id.list_grab);
        List<Map<String, Object>> list1 = getData1();
        // Nine rows for the joined-orders list, handed to GrabListitem.
        list_grab.setAdapter(new GrabListitem(this, list1));
        list_grab.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                Intent it = new Intent(MyGodsend.this,OneGodsend.class);
                startActivity(it);
            }
        });
    }
    /**
     * Builds five maps keyed img, tv1 to tv4, type and type1; type and type1 are always equal, "0"
     * for even i and "1" for odd, so rows 0, 2 and 4 get "0" and rows 1 and 3 get "1".
     */
    public  List<Map<String, Object>> getData() {   
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();   
        for (int i = 0; i < 5; i++) {   
            Map<String, Object> map = new HashMap<String, Object>();   
            map.put("img", R.drawable.demopic);
            map.put("tv1","美的美的加湿器");
            map.put("tv2", "第37期");
            map.put("tv3", "此单参与人次10次");
            map.put("tv4", "等待支付");
            String type;
            if(i % 2 ==0){
                type="0";
            }else{
                type="1";
            }
            map.put("type",type);
            // Same alternation as type, written as a conditional expression.
            map.put("type1",i % 2 ==0?"0":"1");
            list.add(map);
        }   
        return list;   
    }   
    
    /**
     * Builds nine identical maps keyed img and tv1 to tv5; unlike getData it sets no type keys.
     */
    public List<Map<String, Object>> getData1() {   
        List<Map<String, Object>> grablist = new ArrayList<Map<String, Object>>();   
        for (int i = 0; i < 9; i++) {   
            Map<String, Object> map = new HashMap<String, Object>();   
            map.put("img", R.drawable.demopic);   
            map.put("tv1", "美的美的加湿器");
            map.put("tv2", "第37期");
            map.put("tv3", "此单参与人次10次");
            map.put("tv4", "已抢中");
            map.put("tv5", "再次参与");
            grablist.add(map);   
        }   
        return grablist;   
    }  
}
