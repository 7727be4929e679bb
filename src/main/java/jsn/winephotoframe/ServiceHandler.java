/*
 * Opens a connection with 10-second connect and read timeouts. Only a 200 reply returns its whole
 * body, decoded as UTF-8; any other status or any exception gives null.
 */
package jsn.winephotoframe;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches a url over HTTP for Exit's "more apps" list. */
public class ServiceHandler {

	/** Method 1 is GET, any other POST. Returns the body, or null when the call fails. */
	public String makeServiceCall(String url, int method) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(method == 1 ? "GET" : "POST");
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Reads 4096 bytes at a time until read reports the end of the stream.
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			return null;
		}
	}
}
