/*
 * Binds one live-broadcast row per bean. The user picture fills both the large preview and the
 * small avatar. Six text views show the name, address, time, title, subtitle and memo. The live
 * status decides which trailer label and whether the time are visible. Rows are recycled through a
 * Livelist holder kept as the view's tag, and the adapter sets no click handling.
 */
package com.example.bigkewei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.mode.LiveItemDataBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LiveListitemAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<LiveItemDataBean> list;

    public LiveListitemAdapter(Context context, List<LiveItemDataBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final Livelist ll;
        // Child views are looked up only when a row is first inflated.
        if (view == null) {
            ll = new Livelist();
            view = inflater.inflate(R.layout.live_liveitem, null);
            ll.playlivepic = (ImageView) view.findViewById(R.id.playlivepic);
            ll.userpicleft = (ImageView) view.findViewById(R.id.userpicleft);
            ll.tv_username = (TextView) view.findViewById(R.id.tv_username);
            ll.tv_liveAddress = (TextView) view.findViewById(R.id.tv_liveAddress);
            ll.livetime = (TextView) view.findViewById(R.id.livetime);
            ll.tv_livetitle = (TextView) view.findViewById(R.id.tv_livetitle);
            ll.tv_liveSubTitle = (TextView) view.findViewById(R.id.tv_liveSubTitle);
            ll.tv_liveMemo = (TextView) view.findViewById(R.id.tv_liveMemo);
            ll.tv_trailer1= (TextView) view.findViewById(R.id.tv_trailer1);
            ll.tv_trailer2= (TextView) view.findViewById(R.id.tv_trailer2);
            view.setTag(ll);
        } else {
            ll = (Livelist) view.getTag();
        }
        // The same user picture address feeds both image views. No display options are passed, so
        // the image loader's defaults apply.
        ImageLoader.getInstance().displayImage(list.get(i).getUserPicUrl(), ll.playlivepic);
        ImageLoader.getInstance().displayImage(list.get(i).getUserPicUrl(), ll.userpicleft);
        // String.valueOf turns whatever the getter returns into text. A null object becomes the
        // text "null" instead of throwing.
        ll.tv_username.setText(String.valueOf(list.get(i).getUserName()));//直播播放 用户的名字
        ll.tv_liveAddress.setText(String.valueOf(list.get(i).getLiveAddress()));//直播播放界面的直播地址
        ll.livetime.setText(String.valueOf(list.get(i).getLiveTime()));//直播播放界面的直播时间
        ll.tv_livetitle.setText(String.valueOf(list.get(i).getLiveTitle()));//直播 底板 的 大标题 
        ll.tv_liveSubTitle.setText(String.valueOf(list.get(i).getLiveSubTitle()));//直播底板 的 小标题 
        ll.tv_liveMemo.setText(String.valueOf(list.get(i).getLiveMemo()));//直播底板 的 备注

        // Status 1 hides the first trailer and the time and shows the second trailer. Status 0
        // does the reverse.
        if(list.get(i).getLiveStatus() == 1){
            ll.tv_trailer1.setVisibility(View.GONE);
            ll.livetime.setVisibility(View.GONE);
            ll.tv_trailer2.setVisibility(View.VISIBLE);
        }else if(list.get(i).getLiveStatus() == 0){
            ll.tv_trailer1.setVisibility(View.VISIBLE);
            ll.livetime.setVisibility(View.VISIBLE);
            ll.tv_trailer2.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Caches the two images and eight text views of one live row.
     */
    private class Livelist {
        private ImageView playlivepic;
        private ImageView userpicleft;
        private TextView tv_username;
        private TextView tv_liveAddress;
        private TextView livetime;// 时间
        private TextView tv_livetitle;
        private TextView tv_liveSubTitle;
        private TextView tv_liveMemo;
        private TextView tv_trailer1;
        private TextView tv_trailer2;
    }
}
