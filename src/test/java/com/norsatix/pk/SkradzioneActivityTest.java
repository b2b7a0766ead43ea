/*
 * Tests the IMEI check screen against a local stub register and a local echo server. The register
 * starts once for the class, and its address goes into the system property skradzione.url before
 * any test opens the activity. One test covers three lookups in order: a stolen IMEI, an unknown
 * IMEI, and a lookup after the register is stopped. Another checks that the button opens a browser
 * intent for the register page. The last checks that AsyncHttpPost sends the form fields.
 */
package com.norsatix.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Arrays;

import net.skradzione.Server;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkradzioneActivityTest
{
	/**
	 * A register line holds the IMEI, a space, then the text; the stub answers with the whole
	 * line, so the activity should show it unchanged.
	 */
	static final String STOLEN = "356938035643809 skradziony";
	static HttpServer register;

	@BeforeClass
	public static void startRegister() throws Exception
	{
		// Port 0 lets the system choose a free port, and the real port is read back from
		// getAddress.
		register = Server.start(0, Arrays.asList(STOLEN));
		System.setProperty("skradzione.url", "http://localhost:" + register.getAddress().getPort());
	}

	/**
	 * Colours are compared as ARGB ints: 0xFFC20202 (opaque red) marks stolen or error answers and
	 * 0xFF22CC22 (green) marks not found.
	 */
	static void assertAnswer(TextView answer, String text, int colour)
	{
		assertEquals(text, answer.getText().toString());
		assertEquals(colour, answer.getCurrentTextColor());
	}

	@Test
	public void checksImeiAgainstRegister() throws Exception
	{
		TextView answer = Start.open("356938035643809");
		assertEquals("356938035643809", ((TextView)answer.getRootView().findViewById(R.id.textView2snt)).getText().toString());
		assertAnswer(answer, STOLEN, 0xFFC20202);
		assertAnswer(Start.open("490154203237518"), "NIE ZNALEZIONO", 0xFF22CC22);
		// Stopping the register makes the next lookup fail to connect, so this step must stay last
		// in the test.
		register.stop(0);
		assertAnswer(Start.open("490154203237518"), answer.getContext().getString(R.string.bladPolaczenia), 0xFFC20202);
	}

	@Test
	public void buttonOpensRegisterPage() throws Exception
	{
		TextView answer = Start.open("356938035643809");
		((ViewGroup)answer.getParent()).getChildAt(2).performClick();
		// This returns the intent the activity started after the click on the third child of the
		// answer's parent.
		Intent browser = shadowOf((Activity)answer.getContext()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse("https://www.skradzione.net/?s=356938035643809"), browser.getData());
	}

	@Test
	public void asyncHttpPostSendsFormFields() throws Exception
	{
		// The echo handler copies the request body into the response, so the returned string is
		// exactly the posted form body.
		HttpServer echo = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		echo.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			exchange.getRequestBody().transferTo(exchange.getResponseBody());
			exchange.close();
		});
		echo.start();
		// The arguments are URL, member state code and number; doInBackground is called directly
		// on the test thread.
		assertEquals("memberStateCode=PL&number=356938035643809", new AsyncHttpPost(null).doInBackground("http://localhost:" + echo.getAddress().getPort(), "PL", "356938035643809"));
		echo.stop(0);
		// A null URL is expected to give null, not an exception.
		assertNull(new AsyncHttpPost(null).doInBackground((String)null));
	}
}
