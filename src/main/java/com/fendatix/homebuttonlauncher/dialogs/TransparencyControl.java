/*
 * Maps a SeekBar to an alpha from 155 to 255 in steps of 2, computed as 155 plus 2 times the
 * progress, over 50 steps.
 */
package com.fendatix.homebuttonlauncher.dialogs;

import android.view.View;
import android.widget.SeekBar;

import com.fendatix.homebuttonlauncher.R;

public class TransparencyControl {
	
	final PreferencesDialog owner;
	final int initialAlpha, minAlpha, maxSteps, stepSize;
	final SeekBar seekBar;

	TransparencyControl(PreferencesDialog owner) {
		this.owner = owner;
		minAlpha = 155;
		maxSteps = 50;
		stepSize = 2;
		initialAlpha = owner.prefsWriter.getTransparency();
		seekBar = (SeekBar) owner.findViewById(R.id.prefsTransparencyAlpha);
		// A stored alpha of 201 gives progress 23, and getAlpha turns 23 back into 201.
		seekBar.setProgress( (initialAlpha - minAlpha) / stepSize );
		seekBar.setMax(maxSteps);
	}
	
	int getAlpha() {
		return minAlpha + stepSize * seekBar.getProgress();
	}
	
	void setVisible(boolean visible) {
		seekBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Compared with the alpha read at construction; PreferencesDialog recreates the activity when
	 * this is true.
	 */
	boolean isChanged() {
		return (initialAlpha != getAlpha() );
	}
	
}
