/*
 * Drives Final_Activity under Robolectric over a plain white picture. The tests add text through
 * the text and colour dialogs, add, drag, pinch and clear a sticker on photosorter123, save, try a
 * save that cannot write, share, and show the banner online and offline. Results are checked by
 * reading pixels of the drawn views as well as fields.
 */
package jsn.winephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FinalTest {

	Final_Activity fin;

	@Before
	public void picture() {
		// Final_Activity reads its picture from Data_Value.bp, so the bitmap is set before each
		// test builds the activity.
		Data_Value.bp = FrameTest.solid(Color.WHITE);
		fin = Robolectric.buildActivity(Final_Activity.class).setup().get();
	}

	/**
	 * Walks the tree depth first, parents before children, so found lists views in layout order.
	 */
	static void collect(View v, Class<?> type, ArrayList<View> found) {
		if (type.isInstance(v))
			found.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), type, found);
	}

	/** Types text, picks a colour with the picker's bars and taps the font at pos. */
	Dialog addText(String text, int red, int pos) {
		fin.findViewById(R.id.ivtext).performClick();
		Dialog dia = ShadowDialog.getLatestDialog();
		((EditText) dia.findViewById(R.id.edtText)).setText(text);
		dia.findViewById(R.id.bcolor).performClick();
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		ArrayList<View> bars = new ArrayList<View>();
		// The bars are taken in the order collect finds them and set as red, green and blue. Red
		// 255 with the others at 0 picks Color.RED, 0xFFFF0000.
		collect(picker.getWindow().getDecorView(), SeekBar.class, bars);
		int[] rgb = { red, 0, 0 };
		for (int i = 0; i < 3; i++)
			((SeekBar) bars.get(i)).setProgress(rgb[i]);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ListView list = (ListView) dia.findViewById(R.id.list);
		// The font dialog offers 14 fonts, at positions 0 to 13.
		assertEquals(14, list.getAdapter().getCount());
		list.performItemClick(null, pos, pos);
		return dia;
	}

	/**
	 * Counts only exact matches, so anti-aliased edge pixels in other shades are left out.
	 */
	static int count(Bitmap b, int color) {
		int n = 0;
		for (int x = 0; x < b.getWidth(); x++)
			for (int y = 0; y < b.getHeight(); y++)
				if (b.getPixel(x, y) == color)
					n++;
		return n;
	}

	@Test
	public void textShowsInThePickedColourAndFont() {
		Dialog dia = addText("Wine", 255, 0);
		assertEquals(Color.RED, ((EditText) dia.findViewById(R.id.edtText)).getCurrentTextColor());
		// More than 100 pure red pixels in relsave's picture shows that the text was drawn in the
		// picked colour.
		assertTrue(count(Screens.picture(fin.relsave), Color.RED) > 100);
		// The first text's width is kept to compare against the same word set in another font.
		int sans = fin.photosorter123.images.get(0).d.getIntrinsicWidth();

		// The colour stays for the next text; a monospaced font gives the same word another width.
		addText("Wine", 255, 9);
		assertEquals(2, fin.photosorter123.images.size());
		assertNotEquals(sans, fin.photosorter123.images.get(1).d.getIntrinsicWidth());
	}

	@Test
	public void emptyTextOnlyToasts() {
		addText("", 0, 0);
		assertEquals("Add Text", ShadowToast.getTextOfLatestToast());
		assertEquals(0, fin.photosorter123.images.size());
	}

	@Test
	public void stickerIsAddedDraggedResizedAndRemoved() {
		fin.findViewById(R.id.ivsticker).performClick();
		GridView gv = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gvlist);
		// Position 3 is mThumbIds_emogies[3], R.drawable.e4.
		gv.performItemClick(null, 3, 3);
		// One pixel of the sticker's own bitmap serves as its colour, compared with what the view
		// draws.
		int e4 = BitmapFactory.decodeResource(fin.getResources(), R.drawable.e4).getPixel(48, 48);
		PhotoSortrView123 view = fin.photosorter123;
		assertEquals(e4, Screens.centre(view));

		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// The finger lands on the sticker's centre and moves 50 pixels right, so cx goes from x to
		// x + 50.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + 50, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + 50, y, 0));
		Bitmap moved = Screens.picture(view);
		assertEquals(e4, moved.getPixel((int) x + 50, (int) y));
		// A fully transparent pixel at x - 40 shows that the sticker left its old place rather
		// than being drawn twice.
		assertEquals(0, moved.getPixel((int) x - 40, (int) y));

		// Two fingers moving apart to twice their distance double the sticker's size.
		int size = view.images.get(0).d.getIntrinsicWidth();
		pinch(view, x + 50, y, 20, 40);
		assertEquals(2f, view.images.get(0).scale, 0.01f);
		// At scale 2 the half-width grows from size / 2 to size, so a point 3/4 of size right of
		// the centre lies only inside the enlarged sticker.
		assertEquals(e4, Screens.picture(view).getPixel((int) x + 50 + size * 3 / 4, (int) y));

		// A touch beside every overlay moves none.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 50, 0));
		assertEquals(x + 50, view.images.get(0).cx, 0.01f);

		fin.findViewById(R.id.ivtextremove).performClick();
		assertEquals(0, view.images.size());
		assertEquals(0, Screens.centre(view));
	}

	/**
	 * Sends one gesture at (x, y): a first finger down, a second finger down with the two spread
	 * "from" pixels apart, a move spreading them "to" pixels apart, then up.
	 */
	static void pinch(View v, float x, float y, float from, float to) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
		for (int i = 0; i < 2; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
		}
		float[] spans = { from, to };
		// Pointer index 1 is packed into the action's upper bits so the event reads as the second
		// finger going down.
		int[] actions = { MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				MotionEvent.ACTION_MOVE };
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int s = 0; s < 2; s++) {
			MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
			for (int i = 0; i < 2; i++) {
				coords[i] = new MotionEvent.PointerCoords();
				// Pointer 0 sits half the span left of x and pointer 1 half the span right, so a
				// span of 20 puts them at x - 10 and x + 10, level with y.
				coords[i].x = x + (i == 0 ? -1 : 1) * spans[s] / 2;
				coords[i].y = y;
			}
			v.dispatchTouchEvent(MotionEvent.obtain(0, 10 + s, actions[s], 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void saveWritesThePictureScansItAndAsksForARating() {
		fin.findViewById(R.id.ivsticker).performClick();
		((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gvlist)).performItemClick(null, 0, 0);
		int e1 = BitmapFactory.decodeResource(fin.getResources(), R.drawable.e1).getPixel(48, 48);
		fin.findViewById(R.id.ivsave).performClick();

		File[] saved = new File(Environment.getExternalStorageDirectory(), "Wine Photo Frame").listFiles();
		assertEquals(1, saved.length);
		// The folder holds only this file, named "Wine " then digits then ".png".
		assertTrue(saved[0].getName().matches("Wine \\d+\\.png"));
		Bitmap b = BitmapFactory.decodeFile(saved[0].getPath());
		// The saved file's centre shows the sticker, so a save includes the overlays on top of the
		// picture.
		assertEquals(e1, b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
		assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());

		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		// The scan broadcast names the exact path that was written.
		assertEquals(saved[0].getPath(), scan.getData().getPath());

		AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Rate Now", rate.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Rate Now opens the store page for this package name and closes the dialog.
		assertEquals("market://details?id=jsn.winephotoframe",
				shadowOf(fin).getNextStartedActivity().getDataString());
		assertTrue(!rate.isShowing());
	}

	@Test
	public void saveThatCannotWriteSaysSoAndScansNothing() throws Exception {
		// A plain file where the folder should be makes the write fail.
		new File(Environment.getExternalStorageDirectory(), "Wine Photo Frame").createNewFile();
		fin.findViewById(R.id.ivsave).performClick();
		assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
	}

	@Test
	public void shareWritesWinePngAndSendsItsFileUri() {
		fin.findViewById(R.id.ivshare).performClick();
		// Sharing writes the fixed name Wine.png in the album folder, unlike a save's numbered
		// names.
		File shared = new File(Environment.getExternalStorageDirectory(), "Wine Photo Frame/Wine.png");
		assertNotNull(BitmapFactory.decodeFile(shared.getPath()));
		// The started intent wraps the send intent in EXTRA_INTENT, and that inner intent carries
		// the shared file's Uri.
		Intent send = shadowOf(fin).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void bannerRunsOnlineAndItsContainerHidesOffline() {
		ViewGroup banner = (ViewGroup) fin.findViewById(R.id.adView);
		assertTrue(banner.getChildAt(0) instanceof AdView);

		Screens.offline();
		// A new activity is built after Screens.offline(), because the one from picture() was set
		// up online.
		fin = Robolectric.buildActivity(Final_Activity.class).setup().get();
		assertEquals(View.GONE, fin.findViewById(R.id.adView).getVisibility());
	}
}
