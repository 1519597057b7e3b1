/*
 * Keeps a SliderSetting's chosen value in step with user drags by storing, as a tag on the bar,
 * the value mapped from values.
 */
package com.fendatix.homebuttonlauncher.dialogs;

import android.widget.SeekBar;

import com.fendatix.homebuttonlauncher.R;

class SliderChangeListener implements SeekBar.OnSeekBarChangeListener {
	final SliderSetting setting;

	SliderChangeListener(SliderSetting setting) {
		this.setting = setting;
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// nothing
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// nothing
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only moves made by the user update the stored value; progress set in code leaves the tag
		// as it was.
		if(fromUser) {
			int value = SeekBarValues.getValue(setting.seekBar,setting.values);
			setting.seekBar.setTag(R.id.buttonOk, value);
		}
	}
}
