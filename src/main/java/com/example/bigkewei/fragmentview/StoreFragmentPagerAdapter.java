/*
 * Supplies a ViewPager with fragments from a list that the caller sets; each position maps
 * directly to a list index.
 */
package com.example.bigkewei.fragmentview;

import java.util.ArrayList;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 店铺的三个页面:首页、视频、全部商品
 */
public class StoreFragmentPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();

	public StoreFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * Replaces the whole list, keeping the reference as given, and tells the pager to refresh its
	 * count.
	 */
	public void setFragmentList(ArrayList<Fragment> fragmentList) {
		this.fragmentList = fragmentList;
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		// position must be below getCount(); otherwise ArrayList throws IndexOutOfBoundsException.
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentList.size();
	}
}
