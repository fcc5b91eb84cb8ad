/*
 * Shows gift rankings for one live broadcast, switched by three tab layouts: dayRankLayout,
 * weekRankLayout and totalRankLayout. onCreate reads liveId from the extras and requests flag "1".
 * Each tab click repaints the three tab backgrounds and requests again with that tab's flag.
 * handleSuccessResponse then replaces the adapter's list.
 */
package com.example.bigkewei.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.adapter.RankAdapter;
import com.example.bigkewei.network.GetRankingListRequest;
import com.example.bigkewei.network.GetRankingListResponse;
import com.example.bigkewei.ope.net.IF_Net;
import com.netway.softsecert.Encode;

public class RankActivity extends BaseActivity implements View.OnClickListener{

    private ListView listView;
    private RankAdapter adapter;
    private RelativeLayout dayRankLayout;
    private RelativeLayout weekRankLayout;
    private RelativeLayout totalRankLayout;
    /**
     * Read once in onCreate and reused for every tab request. getExtras() must be non-null, so the
     * launching intent has to carry an extras bundle with this key.
     */
    private String liveId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        liveId = getIntent().getExtras().getString("liveId");
        initView();
        // The first load uses the same flag as dayRankLayout, so the initial data matches that
        // tab.
        getGiftRankingList("1");
    }

    private void initView() {
        dayRankLayout = (RelativeLayout) findViewById(R.id.dayRankLayout);
        weekRankLayout = (RelativeLayout) findViewById(R.id.weekRankLayout);
        totalRankLayout = (RelativeLayout) findViewById(R.id.totalRankLayout);
        listView = (ListView) findViewById(R.id.listView);
        adapter = new RankAdapter(this);
        listView.setAdapter(adapter);
        findViewById(R.id.back).setOnClickListener(this);
        dayRankLayout.setOnClickListener(this);
        weekRankLayout.setOnClickListener(this);
        totalRankLayout.setOnClickListener(this);
    }

    /**
     * flag is "1", "2" or "3" for dayRankLayout, weekRankLayout and totalRankLayout. Like liveId,
     * it is encoded and converted before sending. Every call opens a progress dialog that
     * handleSuccessResponse closes.
     */
    private void getGiftRankingList(String flag) {
        IF_Net.showProgressDialog(this);
        GetRankingListRequest request = new GetRankingListRequest();
        request.setLiveId(IF_Net.UnicodeTostr(Encode.encode(liveId)));
        request.setAppId(IF_Net.UnicodeTostr(Encode.encode("")));
        request.setFlag(IF_Net.UnicodeTostr(Encode.encode(flag)));
        makeJSONRequest(request, 1);
    }

    /**
     * On success the list is replaced with the new ranking. On failure the previous tab's data
     * stays and only the message is shown.
     */
    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity baseResponseEntity) {
        IF_Net.closeProgressDialog();
        if(action.equals("api/giftRankingList.do")){
            GetRankingListResponse response = (GetRankingListResponse) baseResponseEntity;
            if(response.isStatus()){
                adapter.setList(response.getData());
            }else{
                Toast.makeText(this, response.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The chosen tab gets a gray background and the others black. The outer tabs use left and
     * right drawables and the middle one plain colors. Clicking a tab always sends a new request,
     * even if it is already selected.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                onBackPressed();
                break;
            case R.id.dayRankLayout:
                dayRankLayout.setBackgroundResource(R.drawable.rank_left_gray_bg);
                weekRankLayout.setBackgroundResource(R.color.black);
                totalRankLayout.setBackgroundResource(R.drawable.rank_right_black_bg);
                getGiftRankingList("1");
                break;
            case R.id.weekRankLayout:
                dayRankLayout.setBackgroundResource(R.drawable.rank_left_black_bg);
                weekRankLayout.setBackgroundResource(R.color.rank_gray);
                totalRankLayout.setBackgroundResource(R.drawable.rank_right_black_bg);
                getGiftRankingList("2");
                break;
            case R.id.totalRankLayout:
                dayRankLayout.setBackgroundResource(R.drawable.rank_left_black_bg);
                weekRankLayout.setBackgroundResource(R.color.black);
                totalRankLayout.setBackgroundResource(R.drawable.rank_right_gray_bg);
                getGiftRankingList("3");
                break;
        }
    }
}
