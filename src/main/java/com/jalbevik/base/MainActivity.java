/*
 * Starts the app: it loads the native library, reads saved properties from the app's files
 * directory, and builds an AdvAdapter around them with one AdMob adapter as its default and sole
 * order entry. Each lifecycle call, activity result and back press then goes to every registered
 * listener, in the order they were added. onPause writes the properties back, so values the
 * listeners changed survive a restart. The static getAdvAdapter and showTextInputDialog reach the
 * activity through an instance field set in onCreate, so they work only after onCreate has run.
 */
package com.jalbevik.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.jalbevik.adv.AdvAdapter;
import com.jalbevik.adv.admob.AdMobAdapter;
import com.jalbevik.extension.ActivityListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

/**
 * The launcher activity: loads the native game, sets up the ads and the text input dialog, and
 * hands its lifecycle to the listeners.
 */
public class MainActivity extends Activity
{
	final String TAG = "MainActivity";

	/**
	 * A bare name, resolved against getFilesDir(); MainActivityTest writes and reads the same
	 * path.
	 */
	static final String PROPERTIES_FILE = "game.properties";
	// AdMob's published test ids.
	static final String AD_REWARD_ID = "ca-app-pub-3940256099942544/5224354917";
	static final String APP_ID = "ca-app-pub-3940256099942544~3347511713";

	/**
	 * Set in onCreate; the static methods dereference it, so calling them before any onCreate
	 * throws NullPointerException, and a newly created activity takes the field over.
	 */
	private static MainActivity _instance = null;

	/**
	 * Package-visible, so tests in this package can add listeners; the list order is the order of
	 * every forwarded call.
	 */
	ArrayList<ActivityListener> _listeners = new ArrayList<ActivityListener>();
	/**
	 * The same object goes to the AdvAdapter, so what it sets here is what onPause stores.
	 */
	private Properties _properties = new Properties();
	private AdvAdapter _advAdapter;
	private TextInputDialog _textInputDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		_instance = this;
		setContentView(R.layout.main);

		// Loaded before any adapter that may call native code; a missing library throws
		// UnsatisfiedLinkError here and the start stops.
		System.loadLibrary("game");

		File file = getPropertiesFile();
		// On a first run there is no file and the properties stay empty; a read error is only
		// logged and the start goes on.
		if (file.exists())
		{
			try (FileInputStream in = new FileInputStream(file))
			{
				_properties.load(in);
			} catch (IOException e)
			{
				Log.i(TAG, "properties not read: " + e);
			}
		}

		// Only the FLAG_DEBUGGABLE bit is tested, so a debuggable build passes true.
		boolean isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		_advAdapter = new AdvAdapter(this, isDebug, _properties);

		GoogleApiClient client = new GoogleApiClient.Builder(this).build();
		AdMobAdapter adMob = new AdMobAdapter(this, getString(R.string.ad_unit_id_interst), AD_REWARD_ID, APP_ID, client);
		// The one index serves as both default and whole rotation order, so a saved index past it
		// is reset; a saved 4 is stored back as 0.
		int index = _advAdapter.addObject(adMob);
		_advAdapter.setDefault(index);
		ArrayList<Integer> order = new ArrayList<Integer>();
		order.add(index);
		_advAdapter.setOrder(order);

		// The AdvAdapter is added before the AdMob adapter, so it gets each lifecycle call first.
		_listeners.add(_advAdapter);
		_listeners.add(adMob);

		// Created once; every showTextInputDialog call reuses this dialog.
		_textInputDialog = new TextInputDialog(this);
	}

	private File getPropertiesFile()
	{
		return new File(getFilesDir(), PROPERTIES_FILE);
	}

	public static AdvAdapter getAdvAdapter()
	{
		return _instance._advAdapter;
	}

	/**
	 * The work is posted with runOnUiThread, so any thread may call this; each call sets the
	 * shared dialog up again before showing it.
	 */
	public static void showTextInputDialog(final String title, final String hint, final String ok, final String cancel, final int userData)
	{
		final MainActivity activity = _instance;
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				activity._textInputDialog.setup(title, hint, ok, cancel, userData);
				activity._textInputDialog.show();
			}
		});
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		for (ActivityListener listener : _listeners)
			listener.onStart();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		for (ActivityListener listener : _listeners)
			listener.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		for (ActivityListener listener : _listeners)
			listener.onPause();

		// This runs after the listeners' onPause, so what they set then, such as the rotation
		// index, is in the file; the whole file is rewritten, and a write error is only logged.
		try (FileOutputStream out = new FileOutputStream(getPropertiesFile()))
		{
			_properties.store(out, null);
		} catch (IOException e)
		{
			Log.i(TAG, "properties not stored: " + e);
		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		for (ActivityListener listener : _listeners)
			listener.onStop();
	}

	@Override
	protected void onDestroy()
	{
		// Unlike the other callbacks, listeners run before super here, while the activity is not
		// yet destroyed.
		for (ActivityListener listener : _listeners)
			listener.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		for (ActivityListener listener : _listeners)
			listener.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed()
	{
		// Every listener is asked; true means it did not consume the press.
		boolean isNotConsumed = true;
		// The loop does not stop early, so every listener is called even after one consumes the
		// press. With answers true then false the flag ends false and the default is skipped.
		for (ActivityListener listener : _listeners)
		{
			if (!listener.onBackPressed())
				isNotConsumed = false;
		}

		if (isNotConsumed)
			super.onBackPressed();
	}
}
