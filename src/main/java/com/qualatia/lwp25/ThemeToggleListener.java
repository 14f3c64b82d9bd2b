/*
 * Moves the background list into or out of the settings screen when the double-tap checkbox is
 * toggled.
 */
package com.qualatia.lwp25;

import android.preference.Preference;
import android.preference.PreferenceGroup;

final class ThemeToggleListener implements Preference.OnPreferenceChangeListener {

	final LiveWallpaperServiceSettings settings;
	
	ThemeToggleListener(LiveWallpaperServiceSettings settings) {
		this.settings = settings;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		
	// isChecked() still holds the old state here: turning switching on removes the list, and
	// turning it off adds it back. Returning true saves the change.
	if(!settings.doubleTapPreference.isChecked()) {
		  PreferenceGroup groupToRemove = (PreferenceGroup) settings.findPreference("Themecategory");
		  groupToRemove.removePreference(settings.backgroundPreference);
	  } else {
		  PreferenceGroup groupToAdd = (PreferenceGroup) settings.findPreference("Themecategory");
		  groupToAdd.addPreference(settings.backgroundPreference);
	  }

		return true;
	}
}
