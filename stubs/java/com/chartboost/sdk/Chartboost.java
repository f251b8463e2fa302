package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Chartboost ad SDK, which no registry serves: it shows no ad and logs each
 * lifecycle call it receives.
 */
public class Chartboost
{
	private static final String TAG = "Chartboost";

	public static void onStart(Activity activity)
	{
		Log.i(TAG, "onStart");
	}

	public static void onResume(Activity activity)
	{
		Log.i(TAG, "onResume");
	}

	public static void onPause(Activity activity)
	{
		Log.i(TAG, "onPause");
	}

	public static void onStop(Activity activity)
	{
		Log.i(TAG, "onStop");
	}

	public static void onDestroy(Activity activity)
	{
		Log.i(TAG, "onDestroy");
	}

	/**
	 * Returns false: no ad is open, so there is nothing to close.
	 */
	public static boolean onBackPressed()
	{
		Log.i(TAG, "onBackPressed");
		return false;
	}
}
