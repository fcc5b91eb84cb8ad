/*
 * Lets the user pick a delivery slot from a list, or the "尽快送达" option. It reports the choice by
 * calling getsendtime on the context, which must be a ChooseSendKind, or the cast throws
 * ClassCastException. A slot is sent as "min-max", so a slot with min "09:00" and max "11:00" is
 * sent as "09:00-11:00". The inner adapter reads the same list the constructor stores, so the list
 * must be non-null before the dialog is shown. Picking a slot, picking the quick option or
 * pressing cancel each dismisses the dialog.
 */
package com.example.bigkewei.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.common.DensityUtil;
import com.example.bigkewei.mode.ChoseSendTime;
import com.example.bigkewei.mode.LogisticsMode;
import com.example.bigkewei.view.ChooseSendKind;

import java.util.List;

public class ChoseSendTimeDialog extends Dialog implements View.OnClickListener  {
	private Button btn_cancelChoseTime;
	private ListView listview;
	private Context context;
	private LogisticsMode lm = new LogisticsMode();
	private final String TAG = "123456";
	private List<ChoseSendTime> list;
	private int dialogheight;
	private MyAdapter ma;  			  //数据源
	private DialogListener listener;
	private TextView tv_quick;
	private int secondDay;
	private String siteId = "";
	private String bonusId = "";
	public ChoseSendTimeDialog(Context context) {
		super(context);
	}
	/**
	 * dialogheight is used as the dialog width; a secondday of exactly 1 makes each row's start
	 * time carry the "第二天 " prefix.
	 */
	public ChoseSendTimeDialog(Context context,int themeResId,int dialogheight,List<ChoseSendTime> list,DialogListener listener,int secondday)
	{
		super(context,themeResId);
		this.dialogheight=dialogheight;
		this.context = context;
		this.list = list;
		this.listener = listener;
		this.secondDay = secondday;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.chosesendtimedialog, null);
		// The width comes from dialogheight; the height is fixed at 450dp, converted to pixels by
		// DensityUtil.
		setContentView(view, new android.view.ViewGroup.LayoutParams(dialogheight,
				DensityUtil.dip2px(context,450)));
		listview = (ListView)view.findViewById(R.id.listview);
		tv_quick = (TextView)view.findViewById(R.id.tv_quick);
		btn_cancelChoseTime = (Button)view.findViewById(R.id.btn_cancelChoseTime);
		btn_cancelChoseTime.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				dismiss();				
			}
		});
		ma =new MyAdapter();
		listview.setAdapter(ma);
		// position indexes list directly, because the adapter shows one row per element in list
		// order.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				((ChooseSendKind)context).getsendtime(list.get(position).getMinTime()+"-"+list.get(position).getMaxTime());
				dismiss();
			}
		});
		// The quick option sends a fixed label instead of a time range.
		tv_quick.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View view) {
				((ChooseSendKind)context).getsendtime("尽快送达");
				dismiss();
				
			}
		});
		   
	}

	/**
	 * Forwards the clicked view to the DialogListener given to the constructor, so that listener
	 * must be non-null whenever this runs.
	 */
	public void onClick(View v) {
		listener.onClick(v);
	}
	class MyAdapter extends BaseAdapter{
		private LayoutInflater mInflater;
		public MyAdapter() {
			this.mInflater = LayoutInflater.from(context);
		}
		
		/**
		 * One row per element of list.
		 */
		public int getCount() {
			return list.size();
		}

		/**
		 * Returns the position itself rather than the list element.
		 */
		public Object getItem(int item) {
			return item;
		}

		public long getItemId(int id) {
			return id;
		}
		/**
		 * Recycles rows: the first inflation stores a ViewHolder in the view's tag, and reused
		 * views take it back so findViewById runs once per row view.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder=new ViewHolder();  	
				convertView = mInflater.inflate(R.layout.ct_adapter_item, null);  
				holder.tv1 = (TextView)convertView.findViewById(R.id.tv1);
				holder.tv2 = (TextView)convertView.findViewById(R.id.tv2);
				convertView.setTag(holder);								
			} else {
				holder = (ViewHolder)convertView.getTag();
			}
			// Only the start time gets the next-day prefix; the end time in tv2 is always shown as
			// is.
			if(secondDay==1){
				holder.tv1.setText("第二天 "+list.get(position).getMinTime());
			}else{
				holder.tv1.setText(list.get(position).getMinTime());
			}
			holder.tv2.setText(list.get(position).getMaxTime());
			return convertView;		
		}	
	
	}
	
	/**
	 * Caches a row's two text views between getView calls.
	 */
	public final class ViewHolder{
		private TextView tv1;
		private TextView tv2;
	}
	/**
	 * Callback that receives view clicks forwarded by the dialog's onClick.
	 */
	public interface DialogListener{
		public void onClick(View view);
	}
}
