/*
 * Shows one page of at most four flash-sale items from a longer list. setList records the page and
 * the number of cells on it, and each cell reads item page*4 + i. A cell shows the old price
 * struck through, the current price and a square image. Tapping any cell opens XSQG_List with
 * activityid "0". Until setList runs the count stays 0, because the constructor stores the list
 * without setting size.
 */
package com.example.bigkewei.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.mode.XSQG_List_Mode;
import com.example.bigkewei.view.XSQG_List;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class IndexMidGridAdapter extends BaseAdapter {
    private Context context;
    private List<XSQG_List_Mode> list;
    /**
     * Number of cells on the current page, from 0 to 4, computed by setList.
     */
    private int size;
    /**
     * Zero-based page index, used to offset every lookup by page*4.
     */
    private int page;

    public IndexMidGridAdapter(Context context, List<XSQG_List_Mode> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<XSQG_List_Mode> list, int page) {
        this.list = list;
        this.page = page;
        // A page is full when the list reaches past its end. Otherwise the count is the remainder
        // of the whole list size. With 10 items, page 1 gives 4 cells (items 4 to 7) and page 2
        // gives 10%4 = 2 cells (items 8 and 9). With 8 items, page 2 gives 0 cells.
        if(list.size() >= (page+1)*4){
            size = 4;
        }else
            size = list.size()%4;
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.fragment_index_mid_grid_item, null);
            viewHolder.oldPrice = (TextView) view.findViewById(R.id.oldPrice);
            viewHolder.nowPrice = (TextView) view.findViewById(R.id.nowPrice);
            viewHolder.icon = (ImageView) view.findViewById(R.id.icon);
            viewHolder.layout = (RelativeLayout) view.findViewById(R.id.layout);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The cell index is shifted by the page, so cell 2 on page 1 reads item 6.
        viewHolder.oldPrice.setText("¥" + list.get(page * 4 + i).getOldprice());
        // OR-ing in the strike-through flag keeps the paint's other flags. Repeating it on a
        // recycled view leaves the flag set.
        viewHolder.oldPrice.getPaint().setFlags(viewHolder.oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
        viewHolder.nowPrice.setText("¥" + list.get(page * 4 + i).getGoingprice());
        ImageLoader.getInstance().displayImage(list.get(page * 4 + i).getPic(), viewHolder.icon, IApplication.getSquare_options());
        // The click passes a fixed activityid of "0" and nothing from the item, so every cell
        // opens the same list.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, XSQG_List.class);
                Bundle bd = new Bundle();
                bd.putString("activityid", "0");
                intent.putExtra("bd", bd);
                context.startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder {
        TextView oldPrice;
        TextView nowPrice;
        ImageView icon;
        RelativeLayout layout;
    }
}
