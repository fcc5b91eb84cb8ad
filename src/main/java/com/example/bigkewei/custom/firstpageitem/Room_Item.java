/*
 * Builds a home page section with a logo, a title and a grid of list entries, each shown as an
 * icon and a name. The list size picks the grid setup. Under 3 entries hides the grid's container
 * and sets no adapter. From 3 to 5 uses a three-cell adapter, and 6 or more uses a six-cell
 * adapter, so entries past the sixth are not shown. Tapping a cell opens MZ_AllList with that
 * entry's id in a bundle, and tapping frame opens it with no extras. Both adapters share the outer
 * ImageLoader and list.
 */
package com.example.bigkewei.custom.firstpageitem;

import android.content.Context;
import android.content.Intent;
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
import com.example.bigkewei.mode.MaMous_Pre_Mode;
import com.example.bigkewei.view.MZ_AllList;

import java.util.List;

public class Room_Item extends RelativeLayout {
	private LinearLayout mRelativeLayout;
	private ImageView image_logo;
	private TextView tv_title;
	private Context mContext;
	private GridView gv;
	private MyAdapter ma;
	private MyAdapter1 ma1;
	private ImageLoader il;
	private FrameLayout frame;
	private LinearLayout mingdian_gridview;
	private List<MaMous_Pre_Mode> list;
	private FrameLayout frame1;

	/**
	 * list must be non-null; its size is logged and decides which adapter, if any, the grid gets.
	 */
	public Room_Item(Context context, List<MaMous_Pre_Mode> list, String pic, String title) {
		super(context);
		Log.d("名字特卖", list.size() + "");
		mContext = context;
		this.list = list;
		mRelativeLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.room_item, null);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		image_logo = (ImageView) mRelativeLayout.findViewById(R.id.image_logo);
		tv_title = (TextView) mRelativeLayout.findViewById(R.id.tv_title);
		frame = (FrameLayout) mRelativeLayout.findViewById(R.id.frame);
		frame1 = (FrameLayout) mRelativeLayout.findViewById(R.id.frame1);
		mingdian_gridview = (LinearLayout) mRelativeLayout.findViewById(R.id.mingdian_gridview);
		// Fewer than 3 entries hide the container that holds the grid.
		if (list.size() < 3) {
			mingdian_gridview.setVisibility(View.GONE);
		} else {
			mingdian_gridview.setVisibility(View.VISIBLE);

		}
		// il has no initializer, so at this point a loader is always created here; the adapters
		// create one only when it is still null.
		if (il == null) {
			il = new ImageLoader(mContext);
		}
		il.DisplayImage(pic, image_logo);
		tv_title.setText(title);
		params.setMargins(0, 0, 0, 0);
		gv = (GridView) mRelativeLayout.findViewById(R.id.gv);
		gv.setSelector(new ColorDrawable(0));
		gv.setFocusable(false);
		// For example, 4 entries get MyAdapter and show entries 0 to 2, while 8 entries get
		// MyAdapter1 and show entries 0 to 5.
		if (3 <= list.size() && list.size() < 6) {
			ma = new MyAdapter();
			gv.setAdapter(ma);
		} else if (list.size() >= 6) {
			ma1 = new MyAdapter1();
			gv.setAdapter(ma1);
		}
		// position equals the list index, because both adapters show list entries in order
		// starting at 0.
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(mContext, MZ_AllList.class);
				Bundle bd = new Bundle();
				// The entry id travels under key "johnstonId" inside a bundle stored as the extra
				// "bd".
				bd.putString("johnstonId", list.get(position).getId());
				i.putExtra("bd", bd);
				mContext.startActivity(i);
			}
		});
		// Tapping the frame opens MZ_AllList without the bundle that a cell tap adds.
		frame.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(mContext, MZ_AllList.class);
				mContext.startActivity(i);
			}
		});

		addView(mRelativeLayout, params);
	}

	/**
	 * Three-cell adapter used when the list has 3 to 5 entries; getItem returns the position, not
	 * the list entry.
	 */
	class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public MyAdapter() {
			mInflater = LayoutInflater.from(mContext);
		}

		public int getCount() {
			return 3;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			// Inflates and tags a new holder only when no recycled view is given; recycled views
			// reuse the holder tagged on them.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.room_item_adapter, null);
				holder.imgview = (ImageView) convertView.findViewById(R.id.imgview);
				holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Creates the loader only when the outer field is still null, and stores it in that
			// field so later binds reuse it.
			if (il == null) {
				il = new ImageLoader(mContext);
			}
			il.DisplayImage(list.get(position).getIco(), holder.imgview);
			holder.tv_title.setText(list.get(position).getName());
			return convertView;
		}

	}

	/**
	 * Six-cell version of MyAdapter, used when the list has 6 or more entries; it differs only in
	 * getCount.
	 */
	class MyAdapter1 extends BaseAdapter {

		private LayoutInflater mInflater;

		public MyAdapter1() {
			mInflater = LayoutInflater.from(mContext);
		}

		public int getCount() {
			return 6;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.room_item_adapter, null);
				holder.imgview = (ImageView) convertView.findViewById(R.id.imgview);
				holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (il == null) {
				il = new ImageLoader(mContext);
			}
			// Binds the icon and name of the entry at the same index, so only the first six
			// entries ever appear.
			il.DisplayImage(list.get(position).getIco(), holder.imgview);
			holder.tv_title.setText(list.get(position).getName());
			return convertView;
		}

	}

	/**
	 * Holds one cell's icon and title views so that recycled cells skip the view lookups; both
	 * adapters use it.
	 */
	public final class ViewHolder {
		private ImageView imgview;
		private TextView tv_title;
	}
}
