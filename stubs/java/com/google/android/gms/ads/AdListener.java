package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's interstitial listener (the real SDK needs Google's ad servers).
 */
public abstract class AdListener
{
	public void onAdLoaded()
	{
	}

	public void onAdFailedToLoad(int errorCode)
	{
	}

	public void onAdClosed()
	{
	}
}
