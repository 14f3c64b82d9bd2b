// Stand-in for AndEngine's live wallpaper base service: a real WallpaperService that makes the
// engine from the subclass's options and whose Engine hands the host's calls on to the subclass.
// No GL, no drawing, no frame loop.
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public abstract class BaseLiveWallpaperService extends WallpaperService {

	private org.andengine.b.a_2 engine;

	// Engine options.
	public abstract org.andengine.b.c.b a();

	// Surface changed.
	public abstract void a(int width, int height);

	// Touch.
	protected abstract void a(MotionEvent event);

	// Create resources.
	public abstract void a(org.andengine.ui.b callback);

	// Create scene.
	public abstract void a(org.andengine.ui.c callback);

	// Populate scene.
	public abstract void a(org.andengine.ui.d callback);

	// Pause: there is no frame loop to stop.
	public void b() {
	}

	// Resume: there is no frame loop to start.
	public void c() {
	}

	public org.andengine.b.a_2 g() {
		return engine;
	}

	// Vertex buffer manager.
	public org.andengine.opengl.d.b h() {
		return engine.vertexBufferObjectManager;
	}

	// Texture manager.
	public org.andengine.opengl.c.e i() {
		return engine.textureManager;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		engine = new org.andengine.b.a_2(a());
	}

	@Override
	public Engine onCreateEngine() {
		return new Engine() {
			@Override
			public void onCreate(SurfaceHolder surfaceHolder) {
				super.onCreate(surfaceHolder);
				setTouchEventsEnabled(true);
			}

			@Override
			public void onSurfaceCreated(SurfaceHolder holder) {
				super.onSurfaceCreated(holder);
				a((org.andengine.ui.b) () -> a((org.andengine.ui.c) scene -> {
					engine.scene = scene;
					a((org.andengine.ui.d) () -> { });
				}));
			}

			@Override
			public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
				super.onSurfaceChanged(holder, format, width, height);
				a(width, height);
			}

			@Override
			public void onVisibilityChanged(boolean visible) {
				if (visible) {
					c();
				} else {
					b();
				}
			}

			@Override
			public void onTouchEvent(MotionEvent event) {
				a(event);
			}
		};
	}
}
