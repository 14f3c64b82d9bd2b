/*
 * Opens the pro app dialog when its preference is tapped, passing the settings screen it was built
 * with to showProAppDialog.
 */
package com.qualatia.lwp25;

import android.preference.Preference;

/**
 * Shows the pro app dialog.
 */
final class ProAppClickListener implements Preference.OnPreferenceClickListener {

	final LiveWallpaperServiceSettings settings;
	
	ProAppClickListener(LiveWallpaperServiceSettings settings) {
		this.settings = settings;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		LiveWallpaperServiceSettings.showProAppDialog(settings);
		// Returning true marks the click as handled.
		return true;
	}
}
