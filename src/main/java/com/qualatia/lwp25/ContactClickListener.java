/*
 * Starts an email to a fixed address when its preference is tapped, using ACTION_SENDTO with a
 * mailto URI so that email apps are the ones offered to handle it.
 */
package com.qualatia.lwp25;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/**
 * Writes an email to the address that the About text gives.
 */
final class ContactClickListener implements Preference.OnPreferenceClickListener {

	final LiveWallpaperServiceSettings settings;
	
	ContactClickListener(LiveWallpaperServiceSettings settings) {
		this.settings = settings;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		// The settings activity starts the intent, and startActivity throws
		// ActivityNotFoundException when no installed app handles mailto.
		settings.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:contact@brightleaf.example")));
		return true;
	}
}
