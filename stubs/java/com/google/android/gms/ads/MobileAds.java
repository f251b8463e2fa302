package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Stand-in for AdMob's entry point (the real SDK needs Google's ad servers). Its ads answer a load
 * later on the main thread: loaded when an ad unit id was given, failed otherwise.
 */
public class MobileAds
{
	public static final String TAG = "MobileAds";
	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	public static void initialize(Context context, String appId)
	{
		Log.i(TAG, "initialize " + appId);
	}

	public static RewardedVideoAd getRewardedVideoAdInstance(Context context)
	{
		return new RewardedVideoAd();
	}

	/**
	 * Posts the answer to a load to the main thread: whether an ad unit id was given.
	 */
	public static void answerLoad(final String adUnitId, final Answer answer)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				boolean isLoaded = adUnitId != null && !adUnitId.isEmpty();
				Log.i(TAG, (isLoaded ? "loaded " : "failed to load ") + adUnitId);
				answer.onAnswer(isLoaded);
			}
		});
	}

	public interface Answer
	{
		void onAnswer(boolean isLoaded);
	}
}
