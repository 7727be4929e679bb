/*
 * Runs the album under Robolectric, reached through Splash's My Album button as a user would reach
 * it. The first test saves two one-colour pictures and then checks the grid, the full view,
 * sharing, back and home. The second relies on no album folder existing and checks the empty
 * state.
 */
package jsn.winephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

	Gridview_Folder_Activity album() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		splash.findViewById(R.id.btn_myalbum).performClick();
		return Screens.next(splash, Gridview_Folder_Activity.class);
	}

	@Test
	public void albumListsTheSavedPicturesAndOpensTheTappedOne() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "Wine Photo Frame");
		dir.mkdirs();
		for (int color : new int[] { Color.RED, Color.BLUE }) {
			// Each name carries the colour's int value, for example "Wine -65536.png" for
			// Color.RED, so a file's name can be rebuilt from its pixels.
			FileOutputStream out = new FileOutputStream(new File(dir, "Wine " + color + ".png"));
			FrameTest.solid(color).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		}
		Gridview_Folder_Activity album = album();
		GridView grid = album.gridview;
		assertEquals(View.GONE, album.ivnoimagesaved.getVisibility());
		assertEquals(2, grid.getAdapter().getCount());

		// Grid order follows listFiles and is not fixed. Instead of expecting a colour at position
		// 1, the test reads the tapped file's first pixel and derives the path it must have come
		// from.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		int color = BitmapFactory.decodeFile(Data_Value.pass_st).getPixel(0, 0);
		assertEquals(new File(dir, "Wine " + color + ".png").getPath(), Data_Value.pass_st);
		assertEquals(color, Screens.centre(grid.getChildAt(1)));
		Fullview_Activity full = Screens.next(album, Fullview_Activity.class);
		assertEquals(color, Screens.centre(full.ivfull));

		full.bshare.performClick();
		// The started intent wraps the send intent in EXTRA_INTENT, and that inner intent carries
		// the open picture's file Uri.
		Intent send = shadowOf(full).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(new File(Data_Value.pass_st)), send.getParcelableExtra(Intent.EXTRA_STREAM));
		full.bback.performClick();
		Screens.started(full, Gridview_Folder_Activity.class);
		full.bhome.performClick();
		Screens.started(full, Splash.class);
	}

	@Test
	public void noFolderShowsTheNoImageViewAndBackGoesHome() {
		Gridview_Folder_Activity album = album();
		assertEquals(View.VISIBLE, album.ivnoimagesaved.getVisibility());
		assertEquals(View.GONE, album.gridview.getVisibility());
		album.bback.performClick();
		assertTrue(album.isFinishing());
		Screens.started(album, Splash.class);
	}
}
