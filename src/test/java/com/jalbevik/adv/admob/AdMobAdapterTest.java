/*
 * Checks AdMobAdapter against an ad library that posts each load answer to the main looper, loaded
 * for a non-empty unit id and failed for an empty one. Rewarded video states reach native code and
 * are read back from its log as onAdvRewardStateChange lines; interstitial and load results are
 * read from the MobileAds log.
 */
package com.jalbevik.adv.admob;

import static com.jalbevik.TestLog.messages;
import static com.jalbevik.TestLog.nativeCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalbevik.base.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdMobAdapterTest
{
	private MainActivity _activity;

	@Before
	public void start()
	{
		_activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Runs the posted load answers, so until this is called a requested load stays loading.
	 */
	private void answer()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void interstitialLoadsShowsAndLoadsTheNextOnClose()
	{
		AdMobAdapter adMob = AdMobAdapter.getInstance();
		// The start's first load was answered while the activity was set up.
		assertTrue(adMob.isLoaded());

		// The ad closes at once, and the close requests the next load, which stays pending until
		// the answer is run.
		adMob.show();
		assertTrue(messages("MobileAds").contains("interstitial shown and closed"));
		assertTrue(adMob.isLoading());
		answer();
		assertTrue(adMob.isLoaded());
	}

	@Test
	public void rewardedVideoStatesReachTheGame()
	{
		AdMobAdapter adMob = AdMobAdapter.getInstance();
		adMob.loadRewarded();
		answer();
		adMob.showRewarded();
		answer();

		// loading, loaded, reward, then loading twice as closing requests the next video, loaded.
		assertEquals(states(1, 2, 5, 1, 1, 2), nativeCalls());
	}

	private static List<String> states(int... states)
	{
		List<String> calls = new ArrayList<String>();
		for (int state : states)
			calls.add("onAdvRewardStateChange(\"admob\", " + state + ")");
		return calls;
	}

	@Test
	public void showRewardedDoesNothingUntilAVideoHasLoaded()
	{
		AdMobAdapter adMob = AdMobAdapter.getInstance();
		// The first show comes before any load and the second before the answer has run, so
		// neither plays and only states 1 and 2 are reported.
		adMob.showRewarded();
		adMob.loadRewarded();
		adMob.showRewarded();
		answer();

		assertEquals(states(1, 2), nativeCalls());
		assertFalse(messages("MobileAds").contains("rewarded video shown"));
	}

	@Test
	public void loadSkipsWhileLoadingOrLoadedAndRetriesAfterAFailure()
	{
		// An empty interstitial unit id makes every answer a failure. The second load, made while
		// the first is pending, is skipped, so three loads give two failures.
		AdMobAdapter failing = new AdMobAdapter(_activity, "", "", MainActivity.class.getName(), null);
		failing.load();
		failing.load();
		answer();
		assertTrue(failing.isFailed());
		failing.load();
		answer();
		assertEquals(2, Collections.frequency(messages("MobileAds"), "failed to load "));

		AdMobAdapter loaded = new AdMobAdapter(_activity, "unit", "", MainActivity.class.getName(), null);
		// The second load comes after "unit" is loaded, so it is skipped and "loaded unit" is
		// logged once.
		loaded.load();
		answer();
		loaded.load();
		answer();
		assertEquals(1, Collections.frequency(messages("MobileAds"), "loaded unit"));
	}
}
