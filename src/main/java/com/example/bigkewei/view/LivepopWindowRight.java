/*
 * Same goods pop-up as LivepopWindow, built from the same livepopwindow layout and
 * LiveitemAdapter, but shaped as a side panel that is 700 pixels wide and full height. It opens
 * GoodsDetail for any tapped item, whatever screen hosts it. Under "date" it passes the URL and
 * goods id joined by a comma, the video path and the "live" marker.
 */
package com.example.bigkewei.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.bigkewei.R;
import com.example.bigkewei.adapter.LiveitemAdapter;
import com.example.bigkewei.mode.ActigoodslistBean;
import com.example.bigkewei.mode.XSQG_List_Mode;

import java.util.List;

/**
 * 小视频弹出的
 * 
 */
public class LivepopWindowRight extends PopupWindow {
	private Context mcontext;
	private ListView lv_liveitem;
	private List<XSQG_List_Mode> listModes;
	private List<ActigoodslistBean> lgb;
	private LiveitemAdapter lia;
	private View menuView;
	private String mVideoPath;

	public LivepopWindowRight(final Context context,
			final List<ActigoodslistBean> lgb, final String mVideoPath) {
		this.mcontext = context;
		this.lgb = lgb;
		this.mVideoPath = mVideoPath;
		menuView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.livepopwindow, null);
		lv_liveitem = (ListView) menuView.findViewById(R.id.lv_liveitem);
		lia = new LiveitemAdapter(context, lgb);
		lv_liveitem.setAdapter(lia);
		lv_liveitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// There is no PlayLive check here, so a tap opens the detail screen from any
				// hosting context.
				String flag = "live";
				Intent it = new Intent(mcontext, GoodsDetail.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", lgb.get(position).getUrl()
						+ "," + lgb.get(position).getGoodsId());
				bundle.putString("path", mVideoPath);
				bundle.putString("live", flag);
				it.putExtra("date", bundle);
				mcontext.startActivity(it);
			}
		});
		this.setContentView(menuView);
		// The width is a fixed pixel count, so how much of the screen the panel covers depends on
		// the device.
		this.setWidth(700);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		// 给popwindow设置动画
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(Color.WHITE);
		this.setBackgroundDrawable(dw);
	}

}
