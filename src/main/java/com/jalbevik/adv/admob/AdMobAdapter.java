/*
 * Wraps an AdMob interstitial as an AdvObject and also drives a rewarded video, while forwarding
 * activity lifecycle calls to Chartboost and to the rewarded ad. The constructor initialises
 * MobileAds and registers itself as the instance returned by getInstance. It also wires the
 * listeners: interstitial callbacks update the inherited load flags and reload after a close, and
 * rewarded callbacks set _isRewardedLoaded and report state through AdvReward. SDK calls in load,
 * show and the rewarded methods are posted to the UI thread. loadRewarded must be called once to
 * start the rewarded cycle, after which each close triggers a reload.
 */
package com.jalbevik.adv.admob;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.jalbevik.adv.AdvObject;
import com.jalbevik.adv.AdvReward;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.common.api.GoogleApiClient;

public class AdMobAdapter extends AdvObject
{
	final String TAG = "AdMobAdapter";

	public static AdMobAdapter getInstance()
	{
		return _instance;
	}
	/**
	 * Holds the most recently constructed adapter; it stays null until a constructor runs.
	 */
	static AdMobAdapter _instance = null;

	InterstitialAd		_interstitial;
	Activity			_activity;
	String				_adRewardID;
	RewardedVideoAd     _rewarded;
	/**
	 * Gate for showRewarded: the load callback sets it, and loadRewarded clears it when a new
	 * request starts.
	 */
	boolean				_isRewardedLoaded = false;
	AdvReward				_advReward = new AdvReward("admob");
	boolean				_isAdInited = false;
	FirebaseAdapter   _firebaseAdapter;

	public AdMobAdapter(Activity activity, String adUnitIdInterst, String adRewardID, String APP_ID, GoogleApiClient googleApiClient)
	{
		setName("AdMobAdapter");
		_activity = activity;
		_instance = this;

		_adRewardID = adRewardID;

		MobileAds.initialize(_activity, APP_ID);

		_firebaseAdapter = new FirebaseAdapter(activity, googleApiClient);

		_interstitial = new InterstitialAd(_activity);
		_interstitial.setAdUnitId(adUnitIdInterst);
		_interstitial.setAdListener(new AdListener (){
			@Override
			public void onAdLoaded()
			{
				setLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorCode)
			{
				setFailed();
			}

			@Override
			public void onAdClosed()
			{
				// Clearing the flags first is required because load does nothing while the ad is
				// marked loaded, so no new interstitial would be requested.
				setWatched();
				load();
			}
		});

		_rewarded = MobileAds.getRewardedVideoAdInstance(_activity);
		_rewarded.setRewardedVideoAdListener(new RewardedVideoAdListener ()
		{

			@Override
			public void onRewardedVideoAdLoaded()
			{
				Log.i(TAG, "onRewardedVideoAdLoaded");
				_isRewardedLoaded = true;
				_advReward.setLoaded();
			}

			@Override
			public void onRewardedVideoAdOpened()
			{

			}

			@Override
			public void onRewardedVideoStarted()
			{

			}

			@Override
			public void onRewardedVideoAdClosed()
			{
				Log.i(TAG, "onRewardedVideoAdClosed");
				// Reports loading at once; loadRewarded repeats this when its posted request runs.
				_advReward.setLoading();
				loadRewarded();
			}

			@Override
			public void onRewarded(RewardItem rewardItem)
			{
				Log.i(TAG, "onRewarded");
				_advReward.setReward();
			}

			@Override
			public void onRewardedVideoAdLeftApplication()
			{

			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int errorCode)
			{
				Log.i(TAG, "onRewardedVideoAdFailedToLoad " + String.valueOf(errorCode) );
				// No retry here, and _isRewardedLoaded stays false from loadRewarded, so
				// showRewarded ignores calls until another loadRewarded succeeds.
				_advReward.setFailed();
			}
		});
	}

	public void showRewarded()
	{
		// Calls made before a rewarded ad has loaded are dropped silently.
		if(_isRewardedLoaded)
		{
			_activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					Log.i(TAG, "showRewarded" );
					_rewarded.show();
				}
			});
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		_firebaseAdapter.onActivityResult(requestCode, resultCode, data);
	}

	public void loadRewarded()
	{
		_activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Log.i(TAG, "loadRewarded" );
				_advReward.setLoading();
				_isRewardedLoaded = false;

				AdRequest.Builder adbuilder = new AdRequest.Builder();
				_rewarded.loadAd(_adRewardID, adbuilder.build() );
			}
		});
	}

	@Override
	public void onStart()
	{
		Chartboost.onStart(_activity);
	}

	@Override
	public void onResume()
	{
		Chartboost.onResume(_activity);

		_rewarded.resume(_activity);
	}

	@Override
	public void onPause()
	{
		Chartboost.onPause(_activity);

		_rewarded.pause(_activity);
	}

	@Override
	public void onStop()
	{
		Chartboost.onStop(_activity);
	}

	@Override
	public void onDestroy()
	{
		Chartboost.onDestroy(_activity);
	}

	@Override
	public boolean onBackPressed()
	{
		// Returns the negation of Chartboost's result.
		return !Chartboost.onBackPressed();
	}

	@Override
	public void show()
	{
		// The loaded flag is checked on the calling thread, before the show is posted.
		if (isLoaded() )
		{
			_activity.runOnUiThread(new Runnable() {
				@Override
				public void run()
				{
					Log.i(TAG, "Current mediation: " + _interstitial.getMediationAdapterClassName() );

					_interstitial.show();
				}
			});
		}
	}


	@Override
	public void load()
	{
		// Skips when a request is in flight or an ad is already waiting, so repeated calls from
		// AdvAdapter's onStart and next do not pile up requests.
		if (!isLoading() && !isLoaded() )
		{
			_activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{

					setLoading();

					AdRequest.Builder adbuilder = new AdRequest.Builder();
					AdRequest adRequest = adbuilder.build();

					_interstitial.loadAd(adRequest);
				}
			});
		}
	}
}
