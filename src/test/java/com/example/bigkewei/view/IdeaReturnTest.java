/*
 * Tests the feedback screen: choosing a kind from its dialog, the 10-to-100 character limit,
 * posting to the reset local server and closing with the server's message. setUp writes memberId
 * into the "setting" preferences and reruns IApplication.onCreate, so the app reads it and the
 * posted feedback carries it. ShopServer.feedback shows what reached the server, so refusals can
 * be checked to send nothing.
 */
package com.example.bigkewei.view;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.Wait;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IdeaReturnTest {

	private IdeaReturn screen;

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
		IApplication app = (IApplication) RuntimeEnvironment.getApplication();
		app.getSharedPreferences("setting", 0).edit().putString("memberId", "10001").commit();
		// onCreate runs again after the preference is written, so the app takes the memberId up.
		app.onCreate();
		screen = Robolectric.buildActivity(IdeaReturn.class).setup().get();
	}

	@Test
	public void sendsChosenKindAndTextThenClosesWithServerMessage() {
		screen.chosekind(null);
		Dialog kinds = ShadowDialog.getLatestDialog();
		ListView list = (ListView) kinds.findViewById(R.id.listview);
		// The item at position 2 is chosen; its label is shown in tv_idea and later sent as the
		// type.
		list.performItemClick(list.getChildAt(2), 2, 2);
		assertEquals("物流意见", ((TextView) screen.findViewById(R.id.tv_idea)).getText().toString());

		((EditText) screen.findViewById(R.id.edit_content)).setText("快递太慢了，希望能换一家物流公司");
		screen.postidea(null);
		// Posting is asynchronous; the screen finishes only after the server answers.
		Wait.until(() -> screen.isFinishing());

		Map<String, String> sent = ShopServer.feedback().get(0);
		assertEquals("快递太慢了，希望能换一家物流公司", sent.get("content"));
		assertEquals("物流意见", sent.get("type"));
		assertEquals("10001", sent.get("memberId"));
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refusesTextUnderTenOrOverHundredCharactersWithoutSending() {
		EditText content = (EditText) screen.findViewById(R.id.edit_content);
		content.setText("太慢了");
		screen.postidea(null);
		assertEquals("评论内容不能少于10个字", ShadowToast.getTextOfLatestToast());

		// Builds 101 copies of one character: a char array of 101 zero chars with each replaced.
		content.setText(new String(new char[101]).replace('\0', '慢'));
		screen.postidea(null);
		assertEquals("评论内容不能多于100个字", ShadowToast.getTextOfLatestToast());

		// Neither refusal closes the screen or reaches the server.
		assertFalse(screen.isFinishing());
		assertTrue(ShopServer.feedback().isEmpty());
	}
}
