/*
 * Opens the About dialog when its preference is tapped, by handing the settings screen it was
 * built with to showAboutDialog.
 */
package com.qualatia.lwp25;

import android.preference.Preference;

/**
 * Shows the About dialog.
 */
final class AboutClickListener implements Preference.OnPreferenceClickListener {

	final LiveWallpaperServiceSettings settings;
	
	AboutClickListener(LiveWallpaperServiceSettings settings) {
		this.settings = settings;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		LiveWallpaperServiceSettings.showAboutDialog(settings);
		// Returning true marks the click as handled.
		return true;
	}
}
