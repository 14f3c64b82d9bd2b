/*
 * Opens the store page of the package in the settings' lwp26PackageName when a dialog button is
 * pressed, through the helper that the rate preference also uses.
 */
package com.qualatia.lwp25;

import android.content.DialogInterface;

/**
 * Opens the pro app's store page from the dialog's button.
 */
final class ProAppDialogButtonListener implements DialogInterface.OnClickListener {

	final LiveWallpaperServiceSettings settings;
	
	ProAppDialogButtonListener(LiveWallpaperServiceSettings settings) {
		this.settings = settings;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Which button was pressed is not checked, so every button wired here opens the same page.
		RateClickListener.openStorePage(settings, settings.lwp26PackageName);
	}
}
