/*
 * Lists activity goods in a live popup, one row per bean. A row shows a square image, the title,
 * the current price after a yuan sign, the old price struck through, and the remaining stock. Rows
 * are recycled through a ListItem holder kept as the view's tag. The adapter only displays data
 * and sets no click handlers.
 */
package com.example.bigkewei.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.mode.ActigoodslistBean;
import com.example.bigkewei.mode.XSQG_List_Mode;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LiveitemAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ActigoodslistBean> lgb;
    private List<XSQG_List_Mode> list_modes;
    public LiveitemAdapter(Context context, List<ActigoodslistBean> lgb) {
        this.context = context;
        this.lgb = lgb;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return lgb == null ? 0 : lgb.size();
    }

    @Override
    public Object getItem(int i) {

        return lgb.get(i);
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ListItem listItem;
        // A row is inflated and its five views cached only when no recycled view is supplied.
        if (view == null) {
            listItem = new ListItem();
            view = inflater.inflate(R.layout.livepopwindow_litem, null);
            listItem.live_imageview = (ImageView) view.findViewById(R.id.live_imageview);
            listItem.tv_title_live = (TextView) view.findViewById(R.id.tv_title_live);
            listItem.tv_sublive_title = (TextView) view.findViewById(R.id.tv_sublive_title);
            listItem.tv_live_oldprice = (TextView) view.findViewById(R.id.tv_live_oldprice);
            listItem.tv_live_lastnumber = (TextView) view.findViewById(R.id.tv_live_lastnumber);
            view.setTag(listItem);
        } else {
            listItem = (ListItem) view.getTag();
        }
        ImageLoader.getInstance().displayImage(lgb.get(i).getPic(), listItem.live_imageview, IApplication.getSquare_options());
        listItem.tv_title_live.setText(String.valueOf(lgb.get(i).getTitle()));
        // The current price goes into the view named as a subtitle, with a yuan sign in front.
        listItem.tv_sublive_title.setText("¥" +  lgb.get(i).getGoingprice());
        // The old price is shown as plain text with no currency sign.
        listItem.tv_live_oldprice.setText(String.valueOf(lgb.get(i).getOldprice()));
        // OR-ing in the strike-through flag marks the old price while keeping the paint's other
        // flags.
        listItem.tv_live_oldprice.getPaint().setFlags(listItem.tv_live_oldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
        // The remaining count is wrapped in fixed text, so a count of 5 shows "剩余5件".
        listItem.tv_live_lastnumber.setText("剩余" + lgb.get(i).getActigoodsnum() + "件");

        return view;
    }

    /**
     * Holds the five views of one goods row in public fields.
     */
    public final class ListItem {
        public ImageView live_imageview;
        public TextView tv_title_live;
        public TextView tv_sublive_title;
        public TextView tv_live_oldprice;
        public TextView tv_live_lastnumber;
    }
}
