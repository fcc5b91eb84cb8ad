/*
 * Lists stores with a logo, name, address, phone number and distance, reading each value from the
 * DataBean at the row's position. The list is passed to the constructor and kept by reference.
 * There is no setter, so changes to that list show only after notifyDataSetChanged is called on
 * this adapter.
 */
package com.example.bigkewei.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.mode.DataBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class StoreContentAdapter extends BaseAdapter {

    private Context context;
    private List<DataBean> ldb;
    /**
     * Created once in the constructor and reused to inflate every row.
     */
    private LayoutInflater inflater;

    public StoreContentAdapter(Context context, List<DataBean> ldb) {
        this.context = context;
        this.ldb = ldb;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return ldb == null ? 0 : ldb.size();
    }

    @Override
    public Object getItem(int position) {
        return ldb.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreContentHolder sch ;
        if (convertView == null) {
            sch = new StoreContentHolder();
            convertView = inflater.inflate(R.layout.storecontentitem, null);
            sch.image_storelogo = (ImageView) convertView.findViewById(R.id.image_storelogo);
            sch.tv_storetitle = (TextView) convertView.findViewById(R.id.tv_storetitle);
            sch.tv_dectext = (TextView) convertView.findViewById(R.id.tv_dectext);
            sch.phoneTv = (TextView) convertView.findViewById(R.id.phoneTv);
            sch.distance = (TextView) convertView.findViewById(R.id.distance);
            convertView.setTag(sch);
        } else {
            sch = (StoreContentHolder) convertView.getTag();
        }
        // The logo loads asynchronously with the app's square display options.
        ImageLoader.getInstance().displayImage(ldb.get(position).getIco(), sch.image_storelogo, IApplication.getSquare_options());
        sch.tv_storetitle.setText(ldb.get(position).getName());
        // An empty or null address, or phone number, sets empty text rather than leaving the view
        // alone, so a recycled row cannot keep another store's value.
        if (!TextUtils.isEmpty(ldb.get(position).getAddress())) {
            sch.tv_dectext.setText("店址：" + ldb.get(position).getAddress());
        } else {
            sch.tv_dectext.setText("");
        }

        if (!TextUtils.isEmpty(ldb.get(position).getTel())) {
            sch.phoneTv.setText("联系电话：" + ldb.get(position).getTel());
        } else {
            sch.phoneTv.setText("");
        }

        // Distance is hidden when it is empty, null or exactly "0"; otherwise a value such as
        // "1.5" is shown with its prefix and a "km" suffix. A value written differently, such as
        // "0.0", is still shown.
        if (TextUtils.isEmpty(ldb.get(position).getDistance()) || ldb.get(position).getDistance().equals("0")) {
            sch.distance.setVisibility(View.GONE);
        } else {
            sch.distance.setText("距您：" + ldb.get(position).getDistance() + "km");
            sch.distance.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Caches the row's child views between binds.
     */
    private class StoreContentHolder {

        private ImageView image_storelogo;
        private TextView tv_storetitle;

        private TextView tv_dectext;

        // 电话
        private TextView phoneTv;

        // 距离
        private TextView distance;


    }
}
