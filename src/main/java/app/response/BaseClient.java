/*
 * Wraps one AsyncHttpClient so that every GET, POST, PATCH and DELETE made through this instance
 * shares the same default headers. Each request method logs the URL and hands the call and its
 * response handler to the library, which reports the result asynchronously through that handler.
 * Headers added or removed here apply to all later requests made through the same instance.
 */
package app.response;

import android.content.Context;

import app.util.Logger;
import cz.msebera.android.httpclient.HttpEntity;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class BaseClient {
	/**
	 * Created once per instance; holds the header set that addHeader and removeHeader change.
	 */
	private AsyncHttpClient client;

	public BaseClient() {
		client = new AsyncHttpClient();
		// Asks for HAL-style JSON by default; the "_links", "_embedded" and "page" sections read
		// elsewhere in this package come from that format.
		client.addHeader("Accept", "application/hal+json");
	}

	public void post(Context context, String url, HttpEntity param, String contentType,
			AsyncHttpResponseHandler responseHandler) {
		Logger.info("BaseClient", " 49 post url: " + url);
		client.post(context, url, param, contentType, responseHandler);
	}
	public void delete(Context context, String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		Logger.info("BaseClient", "patch url: " + url);
		client.delete(url, params, responseHandler);
	}

	public void removeHeader(String key){
		client.removeHeader(key);
	}
	
	public void get(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		Logger.info("BaseClient", "get url: " + url);
		client.get(url, params, responseHandler);
	}
	
	public void addHeader(String headerKey, String headerValue){
		client.addHeader(headerKey, headerValue);
	}
	
	public void patch(Context context, String url, HttpEntity param, String contentType,
			AsyncHttpResponseHandler responseHandler) {
		Logger.info("BaseClient", "patch url: " + url);
		client.patch(context, url, param, contentType, responseHandler);
	}
}
