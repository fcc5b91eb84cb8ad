/*
 * Shows one page of a gift grid with eight gifts per page. setList picks the page and works out
 * how many cells that page has, and getView maps cell i to list index page*8+i. Tapping a cell
 * stores the cell index, redraws the grid to move the highlight, and reports the list index to the
 * hosting activity. That host must be PlayLive or CameraLiveActivity. The count stays 0 until
 * setList runs.
 */
package com.example.bigkewei.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.mediastreaming.CameraLiveActivity;
import com.example.bigkewei.network.GiftList;
import com.example.bigkewei.view.PlayLive;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GiftGridAdapter extends BaseAdapter {
    private Context context;
    private List<GiftList> list;
    /**
     * The selected cell's index within the current page, or -1 when no cell is selected. It is not
     * an index into the full list.
     */
    private int position = -1;
    /**
     * Number of cells on the current page, set by setList.
     */
    private int size;
    private int page;

    public GiftGridAdapter(Context context, List<GiftList> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<GiftList> list,int page) {
        this.list = list;
        this.page = page;
        // A full page gets 8 cells, and the last partial page gets the remainder. For example,
        // with 19 gifts, pages 0 and 1 get 8 cells each, and page 2 gets 19%8=3.
        if(list.size()>=(page+1)*8){
            size = 8;
        }else {
            size = list.size()%8;
        }
    }

    /**
     * 设置选中项的序号
     * @param pos
     */
    public void setPosition(int pos) {
        // Notifying redraws every cell, so the previously highlighted cell is cleared.
        position = pos;
        notifyDataSetChanged();
    }

    public int getPosition() {
        return this.position;
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int i) {
        // Gifts are not exposed here, and getView reads them from the list by page offset.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // 将xml布局文件转化为view对象
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.activity_playlive_gift_item_item, null);
            // 通过View对象的findViewById方法，获得到相应的控件对象
            viewHolder.giftIcon = (ImageView) view.findViewById(R.id.giftIcon);
            viewHolder.giftName = (TextView) view.findViewById(R.id.giftName);
            viewHolder.priceTv = (TextView) view.findViewById(R.id.priceTv);
            viewHolder.selectIcon = (ImageView) view.findViewById(R.id.selectIcon);
            // 通过控件的setTag方法，将当相对应的ViewHolder对象存在里面
            view.setTag(viewHolder);
        } else {
            // 通过控件的getTag方法，将当相对应的ViewHolder对象取出
            viewHolder = (ViewHolder) view.getTag();
        }

        // Offsets into the full list by page. For example, page 1, cell 3 reads gift 11.
        final GiftList entity = list.get(page * 8 + i);
        ImageLoader.getInstance().displayImage(entity.getPic(), viewHolder.giftIcon, IApplication.getSquare_options());
        viewHolder.giftName.setText(entity.getGiftName());
        viewHolder.priceTv.setText(entity.getPrice());

        // A click marks this cell selected and passes its index to the host, PlayLive or
        // CameraLiveActivity.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GiftGridAdapter.this.setPosition(i);
                // The host receives the index into the full list, while this adapter keeps only
                // the index within the page.
                if (context instanceof PlayLive) ((PlayLive)context).setSelectGift(page * 8 + i);
                else ((CameraLiveActivity)context).setSelectGift(page * 8 + i);
            }
        });
        // Both branches set the icon and both text colors, so a recycled cell drops any highlight
        // left from an earlier bind.
        if(i == position){
            viewHolder.selectIcon.setVisibility(View.VISIBLE);
            viewHolder.giftName.setTextColor(Color.parseColor("#ff4960"));
            viewHolder.priceTv.setTextColor(Color.parseColor("#ff4960"));
        }else {
            viewHolder.selectIcon.setVisibility(View.GONE);
            viewHolder.giftName.setTextColor(Color.parseColor("#000000"));
            viewHolder.priceTv.setTextColor(Color.parseColor("#ea8e00"));
        }
        return view;
    }

    class ViewHolder {
        ImageView giftIcon;
        ImageView selectIcon;
        TextView giftName;
        TextView priceTv;
    }
}
