/*
 * Shows one category's goods as a paged list of rows, and a second list of stores, with search,
 * three sort headers and a filter popup; the category id comes from the launching intent. onCreate
 * builds the views, applies one preset filter parsed from the intent, wires the sort headers and,
 * if the network is up, starts both loads, then sets up pull-to-refresh. Each load runs
 * ServiceJson on a new worker thread and posts its result to the handler under a code (0 first or
 * new query, 1 pull-down, 2 pull-up, 3 stores, -1 error), which updates the views on the main
 * thread. The page number and the sort and filter fields are shared state: listeners set them on
 * the main thread and every goods request reads them on a worker thread.
 */
package com.example.bigkewei.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.bigkewei.R;
import com.example.bigkewei.adapter.StoreContentAdapter;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.ContentListItem;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.mode.DataBean;
import com.example.bigkewei.mode.GoodsByJohnTypeDataBean;
import com.example.bigkewei.mode.GoodsByJohnTypeMode;
import com.example.bigkewei.mode.MDDetailMode;
import com.example.bigkewei.mode.ProductListMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;
import com.example.bigkewei.refresh.PullToRefreshBase.OnRefreshListener;
import com.example.bigkewei.refresh.PullToRefreshScrollView;

import java.util.List;

@SuppressLint("HandlerLeak")
public class ContentList extends Activity implements OnCheckedChangeListener {

    /**
     * tv11 to tv33 mark which of the three sort headers is active; tv44 is hidden once a filter is
     * confirmed.
     */
    private TextView tv11,tv22,tv33,tv44;
    /**
     * ly1 to ly3 are the sort headers wired in switchtitle; ly4 opens the filter popup.
     */
    private LinearLayout ly1,ly2,ly3,ly4;
    /**
     * Created lazily on the first showOutMenu call and reused afterwards, so the popup's boxes and
     * price fields keep their state between openings.
     */
    private PopupWindow window;
    private TextView tv_search;
    private EditText edit_content;
    private ImageView img_delete;
    private ImageView imageView1;
    private ImageView imageViewback;
    /**
     * Goods container, shown or hidden opposite lv_storecontent by the store and goods buttons.
     */
    private  LinearLayout ly_listcontent;
    private Button btn_store,btn_goods;
    private ListView lv_storecontent;
    private StoreContentAdapter sca;
    /**
     * Written by the loaddata worker thread, then read by handler case 3 and by the store list's
     * item click.
     */
    private MDDetailMode    mdd;
    private List<ProductListMode> list;
    /**
     * 1-based page sent with every goods request; any new query resets it to 1 and pull-up
     * increments it.
     */
    private int page = 1;
    /**
     * Sent as a string as the page size for both the goods and the store request.
     */
    private int max = 30;//一页有几条数据
    private SFProgrssDialog sfpds;
    /**
     * Holds the inflated center_list layout that refreshlist places inside the scroll view; it
     * wraps addview.
     */
    private  LinearLayout	LinearLayout;
    private  TextView btn_cancel,btn_sure;
    private  EditText edit_1,edit_2;
    private  CheckBox	ch1,ch2,ch3,ch4,ch5;
    private  RadioGroup group_3;
    private  CheckBox   ch21,ch22,ch23,ch24,ch25,ch26;
    private  PullToRefreshScrollView      pullToRefreshScrollView;
    private  ScrollView            ScrollView;
    /**
     * Receives one ContentListItem per goods; handler cases 0 and 1 clear it first, case 2 only
     * appends.
     */
    private  LinearLayout 			addview;
    private  boolean      bl_search=false;
    /**
     * str_3 and str_4 are paired by index as lower and upper price bounds for radio buttons
     * rbtn_31 to rbtn_35, e.g. index 1 gives 200 to 500; index 4 gives empty strings for both.
     */
    private String[] str_3 = { "0", "200", "500", "1000","" };
    private String[] str_4 = { "200", "500", "1000", "2000","" };
    /**
     * keyword, infoType, tagType, minPrice and maxPrice are what every goods request sends;
     * chose_infoType, chose_tagType, max_price and min_price are popup working values copied into
     * them when the popup is confirmed.
     */
    private  String keyword="",getsenddate="",infoType="",chose_infoType="",tagType="",chose_tagType="",max_price="",min_price="",maxPrice="",minPrice="";//搜索关键字,排序，搜索信息，搜索地点，最高单价，最低单价
    private  int    screen_width= 0;
    private String johnTypeId;//这是接收主页传递过来的第二层列表ID，子项ID
    private String activityId="";//特惠的ID
    /**
     * All start at "0"; after a header click only the clicked header's flag is nonzero, with price
     * and popularity alternating between "1" and "2".
     */
    private  String  synthesisSort="0",priceSort="0",moodsSort="0",isRecommend="0";//综合排序，价格排序，人气排序,是否是推荐0不推荐，1推荐
    /**
     * true means the next click on that header sends "1"; each click flips it.
     */
    private  boolean  bln_priceSort=true,bln_moodsSort=true;
    private GoodsByJohnTypeMode goodstype;
    private GoodsByJohnTypeDataBean listgb;
    /**
     * Created in a field initializer, so it binds to the main thread's looper and its
     * handleMessage runs on the main thread even though every poster is a worker thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Case 0 comes only from loadpic, and loadpic sends it only when the response
                    // has data.
                    sfpds.dismiss();
                    goodstype = (GoodsByJohnTypeMode) msg.obj;
                    // Cleared before adding so a new search, sort or filter replaces the rows
                    // rather than appending.
                    addview.removeAllViews();
                    // Success is detected by comparing the message text exactly; any other message
                    // is shown as a toast and the list stays empty.
                    if(goodstype.getMessage().equals("查询成功!")){
                        addGoods(goodstype.getData());
                    }else{
                        Toast.makeText(ContentList.this, goodstype.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case -1:// 错误
                    // Case -1 also ends the refresh indicator so a pull gesture cannot be left
                    // spinning.
                    pullToRefreshScrollView.onRefreshComplete();
                    sfpds.dismiss();
                    if(msg.obj != null){
                        // obj is the server's message or the exception's message; when neither
                        // exists it is null and no toast is shown.
                        Toast.makeText(ContentList.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1://下拉刷新显示的是现在的最新数据
                    // The pull-down request has no try/catch, so a failed request reaches here as
                    // null and the current rows are kept.
                    pullToRefreshScrollView.onRefreshComplete();
                    goodstype = (GoodsByJohnTypeMode) msg.obj;
                    if(goodstype == null){
                        break;
                    }
                    addview.removeAllViews();
                    // Data is checked before the message, so a response with a success message but
                    // no data still falls through to the toast.
                    if(goodstype.getData() != null && goodstype.getMessage().equals("查询成功!")){
                        addGoods(goodstype.getData());
                    }else{
                        Toast.makeText(ContentList.this, goodstype.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 2://下提加载更多的数据
                    pullToRefreshScrollView.onRefreshComplete();
                    // Pull-up results are appended, so page 3's rows follow page 2's; a null
                    // result or null data is ignored without a message.
                    goodstype = (GoodsByJohnTypeMode) msg.obj;
                    if(goodstype != null && goodstype.getData() != null){
                        addGoods(goodstype.getData());
                    }
                    break;
                case 3://获取商家数据
                    sfpds.dismiss();
                    // loaddata always sends case 3, so a failed store request shows up here as a
                    // null mdd.
                    if(mdd !=null){
                    // A new adapter is built on each store load rather than refilling the old one.
                    sca = new StoreContentAdapter(ContentList.this,mdd.getData());
                    lv_storecontent.setAdapter(sca);
                    }
                    else{
                        Toast.makeText(ContentList.this, "未知异常！", Toast.LENGTH_SHORT).show();
                    }
                    break;

                default:
                    break;
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.contentlist);
        // An intent without the "bundle" extra makes this throw at startup, since the null Bundle
        // is dereferenced.
        johnTypeId = getIntent().getBundleExtra("bundle").getString("johnTypeId");
        // Must run before getsenddate, which writes into edit_content.
        createview();
        getsenddate();
        switchtitle();
        // Offline, neither load starts, but refreshlist still runs below so the user can retry by
        // pulling.
        if(checkinternet()){
            loadpic();
            loaddata();
        }else{
            Toast.makeText(this, "未检测到网络", Toast.LENGTH_SHORT).show();
        }
        // The first loadpic result needs addview, which is only assigned here; this works because
        // the handler message is queued on the main looper and handled after onCreate returns.
        refreshlist();
    }

    /**
     * Reads "senddate" as "value,kind" and sets one filter from kind: "shoes,0" sets keyword and
     * fills the search box, "100~300,3" sets minPrice 100 and maxPrice 300, "7,4" sets activityId.
     * Any failure (no "date" bundle, no comma, non-numeric kind) is caught and printed, leaving
     * the defaults.
     */
    private  void getsenddate(){
        try {
            getsenddate = getIntent().getBundleExtra("date").getString("senddate");
            String []str = getsenddate.split(",");
            // A non-numeric kind throws NumberFormatException here, which the catch below absorbs.
            switch (Integer.valueOf(str[1])) {
                case 0:
                    keyword = str[0];
                    edit_content.setText(keyword);
                    break;
                case 1:
                    infoType = str[0];
                    break;
                case 2:
                    tagType = str[0];
                    break;
                case 3:
                    // A price value without "~" throws on strprice[1] after minPrice is already
                    // set.
                    String [] strprice = str[0].split("~");
                    minPrice = strprice[0];
                    maxPrice = strprice[1];
                    break;
                case 4:
                    activityId = str[0];//特惠的ID
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean checkinternet() {
        return IF_Net.checkNet(this);
    }

    /**
     * Shows the shared dialog, then requests the current page with the current sort and filter
     * fields; a null result, a result without data, or an exception all end in code -1, anything
     * else in code 0.
     */
    private void loadpic(){//加载商品数据
        sfpds.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Built before the request so every failure path posts the same -1 message with
                // only obj differing.
                Message errorMsg = new Message();
                errorMsg.what = -1;
                GoodsByJohnTypeMode result = null;
                try {
                    result = new ServiceJson(ContentList.this).getgoodstype(
                            synthesisSort,
                            priceSort,
                            moodsSort,
                            String.valueOf(max),
                            String.valueOf(page),
                            String.valueOf(johnTypeId),
                            "YOUR_SP_ID",
                            keyword, infoType, tagType, minPrice, maxPrice);
                    // Throwing here routes a null response into the catch, which posts it as -1
                    // with this text.
                    if (result == null)
                        throw new Exception("未知异常！");
                    else if (result != null
                            && result.getData() == null) {
                        errorMsg.obj = result.getMessage();
                        handler.sendMessage(errorMsg);
                        return;
                    }
                } catch (Exception exp) {// 捕获网络异常
                    exp.printStackTrace();
                    errorMsg.obj = exp.getMessage();
                    handler.sendMessage(errorMsg);
                    return;
                }
                // Posts through the handler so addGoods runs on the main thread.
                handler.obtainMessage(0, result).sendToTarget();
            }
        }).start();
    }

    /**
     * Adds a row for each goods. The loop variable is final so each click listener captures its
     * own item. The detail screen gets url and goodsId joined by a comma, for example "u,42", under
     * "id" inside the "date" bundle.
     */
    private void addGoods(List<GoodsByJohnTypeDataBean> goods) {
        for (final GoodsByJohnTypeDataBean listgb:goods) {
            // The row is built from nine fields of the bean, passed in this order.
            ContentListItem cli = new ContentListItem(ContentList.this,
                    listgb.getRdpType(),
                    listgb.getPic(),
                    listgb.getTitle(),
                    listgb.getDepict(),
                    listgb.getActivityEndTime(),
                    listgb.getDiscount(),
                    listgb.getNewPrice(),
                    listgb.getPrice(),
                    listgb.getStock());
            addview.addView(cli);
            cli.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ContentList.this,GoodsDetail.class);
                    Bundle bd = new Bundle();
                    bd.putString("id", listgb.getUrl()+","+listgb.getGoodsId());
                    intent.putExtra("date", bd);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Requests stores for the category with page size, page, and the longitude and latitude held
     * by IApplication, all as strings, then always posts code 3. loadpic shows the same dialog, so
     * whichever result is handled first dismisses it for both.
     */
    private void loaddata() {// 加载商家数据
        // 启动加载进度条
        sfpds.show();
        new Thread(new Runnable() {// 开启线程加载数据
                    @Override
                    public void run() {
                        // mdd is written before the message is sent, so handler case 3 sees the
                        // new value.
                        mdd = new ServiceJson(ContentList.this).
                                getMDdata(String.valueOf(max),
                                String.valueOf(page),
                                String.valueOf(johnTypeId),
                                "YOUR_SP_ID",
                                String.valueOf(IApplication.getInstance().getLongitude()),
                                String.valueOf(IApplication.getInstance().getLatitude()));
                        handler.sendEmptyMessage(3);
                    }
                }).start();
    }

    /**
     * Looks up the views and wires their listeners; called once from onCreate before any data
     * arrives.
     */
    private  void  createview(){

        sfpds = SFProgrssDialog.showdialog(this, "我正在努力加载",
                false);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Used by showOutMenu to size the popup.
        screen_width = dm.widthPixels;
        tv11 = (TextView)findViewById(R.id.tv11);
        tv22 = (TextView)findViewById(R.id.tv22);
        tv33 = (TextView)findViewById(R.id.tv33);
        tv44 = (TextView) findViewById(R.id.tv44);
        ly1 = (LinearLayout)findViewById(R.id.ly1);
        ly2 = (LinearLayout)findViewById(R.id.ly2);
        ly3 = (LinearLayout)findViewById(R.id.ly3);
        ly4 = (LinearLayout)findViewById(R.id.ly4);
        tv_search = (TextView)findViewById(R.id.tv_search);
        imageViewback = (ImageView)findViewById(R.id.imageViewback);
        imageViewback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Reloads from page 1 with the typed keyword; the current sort and filter values are kept.
        tv_search.setOnClickListener(new OnClickListener() {//搜索按钮
            @Override
            public void onClick(View v) {
                if(IF_Net.checkNet(ContentList.this)){
                    keyword = edit_content.getText().toString();
                    page = 1;
                    bl_search = true;//点击搜索按钮将会加载数据
                    isRecommend="0";
                    loadpic();
                }
                else{
                    Toast.makeText(ContentList.this, "未检测到网络", Toast.LENGTH_SHORT).show();
                }
                }
        });

        edit_content = (EditText)findViewById(R.id.edit_searchcontent);
        edit_content.setTypeface(IApplication.typeFace);
        // An "input" extra pre-fills the search box.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("input"))){//热门搜索显示信息
            edit_content.setText(getIntent().getStringExtra("input"));
        }
        // Tapping the search field opens HotSearch rather than only editing in place.
        edit_content.setOnClickListener(new OnClickListener() {//热门搜索
            @Override
            public void onClick(View v) {
                Intent it = new Intent(ContentList.this,HotSearch.class);
                startActivity(it);
            }
        });
        // Shows the clear icon only while the box has text; setText calls fire it too, such as
        // from getsenddate and from the clear icon itself.
        edit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>0)
                    img_delete.setVisibility(View.VISIBLE);
                else
                    img_delete.setVisibility(View.INVISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // imageView1 and imageViewback both close the screen.
        imageView1 = (ImageView)findViewById(R.id.imageView1);
        imageView1.setOnClickListener(new  OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        img_delete = (ImageView)findViewById(R.id.img_delete);
        img_delete.setOnClickListener(new OnClickListener() {//清除搜索关键字
            @Override
            public void onClick(View v) {
                edit_content.setText("");
            }
        });

        ly_listcontent = (LinearLayout)findViewById(R.id.ly_listcontent);
        btn_store = (Button)findViewById(R.id.btn_store);
        btn_goods = (Button)findViewById(R.id.btn_goods);
        lv_storecontent = (ListView)findViewById(R.id.lv_storecontent);
        // Shows the store list and hides the goods container, restyling both buttons.
        btn_store.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_store.setBackgroundColor(getResources().getColor(R.color.red));
                btn_store.setTextColor(getResources().getColor(R.color.white));
                btn_store.setBackgroundResource(R.drawable.contentbgwhite);
                btn_goods.setBackgroundColor(getResources().getColor(R.color.white));
                btn_goods.setTextColor(getResources().getColor(R.color.red));
                btn_goods.setBackgroundResource(R.drawable.contentbtnbg);
                lv_storecontent.setVisibility(View.VISIBLE);
                ly_listcontent.setVisibility(View.GONE);
            }
        });

        // Shows the goods container and hides the store list, restyling both buttons.
        btn_goods.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_goods.setTextColor(getResources().getColor(R.color.white));
                btn_goods.setBackgroundColor(getResources().getColor(R.color.red));
                btn_goods.setBackgroundResource(R.drawable.contentbtnbgred);
                btn_store.setBackgroundColor(getResources().getColor(R.color.white));
                btn_store.setTextColor(getResources().getColor(R.color.red));
                btn_store.setBackgroundResource(R.drawable.contentbtnbg);
                ly_listcontent.setVisibility(View.VISIBLE);
                lv_storecontent.setVisibility(View.GONE);
            }
        });

        // position indexes mdd's data list, the same list the adapter was built from, so rows map
        // directly; storeId is put at the intent's top level, not nested in a named bundle.
        lv_storecontent.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(ContentList.this,Store.class);
                Bundle bd = new Bundle();
                bd.putString("storeId",String.valueOf(((DataBean) mdd.getData().get(position)).getId()));
                it.putExtras(bd);
                startActivity(it);
            }
        });

    }

    /**
     * Binds the popup's controls from the view passed in; showOutMenu calls it only when it first
     * creates the window, so listeners are attached once.
     */
    private void createchosekind(View view){
        btn_cancel = (TextView)view.findViewById(R.id.btn_cancel);
        btn_sure = (TextView)view.findViewById(R.id.btn_sure);
        edit_1 = (EditText)view.findViewById(R.id.edit_1);
        edit_1.setTypeface(IApplication.typeFace);
        edit_2 = (EditText)view.findViewById(R.id.edit_2);
        edit_2.setTypeface(IApplication.typeFace);
        ch1 = (CheckBox)view.findViewById(R.id.ch1);
        ch1.setTypeface(IApplication.typeFace);
        ch1.setOnCheckedChangeListener(this);
        ch2 = (CheckBox)view.findViewById(R.id.ch2);
        ch2.setTypeface(IApplication.typeFace);
        ch2.setOnCheckedChangeListener(this);
        ch3 = (CheckBox)view.findViewById(R.id.ch3);
        ch3.setTypeface(IApplication.typeFace);
        ch3.setOnCheckedChangeListener(this);
        ch4 = (CheckBox)view.findViewById(R.id.ch4);
        ch4.setTypeface(IApplication.typeFace);
        ch4.setOnCheckedChangeListener(this);
        ch5 = (CheckBox)view.findViewById(R.id.ch5);
        ch5.setTypeface(IApplication.typeFace);
        ch5.setOnCheckedChangeListener(this);
        ch21 = (CheckBox)view.findViewById(R.id.ch21);
        ch21.setTypeface(IApplication.typeFace);
        ch21.setOnCheckedChangeListener(this);
        ch22 = (CheckBox)view.findViewById(R.id.ch22);
        ch22.setTypeface(IApplication.typeFace);
        ch22.setOnCheckedChangeListener(this);
        ch23 = (CheckBox)view.findViewById(R.id.ch23);
        ch23.setTypeface(IApplication.typeFace);
        ch23.setOnCheckedChangeListener(this);
        ch24 = (CheckBox)view.findViewById(R.id.ch24);
        ch24.setTypeface(IApplication.typeFace);
        ch24.setOnCheckedChangeListener(this);
        ch25 = (CheckBox)view.findViewById(R.id.ch25);
        ch25.setTypeface(IApplication.typeFace);
        ch25.setOnCheckedChangeListener(this);
        ch26 = (CheckBox)view.findViewById(R.id.ch26);
        ch26.setTypeface(IApplication.typeFace);
        ch26.setOnCheckedChangeListener(this);
        group_3 = (RadioGroup) view.findViewById(R.id.group_3);
        // Every child of group_3 must be a RadioButton or this cast throws.
        for (int i = 0; i < group_3.getChildCount(); i++) {
            RadioButton r = (RadioButton) group_3.getChildAt(i);
            r.setTypeface(IApplication.typeFace);
        }
        // A preset range disables the manual price fields and fills the working bounds, e.g.
        // rbtn_32 gives 200 to 500; rbtn_36 enables the fields and clears the presets so the typed
        // values are used.
        group_3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                switch (id) {
                    case R.id.rbtn_31:
                        min_price = str_3[0];
                        max_price = str_4[0];
                        edit_1.setEnabled(false);
                        edit_2.setEnabled(false);
                        break;
                    case R.id.rbtn_32:
                        min_price = str_3[1];
                        max_price = str_4[1];
                        edit_1.setEnabled(false);
                        edit_2.setEnabled(false);
                        break;
                    case R.id.rbtn_33:
                        min_price = str_3[2];
                        max_price = str_4[2];
                        edit_1.setEnabled(false);
                        edit_2.setEnabled(false);
                        break;
                    case R.id.rbtn_34:
                        min_price = str_3[3];
                        max_price = str_4[3];
                        edit_1.setEnabled(false);
                        edit_2.setEnabled(false);
                        break;
                    case R.id.rbtn_35:
                        min_price = str_3[4];
                        max_price = str_4[4];
                        edit_1.setEnabled(false);
                        edit_2.setEnabled(false);
                        break;
                    case R.id.rbtn_36:
                        edit_1.setEnabled(true);
                        edit_2.setEnabled(true);
                        min_price = "";
                        max_price = "";
                        break;
                    default:
                        break;
                }
            }
        });
        // Confirm rebuilds infoType and tagType from the boxes first, then picks the price: typed
        // values when the fields are enabled, preset values otherwise, then reloads from page 1.
        btn_sure.setOnClickListener(new OnClickListener() {//选择地点和种类好下单后返回的信息

            @Override
            public void onClick(View v) {
                isRecommend="0";
                choosekind();
                chooseplace();
                if(edit_1.isEnabled()){
                    // Only edit_1 must be filled; edit_2 may be empty. When edit_1 is empty the
                    // popup stays open, though infoType and tagType have already been updated.
                    if(!edit_1.getText().toString().equals("")){//有区间价格就使用区间价格
                        minPrice = edit_1.getText().toString();
                        maxPrice = edit_2.getText().toString();
                        tv44.setVisibility(View.INVISIBLE);
                        window.dismiss();
                        page = 1;
                        loadpic();
                    }
                    else{
                        Toast.makeText(ContentList.this, "请填写区间价钱!", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    maxPrice = max_price;
                    minPrice = min_price;
                    tv44.setVisibility(View.INVISIBLE);
                    window.dismiss();
                    page = 1;
                    loadpic();
                }
            }
        });
        // Closes without touching the request fields; the boxes keep their state because the
        // window is reused.
        btn_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    /**
     * Each header click sets the sort flags, moves the marker, resets to page 1 and reloads. The
     * price and popularity toggles keep their state across other headers: price (sends "1"),
     * popularity, price again sends "2".
     */
    private  void  switchtitle(){//切换排序方式
        ly4.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                showOutMenu();
            }
        });
        ly1.setOnClickListener(new OnClickListener() {//综合排序
            @Override
            public void onClick(View v) {
                tv11.setVisibility(View.VISIBLE);
                tv22.setVisibility(View.INVISIBLE);
                tv33.setVisibility(View.INVISIBLE);

                // Overall sort is "1" only after this header is clicked; at start all three flags
                // are "0".
                synthesisSort="1";
                priceSort="0";
                moodsSort="0";
                page = 1;
                loadpic();
            }
        });

        ly2.setOnClickListener(new OnClickListener() {//价格排序
            @Override
            public void onClick(View v) {
                tv11.setVisibility(View.INVISIBLE);
                tv22.setVisibility(View.VISIBLE);
                tv33.setVisibility(View.INVISIBLE);

                synthesisSort="0";
                if(bln_priceSort){
                    priceSort="1";
                    bln_priceSort=false;
                }else
                {
                    priceSort="2";
                    bln_priceSort=true;
                }
                moodsSort="0";
                page = 1;
                loadpic();
            }
        });

        ly3.setOnClickListener(new OnClickListener() {//人气排序
            @Override
            public void onClick(View v) {
                tv11.setVisibility(View.INVISIBLE);
                tv22.setVisibility(View.INVISIBLE);
                tv33.setVisibility(View.VISIBLE);
                page = 1;
                synthesisSort="0";
                if(bln_moodsSort){
                    moodsSort="1";
                    bln_moodsSort=false;
                }else
                {
                    moodsSort="2";
                    bln_moodsSort=true;
                }
                priceSort="0";
                loadpic();
            }
        });
    }

    /**
     * Inflates center_list, takes addview from it, and places it as the scroll view's content. It
     * registers two listeners: the first reloads page 1 and posts code 1, the second requests the
     * next page and posts code 2.
     */
    private  void  refreshlist(){//下拉刷新上拉加载数据
        LinearLayout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.center_list, null);
        addview = (LinearLayout)LinearLayout.findViewById(R.id.list_dl);
        pullToRefreshScrollView = (PullToRefreshScrollView)findViewById(R.id.pull_addview);
        ScrollView = pullToRefreshScrollView.getRefreshableView();
        // 删除内部所有子View
        ScrollView.removeAllViews();
        // 设置刷新和加载时候的回调函数
        pullToRefreshScrollView.setMyRefrsh(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新
                page = 1;//点击下拉会回到第一页

                new Thread(new Runnable() {// 开启线程刷新数据
                    @Override
                    public void run() {
                        // No try/catch here, so a failed request arrives at handler case 1 as
                        // null.
                        GoodsByJohnTypeMode result = new ServiceJson(ContentList.this).
                                getgoodstype(
                                        synthesisSort,
                                        priceSort,
                                        moodsSort,
                                        String.valueOf(max),
                                        String.valueOf(page),
                                        String.valueOf(johnTypeId),
                                        "YOUR_SP_ID",
                                        keyword, infoType, tagType, minPrice, maxPrice);
                        handler.obtainMessage(1, result).sendToTarget();
                    }
                }).start();
            }
        }, new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 加载
                pullToRefreshScrollView.onRefreshComplete();
                // Incremented before the request so it asks for the next page: after the first
                // load page is 1, so a pull-up requests page 2.
                page++;

                new Thread(new Runnable() {// 开启线程加载更多数据
                    @Override
                    public void run() {
                        GoodsByJohnTypeMode result = new ServiceJson(ContentList.this).
                                getgoodstype(
                                        synthesisSort,
                                        priceSort,
                                        moodsSort,
                                        String.valueOf(max),
                                        String.valueOf(page),
                                        String.valueOf(johnTypeId),
                                        "YOUR_SP_ID",
                                        keyword, infoType, tagType, minPrice, maxPrice);
                        handler.obtainMessage(2, result).sendToTarget();
                    }
                }).start();
            }
        });
        // 把自定义View 添加到ScrollView中去
        ScrollView.addView(LinearLayout);
    }

    private void showOutMenu() {

        // The layout is inflated on every call, but only the first inflation is used, because the
        // window is built only when it is null.
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = mLayoutInflater.inflate(R.layout.contentlistpopmenu,
                null); // 获取资源对象

        if (window == null) {

            // The popup is four fifths of the screen wide: on a 1080-pixel screen, 1080 - 216 =
            // 864. It is focusable.
            window = new PopupWindow(mView, screen_width-screen_width/5,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);

            window.setAnimationStyle(R.style.popuContentListStyle);

            window.setBackgroundDrawable(new BitmapDrawable());

            createchosekind(mView);//选择地点和种类好下单

            // Undoes the 0.7 dimming set below each time the popup closes, however it is closed.
            window.setOnDismissListener(new PopupWindow.OnDismissListener(){

                @Override
                public void onDismiss() {
                    final WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                }

            });
        }

        // Dims the activity behind the popup. The dismiss listener restores full opacity.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);

        // Anchored to the view with id ly, against the right edge.
        window.showAtLocation((View) ContentList.this.findViewById(R.id.ly),
                Gravity.RIGHT, 0, 0); // 显示窗口
    }

    /**
     * Builds a comma-terminated list of the checked kinds, e.g. ch1 and ch3 give "1,3,"; ch5
     * overrides to "", which is also the result when nothing is checked.
     */
    private void choosekind(){
        chose_infoType = "";
        if (ch1.isChecked()) {
            chose_infoType += "1" + ",";
        }
        if (ch2.isChecked()) {
            chose_infoType += "2" + ",";
        }
        if (ch3.isChecked()) {
            chose_infoType += "3" + ",";
        }
        if (ch4.isChecked()) {
            chose_infoType += "4" + ",";
        }
        if (ch5.isChecked()) {
            chose_infoType = "";
        }
        infoType = chose_infoType;
    }

    /**
     * Same scheme for places, e.g. ch22 and ch25 give "2,5,"; ch26 overrides to "".
     */
    private void chooseplace(){//选择地点
        chose_tagType = "";
        if (ch21.isChecked()) {
            chose_tagType += "1" + ",";
        }
        if (ch22.isChecked()) {
            chose_tagType += "2" + ",";
        }
        if (ch23.isChecked()) {
            chose_tagType += "3" + ",";
        }
        if (ch24.isChecked()) {
            chose_tagType += "4" + ",";
        }
        if (ch25.isChecked()) {
            chose_tagType += "5" + ",";
        }
        if (ch26.isChecked()) {
            chose_tagType = "";
        }
        tagType = chose_tagType;
    }

    /**
     * Checking a specific box unchecks its group's "all" box (ch5 or ch26), and checking an "all"
     * box unchecks the rest of its group. Each setChecked(false) calls back here with isChecked
     * false, which changes nothing, so there is no loop. Unchecking a box never re-checks the
     * "all" box.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.ch1:
                if(isChecked){
                    ch5.setChecked(false);
                }
                break;
            case R.id.ch2:
                if(isChecked){
                    ch5.setChecked(false);
                }
                break;
            case R.id.ch3:
                if(isChecked){
                    ch5.setChecked(false);
                }
                break;
            case R.id.ch4:
                if(isChecked){
                    ch5.setChecked(false);
                }
                break;
            case R.id.ch5:
                if(isChecked){
                    ch1.setChecked(false);
                    ch2.setChecked(false);
                    ch3.setChecked(false);
                    ch4.setChecked(false);

                }
                break;
            case R.id.ch21:
                if(isChecked){
                    ch26.setChecked(false);
                }
                break;
            case R.id.ch22:
                if(isChecked){
                    ch26.setChecked(false);
                }
                break;
            case R.id.ch23:
                if(isChecked){
                    ch26.setChecked(false);
                }
                break;
            case R.id.ch24:
                if(isChecked){
                    ch26.setChecked(false);
                }
                break;
            case R.id.ch25:
                if(isChecked){
                    ch26.setChecked(false);
                }
                break;
            // Applies the same "all" rule to the place group that ch5 applies to the kind group.
            case R.id.ch26:
                if(isChecked){
                    ch21.setChecked(false);
                    ch22.setChecked(false);
                    ch23.setChecked(false);
                    ch24.setChecked(false);
                    ch25.setChecked(false);
                }
                break;
            default:
                break;

        }

    }
}
