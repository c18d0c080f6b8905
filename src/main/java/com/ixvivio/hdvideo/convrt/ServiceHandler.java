/*
 * Runs a blocking HTTP request and returns the response body as a string, or null when one of the
 * caught exceptions occurs.
 */
package com.ixvivio.hdvideo.convrt;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class ServiceHandler {
	public String request(String url, int method) {
		// Same as the three-argument form with no parameters.
		return request(url, method, null);
	}

	/**
	 * Method 2 sends a POST with params form-encoded in the body. Method 1 sends a GET with params
	 * appended as a UTF-8 query string; for example, url "/a" with the pair q=x becomes "/a?q=x".
	 * execute blocks, so callers must stay off the main thread.
	 */
	public String request(String url, int method, List params) {
		// This request's result, or null when it failed.
		String response = null;
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = null;

			if (method == 2) {
				HttpPost httpPost = new HttpPost(url);
				if (params != null)
					httpPost.setEntity(new UrlEncodedFormEntity(params));

				httpResponse = httpClient.execute(httpPost);

			} else if (method == 1) {
				if (params != null)
					url = url + "?" + URLEncodedUtils.format(params, "utf-8");

				HttpGet httpGet = new HttpGet(url);

				httpResponse = httpClient.execute(httpGet);

			}
			HttpEntity httpEntity = httpResponse.getEntity();
			// Reads the whole entity into a string using the charset from the response headers, or
			// ISO-8859-1 when none is given.
			response = EntityUtils.toString(httpEntity);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return response;

	}

}
