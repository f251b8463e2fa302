/*
 * Keeps the activity and Google API client it is given, and only logs each activity result it
 * receives with its request and result codes under its tag.
 */
package com.jalbevik.adv.admob;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Receives the activity results that AdMobAdapter hands on.
 */
public class FirebaseAdapter
{
	final String TAG = "FirebaseAdapter";

	Activity			_activity;
	GoogleApiClient		_googleApiClient;

	public FirebaseAdapter(Activity activity, GoogleApiClient googleApiClient)
	{
		_activity = activity;
		_googleApiClient = googleApiClient;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// With request 7 and RESULT_OK (-1), this logs "onActivityResult 7 -1", the line
		// MainActivityTest checks.
		Log.i(TAG, "onActivityResult " + String.valueOf(requestCode) + " " + String.valueOf(resultCode));
	}
}
