/*
 * Runs an HTTP POST off the UI thread and hands the response body to the AsyncCallback given to
 * the constructor. The first parameter is the URL. When more parameters are given, the second and
 * third are sent as the form fields memberStateCode and number. onPostExecute passes the result to
 * the callback: the body text, or null if the URL was null or the request threw.
 */
package com.norsatix.pk;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class AsyncHttpPost extends AsyncTask<String, Void, String> 
{
	AsyncCallback<String> Callback;
	
	public AsyncHttpPost(AsyncCallback<String> callback)
	{
		super();
		Callback = callback;
	}

	@Override
    protected void onPreExecute() 
	{
        super.onPreExecute();
    }
	
	@Override
	protected String doInBackground(String... params) 
	{
		String wynik=null;
		// With a null URL no request is made, so the callback receives null.
		if(params[0] != null)
		{
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(params[0]);
			try {
				// A single parameter sends the POST with no body.
				if(params.length > 1)
				{
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
					nameValuePairs.add(new BasicNameValuePair("memberStateCode", params[1]));
					nameValuePairs.add(new BasicNameValuePair("number", params[2]));
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				}
				// Execute HTTP Post Request
				HttpResponse response = httpclient.execute(httppost);
				wynik = EntityUtils.toString(response.getEntity());
			} catch (ClientProtocolException e) {
			} catch (IOException e) {
			}
			// This is reached both on success and after a caught exception, so the client's
			// connections are released either way.
			httpclient.getConnectionManager().shutdown();
		}
		return wynik;
	}
	
	@Override
	protected void onPostExecute(String result)
	{
		Callback.Run(result);
	}

}
