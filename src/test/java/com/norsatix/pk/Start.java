/*
 * Opens the activity with an IMEI extra and waits for its answer, which other tests then check.
 * The start test lets a lookup be run by hand with -Dimei and prints the text and its colour in
 * hex.
 */
package com.norsatix.pk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start
{
	static TextView open(String imei) throws InterruptedException
	{
		TextView answer = Robolectric.buildActivity(SkradzioneActivity.class, new Intent().putExtra("IMEI", imei)).setup().get().wynikV;
		// Polling stops once the answer has text or after 100 rounds of 100 ms, about 10 seconds;
		// an empty view on return means no answer came in time.
		for(int i = 0; i < 100 && answer.length() == 0; i++)
		{
			Thread.sleep(100);
			// Idling the main looper runs tasks posted to it, so a result handed back to the main
			// thread reaches the view.
			shadowOf(Looper.getMainLooper()).idle();
		}
		return answer;
	}

	@Test
	public void start() throws InterruptedException
	{
		TextView answer = open(System.getProperty("imei"));
		System.out.println(answer.getText() + " " + Integer.toHexString(answer.getCurrentTextColor()));
	}
}
