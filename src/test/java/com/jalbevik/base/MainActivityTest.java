/*
 * Runs MainActivity through Robolectric and checks what its start and lifecycle leave behind:
 * native calls reaching the game library, the properties file written on pause, lifecycle calls
 * reaching the Chartboost and rewarded video logs, the back press, and activity results. Each
 * check reads the log tags written by the code under test.
 */
package com.jalbevik.base;

import static com.jalbevik.TestLog.messages;
import static com.jalbevik.TestLog.nativeCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.jalbevik.adv.AdvReward;
import com.jalbevik.adv.admob.AdMobAdapter;
import com.jalbevik.extension.ActivityListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Test
	public void startLoadsTheGameAndSetsTheAdsGoing()
	{
		Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();

		// The start loaded the native library, so a native call goes through.
		new AdvReward("start").setLoaded();
		assertEquals(Arrays.asList("onAdvRewardStateChange(\"start\", 2)"), nativeCalls());
		assertTrue(MainActivity.getAdvAdapter().isAdAvaible());
		assertTrue(AdMobAdapter.getInstance().isLoaded());
	}

	@Test
	public void rotationIndexIsStoredAndReadBack() throws Exception
	{
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		// The file is written before setup, so onCreate reads it; getFilesDir works on the
		// not-yet-created activity.
		File file = new File(controller.get().getFilesDir(), MainActivity.PROPERTIES_FILE);
		Properties saved = new Properties();
		saved.setProperty("AdvIndexOrder", "4");
		saved.setProperty("other", "kept");
		try (FileOutputStream out = new FileOutputStream(file))
		{
			saved.store(out, null);
		}

		// Setup runs create, start and resume, and pause writes the file back; "other" survives
		// because all loaded entries are stored again.
		controller.setup().pause();

		Properties stored = new Properties();
		try (FileInputStream in = new FileInputStream(file))
		{
			stored.load(in);
		}
		// The one-entry order resets the saved 4 to 0.
		assertEquals("0", stored.getProperty("AdvIndexOrder"));
		assertEquals("kept", stored.getProperty("other"));
	}

	@Test
	public void lifecycleReachesChartboostAndTheRewardedVideo()
	{
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// None of the default listeners consumes the press, so the activity's default back
		// handling finishes it.
		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();

		// The asserted log is the order in which each lifecycle call arrived under the Chartboost
		// tag.
		assertEquals(Arrays.asList("onStart", "onResume", "onBackPressed", "onPause", "onStop", "onDestroy"), messages("Chartboost"));
		assertTrue(messages("MobileAds").containsAll(Arrays.asList("rewarded video resume", "rewarded video pause")));
	}

	@Test
	public void backPressConsumedByAListenerSkipsTheDefault()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// This listener consumes the press. The loop still asks the others, so Chartboost logs it,
		// but the default is skipped and the activity keeps running.
		activity._listeners.add(new ActivityListener()
		{
			@Override
			public boolean onBackPressed()
			{
				return false;
			}
		});

		activity.onBackPressed();

		assertFalse(activity.isFinishing());
		assertTrue(messages("Chartboost").contains("onBackPressed"));
	}

	@Test
	public void activityResultsReachFirebaseAdapter()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		// Activity.RESULT_OK is -1, so the logged line reads "7 -1".
		activity.onActivityResult(7, Activity.RESULT_OK, null);

		assertEquals(Arrays.asList("onActivityResult 7 -1"), messages("FirebaseAdapter"));
	}
}
