/*
 * Shows the text input dialog through MainActivity's static entry point, fills in its text field,
 * and closes it by OK, Cancel, a touch outside or dismiss. Each test then checks the native call
 * that reports the text and user data, read from the game log. Reports arrive only after the main
 * looper is idled.
 */
package com.jalbevik.base;

import static com.jalbevik.TestLog.nativeCalls;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TextInputDialogTest
{
	@Before
	public void start()
	{
		Robolectric.buildActivity(MainActivity.class).setup();
	}

	/**
	 * The test runs on the main thread, so runOnUiThread runs the setup at once and the dialog
	 * already exists for getLatestDialog.
	 */
	private Dialog show(int userData, String typed)
	{
		MainActivity.showTextInputDialog("Name", "Your name", "OK", "Cancel", userData);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editText1)).setText(typed);
		return dialog;
	}

	/**
	 * Runs the work the dismissal posted to the main looper, which is where the report to native
	 * code is made.
	 */
	private void dismissed()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void okReportsTheTextAndUserData()
	{
		show(7, "Ann").findViewById(R.id.dialogButtonOk).performClick();
		dismissed();

		assertEquals(Arrays.asList("onTextInputDialogDismiss(\"Ann\", 7)"), nativeCalls());
	}

	@Test
	public void cancelReportsEmptyAndTouchOutsideReportsTheText()
	{
		show(1, "Bob").findViewById(R.id.dialogButtonCancel).performClick();
		dismissed();
		// Cancel reports "" whatever was typed, while a touch outside dismisses and reports the
		// typed text, here "Cy" with 2.
		show(2, "Cy").onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
		dismissed();

		assertEquals(Arrays.asList("onTextInputDialogDismiss(\"\", 1)", "onTextInputDialogDismiss(\"Cy\", 2)"), nativeCalls());
	}

	@Test
	public void dismissalResetsUserDataAndEmptiesTheNextShowing()
	{
		Dialog dialog = show(3, "Di");
		// Dismissal empties the text field and resets the user data to 0, so showing again without
		// setup reports "" with 0.
		dialog.dismiss();
		dismissed();

		assertEquals("", ((EditText) dialog.findViewById(R.id.editText1)).getText().toString());
		dialog.show();
		dialog.dismiss();
		dismissed();
		assertEquals("onTextInputDialogDismiss(\"\", 0)", nativeCalls().get(1));
	}
}
