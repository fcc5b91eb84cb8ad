/*
 * Adapter for order rows built from maps. Each map holds an image resource id under "img", texts
 * under "tv1" to "tv5", "tv41" and "tv51", and a "type" that picks which status label and action
 * button show. Type "0" shows a cancelled label and a "take part again" button that opens
 * Godsend_Goods. Type "1" hides that pair and shows an awaiting-payment label with a pay button
 * that opens MyGodsendPay. Any other type keeps the map's own texts in tv4 and tv5, with no click
 * action on tv5.
 */
package com.example.bigkewei.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.view.Godsend_Goods;
import com.example.bigkewei.view.MyGodsendPay;

import java.util.List;
import java.util.Map;

public class GodsendListItemAdater extends BaseAdapter {

	private  LayoutInflater layoutInflater;
    private Context context;
    private List<Map<String, Object>> data;

	public GodsendListItemAdater(Context context, List<Map<String, Object>> data) {
		this.context = context;
		this.data = data;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return data==null?0:data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// 将xml布局文件转化为view对象
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.godsend_list_item, null);
			// 通过View对象的findViewById方法，获得到相应的控件对象
			viewHolder.img_pay_goods = (ImageView) convertView.findViewById(R.id.img_pay_goods);
			viewHolder.tv1_godsend = (TextView) convertView.findViewById(R.id.tv1_godsend);
			viewHolder.tv2_godsend = (TextView) convertView.findViewById(R.id.tv2_godsend);
			viewHolder.tv3_godsend = (TextView) convertView.findViewById(R.id.tv3_godsend);
			viewHolder.tv4_godsend = (TextView) convertView.findViewById(R.id.tv4_godsend);
			viewHolder.tv5_godsend = (TextView) convertView.findViewById(R.id.tv5_godsend);
			viewHolder.tv51_godsend = (TextView) convertView.findViewById(R.id.tv51_godsend);
			viewHolder.tv41_godsend = (TextView) convertView.findViewById(R.id.tv41_godsend);
			// 通过控件的setTag方法，将当相对应的ViewHolder对象存在里面
			convertView.setTag(viewHolder);
		} else {
			// 通过控件的getTag方法，将当相对应的ViewHolder对象取出
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// 给item布局的控件设置相应的值
		viewHolder.img_pay_goods.setBackgroundResource((Integer) data.get(position).get("img"));
		// Each text key must map to a String, and "img" to an Integer, or the cast throws. A
		// missing "img" key unboxes null and also throws.
		viewHolder.tv1_godsend.setText((String) data.get(position).get("tv1"));
		viewHolder.tv2_godsend.setText((String) data.get(position).get("tv2"));
		viewHolder.tv3_godsend.setText((String) data.get(position).get("tv3"));
		viewHolder.tv4_godsend.setText((String) data.get(position).get("tv4"));
		viewHolder.tv5_godsend.setText((String) data.get(position).get("tv5"));
		viewHolder.tv41_godsend.setText((String) data.get(position).get("tv41"));
		viewHolder.tv51_godsend.setText((String) data.get(position).get("tv51"));
		// The default state is restored before the type switch, because a recycled row may still
		// carry the type-1 visibility or a click action from its earlier item.
		viewHolder.tv4_godsend.setVisibility(View.VISIBLE);
		viewHolder.tv5_godsend.setVisibility(View.VISIBLE);
		viewHolder.tv41_godsend.setVisibility(View.GONE);
		viewHolder.tv51_godsend.setVisibility(View.GONE);
		viewHolder.tv5_godsend.setOnClickListener(null);

		// 根据状态切换显示
		String type = (String) data.get(position).get("type");
		// Comparing from the constant side means a missing or null type simply falls through to
		// the default state.
		if ("0".equals(type)) {
			// Fixed labels replace the map's tv5 and tv4 text for this type.
			viewHolder.tv5_godsend.setText("再次参与");
			viewHolder.tv4_godsend.setText("已取消");
			viewHolder.tv5_godsend.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it = new Intent(context,Godsend_Goods.class);
					context.startActivity(it);
				}
			});
		} else if ("1".equals(type)) {
			// Swaps the visible pair, so tv4 and tv5 hide while tv41 and tv51 show, overriding the
			// reset above.
			viewHolder.tv5_godsend.setVisibility(View.GONE);
			viewHolder.tv4_godsend.setVisibility(View.GONE);
			viewHolder.tv41_godsend.setVisibility(View.VISIBLE);
			viewHolder.tv51_godsend.setVisibility(View.VISIBLE);
			viewHolder.tv51_godsend.setText("去支付");
			viewHolder.tv41_godsend.setText("等待支付");
			viewHolder.tv51_godsend.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The payment screen is started with no extras, so it receives nothing about
					// this row.
					Intent it = new Intent(context,MyGodsendPay.class);
					context.startActivity(it);
				}
			});
		}
		return convertView;
	}

	// 包含控件
	public final class ViewHolder {
		public TextView tv1_godsend;
		public TextView tv2_godsend;
		public TextView tv3_godsend;
		public TextView tv4_godsend;//已取消
		public TextView tv5_godsend;//再次参与
		public TextView tv51_godsend;//去支付
		public TextView tv41_godsend;//等待支付

		public ImageView img_pay_goods;
	}
}
