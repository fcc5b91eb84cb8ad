/*
 * Fills a list from untyped maps, one per row. The key "img" holds a drawable resource id that
 * becomes the image's background. The keys "tv1" to "tv5" hold the strings for five text views.
 * The fifth text view is clickable and opens Godsend_Goods. Rows are recycled through a GrabView
 * holder kept as the view's tag.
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

import java.util.List;
import java.util.Map;

public class GrabListitem extends BaseAdapter {

	private Context context;
	private LayoutInflater layoutInflater;
	private List<Map<String, Object>> list;
	public GrabListitem(Context context,List<Map<String, Object>> list){
		  this.context=context;
		  this.list=list;
		  layoutInflater=LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		
		return list==null?0:list.size();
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
		GrabView grabView=null;
		// Views are looked up only when a row is first inflated. Later binds reuse the holder from
		// the tag.
		if(convertView==null){
			grabView=new GrabView();
			convertView=layoutInflater.inflate(R.layout.grab_list_item, null);
			grabView.img_grab=(ImageView) convertView.findViewById(R.id.img_pay_grab);
			grabView.tv1_grab=(TextView) convertView.findViewById(R.id.tv1_grab);
			grabView.tv2_grab=(TextView) convertView.findViewById(R.id.tv2_grab);
			grabView.tv3_grab=(TextView) convertView.findViewById(R.id.tv3_grab);
			grabView.tv4_grab=(TextView) convertView.findViewById(R.id.tv4_grab);
			grabView.tv5_grab=(TextView) convertView.findViewById(R.id.tv5_grab);
			convertView.setTag(grabView);
		}else{
			grabView=(GrabView) convertView.getTag();
		}
		// The map values are cast directly. "img" must map to an Integer resource id, and each
		// "tv" key must map to a String. Any other type throws ClassCastException, and a missing
		// "img" fails when the null is unboxed.
		grabView.img_grab.setBackgroundResource((Integer)list.get(position).get("img"));
		grabView.tv1_grab.setText((String)list.get(position).get("tv1"));//name
		grabView.tv2_grab.setText((String)list.get(position).get("tv2"));//充值时间
		grabView.tv3_grab.setText((String)list.get(position).get("tv3"));
		grabView.tv4_grab.setText((String)list.get(position).get("tv4"));//￥
		grabView.tv5_grab.setText((String)list.get(position).get("tv5"));//等待支付
		//查看详情
		grabView.tv5_grab.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No row data is put into the intent, so every row opens the same screen.
				Intent it=new Intent(context,Godsend_Goods.class);
				context.startActivity(it);
			}
		});
		return convertView;
	}

	/**
	 * Caches the image and the five text views of one row.
	 */
	public final class GrabView {
		private ImageView img_grab;
		private TextView tv1_grab;
		private TextView tv2_grab;
		private TextView tv3_grab;
		private TextView tv4_grab;
		private TextView tv5_grab;
	}
	
}
