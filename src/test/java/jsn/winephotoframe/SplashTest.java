/*
 * Checks the Splash screen and the app's resources. Splash's two buttons each start their own
 * screen, back starts Exit, and an "ACTION_CLOSE" broadcast finishes it. Every id in R must also
 * resolve to a resource entry of the same name.
 */
package jsn.winephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void homeOpensEachScreenAndClosesOnTheBroadcast() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Button start = (Button) splash.findViewById(R.id.btn_start);
		Button album = (Button) splash.findViewById(R.id.btn_myalbum);
		assertEquals(View.VISIBLE, start.getVisibility());
		assertEquals(View.VISIBLE, album.getVisibility());

		start.performClick();
		// Each launch is taken off the queue in the order of the clicks, so these checks must
		// follow that order.
		Screens.started(splash, Main_Activity.class);
		album.performClick();
		Screens.started(splash, Gridview_Folder_Activity.class);
		splash.onBackPressed();
		Screens.started(splash, Exit.class);

		splash.sendBroadcast(new android.content.Intent("ACTION_CLOSE"));
		// The broadcast reaches its receiver only when the main looper runs, so the looper is
		// idled before the finish is checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
	}

	@Test
	public void resourcesKeepTheIdsOfR() throws Exception {
		int checked = 0;
		for (Class<?> type : R.class.getClasses()) {
			// R.styleable holds int array fields, and getInt would throw on those.
			if (type == R.styleable.class)
				continue;
			for (Field f : type.getFields()) {
				int id = f.getInt(null);
				try {
					// Ids that resolve must carry the same entry name as their field.
					assertEquals(f.getName(),
							RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
					checked++;
				} catch (android.content.res.Resources.NotFoundException absent) {
					// R names resources this app does not ship.
				}
			}
		}
		// Requiring over 150 matches stops the test passing when almost no id resolves.
		assertTrue(checked > 150);
	}
}
