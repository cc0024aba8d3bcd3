package app.net;

import app.util.Logger;
import app.util.UrlUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A plain HTTP client on HttpURLConnection.
 */
public class HttpClient2 {

	private final boolean useCaches;

	/** useCaches: whether the platform's HTTP response cache may answer. */
	public HttpClient2(boolean useCaches) {
		this.useCaches = useCaches;
	}

	/** GETs the url; the body (UTF-8) of a 200 answer, else null. */
	public String get(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setUseCaches(useCaches);
			// 15 s each to connect and to read; a stalled server ends in an IOException and so in
			// null.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			// Any status but 200, 204 included, gives null, the same as a network failure.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = conn.getInputStream()) {
				UrlUtils.copy(in, body);
			}
			// The whole body is buffered in memory before decoding, so a multi-byte character is
			// never split.
			return body.toString("UTF-8");
		} catch (IOException e) {
			Logger.debug("HttpClient2", "GET " + url + " failed: " + e);
			return null;
		} finally {
			if (conn != null) {
				// Runs on every path, early returns included.
				conn.disconnect();
			}
		}
	}
}
