/*
 * Pager adapter that shows a list of image items. An item with a non-empty path is shown from its
 * in-memory bitmap, and any other item is loaded from its pic value through ImageLoader.
 * setImageList must run before the pager asks for its count, because getCount reads the list size.
 * With the infinite loop on, the count becomes Integer.MAX_VALUE and every position wraps by the
 * list size.
 */
package com.example.bigkewei.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.network.ImageTextItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DeleteImagePagerAdapter extends RecyclingPagerAdapter{
	private List<ImageTextItem> imageList;
	private Context context;
	private LayoutInflater inflater;

	/**
	 * False unless setInfiniteLoop is called. That setter returns the adapter so calls can be
	 * chained.
	 */
	private boolean isInfiniteLoop;

	public DeleteImagePagerAdapter(Context context) {
    	this.context=context;
		inflater = LayoutInflater.from(context);
		isInfiniteLoop = false;
	}

	public List<ImageTextItem> getImageList() {
		return imageList;
	}

	public void setImageList(List<ImageTextItem> imageList) {
		this.imageList=imageList;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Infinite loop
		return isInfiniteLoop ? Integer.MAX_VALUE : imageList.size();
	}

	/**
	 * get real position
	 * 
	 * @param position
	 * @return
	 */
	private int getPosition(int position) {
		// Maps a pager position to a list index. For example, position 7 with 3 images gives index
		// 1.
		return isInfiniteLoop ? position % imageList.size() : position;
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		ViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.image_list_item, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) view.findViewById(R.id.icon);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// The modulo wraps the position whether or not looping is on. Items with a non-empty path
		// are drawn from their bitmap instead of being loaded.
		if(!TextUtils.isEmpty(imageList.get(position%imageList.size()).getPath()))
		{
			holder.icon.setImageBitmap(imageList.get(position%imageList.size()).getBitmap());
		}else {
			// A pic that starts with "v" is treated as a bare file name and gets the server image
			// prefix, while other values are passed to the loader unchanged. An empty pic makes
			// substring throw.
			if (imageList.get(position % imageList.size()).getPic().substring(0, 1).equals("v")) {
				ImageLoader.getInstance().displayImage("http://www.shop.example/down/img/" + imageList.get(position % imageList.size()).getPic(), holder.icon, IApplication.getSquare_options());
			} else {
				ImageLoader.getInstance().displayImage(imageList.get(position % imageList.size()).getPic(), holder.icon, IApplication.getSquare_options());
			}
		}
		return view;
	}

	public boolean isInfiniteLoop() {
		return isInfiniteLoop;
	}

	public DeleteImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

	private static class ViewHolder {
		ImageView icon;
	}
}
