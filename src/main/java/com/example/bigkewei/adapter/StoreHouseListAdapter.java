/*
 * Builds rows for a warehouse goods list from the storehouseitem layout. Each row is inflated
 * once, and its picture, title, price, number and stock views, together with its edit, upload and
 * delete views, are cached in a holder. getView returns the new or reused row with that holder
 * attached. The row count follows the list field and is zero while it is null.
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
import com.example.bigkewei.mode.GoodsDataBean;

import java.util.List;

public class StoreHouseListAdapter extends BaseAdapter {
    private Context context;
    /**
     * A null list counts as zero rows in getCount.
     */
    private List<GoodsDataBean> list;

    public StoreHouseListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the list element.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreHouseHolder holder;
        // The layout is inflated and the child views are looked up only for a new row; reused rows
        // get their holder back from the tag.
        if (convertView == null) {
            holder = new StoreHouseHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.storehouseitem, null);
            holder.img_storeHousePic = (ImageView) convertView.findViewById(R.id.img_storeHousePic);
            holder.tv_storeHouseTitle = (TextView) convertView.findViewById(R.id.tv_storeHouseTitle);
            holder.tv_storeHousePrice = (TextView) convertView.findViewById(R.id.tv_storeHousePrice);
            holder.tv_storeHouseNum = (TextView) convertView.findViewById(R.id.tv_storeHouseNum);
            holder.storeHouseStock = (TextView) convertView.findViewById(R.id.storeHouseStock);
            holder.edit_goods = (TextView) convertView.findViewById(R.id.edit_goods);
            holder.upload_goods = (TextView) convertView.findViewById(R.id.upload_goods);
            holder.delete_goods = (TextView) convertView.findViewById(R.id.delete_goods);
            convertView.setTag(holder);
        } else {
            holder = (StoreHouseHolder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * Holds the looked-up child views of one row.
     */
    private class StoreHouseHolder {
        private ImageView img_storeHousePic;
        private TextView tv_storeHouseTitle;
        private TextView tv_storeHousePrice;
        private TextView tv_storeHouseNum;
        private TextView storeHouseStock;
        private TextView edit_goods;
        private TextView upload_goods;
        private TextView delete_goods;
    }
}
