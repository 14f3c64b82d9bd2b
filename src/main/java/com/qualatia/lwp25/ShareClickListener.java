/*
 * Shares this app's store link when its preference is tapped, through the settings' static
 * shareApp.
 */
package com.qualatia.lwp25;

import android.preference.Preference;

/**
 * Shares the store link.
 */
final class ShareClickListener implements Preference.OnPreferenceClickListener {

	final LiveWallpaperServiceSettings settings;
	
	ShareClickListener(LiveWallpaperServiceSettings settings) {
		this.settings = settings;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		LiveWallpaperServiceSettings.shareApp(settings);
		// Returning true marks the click as handled.
		return true;
	}
}
