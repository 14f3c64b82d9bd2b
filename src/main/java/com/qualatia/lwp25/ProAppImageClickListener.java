/*
 * Opens the store page of the package in the settings' lwp26PackageName when the promo view is
 * tapped, through RateClickListener's shared helper.
 */
package com.qualatia.lwp25;

import android.view.View;

/**
 * Opens the pro app's store page from a tap on the promo image.
 */
final class ProAppImageClickListener implements View.OnClickListener {

	final LiveWallpaperServiceSettings settings;
	
	ProAppImageClickListener(LiveWallpaperServiceSettings settings) {
		this.settings = settings;
	}

	@Override
	public final void onClick(View view) {
		RateClickListener.openStorePage(settings, settings.lwp26PackageName);
	}
}
