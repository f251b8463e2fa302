package com.jalbevik;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages logged under one tag since the test began.
 */
public class TestLog
{
	public static List<String> messages(String tag)
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	/**
	 * What the native stand-in received, without the line it logs when the library is loaded.
	 */
	public static List<String> nativeCalls()
	{
		List<String> calls = messages("game");
		calls.remove("native library loaded");
		return calls;
	}
}
