/*
 * Shows a store's goods, with a picture, a title, a new price and a struck-through old price,
 * stock text, up to three badge images and an activity end date. The list is given to the
 * constructor and read by position. Badge flags come from the item's comma-separated rdpType
 * string: each of its first three fields that equals "1" turns on one badge, and the second also
 * shows the price frame.
 */
package com.example.bigkewei.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.imagecache.ImageLoader;
import com.example.bigkewei.mode.DataBeanMode;

import java.text.DecimalFormat;
import java.util.List;

public class StoreGoodsAdapter extends BaseAdapter {
    private List<DataBeanMode> dbm ;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Created the first time getView runs, then kept for the adapter's life.
     */
    private ImageLoader il;
    /**
     * Holds only the rdpType of the row currently being bound inside getView.
     */
    private String type;

    public StoreGoodsAdapter(Context context, List<DataBeanMode> dbm) {
        this.context = context;
        this.dbm = dbm;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return dbm == null ? 0 : dbm.size();
    }

    @Override
    public Object getItem(int position) {
        return dbm.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreGoodsViewHolder sgvh;
        if (convertView == null) {
            sgvh = new StoreGoodsViewHolder();
            convertView = inflater.inflate(R.layout.storegoodsitem, null);
            sgvh.img_storegoodspic = (ImageView) convertView.findViewById(R.id.img_storegoodspic);
            sgvh.imgv1 = (ImageView) convertView.findViewById(R.id.imgv1);
            sgvh.imgv2 = (ImageView) convertView.findViewById(R.id.imgv2);
            sgvh.imgv3 = (ImageView) convertView.findViewById(R.id.imgv3);
            sgvh.storegoods_title = (TextView) convertView.findViewById(R.id.storegoods_title);
            sgvh.tv_storegoodsEndTime = (TextView) convertView.findViewById(R.id.tv_activityEndTime);
            sgvh.tv_StoregoodsNewPrice = (TextView) convertView.findViewById(R.id.tv_StoregoodsPrice);
            sgvh.tv_storegoodsOldprive = (TextView) convertView.findViewById(R.id.tv_storegoodsOldprice);
            sgvh.tv_save = (TextView) convertView.findViewById(R.id.tv_save);
            sgvh.frame_price = (FrameLayout) convertView.findViewById(R.id.storegoodsframe_price);

            convertView.setTag(sgvh);
        } else {
            sgvh = (StoreGoodsViewHolder) convertView.getTag();
        }
        // Uses Universal Image Loader's singleton by its full name, because the imported
        // ImageLoader is the app's own class.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(dbm.get(position).getPic(), sgvh.img_storegoodspic, IApplication.getSquare_options());
        sgvh.storegoods_title.setText(dbm.get(position).getTitle());
        // The pattern always gives two decimals and at least one integer digit: 5 shows as "5.00",
        // 0.5 as "0.50" and 12.3 as "12.30".
        DecimalFormat df = new DecimalFormat("########0.00");
        sgvh.tv_StoregoodsNewPrice.setText("¥" + df.format(dbm.get(position).getNewPrice()));
        sgvh.tv_storegoodsOldprive.setText("¥" + df.format(dbm.get(position).getPrice()));
        // Adds the strike-through flag by OR-ing it into the existing paint flags, so the other
        // flags are kept.
        sgvh.tv_storegoodsOldprive.getPaint().setFlags(sgvh.tv_storegoodsOldprive.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        sgvh.tv_save.setText(dbm.get(position).getStock());
        type = dbm.get(position).getRdpType();
        if (il == null) {
            il = new ImageLoader(context);
        }
        // The badges and the price frame are reset before the flags are read, so a recycled row
        // does not keep the previous item's badges.
        sgvh.imgv1.setImageDrawable(null);
        sgvh.imgv2.setImageDrawable(null);
        sgvh.imgv3.setImageDrawable(null);
        sgvh.frame_price.setVisibility(View.GONE);
        // Only a type that contains a comma is parsed, and such a type must split into at least
        // three fields because indexes 0 to 2 are read. For example, "1,0,1" shows the first and
        // third badges. A type with no comma leaves all badges off.
        if (type.indexOf(",") != -1) {
            String[] str = type.split(",");
            if (str[0].equals("1")) {
                sgvh.imgv1.setImageResource(R.drawable.qiang);
            }
            if (str[1].equals("1")) {
                sgvh.imgv2.setImageResource(R.drawable.goods_list_state_jiangs);
                sgvh.frame_price.setVisibility(View.VISIBLE);
            }
            if (str[2].equals("1")) {
                sgvh.imgv3.setImageResource(R.drawable.zeng);
            }
        }
        // The end-date label appears only when the end time is non-empty; otherwise the text is
        // cleared for recycled rows.
        if (dbm.get(position).getActivityEndTime().length() > 0) {
            sgvh.tv_storegoodsEndTime.setText("活动截止日期:" + dbm.get(position).getActivityEndTime());
        } else {
            sgvh.tv_storegoodsEndTime.setText("");
        }
        return convertView;
    }

    /**
     * Caches the row's child views between binds.
     */
    private class StoreGoodsViewHolder {
        private ImageView img_storegoodspic;
        private ImageView imgv1;
        private ImageView imgv2;
        private ImageView imgv3;
        private TextView storegoods_title;
        private TextView tv_StoregoodsNewPrice;
        private TextView tv_storegoodsOldprive;
        private TextView tv_save;
        private TextView tv_storegoodsEndTime;
        private FrameLayout frame_price;
    }
}
