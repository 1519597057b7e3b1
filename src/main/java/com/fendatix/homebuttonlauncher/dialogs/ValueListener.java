/*
 * Callback that receives one selected int value.
 */
package com.fendatix.homebuttonlauncher.dialogs;

public interface ValueListener {

    void onValueSelected(int value);

}
