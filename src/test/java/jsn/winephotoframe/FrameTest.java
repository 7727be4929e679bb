/*
 * Robolectric tests that walk the app's screens as a user would: Splash's start button, then the
 * Main_Activity thumbnails, then Edit_Activity, then Final_Activity. Each test builds its own
 * chain with frames() and editor(). Each screen is made from the intent the one before it really
 * started, so it receives the extras that screen set. What a view shows is checked by drawing it
 * to a bitmap. A frame's own colour is compared with the picture's left edge, and the photo's
 * colour with its centre. Gallery and camera results are fed back through the shadow's
 * receiveResult.
 */
package jsn.winephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameTest {

	/**
	 * A single-colour 60x60 photo, so every pixel of it shows the same colour however the editor
	 * scales it.
	 */
	static Bitmap solid(int color) {
		Bitmap b = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		return b;
	}

	/**
	 * Clicks start on a fully set-up Splash and returns the Main_Activity built from the intent
	 * that click started.
	 */
	Main_Activity frames() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		splash.findViewById(R.id.btn_start).performClick();
		return Screens.next(splash, Main_Activity.class);
	}

	/**
	 * Frames are numbered from 1 as the R ids are, so frame 5 clicks the view R.id.i5.
	 */
	Edit_Activity editor(int frame) {
		Main_Activity main = frames();
		main.findViewById(getIdOf("i" + frame)).performClick();
		return Screens.next(main, Edit_Activity.class);
	}

	static int getIdOf(String name) {
		try {
			// A missing id name throws an AssertionError and fails the test, rather than giving a
			// 0 id.
			return R.id.class.getField(name).getInt(null);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static int frameColour(Activity a, int frame) {
		// The frames table is indexed from 0, so frame 5 reads entry 4. Its pixel at (10, 150)
		// serves as that frame's colour.
		return BitmapFactory.decodeResource(a.getResources(), Data_Value.mThumbIds_frames[frame - 1])
				.getPixel(10, 150);
	}

	@Test
	public void thumbnailOpensTheEditorWithItsFrame() {
		// Two different frames show that the number is carried through, not fixed.
		for (int frame : new int[] { 5, 12 }) {
			Edit_Activity edit = editor(frame);
			assertEquals(frame, edit.getIntent().getIntExtra("pass", 0));
			Bitmap shown = Screens.picture(edit.rlsave);
			// Five pixels in from the left at mid height must be the frame's colour, not the
			// photo's.
			assertEquals(frameColour(edit, frame), shown.getPixel(5, shown.getHeight() / 2));
		}
		Main_Activity main = frames();
		main.onBackPressed();
		assertTrue(main.isFinishing());
		Screens.started(main, Splash.class);
	}

	@Test
	public void galleryPhotoShowsInTheFrameWithItsBrightnessAndGoesToFinal() throws Exception {
		Edit_Activity edit = editor(5);
		// The photo is written to the cache directory so that its file Uri can come back as the
		// gallery's pick.
		File photo = new File(edit.getCacheDir(), "photo.png");
		FileOutputStream out = new FileOutputStream(photo);
		solid(Color.rgb(100, 100, 100)).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		edit.ivgallary.performClick();
		Intent pick = shadowOf(edit).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// The grey comes through unchanged at the centre, at the default brightness.
		assertEquals(Color.rgb(100, 100, 100), Screens.centre(edit.rlsave));

		edit.ivbritness.performClick();
		assertEquals(View.VISIBLE, edit.rlseekbar.getVisibility());
		SeekBar bar = edit.seekTraEff;
		// The bar's midpoint is neutral. Each step away from it shifts every channel by one, so 50
		// below gives 100 - 50 = 50 and 50 above gives 150.
		bar.setProgress(bar.getMax() / 2 - 50);
		assertEquals(Color.rgb(50, 50, 50), Screens.centre(edit.rlsave));
		bar.setProgress(bar.getMax() / 2 + 50);
		assertEquals(Color.rgb(150, 150, 150), Screens.centre(edit.rlsave));
		// A second click on the brightness button hides the bar again.
		edit.ivbritness.performClick();
		assertEquals(View.GONE, edit.rlseekbar.getVisibility());

		edit.ivdone.performClick();
		Final_Activity fin = Screens.next(edit, Final_Activity.class);
		// Done leaves the composed picture in the static Data_Value.bp, with the brightness set
		// last (150) and the frame at its left edge.
		Bitmap bp = Data_Value.bp;
		assertEquals(Color.rgb(150, 150, 150), bp.getPixel(bp.getWidth() / 2, bp.getHeight() / 2));
		assertEquals(frameColour(edit, 5), bp.getPixel(5, bp.getHeight() / 2));
		assertEquals(Color.rgb(150, 150, 150), Screens.centre(fin.ivfinal));

		// Back from Final_Activity clears down to this same editor, which keeps its frame and photo.
		fin.onBackPressed();
		Intent back = Screens.started(fin, Edit_Activity.class);
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		// CLEAR_TOP together with the singleTop launch mode hands the intent to the existing
		// editor. With the standard mode, CLEAR_TOP would finish it and make a new one, so the 150
		// grey would be lost.
		ActivityInfo info = edit.getPackageManager()
				.getActivityInfo(new ComponentName(edit, Edit_Activity.class), 0);
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);
		assertEquals(Color.rgb(150, 150, 150), Screens.centre(edit.rlsave));
	}

	@Test
	public void cameraShotShowsAndCancelKeepsThePhoto() {
		Edit_Activity edit = editor(1);
		edit.ivcamera.performClick();
		Intent shot = shadowOf(edit).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
		// The camera returns its picture as the "data" extra.
		shadowOf(edit).receiveResult(shot, Activity.RESULT_OK,
				new Intent().putExtra("data", solid(Color.BLUE)));
		assertEquals(Color.BLUE, Screens.centre(edit.rlsave));
		// A cancelled shot, with no data, must leave the last photo in place.
		shadowOf(edit).receiveResult(shot, Activity.RESULT_CANCELED, null);
		assertEquals(Color.BLUE, Screens.centre(edit.rlsave));
		assertNotEquals(frameColour(edit, 1), Screens.centre(edit.rlsave));
	}

	@Test
	public void backAndHomeLeaveTheEditor() {
		Edit_Activity edit = editor(3);
		// Back finishes the editor and opens the thumbnails; home then opens Splash.
		edit.ivback.performClick();
		assertTrue(edit.isFinishing());
		Screens.started(edit, Main_Activity.class);
		edit.ivhome.performClick();
		Screens.started(edit, Splash.class);
	}
}
