package com.jalbevik.extension;

import android.content.Intent;

/**
 * Receives the activity's lifecycle calls; each method does nothing by default.
 */
public class ActivityListener
{
	public void onStart()
	{
	}

	public void onResume()
	{
	}

	public void onPause()
	{
	}

	public void onStop()
	{
	}

	public void onDestroy()
	{
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}

	/**
	 * Returns true when the back press was not consumed, so the activity goes on with its default.
	 */
	public boolean onBackPressed()
	{
		return true;
	}
}
