/*
 * Binds a list of order records into list rows showing the order number, description, total price,
 * time, a strip of order pictures and an optional status button. setList swaps the backing list
 * and redraws; until it is called the adapter reports no rows. Each row reaches back into the
 * hosting OrderManageActivity, so the adapter must be built with that activity as its context: the
 * status button asks the activity to update the order's status, and tapping the row body opens the
 * order detail screen for a result.
 */
package com.example.bigkewei.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.bigkewei.R;
import com.example.bigkewei.custom.MyOrderPic;
import com.example.bigkewei.network.OrderManageList;
import com.example.bigkewei.view.OrderManageActivity;
import com.example.bigkewei.view.OrderManageListDetail;
import com.mytextview.MyTextView;

import java.util.List;

public class OrderManageAdapter extends BaseAdapter {
    /**
     * Null until setList is first called; getCount treats null as an empty list.
     */
    private List<OrderManageList> list ;
    private Context context;

    // 赋值，刷新
    public void setList(List<OrderManageList> list) {
        this.list = list;
        // notifyDataSetChanged makes the list view call getView again, so the rows show the new
        // list.
        this.notifyDataSetChanged();
    }

    public OrderManageAdapter(Context context) {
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Rows are recycled: a row is inflated and its child views are looked up only once, then
        // the holder kept in the view's tag is reused for later positions.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.myorderitem, null);
            holder.orderNumber = (MyTextView) view.findViewById(R.id.tv_order_number);
            // 整个订单的状态图标
            holder.orderStatusIcon = (ImageView) view.findViewById(R.id.img_orderstate);
            holder.pic = (LinearLayout) view.findViewById(R.id.ly_pic);
            holder.desTv = (MyTextView) view.findViewById(R.id.tv_dec);
            holder.price = (MyTextView) view.findViewById(R.id.tv_price);
            holder.orderTime = (MyTextView) view.findViewById(R.id.order_time);
            // 订单的状态
            holder.orderStatus = (MyTextView) view.findViewById(R.id.tv_orderstate);
            holder.layout = (LinearLayout) view.findViewById(R.id.layout);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final OrderManageList entity = list.get(position);

        holder.orderNumber.setText(entity.getOrdersNum());
        holder.desTv.setText(entity.getDes());
        holder.price.setText(entity.getTotalPrice());
        holder.orderTime.setText(entity.getAddTime());

        // A recycled row still holds the pictures of the order it showed before, so the strip is
        // cleared first; without this, pictures from several orders would pile up in one row.
        holder.pic.removeAllViews();

        // Adds one MyOrderPic per entry of getPic, in list order, casting each entry to String; an
        // empty picture list leaves the strip empty.
        for (int i = 0; i < entity.getPic().size(); i++) {
            MyOrderPic mop = new MyOrderPic(context, (String) entity.getPic().get(i));

            holder.pic.addView(mop);
        }

        // 订单状态
        if (!TextUtils.isEmpty(entity.getOrdersState())) {
            String state = entity.getOrdersState();

            // Only states "2" and "4" show the status button, each with its own label; any other
            // value, and an empty or null state, hides it, so a recycled row never keeps a label
            // from a previous order.
            if (state.equals("2")){
                holder.orderStatus.setText("发货");
                holder.orderStatus.setVisibility(View.VISIBLE);
            } else if (state.equals("4")) {
                holder.orderStatus.setText("已收货");
                holder.orderStatus.setVisibility(View.VISIBLE);
            }else {
                holder.orderStatus.setVisibility(View.GONE);
            }

        } else {
            holder.orderStatus.setVisibility(View.GONE);
        }

        // Both listeners are set again on every bind so that they capture this row's entity rather
        // than the order the recycled row showed last.
        holder.orderStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 改变订单的状态
                ((OrderManageActivity) context).updateOrderStatus(entity.getOrdersId());
            }
        });

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the order id and state as the "ordersId" and "ordersState" entries of a
                // Bundle stored under the extra "bd", and starts the detail screen with request
                // code 1 through the hosting activity.
                Intent intent = new Intent(context, OrderManageListDetail.class);
                Bundle bundle = new Bundle();
                bundle.putString("ordersId", entity.getOrdersId());
                bundle.putString("ordersState",entity.getOrdersState());
                intent.putExtra("bd", bundle);
                ((OrderManageActivity) context).startActivityForResult(intent, 1);
            }
        });

        return view;
    }

    /**
     * Caches the row's child views so that findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        MyTextView orderNumber;
        ImageView orderStatusIcon;
        LinearLayout pic;
        MyTextView desTv;
        MyTextView price;
        MyTextView orderTime;
        MyTextView orderStatus;
        LinearLayout layout;
    }
}
