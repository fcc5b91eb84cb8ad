/*
 * Adapter for a shop's goods list in which each row offers delete, list or delist, and edit
 * actions. The host context must be a GoodsManger, because the delete and list/delist clicks call
 * back into it by cast. setList and setType both refresh the list. Type "1" labels the list/delist
 * button "下架" and any other value labels it "上架", and type must be set before rows draw. The
 * shared IApplication.role decides whether the buttons are clickable and whether listing first
 * requires the rate screen.
 */
package com.example.bigkewei.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.mode.GoodsDataBean;
import com.example.bigkewei.view.GoodsManger;
import com.example.bigkewei.view.SetRateActivity;
import com.example.bigkewei.view.ShopGoodsUpload;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GoodsSellListAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsDataBean> list;
    /**
     * Compared with "1" in getView and in the list/delist click, so it must be set before any row
     * is drawn.
     */
    private String type;

    public void setType(String type) {
        this.type = type;
        this.notifyDataSetChanged();
    }

    public void setList(List<GoodsDataBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public GoodsSellListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsSellHolder holder = null;
        if (convertView == null) {
            holder = new GoodsSellHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.goodsselllistitem, null);
            holder.img_goodsSellPic = (ImageView) convertView.findViewById(R.id.img_goodsSellPic);
            holder.tv_goodsSellTitle = (TextView) convertView.findViewById(R.id.tv_goodsSellTitle);
            holder.tv_goodsSellPrice = (TextView) convertView.findViewById(R.id.tv_goodsSellPrice);
            holder.tv_goodsSellNum = (TextView) convertView.findViewById(R.id.tv_goodsSellNum);
            holder.goodsSellStock = (TextView) convertView.findViewById(R.id.goodsSellStock);
            holder.edit_goods = (TextView) convertView.findViewById(R.id.edit_goods);
            holder.upload_goods = (TextView) convertView.findViewById(R.id.upload_goods);
            holder.delete_goods = (TextView) convertView.findViewById(R.id.delete_goods);
            convertView.setTag(holder);
        } else {
            holder = (GoodsSellHolder) convertView.getTag();
        }

        final GoodsDataBean entity = list.get(position);
        holder.tv_goodsSellTitle.setText(entity.getTitle());
        holder.tv_goodsSellPrice.setText("￥" + entity.getPrice());
        holder.tv_goodsSellNum.setText("已售" + entity.getSoldout());
        holder.goodsSellStock.setText("库存" + entity.getStock());
        if (type.equals("1")) {
            holder.upload_goods.setText("下架");
        } else {
            holder.upload_goods.setText("上架");
        }
        // Goods with origin "0" get the lighter gray edit label, and tapping edit on them only
        // shows a toast pointing to the management backend.
        if(entity.getGoodsOrigin().equals("0")){
            holder.edit_goods.setTextColor(Color.parseColor("#A4A4A4"));
        }else{
            holder.edit_goods.setTextColor(Color.parseColor("#525252"));
        }
        ImageLoader.getInstance().displayImage(entity.getPic(), holder.img_goodsSellPic, IApplication.getSquare_options());
        // Listeners are replaced on every bind, so a recycled row always acts on its current
        // entity.
        holder.delete_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((GoodsManger) context).deleteGoods(entity.getGoodsId());
            }
        });
        holder.upload_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // For role "2" listing an item (type not "1"), the call goes straight to onOrUnGoods
            // only when both distribution price and rate are non-empty. Otherwise SetRateActivity
            // opens with the goods id so those values can be set first. Every other case,
            // delisting included, calls onOrUnGoods directly.
            if (IApplication.role.equals("2") && !type.equals("1")) {
                if (!TextUtils.isEmpty(entity.getDistriPrice()) && !TextUtils.isEmpty(entity.getDistriRate())) {
                    ((GoodsManger) context).onOrUnGoods(entity.getGoodsId());
                } else {
                    Intent intent = new Intent(context, SetRateActivity.class);
                    intent.putExtra("goodsId", entity.getGoodsId());
                    context.startActivity(intent);
                }
            } else {
                ((GoodsManger) context).onOrUnGoods(entity.getGoodsId());
            }
        }
        });

        holder.edit_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // Goods not from origin "0" open ShopGoodsUpload with the goods id for editing.
            if(entity.getGoodsOrigin().equals("0")){
                Toast.makeText(context,"请前往管理后台编辑修改！",Toast.LENGTH_SHORT).show();
            }else{
                Intent intent = new Intent(context, ShopGoodsUpload.class);
                intent.putExtra("goodsId", entity.getGoodsId());
                context.startActivity(intent);
            }
        }
        });
        // Roles "0", "1" and "2" get clickable buttons, and any other role disables them. This
        // must come after setOnClickListener, because setting a listener makes a view clickable
        // again and would undo setClickable(false).
        if(IApplication.role.equals("0") || IApplication.role.equals("1") || IApplication.role.equals("2")){
            holder.delete_goods.setClickable(true);
            holder.upload_goods.setClickable(true);
            holder.edit_goods.setClickable(true);
        }else{
            holder.delete_goods.setClickable(false);
            holder.upload_goods.setClickable(false);
            holder.edit_goods.setClickable(false);
        }
        return convertView;
    }

    private class GoodsSellHolder {
        private TextView delete_goods, upload_goods, edit_goods;
        private TextView tv_goodsSellTitle, tv_goodsSellPrice, tv_goodsSellNum, goodsSellStock;
        private ImageView img_goodsSellPic;

    }
}
