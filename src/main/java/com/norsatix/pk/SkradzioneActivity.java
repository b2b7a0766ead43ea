/*
 * Shows the IMEI from the launching intent and checks it against a remote lookup service. onCreate
 * URL-encodes the IMEI into the API path and starts an AsyncHttpPost with this activity as its
 * callback. Run later writes the reply into wynikV: red by default, green only when the reply is
 * exactly "NIE ZNALEZIONO". gotoSkradzioneNet opens the site's search page for the same IMEI in a
 * browser.
 */
package com.norsatix.pk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SkradzioneActivity extends Activity  implements AsyncCallback<String> 
{
	String NumerIMEI;
	String SkradzioneStr;
	TextView wynikV;

	@Override
	protected void onStart() {
	    super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skradzione);

		NumerIMEI = getIntent().getStringExtra("IMEI");

		wynikV = findViewById(R.id.wynikSkradzione);
		((TextView)findViewById(R.id.textView2snt)).setText(NumerIMEI);	// umies nr sprawdzanego produktu
		
		AsyncHttpPost sprawdz = new AsyncHttpPost(SkradzioneActivity.this);		// wynik trafi do Run()
		try
		{
			// The skradzione.url system property can override the base address, and passing only
			// the URL means the POST carries no form fields.
			sprawdz.execute(System.getProperty("skradzione.url", "https://www.skradzione.net")+"/api/YOUR_API_KEY/"+URLEncoder.encode(NumerIMEI, "UTF-8")+"/check");
		} 
		catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
		}
	}
 
	public void gotoSkradzioneNet(View v)
	{
		Uri uriUrl = Uri.parse("https://www.skradzione.net/?s="+NumerIMEI);
		Intent launchBrowser = new Intent( Intent.ACTION_VIEW, uriUrl );
		startActivity(launchBrowser);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void Run(String result) 
	{
		wynikV.setTextColor(0xFFC20202);	// chyba bedzie to CZERWONY
		// Null means no response body was obtained, so the connection-error string is shown in
		// red.
		if(result == null)
			wynikV.setText(R.string.bladPolaczenia);
		else
		{
			wynikV.setText(result);	
			// compareTo is case-sensitive, so any other text, including a differently cased match,
			// stays red.
			if(result.compareTo("NIE ZNALEZIONO") == 0)
				wynikV.setTextColor(0xFF22CC22);	// nie ZNALEZIONO, a zatem bedzie ZIELONY
		}
	}
}
