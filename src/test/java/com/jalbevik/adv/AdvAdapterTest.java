/*
 * Drives AdvAdapter over three counting ads a, b and c (indices 0, 1 and 2) that start loaded,
 * with b as the default. All tests share one Properties object, so an adapter built later reads
 * the index an earlier one left under "AdvIndexOrder". The first test runs the real activity setup
 * instead and counts shown interstitials in the ad log.
 */
package com.jalbevik.adv;

import static com.jalbevik.TestLog.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalbevik.base.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class AdvAdapterTest
{
	/**
	 * Counts show and load calls; passing true marks it loaded from the start.
	 */
	static class Ad extends AdvObject
	{
		int shows = 0;
		int loads = 0;

		Ad(boolean isLoaded)
		{
			if (isLoaded)
				setLoaded();
		}

		@Override
		public void show()
		{
			shows++;
		}

		@Override
		public void load()
		{
			loads++;
		}
	}

	private final Ad _a = new Ad(true);
	private final Ad _b = new Ad(true);
	private final Ad _c = new Ad(true);

	private final Properties _properties = new Properties();

	/** An adapter over a, b and c with the given order; b is the default. */
	private AdvAdapter adapter(Integer... order)
	{
		AdvAdapter adapter = new AdvAdapter(null, false, _properties);
		adapter.addObject(_a);
		adapter.setDefault(adapter.addObject(_b));
		adapter.addObject(_c);
		if (order.length > 0)
			adapter.setOrder(new ArrayList<Integer>(Arrays.asList(order)));
		return adapter;
	}

	@Test
	public void showRotatesTheStartsInterstitial()
	{
		Robolectric.buildActivity(MainActivity.class).setup();
		AdvAdapter adapter = MainActivity.getAdvAdapter();
		assertTrue(adapter.isLoaded());

		adapter.showFromUI();
		// Idling answers the reload requested when the ad closed, so the adapter is loaded again;
		// the disabled show afterwards adds no second shown line.
		shadowOf(Looper.getMainLooper()).idle();
		adapter.setEnabled(false);
		adapter.showFromUI();

		assertEquals(1, Collections.frequency(messages("MobileAds"), "interstitial shown and closed"));
		assertTrue(adapter.isLoaded());
	}

	@Test
	public void savedIndexIsReadBackResetPastTheEndAndWrapsAround()
	{
		// Saved 1 shows b and advances to 2, which onPause stores; then c shows and the index
		// wraps to 0, so a shows. A saved 5 is past the end, resets to 0, and a shows again: a=2,
		// b=1, c=1.
		_properties.setProperty("AdvIndexOrder", "1");
		AdvAdapter adapter = adapter(0, 1, 2);
		adapter.show();
		adapter.onPause();
		assertEquals("2", _properties.getProperty("AdvIndexOrder"));
		adapter.show();
		adapter.show();
		_properties.setProperty("AdvIndexOrder", "5");
		adapter(0, 1, 2).show();

		assertEquals(Arrays.asList(2, 1, 1), Arrays.asList(_a.shows, _b.shows, _c.shows));
	}

	@Test
	public void showFallsBackToTheDefaultAndAdvancesEvenWhenNothingWasShown()
	{
		_a.setWatched();
		_c.setWatched();
		AdvAdapter adapter = adapter(0, 2);
		// Index 0 holds the watched a, so the default b is shown. Then index 1 holds the watched c
		// and b is watched too, so nothing shows, yet a and c were each loaded once.
		adapter.show();
		_b.setWatched();
		adapter.show();

		assertEquals(Arrays.asList(0, 1, 0), Arrays.asList(_a.shows, _b.shows, _c.shows));
		assertEquals(Arrays.asList(1, 1), Arrays.asList(_a.loads, _c.loads));
		assertFalse(adapter.isLoaded());
	}

	@Test
	public void disabledOrWithoutOrderItShowsNothingAndStays()
	{
		AdvAdapter adapter = adapter(0, 2);
		adapter.setEnabled(false);
		adapter.show();
		adapter.setEnabled(true);
		adapter.show();
		// No setOrder call, so the order is empty and show does nothing.
		adapter().show();

		assertEquals(Arrays.asList(1, 0), Arrays.asList(_a.shows, _c.shows));
		assertEquals(Arrays.asList(0, 1), Arrays.asList(_a.loads, _c.loads));
	}

	@Test
	public void setDefaultPastTheEndKeepsTheOldDefault()
	{
		_a.setWatched();
		AdvAdapter adapter = adapter(0);
		// 3 is past the three objects, so b stays the default and is shown in place of the watched
		// a.
		adapter.setDefault(3);
		adapter.show();

		assertEquals(1, _b.shows);
	}

	@Test
	public void onStartLoadsCurrentAndDefaultTheFirstTimeOnly()
	{
		// Order (2): the first onStart loads c as current and b as default, a never; the second
		// onStart loads nothing more.
		AdvAdapter adapter = adapter(2);
		adapter.onStart();
		adapter.onStart();

		assertEquals(Arrays.asList(0, 1, 1), Arrays.asList(_a.loads, _b.loads, _c.loads));
	}
}
