/*
 * Shows the shared list of picked images in a square pager with one dot per image and lets the
 * user delete the image on screen. The list is read from IApplication and, after any deletions,
 * stored back there. Each deletion removes the selected index and rebuilds the dots and the pager
 * through deletePicViewPager. Leaving with back or by deleting the last image stores the list and
 * finishes with RESULT_OK.
 */
package com.example.bigkewei.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.adapter.DeleteImagePagerAdapter;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.network.ImageTextItem;
import com.example.bigkewei.viewpager.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 说明：删除图片界面
 * 
 */
public class DeletePicActivity extends BaseActivity implements View.OnClickListener {

	private AutoScrollViewPager viewPager;
	private LinearLayout dotLayout;
	private DeleteImagePagerAdapter deleteAdapter;
	private List<ImageTextItem> imageList;
	private List<ImageView> dotList = new ArrayList<ImageView>();
	private RelativeLayout viewPagerLayout;
	private int screenWidth;
	/**
	 * Index into imageList of the last selected image, used by delete; pager positions are reduced
	 * modulo the dot count before being stored here.
	 */
	private int position = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delete_pic);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;

		// Deletions edit this list in place, and it is handed back through setImageList on exit.
		imageList = IApplication.getInstance().getImageList();
		initView();
		deletePicViewPager();
		changeViewpagerHeight();

	}

	@Override
	public void handleSuccessResponse(String mRequestName,
			BaseResponseEntity response) {

	}

	private void initView() {
		viewPagerLayout = (RelativeLayout) findViewById(R.id.viewPagerLayout);
		viewPager = (AutoScrollViewPager) findViewById(R.id.viewPager);
		dotLayout = (LinearLayout) findViewById(R.id.dotLayout);

		deleteAdapter = new DeleteImagePagerAdapter(this);
		deleteAdapter.setImageList(imageList);

		findViewById(R.id.deleteBtn).setOnClickListener(this);
		findViewById(R.id.img_shopgoodsUpload_back).setOnClickListener(this);
	}

	/**
	 * Rebuilds the dots from scratch for the current list size, then picks the pager mode: one
	 * image has no looping and no dots, several images loop with dots shown, and an empty list
	 * clears the shared list and closes the screen.
	 */
	private void deletePicViewPager() {
		// 初始化dot
		dotList.clear();
		dotLayout.removeAllViews();
		for (int i = 0; i < imageList.size(); i++) {
			ImageView imageView = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					getResources().getDimensionPixelSize(R.dimen.dimen20),
					getResources().getDimensionPixelSize(R.dimen.dimen20));
			if (i != 0) {
				// Every dot except the first gets 33 pixels of space before it.
				params.leftMargin = 33;
			}
			imageView.setLayoutParams(params);
			dotList.add(imageView);
			// The first dot starts selected, matching the pager's first page after a rebuild.
			if (i == 0) {
				imageView
						.setBackgroundResource(R.drawable.im_input_phiz_page_indicator_sel);
			} else {
				imageView.setBackgroundResource(R.drawable.home_icon_circle);
			}
			dotLayout.addView(imageView);
		}

		if (imageList.size() == 1) {
			viewPager.setVisibility(View.VISIBLE);
			viewPager.setAdapter(deleteAdapter);
			viewPager.setAdapter(deleteAdapter.setInfiniteLoop(false));
			viewPager.stopAutoScroll();
			dotLayout.setVisibility(View.GONE);
		} else if (imageList.size() > 1) {
			viewPager.setVisibility(View.VISIBLE);
			viewPager.setAdapter(deleteAdapter.setInfiniteLoop(true));
			viewPager.setAdapter(deleteAdapter);
			viewPager.stopAutoScroll();
			dotLayout.setVisibility(View.VISIBLE);
		} else {
			imageList.clear();
			IApplication.getInstance().setImageList(imageList);
			setResult(RESULT_OK);
			finish();
		}
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {
				// With looping on, the pager position can exceed the list size, so it is reduced
				// to an index; for example, 3 images and page 7 give index 1.
				DeletePicActivity.this.position = position % dotList.size();
				setImageBackground(position);
			}
		});
	}

	/**
	 * 设置选中的tip的背景
	 */
	private void setImageBackground(int selectItemsIndex) {
		for (int i = 0; i < dotList.size(); i++) {
			// Applies the same modulo, so the raw pager position can be passed in.
			if (i == selectItemsIndex % dotList.size()) {
				dotList.get(i).setBackgroundResource(
						R.drawable.im_input_phiz_page_indicator_sel);
			} else {
				dotList.get(i).setBackgroundResource(
						R.drawable.home_icon_circle);
			}
		}
	}

	private void changeViewpagerHeight() {
		// Skipped for an empty list, where deletePicViewPager has already finished the activity.
		if (imageList.size() != 0) {
			// The cast requires viewPagerLayout to sit in a LinearLayout; setting the height to
			// the screen width makes the pager square, for example 1080 by 1080 pixels.
			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewPagerLayout
					.getLayoutParams();
			linearParams.height = screenWidth;
			// 高度赋值
			viewPagerLayout.setLayoutParams(linearParams);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_shopgoodsUpload_back:
			onBackPressed();
			break;
		case R.id.deleteBtn:
			// Removes the image at the last selected index, then rebuilds the adapter and the
			// dots; the rebuilt pager shows the first image, so the index goes back to 0.
			imageList.remove(position);
			position = 0;
			deleteAdapter.setImageList(imageList);
			deletePicViewPager();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Stores the possibly shortened list back before returning RESULT_OK, so the caller sees
		// the deletions.
		IApplication.getInstance().setImageList(imageList);
		setResult(RESULT_OK);
		finish();
	}
}
