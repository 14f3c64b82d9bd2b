/*
 * Opens this app's store page when the rate preference is tapped, and provides the static helper
 * that the pro app listeners reuse with the other package.
 */
package com.qualatia.lwp25;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/**
 * Opens this app's store page, in the link form that shareApp uses.
 */
final class RateClickListener implements Preference.OnPreferenceClickListener {

	final LiveWallpaperServiceSettings settings;
	
	RateClickListener(LiveWallpaperServiceSettings settings) {
		this.settings = settings;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		openStorePage(settings, settings.appPackageName);
		return true;
	}

	/**
	 * Appends the package to the store details URL and views it, so either the store app or a
	 * browser can open it; for com.qualatia.lwp25 the data ends in id=com.qualatia.lwp25.
	 */
	static void openStorePage(LiveWallpaperServiceSettings settings, String packageName) {
		settings.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
	}
}
