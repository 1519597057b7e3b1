/*
 * Binds a SeekBar to a list of allowed values and remembers the starting value so that isChanged
 * can compare against it. The current value lives as a tag on the bar under the buttonOk id, set
 * here and updated by SliderChangeListener.
 */
package com.fendatix.homebuttonlauncher.dialogs;

import android.app.Dialog;
import android.widget.SeekBar;

import com.fendatix.homebuttonlauncher.R;

public class SliderSetting {
	
	public final int[] values;
	public final SeekBar seekBar;
	public final int initialValue;
	
	public SliderSetting(Dialog dialog, int id, int[] values, int current) {
		this.values = values;
		this.seekBar = (SeekBar) dialog.findViewById(id);
		SeekBarValues.setValue(seekBar,current,values);
		initialValue = current;
		// Set before any drag, so getValue works even if the slider is never moved.
		seekBar.setTag(R.id.buttonOk, current);
	}
	
	public void attachListener() {
		seekBar.setOnSeekBarChangeListener(new SliderChangeListener(this));
	}
	
	public int getValue() {
		return (Integer)seekBar.getTag(R.id.buttonOk);
	}

	public boolean isChanged() {
		return initialValue!=getValue();
	}
	
}
