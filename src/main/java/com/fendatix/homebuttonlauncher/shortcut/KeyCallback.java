/*
 * Receives the string confirmed in a text input; ShortcutKeyListener uses it as a shortcut label.
 */
package com.fendatix.homebuttonlauncher.shortcut;

public interface KeyCallback {
	public void onKeyReady(String key);
}
