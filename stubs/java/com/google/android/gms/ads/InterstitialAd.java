package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for AdMob's interstitial (the real SDK needs Google's ad servers). show() of a loaded
 * ad opens it and the user closes it at once; a shown ad is used up.
 */
public class InterstitialAd
{
	private String _adUnitId;
	private AdListener _listener;
	private boolean _isLoaded = false;

	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
		_adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener)
	{
		_listener = listener;
	}

	public String getMediationAdapterClassName()
	{
		return getClass().getName();
	}

	public void loadAd(AdRequest request)
	{
		MobileAds.answerLoad(_adUnitId, new MobileAds.Answer()
		{
			@Override
			public void onAnswer(boolean isLoaded)
			{
				_isLoaded = isLoaded;
				if (isLoaded)
					_listener.onAdLoaded();
				else
					_listener.onAdFailedToLoad(MobileAds.ERROR_CODE_INVALID_REQUEST);
			}
		});
	}

	public void show()
	{
		if (_isLoaded)
		{
			_isLoaded = false;
			Log.i(MobileAds.TAG, "interstitial shown and closed");
			_listener.onAdClosed();
		}
	}
}
