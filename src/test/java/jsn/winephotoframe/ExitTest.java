/*
 * Checks the exit screen with the more-apps feed reachable and offline. The online test serves a
 * feed and an icon from a local HTTP server on a free port and sets the
 * "winephotoframe.more_apps_url" system property to the feed address. The finally block clears
 * that property and stops the server even if an assertion fails. The offline test reaches Exit
 * through Splash's back button and checks what each answer does.
 */
package jsn.winephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

	/**
	 * Replies 200 with a fixed-length body, sending the same bytes to every request on path.
	 */
	static void serve(HttpServer server, String path, byte[] body) {
		server.createContext(path, ex -> {
			ex.sendResponseHeaders(200, body.length);
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		});
	}

	/** The feed and the icons load on other threads and arrive on the main looper. */
	static void waitForMain() throws InterruptedException {
		// The real sleep gives the background thread time to finish, and idling the main looper
		// then runs whatever that thread posted.
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	@Test
	public void onlineListsTheFeedUpToAnEntryMissingAKey() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/json_data/";
		serve(server, "/json_data/red.png", Files.readAllBytes(Paths.get("stubs/json_data/red.png")));
		// The third entry has no app_icon, so the expected list stops after Two, and Four never
		// shows.
		serve(server, "/json_data/jsn_e4.php", ("{\"post\": ["
				+ "{\"app_name\": \"One\", \"app_link\": \"market://details?id=one\", \"app_icon\": \"" + base + "red.png\"},"
				+ "{\"app_name\": \"Two\", \"app_link\": \"market://details?id=two\", \"app_icon\": \"" + base + "red.png\"},"
				+ "{\"app_name\": \"Three\", \"app_link\": \"market://details?id=three\"},"
				+ "{\"app_name\": \"Four\", \"app_link\": \"market://details?id=four\", \"app_icon\": \"" + base + "red.png\"}"
				+ "]}").getBytes("UTF-8"));
		server.start();
		System.setProperty("winephotoframe.more_apps_url", base + "jsn_e4.php");
		try {
			Exit exit = Robolectric.buildActivity(Exit.class).setup().get();
			assertEquals(View.GONE, exit.ll_exit.getVisibility());
			// Up to 100 rounds of at least 50 ms of real time each, about 5 seconds, before the
			// assertion below gives up.
			for (int i = 0; i < 100 && exit.gv.getAdapter() == null; i++)
				waitForMain();
			assertEquals(2, exit.gv.getAdapter().getCount());
			View row = exit.gv.getChildAt(1);
			assertEquals("Two", ((TextView) row.findViewById(R.id.appname1)).getText().toString());
			ImageView icon = (ImageView) row.findViewById(R.id.appicon1);
			for (int i = 0; i < 100 && icon.getDrawable() == null; i++)
				waitForMain();
			assertNotNull(icon.getDrawable());

			exit.gv.performItemClick(row, 1, 1);
			assertEquals("market://details?id=two", shadowOf(exit).getNextStartedActivity().getDataString());
		} finally {
			System.clearProperty("winephotoframe.more_apps_url");
			server.stop(0);
		}
	}

	@Test
	public void offlineShowsTheExitImageAndTheButtonsAnswer() {
		Screens.offline();
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		splash.onBackPressed();
		Exit exit = Screens.next(splash, Exit.class);
		assertEquals(View.VISIBLE, exit.ll_exit.getVisibility());
		assertEquals(View.GONE, exit.gv.getVisibility());

		// Back on Exit is expected to do nothing, so only No and Yes leave it.
		exit.onBackPressed();
		assertFalse(exit.isFinishing());
		exit.btnno.performClick();
		assertTrue(exit.isFinishing());
		Screens.started(exit, Splash.class);

		splash.onBackPressed();
		exit = Screens.next(splash, Exit.class);
		exit.btnyes.performClick();
		// Idling delivers the close broadcast to Splash's receiver, which is what finishes Splash.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(exit.isFinishing());
		assertTrue(splash.isFinishing());
	}
}
