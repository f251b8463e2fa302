/*
 * Reports rewarded-video state changes for a single id to native code as integer codes from the rw
 * constants; the Java side stores nothing beyond the id.
 */
package com.jalbevik.adv;

public class AdvReward
{
	public AdvReward(String id)
	{
		_id = id;
	}

	String _id = "none";

	final int rwNone = 0;
	final int rwLoading = 1;
	final int rwLoaded = 2;
	final int rwFailed = 3;
	final int rwTimeout = 4;
	final int rwReward = 5;

	private void setState(int state)
	{
		onAdvRewardStateChange(_id, state);
	}

	public void setReward()
	{
		setState(rwReward);
	}

	public void setFailed()
	{
		setState(rwFailed);
	}

	public void setLoaded()
	{
		setState(rwLoaded);
	}

	public void setLoading()
	{
		setState(rwLoading);
	}

	public native static void onAdvRewardStateChange(String id, int state);
}
