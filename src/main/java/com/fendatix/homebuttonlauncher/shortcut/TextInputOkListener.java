/*
 * Hands the text of a dialog's EditText to a KeyCallback when OK is pressed, with surrounding
 * whitespace removed.
 */
package com.fendatix.homebuttonlauncher.shortcut;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.fendatix.homebuttonlauncher.AbstractDialogClickListener;

final class TextInputOkListener extends AbstractDialogClickListener {
	
	final EditText t;
	final KeyCallback callback;
	
	TextInputOkListener(Context ctx,EditText t,KeyCallback callback) {
		super(ctx);
		this.t=t;
		this.callback=callback;
	}

	@Override
	public void handleDialogClick(DialogInterface dialog,int which){
		String input = t.getText().toString();
		if (input!=null){
			// Example: "  abc " reaches the callback as "abc".
			input=input.trim();
		}
		else {
			input="";
		}
		callback.onKeyReady(input);
	}
}
