package com.fendatix.homebuttonlauncher.preferences;

/**
 * The value a toggle row of the preferences dialog holds while it is edited.
 */
public class ToggleOption {

    public int value;

    public ToggleOption(int value) {
        this.value = value;
    }

}
