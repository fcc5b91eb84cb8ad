/*
 * Builds one list row for a live broadcast from the values passed to the constructor. It inflates
 * the playlivelistitem layout, fills its texts and two images, and sizes the picture frame. It
 * then shows or hides the trailer labels and the time according to the status code. A shop button
 * is shown only for a non-zero johnId and opens Store with that id as a string extra. The inflated
 * layout is added as a child at full width.
 */
package com.example.bigkewei.custom.firstpageitem;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.imagecache.ImageLoader;
import com.example.bigkewei.view.Store;

public class PlayLiveListItem extends RelativeLayout {
	private TextView tv_liveSubTitle, tv_livetitle, tv_liveMemo, tv_liveAddress,
			tv_livetime;
	private ViewGroup.LayoutParams para;
	private Context mContext;
	private LinearLayout ly_player1;
	private TextView tv_trailer1, tv_trailer2, tv_trailerBack, tv_username;
	private ImageView img_livetitle, enterShopBtn, img_livepic;
	private LinearLayout mRelativeLayout;
	private ImageLoader il;
	private FrameLayout frme_pic;

	/**
	 * Leaves the row empty: nothing is inflated or added, and every view field stays null.
	 */
	public PlayLiveListItem(Context context) {
		super(context);
	}

	/**
	 * liveStatus, with and height are unboxed (compared or assigned to int fields), so none of
	 * them may be null.
	 */
	public PlayLiveListItem(Context context, int johnId, String livetitlepic,
			String livepic, String username, String liveAddress,
			String livetime, String livetitle, String liveSubTitle,
			String liveMemo, Integer liveStatus, Integer with, Integer height) {
		super(context);
		mContext = context;
		// Inflated with no parent, so the root's own layout attributes are not applied; the params
		// built next decide how it fits in this row.
		mRelativeLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.playlivelistitem, null);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);
		img_livetitle = (ImageView) mRelativeLayout
				.findViewById(R.id.img_livetitle);
		enterShopBtn = (ImageView) mRelativeLayout
				.findViewById(R.id.enterShopBtn);
		img_livepic = (ImageView) mRelativeLayout.findViewById(R.id.img_livepic);
		tv_username = (TextView) mRelativeLayout.findViewById(R.id.tv_username);
		frme_pic = (FrameLayout) mRelativeLayout.findViewById(R.id.frme_pic);
		tv_liveAddress = (TextView) mRelativeLayout
				.findViewById(R.id.tv_liveAddress);
		tv_livetime = (TextView) mRelativeLayout.findViewById(R.id.tv_livetime);
		tv_livetitle = (TextView) mRelativeLayout.findViewById(R.id.tv_livetitle);
		tv_liveSubTitle = (TextView) mRelativeLayout.findViewById(R.id.tv_liveSubTitle);
		tv_liveMemo = (TextView) mRelativeLayout.findViewById(R.id.tv_liveMemo);
		tv_trailer1 = (TextView) mRelativeLayout.findViewById(R.id.tv_trailer1);
		tv_trailer2 = (TextView) mRelativeLayout.findViewById(R.id.tv_trailer2);
		ly_player1 = (LinearLayout) mRelativeLayout.findViewById(R.id.ly_player1);
		tv_trailerBack = (TextView) mRelativeLayout.findViewById(R.id.tv_trailerBack);
		il = new ImageLoader(mContext);
		il.DisplayImage(livepic, img_livetitle);
		il.DisplayImage(livetitlepic, img_livepic);
		// The player strip is hidden only when both username and the title picture are empty;
		// either one present keeps it visible.
		if (TextUtils.isEmpty(username) && TextUtils.isEmpty(livetitlepic)) {
			ly_player1.setVisibility(View.GONE);
		}
		tv_username.setText(username);
		// An empty or null address falls back to a fixed placeholder text.
		if (TextUtils.isEmpty(liveAddress)) {
			tv_liveAddress.setText("月球上");
		} else {
			tv_liveAddress.setText(liveAddress);
		}
		// Reuses the frame's layout params from the inflated XML and overrides only the size, e.g.
		// with 540 and height 297 give a 540x297 frame.
		para = frme_pic.getLayoutParams();
		para.height = height;
		para.width = with;
		frme_pic.setLayoutParams(para);
		tv_livetime.setText(livetime);
		tv_liveMemo.setText(liveMemo);
		tv_liveSubTitle.setText(liveSubTitle);
		tv_livetitle.setText(livetitle);
		// Status 1 shows the first trailer label and the time, 7 shows the second label instead,
		// and 0 hides both labels, the back label and the time; any other value keeps the
		// visibilities set in the layout.
		if (liveStatus == 1) {
			tv_trailer1.setVisibility(View.VISIBLE);
			tv_livetime.setVisibility(View.VISIBLE);
			tv_trailer2.setVisibility(View.GONE);
		} else if (liveStatus == 7) {
			tv_trailer1.setVisibility(View.GONE);
			tv_livetime.setVisibility(View.GONE);
			tv_trailer2.setVisibility(View.VISIBLE);
		} else if (liveStatus == 0) {
			tv_trailer1.setVisibility(View.GONE);
			tv_trailer2.setVisibility(View.GONE);
			tv_trailerBack.setVisibility(View.GONE);
			tv_livetime.setVisibility(View.GONE);
		}
		if (johnId == 0) {
			enterShopBtn.setVisibility(View.GONE);
		} else {
			enterShopBtn.setVisibility(View.VISIBLE);
		}

		// The listener captures context and johnId from the constructor parameters, so a tap opens
		// Store with the id turned into text, e.g. 42 becomes "42".
		enterShopBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(context, Store.class);
				it.putExtra("storeId", String.valueOf(johnId));
				context.startActivity(it);
			}
		});

		// Added last, after all views are bound, with fill-width, wrap-content params and zero
		// margins.
		addView(mRelativeLayout, params);
	}
}
