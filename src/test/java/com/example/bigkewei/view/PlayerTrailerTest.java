/*
 * Checks that the trailer screen shows the title and start time it is given as extras, loads the
 * anchor picture from a file URI, and finishes when closed. The picture is a real 8x8 PNG written
 * to the app's cache dir, so the image load has actual bytes to decode.
 */
package com.example.bigkewei.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlayerTrailerTest {

	@Test
	public void showsTitlePictureAndStartTimeThenCloses() throws Exception {
		File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "anchor.png");
		FileOutputStream out = new FileOutputStream(pic);
		// A fully encoded PNG is written, so the loader gets a valid image and not an empty file.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		// The stream is closed before the activity starts, so the file is complete when the screen
		// reads it.
		out.close();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerTrailer.class);
		intent.putExtra("livetitle", "春季新品发布");
		intent.putExtra("livetime", "2026-12-20 20:00");
		intent.putExtra("userpic", "file://" + pic.getAbsolutePath());
		final PlayerTrailer screen = Robolectric.buildActivity(PlayerTrailer.class, intent).setup().get();

		assertEquals("春季新品发布", ((TextView) screen.findViewById(R.id.live_title)).getText().toString());
		assertEquals("2026-12-20 20:00", ((TextView) screen.findViewById(R.id.livetime)).getText().toString());
		// The picture loads asynchronously, so the test polls until the ImageView has a drawable.
		Wait.until(() -> ((ImageView) screen.findViewById(R.id.img_player_logo)).getDrawable() != null);

		screen.findViewById(R.id.img_player_close).performClick();
		// The close button finishes the activity, which isFinishing reports right after the click.
		assertTrue(screen.isFinishing());
	}
}
