package com.google.android.gms.common.api;

import android.content.Context;

/**
 * Stand-in for the Google Play services client, whose host app is not on these machines: it is
 * only made and handed on.
 */
public class GoogleApiClient
{
	public static class Builder
	{
		public Builder(Context context)
		{
		}

		public GoogleApiClient build()
		{
			return new GoogleApiClient();
		}
	}
}
