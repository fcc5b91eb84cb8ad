/*
 * Renders a mixed list of text and image entries. Type "1" shows only the text view, and every
 * other type shows only the image view. For type "2" the image source is also chosen and loaded.
 * setList swaps in a new list and notifies the view so it redraws, and getList returns the list
 * currently held.
 */
package com.example.bigkewei.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.network.ImageTextItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ListPicTextAdapter extends BaseAdapter {
	/**
	 * Starts empty, so the count is zero before setList is called. A later null list also counts
	 * as zero.
	 */
	private List<ImageTextItem> list = new ArrayList<ImageTextItem>();
	private Context context;

	public ListPicTextAdapter(Context context) {
		this.context = context;
	}

	public List<ImageTextItem> getList() {
		return list;
	}

	public void setList(List<ImageTextItem> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listpictext, null);
			viewHolder.edt_imgText = (TextView) convertView
					.findViewById(R.id.edt_imgText);
			viewHolder.img_pic = (ImageView) convertView
					.findViewById(R.id.img_pic);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The text is set even for image entries, where the visibility step below hides it.
		viewHolder.edt_imgText.setText(list.get(position).getContent());
		// The image source is picked in order. A non-empty local path uses the bitmap the item
		// already holds. Content starting with "v" is appended to the server's image folder
		// address, so "v12.jpg" loads from that folder. Any other content is used as the full
		// image address.
		if (list.get(position).getType().equals("2")) {
			if (!TextUtils.isEmpty(list.get(position).getPath())) {
				viewHolder.img_pic.setImageBitmap(list.get(position)
						.getBitmap());
			}else if(list.get(position).getContent().startsWith("v")){
				ImageLoader.getInstance().displayImage(
						"http://www.appserver.example/down/img/"
						+ list.get(position).getContent(),
						viewHolder.img_pic,IApplication.getSquare_options());
			} else {
				ImageLoader.getInstance().displayImage(
						list.get(position).getContent(),
						viewHolder.img_pic,IApplication.getSquare_options());
			}
		}
		// Both views get their visibility on every bind, because a recycled row may last have
		// shown the other kind of entry.
		if (list.get(position).getType().equals("1")) {
			viewHolder.edt_imgText.setVisibility(View.VISIBLE);
			viewHolder.img_pic.setVisibility(View.GONE);
		} else {
			viewHolder.img_pic.setVisibility(View.VISIBLE);
			viewHolder.edt_imgText.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView edt_imgText;
		private ImageView img_pic;
	}
}
