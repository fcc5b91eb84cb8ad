/*
 * Builds a panel from the godsend_item layout whose grid shows one cell per entry in data. Each
 * cell shows the text at its index in data and uses the imgId entry at the same index as its
 * background. Tapping any cell opens the Godsend_Goods activity, with no extras and no regard to
 * which cell was tapped. The inner adapter keeps the same arrays, so both must be non-null and
 * imgId must be at least as long as data. The panel fills its parent in both directions.
 */
package com.example.bigkewei.custom;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.imagecache.ImageLoader;
import com.example.bigkewei.view.Godsend_Goods;

public class GodsendItem extends RelativeLayout{
	private Context mContext;
	private LinearLayout ly_godsend_item;
	private ImageLoader il;
	private TextView tv_godsend_goods_num,tv_godsend_join;
	private ProgressBar progressbar_godsend;
	private GridView gv_godsend;
	private String[] data=null;
	private int[] imgId=null;
	private MyAdapter ma;
	
	/**
	 * data and imgId are parallel arrays: cell i shows data[i] as its text and imgId[i] as its
	 * background.
	 */
	public GodsendItem(Context context,String[] data,int[] imgId){
		super(context);
		mContext = context;
		this.data = data;
		this.imgId = imgId;
		ly_godsend_item = (LinearLayout)(LayoutInflater.from(mContext).inflate(R.layout.godsend_item, null));
		// MATCH_PARENT in both directions, so the panel takes all the space its parent offers.
		RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);	
		layoutParams.setMargins(0, 0, 0, 0);
		tv_godsend_goods_num = (TextView) ly_godsend_item.findViewById(R.id.tv_godsend_goods_num);
		tv_godsend_join = (TextView) ly_godsend_item.findViewById(R.id.tv_godsend_join);
		progressbar_godsend = (ProgressBar) ly_godsend_item.findViewById(R.id.progressbar_godsend);
		layoutParams.setMargins(0, 0, 0, 0);
		
		gv_godsend = (GridView)ly_godsend_item.findViewById(R.id.gv_godsend);
		ma = new MyAdapter(mContext,data,imgId);
		gv_godsend.setAdapter(ma);
		// The position is ignored, so every cell opens the same screen, started from mContext.
		gv_godsend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent it = new Intent(mContext,Godsend_Goods.class);	
				mContext.startActivity(it);
			}
		});	
		addView(ly_godsend_item,layoutParams);
}
	class MyAdapter extends BaseAdapter{
		private LayoutInflater mInflater;
		private String[ ] data = null;
		private int[ ] imgId = null;
		private Context context = null;
		   /**
		    * The inflater is built from the outer mContext; the context argument is only stored.
		    */
		   public MyAdapter(Context context,String[] data,int[] imgId) {
			   this.mInflater = LayoutInflater.from(mContext);
			   this.context = context;
			   this.data = data;
			   this.imgId = imgId;
		}
			/**
			 * One grid cell per string in data.
			 */
			public int getCount() {
				return data.length;
			}

			public Object getItem(int position) {
				return position;
			}

			public long getItemId(int position) {
				return position;
			}

			/**
			 * Reuses cell views through a ViewHolder kept in the view's tag, so findViewById runs
			 * only when a cell is first inflated.
			 */
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder viewHolder = null;
	            if (convertView == null) {
	            	viewHolder = new ViewHolder();
	            	convertView = mInflater.inflate(R.layout.godsend_item_gridview, null);
	            	viewHolder.imgview = (ImageView) convertView.findViewById(R.id.img_godsend_item);
	            	viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_godsend_goods);
	                convertView.setTag(viewHolder);
	            } else {
	               viewHolder = (ViewHolder) convertView.getTag();
	            }
				if(il==null)
					il = new ImageLoader(mContext);	           	            
				viewHolder.tv_title.setText(data[position]);
				// Sets the drawable as the background rather than the image source, so it is
				// stretched to the cell view's bounds.
				viewHolder.imgview.setBackgroundResource(imgId[position]);
				return convertView;
			}
	}
	/**
	 * Caches a cell's image and text views between getView calls.
	 */
	public final class ViewHolder {
        private ImageView imgview;
        private TextView tv_title;
    }
}
