/*
 * Pager adapter for the images attached to a goods upload. Each page shows one ImageTextItem,
 * either as a bitmap held locally or as a remote picture loaded through Universal Image Loader.
 * Tapping a page opens DeletePicActivity from the hosting ShopGoodsUpload screen with request code
 * 18 and stores the current list on IApplication. In infinite-loop mode the count becomes
 * Integer.MAX_VALUE and positions wrap around the list size using modulo.
 */
package com.example.bigkewei.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.network.ImageTextItem;
import com.example.bigkewei.view.DeletePicActivity;
import com.example.bigkewei.view.ShopGoodsUpload;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class UploadImagePagerAdapter extends RecyclingPagerAdapter {

    private Context context;
    private List<ImageTextItem> imageList;
    private LayoutInflater inflater;
    /**
     * False by default; setInfiniteLoop returns the adapter, so the call can be chained after
     * construction.
     */
    private boolean isInfiniteLoop;

    public UploadImagePagerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.isInfiniteLoop = false;
    }

    public List<ImageTextItem> getImageList() {
        return imageList;
    }

    /**
     * Keeps the given list by reference and refreshes the pages.
     */
    public void setImageList(List<ImageTextItem> imageList) {
        this.imageList = imageList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Infinite loop
        return isInfiniteLoop ? Integer.MAX_VALUE : imageList.size();
    }

    /**
     * get really position
     *
     * @param position
     * @return
     */
    private int getPosition(int position) {
        // Wraps a pager position onto the list; for example, with 3 images position 7 maps to 1.
        // getView applies the same modulo directly.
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
        // An item with a non-empty path shows its stored bitmap; otherwise its pic value is
        // loaded. In non-loop mode positions stay below the size, so the modulo leaves them
        // unchanged, while in loop mode with 3 images position 4 reads index 1.
        if (!TextUtils.isEmpty(imageList.get(position % imageList.size()).getPath())) {
            holder.icon.setImageBitmap(imageList.get(position % imageList.size()).getBitmap());
        } else {
            // A pic value starting with "v" is prefixed with the server image folder, and any
            // other value is passed as a complete URI. The pic value must be non-empty here
            // because its first character is read.
            if (imageList.get(position % imageList.size()).getPic().substring(0, 1).equals("v")) {
                ImageLoader.getInstance().displayImage("http://www.shop.example/down/img/" + imageList.get(position % imageList.size()).getPic(), holder.icon, IApplication.getSquare_options());
            } else {
                ImageLoader.getInstance().displayImage(imageList.get(position % imageList.size()).getPic(), holder.icon, IApplication.getSquare_options());
            }
        }

        // The click listener is replaced on every bind. It hands the whole image list to the
        // application object, not just the tapped item.
        view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,DeletePicActivity.class);
				((ShopGoodsUpload)context).startActivityForResult(intent, 18);
				IApplication.getInstance().setImageList(imageList);
			}
		});

        return view;
    }

    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * Returns this adapter so that the setting can be chained.
     */
    public UploadImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    /**
     * Holds the page's image view between binds.
     */
    private static class ViewHolder {
        ImageView icon;
    }
}
