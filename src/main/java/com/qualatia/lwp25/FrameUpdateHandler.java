/*
 * Keeps the wallpaper service that creates it while the service sets up its scene.
 */
package com.qualatia.lwp25;

final class FrameUpdateHandler extends org.andengine.c.e.c {
	
	final LiveWallpaperService service;

	FrameUpdateHandler(LiveWallpaperService liveWallpaperService) {
		this.service = liveWallpaperService;
	}

	@Override
	public final void a(float f) {
	}
}
