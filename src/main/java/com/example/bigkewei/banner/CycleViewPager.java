/*
 * Fragment showing banner images in a pager with a row of indicator dots. onCreateView must run
 * before setData, because setData fills the dot row and pager made there, then binds click
 * callbacks and the adapter. The page listener maps the extra end pages back to real ones and
 * moves the highlighted dot. setWheel starts a handler loop that advances one page every time
 * milliseconds until it is stopped or the fragment is destroyed.
 */
package com.example.bigkewei.banner;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.bigkewei.R;

import java.util.List;

/**
 * 图片轮播：循环时首尾各多一张（末图在前，首图在后），滑到两端时跳回对应的真实位置；
 * 自动轮播时每隔time毫秒翻一页；点击图片回调其在pager中的位置
 */
public class CycleViewPager extends Fragment {

	public interface ImageCycleViewListener {
		void onImageClick(ADInfo info, int position, View imageView);
	}

	private BaseViewPager viewPager;
	private LinearLayout indicatorLayout;
	private List<ImageView> views;
	private List<ADInfo> infos;
	private ImageCycleViewListener listener;
	private boolean isCycle;
	private boolean isWheel;
	private int time = 5000;
	private int currentPosition;
	private Handler handler = new Handler();
	/**
	 * Each run moves one page ahead and schedules itself again; rescheduling stops once isWheel is
	 * false or fewer than two views exist.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (isWheel && views != null && views.size() > 1) {
				viewPager.setCurrentItem(currentPosition + 1);
				handler.postDelayed(this, time);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.cycle_viewpager, null);
		viewPager = (BaseViewPager) view.findViewById(R.id.viewPager);
		indicatorLayout = (LinearLayout) view.findViewById(R.id.layout_viewpager_indicator);
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// With cycle on and five views (last image, three real ones, first image), max is
				// 4: landing on 0 jumps without animation to 3 and landing on 4 jumps to 1, so the
				// real pages 1..3 are the only resting places.
				int max = views.size() - 1;
				currentPosition = position;
				if (isCycle && position == 0) {
					currentPosition = max - 1;
				} else if (isCycle && position == max) {
					currentPosition = 1;
				}
				if (currentPosition != position) {
					viewPager.setCurrentItem(currentPosition, false);
				}
				setIndicator(currentPosition);
			}
		});
		return view;
	}

	public void setCycle(boolean isCycle) {
		this.isCycle = isCycle;
	}

	public boolean isCycle() {
		return isCycle;
	}

	/**
	 * Call setCycle first, since isCycle picks the start page and the index mapping; with cycle
	 * on, views should hold two more entries than list, which gives one dot per entry.
	 */
	public void setData(List<ImageView> views, List<ADInfo> list, ImageCycleViewListener listener) {
		this.views = views;
		this.infos = list;
		this.listener = listener;
		indicatorLayout.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			ImageView dot = new ImageView(getActivity());
			dot.setImageResource(R.drawable.home_icon_circle);
			dot.setPadding(5, 0, 5, 0);
			indicatorLayout.addView(dot);
		}
		for (int i = 0; i < views.size(); i++) {
			final int position = i;
			views.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With cycle on, view 1 maps to info 0 because view 0 is the leading copy; the
					// listener still receives the raw pager position.
					int index = isCycle ? position - 1 : position;
					CycleViewPager.this.listener.onImageClick(infos.get(index), position, v);
				}
			});
		}
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return CycleViewPager.this.views.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View v = CycleViewPager.this.views.get(position);
				container.addView(v);
				return v;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// Starts on the first real image: position 1 behind the leading copy, otherwise 0.
		currentPosition = isCycle ? 1 : 0;
		viewPager.setCurrentItem(currentPosition);
		setIndicator(currentPosition);
	}

	private void setIndicator(int position) {
		int index = isCycle ? position - 1 : position;
		for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
			((ImageView) indicatorLayout.getChildAt(i)).setImageResource(
					i == index ? R.drawable.home_icon_circle_h : R.drawable.home_icon_circle);
		}
	}

	public void setWheel(boolean isWheel) {
		this.isWheel = isWheel;
		// Removing any pending run first keeps repeated calls from stacking several loops.
		handler.removeCallbacks(runnable);
		if (isWheel) {
			handler.postDelayed(runnable, time);
		}
	}

	/**
	 * Takes effect at the next post; a run already waiting keeps the old delay.
	 */
	public void setTime(int time) {
		this.time = time;
	}

	public void setIndicatorCenter() {
		indicatorLayout.setGravity(Gravity.CENTER);
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}
}
