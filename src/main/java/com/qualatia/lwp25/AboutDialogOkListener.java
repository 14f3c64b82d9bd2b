/*
 * Closes the dialog whose button it is attached to, whatever button was pressed.
 */
package com.qualatia.lwp25;

import android.content.DialogInterface;

/**
 * Closes the About dialog.
 */
final class AboutDialogOkListener implements DialogInterface.OnClickListener {

	final LiveWallpaperServiceSettings settings;
	
	AboutDialogOkListener(LiveWallpaperServiceSettings settings) {
		this.settings = settings;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The which argument is ignored, so any button wired to this listener closes the dialog.
		dialog.dismiss();
	}
}
