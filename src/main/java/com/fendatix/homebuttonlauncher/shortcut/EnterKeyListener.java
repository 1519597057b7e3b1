/*
 * Lets the Enter key confirm a text-input dialog by running the same listener as its OK button.
 */
package com.fendatix.homebuttonlauncher.shortcut;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

final class EnterKeyListener implements View.OnKeyListener {
	
	final DialogInterface.OnClickListener listener;
	final AlertDialog dialog;

	EnterKeyListener(DialogInterface.OnClickListener listener,AlertDialog dialog){
		this.listener=listener;
		this.dialog=dialog;
	}
	
	@Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean rval=false;
		// Only the key-down half acts, so one press submits once.
		if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// Calling the listener directly does not close the dialog, hence the explicit dismiss.
			listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
			dialog.dismiss();
			rval=true;
		}
		return rval;
    }	
}
