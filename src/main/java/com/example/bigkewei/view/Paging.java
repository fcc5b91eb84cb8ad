/*
 * Hosts five bottom tabs in a TabHost, each running its own activity, and marks the current tab by
 * swapping between two icon views per tab. Each icon click switches the tab by tag and resets the
 * other tabs' icon pairs. The cart badge TextView is stored in the static
 * IApplication.tv_showshoppingcartnumber, where other code can reach it. Its visibility is
 * recomputed on create and on every resume from the login id and the stored cart count. If the
 * launching intent carries an update result whose status is "true", a dialog offers to open its
 * URL.
 */
package com.example.bigkewei.view;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.common.MyPreferences;
import com.example.bigkewei.custom.UpdateDialog;
import com.example.bigkewei.mode.ShoppingCartNumberMode;
import com.example.bigkewei.mode.UpdateResultMode;

// 底部是用来跳转界面的
@SuppressWarnings("deprecation")
public class Paging extends TabActivity {
	private TabHost tabHost; // 底部tabhost对象
	public TextView shoppingcartnumber;// 加入购物车后要改变
	/**
	 * For home and cart, the icon shown for the current tab is not the same member of the pair:
	 * home shows img_home, while cart shows img_cart1.
	 */
	private ImageView img_home, img_cart, img_personal, img_livegray, img_livered, img_typegray, img_typered;// 之前可以点的
	private ImageView img_home1, img_cart1, img_personal1;// 点后变色的
	private TextView cart, cartred;// 购物车的字体
	private TextView first, firstred;// 首页的字体
	private TextView mine, minered;// 我的
	private SharedPreferences sp;
	private UpdateResultMode urm;
	private String num;
	private ShoppingCartNumberMode shoppingCartNumberMode;
	private UpdateDialog ud_dialog;
	/**
	 * Height passed to the update dialog, set in initID from the screen width.
	 */
	private int dialogheight = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.paging);
		initTab();
		initID();
		// getExtras() requires the launching intent to have extras; the "list" entry may be
		// absent, which leaves urm null and skips the dialog.
		urm = (UpdateResultMode) this.getIntent().getExtras().get("list");
		if (urm != null) {
			if (urm.getStatus().equals("true")) {
				createDialog();
			}
		}
	}

	@Override
	protected void onResume() {

		// Re-publishing on resume points the static field back at this screen's badge view.
		IApplication.tv_showshoppingcartnumber = shoppingcartnumber;

		// 当用户登录和有购物车商品时，购物车的小红圈才显示
		if (TextUtils.isEmpty(IApplication.memberId) || TextUtils.isEmpty(MyPreferences.getShopCartName())
				|| MyPreferences.getShopCartName().equals("0")) {
			IApplication.tv_showshoppingcartnumber.setVisibility(View.INVISIBLE);
		} else {
			IApplication.tv_showshoppingcartnumber.setVisibility(View.VISIBLE);
			IApplication.tv_showshoppingcartnumber.setText(MyPreferences.getShopCartName());
		}
		super.onResume();
	}

	// 初始化id
	private void initID() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// A 1080-pixel-wide screen gives 1080 / 1.5 = 720 pixels of dialog height; the cast drops
		// any fraction.
		dialogheight = (int) (dm.widthPixels / 1.5);
		// 得到TextView实例
		shoppingcartnumber = (TextView) this.findViewById(R.id.shoppingcartnumber);
		IApplication.tv_showshoppingcartnumber = shoppingcartnumber;
		// 当用户登录和有购物车商品时，购物车的小红圈才显示
		if (TextUtils.isEmpty(IApplication.memberId) || TextUtils.isEmpty(MyPreferences.getShopCartName())
				|| MyPreferences.getShopCartName().equals("0")) {
			IApplication.tv_showshoppingcartnumber.setVisibility(View.INVISIBLE);
		} else {
			IApplication.tv_showshoppingcartnumber.setVisibility(View.VISIBLE);
			IApplication.tv_showshoppingcartnumber.setText(MyPreferences.getShopCartName());
		}

		img_home1 = (ImageView) this.findViewById(R.id.img_home1); // 图片1
		img_cart1 = (ImageView) this.findViewById(R.id.img_cart1); // 图片2
		img_home = (ImageView) this.findViewById(R.id.img_home);
		img_cart = (ImageView) this.findViewById(R.id.img_cart);
		img_personal = (ImageView) this.findViewById(R.id.img_personal);
		img_personal1 = (ImageView) this.findViewById(R.id.img_personal1);

		img_livered = (ImageView) this.findViewById(R.id.img_livered);
		img_typegray = (ImageView) this.findViewById(R.id.img_typegray);
		img_typered = (ImageView) this.findViewById(R.id.img_typered);
		// img_livegray is only looked up further down, but this listener cannot fire until
		// onCreate has finished, so the reference is set by then.
		img_typegray.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Selecting the category tab shows the red type icon, puts the live icon back to
				// gray, and shows img_home1, img_cart and img_personal.
				tabHost.setCurrentTabByTag("classify");
				img_typered.setVisibility(View.VISIBLE);
				img_typegray.setVisibility(View.GONE);

				img_livegray.setVisibility(View.VISIBLE);
				img_livered.setVisibility(View.GONE);

				img_home.setVisibility(View.GONE);
				img_home1.setVisibility(View.VISIBLE);

				img_cart.setVisibility(View.VISIBLE);
				img_cart1.setVisibility(View.GONE);

				img_personal.setVisibility(View.VISIBLE);
				img_personal1.setVisibility(View.GONE);
			}
		});
		img_livegray = (ImageView) this.findViewById(R.id.img_livegray);
		img_livegray.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Selecting the live tab shows the red live icon and resets the type icon to gray;
				// the home, cart and personal pairs take the same state as on the category tab.
				tabHost.setCurrentTabByTag("live");
				img_livegray.setVisibility(View.GONE);
				img_livered.setVisibility(View.VISIBLE);

				img_home.setVisibility(View.GONE);
				img_home1.setVisibility(View.VISIBLE);

				img_cart.setVisibility(View.VISIBLE);
				img_cart1.setVisibility(View.GONE);

				img_personal.setVisibility(View.VISIBLE);
				img_personal1.setVisibility(View.GONE);

				img_typered.setVisibility(View.GONE);
				img_typegray.setVisibility(View.VISIBLE);
			}
		});
		img_home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Both home icons lead to the same tab and leave the same state: img_home shown,
				// the other pairs reset, so a click on either view is handled.
				tabHost.setCurrentTabByTag("homepage");
				img_home.setVisibility(View.VISIBLE);
				img_home1.setVisibility(View.GONE);

				img_cart.setVisibility(View.VISIBLE);
				img_cart1.setVisibility(View.GONE);

				img_personal.setVisibility(View.VISIBLE);
				img_personal1.setVisibility(View.GONE);

				img_livegray.setVisibility(View.VISIBLE);
				img_livered.setVisibility(View.GONE);

				img_typered.setVisibility(View.GONE);
				img_typegray.setVisibility(View.VISIBLE);

			}
		});
		img_home1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				tabHost.setCurrentTabByTag("homepage");
				img_home1.setVisibility(View.GONE);
				img_home.setVisibility(View.VISIBLE);

				img_cart.setVisibility(View.VISIBLE);
				img_cart1.setVisibility(View.GONE);

				img_personal.setVisibility(View.VISIBLE);
				img_personal1.setVisibility(View.GONE);

				img_livegray.setVisibility(View.VISIBLE);
				img_livered.setVisibility(View.GONE);

				img_typered.setVisibility(View.GONE);
				img_typegray.setVisibility(View.VISIBLE);
			}
		});
		img_cart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The "manager" tag is the shopping cart tab; here img_cart1 is shown and img_home
				// switches to img_home1.
				tabHost.setCurrentTabByTag("manager");
				img_cart.setVisibility(View.GONE);
				img_cart1.setVisibility(View.VISIBLE);

				img_home.setVisibility(View.GONE);
				img_home1.setVisibility(View.VISIBLE);

				img_personal.setVisibility(View.VISIBLE);
				img_personal1.setVisibility(View.GONE);

				img_livegray.setVisibility(View.VISIBLE);
				img_livered.setVisibility(View.GONE);

				img_typered.setVisibility(View.GONE);
				img_typegray.setVisibility(View.VISIBLE);

			}
		});
		img_personal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The "release" tag is the personal center tab, which shows img_personal1 and
				// hides img_personal.
				tabHost.setCurrentTabByTag("release");
				img_personal.setVisibility(View.GONE); // 之前可以点的
				img_personal1.setVisibility(View.VISIBLE); // 点后变色的

				img_home.setVisibility(View.GONE);
				img_home1.setVisibility(View.VISIBLE);

				img_cart1.setVisibility(View.GONE);
				img_cart.setVisibility(View.VISIBLE);

				img_livegray.setVisibility(View.VISIBLE);
				img_livered.setVisibility(View.GONE);

				img_typered.setVisibility(View.GONE);
				img_typegray.setVisibility(View.VISIBLE);
			}

		});
	}

	// 得到底部tabhost控件
	@SuppressWarnings("deprecation")
	private void initTab() {
		// Tags given here are the strings the click listeners pass to setCurrentTabByTag, so a
		// renamed tag must change in both places; "homepage" is added first and opens as the
		// current tab.
		tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("homepage").setIndicator("homepage")
				.setContent(new Intent(this, FirstPage.class)));
		tabHost.addTab(
				tabHost.newTabSpec("manager").setIndicator("manager").setContent(new Intent(this, ShoppingCart.class)));
		tabHost.addTab(
				tabHost.newTabSpec("release").setIndicator("release").setContent(new Intent(this, PeopleCenter.class)));
		tabHost.addTab(
				tabHost.newTabSpec("live").setIndicator("live").setContent(new Intent(this, PlayLiveItem.class)));
		tabHost.addTab(
				tabHost.newTabSpec("classify").setIndicator("classify").setContent(new Intent(this, AllClassify.class)));
	}

	private void createDialog() {
		// 版本更新的弹框
		ud_dialog = new UpdateDialog(this, R.style.dialog, dialogheight, urm.getRemark());
		ud_dialog.show();
		ud_dialog.getBtn_cancel().setOnClickListener(new OnClickListener() {// 取消
			@Override
			public void onClick(View v) {
				ud_dialog.dismiss();
			}
		});
		ud_dialog.getBtn_sure().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ud_dialog.dismiss();
				Intent intent = new Intent();
				// An ACTION_VIEW intent on the update URL lets the system open it in whatever app
				// handles that URI.
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(urm.getUrl());
				intent.setData(content_url);
				startActivity(intent);
			}
		});

	}

}
