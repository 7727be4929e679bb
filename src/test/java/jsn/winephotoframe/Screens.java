/*
 * Helpers shared by the tests. They follow a screen to the one it started, and they draw a view to
 * read its pixels. started and next each take the next started intent off the activity's queue.
 * For that reason, check any one launch with only one of them, and check launches in the order
 * they happened.
 */
package jsn.winephotoframe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers: follow a screen to the one it started, and read what a view shows. */
class Screens {

	/** Checks that from started screen last and returns the intent that started it. */
	static Intent started(Activity from, Class<?> screen) {
		// If nothing was started, started is null and the next line throws, which fails the test.
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return started;
	}

	/** Checks that from started screen last and returns it, built from that intent. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		// Building from the captured intent gives the new screen exactly the extras the old one
		// set.
		return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
	}

	/** No active network: the screens built after this take their offline branch. */
	static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, the connectivity manager reports no network to code that
		// asks afterwards.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	static Bitmap picture(View v) {
		// Runs pending main-thread work, layout included, so the view has its size and content
		// before it is drawn.
		shadowOf(Looper.getMainLooper()).idle();
		// createBitmap throws for a zero width or height, so the view must already be laid out.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	static int centre(View v) {
		Bitmap b = picture(v);
		// For a 60 by 60 view this reads pixel (30, 30).
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}
}
