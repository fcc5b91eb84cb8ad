/*
 * Adapter for a list of category names in which exactly one row is highlighted. That row is the
 * one whose position equals index, and it gets the highlight background and red text, while every
 * other row gets a white background and black text. colorchange sets the index, which starts at 0,
 * so the first row is highlighted until it is called.
 */
package com.example.bigkewei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.mode.GoodsTypeitemDataBean;

import java.util.List;

public class AllClassifyListViewitem  extends BaseAdapter{
	private List<GoodsTypeitemDataBean> title;
	private LayoutInflater inflater;
	private Context context;
	private String goodstypeid;
	private int index=0;


	public AllClassifyListViewitem(Context context, List<GoodsTypeitemDataBean> title) {
		super();
		this.context = context;
		this.title =title;
		inflater = LayoutInflater.from(this.context);
	}



	@Override
	public int getCount() {
		return title==null?0:title.size();
	}

	@Override
	public Object getItem(int position) {
		return title.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
    /**
     * Only stores the row to highlight and does not notify the list, so the caller must refresh
     * the list for the change to appear.
     */
    public void colorchange(int position){
    	index=position;
    }

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ClassifyHolder ch=null;
		if(convertView==null){
			ch=new ClassifyHolder();
			convertView=inflater.inflate(R.layout.allclassifyitem, null);
			ch.tv_allclassify=(TextView)convertView.findViewById(R.id.tv_allclassify);
			ch.ly_seclector=(LinearLayout)convertView.findViewById(R.id.ly_selector);
			convertView.setTag(ch);
		}else{
			ch=(ClassifyHolder)convertView.getTag();
		}
		ch.tv_allclassify.setText(title.get(position).getTypeName());
		// Both branches set background and text color, because a recycled row would otherwise keep
		// the highlight from an earlier position. For example, after colorchange(2) and a refresh,
		// only row 2 is drawn red.
		if(index==position){
			ch.ly_seclector.setBackgroundColor(context.getResources().getColor(R.color.jingdongbg));
			ch.tv_allclassify.setTextColor(context.getResources().getColor(R.color.red));
		}else{
			ch.ly_seclector.setBackgroundColor(context.getResources().getColor(R.color.white));
			ch.tv_allclassify.setTextColor(context.getResources().getColor(R.color.black));
		}
		return convertView;
	}
	private class ClassifyHolder{
		private TextView tv_allclassify;
		private LinearLayout ly_seclector;
	}
	


}
