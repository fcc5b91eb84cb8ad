/*
 * Fills a goods grid with one cell per bean. Each cell shows a square image loaded from the bean's
 * picture address, the new price after a yuan sign, and the title. Tapping the cell's layout opens
 * GoodsDetail. Cells are reused through a holder stored as the view's tag, so findViewById runs
 * only when a cell is first inflated. The detail screen receives a Bundle under the key "date"
 * whose "id" string joins the bean's url and goods id with a comma.
 */
package com.example.bigkewei.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.mode.GoodsDataBean;
import com.example.bigkewei.view.GoodsDetail;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 商品目录gridview的adapter
 *
 */
public class GoodsTypeGridviewAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<GoodsDataBean> list;
    private int abc;

    public GoodsTypeGridviewAdapter(Context context,
                                    List<GoodsDataBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so the grid shows nothing instead of failing on
        // size().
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
        final GoodsTypeGridViewHolder gvholder;
        // A null convertView means a new cell must be inflated and its child views looked up once.
        // A recycled cell already carries its holder as the tag.
        if (convertView == null) {
            gvholder = new GoodsTypeGridViewHolder();
            convertView = inflater.inflate(R.layout.goodstypegridviewitem, null);
            gvholder.img_goodstypepic = (ImageView) convertView
                    .findViewById(R.id.img_goodstypepic);
            gvholder.tv_goodstypetitle = (TextView) convertView
                    .findViewById(R.id.tv_goodstypetitle);
            gvholder.tv_goodstypenewprice = (TextView) convertView
                    .findViewById(R.id.tv_goodstypenewprice);
            gvholder.lyitem = (LinearLayout) convertView.findViewById(R.id.lyitem);
            convertView.setTag(gvholder);
        } else {
            gvholder = (GoodsTypeGridViewHolder) convertView.getTag();
        }
        // Universal Image Loader loads the picture asynchronously with the application's square
        // display options. Rebinding a recycled image view to a new address replaces the earlier
        // request for that view.
        ImageLoader.getInstance().displayImage(list.get(position).getPic(),
                gvholder.img_goodstypepic, IApplication.getSquare_options());
        gvholder.tv_goodstypenewprice.setText("¥" + list.get(position).getNewPrice());
        gvholder.tv_goodstypetitle.setText(list.get(position).getTitle());
        // A new listener is attached on every bind, so a recycled cell always opens the item at
        // its current position rather than the one it showed before.
        gvholder.lyitem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetail.class);
                Bundle bd = new Bundle();
                if (list != null) {
                    // The url and goods id are joined with a comma, so url "u" and id "7" become
                    // "u,7".
                    bd.putString("id", list.get(position).getUrl() + "," + list.get(position).getGoodsId());
                } else {
                    // With no list there is nothing to join, so an empty id is sent.
                    bd.putString("id", "");
                }
                intent.putExtra("date", bd);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Caches the four child views of one grid cell so they are not looked up again when the cell
     * is reused.
     */
    private class GoodsTypeGridViewHolder {
        private ImageView img_goodstypepic;
        private TextView tv_goodstypetitle;
        private TextView tv_goodstypenewprice;
        private LinearLayout lyitem;
    }

}
