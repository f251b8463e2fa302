/*
 * Collects one line of text in a dialog and hands it to native code when the dialog closes.
 * Callers run setup to set the labels and a userData tag before showing it. The OK button, the
 * Cancel button and a touch outside all dismiss the dialog, and the dismiss listener sends the
 * text and tag on, then clears both for the next use.
 */
package com.jalbevik.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class TextInputDialog extends Dialog implements android.view.View.OnClickListener {

	final private String TAG = "TextInputDialog";

	private Button dialogButtonOk;
	private Button dialogButtonCancel;
	private int _userData = 0;
	private EditText editText;

	TextInputDialog(Context context) {
		super(context);

		setContentView(R.layout.text_input);
		setCanceledOnTouchOutside(true);
		dialogButtonOk = findViewById(R.id.dialogButtonOk);
		dialogButtonCancel = findViewById(R.id.dialogButtonCancel);
		dialogButtonOk.setOnClickListener(this);
		dialogButtonCancel.setOnClickListener(this);
		editText = findViewById(R.id.editText1);
		// The handler reads the outer _userData set by setup, not the value passed here, and
		// resets it only after the native call has received it.
		setOnDismissListener(new OnDismissListenerExt(_userData) {
			@Override
			void onDismiss(DialogInterface dialog, int userData) {
				String result = editText.getText().toString();
				editText.setText("");
				onTextInputDialogDismiss(result, _userData);			
				_userData = 0;
			}
		});
	}

	public void onClick(View v) {
		if (v == dialogButtonCancel)
		{
			// Clearing first makes the dismiss listener report an empty string for Cancel.
			editText.setText("");
		}
		this.dismiss();
	}

	public void setup(String title, String hint, String ok, String cancel, int userData){
		setTitle(title);
		this._userData =  userData;

		dialogButtonOk.setText(ok);
		dialogButtonCancel.setText(cancel);
		editText.setHint(hint);

	}

	public static native void onTextInputDialogDismiss(String result , int userData);

	public abstract class OnDismissListenerExt implements
	android.content.DialogInterface.OnDismissListener {

		private int _userData;

		OnDismissListenerExt(int userData) {
			_userData = userData;
		}

		/**
		 * Forwards the framework callback along with the tag captured at construction.
		 */
		public void onDismiss(DialogInterface dialog) {
			onDismiss(dialog, _userData);
		}

		abstract void onDismiss(DialogInterface dialog, int userData);
	}
}
