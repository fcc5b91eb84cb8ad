/*
 * Adapter for a grid of goods categories in which each cell shows a category name and an image
 * loaded by URL through the shared ImageLoader with the application's square display options. Each
 * cell's child views are looked up once and cached in a holder stored as the view's tag, so
 * recycled cells skip findViewById.
 */
package com.example.bigkewei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.mode.GoodsTypeDataBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AllClassifyGridViewitem extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<GoodsTypeDataBean> list;
	public AllClassifyGridViewitem(Context context,List<GoodsTypeDataBean> list){
		this.context=context;
		this.list=list;
		inflater=LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows no cells instead of failing.
		return list==null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		// Expects a non-null list and a position below getCount.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AllClassifyGridViewHolder gvHolder=null;
		if(convertView==null){
			gvHolder=new AllClassifyGridViewHolder();
			// Inflating with a null parent means layout params on the item layout's root are not
			// applied.
			convertView=inflater.inflate(R.layout.allclassifygridviewitem, null);
			gvHolder.img_classifygoods=(ImageView)convertView.findViewById(R.id.img_classifygoods);
			gvHolder.tv_classifygoodsname=(TextView)convertView.findViewById(R.id.tv_classifygoodsname);
			convertView.setTag(gvHolder);
		}else{
			gvHolder=(AllClassifyGridViewHolder)convertView.getTag();
		}
		gvHolder.tv_classifygoodsname.setText(list.get(position).getTypeName());
		// The image is requested on every bind, so a recycled cell is pointed at the current
		// item's image rather than keeping the previous one.
		ImageLoader.getInstance().displayImage(list.get(position).getTypeImg(), gvHolder.img_classifygoods, IApplication.getSquare_options());
		return convertView;
	}
	
	private class AllClassifyGridViewHolder{
		private ImageView img_classifygoods;
		private TextView tv_classifygoodsname;
	}

}
