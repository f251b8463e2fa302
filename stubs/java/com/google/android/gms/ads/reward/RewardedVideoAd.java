package com.google.android.gms.ads.reward;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

/**
 * Stand-in for AdMob's rewarded video (the real SDK needs Google's ad servers). show() of a loaded
 * video plays it to the end and the user closes it; a shown video is used up.
 */
public class RewardedVideoAd
{
	private RewardedVideoAdListener _listener;
	private boolean _isLoaded = false;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener)
	{
		_listener = listener;
	}

	public void loadAd(String adUnitId, AdRequest request)
	{
		MobileAds.answerLoad(adUnitId, new MobileAds.Answer()
		{
			@Override
			public void onAnswer(boolean isLoaded)
			{
				_isLoaded = isLoaded;
				if (isLoaded)
					_listener.onRewardedVideoAdLoaded();
				else
					_listener.onRewardedVideoAdFailedToLoad(MobileAds.ERROR_CODE_INVALID_REQUEST);
			}
		});
	}

	public void show()
	{
		if (_isLoaded)
		{
			_isLoaded = false;
			Log.i(MobileAds.TAG, "rewarded video shown");
			_listener.onRewardedVideoAdOpened();
			_listener.onRewardedVideoStarted();
			_listener.onRewarded(new RewardItem()
			{
			});
			_listener.onRewardedVideoAdClosed();
		}
	}

	public void resume(Context context)
	{
		Log.i(MobileAds.TAG, "rewarded video resume");
	}

	public void pause(Context context)
	{
		Log.i(MobileAds.TAG, "rewarded video pause");
	}
}
