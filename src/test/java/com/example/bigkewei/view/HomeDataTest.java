/*
 * Calls ServiceJson directly, with a bare Activity as context, against the reset local server, and
 * checks the models it returns for the home page, flash-sale paging, the extra goods list, stores,
 * store types and the update check. Each call returns its parsed model synchronously, so results
 * are asserted at once. The last test also shows an UpdateDialog with the remark the update check
 * returned.
 */
package com.example.bigkewei.view;

import android.app.Activity;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.custom.UpdateDialog;
import com.example.bigkewei.mode.FirstDateMode;
import com.example.bigkewei.mode.MDDetailMode;
import com.example.bigkewei.mode.Mz_ListMode;
import com.example.bigkewei.mode.Quickly_Buy_Mode;
import com.example.bigkewei.mode.Today_Pre;
import com.example.bigkewei.mode.UpdateResultMode;
import com.example.bigkewei.mode.XSQG_Mode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * What the home tab (FirstPage, XSQG_List, MZ_AllList, MZ_Detail: in the ring) and the splash's update
 * check get from the stand-in server, as they ask for it; and the update prompt Paging shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDataTest {

	private Activity context;
	private ServiceJson sj;

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
		// A plain Activity is enough here; no app screen is needed to make the calls.
		context = Robolectric.buildActivity(Activity.class).setup().get();
		sj = new ServiceJson(context);
	}

	@Test
	public void firstPageCountsDownTheFlashSaleAndPagesTheRest() {
		FirstDateMode fdm = sj.getFirstPageInterface();
		assertEquals("true", fdm.getStatus());
		assertEquals(3, fdm.getList_top_banner().size());
		assertEquals("12", fdm.getList_top_banner().get(1).getActivitysubtype());
		Quickly_Buy_Mode q = fdm.getList_quickly_buy().get(0);
		// The countdown fields are turned into seconds: days times 86400, hours times 3600,
		// minutes times 60, plus seconds.
		int left = Integer.parseInt(q.getDayNum()) * 86400 + Integer.parseInt(q.getHourNum()) * 3600
				+ Integer.parseInt(q.getMinuteNum()) * 60 + Integer.parseInt(q.getSecondNum());
		// 93784 seconds is 1 day, 2 hours, 3 minutes and 4 seconds (86400 + 7200 + 180 + 4); the
		// window 93771 to 93784 allows up to 13 seconds to pass and fails if the count rises.
		assertTrue(left <= 93784 && left > 93770);
		assertEquals("蓝牙耳机", q.getGoodsName());
		assertEquals(3, fdm.getList_box_pay().size());
		assertEquals("50.00", fdm.getList_box_pay().get(0).getNewPrice());
		assertEquals("小美的店", fdm.getList_mamous_pre().get(0).getName());

		XSQG_Mode page2 = sj.xsqg("2", "12", "0", "2", "2");
		assertEquals("401", page2.getActivityId());
		assertEquals(2, page2.getList().size());
		assertEquals("2001", page2.getList().get(0).getGoodsId());
		assertEquals("39.00", page2.getList().get(0).getGoingprice());
		// With 999 as the third argument the call still returns a model, with status "false",
		// rather than throwing.
		assertEquals("false", sj.xsqg("2", "12", "999", "20", "1").getStatus());

		List<Today_Pre> today = sj.getmoredate("2", "2");
		assertEquals("2001", today.get(0).getGoodsId());
		assertEquals("2101", today.get(1).getGoodsId());
		// With 100 as the first argument the list comes back empty, not null.
		assertTrue(sj.getmoredate("100", "2").isEmpty());
	}

	@Test
	public void storesComeWithTheirDistanceByTypeAndPage() {
		Mz_ListMode shanghai = sj.getmzlist("1", "20", "121.47", "31.23");
		assertEquals("3001", shanghai.getLsit().get(0).getIds());
		// The distance depends on the coordinates passed: the same store is "1067.7" from the
		// first pair and "0.0" from the second.
		assertEquals("1067.7", shanghai.getLsit().get(0).getDistance());
		assertEquals("0.0", sj.getmzlist("1", "20", "116.41", "39.91").getLsit().get(0).getDistance());
		// Store type "2" has no stores.
		assertTrue(sj.getmzlist("2", "20", "116.41", "39.91").getLsit().isEmpty());
		MDDetailMode clothes = sj.getMDdata("10", "1", "1", "d2395e1f1285467b9c7c08441a59920a", "116.41", "39.91");
		assertTrue(clothes.isStatus());
		assertEquals(3001, clothes.getData().get(0).getId());
		// Page 2 of this store type is empty, since the first page already held its only store.
		assertTrue(sj.getMDdata("10", "1", "2", "d2395e1f1285467b9c7c08441a59920a", "116.41", "39.91").getData().isEmpty());
		assertEquals("2", sj.getmzdetail("1", "10", "3001", "1").getSum());
	}

	@Test
	public void updateCheckFollowsTheVersionAndThePromptShowsTheRemark() {
		// Three versions give three statuses, compared exactly; "falses" is a separate value from
		// "false".
		assertEquals("falses", sj.CheckUpdate("0.9").getStatus());
		assertEquals("false", sj.CheckUpdate("1.1").getStatus());
		UpdateResultMode urm = sj.CheckUpdate("1.0");
		assertEquals("true", urm.getStatus());
		assertEquals("http://www.shop.example/down/bigkewei.apk", urm.getUrl());

		// The remark from the update check is passed straight into the dialog and shown in
		// tv_remark.
		UpdateDialog dialog = new UpdateDialog(context, R.style.dialog, 600, urm.getRemark());
		dialog.show();
		assertEquals("修复已知问题，首页更流畅", ((TextView) dialog.findViewById(R.id.tv_remark)).getText().toString());
		// After cancel is clicked the sure button stays shown with text.
		dialog.getBtn_cancel().performClick();
		assertTrue(dialog.getBtn_sure().isShown());
		assertFalse(dialog.getBtn_sure().getText().toString().isEmpty());
	}
}
