/*
 * Dialog button handler that opens the system voice input settings, whatever button was pressed.
 */
package com.fendatix.homebuttonlauncher.shortcut;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import com.fendatix.homebuttonlauncher.DialogHelper;
import com.fendatix.homebuttonlauncher.MainActivityHome;

// Context: MainActivityHome
final class VoiceSettingsListener implements DialogInterface.OnClickListener {

	final MainActivityHome home;

	VoiceSettingsListener(MainActivityHome home) {
		this.home = home;
	}

	@Override
	public void onClick(DialogInterface i, int which) {
		try {
			home.startActivity(new Intent(Settings.ACTION_VOICE_INPUT_SETTINGS));
			// Reached only when startActivity did not throw.
			DialogHelper.setSkipNext(true);
		} catch (Exception e) {
			// If the settings screen cannot be started, for example with
			// ActivityNotFoundException, a short toast is shown instead.
			Toast.makeText(home, "Cannot open «Assist & voice input» Android settings", Toast.LENGTH_SHORT).show();
		}
	}
}
