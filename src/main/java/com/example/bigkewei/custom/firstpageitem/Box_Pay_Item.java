/*
 * Builds a home-page section for boxed sale goods: a logo and title, a GridView of Box_Pay_Mode
 * entries, and a frame that opens the full list. The section shows either the first three entries
 * or none. getCount returns 0 when the list has fewer than three, and the frame is hidden in that
 * same case. Tapping a cell opens GoodsDetail for that entry, and tapping the frame opens
 * ZxtmList. MyAdapter reuses rows through ViewHolder and redraws each row's strike-through bar on
 * every bind.
 */
package com.example.bigkewei.custom.firstpageitem;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.imagecache.ImageLoader;
import com.example.bigkewei.mode.Box_Pay_Mode;
import com.example.bigkewei.view.GoodsDetail;
import com.example.bigkewei.view.ZxtmList;

import java.util.List;

public class Box_Pay_Item extends RelativeLayout {

	private Context mContext;
	private LinearLayout mRelativeLayout;

	private ImageView image_logo;
	private TextView tv_title;// title
	
	private List<Box_Pay_Mode> list;
	
	private ImageLoader il;
	private GridView gv;
	private MyAdapter ma;
	private FrameLayout frame;

	public Box_Pay_Item(final Context context,List<Box_Pay_Mode> list,String pic,String title) {
		super(context);
		mContext = context;
		this.list = list;
		Log.d("整箱特卖", ""+list.size());
		
		mRelativeLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.box_pay_item, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		params.setMargins(0, 0, 0, 0);

		image_logo = (ImageView)mRelativeLayout.findViewById(R.id.image_logo);
		frame = (FrameLayout)mRelativeLayout.findViewById(R.id.frame);
		tv_title = (TextView)mRelativeLayout.findViewById(R.id.tv_title);
		if(list.size()<3){
			frame.setVisibility(View.GONE);
		}else{
			frame.setVisibility(View.VISIBLE);
		}
		if(il==null){
			il = new ImageLoader(mContext);
		}
		il.DisplayImage(pic, image_logo);
		tv_title.setText(title);
		
		params.setMargins(0, 0,0 ,0);
		gv = (GridView)mRelativeLayout.findViewById(R.id.gv);
		// A transparent ColorDrawable as the selector removes the pressed highlight on cells.
		gv.setSelector(new ColorDrawable(0));
		gv.setFocusable(false);
		ma = new MyAdapter();
		gv.setAdapter(ma);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(mContext,GoodsDetail.class);
				Bundle bd = new Bundle();
				// The id joins the entry's url and goods id with a comma. The Bundle is stored
				// under the extra key "date". arg2 is the cell position, which getCount keeps
				// below 3.
				bd.putString("id", list.get(arg2).getUrl()+","+list.get(arg2).getGoodsId());//id
				intent.putExtra("date", bd);
				mContext.startActivity(intent);
			}
		});
		
		frame.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext,ZxtmList.class);
				Bundle bd = new Bundle();
                // The list screen gets activityid "0" inside a Bundle stored under the extra key
                // "bd".
                bd.putString("activityid", "0");
                intent.putExtra("bd", bd);
                mContext.startActivity(intent);
			}
		});
		this.addView(mRelativeLayout, params);
	}

	public int Dp2Px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	public int Px2Dp(Context context, float px) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (px / scale + 0.5f);
	} 
	
	class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater = LayoutInflater.from(mContext);
		
		public MyAdapter() {
		}

		@Override
		public int getCount() {
			// Longer lists still show only their first three entries.
			if(list.size()<3){
				return 0;
			}else{
				return 3;
			}
			
		}

		@Override
		public Object getItem(int item) {
			// Returns the position, not the model, so code that wants the entry must index list
			// itself.
			return item;
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new row is inflated and its views are cached in a ViewHolder tag. A recycled row
			// reuses that holder and skips the lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.box_pay_item_adapter,
						null);
				holder.imgview = (ImageView) convertView.findViewById(R.id.imgview);
				holder.tv_title = (TextView)convertView.findViewById(R.id.tv_title);
				holder.tv_newprice = (TextView)convertView.findViewById(R.id.tv_newprice);
				holder.tv_oldprice = (TextView)convertView.findViewById(R.id.tv_oldprice);
				holder.ly_addline = (LinearLayout)convertView.findViewById(R.id.ly_addline);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if(il==null){
				il = new ImageLoader(mContext);
			}
			il.DisplayImage(list.get(position).getPic(), holder.imgview);
			holder.tv_title.setText(list.get(position).getTitle());
			holder.tv_newprice.setText("¥"+list.get(position).getNewPrice());			
			holder.tv_oldprice.setText("¥"+list.get(position).getOldPrice());
			
			Log.d("======BBBB========", list.get(position).getPic());
			
			//add line
			holder.ly_addline.removeAllViews();
			final TextView tv = new TextView(mContext);
			// The width counts the currency sign in the text, so "¥12.50" gives (6-1)*9+4 = 49 dp.
			RelativeLayout.LayoutParams paramss = new RelativeLayout.LayoutParams(Dp2Px(mContext, (holder.tv_oldprice.getText().toString().length()-1)*9+4), 2);
			tv.setLayoutParams(paramss);
			tv.setBackgroundColor(Color.parseColor("#999999"));
			holder.ly_addline.addView(tv);
			return convertView;
		}
	}

	public final class ViewHolder {
		private ImageView imgview;// imgview
		private TextView tv_title;// 名称
		private TextView tv_newprice;// 新价
		private TextView tv_oldprice;// 原价
		private LinearLayout ly_addline;//addline
	}
}
