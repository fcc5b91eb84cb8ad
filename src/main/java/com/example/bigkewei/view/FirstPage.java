/*
 * Builds the app's home screen. On each resume it empties every section container and banner list,
 * checks connectivity, and starts a worker thread. That thread fetches the home-page data, a
 * flash-sale list and the first page of a product list, then posts message 0 to a main-thread
 * Handler, which fills the sections of an inflated center layout and attaches it to the
 * pull-to-refresh scroll view. Of the two refresh listeners, one reloads the home data and posts
 * 1, and the other fetches the next product page and posts 2. Location is requested once through
 * the Baidu LocationClient after the storage and fine-location permissions are granted, and the
 * result is stored on IApplication.
 */
package com.example.bigkewei.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.banner.ADInfo;
import com.example.bigkewei.banner.CycleViewPager;
import com.example.bigkewei.banner.ViewFactory;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.firstpageitem.Acvity_Pay_Item;
import com.example.bigkewei.custom.firstpageitem.Box_Pay_Item;
import com.example.bigkewei.custom.firstpageitem.RecommendLiveStoreItem;
import com.example.bigkewei.custom.firstpageitem.Room_Item;
import com.example.bigkewei.custom.firstpageitem.Today_Pre_Item;
import com.example.bigkewei.custom.firstpageitem.Top_Kind_Item;
import com.example.bigkewei.mode.F_Middle_Banner_Mode;
import com.example.bigkewei.mode.F_Top_Banner_Mode;
import com.example.bigkewei.mode.FirstDateMode;
import com.example.bigkewei.mode.FirstPageMode;
import com.example.bigkewei.mode.Quickly_Buy_Mode;
import com.example.bigkewei.mode.Today_Pre;
import com.example.bigkewei.mode.XSQG_Mode;
import com.example.bigkewei.myscrollview.ScrollViewExtend;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;
import com.example.bigkewei.refresh.PullToRefreshBase;
import com.example.bigkewei.refresh.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint suppression covers the anonymous Handler subclass in the handler field, which holds an
 * implicit reference to this activity for as long as messages are queued.
 */
@SuppressLint("HandlerLeak")
public class FirstPage extends BaseActivity {
    private PullToRefreshScrollView pullToRefreshScrollView;
    /**
     * Inner scrollable view taken from pullToRefreshScrollView; its only child is the center
     * layout, and only after a successful load.
     */
    private ScrollViewExtend ScrollView;
    public boolean timeFlag = true;
    /**
     * list_picaddress and list_url are parallel lists: index i holds the picture and the link of
     * the i-th top banner, refilled from fdm on every full load or refresh.
     */
    public List<String> list_picaddress = new ArrayList<>();
    public List<String> list_url = new ArrayList<>();
    /**
     * Holds the inflated R.layout.center; every section container below is looked up inside it,
     * not in the activity's own layout.
     */
    private LinearLayout LinearLayout;
    private LinearLayout ly_kind, ly_quickbuy, list_dl, ly_room, ly_today_pur, ly_boxpay, ly_kind_bottom, ly_recommendlive, ly_topbanner, ly_banner;
    private FirstPageMode fpm;
    /**
     * Home-page data written by worker threads and read on the main thread only after the matching
     * Handler message, so every read in handleMessage sees the value from the finished fetch.
     */
    private FirstDateMode fdm;
    private RelativeLayout rlayout_search;
    private TextView tv_search;
    /**
     * Time of the last back press that showed the exit hint; 0 at start, so the first press always
     * shows the hint.
     */
    private long exitTime = 0;
    private List<ADInfo> infos = new ArrayList<>();
    /**
     * Image views for the top carousel; initialize adds two more entries than infos has, so this
     * list must be cleared before each rebuild.
     */
    private List<ImageView> views = new ArrayList<>();
    private List<ADInfo> infos_middle = new ArrayList<>();
    private List<ImageView> views_middle = new ArrayList<>();
    /**
     * Next product page to request on the second refresh listener. It starts at 2 because the
     * initial load fetches page "1", is reset to 2 on resume and on refresh, and advances only
     * when a page returns items.
     */
    private int page = 2;
    private int max = 6;
    private String activityid = "";
    /**
     * Flash-sale result from the initial load; case 1 does not refetch it, so refreshed activity
     * items reuse this value.
     */
    private XSQG_Mode mm;
    /**
     * Latest product page from the worker: page 1 after the initial load, then whatever page the
     * last second-listener fetch returned; each fetch overwrites it.
     */
    private List<Today_Pre> list;
    /**
     * Tapping this image scrolls the content back to the top.
     */
    private ImageView image_top;

    private CycleViewPager cycleViewPager;
    private CycleViewPager cycleViewPager_middle;
    public int heights;
    private int mwidth;
    /**
     * Screen width in pixels; heights is half of it and mheight a third. On a 1080-pixel-wide
     * screen that gives 540 for the main banner and 360 for the ly_topbanner container.
     */
    public int widths;

    private int mheight;

    /**
     * Stays null when permissions are missing on API 23 and above, which is why onDestroy checks
     * it before use.
     */
    private LocationClient mLocClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before loadView, whose findViewById calls need the activity
        // layout, and loadView must run before creatView, which uses the inflated center layout
        // and the measured widths.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.firstpage);
        loadView();
        creatView();

        //百度定位
        initLocation();
    }

    /**
     * Measures the screen, inflates the center layout and wires the search box; the measured sizes
     * are used by creatView to size both banner containers.
     */
    private void loadView() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        widths = dm.widthPixels;
        heights = widths / 2;//图片的高度
        mheight = widths / 3;
        // Inflated with a null parent so it can be added to the scroll view later and detached
        // again on each reload.
        LinearLayout = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.center, null);
        pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_addview);
        rlayout_search = (RelativeLayout) findViewById(R.id.rlayout_search);
        ScrollView = pullToRefreshScrollView.getRefreshableView();
        tv_search = (TextView) findViewById(R.id.tv_search);
        // Tapping the search text opens HotSearch, the same destination as gosearch.
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(FirstPage.this, HotSearch.class));
            }
        });
    }


    /**
     * Converts pixels to density-independent pixels, rounding to the nearest whole value by adding
     * 0.5 before truncation. With density 2.0, 301 px gives 150.5 + 0.5 = 151.
     */
    public int Px2Dp(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    // 所需的全部权限
    private static final String[] authBaseArr = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    // 系统权限管理页面的参数
    private static final int authBaseRequestCode = 1;

    /**
     * Copies the first non-null fix's latitude, longitude and city onto the IApplication
     * singleton, then stops the client, so one location is taken per client start.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                IApplication.getInstance().setLatitude(bdLocation.getLatitude());
                IApplication.getInstance().setLongitude(bdLocation.getLongitude());
                IApplication.getInstance().setCity(bdLocation.getCity());
                mLocClient.stop();
            }
        }

        /**
         * Hotspot callback required by BDLocationListener; this screen ignores it.
         */
        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }

    }

    /**
     * The same instance is registered in initLocation and unregistered in onDestroy, so the field
     * must not be replaced between those calls.
     */
    private BDLocationListener myListener = new MyLocationListener();

    /**
     * On API 23 and above a missing permission only triggers a request and returns;
     * onRequestPermissionsResult calls this method again once both are granted. Below API 23 the
     * client is built directly.
     */
    private void initLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (!hasBasePhoneAuth()) {
                this.requestPermissions(authBaseArr, authBaseRequestCode);
            }else{
                mLocClient = new LocationClient(this);
                mLocClient.registerLocationListener(myListener);
                LocationClientOption option = new LocationClientOption();
                option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
                // bd09ll makes the stored latitude and longitude Baidu's coordinates rather than
                // raw GPS values.
                option.setCoorType("bd09ll");
                int span = 0;
                // A span of 0 asks the Baidu SDK for a single fix instead of periodic updates; the
                // listener's stop() also ends the client after the first result.
                option.setScanSpan(span);
                option.setIsNeedAddress(true);
                option.setOpenGps(true);
                option.setLocationNotify(true);
                option.setIsNeedLocationDescribe(true);
                option.setIsNeedLocationPoiList(true);
                option.setIgnoreKillProcess(false);
                option.SetIgnoreCacheException(false);
                option.setEnableSimulateGps(false);

                mLocClient.setLocOption(option);
                mLocClient.start();
            }

        } else {
            // Below API 23 permissions are granted at install time, so the client is configured
            // exactly as in the granted branch without a check.
            mLocClient = new LocationClient(this);
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            int span = 0;
            option.setScanSpan(span);
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            option.setLocationNotify(true);
            option.setIsNeedLocationDescribe(true);
            option.setIsNeedLocationPoiList(true);
            option.setIgnoreKillProcess(false);
            option.SetIgnoreCacheException(false);
            option.setEnableSimulateGps(false);

            mLocClient.setLocOption(option);
            mLocClient.start();
        }
    }


    /**
     * Returns false at the first permission in authBaseArr that the package manager reports as not
     * granted for this package; true only when every entry is granted.
     */
    private boolean hasBasePhoneAuth() {
        PackageManager pm = this.getPackageManager();
        for (String auth : authBaseArr) {
            if (pm.checkPermission(auth, this.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Location is retried only for this screen's request code and only when both permissions are
     * now granted; if the user denies either, no client is created and nothing is asked again
     * until the next onCreate.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == authBaseRequestCode && hasBasePhoneAuth()) {
            initLocation();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where permissions were never granted and no client was
        // created; the listener is unregistered before the client is stopped.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        super.onDestroy();
    }

    /**
     * Finds each section container inside the inflated center layout, sizes the two banner
     * containers from the measured screen, and looks up both carousel fragments by id in the
     * activity's fragment manager.
     */
    private void creatView() {

        list_dl = (LinearLayout) LinearLayout.findViewById(R.id.list_dl);
        ly_kind = (LinearLayout) LinearLayout.findViewById(R.id.ly_kind);
        ly_kind_bottom = (LinearLayout) LinearLayout.findViewById(R.id.ly_kind_bottom);
        ly_quickbuy = (LinearLayout) LinearLayout.findViewById(R.id.ly_quickbuy);
        ly_room = (LinearLayout) LinearLayout.findViewById(R.id.ly_room);
        ly_boxpay = (LinearLayout) LinearLayout.findViewById(R.id.ly_boxpay);
        ly_today_pur = (LinearLayout) LinearLayout.findViewById(R.id.ly_today_pur);
        ly_recommendlive = (LinearLayout) LinearLayout.findViewById(R.id.ly_recommendlive);
        ly_topbanner = (LinearLayout) LinearLayout.findViewById(R.id.ly_topbanner);
        image_top = (ImageView) LinearLayout.findViewById(R.id.image_top);
        ly_banner = (LinearLayout) LinearLayout.findViewById(R.id.ly_banner);
        Log.d("屏幕的宽和搞", widths + "/" + heights);
        // The ly_topbanner container is given the full width and a third of it as height;
        // initialize shows or hides it by whether middle banners exist.
        ly_topbanner.setLayoutParams(new LinearLayout.LayoutParams(widths, mheight));
        ly_banner.setLayoutParams(new LinearLayout.LayoutParams(widths, heights));
        cycleViewPager = (CycleViewPager) getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
        cycleViewPager_middle = (CycleViewPager) getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content_middle);
        image_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ScrollView.scrollTo(0, 0);
            }
        });
    }

    @Override
    protected void onResume() {
        // Every resume rebuilds the page from scratch, so all containers, banner lists and the
        // page counter are reset before the network check starts a new load.
        super.onResume();

        ly_boxpay.removeAllViews();
        ly_kind.removeAllViews();
        ly_quickbuy.removeAllViews();
        ly_room.removeAllViews();
        ly_today_pur.removeAllViews();
        ly_recommendlive.removeAllViews();
        ly_kind_bottom.removeAllViews();
        // Detaches the center layout so the success branch of message 0 can add it again.
        ScrollView.removeAllViews();
        page = 2;
        infos.clear();
        views.clear();
        infos_middle.clear();
        views_middle.clear();
        list_picaddress.clear();
        list_url.clear();
        // checkinternet must run before loadInfo only for ordering of the progress dialog;
        // loadInfo just installs the refresh listeners, again on every resume.
        checkinternet();
        loadInfo();
    }

    /**
     * Response callback required by BaseActivity; this screen does its requests on its own threads
     * and leaves it empty.
     */
    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {

    }


    /**
     * 检测网路
     */
    private void checkinternet() {
        // Without a network only a toast is shown: no thread starts, no dialog opens, and the
        // scroll view stays empty because onResume already removed its child.
        if (IF_Net.checkNet(FirstPage.this)) {
            loadpic();
        } else {
            Toast.makeText(FirstPage.this, "请设置您的网络!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 下载图片
     */
    private void loadpic() {
        // The dialog opened here is closed by the Handler on the first message it receives.
        IF_Net.showProgressDialog(FirstPage.this);
        // The three fetches run one after another on a single worker, and message 0 is sent only
        // after all three return, so the Handler can read fdm, mm and list together.
        new Thread(new Runnable() {
            @Override
            public void run() {
                fdm = new ServiceJson(FirstPage.this).getFirstPageInterface();
                mm = new ServiceJson(FirstPage.this).xsqg("2", "12", activityid, "1000", "1");
                list = new ServiceJson(FirstPage.this).getmoredate("10", "1");
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * @Description: 如果刷新的话重新加载数据
     */
    private void loadInfo() {
        // Installs two refresh listeners, each running its fetch on a new worker thread and
        // reporting through the Handler: the first replaces fdm and posts 1, the second loads the
        // next product page and posts 2.
        pullToRefreshScrollView.setMyRefrsh(
                new PullToRefreshBase.OnRefreshListener() {
                    public void onRefresh() {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                fdm = new ServiceJson(FirstPage.this).getFirstPageInterface();
                                handler.sendEmptyMessage(1);
                            }
                        }).start();
                    }
                },
                new PullToRefreshBase.OnRefreshListener() {
                    public void onRefresh() {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // page is read when the thread runs; it is advanced only in the
                                // Handler after a non-empty result, so a failed or empty fetch
                                // asks for the same page again next time.
                                list = new ServiceJson(FirstPage.this).getmoredate("10", String.valueOf(page));
                                handler.sendEmptyMessage(2);
                            }
                        }).start();
                    }
                });

    }

    /**
     * Created in a field initializer during activity construction on the main thread, so messages
     * are handled on the UI thread where views may be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Closes the progress dialog for every message, including refresh messages that never
            // opened one.
            IF_Net.closeProgressDialog();
            switch (msg.what) {
                case 0:
                    // Sections are built only when the status string equals "true"; any other
                    // status shows the server message instead.
                    if (fdm.getStatus().equals("true")) {
                        // The banner picture and link lists are filled before initialize, which
                        // builds the carousels from fdm directly.
                        for (F_Top_Banner_Mode m : fdm.getList_top_banner()) {
                            list_picaddress.add(m.getPic());
                            list_url.add(m.getUrl());
                        }
                        initialize();
                        //商品分类
                        Top_Kind_Item tki = new Top_Kind_Item(FirstPage.this,
                                fdm.getList_JohnType());
                        ly_kind.addView(tki);
                        //活动专区
                        for (final Quickly_Buy_Mode qbm : fdm.getList_quickly_buy()) {
                            Acvity_Pay_Item api = new Acvity_Pay_Item(FirstPage.this,
                                    qbm, fdm.getGrabIco(), fdm.getGrabTitle(), mm.getList());
                            api.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    Intent intent = new Intent(FirstPage.this, XSQG_List.class);
                                    Bundle bd = new Bundle();
                                    bd.putString("activityid", "0");

                                    intent.putExtra("bd", bd);
                                    startActivity(intent);

                                }
                            });
                            ly_quickbuy.addView(api);
                        }

                        //名店推荐
                        if (fdm.getList_mamous_pre().size() != 0) {
                            Room_Item ri = new Room_Item(FirstPage.this, fdm.getList_mamous_pre(), fdm.getJohnstonIco(), "名店推荐");
                            ly_room.addView(ri);
                            ly_room.setVisibility(View.VISIBLE);
                        } else {
                            ly_room.setVisibility(View.GONE);
                        }

                        //台盒月付
                        if (fdm.getList_box_pay().size() != 0) {
                            Box_Pay_Item bpi = new Box_Pay_Item(FirstPage.this, fdm.getList_box_pay(), fdm.getCaseIco(), fdm.getCaseTitle());
                            ly_boxpay.addView(bpi);
                            ly_boxpay.setVisibility(View.VISIBLE);
                        } else {
                            ly_boxpay.setVisibility(View.GONE);
                        }

                        //今日必买
                        if (fdm.getTodayIco().length() != 0) {
                            Today_Pre_Item tpi = new Today_Pre_Item(FirstPage.this, list, fdm.getTodayIco(), fdm.getTodayTitle());
                            ly_today_pur.addView(tpi);
                            ly_today_pur.setVisibility(View.VISIBLE);
                        } else {
                            ly_today_pur.setVisibility(View.GONE);
                        }

                        // The center layout has to be detached before it is added again. Android
                        // rejects adding a view that still has a parent. It is attached only after
                        // a successful load, so a failed status leaves the scroll view
                        // empty until a refresh succeeds.
                        ScrollView.removeAllViews();
                        ScrollView.addView(LinearLayout);

                    } else {
                        Toast.makeText(FirstPage.this, fdm.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    //直播推荐
                    if (fdm.getList_TJLive() != null && fdm.getList_TJLive().size() != 0) {
                        RecommendLiveStoreItem rli = new RecommendLiveStoreItem(FirstPage.this, fdm.getList_TJLive());
                        ly_recommendlive.addView(rli);
                        ly_recommendlive.setVisibility(View.VISIBLE);
                    } else {
                        ly_recommendlive.setVisibility(View.GONE);
                    }

                    break;
                case 1:
                    // Ends the refresh indicator first, so it stops whether the reload succeeded
                    // or not.
                    pullToRefreshScrollView.onRefreshComplete();
                    // Unlike case 0, which relies on onResume to empty the containers, a refresh
                    // clears every section itself before rebuilding. The center layout is attached
                    // here if it is not yet. Only fdm was reloaded, so mm and list still hold their values from
                    // the last full load.
                    if (fdm.getStatus().equals("true")) {
                        ly_boxpay.removeAllViews();
                        ly_kind.removeAllViews();
                        ly_quickbuy.removeAllViews();
                        ly_room.removeAllViews();
                        ly_today_pur.removeAllViews();
                        ly_recommendlive.removeAllViews();
                        ly_kind_bottom.removeAllViews();
                        // The page counter goes back to 2 so the next second-listener fetch
                        // continues after the first page.
                        page = 2;
                        infos.clear();
                        views.clear();
                        infos_middle.clear();
                        views_middle.clear();
                        list_picaddress.clear();
                        list_url.clear();

                        for (F_Top_Banner_Mode m : fdm.getList_top_banner()) {
                            list_picaddress.add(m.getPic());
                            list_url.add(m.getUrl());
                        }
                        initialize();
                        Top_Kind_Item tki = new Top_Kind_Item(FirstPage.this,
                                fdm.getList_JohnType());
                        ly_kind.addView(tki);
                        //活动专区
                        for (final Quickly_Buy_Mode qbm : fdm.getList_quickly_buy()) {
                            Acvity_Pay_Item api = new Acvity_Pay_Item(FirstPage.this,
                                    qbm, fdm.getGrabIco(), fdm.getGrabTitle(), mm.getList());
                            api.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    Intent intent = new Intent(FirstPage.this, XSQG_List.class);
                                    Bundle bd = new Bundle();
                                    bd.putString("activityid", "0");

                                    intent.putExtra("bd", bd);
                                    startActivity(intent);

                                }
                            });

                            ly_quickbuy.addView(api);

                        }

                        //名店推荐
                        if (fdm.getList_mamous_pre().size() != 0) {
                            Room_Item ri = new Room_Item(FirstPage.this, fdm.getList_mamous_pre(), fdm.getJohnstonIco(), "名店推荐");
                            ly_room.addView(ri);
                            ly_room.setVisibility(View.VISIBLE);
                        } else {
                            ly_room.setVisibility(View.GONE);
                        }

                        //台盒月付
                        if (fdm.getList_box_pay().size() != 0) {
                            Box_Pay_Item bpi = new Box_Pay_Item(FirstPage.this, fdm.getList_box_pay(), fdm.getCaseIco(), fdm.getCaseTitle());
                            ly_boxpay.addView(bpi);
                            ly_boxpay.setVisibility(View.VISIBLE);
                        } else {
                            ly_boxpay.setVisibility(View.GONE);
                        }

                        //直播推荐
                        if (fdm.getList_TJLive().size() != 0) {
                            RecommendLiveStoreItem rli = new RecommendLiveStoreItem(FirstPage.this, fdm.getList_TJLive());
                            ly_recommendlive.addView(rli);
                            ly_recommendlive.setVisibility(View.VISIBLE);
                        } else {
                            ly_recommendlive.setVisibility(View.GONE);
                        }

                        //今日必买
                        if (fdm.getTodayIco().length() != 0) {
                            Today_Pre_Item tpi = new Today_Pre_Item(FirstPage.this, fdm.getList_today_pre(), fdm.getTodayIco(), fdm.getTodayTitle());
                            ly_today_pur.addView(tpi);
                            ly_today_pur.setVisibility(View.VISIBLE);
                        } else {
                            ly_today_pur.setVisibility(View.GONE);
                        }

                        if (LinearLayout.getParent() == null) {
                            ScrollView.addView(LinearLayout);
                        }
                    } else {
                        Toast.makeText(FirstPage.this, fdm.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 2:
                    // The page counter advances only when items came back. For example, page 2
                    // returning 10 items sets page to 3, and the next fetch asks for "3".
                    pullToRefreshScrollView.onRefreshComplete();
                    if (list != null && list.size() > 0) {
                        page++;
                        for (Today_Pre m : list) {
                            // New items are appended to fdm's today list, so it accumulates across
                            // fetches until a case 1 refresh replaces fdm and the appended pages
                            // with it.
                            fdm.getList_today_pre().add(m);
                        }
                        ly_today_pur.removeAllViews();
                        // The section is rebuilt from the accumulated list inside fdm.
                        Today_Pre_Item tpi = new Today_Pre_Item(FirstPage.this, fdm.getList_today_pre(), fdm.getTodayIco(), fdm.getTodayTitle());
                        ly_today_pur.addView(tpi);
                    } else {
                        // A null result is reported as no network and an empty one as the end of
                        // the catalogue; in both cases page stays the same.
                        if (list == null) {
                            Toast.makeText(FirstPage.this, "未检测到网络", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(FirstPage.this, "商品都在这了", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }

        ;
    };

    /**
     * Builds one ADInfo per top and middle banner from fdm, then the carousel views with a
     * wraparound copy at each end. Three banners A, B, C give the views C, A, B, C, A, so pager
     * position 1 is banner 0, which is why both click listeners subtract 1. The views and
     * views_middle lists are not cleared here; both callers clear them first.
     */
    @SuppressLint("NewApi")
    private void initialize() {
        infos.clear();
        infos_middle.clear();
        for (int i = 0; i < fdm.getList_top_banner().size(); i++) {
            ADInfo info = new ADInfo();
            info.setUrl(fdm.getList_top_banner().get(i).getPic());
            // The content label only carries the banner's index.
            info.setContent("图片-->" + i);
            infos.add(info);
        }

        for (int i = 0; i < fdm.getList_middle_banner().size(); i++) {
            ADInfo info = new ADInfo();
            info.setUrl(fdm.getList_middle_banner().get(i).getPic());
            info.setContent("图片-->" + i);
            infos_middle.add(info);
        }

        // When there are no top banners the pager gets no data and its container is hidden.
        if (fdm.getList_top_banner().size() > 0) {
            views.add(ViewFactory.getImageView(this,
                    infos.get(infos.size() - 1).getUrl()));
            for (int i = 0; i < infos.size(); i++) {
                views.add(ViewFactory.getImageView(this, infos.get(i).getUrl()));
            }
            views.add(ViewFactory.getImageView(this, infos.get(0).getUrl()));
            cycleViewPager.setCycle(true);
            cycleViewPager.setData(views, infos, mAdCycleViewListener);
            cycleViewPager.setWheel(true);
            cycleViewPager.setTime(3000);
            cycleViewPager.setIndicatorCenter();
            ly_banner.setVisibility(View.VISIBLE);
        } else {
            ly_banner.setVisibility(View.GONE);
        }

        //中间图片轮播
        if (infos_middle.size() > 0) {
            views_middle.add(ViewFactory.getImageView(this, infos_middle.get(infos_middle.size() - 1).getUrl()));
            for (int i = 0; i < infos_middle.size(); i++) {
                views_middle.add(ViewFactory.getImageView(this, infos_middle.get(i).getUrl()));
            }
            views_middle.add(ViewFactory.getImageView(this, infos_middle.get(0).getUrl()));
            cycleViewPager_middle.setCycle(true);
            cycleViewPager_middle.setData(views_middle, infos_middle, mAdCycleViewListener_middle);
            cycleViewPager_middle.setWheel(true);
            cycleViewPager_middle.setTime(5000);
            cycleViewPager_middle.setIndicatorCenter();
            // Visibility for the middle carousel is applied to the ly_topbanner container sized in
            // creatView.
            ly_topbanner.setVisibility(View.VISIBLE);
        } else {
            ly_topbanner.setVisibility(View.GONE);
        }
    }

    /**
     * Routes a tap on a top banner by its isUrl field: "1" opens AcvitityShare with url, title and
     * description when the url is non-empty; "2" opens ZxtmList for subtype "11" or XSQG_List with
     * a title for subtype "12", each only with a non-empty activity id; "3" opens AddBanner. Any
     * other value does nothing. All extras go under the key "bd".
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(final ADInfo info, int position, View imageView) {
            if (cycleViewPager.isCycle()) {
                // Converts the pager slot to the banner index, undoing the leading wraparound
                // view; slot 1 becomes index 0.
                position = position - 1;
                if (fdm.getList_top_banner().get(position).getIsUrl().equals("1")) {
                    if (!TextUtils.isEmpty(fdm.getList_top_banner().get(position).getUrl())) {
                        Intent i = new Intent(FirstPage.this, AcvitityShare.class);
                        Bundle b = new Bundle();
                        b.putString("url", fdm.getList_top_banner().get(position).getUrl());
                        b.putString("title", fdm.getList_top_banner().get(position).getTitle());
                        b.putString("dec", fdm.getList_top_banner().get(position).getBannerDesc());
                        i.putExtra("bd", b);
                        startActivity(i);
                    }

                } else if (fdm.getList_top_banner().get(position).getIsUrl().equals("2")) {
                    if (fdm.getList_top_banner().get(position).getActivitysubtype().equals("11")) {
                        if (!TextUtils.isEmpty(fdm.getList_top_banner().get(position).getActivityId())) {
                            Intent intent = new Intent(FirstPage.this, ZxtmList.class);
                            Bundle bd = new Bundle();
                            bd.putString("activityid", fdm.getList_top_banner().get(position).getActivityId());
                            intent.putExtra("bd", bd);
                            startActivity(intent);
                        }
                    } else if (fdm.getList_top_banner().get(position).getActivitysubtype().equals("12")) {
                        if (!TextUtils.isEmpty(fdm.getList_top_banner().get(position).getActivityId())) {
                            Intent intent = new Intent(FirstPage.this, XSQG_List.class);
                            Bundle bd = new Bundle();
                            bd.putString(
                                    "activityid",
                                    fdm.getList_top_banner().get(position)
                                            .getActivityId());
                            bd.putString("title", fdm.getList_top_banner().get(position).getTitle());
                            intent.putExtra("bd", bd);
                            startActivity(intent);
                        }
                    }
                } else if (fdm.getList_top_banner().get(position).getIsUrl().equals("3")) {
                    Intent it = new Intent(FirstPage.this, AddBanner.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", fdm.getList_top_banner().get(position).getUrl());
                    bundle.putString("title", fdm.getList_top_banner().get(position).getTitle());
                    it.putExtra("bd", bundle);
                    startActivity(it);
                }
            }
        }
    };

    //中间专区点击
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener_middle = new CycleViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(final ADInfo info, int position, View imageView) {
            if (cycleViewPager_middle.isCycle()) {
                position = position - 1;
                if (fdm.getList_middle_banner().get(position).getIsUrl().equals("1")) {
                    if (!TextUtils.isEmpty(fdm.getList_middle_banner().get(position).getUrl())) {
                        Intent i = new Intent(FirstPage.this, AcvitityShare.class);
                        Bundle b = new Bundle();
                        b.putString("url", fdm.getList_middle_banner().get(position).getUrl());
                        b.putString("title", fdm.getList_middle_banner().get(position).getTitle());
                        b.putString("dec", fdm.getList_middle_banner().get(position).getBannerDesc());
                        i.putExtra("bd", b);
                        startActivity(i);
                    }

                } else if (fdm.getList_middle_banner().get(position).getIsUrl().equals("2")) {
                    if (fdm.getList_middle_banner().get(position).getActivitysubtype().equals("11")) {
                        if (!TextUtils.isEmpty(fdm.getList_middle_banner().get(position).getActivityId())) {
                            Intent intent = new Intent(FirstPage.this, ZxtmList.class);
                            Bundle bd = new Bundle();
                            bd.putString("activityid", fdm.getList_middle_banner().get(position).getActivityId());
                            intent.putExtra("bd", bd);
                            startActivity(intent);
                        }
                    } else if (fdm.getList_middle_banner().get(position).getActivitysubtype().equals("12")) {
                        if (!TextUtils.isEmpty(fdm.getList_middle_banner().get(position).getActivityId())) {
                            Intent intent = new Intent(FirstPage.this, XSQG_List.class);
                            Bundle bd = new Bundle();
                            bd.putString(
                                    "activityid",
                                    fdm.getList_middle_banner().get(position)
                                            .getActivityId());
                            bd.putString("title", fdm.getList_middle_banner().get(position).getTitle());
                            intent.putExtra("bd", bd);
                            startActivity(intent);
                        }
                    }
                }

                // Checked as a separate if, but since isUrl holds one value, this branch runs only
                // when none of the earlier ones matched.
                if (fdm.getList_middle_banner().get(position).getIsUrl().equals("3")) {
                    Intent it = new Intent(FirstPage.this, AddBannerMiddle.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", fdm.getList_middle_banner().get(position).getUrl());
                    bundle.putString("title", fdm.getList_middle_banner().get(position).getTitle());
                    it.putExtra("bundle", bundle);
                    startActivity(it);
                }

            }
        }
    };

    /**
     * Back must be pressed twice within 2000 ms to leave. A press at 10000 shows the hint and
     * records 10000; a press at 11500 is 1500 later, so the activity finishes and the process
     * exits. A press at 12500 instead would show the hint again. Either way the key is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();

            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Public method taking a View, opening HotSearch like the search text's click listener.
     */
    public void gosearch(View v) {
        startActivity(new Intent(FirstPage.this, HotSearch.class));
    }
}
