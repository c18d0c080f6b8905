/*
 * Sends a one-time POST carrying an app name to a remote endpoint and records in shared
 * preferences whether it has been sent. registerOnce reads the stored flag for the given key. Only
 * when the flag is 0 and a network connection is up does it start the background request and set
 * the flag to 1. After that, calls with the same key make no request.
 */
package com.ixvivio.hdvideo.convrt;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class MyCustomGCM {

	/**
	 * Flag read by the most recent registerOnce call; 0 means the name has not been sent yet.
	 */
	static int lastStatus;

	private static int readStatus(String key, Activity mActivity) {
		// Each key gets its own preferences file, and the flag is stored under that same key; a
		// missing value reads as 0.
		return mActivity.getSharedPreferences(key, Context.MODE_PRIVATE).getInt(key, 0);
	}

	public static void registerOnce(Activity mActivity, String key, String appName) {
		lastStatus = readStatus(key,mActivity);
		// Writes the flag back: 0 stays 0 and any other stored value becomes 1.
		if(lastStatus == 0) {
			writeStatus(key, 0,mActivity);
		}
		else {
			writeStatus(key, 1,mActivity);
		}

		if(isNetworkAvailable(mActivity)){
			if(lastStatus == 0)
			{
				sendToServer(appName);
				// The flag is set as soon as the task is started, not after the POST completes, so
				// a request that fails is not repeated on a later call.
				writeStatus(key, 1,mActivity);
			}
		}
	}

	private static void sendToServer(final String appName)
	{
		class SendPostReqAsyncTask extends AsyncTask<String, Void, String> { 

			@Override 
			protected String doInBackground(String... params) { 
				String link="http://appserver.example/gcm_server_php/customegcmusers.php";
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("appname",appName));
				try {
					HttpClient httpclient = new DefaultHttpClient();
					HttpPost httppost = new HttpPost(link);
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					httpclient.execute(httppost);
				}
				catch (ClientProtocolException e) {
				}
				catch (IOException e) {
				}

				Log.e("GCM Successfully", "GCM Successfully!");
				return "success";

			} 

			@Override 
			protected void onPostExecute(String result) {
				super.onPostExecute(result); 
			} 
		} 

		new SendPostReqAsyncTask().execute(
				appName
				);
	}

	private static void writeStatus(String key, int status, Activity mActivity) {
		SharedPreferences.Editor editor = mActivity.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
		editor.putInt(key, status);
		// commit writes synchronously and blocks until the value is stored.
		editor.commit();
	}    

	private static boolean isNetworkAvailable(Activity mActivity) {
		ConnectivityManager connectivityManager 
		= (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// With no active network, getActiveNetworkInfo returns null, which counts as unavailable.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
