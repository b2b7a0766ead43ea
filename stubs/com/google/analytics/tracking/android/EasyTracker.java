// Stand-in for Google Analytics' old EasyTracker: it sends nothing.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker
{
	public static EasyTracker getInstance(Context context)
	{
		// Returns a new tracker on each call, unlike the library's single shared instance.
		return new EasyTracker();
	}

	public void activityStart(Activity activity)
	{
	}
}
