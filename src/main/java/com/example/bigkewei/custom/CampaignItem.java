/*
 * Builds a list row from the campaignitem layout, with an image loaded from the pic address
 * through ImageLoader.DisplayImage and a title. The inflated layout becomes the row's only child,
 * at full width and wrapped height.
 */
package com.example.bigkewei.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.imagecache.ImageLoader;

public class CampaignItem extends RelativeLayout{
		private Context mContext;
		private LinearLayout mRelativeLayout;
		private ImageLoader il;
		public TextView tv_title;
		public ImageView imageview;
		private LinearLayout ly_addimg;
		
		
		/**
		 * Adds no child views, so the row stays empty.
		 */
		public  CampaignItem(Context context){
			super(context);
		}
		/**
		 * h is the image height in pixels; the image's width matches its parent.
		 */
		public CampaignItem(final Context context,String pic,String title,int h){
			super(context);
			mContext = context;
			mRelativeLayout = (LinearLayout)(LayoutInflater.from(mContext).inflate(R.layout.campaignitem, null));
			RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);	
			layoutParams.setMargins(0, 0, 0, 0);
			ly_addimg = (LinearLayout) mRelativeLayout.findViewById(R.id.ly_addimg);
			// The ImageView is built in code so that its height can be set per row; FIT_XY then
			// stretches the bitmap to exactly that box, ignoring its aspect ratio.
			imageview = new ImageView(context);
			imageview.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, h));
			imageview.setScaleType(ImageView.ScaleType.FIT_XY);
			ly_addimg.addView(imageview);
			tv_title = (TextView)mRelativeLayout.findViewById(R.id.tv_title);
			if(il==null)
			il = new ImageLoader(mContext);
			il.DisplayImage(pic, imageview);
			tv_title.setText(title);
			addView(mRelativeLayout,layoutParams);
	}
}
