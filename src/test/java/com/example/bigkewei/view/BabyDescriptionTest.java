/*
 * Tests the picture-and-text description editor in both of its modes. With releaseGood "2" it
 * decorates shop 3001: pictures from the picker and texts from the AddText screen are uploaded and
 * stored by ShopServer in list order. They come back in the shop reply, and reopening the editor
 * with that reply loads a stored picture. With releaseGood "1" the editor hands its items back to
 * the caller as a result instead. pickPicture and addText act on the screen that the latest open
 * created, so open must run first.
 */
package com.example.bigkewei.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.network.ImageTextItem;
import com.example.bigkewei.network.MyShopResponse;
import com.example.bigkewei.server.ShopServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.Serializable;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BabyDescriptionTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The editor started by the latest open; the helpers and the tests all read it.
	 */
	private BabyDescription screen;

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
	}

	/** Starts the screen as MyShop's renovation tile does (or ShopGoodsUpload with releaseGood "1"). */
	private void open(String releaseGood, List<ImageTextItem> data) {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), BabyDescription.class);
		it.putExtra("shopId", "3001");
		it.putExtra("releaseGood", releaseGood);
		if (data != null) {
			it.putExtra("data", (Serializable) data);
		}
		screen = Robolectric.buildActivity(BabyDescription.class, it).setup().get();
	}

	/**
	 * Returns the file it wrote. The bytes need not form an image: the second test passes an empty
	 * array to force a refused upload.
	 */
	private File pickPicture(byte[] bytes) throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), bytes);
		screen.findViewById(R.id.addImage).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		return file;
	}

	private void addText(String text) {
		((ViewGroup) screen.findViewById(R.id.addImage).getParent()).findViewById(R.id.edt_imgText).performClick();
		// The text button starts AddText for a result. The same request intent builds AddText and
		// is later answered with AddText's own result.
		Intent start = shadowOf(screen).getNextStartedActivityForResult().intent;
		AddText add = Robolectric.buildActivity(AddText.class, start).setup().get();
		((EditText) add.findViewById(R.id.edt_addText)).setText(text);
		add.findViewById(R.id.tv_keep).performClick();
		// Forwards AddText's result code and intent to the editor, which is how a new text row
		// reaches its list.
		shadowOf(screen).receiveResult(start, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
	}

	@Test
	public void decoratesShopWithPicturesAndTextsAndServerReturnsItAsShopData() throws Exception {
		ImageTextItem welcome = new ImageTextItem();
		welcome.setType("1");
		welcome.setContent("欢迎光临");
		List<ImageTextItem> data = new ArrayList<ImageTextItem>();
		data.add(welcome);
		open("2", data);

		// Three different drawables give three byte arrays that can each be matched against what
		// the server stored.
		byte[] a = picture("zeng.png"), b = picture("home_icon_circle.png"), c = picture("im_input_phiz_page_indicator_sel.png");
		pickPicture(a);
		addText("全场包邮");
		pickPicture(b);
		pickPicture(c);
		ListView list = (ListView) screen.findViewById(R.id.lv_picText);
		// The starting text, then picture a, the new text, picture b and picture c, make five
		// rows.
		assertEquals(5, list.getAdapter().getCount());

		// Row 3 is picture b (0 welcome text, 1 a, 2 new text, 3 b, 4 c). Confirming the dialog
		// deletes it.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 3, 3);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the tasks posted to the main looper, so the list reflects the delete before it is
		// counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, list.getAdapter().getCount());

		screen.findViewById(R.id.description_finish).performClick();
		Wait.until(() -> screen.isFinishing());
		assertEquals("装修成功", ShadowToast.getTextOfLatestToast());

		List<Map<String, Object>> stored = ShopServer.decoration("3001");
		// The four entries keep list order: text, picture a, text, picture c. A picture entry has
		// type "2" and a name whose bytes the server returns.
		assertEquals(4, stored.size());
		assertEquals("欢迎光临", stored.get(0).get("content"));
		String photoName = (String) stored.get(1).get("content");
		assertEquals("2", stored.get(1).get("type"));
		assertArrayEquals(a, ShopServer.picture(photoName));
		assertEquals("全场包邮", stored.get(2).get("content"));
		assertArrayEquals(c, ShopServer.picture((String) stored.get(3).get("content")));

		// The "\\A" delimiter makes Scanner return the whole reply as a single token.
		String reply = new Scanner(new URL("http://www.shop.example/api/myJohnston.do?memberId=10001").openStream(), "UTF-8").useDelimiter("\\A").next();
		MyShopResponse shop = JSON.parseObject(reply, MyShopResponse.class);
		assertEquals("3001", shop.getId());
		assertEquals(photoName, shop.getData().get(1).getContent());
		assertEquals("全场包邮", shop.getData().get(2).getContent());
		// Reopening with the returned items checks that a stored picture name still loads into row
		// 1's image view.
		open("2", shop.getData());
		ListView shown = (ListView) screen.findViewById(R.id.lv_picText);
		ImageView pic = (ImageView) shown.getAdapter().getView(1, null, shown).findViewById(R.id.img_pic);
		Wait.until(() -> pic.getDrawable() != null);
	}

	private static byte[] picture(String drawable) throws Exception {
		// The path is relative to the working directory the tests run in.
		return Files.readAllBytes(new File("src/main/res/drawable/" + drawable).toPath());
	}

	@Test
	public void goodsDescriptionGoesBackToCallerAndRefusedUploadStopsTheChain() throws Exception {
		open("1", null);
		addText("纯棉面料");
		screen.findViewById(R.id.description_finish).performClick();
		Wait.until(() -> screen.isFinishing());
		// In mode "1" the editor finishes with RESULT_OK. It returns both a JSON string, where a
		// text item has type "1", and the item list itself.
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("[{\"content\":\"纯棉面料\",\"type\":\"1\"}]", shadowOf(screen).getResultIntent().getStringExtra("imagetext"));
		assertEquals(1, ((List<?>) shadowOf(screen).getResultIntent().getSerializableExtra("imageTextList")).size());

		open("2", null);
		// An empty file is picked, so tapping finish must stop at the pick-a-picture toast.
		pickPicture(new byte[0]);
		screen.findViewById(R.id.description_finish).performClick();
		Wait.until(() -> "请选择图片".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());
		// The shop's stored decoration keeps its single entry and no picture is saved as v1.jpg,
		// so the refused upload went no further.
		assertEquals(1, ShopServer.decoration("3001").size());
		assertNull(ShopServer.picture("v1.jpg"));
	}
}
