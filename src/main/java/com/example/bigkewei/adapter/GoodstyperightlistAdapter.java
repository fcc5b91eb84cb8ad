/*
 * Fills the right-hand list of goods categories. Each row shows a category name above a nested
 * grid, and that grid's cells come from a GoodsTypeGridviewAdapter built over the category's own
 * data list. Tapping the row's header layout opens GoodsTypeContentList with the category id in a
 * Bundle under "bundle", key "goodstypeId". Rows are recycled through a holder stored as the tag.
 * The nested grid adapter is rebuilt each time a row is bound.
 */
package com.example.bigkewei.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.mode.GoodsTypeitemDataBean;
import com.example.bigkewei.view.GoodsTypeContentList;

import java.util.List;

/**
 * 商品类型右侧列表listview的adapter
 *
 */
public class GoodstyperightlistAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<GoodsTypeitemDataBean> list;
    /**
     * Refers only to the grid adapter built for the most recently bound row, because every getView
     * call overwrites it.
     */
    private GoodsTypeGridviewAdapter adapter;
    private AllClassifyListViewitem alladapter;

    public GoodstyperightlistAdapter(Context context,
                                     List<GoodsTypeitemDataBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GoodsrihghtListHolder gholder;
        // A new row is inflated and its views cached only when no recycled row is supplied.
        if (convertView == null) {
            gholder = new GoodsrihghtListHolder();
            convertView = inflater.inflate(R.layout.goodstyperightlistitem,
                    null);
            gholder.type_rightgridview = (GridView) convertView
                    .findViewById(R.id.type_rightgridview);
            gholder.type_title = (TextView) convertView
                    .findViewById(R.id.type_title);
            gholder.ly_gotoGoodsDetail = (LinearLayout) convertView.findViewById(R.id.ly_gotoGoodsDetail);
            convertView.setTag(gholder);
        } else {
            gholder = (GoodsrihghtListHolder) convertView.getTag();
        }
        gholder.type_title.setText(list.get(position).getTypeName());
        if (list.isEmpty()) {
            gholder.ly_gotoGoodsDetail.setClickable(false);
        } else {
            // The listener is replaced on every bind, so a recycled row opens the category at its
            // current position.
            gholder.ly_gotoGoodsDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(context, GoodsTypeContentList.class);
                    Bundle bundle = new Bundle();
                    // The category id is the only value the content list receives from this row.
                    bundle.putString("goodstypeId", list.get(position).getGoodsTypeId());
                    it.putExtra("bundle", bundle);
                    context.startActivity(it);
                }
            });
        }
        // A fresh grid adapter over this category's goods is set on every bind. A recycled row
        // therefore never shows the goods of the category it displayed before.
        adapter = new GoodsTypeGridviewAdapter(context, list.get(position).getData());
        gholder.type_rightgridview.setAdapter(adapter);
        return convertView;
    }

    /**
     * Caches the nested grid, the title and the clickable header of one category row.
     */
    private class GoodsrihghtListHolder {
        private GridView type_rightgridview;
        private TextView type_title;
        private LinearLayout ly_gotoGoodsDetail;
    }

}
