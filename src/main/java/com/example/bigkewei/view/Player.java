/*
 * Lists live broadcasts grouped by category and sends a tap either to a trailer screen or, after a
 * chat login, into the live room. On create, the category list is fetched on a worker thread.
 * Handler message 2 then fills the horizontal category strip and loads the first category's
 * broadcasts, and message 0 puts them in the list. Tapping a live item gets a chat token for a
 * generated user id, connects, then asks the server whether the room may be entered;
 * handleSuccessResponse opens PlayLive for the item kept in liveData. Worker threads hand results
 * over through the fields ltm, lcm and gcm and report back only through handler message codes.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.IMRongView.FakeServers.FakeServer;
import com.example.bigkewei.IMRongView.FakeServers.HttpUtil;
import com.example.bigkewei.IMRongView.IMtool.LiveKit;
import com.example.bigkewei.R;
import com.example.bigkewei.adapter.LiveGridViewAdapter;
import com.example.bigkewei.adapter.LiveListitemAdapter;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.mode.GetPeopleCenterMode;
import com.example.bigkewei.mode.ListLiveBean;
import com.example.bigkewei.mode.LiveClassifyDataBean;
import com.example.bigkewei.mode.LiveClassifyMode;
import com.example.bigkewei.mode.LiveItemDataBean;
import com.example.bigkewei.mode.LiveItemMode;
import com.example.bigkewei.mode.LivingMode;
import com.example.bigkewei.mygridview.HorizontalListView;
import com.example.bigkewei.network.EntryLiveRoomRequest;
import com.example.bigkewei.network.EntryLiveRoomResponse;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;
import com.example.bigkewei.refresh.PullToRefreshBase;
import com.example.bigkewei.refresh.PullToRefreshScrollView;
import com.netway.softsecert.Encode;
import com.pili.pldroid.player.PLNetworkManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Player extends BaseActivity {
    private ListView lv_live;
    private HorizontalListView horizontal_live;
    /**
     * Broadcast list for the selected category. It is replaced by worker threads and read by the
     * list click handler, so tap positions index into whichever list was loaded last.
     */
    private LiveItemMode ltm;
    /**
     * Category list from getliveclassifydata; loaddata indexes into it by strip position, so it
     * must be loaded before any category is chosen.
     */
    private LiveClassifyMode lcm;
    private LivingMode lm;
    /**
     * Set on every list tap before the login and entry request, and read when the entry response
     * arrives to fill the PlayLive extras.
     */
    private LiveItemDataBean liveData;
    private LiveClassifyDataBean lcdb;
    private SFProgrssDialog sfpd;
    private UserInfo user;
    private String pic;
    private String name;
    /**
     * Member profile loaded in onResume. fakeLogin reads its name and picture, so the logged-in
     * path needs this load to have finished.
     */
    private GetPeopleCenterMode gcm;
    /**
     * Chat id on the logged-in path: a random six-digit number followed by the member id, passed
     * to PlayLive as userIda.
     */
    private String userId;
    private PullToRefreshScrollView pullToRefreshScrollView;
    //页数
    private int page1 = 1;
    //显示条数
    private int max1 = 10;
    private LinearLayout addview;
    private LinearLayout LinearLayout;
    private LiveGridViewAdapter lgva;
    private ScrollView ScrollView;
    private List<ListLiveBean> liveBeen;

    private LiveListitemAdapter lla;
    private String videoPath = "";
    /**
     * Guest identity from fakeNoLogin. These two fields go to PlayLive only when no member is
     * logged in.
     */
    private String username;
    private String userid;

    /**
     * The title bar is hidden before setContentView because window features must be requested
     * before content is set. The category fetch starts only if the network check passes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.player);


        initView();
        checkinternet();

    }



    /**
     * Refetches the profile on every resume while a member id is set, so name and pic are reloaded
     * each time the screen comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!TextUtils.isEmpty(IApplication.memberId)) {
            userInfo();
        }

    }

    /**
     * Asks the server whether the room can be entered. The live id is encoded and converted before
     * sending, and the reply comes back in handleSuccessResponse under the isAbleEntryLiveInfo
     * action.
     */
    private void entryLiveRoom(final String liveId) {
        IF_Net.showProgressDialog(Player.this);
        EntryLiveRoomRequest request = new EntryLiveRoomRequest();
        request.setLiveId(IF_Net.UnicodeTostr(Encode.encode(liveId)));
        makeJSONRequest(request, 1);
    }

    private void initView() {

        lv_live = (ListView) findViewById(R.id.lv_live);
        horizontal_live = (HorizontalListView) findViewById(R.id.horizontal_live);


        // Routes by login state and broadcast status. Status 1 goes through a chat login (guest or
        // member) and status 0 opens the trailer screen; any other status does nothing. An empty
        // memberId selects the guest path.
        lv_live.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                liveData = ltm.getData().get(position);
                if (IApplication.memberId.equals("")) {

                    if (ltm.getData().get(position).getLiveStatus() == 1) {

                        fakeNoLogin(position); // 未登陆的状态  直播状态

                    } else if (ltm.getData().get(position).getLiveStatus() == 0) {

                        // PlayerTrailer reads these three extras back under the same keys.
                        Intent it = new Intent(Player.this,
                                PlayerTrailer.class);
                        it.putExtra("livetime", ltm.getData().get(position)
                                .getLiveTime());
                        it.putExtra("livetitle", ltm.getData().get(position)
                                .getLiveTitle());
                        it.putExtra("userpic", ltm.getData().get(position)
                                .getUserPicUrl());

                        startActivity(it);
                    }


                } else {

                    if (ltm.getData().get(position).getLiveStatus() == 1) {
                        fakeLogin(position);


                    } else if (ltm.getData().get(position).getLiveStatus() == 0) {

                        Intent it = new Intent(Player.this,
                                PlayerTrailer.class);
                        it.putExtra("livetime", ltm.getData().get(position)
                                .getLiveTime());
                        it.putExtra("livetitle", ltm.getData().get(position)
                                .getLiveTitle());
                        it.putExtra("userpic", ltm.getData().get(position)
                                .getUserPicUrl());

                        startActivity(it);
                    }

                }

            }
        });

        // Choosing a category reloads the broadcast list for it and has the adapter highlight the
        // chosen position.
        horizontal_live.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                loaddata(position);
                lgva.changecolor(position);
                lgva.notifyDataSetChanged();
            }
        });
    }

    private void checkinternet() {
        if (IF_Net.checkNet(Player.this)) {
            getliveclassifydata();
        } else {
            Toast.makeText(Player.this, "请设置您的网络!", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Fetches broadcasts on a worker thread, with fixed arguments "10" and "1" and the type id of
     * the category at position in lcm. The result replaces ltm, and message 0 rebuilds the list on
     * the main thread.
     */
    private void loaddata(final int position) {
        new Thread(new Runnable() {

            @Override
            public void run() {

                ltm = new ServiceJson(Player.this).getLivingData("10", "1",
                        lcm.getData().get(position).getLiveTypeId() + "");
                handler.sendEmptyMessage(0);
            }
        }).start();

    }

    /**
     * Any dialog still showing is dismissed before a new one opens, so repeated resumes don't
     * stack dialogs. Message 1 closes it once the profile fetch returns.
     */
    private void userInfo() {
        if (sfpd != null) {
            sfpd.dismiss();
        }
        sfpd = SFProgrssDialog.showdialog(Player.this, "");
        new Thread(new Runnable() {

            @Override
            public void run() {

                gcm = new ServiceJson(Player.this)
                        .GetPeopleCenterDate(IApplication.memberId);
                handler.sendEmptyMessage(1);

            }
        }).start();
    }

    /**
     * Fetches the categories with an empty argument; message 2 then builds the strip from the
     * result.
     */
    private void getliveclassifydata() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                lcm = new ServiceJson(Player.this).getliveclassify("");
                handler.sendEmptyMessage(2);
            }
        }).start();

    }




    /**
     * Built on the main thread while the activity is created, so its messages run there, which
     * lets worker threads update views through it. Each code belongs to one fetch: 0 broadcasts, 1
     * profile, 2 categories, 3 pull-to-refresh. A null result is shown as a no-network toast.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    if (ltm == null) {
                        Toast.makeText(Player.this, "未检测到网络", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    lla = new LiveListitemAdapter(Player.this, ltm.getData());
                    lv_live.setAdapter(lla);
                    break;

                case 1:
                    sfpd.dismiss();
                    if (gcm == null) {
                        Toast.makeText(Player.this, "未检测到网络", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The member name arrives URL-encoded and is decoded before it is passed to
                    // PlayLive.
                    name = strToUnicode(gcm.getMemberName());
                    pic = gcm.getPic();


                    break;
                case 2:
                    if (lcm == null) {
                        Toast.makeText(Player.this, "未检测到网络", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    lgva = new LiveGridViewAdapter(Player.this, lcm.getData());
                    horizontal_live.setAdapter(lgva);
                    // Loads the first category at once so the list is filled on open; lcm is
                    // already set here, as loaddata requires.
                    loaddata(0);
                    break;

                case 3:
                    // Ends the pull-to-refresh animation and empties the holder layout after the
                    // refresh thread has replaced ltm.
                    pullToRefreshScrollView.onRefreshComplete();
                    addview.removeAllViews();
                    break;


                default:
                    break;
            }

        }

        ;
    };

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * URL-decodes str as UTF-8. For example "a%20b" becomes "a b" and "+" becomes a space. It
     * returns an empty string only if UTF-8 were unsupported.
     */
    private String strToUnicode(String str) {
        String strUTF = "";
        try {
            strUTF = URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return strUTF;
    }

    /**
     * Logged-in path: builds a chat user from a random prefix plus the member id, with the decoded
     * profile name and picture. It then gets a token, connects, and on success asks to enter the
     * tapped item's room.
     */
    private void fakeLogin(final int position) {

        System.currentTimeMillis();
        // Math.random() is in [0,1), so (r*9+1)*100000 lies in [100000, 1000000) and the cast
        // gives six digits. For example, r=0.5 gives 550000, and userId becomes "550000" followed
        // by the member id.
        int ss = (int) ((Math.random() * 9 + 1) * 100000);

        userId = ss + IApplication.memberId;

        user = new UserInfo(userId, strToUnicode(gcm.getMemberName()), Uri.parse(gcm.getPic()));

        FakeServer.getToken(user, new HttpUtil.OnResponse() {
            @Override
            public void onResponse(int code, String response) {
                final String token;
                // Only a 200 reply goes on; a body without a token field ends the attempt after a
                // toast.
                if (code == 200) {
                    try {
                        JSONObject json = new JSONObject(response);
                        token = json.getString("token");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(Player.this, "", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    LiveKit.connect(token, new RongIMClient.ConnectCallback() {
                        @Override
                        public void onTokenIncorrect() {
                            Toast.makeText(Player.this, "", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(String userId) {
                            // Registers the chat user before the entry request, then uses the
                            // position captured at tap time to look up the live id.
                            LiveKit.setCurrentUser(user);
                            entryLiveRoom(ltm.getData().get(position).getLiveId());
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            System.out.println("");
                            Toast.makeText(Player.this, "" + errorCode, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

    }

    /**
     * Closes the dialog opened by entryLiveRoom. It opens PlayLive only when status is true and
     * the message equals the exact fixed server text; any other reply does nothing more.
     */
    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        IF_Net.closeProgressDialog();
        if (action.equals("api/isAbleEntryLiveInfo.do")) {
            EntryLiveRoomResponse response = (EntryLiveRoomResponse) responseEntity;
            if (response.isStatus() && response.getMessage().equals("可以进入直播间!")) {
                Intent it = new Intent(Player.this, PlayLive.class);
                Bundle bundle = new Bundle();

                bundle.putString("path", liveData.getLiveUrl());
                bundle.putString("path1", liveData.getLiveUrl1());
                // Both of these flags are always sent as 0.
                bundle.putInt("mediaCodec", 0);
                bundle.putInt("liveStreaming", 0);
                bundle.putString("username", liveData.getUserName());
                bundle.putString("adddress", liveData.getLiveAddress());
                bundle.putString("livetitle", liveData.getLiveTitle());
                bundle.putString("userpic", liveData.getUserPicUrl());
                bundle.putString("liveid", liveData.getLiveId());
                bundle.putString("name", name);

                // Member taps pass the profile picture and the generated chat id. Guest taps pass
                // the guest name and id from fakeNoLogin. Each key set is filled only on its own
                // path.
                if (!IApplication.memberId.equals("")) {
                    bundle.putString("pic", pic);
                    bundle.putString("userIda", userId);
                } else {
                    bundle.putString("liveusername", username);
                    bundle.putString("userid", userid);
                }

                it.putExtra("bundle", bundle);

                startActivity(it);
            }
        }
    }

    /**
     * Guest path: userid is "Android" plus the current millis, and username is a random six-digit
     * number made as in fakeLogin, with no picture. Unlike fakeLogin, a reply other than 200 shows
     * the response body as a toast.
     */
    private void fakeNoLogin(final int position) {
        String temp = String.valueOf(System.currentTimeMillis());
        userid = "Android" + temp;

        int ss = (int) ((Math.random() * 9 + 1) * 100000);

        username = ss + "";

        user = new UserInfo(userid, username, null);
        FakeServer.getToken(user, new HttpUtil.OnResponse() {
            @Override
            public void onResponse(int code, final String response) {
                final String token;
                if (code != 200) {

                    Toast.makeText(Player.this, response, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    try {
                        JSONObject json = new JSONObject(response);
                        token = json.getString("token");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(Player.this, "", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    LiveKit.connect(token, new RongIMClient.ConnectCallback() {
                        @Override
                        public void onTokenIncorrect() {
                            Toast.makeText(Player.this, "", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(final String userId) {
                            LiveKit.setCurrentUser(user);
                            entryLiveRoom(ltm.getData().get(position).getLiveId());
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            System.out.println("");
                            Toast.makeText(Player.this, "" + errorCode, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

    }

    /**
     * Replaces the scroll view's content with an inflated holder layout and attaches two refresh
     * listeners. The first resets page1 to 1, refetches with fixed arguments and ends the refresh
     * through message 3. The second ends the refresh at once and advances page1.
     */
    @SuppressWarnings("unused")
    private void refreshlist() {
        LinearLayout = (LinearLayout) LayoutInflater.from(Player.this)
                .inflate(R.layout.center_list, null);
        addview = (LinearLayout) LinearLayout.findViewById(R.id.list_dl);
        pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_addview);
        ScrollView = pullToRefreshScrollView.getRefreshableView();
        ScrollView.removeAllViews();
        pullToRefreshScrollView.setMyRefrsh(new PullToRefreshBase.OnRefreshListener() {

            @Override
            public void onRefresh() {
                page1 = 1;

                new Thread(new Runnable() {

                    @Override
                    public void run() {

                        ltm = new ServiceJson(Player.this).getLivingData("10",
                                "1", "1");
                        handler.sendEmptyMessage(3);
                    }
                }).start();

            }
        }, new PullToRefreshBase.OnRefreshListener() {

            @Override
            public void onRefresh() {
                pullToRefreshScrollView.onRefreshComplete();
                page1++;

                new Thread(new Runnable() {

                    @Override
                    public void run() {

                    }
                }).start();

            }
        });
        ScrollView.addView(LinearLayout);
    }




    /**
     * Stops the player library's DNS cache service for this context when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PLNetworkManager.getInstance().stopDnsCacheService(Player.this);
    }

}
